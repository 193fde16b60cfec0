/*
 * Lists self-efficacy instruments in a RecyclerView, one row each with a title, a metadata line
 * and an advance button. ListAdapter diffs each submitted list off the main thread with Diff. Rows
 * are matched by instrumentId and rebound only when the summaries are not equal. A button press
 * sends that row's summary to onAdvance.
 */
package ng.research.physicsai.researcher.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ng.research.physicsai.R
import ng.research.physicsai.core.selfefficacy.SelfEfficacyWorkflowState
import ng.research.physicsai.databinding.ItemAssessmentInstrumentBinding
import ng.research.physicsai.selfefficacy.SelfEfficacyInstrumentSummary

class SelfEfficacyInstrumentAdapter(
    private val onAdvance: (SelfEfficacyInstrumentSummary) -> Unit,
) : ListAdapter<SelfEfficacyInstrumentSummary, SelfEfficacyInstrumentAdapter.ViewHolder>(Diff) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAssessmentInstrumentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(
        private val binding: ItemAssessmentInstrumentBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(row: SelfEfficacyInstrumentSummary) {
            binding.assessmentInstrumentName.text = row.title
            // The format string receives four values in this order: administration point label,
            // workflow state enum name, instrument version and scoring rule.
            binding.assessmentInstrumentMeta.text = binding.root.context.getString(
                R.string.researcher_self_efficacy_meta,
                row.administrationPoint.displayLabel(),
                row.workflowState.name,
                row.instrumentVersion,
                row.scoringRule,
            )
            // When next returns null there is no later state. The button is then disabled and
            // labelled locked, so onAdvance cannot fire from that row.
            val canAdvance = SelfEfficacyWorkflowState.next(row.workflowState) != null
            binding.advanceAssessmentButton.isEnabled = canAdvance
            binding.advanceAssessmentButton.text = if (canAdvance) {
                binding.root.context.getString(R.string.researcher_self_efficacy_advance)
            } else {
                binding.root.context.getString(R.string.researcher_self_efficacy_locked)
            }
            // The listener is replaced on every bind because holders are recycled. This way each
            // click carries the row currently shown.
            binding.advanceAssessmentButton.setOnClickListener { onAdvance(row) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<SelfEfficacyInstrumentSummary>() {
        override fun areItemsTheSame(
            oldItem: SelfEfficacyInstrumentSummary,
            newItem: SelfEfficacyInstrumentSummary,
        ): Boolean = oldItem.instrumentId == newItem.instrumentId

        override fun areContentsTheSame(
            oldItem: SelfEfficacyInstrumentSummary,
            newItem: SelfEfficacyInstrumentSummary,
        ): Boolean = oldItem == newItem
    }
}
