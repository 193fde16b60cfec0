/*
 * Lists researcher audit log entries, each showing its operation, its detail and a timestamp
 * formatted as a local date and time. It keeps its own list instead of extending ListAdapter.
 * submitList replaces the whole contents and redraws every row, with no diffing and no click
 * handling.
 */
package ng.research.physicsai.researcher.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.util.Date
import ng.research.physicsai.database.ResearcherAuditLogEntity
import ng.research.physicsai.databinding.ItemResearcherAuditLogBinding

class ResearcherAuditLogAdapter :
    RecyclerView.Adapter<ResearcherAuditLogAdapter.Holder>() {

    /**
     * Holds the adapter's own copy of the row references. Later changes to the caller's list are
     * not shown until submitList is called again.
     */
    private val items = mutableListOf<ResearcherAuditLogEntity>()

    fun submitList(rows: List<ResearcherAuditLogEntity>) {
        items.clear()
        items.addAll(rows)
        // With no per-item change information, RecyclerView rebinds all visible rows and cannot
        // animate individual insertions or removals.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemResearcherAuditLogBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * This is a plain nested class because binding needs nothing from the adapter.
     */
    class Holder(private val binding: ItemResearcherAuditLogBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(row: ResearcherAuditLogEntity) {
            binding.auditOperationText.text = row.operation
            binding.auditDetailText.text = row.detail
            // getDateTimeInstance uses the device's default locale and time zone, so the same
            // epoch milliseconds can render differently on different devices.
            binding.auditTimestampText.text = DateFormat.getDateTimeInstance().format(
                Date(row.timestampEpochMillis),
            )
        }
    }
}
