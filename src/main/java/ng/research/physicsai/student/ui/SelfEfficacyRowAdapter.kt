/*
 * Lists one row per self-efficacy instrument, showing its title, an open button and a meta line
 * built from the administration point label and a status phrase. The status phrase and the
 * button's enabled state both derive from latestStatus, and canStart also gates the button. A tap
 * hands the bound row to onOpen.
 */
package ng.research.physicsai.student.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ng.research.physicsai.R
import ng.research.physicsai.core.selfefficacy.SelfEfficacySessionStatus
import ng.research.physicsai.databinding.ItemAssessmentRowBinding
import ng.research.physicsai.selfefficacy.SelfEfficacyAvailabilityView

class SelfEfficacyRowAdapter(
    private val onOpen: (SelfEfficacyAvailabilityView) -> Unit,
) : ListAdapter<SelfEfficacyAvailabilityView, SelfEfficacyRowAdapter.ViewHolder>(Diff) {

    inner class ViewHolder(
        private val binding: ItemAssessmentRowBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(row: SelfEfficacyAvailabilityView) {
            binding.assessmentRowTitle.text = row.title
            // COMPLETED, INCOMPLETE and IN_PROGRESS each get their own text, and every other
            // status falls to the not-started text.
            val statusText = when (row.latestStatus) {
                SelfEfficacySessionStatus.COMPLETED -> binding.root.context.getString(
                    R.string.student_self_efficacy_status_completed,
                    row.derivedScoreValue ?: 0,
                )
                SelfEfficacySessionStatus.INCOMPLETE ->
                    binding.root.context.getString(R.string.student_self_efficacy_status_incomplete)
                SelfEfficacySessionStatus.IN_PROGRESS ->
                    binding.root.context.getString(R.string.student_self_efficacy_status_in_progress)
                else ->
                    binding.root.context.getString(R.string.student_self_efficacy_status_not_started)
            }
            binding.assessmentRowMeta.text = binding.root.context.getString(
                R.string.student_self_efficacy_row_meta,
                row.administrationPoint.displayLabel(),
                statusText,
            )
            binding.openAssessmentButton.text = binding.root.context.getString(
                R.string.student_self_efficacy_open,
            )
            // The button is enabled when starting is allowed or when a session is open to resume.
            // With canStart false, IN_PROGRESS stays enabled while COMPLETED is disabled.
            binding.openAssessmentButton.isEnabled = row.canStart ||
                row.latestStatus == SelfEfficacySessionStatus.IN_PROGRESS
            // The listener is replaced on each bind so a recycled holder opens its current row,
            // not the one it showed before.
            binding.openAssessmentButton.setOnClickListener { onOpen(row) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAssessmentRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private object Diff : DiffUtil.ItemCallback<SelfEfficacyAvailabilityView>() {
        /**
         * Rows match by instrumentId, so each instrument should appear only once in a submitted
         * list.
         */
        override fun areItemsTheSame(
            oldItem: SelfEfficacyAvailabilityView,
            newItem: SelfEfficacyAvailabilityView,
        ) = oldItem.instrumentId == newItem.instrumentId

        override fun areContentsTheSame(
            oldItem: SelfEfficacyAvailabilityView,
            newItem: SelfEfficacyAvailabilityView,
        ) = oldItem == newItem
    }
}
