/*
 * Builds Material alert dialogs that collect recovery input from text fields and pass it to a
 * caller's callback. Each prompt takes its context from the Fragment and stacks its fields in a
 * padded container, using addField for the multi-field prompts. The fields are read only inside
 * the positive-button listener, so the callback gets the text as it stands at confirmation. Cancel
 * closes the dialog without calling back, and a null field text reaches the callback as an empty
 * string.
 */
package ng.research.physicsai.presentation.recovery

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ng.research.physicsai.R

object RecoveryUiDialogs {

    /**
     * The callback receives the backup first, then the participant id, then the passphrase, which
     * differs from the order the fields appear on screen.
     */
    fun promptStudentRestore(
        fragment: Fragment,
        onConfirmed: (encryptedBackup: String, participantId: String, passphrase: CharArray) -> Unit
    ) {
        // requireContext throws IllegalStateException if the fragment is not attached, so call
        // this only while it is.
        val context = fragment.requireContext()
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // setPadding takes raw pixels, so the margin does not scale with screen density.
            setPadding(48, 16, 48, 0)
        }

        val participantInput = addField(container, context.getString(R.string.recovery_participant_id_hint))
        val passphraseInput = addField(container, context.getString(R.string.recovery_passphrase_hint), minLines = 1)
        // Passing minLines 4 makes addField switch this field to multi-line input.
        val backupInput = addField(container, context.getString(R.string.recovery_encrypted_backup_hint), minLines = 4)

        // The passphrase is handed over as a CharArray, and is an empty array when the field text
        // is null.
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.recovery_restore_title)
            .setMessage(R.string.recovery_restore_body)
            .setView(container)
            .setNegativeButton(R.string.researcher_action_cancel, null)
            .setPositiveButton(R.string.recovery_restore_action) { _, _ ->
                onConfirmed(
                    backupInput.text?.toString().orEmpty(),
                    participantInput.text?.toString().orEmpty(),
                    passphraseInput.text?.toString()?.toCharArray() ?: CharArray(0)
                )
            }
            .show()
    }

    /**
     * Uses one multi-line field set directly as the dialog view, with the title and hint taken
     * from caller resource ids and the restore action label on the positive button.
     */
    fun promptPastePayload(
        fragment: Fragment,
        titleRes: Int,
        hintRes: Int,
        onConfirmed: (String) -> Unit
    ) {
        val context = fragment.requireContext()
        val layout = TextInputLayout(context).apply {
            hint = context.getString(hintRes)
            setPadding(48, 16, 48, 0)
        }
        // Built here instead of through addField because there is no vertical container to append
        // to.
        val input = com.google.android.material.textfield.TextInputEditText(context).apply {
            minLines = 4
            inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
        layout.addView(input)
        MaterialAlertDialogBuilder(context)
            .setTitle(titleRes)
            .setView(layout)
            .setNegativeButton(R.string.researcher_action_cancel, null)
            .setPositiveButton(R.string.recovery_restore_action) { _, _ ->
                onConfirmed(input.text?.toString().orEmpty())
            }
            .show()
    }

    /**
     * The callback receives the participant id first and the new device id second.
     */
    fun promptDeviceReplacement(
        fragment: Fragment,
        onConfirmed: (String, String) -> Unit
    ) {
        val context = fragment.requireContext()
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 16, 48, 0)
        }
        val participant = addField(container, context.getString(R.string.recovery_participant_id_hint))
        val device = addField(container, context.getString(R.string.recovery_new_device_id_hint))
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.recovery_authorize_device_title)
            .setView(container)
            .setNegativeButton(R.string.researcher_action_cancel, null)
            .setPositiveButton(R.string.recovery_authorize_device_action) { _, _ ->
                onConfirmed(
                    participant.text?.toString().orEmpty(),
                    device.text?.toString().orEmpty()
                )
            }
            .show()
    }

    /**
     * Only minLines above 1 switches the input type to multi-line, so default fields stay
     * single-line. Each call appends to the container, so call order sets on-screen order, and the
     * inner edit text is returned so its text can be read later.
     */
    private fun addField(container: LinearLayout, hint: String, minLines: Int = 1): TextInputEditText {
        val layout = TextInputLayout(container.context).apply {
            this.hint = hint
        }
        val input = TextInputEditText(container.context).apply {
            this.minLines = minLines
            if (minLines > 1) {
                inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE
            }
        }
        layout.addView(input)
        container.addView(layout)
        return input
    }
}
