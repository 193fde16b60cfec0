/*
 * Shows a researcher the student accounts, filtered by a search box, and lets them create one
 * account, create a range of accounts, switch an account active or inactive, or reset its
 * password. Each change first runs a chain of dialogs (the target, then an access code). It then
 * starts a coroutine tied to the view's lifecycle that calls the student account repository,
 * passing the device id of the current session. Successful creates and toggles reload the list
 * using whatever query is in the search box, and failures show the repository's message. Typing in
 * the search box is debounced, and fetched rows are dropped if the box no longer holds the query
 * they were fetched for.
 */
package ng.research.physicsai.researcher.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.core.auth.UserRole
import ng.research.physicsai.databinding.FragmentResearcherStudentsTabBinding
import ng.research.physicsai.presentation.RoleGuard
import ng.research.physicsai.researcher.accounts.AccountOperationResult
import ng.research.physicsai.researcher.accounts.StudentAccountRow

class ResearcherStudentsTabFragment : Fragment() {

    /**
     * Nullable because the view can be destroyed while the fragment survives. It is cleared in
     * onDestroyView, which is why every access goes through safe calls.
     */
    private var binding: FragmentResearcherStudentsTabBinding? = null
    /**
     * Set in onViewCreated, and refreshAccounts submits to it, so loading must not start earlier;
     * onResume runs after the view exists.
     */
    private lateinit var adapter: StudentAccountAdapter
    /**
     * Keeps the pending debounced search so the next keystroke or onDestroyView can cancel it.
     */
    private var searchJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val local = FragmentResearcherStudentsTabBinding.inflate(inflater, container, false)
        binding = local
        return local.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = StudentAccountAdapter(
            onToggleActive = { row -> confirmToggle(row) },
            onResetPassword = { row -> confirmResetPassword(row) },
        )
        binding?.studentsRecycler?.layoutManager = LinearLayoutManager(requireContext())
        binding?.studentsRecycler?.adapter = adapter

        binding?.generateSingleButton?.setOnClickListener {
            promptGenerateSingle()
        }
        binding?.generateRangeButton?.setOnClickListener {
            promptGenerateRange()
        }
        binding?.studentSearchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Debounce typing: restart the pending search on each change.
                searchJob?.cancel()
                // Runs in the view lifecycle scope, so the pending search ends with the view
                // rather than with the fragment.
                searchJob = viewLifecycleOwner.lifecycleScope.launch {
                    // Quick typing of "ab" cancels the "a" job during this 250 ms wait, so only
                    // "ab" is fetched.
                    delay(250)
                    refreshAccounts(s?.toString().orEmpty())
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Loading happens only when ensureRole returns true for the researcher role.
        if (!RoleGuard.ensureRole(this, UserRole.RESEARCHER)) return
        // Runs on every resume, so returning to the tab reloads the list with the text still in
        // the search box.
        refreshAccounts(binding?.studentSearchInput?.text?.toString().orEmpty())
    }

    /**
     * This call is not debounced itself, so several fetches can be in flight at once; the check
     * below decides which result is shown.
     */
    private fun refreshAccounts(query: String) {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            val rows = app.container.studentAccountRepository.listAccounts(query)
            // Guards against stale results. If a fetch for "an" finishes after the box already
            // reads "ann", its rows are discarded and only the "ann" fetch updates the list.
            if (query == binding?.studentSearchInput?.text?.toString().orEmpty()) adapter.submitList(rows)
        }
    }

    private fun promptGenerateSingle() {
        // Each step runs only inside the previous dialog's callback: user id, then access code,
        // then the repository call.
        ResearcherUiDialogs.promptSingleUserId(this) { userId ->
            ResearcherUiDialogs.promptAccessCode(this) { accessCode ->
                runSensitiveOperation {
                    val app = requireActivity().application as PhysicsAiApp
                    val session = app.container.sessionRepository.currentSession()
                    // The current session's device id is sent as the authorizer. With no session
                    // an empty string is sent, and the outcome is left to the repository.
                    val authorizedBy = session?.deviceId.orEmpty()
                    when (
                        val result = app.container.studentAccountRepository.generateSingle(
                            rawUserId = userId,
                            accessCode = accessCode,
                            deviceId = authorizedBy,
                        )
                    ) {
                        is AccountOperationResult.Success -> {
                            // Reloads before showing the credentials, so the new account is
                            // already listed behind the dialog.
                            refreshAccounts(binding?.studentSearchInput?.text?.toString().orEmpty())
                            ResearcherUiDialogs.showGeneratedCredentials(this, result.credentials)
                        }
                        is AccountOperationResult.Failure -> ResearcherUiDialogs.showError(this, result.message)
                    }
                }
            }
        }
    }

    private fun promptGenerateRange() {
        // The range is passed as entered, named rawRange, so the repository parses it.
        ResearcherUiDialogs.promptRange(this) { range ->
            ResearcherUiDialogs.promptAccessCode(this) { accessCode ->
                runSensitiveOperation {
                    val app = requireActivity().application as PhysicsAiApp
                    val session = app.container.sessionRepository.currentSession()
                    val authorizedBy = session?.deviceId.orEmpty()
                    when (
                        val result = app.container.studentAccountRepository.generateRange(
                            rawRange = range,
                            accessCode = accessCode,
                            deviceId = authorizedBy,
                        )
                    ) {
                        is AccountOperationResult.Success -> {
                            refreshAccounts(binding?.studentSearchInput?.text?.toString().orEmpty())
                            // The skipped user ids go to the dialog as well, so the researcher can
                            // see which ids in the range were not created.
                            ResearcherUiDialogs.showGeneratedCredentials(
                                this,
                                result.credentials,
                                result.skippedUserIds,
                            )
                        }
                        is AccountOperationResult.Failure -> ResearcherUiDialogs.showError(this, result.message)
                    }
                }
            }
        }
    }

    private fun confirmToggle(row: StudentAccountRow) {
        ResearcherUiDialogs.promptAccessCode(this) { accessCode ->
            runSensitiveOperation {
                val app = requireActivity().application as PhysicsAiApp
                val session = app.container.sessionRepository.currentSession()
                val authorizedBy = session?.deviceId.orEmpty()
                when (
                    val result = app.container.studentAccountRepository.setActive(
                        userId = row.userId,
                        active = !row.active,
                        accessCode = accessCode,
                        deviceId = authorizedBy,
                    )
                ) {
                    is AccountOperationResult.Success -> {
                        refreshAccounts(binding?.studentSearchInput?.text?.toString().orEmpty())
                    }
                    is AccountOperationResult.Failure -> ResearcherUiDialogs.showError(this, result.message)
                }
            }
        }
    }

    private fun confirmResetPassword(row: StudentAccountRow) {
        ResearcherUiDialogs.promptAccessCode(this) { accessCode ->
            runSensitiveOperation {
                val app = requireActivity().application as PhysicsAiApp
                val session = app.container.sessionRepository.currentSession()
                val authorizedBy = session?.deviceId.orEmpty()
                when (
                    val result = app.container.studentAccountRepository.resetPassword(
                        userId = row.userId,
                        accessCode = accessCode,
                        deviceId = authorizedBy,
                    )
                ) {
                    is AccountOperationResult.Success -> {
                        // Only the new credentials are shown here, with no list reload, unlike the
                        // create and toggle paths.
                        ResearcherUiDialogs.showGeneratedCredentials(this, result.credentials)
                    }
                    is AccountOperationResult.Failure -> ResearcherUiDialogs.showError(this, result.message)
                }
            }
        }
    }

    /**
     * Launching in the view lifecycle scope cancels the operation if the view is destroyed while
     * it is suspended. This matters because the blocks call requireActivity and read binding after
     * their suspending repository calls.
     */
    private fun runSensitiveOperation(block: suspend () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            block()
        }
    }

    override fun onDestroyView() {
        // Cancels any pending debounced search before binding is cleared.
        searchJob?.cancel()
        binding = null
        super.onDestroyView()
    }
}
