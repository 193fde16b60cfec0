/*
 * Lists tutor rules and offers a button on each row that sends the row to the onAdvance callback.
 * The button's enabled state and label come from ContentWorkflowState.next for the row's current
 * state. Lists are diffed by ruleId for identity and by equals for content.
 */
package ng.research.physicsai.researcher.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ng.research.physicsai.R
import ng.research.physicsai.core.content.ContentWorkflowState
import ng.research.physicsai.databinding.ItemTutorRuleBinding
import ng.research.physicsai.tutor.TutorRuleSummary

class TutorRuleAdapter(
    private val onAdvance: (TutorRuleSummary) -> Unit
) : ListAdapter<TutorRuleSummary, TutorRuleAdapter.ViewHolder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTutorRuleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: ItemTutorRuleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(row: TutorRuleSummary) {
            binding.tutorRuleName.text = row.name
            // The meta format string receives four arguments in this order: the rule type name,
            // the priority, the workflow state name and the rule version. The string resource must
            // take them in that order.
            binding.tutorRuleMeta.text = binding.root.context.getString(
                R.string.researcher_tutor_rule_meta,
                row.ruleType.name,
                row.priority,
                row.workflowState.name,
                row.ruleVersion
            )

            // A null result means the state has no successor. The button is then disabled and
            // shows the locked label.
            val nextWorkflowState = ContentWorkflowState.next(row.workflowState)
            binding.advanceTutorRuleButton.isEnabled = nextWorkflowState != null
            binding.advanceTutorRuleButton.text = if (nextWorkflowState != null) {
                binding.root.context.getString(R.string.researcher_tutor_advance)
            } else {
                binding.root.context.getString(R.string.researcher_tutor_locked)
            }
            // The listener is set even when there is no next state. A disabled view does not
            // deliver clicks, so onAdvance only runs while a successor exists.
            binding.advanceTutorRuleButton.setOnClickListener { onAdvance(row) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<TutorRuleSummary>() {
        /**
         * Rows are matched by ruleId, so a rule whose workflow state or version changes is updated
         * in place.
         */
        override fun areItemsTheSame(oldItem: TutorRuleSummary, newItem: TutorRuleSummary): Boolean =
            oldItem.ruleId == newItem.ruleId

        override fun areContentsTheSame(oldItem: TutorRuleSummary, newItem: TutorRuleSummary): Boolean =
            oldItem == newItem
    }
}
