/*
 * Presents lesson summaries with their topic and workflow stage, and lets the researcher request
 * the next content workflow step. Submitted lists are diffed by lessonId through Diff. Each row's
 * button state comes from ContentWorkflowState.next: it is enabled with the advance label when a
 * successor exists, and otherwise disabled and marked locked. Clicks hand the row to the caller's
 * onAdvance.
 */
package ng.research.physicsai.researcher.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ng.research.physicsai.R
import ng.research.physicsai.content.LessonSummary
import ng.research.physicsai.core.content.ContentWorkflowState
import ng.research.physicsai.databinding.ItemContentLessonBinding

class ContentLessonAdapter(
    private val onAdvance: (LessonSummary) -> Unit,
) : ListAdapter<LessonSummary, ContentLessonAdapter.ViewHolder>(Diff) {

    /**
     * Identity is lessonId, and content equality is the summary's equals. A lesson whose topic or
     * version changes keeps its position and is simply rebound.
     */
    private object Diff : DiffUtil.ItemCallback<LessonSummary>() {
        override fun areItemsTheSame(oldItem: LessonSummary, newItem: LessonSummary): Boolean =
            oldItem.lessonId == newItem.lessonId

        override fun areContentsTheSame(oldItem: LessonSummary, newItem: LessonSummary): Boolean =
            oldItem == newItem
    }

    inner class ViewHolder(private val binding: ItemContentLessonBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(row: LessonSummary) {
            binding.lessonTitle.text = row.title
            binding.lessonTopic.text = row.topicTitle
            // Workflow state name and content version are combined into one formatted line through
            // the string resource.
            binding.lessonWorkflow.text =
                binding.root.context.getString(
                    R.string.researcher_content_workflow,
                    row.workflowState.name,
                    row.contentVersion,
                )
            // A null successor means the lesson's workflow cannot move further, which locks the
            // button.
            val next = ContentWorkflowState.next(row.workflowState)
            binding.advanceWorkflowButton.isEnabled = next != null
            binding.advanceWorkflowButton.text = if (next != null) {
                binding.root.context.getString(R.string.researcher_content_advance)
            } else {
                binding.root.context.getString(R.string.researcher_content_locked)
            }
            // Setting the listener on every bind keeps a recycled holder from reporting the lesson
            // it showed earlier.
            binding.advanceWorkflowButton.setOnClickListener { onAdvance(row) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemContentLessonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
