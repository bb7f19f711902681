/*
 * Backs the create-account form. The screen reports text changes, field focus and clicks to it,
 * and observes its LiveData for empty fields, password strength, loading state, sign-up results
 * and navigation events. Each text change updates an emptiness flag, and a password change also
 * runs the requirements validator. A mediator combines the four flags into whether the submit
 * button is disabled. Submitting runs the sign-up interactor in a coroutine wrapped by the loading
 * tracker, records a metric for the outcome, then publishes the result.
 */
package com.landeto.polaris.ui.screens.signin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.polaris.domain.auth.interactors.SignUp
import com.landeto.polaris.domain.auth.interactors.ValidatePasswordRequirements
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.ui.reusable.LoadingLiveData

import kotlinx.coroutines.launch

class CreateAccountViewModel(
    private val validatePasswordRequirements: ValidatePasswordRequirements,
    private val signUp: SignUp,
    private val metricsWriter: MetricsWriter
) : ViewModel() {

    private val _emailEmpty = MutableLiveData<Boolean>()
    val emailEmpty: LiveData<Boolean> = _emailEmpty

    private val _usernameEmpty = MutableLiveData<Boolean>()
    val usernameEmpty: LiveData<Boolean> = _usernameEmpty

    private val _passwordEmpty = MutableLiveData<Boolean>()
    val passwordEmpty: LiveData<Boolean> = _passwordEmpty

    /**
     * Starts as true, so the button stays disabled until a password has passed validation. The
     * other three flags start unset, and the mediator also counts unset as blocking.
     */
    private val _passwordTooWeak = MutableLiveData<Boolean>(true)

    private val _signUpResult = MutableLiveData<SignUp.Result>()
    val signUpResult: LiveData<SignUp.Result> = _signUpResult

    private val _loading = LoadingLiveData()
    val isLoading: LiveData<Boolean> = _loading

    private val _passwordStrength = MutableLiveData<ValidatePasswordRequirements.PasswordStrength>()
    val passwordStrength: LiveData<ValidatePasswordRequirements.PasswordStrength> = _passwordStrength

    private val _navigateBack = LiveEvent<Boolean>()
    val navigateBack: LiveData<Boolean> = _navigateBack

    private val _navigateLegal = LiveEvent<Boolean>()
    val navigateLegal: LiveData<Boolean> = _navigateLegal

    // Disabled while any input is unset, empty, or the password is too weak
    val createAccounButtonDisabled: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val inputs = listOf(_emailEmpty, _usernameEmpty, _passwordEmpty, _passwordTooWeak)
        inputs.forEach { input ->
            addSource(input) {
                // Re-checks all four sources on every change, not only the one that fired.
                // Comparing with != false makes null (a field never typed into) block the button
                // as well. Example: email false, username false, password false and tooWeak true
                // gives true, so the button is disabled.
                value = inputs.any { it.value != false }
            }
        }
    }

    fun createAccountClicked(email: String, username: String, password: String) {
        metricsWriter.writeEvent(Event.CREATE_ACCOUNT_BUTTON_CLICK)
        viewModelScope.launch {
            _loading.loadingAsync {
                val result = signUp(
                    SignUp.Request(
                        email = email,
                        username = username,
                        password = password
                    )
                )

                // The metric is written before the result is published, so it is logged even if
                // nothing is observing.
                writeSignUpResultMetric(result)
                // setValue must run on the main thread. viewModelScope dispatches on the main
                // thread by default, so this holds as long as the wrapped calls resume there.
                _signUpResult.setValue(result)
            }
        }
    }

    fun emailFocused() {
        metricsWriter.writeEvent(Event.CREATE_ACCOUNT_EMAIL_BOX_CLICK)
    }

    fun usernameFocused() {
        metricsWriter.writeEvent(Event.CREATE_ACCOUNT_USERNAME_BOX_CLICK)
    }

    fun passwordFocused() {
        metricsWriter.writeEvent(Event.CREATE_ACCOUNT_PASSWORD_BOX_CLICK)
    }

    fun emailChanged(email: String) {
        _emailEmpty.value = email.isBlank()
    }

    fun usernameChanged(username: String) {
        _usernameEmpty.value = username.isBlank()
    }

    fun passwordChanged(password: String) {
        _passwordEmpty.value = password.isBlank()

        // If the validator returns anything other than Success or InvalidPassword, the strength
        // and the too-weak flag keep their previous values.
        val result = validatePasswordRequirements(ValidatePasswordRequirements.Request(password))
        if (result is ValidatePasswordRequirements.Result.Success) {
            _passwordStrength.value = result.strength
            _passwordTooWeak.value = false
        } else if (result is ValidatePasswordRequirements.Result.InvalidPassword) {
            _passwordStrength.value = result.strength
            _passwordTooWeak.value = true
        }
    }

    fun clickBack() {
        _navigateBack.value = true
    }

    fun clickLegal() {
        metricsWriter.writeEvent(Event.CREATE_ACCOUNT_LINK_CLICK, mapOf("label" to "legal_privacy"))
        _navigateLegal.value = true
    }

    fun resetLiveData() {
        // LiveData replays its last value to new observers. Clearing these stops a returning
        // screen from re-handling an old sign-up result or strength reading.
        _signUpResult.value = null
        _passwordStrength.value = null
    }

    fun impression() {
        metricsWriter.writeEvent(Event.CREATE_ACCOUNT_SCREEN_IMPRESSION)
    }

    fun showPasswordClicked(passwordVisible: Boolean) {
        // Only logs when the password is being revealed. Hiding it writes nothing.
        if (passwordVisible) {
            metricsWriter.writeEvent(Event.CREATE_ACCOUNT_LINK_CLICK, mapOf("label" to "password_show"))
        }
    }

    /**
     * A success gets its own event. Each known error subtype shares ALERT_IMPRESSION and is told
     * apart by its label. Any other subtype writes no metric.
     */
    private fun writeSignUpResultMetric(result: SignUp.Result) {
        if (result is SignUp.Result.Success) {
            metricsWriter.writeEvent(Event.CREATE_ACCOUNT_SUCCEED)
        } else if (result is SignUp.Result.Captcha) {
            metricsWriter.writeEvent(Event.ALERT_IMPRESSION, mapOf("label" to "captcha"))
        } else if (result is SignUp.Result.InvalidEmail) {
            metricsWriter.writeEvent(Event.ALERT_IMPRESSION, mapOf("label" to "invalid_email"))
        } else if (result is SignUp.Result.UsernameTooShort) {
            metricsWriter.writeEvent(Event.ALERT_IMPRESSION, mapOf("label" to "username_too_short"))
        } else if (result is SignUp.Result.UsernameTooLong) {
            metricsWriter.writeEvent(Event.ALERT_IMPRESSION, mapOf("label" to "username_too_long"))
        } else if (result is SignUp.Result.UserTaken) {
            metricsWriter.writeEvent(Event.ALERT_IMPRESSION, mapOf("label" to "user_taken"))
        } else if (result is SignUp.Result.ScriptTag) {
            metricsWriter.writeEvent(Event.ALERT_IMPRESSION, mapOf("label" to "script_tag"))
        } else if (result is SignUp.Result.UnhandledError) {
            metricsWriter.writeEvent(Event.ALERT_IMPRESSION, mapOf("label" to "other_create_account_error"))
        }
    }
}
