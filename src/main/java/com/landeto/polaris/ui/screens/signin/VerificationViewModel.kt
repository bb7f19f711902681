/*
 * Drives the two-factor step of sign-in once a password login reports that verification is
 * required. The caller stores that VerificationRequired result in verificationRequired, which
 * feeds the list of contact methods and the flag for the method-selection screen. Picking a method
 * stores it and requests a code. Success raises the code-screen event; failure raises the error
 * event. Submitting a code reuses the stored method and partial token, and success hands the
 * authenticated user to completeSignIn.
 */
package com.landeto.polaris.ui.screens.signin

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.landeto.gdkitx.ifNotNull
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.polaris.domain.auth.interactors.LoginWithUsernamePassword
import com.landeto.polaris.domain.auth.interactors.RequestVerificationCode
import com.landeto.polaris.domain.auth.interactors.SubmitVerificationCode
import com.landeto.polaris.domain.auth.models.AuthenticatedUser
import com.landeto.polaris.domain.auth.models.ContactMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * ViewModel to handle all of the interactions between the UI and the backend system. It also will
 * handle all of the logic needed to properly set values within the UI since this is where the
 * bridge between the backend and frontend resides
 */
class VerificationViewModel(
    private val viewModelScope: CoroutineScope,
    val requestVerificationCode: RequestVerificationCode,
    val submitVerificationCode: SubmitVerificationCode,
    val completeSignIn: (authenticatedUser: AuthenticatedUser) -> Unit
) {
    /**
     * Public and writable so the caller can set it. A null value means no verification is pending,
     * which turns navigateVerificationMethodScreen false and empties verificationContactMethods.
     */
    val verificationRequired = MutableStateFlow<LoginWithUsernamePassword.Result.VerificationRequired?>(null)

    private val _navigateVerificationCodeScreen = LiveEvent<Boolean>()
    val navigateVerificationCodeScreen: LiveData<Boolean>
        get() = _navigateVerificationCodeScreen

    /**
     * Raised both when a code cannot be sent and when a submitted code is rejected or fails, so
     * the UI cannot tell these cases apart.
     */
    private val _unableToSendVerificationCodeError = LiveEvent<Boolean>()
    val unableToSendVerificationCodeError: LiveData<Boolean>
        get() = _unableToSendVerificationCodeError

    // A new LiveData is built on every access
    val navigateVerificationMethodScreen: LiveData<Boolean>
        get() = verificationRequired.map { it != null }.asLiveData()

    private val _selectedContactMethod = MutableStateFlow<ContactMethod?>(null)
    val selectedContactMethod: LiveData<ContactMethod?> = _selectedContactMethod.asLiveData()

    /**
     * Turns a null result into an empty list, so observers always get a list.
     */
    val verificationContactMethods = verificationRequired.map {
        it?.contactMethods ?: emptyList()
    }.asLiveData()

    private fun sendVerificationCode() {
        // Needs both a chosen contact method and a pending verification; the block gets both
        // values.
        ifNotNull(_selectedContactMethod.value, verificationRequired.value) { contactMethod, verificationRequired ->
            viewModelScope.launch {
                val result = requestVerificationCode(
                    RequestVerificationCode.Request(
                        verificationRequired.partialToken,
                        contactMethod
                    )
                )

                // Any other result type raises neither event.
                if (result is RequestVerificationCode.Result.Success) {
                    _navigateVerificationCodeScreen.value = true
                } else if (result is RequestVerificationCode.Result.Failure) {
                    _unableToSendVerificationCodeError.value = true
                }
            }
        }
    }

    fun verifyMethodSelected(contactMethod: ContactMethod) {
        // Must be stored before sending, because sendVerificationCode reads the method from this
        // flow.
        _selectedContactMethod.value = contactMethod
        sendVerificationCode()
    }

    fun resendVerificationCode() {
        // Requests a new code with the stored method and the same partial token.
        sendVerificationCode()
    }

    fun resetVerification() {
        // Leaves the selected contact method set, so a later send or submit can reuse it once
        // verification is set again.
        verificationRequired.value = null
    }

    fun submitVerificationCode(code: String) {
        ifNotNull(_selectedContactMethod.value, verificationRequired.value) { contactMethod, verificationRequired ->
            viewModelScope.launch {
                val result = submitVerificationCode.invoke(
                    SubmitVerificationCode.Request(
                        verificationRequired.partialToken,
                        code,
                        contactMethod
                    )
                )

                if (result is SubmitVerificationCode.Result.Success) {
                    completeSignIn(result.authenticatedUser)
                } else if (result is SubmitVerificationCode.Result.IncorrectCode) {
                    // An incorrect code and an unhandled error both raise this same error event.
                    _unableToSendVerificationCodeError.value = true
                } else if (result is SubmitVerificationCode.Result.UnhandledError) {
                    _unableToSendVerificationCodeError.value = true
                }
            }
        }
    }
}
