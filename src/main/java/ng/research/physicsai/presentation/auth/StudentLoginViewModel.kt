/*
 * Holds the login screen's state as a read-only StateFlow and runs repository logins in
 * viewModelScope, replacing the whole state at each step.
 */
package ng.research.physicsai.presentation.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ng.research.physicsai.auth.StudentAuthRepository
import ng.research.physicsai.core.auth.AuthResult

class StudentLoginViewModel(
    private val repository: StudentAuthRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(LoginUiState())
    val state: StateFlow<LoginUiState> = _state.asStateFlow()

    fun login(userId: String, password: CharArray) {
        viewModelScope.launch {
            // Each attempt starts from a fresh loading-only state, so an earlier error disappears
            // while the request runs.
            _state.value = LoginUiState(loading = true)
            when (val result = repository.login(userId, password)) {
                is AuthResult.Success -> _state.value = LoginUiState(loginSucceeded = true)
                is AuthResult.Failure -> _state.value = LoginUiState(errorMessage = result.message)
            }
        }
    }

    /**
     * Copies the current state, so loading and loginSucceeded keep their values.
     */
    fun clearError() {
        _state.value = _state.value.copy(errorMessage = null)
    }
}
