/*
 * Renders assessment availability rows in a RecyclerView, each with a title, a meta line, and an
 * open button. ListAdapter uses Diff to compare each submitted list with the current one.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder passes the item at a position to
 * ViewHolder.bind. bind fills the views and connects the button to the onOpen callback given at
 * construction.
 */
package ng.research.physicsai.student.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ng.research.physicsai.R
import ng.research.physicsai.assessment.AssessmentAvailabilityView
import ng.research.physicsai.core.assessment.AssessmentAttemptStatus
import ng.research.physicsai.databinding.ItemAssessmentRowBinding

class AssessmentRowAdapter(
    private val onOpen: (AssessmentAvailabilityView) -> Unit,
) : ListAdapter<AssessmentAvailabilityView, AssessmentRowAdapter.ViewHolder>(Diff) {

    inner class ViewHolder(private val binding: ItemAssessmentRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(row: AssessmentAvailabilityView) {
            binding.assessmentRowTitle.text = row.title
            // COMPLETED formats the latest score and shows 0 when no score is recorded. Any status
            // not matched by the first three branches, for example one whose attempt was never
            // begun, falls to the not-started text.
            val statusText = when (row.latestStatus) {
                AssessmentAttemptStatus.COMPLETED ->
                    binding.root.context.getString(
                        R.string.student_assessment_status_completed,
                        row.latestScorePercent ?: 0,
                    )
                AssessmentAttemptStatus.INCOMPLETE ->
                    binding.root.context.getString(R.string.student_assessment_status_incomplete)
                AssessmentAttemptStatus.IN_PROGRESS ->
                    binding.root.context.getString(R.string.student_assessment_status_in_progress)
                else ->
                    binding.root.context.getString(R.string.student_assessment_status_not_started)
            }
            // The arguments must stay in the order the resource's placeholders expect: type label,
            // status text, completed attempts, then attempt limit.
            binding.assessmentRowMeta.text = binding.root.context.getString(
                R.string.student_assessment_row_meta,
                row.assessmentType.displayLabel(),
                statusText,
                row.completedAttempts,
                row.attemptLimit,
            )
            // A row with an in-progress attempt stays openable even when canStart is false. For
            // example, canStart false with IN_PROGRESS gives an enabled button, while canStart
            // false with COMPLETED gives a disabled one.
            binding.openAssessmentButton.isEnabled = row.canStart || row.latestStatus == AssessmentAttemptStatus.IN_PROGRESS
            // The listener is reassigned on every bind, so a recycled holder reports the row it
            // now shows rather than an earlier one.
            binding.openAssessmentButton.setOnClickListener { onOpen(row) }
        }
    }

    /**
     * Rows count as the same item when instrumentId matches. They are redrawn only when equals
     * reports a difference.
     */
    private object Diff : DiffUtil.ItemCallback<AssessmentAvailabilityView>() {
        override fun areItemsTheSame(
            oldItem: AssessmentAvailabilityView,
            newItem: AssessmentAvailabilityView,
        ): Boolean = oldItem.instrumentId == newItem.instrumentId

        override fun areContentsTheSame(
            oldItem: AssessmentAvailabilityView,
            newItem: AssessmentAvailabilityView,
        ): Boolean = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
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
}
