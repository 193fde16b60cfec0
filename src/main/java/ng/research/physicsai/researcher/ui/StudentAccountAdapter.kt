/*
 * Lists student accounts in a RecyclerView and passes each row's toggle and reset-password taps
 * back to the caller through the two constructor callbacks. Diff compares submitted lists, and
 * each bind derives the status text and the toggle label from the same active flag, so the two
 * always agree.
 */
package ng.research.physicsai.researcher.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ng.research.physicsai.R
import ng.research.physicsai.databinding.ItemStudentAccountBinding
import ng.research.physicsai.researcher.accounts.StudentAccountRow

class StudentAccountAdapter(
    private val onToggleActive: (StudentAccountRow) -> Unit,
    private val onResetPassword: (StudentAccountRow) -> Unit
) : ListAdapter<StudentAccountRow, StudentAccountAdapter.ViewHolder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemStudentAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: ItemStudentAccountBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(row: StudentAccountRow) {
            binding.studentUserId.text = row.userId
            binding.studentStatus.setText(if (row.active) R.string.researcher_account_active else R.string.researcher_account_disabled)
            binding.toggleActiveButton.setText(if (row.active) R.string.researcher_deactivate else R.string.researcher_activate)
            // The listeners capture the row given to this bind. After a rebind, the callbacks
            // receive the newest row rather than the one first shown in this holder.
            binding.toggleActiveButton.setOnClickListener { onToggleActive(row) }
            binding.resetPasswordButton.setOnClickListener { onResetPassword(row) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<StudentAccountRow>() {
        /**
         * Identity rests on userId alone, so a row whose active flag flips counts as the same item
         * changed in place, not as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: StudentAccountRow, newItem: StudentAccountRow): Boolean = oldItem.userId == newItem.userId

        override fun areContentsTheSame(oldItem: StudentAccountRow, newItem: StudentAccountRow): Boolean = oldItem == newItem
    }
}
