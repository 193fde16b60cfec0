/*
 * Shows assessment instrument summaries in a RecyclerView list and lets the user ask for each
 * instrument to move to its next workflow stage. Rows come in through ListAdapter's submitList and
 * are compared with the previous list by Diff. ViewHolder.bind then fills each visible row. It
 * asks AssessmentWorkflowState.next for the row's successor state, and that answer decides whether
 * the advance button is enabled and which label it carries. A click passes the whole row to the
 * caller's onAdvance callback.
 */
package ng.research.physicsai.researcher.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ng.research.physicsai.R
import ng.research.physicsai.assessment.AssessmentInstrumentSummary
import ng.research.physicsai.core.assessment.AssessmentWorkflowState
import ng.research.physicsai.databinding.ItemAssessmentInstrumentBinding

/**
 * The adapter only reports the click. Applying the transition and submitting a refreshed list are
 * up to whoever supplies onAdvance.
 */
class AssessmentInstrumentAdapter(
    private val onAdvance: (AssessmentInstrumentSummary) -> Unit,
) : ListAdapter<AssessmentInstrumentSummary, AssessmentInstrumentAdapter.ViewHolder>(Diff) {

    /**
     * Rows with the same instrumentId are treated as one item, and that item is unchanged only
     * when equals holds. An instrument whose title changes but whose id stays the same is
     * therefore rebound in place rather than removed and reinserted.
     */
    private object Diff : DiffUtil.ItemCallback<AssessmentInstrumentSummary>() {
        override fun areItemsTheSame(
            oldItem: AssessmentInstrumentSummary,
            newItem: AssessmentInstrumentSummary,
        ): Boolean = oldItem.instrumentId == newItem.instrumentId

        override fun areContentsTheSame(
            oldItem: AssessmentInstrumentSummary,
            newItem: AssessmentInstrumentSummary,
        ): Boolean = oldItem == newItem
    }

    /**
     * This is an inner class so that the click lambda built in bind can reach the adapter's
     * onAdvance.
     */
    inner class ViewHolder(private val binding: ItemAssessmentInstrumentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(row: AssessmentInstrumentSummary) {
            binding.assessmentInstrumentName.text = row.title
            binding.assessmentInstrumentMeta.text = binding.root.context.getString(
                R.string.researcher_assessment_meta,
                row.assessmentType.displayLabel(),
                row.workflowState.name,
                row.instrumentVersion,
                row.attemptLimit,
            )
            // A null result means the current state has no successor. In that case the button is
            // disabled and shows the locked label instead of the advance label.
            val next = AssessmentWorkflowState.next(row.workflowState)
            binding.advanceAssessmentButton.isEnabled = next != null
            binding.advanceAssessmentButton.text = if (next != null) {
                binding.root.context.getString(R.string.researcher_assessment_advance)
            } else {
                binding.root.context.getString(R.string.researcher_assessment_locked)
            }
            // Holders are recycled, so the listener is replaced on every bind. This way a click
            // always reports the row currently shown, not one bound earlier.
            binding.advanceAssessmentButton.setOnClickListener { onAdvance(row) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemAssessmentInstrumentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
