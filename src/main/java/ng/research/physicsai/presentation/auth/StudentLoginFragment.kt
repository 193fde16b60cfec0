/*
 * Shows the student login form and sends the typed user ID and password to a
 * StudentLoginViewModel. The button, the error text and navigation follow that view model's state
 * flow. The view model is built in onCreate, and the view binding exists only between onCreateView
 * and onDestroyView.
 */
package ng.research.physicsai.presentation.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.R
import ng.research.physicsai.databinding.FragmentStudentLoginBinding

class StudentLoginFragment : Fragment() {

    /**
     * Null outside the view lifecycle, so onViewCreated returns early without it.
     */
    private var binding: FragmentStudentLoginBinding? = null
    private lateinit var viewModel: StudentLoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireActivity().application as PhysicsAiApp
        // Built directly as a plain field, so it lives only as long as this fragment instance.
        viewModel = StudentLoginViewModel(app.container.studentAuthRepository)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentStudentLoginBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding ?: return
        val app = requireActivity().application as PhysicsAiApp

        // Apply branding
        viewLifecycleOwner.lifecycleScope.launch {
            // Branding loads in a view-scoped coroutine, so these texts are filled in after the
            // view appears.
            val branding = app.container.brandingRepository.current()
            b.appName.text = branding.toolbarTitle()
            b.welcomeMessage.text = branding.welcomeMessage
        }

        b.loginButton.setOnClickListener {
            // The password is passed as a CharArray; null text becomes an empty array here and an
            // empty user ID below.
            val password = b.passwordInput.text?.toString()?.toCharArray() ?: charArrayOf()
            val userId = b.userIdInput.text?.toString() ?: ""
            viewModel.login(userId, password)
        }

        b.backButton.setOnClickListener { findNavController().navigateUp() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED, and receives the latest state
            // again on restart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { ui ->
                    b.loginButton.isEnabled = !ui.loading
                    b.loginButton.text = if (ui.loading) getString(R.string.auth_logging_in) else getString(R.string.auth_login)
                    b.errorMessage.errorText.visibility = if (ui.errorMessage != null) View.VISIBLE else View.GONE
                    b.errorMessage.errorText.text = ui.errorMessage

                    // A success state has no error and is not loading, so the screen is reset
                    // before leaving.
                    if (ui.loginSucceeded) {
                        findNavController().navigate(R.id.action_student_login_to_shell)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the binding lets the view tree be freed while the fragment stays alive.
        binding = null
        super.onDestroyView()
    }
}
