/*
 * Connects the app's biometric login to the Android biometric APIs. It keeps a per-user enrollment
 * flag in settingStore under the key "<username>_enrolled", and it keeps each password in
 * passwordVault, encrypted or decrypted with a cipher that only a successful biometric prompt
 * unlocks. Callers first call promptForBiometricsInput, which sets up the vault's cipher (encrypt
 * mode when enrolling, decrypt mode with the user's stored IV otherwise) and suspends until the
 * prompt finishes. The wrapped CryptoObject it returns is then passed to updateUser(Enroll) to
 * store the password, or to retrievePasswordForUser to decrypt it.
 */
package com.landeto.polaris.providers.auth

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.landeto.gdkitx.settingstore.Setting
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.polaris.R
import com.landeto.polaris.domain.auth.BiometricsProvider
import com.landeto.polaris.domain.auth.interactors.BiometricsAvailable
import com.landeto.polaris.domain.auth.interactors.BiometricsEnabledForUser
import com.landeto.polaris.domain.auth.interactors.BiometricsPrompt
import com.landeto.polaris.domain.auth.interactors.BiometricsRetrievePasswordForUser
import com.landeto.polaris.domain.auth.interactors.BiometricsUpdateUser
import com.landeto.polaris.domain.auth.models.BiometricsCryptoObject
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Implementation of biometrics via [BiometricsProvider], interfacing with Android's APIs
 * for device authentication, encryption key management,
 * and encryption / decryption of passwords using said keys.
 */
class BiometricsProviderImpl(
    private val context: Context,
    private val settingStore: SettingStore,
    private val passwordVault: PasswordVault,
) : BiometricsProvider {
    /**
     * Created once from the constructor's context and reused by every isAvailable call.
     */
    private val biometricManager = BiometricManager.from(context)

    /**
     * Proxies the canAuthenticate():
     * https://developer.android.com/reference/androidx/biometric/BiometricManager#canAuthenticate()
     *
     * and interprets the result.
     */
    @Suppress("TooGenericExceptionCaught", "MagicNumber")
    override fun isAvailable(): BiometricsAvailable.Result {
        // Device-level check only: NONE_ENROLLED means no biometric is registered on the device,
        // which is separate from the per-user flag read by isUserEnrolled. Any status code not
        // listed, including newer ones, is reported as No.
        return when (biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> BiometricsAvailable.Result.Yes()
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> BiometricsAvailable.Result.No()
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricsAvailable.Result.NotEnrolled()
            else -> BiometricsAvailable.Result.No()
        }
    }

    override fun isUserEnrolled(username: String): BiometricsEnabledForUser.Result {
        // A user whose flag was never written reads as Undetermined, the value the setting is
        // built with, and so gets No rather than OptedOut.
        val setting = settingStore.value(
            userEnrolledSetting(username)
        )

        // The when has no else branch, so adding an EnrolledState value forces this mapping to be
        // updated.
        return when (setting) {
            EnrolledState.Enrolled -> BiometricsEnabledForUser.Result.Yes()
            EnrolledState.Undetermined -> BiometricsEnabledForUser.Result.No()
            EnrolledState.OptedOut -> BiometricsEnabledForUser.Result.OptedOut()
        }
    }

    /**
     * Handles opt-in / opt-out biometrics storage for a given user.
     *
     * Passwords are encrypted with the cipher of the crypto object, available
     * to the prompt once success has been achieved, and a separate 'enrolled'
     * setting is created to expose the user's current status regarding biometrics.
     */
    override fun updateUser(request: BiometricsUpdateUser.Request): BiometricsUpdateUser.Result {
        return when (request) {
            is BiometricsUpdateUser.Request.Enroll -> {
                // Only the wrapper returned by promptForBiometricsInput carries a usable cipher,
                // so any other implementation is rejected as a Failure instead of being cast.
                if (request.biometricsCryptoObject !is BiometricsCryptoObjectWrapper) {
                    BiometricsUpdateUser.Result.Failure(
                        Exception("Unexpected BiometricsCryptoObject type")
                    )
                } else {
                    try {
                        // A null CryptoObject yields "CryptoObject is null". A null cipher returns
                        // "Password encryption failed" early, before the enrolled flag is written.
                        request.biometricsCryptoObject.wrappedValue?.let { cryptoObject ->
                            cryptoObject.cipher?.let {
                                passwordVault.storePassword(
                                    request.username,
                                    request.password,
                                    it
                                )
                            }
                                ?: return BiometricsUpdateUser.Result.Failure(
                                    Exception("Password encryption failed")
                                )

                            // Runs only after storePassword returned without throwing, so a user
                            // is never marked Enrolled when storing the password failed.
                            settingStore.update(
                                userEnrolledSetting(request.username),
                                EnrolledState.Enrolled
                            )

                            BiometricsUpdateUser.Result.Success()
                        } ?: BiometricsUpdateUser.Result.Failure(
                            Exception("CryptoObject is null")
                        )
                    } catch (e: Exception) {
                        // Exceptions from the vault or the setting store become a Failure rather
                        // than escaping to the caller.
                        BiometricsUpdateUser.Result.Failure(e)
                    }
                }
            }
            is BiometricsUpdateUser.Request.OptOut -> {
                // Opting out only changes the flag. passwordVault is not called, so any previously
                // stored password is left in place.
                settingStore.update(
                    userEnrolledSetting(request.username),
                    EnrolledState.OptedOut
                )

                BiometricsUpdateUser.Result.Success()
            }
            else -> error("Unknown request")
        }
    }

    override fun retrievePasswordForUser(
        request: BiometricsRetrievePasswordForUser.Request
    ): BiometricsRetrievePasswordForUser.Result {
        val storedPassword = passwordVault.retrievePasswordAndIv(request.username)

        return when {
            // Checked before the crypto object is touched, so an unenrolled user gets "User not
            // enrolled" even if the prompt succeeded.
            storedPassword == null || storedPassword.password.isEmpty() ->
                BiometricsRetrievePasswordForUser.Result.Failure(
                    Exception("User not enrolled")
                )
            else -> {
                (request.biometricsCryptoObject as BiometricsCryptoObjectWrapper).wrappedValue?.let { cryptoObject ->
                    cryptoObject.cipher?.let {
                        try {
                            // This cipher must have been set up in DECRYPT_MODE with this user's
                            // stored IV by promptForBiometricsInput. Errors such as a wrong key or
                            // IV are caught and returned as Failure.
                            BiometricsRetrievePasswordForUser.Result.Success(storedPassword.decrypt(it))
                        } catch (e: Exception) {
                            BiometricsRetrievePasswordForUser.Result.Failure(e)
                        }
                    } ?: BiometricsRetrievePasswordForUser.Result.Failure(
                        Exception("Password decryption failed")
                    )
                } ?: BiometricsRetrievePasswordForUser.Result.Failure(
                    Exception("CryptoObject is null")
                )
            }
        }
    }

    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    override suspend fun promptForBiometricsInput(
        request: BiometricsPrompt.Request?
    ): BiometricsPrompt.Result {
        // A null request or any other implementation throws IllegalStateException instead of
        // returning a Failure result.
        if (request !is BiometricsPromptRequestImpl) {
            error("Unexpected request implementation")
        }

        // Called outside the try, so an exception from getCipher propagates to the caller.
        val cipher = passwordVault.getCipher()

        try {
            val key = passwordVault.getSecretKey()
            if (request.isEnrolling) {
                // No IV is passed when encrypting, so the cipher supplies its own.
                cipher.init(Cipher.ENCRYPT_MODE, key)
            } else {
                val storedPassword = passwordVault.retrievePasswordAndIv(request.username)

                // If no record is stored for the user, storedPassword?.iv is null and
                // IvParameterSpec throws. The catch below turns that into a Failure.
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    key,
                    IvParameterSpec(storedPassword?.iv)
                )
            }
        } catch (exception: Exception) {
            return BiometricsPrompt.Result.Failure(exception)
        }

        // Callbacks run on the main thread, which is where continuation.resume is called.
        val executor = ContextCompat.getMainExecutor(context)

        // Suspends until one of the two overridden callbacks resumes. A single unrecognised
        // attempt (onAuthenticationFailed) is not overridden, so the prompt stays open and the
        // coroutine keeps waiting.
        return suspendCoroutine { continuation ->
            val biometricPrompt = BiometricPrompt(
                request.fragment,
                executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(errorCode: Int, errorString: CharSequence) {
                        super.onAuthenticationError(errorCode, errorString)

                        // This also covers the user cancelling or pressing the negative "use
                        // password" button, which the library reports as an authentication error.
                        continuation.resume(
                            BiometricsPrompt.Result.Error(
                                errorCode,
                                errorString.toString()
                            )
                        )
                    }

                    override fun onAuthenticationSucceeded(
                        result: BiometricPrompt.AuthenticationResult
                    ) {
                        super.onAuthenticationSucceeded(result)

                        // result.cryptoObject holds the cipher passed to authenticate, now
                        // unlocked by the successful authentication. It is wrapped so it can be
                        // handed back to updateUser or retrievePasswordForUser.
                        continuation.resume(
                            BiometricsPrompt.Result.Success(
                                BiometricsCryptoObjectWrapper(result.cryptoObject)
                            )
                        )
                    }
                }
            )

            val info = BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.biometric_login))
                .setNegativeButtonText(context.getString(R.string.biometric_use_password))
                .build()

            // Passing the cipher inside a CryptoObject makes it usable only once authentication
            // has succeeded.
            biometricPrompt.authenticate(info, BiometricPrompt.CryptoObject(cipher))
        }
    }

    /**
     * Hides the Android BiometricPrompt type behind the domain-level BiometricsCryptoObject
     * interface.
     */
    class BiometricsCryptoObjectWrapper(
        val wrappedValue: BiometricPrompt.CryptoObject?
    ) : BiometricsCryptoObject

    /**
     * isEnrolling selects the cipher mode. username is read only in decrypt mode, to look up the
     * stored IV.
     */
    class BiometricsPromptRequestImpl(
        val fragment: Fragment,
        val isEnrolling: Boolean = false,
        val username: String
    ) : BiometricsPrompt.Request

    /**
     * Values stored per user in settingStore. Undetermined is the starting value before the user
     * opts in or out.
     */
    enum class EnrolledState {
        Undetermined,
        OptedOut,
        Enrolled,
    }

    companion object {
        /**
         * For example, username "user1" gives the key "user1_enrolled", with Undetermined as its
         * starting value.
         */
        private fun userEnrolledSetting(
            username: String
        ) = Setting(
            "${username}_enrolled",
            EnrolledState.Undetermined
        )
    }
}
