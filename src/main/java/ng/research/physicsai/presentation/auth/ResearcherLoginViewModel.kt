/*
 * Runs the repository login in viewModelScope and publishes each stage as a LoginUiState through a
 * read-only StateFlow.
 */
package ng.research.physicsai.presentation.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ng.research.physicsai.auth.ResearcherAuthRepository
import ng.research.physicsai.core.auth.AuthResult

class ResearcherLoginViewModel(
    private val repository: ResearcherAuthRepository
) : ViewModel() {

    private val _state = MutableStateFlow(LoginUiState())
    val state: StateFlow<LoginUiState> = _state.asStateFlow()

    fun login(accessCode: CharArray) {
        viewModelScope.launch {
            // Each attempt starts from a fresh loading state, dropping any earlier error.
            _state.value = LoginUiState(loading = true)
            when (val result = repository.login(accessCode)) {
                is AuthResult.Success -> _state.value = LoginUiState(loginSucceeded = true)
                is AuthResult.Failure -> _state.value = LoginUiState(errorMessage = result.message)
            }
        }
    }

    fun clearError() {
        // copy keeps loading and loginSucceeded unchanged.
        _state.value = _state.value.copy(errorMessage = null)
    }
}
