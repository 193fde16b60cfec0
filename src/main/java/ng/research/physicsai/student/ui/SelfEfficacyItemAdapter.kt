/*
 * Shows each self-efficacy item as its stem with a radio button per option, rebuilt on every bind.
 * A click only passes the item and option id to onOptionSelected. The checked button comes from
 * savedOptionId, so a new answer shows once the caller submits an updated list and Diff marks that
 * row changed.
 */
package ng.research.physicsai.student.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ng.research.physicsai.R
import ng.research.physicsai.databinding.ItemSelfEfficacyItemBinding
import ng.research.physicsai.selfefficacy.SelfEfficacyItemView

class SelfEfficacyItemAdapter(
    private val onOptionSelected: (SelfEfficacyItemView, String) -> Unit,
) : ListAdapter<SelfEfficacyItemView, SelfEfficacyItemAdapter.ViewHolder>(Diff) {

    inner class ViewHolder(
        private val binding: ItemSelfEfficacyItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SelfEfficacyItemView) {
            binding.selfEfficacyItemStem.text = item.stem
            // Recycled holders still carry the previous item's buttons, so the group is emptied
            // before this item's options are added.
            binding.selfEfficacyOptionGroup.removeAllViews()
            item.options.forEach { option ->
                val minTouch = binding.root.resources.getDimensionPixelSize(
                    R.dimen.physics_touch_target_min,
                )
                val rb = RadioButton(binding.root.context).apply {
                    id = option.optionId.hashCode()
                    // For numericValue 4 and label "Agree" the text is "4. Agree", and the same
                    // string is reused as contentDescription.
                    text = "${option.numericValue}. ${option.label}"
                    // Only the option whose id equals savedOptionId starts checked, and with no
                    // saved answer none is checked.
                    isChecked = item.savedOptionId == option.optionId
                    minimumHeight = minTouch
                    contentDescription = text
                    setOnClickListener {
                        onOptionSelected(item, option.optionId)
                    }
                }
                binding.selfEfficacyOptionGroup.addView(rb)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSelfEfficacyItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private object Diff : DiffUtil.ItemCallback<SelfEfficacyItemView>() {
        /**
         * Rows match by itemId and their contents compare with equals, so a changed saved answer
         * rebinds the row when equals takes it into account.
         */
        override fun areItemsTheSame(oldItem: SelfEfficacyItemView, newItem: SelfEfficacyItemView) =
            oldItem.itemId == newItem.itemId

        override fun areContentsTheSame(oldItem: SelfEfficacyItemView, newItem: SelfEfficacyItemView) =
            oldItem == newItem
    }
}
