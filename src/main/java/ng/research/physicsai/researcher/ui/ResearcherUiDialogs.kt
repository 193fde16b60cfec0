/*
 * Builds the researcher's Material alert dialogs. Three single-field prompts pass the typed text
 * to a callback only when Continue is pressed, and Cancel never calls it. A credentials dialog
 * lists ID and code pairs and can share them as plain text through the system chooser. A plain
 * error alert completes the set. Every method needs a fragment attached to a context, since
 * requireContext throws otherwise.
 */
package ng.research.physicsai.researcher.ui

import android.text.InputType
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ng.research.physicsai.R
import ng.research.physicsai.researcher.accounts.GeneratedCredential
import android.content.Intent

object ResearcherUiDialogs {
    /**
     * Hands the code over as a CharArray. An empty or null field gives an empty array rather than
     * skipping the callback.
     */
    fun promptAccessCode(fragment: Fragment, onConfirmed: (CharArray) -> Unit) {
        val context = fragment.requireContext()
        val inputLayout = TextInputLayout(context).apply {
            hint = context.getString(R.string.auth_access_code)
            // setPadding takes pixels, not dp, so the visible inset changes with screen density.
            setPadding(48, 16, 48, 0)
        }
        val editText = TextInputEditText(context).apply {
            // The password variation masks the characters as they are typed.
            inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        inputLayout.addView(editText)
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.researcher_confirm_access_code_title)
            .setMessage(R.string.researcher_confirm_access_code_body)
            .setView(inputLayout)
            .setNegativeButton(R.string.researcher_action_cancel, null)
            .setPositiveButton(R.string.researcher_action_continue) { _, _ ->
                onConfirmed(editText.text?.toString()?.toCharArray() ?: CharArray(0))
            }
            .show()
    }

    /**
     * The text is passed on as typed, including an empty string. No checking of the ID happens
     * here.
     */
    fun promptSingleUserId(fragment: Fragment, onConfirmed: (String) -> Unit) {
        val context = fragment.requireContext()
        val inputLayout = TextInputLayout(context).apply {
            hint = context.getString(R.string.researcher_generate_single_hint)
            setPadding(48, 16, 48, 0)
        }
        val editText = TextInputEditText(context).apply {
            // The cap-characters flag only asks the keyboard for upper case. It does not enforce
            // it, so the callback can still receive lower-case letters.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        }
        inputLayout.addView(editText)
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.researcher_generate_single_title)
            .setView(inputLayout)
            .setNegativeButton(R.string.researcher_action_cancel, null)
            .setPositiveButton(R.string.researcher_action_continue) { _, _ ->
                onConfirmed(editText.text?.toString().orEmpty())
            }
            .show()
    }

    /**
     * Follows the same flow as promptSingleUserId with a different title and hint. The range text
     * is passed on unparsed, so the callback decides how it is read.
     */
    fun promptRange(fragment: Fragment, onConfirmed: (String) -> Unit) {
        val context = fragment.requireContext()
        val inputLayout = TextInputLayout(context).apply {
            hint = context.getString(R.string.researcher_generate_range_hint)
            setPadding(48, 16, 48, 0)
        }
        val editText = TextInputEditText(context).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        }
        inputLayout.addView(editText)
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.researcher_generate_range_title)
            .setView(inputLayout)
            .setNegativeButton(R.string.researcher_action_cancel, null)
            .setPositiveButton(R.string.researcher_action_continue) { _, _ ->
                onConfirmed(editText.text?.toString().orEmpty())
            }
            .show()
    }

    fun showGeneratedCredentials(
        fragment: Fragment,
        credentials: List<GeneratedCredential>,
        skippedUserIds: List<String> = emptyList(),
    ) {
        val context = fragment.requireContext()
        // The dialog body is the warning text, a blank line, then one line per credential.
        val body = buildString {
            append(context.getString(R.string.researcher_credentials_warning))
            append("\n\n")
            // Each credential becomes the ID, a tab and the code. For example, ID "S001" with code
            // "X7K2" becomes "S001\tX7K2".
            credentials.forEach { credential ->
                append(credential.userId)
                append('\t')
                append(credential.passwordCode)
                append('\n')
            }
            // The skipped-IDs line appears only when the list is non-empty, which includes the
            // default empty list.
            if (skippedUserIds.isNotEmpty()) {
                // Skipped IDs are shown in the dialog only. They are left out of the shared text.
                append("\nSkipped existing IDs: ")
                append(skippedUserIds.joinToString(", "))
            }
        }
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.researcher_credentials_title)
            .setMessage(body)
            .setNegativeButton(R.string.researcher_action_continue, null)
            .setPositiveButton(R.string.researcher_share_credentials) { _, _ ->
                shareCredentials(fragment, credentials)
            }
            .show()
    }

    private fun shareCredentials(fragment: Fragment, credentials: List<GeneratedCredential>) {
        // The shared text is a header row plus the same tab-separated ID and code lines, without
        // the warning text.
        val text = buildString {
            append("User ID\tPassword code\n")
            credentials.forEach { credential ->
                append(credential.userId)
                append('\t')
                append(credential.passwordCode)
                append('\n')
            }
        }
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(
                Intent.EXTRA_SUBJECT,
                fragment.getString(R.string.researcher_credentials_share_subject),
            )
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // createChooser shows the app picker each time instead of opening a remembered default
        // app.
        fragment.startActivity(
            Intent.createChooser(
                intent,
                fragment.getString(R.string.researcher_share_credentials),
            ),
        )
    }

    /**
     * Always uses the students screen title, whichever caller shows the error.
     */
    fun showError(fragment: Fragment, message: String) {
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(R.string.researcher_students_title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
