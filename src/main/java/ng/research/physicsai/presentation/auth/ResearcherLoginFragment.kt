/*
 * Sends the typed access code to a view model and renders the state it publishes. The binding
 * lives from onCreateView to onDestroyView, and onViewCreated wires the buttons and collects that
 * state, which drives the button, the error text and navigation to the shell.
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
import ng.research.physicsai.databinding.FragmentResearcherLoginBinding

class ResearcherLoginFragment : Fragment() {

    /**
     * Nullable and cleared in onDestroyView so the fragment holds no views after its view is gone.
     */
    private var binding: FragmentResearcherLoginBinding? = null
    lateinit var viewModel: ResearcherLoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireActivity().application as PhysicsAiApp
        // Built with its constructor rather than through a provider, so each new fragment instance
        // starts from a fresh default state.
        viewModel = ResearcherLoginViewModel(app.container.researcherAuthRepository)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentResearcherLoginBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = this.binding ?: return

        b.loginButton.setOnClickListener {
            // An empty or missing input becomes an empty array, which is still sent to login.
            val code = b.accessCodeInput.text?.toString()?.toCharArray() ?: CharArray(0)
            viewModel.login(code)
        }
        b.backButton.setOnClickListener {
            findNavController().navigateUp()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and it restarts when the
            // view returns to that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    b.loginButton.isEnabled = !state.loading
                    b.loginButton.text = if (state.loading) getString(R.string.auth_logging_in) else getString(R.string.auth_login)

                    val errorText = b.errorMessage.errorText
                    // GONE when there is no message, so the hidden text takes no layout space.
                    errorText.visibility = if (state.errorMessage != null) View.VISIBLE else View.GONE
                    errorText.text = state.errorMessage

                    if (state.loginSucceeded) {
                        findNavController().navigate(R.id.action_researcher_login_to_shell)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
