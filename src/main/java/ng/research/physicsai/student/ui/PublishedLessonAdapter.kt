/*
 * Lists lesson summaries as cards, each showing title and topic with an open action. ListAdapter
 * compares lists with Diff by lessonId and equality. bind fills the card and routes both the card
 * tap and the button tap to the onOpen callback with the bound lesson.
 */
package ng.research.physicsai.student.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ng.research.physicsai.R
import ng.research.physicsai.content.LessonSummary
import ng.research.physicsai.databinding.ItemContentLessonBinding

class PublishedLessonAdapter(
    private val onOpen: (LessonSummary) -> Unit,
) : ListAdapter<LessonSummary, PublishedLessonAdapter.ViewHolder>(Diff) {

    inner class ViewHolder(private val binding: ItemContentLessonBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(row: LessonSummary) {
            binding.lessonTitle.text = row.title
            binding.lessonTopic.text = row.topicTitle
            // The layout's workflow label is hidden, and its advance button is shown and
            // relabelled as the open action.
            binding.lessonWorkflow.visibility = View.GONE
            binding.advanceWorkflowButton.visibility = View.VISIBLE
            binding.advanceWorkflowButton.text =
                binding.root.context.getString(R.string.student_learn_open)
            // The card's content description joins title and topic, so accessibility services
            // announce the card as one item.
            binding.root.contentDescription = binding.root.context.getString(
                R.string.student_learn_card_desc,
                row.title,
                row.topicTitle,
            )
            // One lambda serves both the card and the button, so either tap opens the same row. It
            // is rebuilt on each bind so recycled holders open their current lesson.
            val open = { onOpen(row) }
            binding.root.setOnClickListener { open() }
            binding.advanceWorkflowButton.setOnClickListener { open() }
        }
    }

    private object Diff : DiffUtil.ItemCallback<LessonSummary>() {
        /**
         * Cards are the same item when lessonId matches; content changes are detected with equals.
         */
        override fun areItemsTheSame(oldItem: LessonSummary, newItem: LessonSummary): Boolean =
            oldItem.lessonId == newItem.lessonId

        override fun areContentsTheSame(oldItem: LessonSummary, newItem: LessonSummary): Boolean =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = ItemContentLessonBinding.inflate(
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
