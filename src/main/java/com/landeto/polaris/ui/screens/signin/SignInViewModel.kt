/*
 * Runs the sign-in screen's logic: username and password login, second-factor codes,
 * verification-code login through VerificationViewModel, and biometric unlock and enrollment, all
 * exposed to the UI as LiveData or LiveEvent values. A password sign-in is written into
 * signInInput, and the eagerly shared loginResult pipeline consumes it. That pipeline sends each
 * result to secondFactor, to the verification helper, or to _signInSuccess. Biometric unlock feeds
 * the same signInInput with a retrieved password, while enrollment stores the current _username
 * and _password. Most success paths go through createSignInSuccessResult, which logs metrics,
 * saves the last user and decides whether to offer enrollment.
 */
package com.landeto.polaris.ui.screens.signin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.polaris.domain.auth.AuthenticationInteractors
import com.landeto.polaris.domain.auth.interactors.BiometricsAvailable
import com.landeto.polaris.domain.auth.interactors.BiometricsEnabledForUser
import com.landeto.polaris.domain.auth.interactors.BiometricsPrompt
import com.landeto.polaris.domain.auth.interactors.BiometricsRetrievePasswordForUser
import com.landeto.polaris.domain.auth.interactors.BiometricsUpdateUser
import com.landeto.polaris.domain.auth.interactors.LoginWithUsernamePassword
import com.landeto.polaris.domain.auth.interactors.PickSecondFactor
import com.landeto.polaris.domain.auth.interactors.ResendSecondFactorCode
import com.landeto.polaris.domain.auth.interactors.RestoreLastUser
import com.landeto.polaris.domain.auth.interactors.SaveLastUser
import com.landeto.polaris.domain.auth.interactors.SubmitSecondFactorCode
import com.landeto.polaris.domain.auth.models.BiometricsCryptoObject
import com.landeto.polaris.domain.auth.models.FactorType
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.models.AppConfigModel
import com.landeto.polaris.providers.UrlProvider
import com.landeto.polaris.ui.reusable.LoadingLiveData

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * The opt-in covers the debounce operator used by showBiometricsPrompt.
 */
@OptIn(FlowPreview::class)
class SignInViewModel(
    private val interactors: AuthenticationInteractors,
    private val urlProvider: UrlProvider,
    private val metricsWriter: MetricsWriter,
    private val appConfigModel: AppConfigModel,
) : ViewModel() {
    /**
     * Built only by the forgot-username and forgot-password handlers, always with the app config's
     * user agent.
     */
    data class UrlLaunch(val url: String, val userAgent: String, val metricsWriter: MetricsWriter)

    /**
     * signedIn is true in every instance built here; promptForBiometricsEnrollment is false after
     * an enrollment succeeds and is otherwise computed in createSignInSuccessResult.
     */
    data class SignInSuccessResult(val signedIn: Boolean, val promptForBiometricsEnrollment: Boolean)

    /**
     * isEnrolling mirrors enrollingBiometrics, so the same prompt serves both to enroll and to
     * unlock a user who already enabled biometrics.
     */
    data class ShowBiometricsPrompt(val username: String, val isEnrolling: Boolean)

    /**
     * The success callback passes secondFactorScreen = true, so verification-code logins are
     * labelled "2fa" in the sign-in metrics.
     */
    val verification = VerificationViewModel(
        viewModelScope,
        interactors.requestVerificationCode,
        interactors.submitVerificationCode,
    ) {
        // On success (for verification code login), emit a sign-in success result
        _signInSuccess.value = createSignInSuccessResult(it.username, true)
    }

    private val _launchUrl = LiveEvent<UrlLaunch>()
    private val _createAccount = LiveEvent<Boolean>()
    private val _keyboardVisible = LiveEvent<Boolean>()
    private val _loading = LoadingLiveData()
    private val _navigateBack = LiveEvent<Boolean>()
    private val _navigateLegal = LiveEvent<Boolean>()
    private val _showBiometricsError = LiveEvent<Boolean>()
    private val _showLockoutBiometricsError = LiveEvent<Boolean>()
    /**
     * Updated on every keystroke by usernameChanged; it drives showBiometricsPrompt and is read
     * again when enrolling or retrieving a biometric password.
     */
    private val _username = MutableStateFlow("")
    private val _password = MutableStateFlow("")
    private val _prePopulateUsername = MutableLiveData<String?>()
    /**
     * Set by enableBioMetrics and cleared on a prompt error; biometricsSuccess uses it to choose
     * between enrolling and retrieving a stored password.
     */
    private val enrollingBiometrics = MutableStateFlow(false)
    /**
     * Holds the pending second-factor challenge, where null means none; loginResult sets it and
     * resetSecondFactor clears it.
     */
    private val secondFactor = MutableStateFlow<LoginWithUsernamePassword.Result.SecondFactorRequired?>(null)
    /**
     * This flow is cold, so each collector, including each verifyCode call through first(), runs
     * pickSecondFactor again. The default factor is always first in the candidate list, and a
     * non-success pick maps to null.
     */
    private val _factorType = secondFactor.filterNotNull().map {
        val pickResult = interactors.pickSecondFactor.invoke(
            PickSecondFactor.Request(listOf(it.defaultFactor) + it.otherFactors)
        )
        if (pickResult is PickSecondFactor.Result.Success) {
            pickResult.factor.type
        } else {
            null
        }
    }

    /**
     * Passed to clickBack so it knows what to undo; only SecondFactor and VerificationMethod
     * trigger cleanup.
     */
    enum class Screen {
        SignIn,
        SecondFactor,
        VerificationMethod,
        VerificationCode,
    }

    /**
     * A one-slot request queue, filled by signInClicked or by a successful biometric password
     * retrieval.
     */
    private val signInInput = MutableStateFlow<LoginWithUsernamePassword.Request?>(null)
    /**
     * Each request resets signInInput to null at once, because a StateFlow ignores a value equal
     * to its current one; without the reset, retrying identical credentials would never log in
     * again. The call runs inside loadingAsync so isLoading covers it. Eager sharing starts at
     * construction, so requests are handled even with no observers, but nothing is replayed to
     * later subscribers.
     */
    private val loginResult = signInInput
        .filterNotNull()
        .onEach { signInInput.value = null }
        .map { _loading.loadingAsync { interactors.loginUsernamePassword.invoke(it) } }
        .onEach {
            // A second-factor result drives navigateSecondFactorScreen, factorType and
            // phoneNumberLastFour; other unmatched results reach the UI only through
            // signInErrorState.
            when (it) {
                is LoginWithUsernamePassword.Result.SecondFactorRequired -> {
                    secondFactor.value = it
                }
                is LoginWithUsernamePassword.Result.VerificationRequired -> {
                    verification.verificationRequired.value = it
                }
                is LoginWithUsernamePassword.Result.Success -> {
                    _signInSuccess.value = createSignInSuccessResult(it.authenticatedUser.username, false)
                }
                else -> { }
            }
        }
        .shareIn(viewModelScope, SharingStarted.Eagerly)

    /**
     * Each access builds a new LiveData over loginResult, which has no replay, so an observer sees
     * only errors produced after it subscribes.
     */
    val signInErrorState
        get() = loginResult.filter { it.isError() }.asLiveData()
    /**
     * Starts as null, so observers must handle a missing result before any sign-in completes.
     */
    private val _signInSuccess = MutableLiveData<SignInSuccessResult>(null)

    val signInSuccess: LiveData<SignInSuccessResult>
        get() = _signInSuccess
    val isLoading: LiveData<Boolean>
        get() = _loading
    val launchUrl: LiveData<UrlLaunch>
        get() = _launchUrl
    val createAccount: LiveData<Boolean>
        get() = _createAccount
    val prePopulateUsername: LiveData<String?>
        get() = _prePopulateUsername
    val keyboardVisible: LiveData<Boolean>
        get() = _keyboardVisible
    val navigateBack: LiveData<Boolean>
        get() = _navigateBack
    val navigateLegal: LiveData<Boolean>
        get() = _navigateLegal
    /**
     * Each access builds a new LiveData. The 250 ms debounce means that typing "a" and then "ab"
     * within that window checks only "ab". combine re-evaluates when enrollment mode changes; the
     * result is null unless biometrics are available and the user is either enrolling or already
     * enabled.
     */
    val showBiometricsPrompt
        get() = _username.debounce(250)
            .combine(enrollingBiometrics) { username, enrolling -> username to enrolling }
            .map { (username, enrolling) ->
                if (interactors.biometricsAvailable() is BiometricsAvailable.Result.Yes &&
                    (
                        enrolling ||
                            interactors.biometricsEnabledForUser
                                .invoke(BiometricsEnabledForUser.Request(username))
                                is BiometricsEnabledForUser.Result.Yes
                        )
                ) {
                    ShowBiometricsPrompt(username, enrolling)
                } else {
                    null
                }
            }
            .asLiveData()
    val showBiometricsError: LiveData<Boolean>
        get() = _showBiometricsError
    val showLockoutBiometricsError: LiveData<Boolean>
        get() = _showLockoutBiometricsError
    /**
     * Goes back to false when clickBack from SecondFactor clears the challenge.
     */
    val navigateSecondFactorScreen
        get() = secondFactor.map { it != null }.asLiveData()
    val factorType
        get() = _factorType.asLiveData()
    /**
     * Uses the default factor, not the picked one. mapNotNull drops non-SMS and null values, so
     * the LiveData keeps its last phone value instead of clearing it.
     */
    val phoneNumberLastFour
        get() = secondFactor.mapNotNull {
            val factorTypeToUse = it?.defaultFactor?.type
            if (factorTypeToUse == FactorType.SMS) {
                it?.defaultFactor?.displayName
            } else {
                null
            }
        }.asLiveData()

    fun forgotUsernameClicked() {
        metricsWriter.writeEvent(
            Event.SIGN_IN_LINK_CLICK,
            mapOf("label" to "forgot_username"),
        )
        // The forgot-password handler below follows the same pattern, differing only in URL and
        // label.
        _launchUrl.value = UrlLaunch(urlProvider.getForgotUsername(), appConfigModel.userAgent, metricsWriter)
    }

    fun forgotPasswordClicked() {
        metricsWriter.writeEvent(
            Event.SIGN_IN_LINK_CLICK,
            mapOf("label" to "forgot_password"),
        )
        _launchUrl.value = UrlLaunch(urlProvider.getForgotPassword(), appConfigModel.userAgent, metricsWriter)
    }

    fun createAccountClicked() {
        metricsWriter.writeEvent(
            Event.SIGN_IN_LINK_CLICK,
            mapOf("label" to "create_an_account"),
        )
        _createAccount.value = true
    }

    fun usernameChanged(username: String) {
        this._username.value = username
    }

    fun passwordChanged(password: String) {
        this._password.value = password
    }

    /**
     * The click is logged and the keyboard hidden even when nothing is submitted.
     */
    fun signInClicked(username: String, password: String) {
        metricsWriter.writeEvent(
            Event.SIGN_IN_SCREEN_BUTTON_CLICK,
        )
        _keyboardVisible.value = false
        // An empty username or password leaves signInInput untouched, so no login call is made.
        if (username.isNotEmpty() && password.isNotEmpty()) {
            // Reset so that a typed sign-in is not labelled "biometric" in the success metrics.
            loggedInFromBiometric = false
            signInInput.value = LoginWithUsernamePassword.Request(username, password)
        }
    }

    fun prePopulateUsername() {
        // Reads the username saved by createSignInSuccessResult; any other result leaves the
        // field's value as it was.
        val userResult = interactors.restoreLastUser.invoke()
        if (userResult is RestoreLastUser.Result.Success) {
            _prePopulateUsername.value = userResult.username
        }
    }

    fun impression() {
        metricsWriter.writeEvent(
            Event.SIGN_IN_SCREEN_IMPRESSION,
        )
    }

    fun secondFactorImpression() {
        metricsWriter.writeEvent(
            Event.SECOND_FACTOR_SCREEN_IMPRESSION,
            getSelectedVerificationMetricsProperties()
        )
    }

    fun usernameFocus() {
        metricsWriter.writeEvent(
            Event.SIGN_IN_SCREEN_USERNAME_CLICK,
        )
    }

    fun passwordFocus() {
        metricsWriter.writeEvent(
            Event.SIGN_IN_SCREEN_PASSWORD_CLICK,
        )
    }

    fun secondFactorCodeFocus() {
        metricsWriter.writeEvent(
            Event.SECOND_FACTOR_CODE_BOX_CLICK,
            getSelectedVerificationMetricsProperties()
        )
    }

    fun secondFactorShowPasswordClicked(passwordVisible: Boolean) {
        if (passwordVisible) {
            metricsWriter.writeEvent(
                Event.SECOND_FACTOR_LINK_CLICK,
                mapOf("label" to "password_show"),
            )
        }
    }

    fun verificationImpression() {
        metricsWriter.writeEvent(
            Event.VERIFY_SCREEN_IMPRESSION,
        )
    }

    fun verificationCodeFocus() {
        metricsWriter.writeEvent(
            Event.VERIFY_CODE_BOX_CLICK,
        )
    }

    fun continueEmailTap() {
        metricsWriter.writeEvent(
            Event.VERIFY_EMAIL_CLICK,
        )
        metricsWriter.writeEvent(
            Event.VERIFY_SCREEN_CONTINUE_CLICK,
            getSelectedVerificationMetricsProperties()
        )
    }

    fun continueSmsTap() {
        metricsWriter.writeEvent(
            Event.VERIFY_SMS_CLICK,
        )
        metricsWriter.writeEvent(
            Event.VERIFY_SCREEN_CONTINUE_CLICK,
            getSelectedVerificationMetricsProperties()
        )
    }

    fun resendCode() {
        metricsWriter.writeEvent(
            Event.SECOND_FACTOR_RESEND_BUTTON_CLICK,
        )
        // Does nothing when no challenge is pending, and always resends through the default
        // factor.
        viewModelScope.launch {
            secondFactor.value?.let {
                interactors.resendSecondFactorCode.invoke(
                    ResendSecondFactorCode.Request(it.partialToken, it.defaultFactor)
                )
            }
        }
    }

    fun resetSecondFactor() {
        secondFactor.value = null
    }

    /**
     * The completion receives null when no challenge is pending; otherwise it receives the
     * interactor's result after any metrics and success handling. The factor type comes from a
     * fresh pickSecondFactor run and falls back to SMS when the pick fails.
     */
    fun verifyCode(code: String, completion: (SubmitSecondFactorCode.Result?) -> Unit) {
        metricsWriter.writeEvent(
            Event.SECOND_FACTOR_VERIFY_BUTTON_CLICK,
            getSelectedVerificationMetricsProperties()
        )
        viewModelScope.launch {
            val secondFactorData = secondFactor.value
            if (secondFactorData == null) {
                completion(null)
            } else {
                val result = interactors.submitSecondFactorCode.invoke(
                    SubmitSecondFactorCode.Request(
                        secondFactorData.partialToken,
                        code,
                        _factorType.first() ?: FactorType.SMS
                    )
                )

                when (result) {
                    is SubmitSecondFactorCode.Result.Success -> {
                        metricsWriter.writeEvent(Event.SECOND_FACTOR_SUCCEED, getSelectedVerificationMetricsProperties())
                        // Sign-in succeeds through the second factor, so the metrics label
                        // includes "2fa".
                        _signInSuccess.value = createSignInSuccessResult(result.authenticatedUser.username, true)
                    }
                    is SubmitSecondFactorCode.Result.IncorrectCode -> {
                        metricsWriter.writeEvent(
                            Event.ALERT_IMPRESSION,
                            getSelectedVerificationMetricsProperties() + mapOf("label" to "incorrect_code")
                        )
                    }
                    is SubmitSecondFactorCode.Result.UnhandledError -> {
                        metricsWriter.writeEvent(
                            Event.ALERT_IMPRESSION,
                            getSelectedVerificationMetricsProperties() + mapOf("label" to "other_two_factor_error")
                        )
                    }
                    else -> {}
                }
                // Called for every result, including success, after _signInSuccess has already
                // been set.
                completion(result)
            }
        }
    }

    /**
     * Navigation back is always requested; only the listed screens also clear their state first.
     */
    fun clickBack(fromScreen: Screen) {
        when (fromScreen) {
            Screen.SecondFactor -> {
                metricsWriter.writeEvent(Event.SECOND_FACTOR_BACK_BUTTON_CLICK)
                resetSecondFactor()
            }
            Screen.VerificationMethod -> {
                verification.resetVerification()
            }
            else -> {}
        }
        _navigateBack.value = true
    }

    fun clickLegal() {
        metricsWriter.writeEvent(
            Event.SIGN_IN_LINK_CLICK,
            mapOf("label" to "legal_privacy"),
        )
        _navigateLegal.value = true
    }

    fun biometricsPrompt(request: BiometricsPrompt.Request) {
        viewModelScope.launch {
            when (val response = interactors.biometricsPrompt.invoke(request)) {
                is BiometricsPrompt.Result.Success -> biometricsSuccess(
                    response.biometricsCryptoObject,
                )
                is BiometricsPrompt.Result.Error -> {
                    // Clearing the flag switches showBiometricsPrompt back to unlock mode and
                    // makes the next success retrieve a password instead of enrolling.
                    enrollingBiometrics.value = false
                    // 7: biometrics locked out after too many attempts
                    if (response.errorCode == 7) {
                        _showLockoutBiometricsError.value = true
                    }
                }
                is BiometricsPrompt.Result.Failed -> Unit // Do nothing.
                is BiometricsPrompt.Result.Failure -> Unit
            }
        }
    }

    /**
     * Turns the verification helper's selected contact method into a metrics property: both SMS
     * kinds report "sms", and a missing or unknown method adds no property.
     */
    private fun getSelectedVerificationMetricsProperties(): Map<String, String> {
        val selection = verification.selectedContactMethod.value?.name
        return when (selection) {
            "email" -> mapOf("selection" to "email")
            "mobile_sms", "work_sms" -> mapOf("selection" to "sms")
            else -> emptyMap()
        }
    }

    /**
     * The enrollment branch stores the values last given to usernameChanged and passwordChanged,
     * not the arguments of signInClicked. On success it sets a result directly, so no
     * SIGN_IN_SUCCEED event or saveLastUser call happens there. The retrieval branch runs
     * synchronously and submits through signInInput like a typed sign-in, with
     * loggedInFromBiometric set.
     */
    private fun biometricsSuccess(cryptoObject: BiometricsCryptoObject) {
        if (enrollingBiometrics.value) {
            viewModelScope.launch {
                when (
                    interactors.biometricsUpdateUser
                        .invoke(BiometricsUpdateUser.Request.Enroll(cryptoObject, _username.value, _password.value))
                ) {
                    is BiometricsUpdateUser.Result.Success -> {
                        metricsWriter.writeEvent(Event.SIGN_IN_BIO_CLICK)
                        _signInSuccess.value = SignInSuccessResult(true, promptForBiometricsEnrollment = false)
                    }
                    is BiometricsUpdateUser.Result.Failure -> {
                        _showBiometricsError.value = true
                    }
                    else -> Unit
                }
            }
        } else {
            _username.value.let { usernameValue ->
                when (
                    val response =
                        interactors.biometricsRetrievePasswordForUser
                            .invoke(BiometricsRetrievePasswordForUser.Request(cryptoObject, usernameValue))
                ) {
                    is BiometricsRetrievePasswordForUser.Result.Success -> {
                        _keyboardVisible.value = false
                        // Read by createSignInSuccessResult once the login that follows succeeds.
                        loggedInFromBiometric = true
                        signInInput.value =
                            LoginWithUsernamePassword.Request(usernameValue, response.password)
                    }
                    is BiometricsRetrievePasswordForUser.Result.Failure -> {
                        // do not clear the password
                        _showBiometricsError.value = true
                    }
                }
            }
        }
    }

    /**
     * With biometrics available, this makes showBiometricsPrompt emit a prompt with isEnrolling =
     * true for the current username.
     */
    fun enableBioMetrics() {
        metricsWriter.writeEvent(
            Event.BIO_PROMPT_LINK_CLICK,
            mapOf("label" to "allow"),
        )
        enrollingBiometrics.value = true
    }

    fun optOutOfBiometrics() {
        metricsWriter.writeEvent(
            Event.BIO_PROMPT_LINK_CLICK,
            mapOf("label" to "dont_allow"),
        )
        // Called synchronously on the caller's thread, with no result handling.
        interactors.biometricsUpdateUser.invoke(BiometricsUpdateUser.Request.OptOut(_username.value))
    }

    /**
     * The metrics label joins the applicable tags with a space: a biometric login that then passed
     * a second factor gives "biometric 2fa", and a plain password login gives an empty label.
     * Enrollment is offered only when biometrics are available and the user's status is No.
     */
    private fun createSignInSuccessResult(username: String, secondFactorScreen: Boolean): SignInSuccessResult {
        val value = listOfNotNull(
            if (loggedInFromBiometric) "biometric" else null,
            if (secondFactorScreen) "2fa" else null
        ).joinToString(" ")
        metricsWriter.writeEvent(
            Event.SIGN_IN_SUCCEED,
            mapOf("label" to value)
        )

        // Saved so that prePopulateUsername can restore this name later.
        interactors.saveLastUser.invoke(SaveLastUser.Request(username))
        return SignInSuccessResult(
            true,
            promptForBiometricsEnrollment = interactors.biometricsAvailable()
                    is BiometricsAvailable.Result.Yes
                    &&
                    interactors.biometricsEnabledForUser
                        .invoke(BiometricsEnabledForUser.Request(username))
                            is BiometricsEnabledForUser.Result.No
        )
    }

    /**
     * Set true only by biometric password retrieval and false by signInClicked; it affects only
     * the success metrics label.
     */
    private var loggedInFromBiometric = false
    fun showPasswordClicked(passwordVisible: Boolean) {
        if (passwordVisible) {
            metricsWriter.writeEvent(
                Event.SIGN_IN_LINK_CLICK,
                mapOf("label" to "password_show"),
            )
        }
    }
}
