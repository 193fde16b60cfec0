/*
 * Renders practice questions, each either a multiple-choice set of radio buttons or a numerical
 * text field, and reports answers through two constructor callbacks. onBindViewHolder calls
 * ViewHolder.bind, which rebuilds the options on every bind and, for numerical questions, replaces
 * the text watcher. This way only the currently bound item receives edits. The controls are seeded
 * from savedOptionId or savedResponseText on the item, so they show whatever answer the submitted
 * list carries.
 */
package ng.research.physicsai.student.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ng.research.physicsai.R
import ng.research.physicsai.core.practice.PracticeQuestionType
import ng.research.physicsai.databinding.ItemPracticeQuestionBinding
import ng.research.physicsai.practice.PracticeQuestionView

class PracticeQuestionAdapter(
    private val onMcqSelected: (PracticeQuestionView, String) -> Unit,
    private val onNumericalChanged: (PracticeQuestionView, String) -> Unit,
) : ListAdapter<PracticeQuestionView, PracticeQuestionAdapter.ViewHolder>(Diff) {

    inner class ViewHolder(private val binding: ItemPracticeQuestionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Watcher of the item currently bound, so a recycled holder does not report to old items.
        private var numericalWatcher: TextWatcher? = null

        fun bind(item: PracticeQuestionView) {
            binding.questionStemText.text = item.stem
            // The options are cleared on every bind of either question type, so radios left from a
            // previous question on a recycled holder never linger.
            binding.mcqOptionGroup.removeAllViews()
            when (item.questionType) {
                PracticeQuestionType.MCQ -> {
                    binding.mcqOptionGroup.visibility = View.VISIBLE
                    binding.numericalInputLayout.visibility = View.GONE
                    // One radio is added per option, in list order; an empty options list leaves a
                    // visible but empty group.
                    item.options.forEach { option ->
                        val minSize = binding.root.resources.getDimensionPixelSize(
                            R.dimen.physics_touch_target_min,
                        )
                        val radio = RadioButton(binding.root.context).apply {
                            // The view id is derived from the optionId hash, giving each button an
                            // id tied to its option.
                            id = option.optionId.hashCode()
                            text = getString(
                                R.string.student_practice_option_label,
                                option.label,
                                option.text,
                            )
                            // Only the option matching savedOptionId starts checked; when nothing
                            // is saved, none is checked.
                            isChecked = item.savedOptionId == option.optionId
                            // The minimum height comes from the touch-target dimension, so short
                            // labels still give a tappable row.
                            minimumHeight = minSize
                            contentDescription = text
                            // A click reports the item captured at this bind together with the
                            // option's id.
                            setOnClickListener { onMcqSelected(item, option.optionId) }
                        }
                        binding.mcqOptionGroup.addView(radio)
                    }
                }
                PracticeQuestionType.NUMERICAL -> {
                    binding.mcqOptionGroup.visibility = View.GONE
                    binding.numericalInputLayout.visibility = View.VISIBLE
                    // The old watcher must be removed before setText; otherwise seeding this field
                    // would fire the previous item's watcher and report the new text against that
                    // item.
                    numericalWatcher?.let { binding.numericalAnswerInput.removeTextChangedListener(it) }
                    // setText runs only when the text differs, so rebinding the same item after a
                    // keystroke leaves the field and cursor alone. For example, field "9.8" with
                    // saved "9.8" is untouched, while a null save against an empty field resets it
                    // to "".
                    if (binding.numericalAnswerInput.text?.toString() != item.savedResponseText) {
                        binding.numericalAnswerInput.setText(item.savedResponseText ?: "")
                    }
                    val watcher = object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) = Unit

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) = Unit

                        // Every edit, including clearing the field, reports the full current text;
                        // a null Editable is reported as an empty string.
                        override fun afterTextChanged(s: Editable?) {
                            onNumericalChanged(item, s?.toString().orEmpty())
                        }
                    }
                    // The watcher is attached only after seeding, so filling in the saved answer
                    // does not itself trigger onNumericalChanged.
                    binding.numericalAnswerInput.addTextChangedListener(watcher)
                    numericalWatcher = watcher
                }
            }
        }

        /**
         * This helper formats a resource with the row's context. Inside the RadioButton apply
         * block, getString resolves to this method.
         */
        private fun getString(resId: Int, vararg args: Any): String =
            binding.root.context.getString(resId, *args)
    }

    /**
     * Questions match by questionId and are redrawn only when equals reports a difference.
     */
    private object Diff : DiffUtil.ItemCallback<PracticeQuestionView>() {
        override fun areItemsTheSame(
            oldItem: PracticeQuestionView,
            newItem: PracticeQuestionView,
        ): Boolean = oldItem.questionId == newItem.questionId

        override fun areContentsTheSame(
            oldItem: PracticeQuestionView,
            newItem: PracticeQuestionView,
        ): Boolean = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPracticeQuestionBinding.inflate(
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
