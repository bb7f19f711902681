/*
 * Runs the username-and-password sign-in screen. User input from the form component goes to the
 * shared SignInViewModel, and the fragment observes that view model's LiveData to show loading,
 * error dialogs, keyboard state, biometric prompts and navigation to other fragments. Successful
 * sign-ins go through the companion's signInHandler, which can offer biometric enrollment before
 * closing the host activity with RESULT_OK. All observers are attached in onViewCreated before the
 * fragment reports an impression and asks for the stored username, so the username observer is in
 * place when that value is requested.
 */
package com.landeto.polaris.ui.screens.signin

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.landeto.maui.Button
import com.landeto.maui.EditTextPassword
import com.landeto.maui.FormEntry
import com.landeto.maui.PasswordEntry
import com.landeto.maui.components.signin.SignInUsernamePasswordView
import com.landeto.polaris.R
import com.landeto.polaris.domain.auth.interactors.LoginWithUsernamePassword
import com.landeto.polaris.extensions.hideKeyboard
import com.landeto.polaris.extensions.showKeyboard
import com.landeto.polaris.helpers.WebviewHelper
import com.landeto.polaris.providers.auth.BiometricsProviderImpl
import com.landeto.polaris.ui.reusable.SimpleMarkdown
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

@Suppress("TooManyFunctions")
class SignInFragment : Fragment() {
    // shared with the hosting activity
    private val signInViewModel: SignInViewModel by sharedViewModel()

    companion object {
        // Reports success to whatever started the host activity and then closes it. Each success
        // path in signInHandler goes through here.
        private fun closeSignInWithSuccess(activity: Activity) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        // Does nothing for a null result or when signedIn is false. A signed-in result either
        // closes at once or first asks about biometric enrollment. In that dialog "not now" closes
        // with success, "opt out" records the choice and then closes, and "enroll" only calls
        // enableBioMetrics, leaving the activity open.
        fun signInHandler(signInResult: SignInViewModel.SignInSuccessResult?, signInViewModel: SignInViewModel, activity: Activity) {
            if (signInResult?.signedIn == true) {
                if (signInResult.promptForBiometricsEnrollment) {
                    AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.biometrics_detected))
                        .setMessage(activity.getString(R.string.biometrics_enroll_title))
                        .setPositiveButton(activity.getString(R.string.biometrics_enroll_confirm)) { _, _ -> signInViewModel.enableBioMetrics() }
                        .setNeutralButton(activity.getString(R.string.biometrics_enroll_not_now)) { _, _ ->
                            closeSignInWithSuccess(activity)
                        }
                        .setNegativeButton(activity.getString(R.string.biometrics_enroll_opt_out)) { _, _ ->
                            signInViewModel.optOutOfBiometrics()
                            // The opt-out is sent to the view model before the activity finishes.
                            closeSignInWithSuccess(activity)
                        }
                        .create().show()
                } else {
                    closeSignInWithSuccess(activity)
                }
            }
        }

        // Shows a dismiss-only dialog built from the generic unhandled-error strings; it does not
        // close or navigate anywhere.
        fun showBiometricsErrorDialog(activity: Activity) {
            AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.signin_unhandled_error_title))
                .setMessage(activity.getString(R.string.signin_unhandled_error_message))
                .setPositiveButton(activity.getString(R.string.ok)) { di, _ ->
                    di.dismiss()
                }
                .create().show()
        }

        // Same shape as showBiometricsErrorDialog but uses the biometric lockout strings.
        fun showLockoutBiometricsErrorDialog(activity: Activity) {
            AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.signin_Locked_biometrics_error_title))
                .setMessage(activity.getString(R.string.signin_Locked_biometrics_error_message))
                .setPositiveButton(activity.getString(R.string.ok)) { di, _ ->
                    di.dismiss()
                }
                .create().show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sign_in_fragment, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.legal, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Both handled items are passed to the view model as events and return true to consume the
     * click. Any other item falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The Screen.SignIn argument tells the view model which screen the Back press came
                // from.
                signInViewModel.clickBack(SignInViewModel.Screen.SignIn)
                true
            }
            R.id.menu_legal -> {
                signInViewModel.clickLegal()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val signInComponent = requireView().findViewById<SignInUsernamePasswordView>(R.id.signInComponent)
        // Every text change is sent to the view model, so it always holds the current password as
        // typed.
        signInComponent.findViewById<PasswordEntry>(com.landeto.maui.R.id.password).setOnTextChanged { text, _, _, _ ->
            signInViewModel.passwordChanged(text.toString())
        }
        (signInComponent.findViewById<PasswordEntry>(com.landeto.maui.R.id.password).editText as EditTextPassword?)?.let { editText ->
            editText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) signInViewModel.passwordFocus()
            }
            // The cast is nullable, so these listeners are only attached when the password field's
            // editText is an EditTextPassword.
            editText.setOnPasswordVisibilityChanged { visible ->
                signInViewModel.showPasswordClicked(visible)
            }
        }
        // Focus events are reported only when the field gains focus, not when it loses it.
        signInComponent.findViewById<FormEntry>(com.landeto.maui.R.id.username).editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) signInViewModel.usernameFocus()
        }
        signInComponent.findViewById<FormEntry>(com.landeto.maui.R.id.username).setOnTextChanged { text, _, _, _ ->
            signInViewModel.usernameChanged(text.toString())
        }

        signInViewModel.prePopulateUsername.observe(viewLifecycleOwner) {
            // A null username clears the field to an empty string rather than leaving the old
            // text.
            signInComponent.findViewById<FormEntry>(com.landeto.maui.R.id.username).text = it.orEmpty()
        }

        signInComponent.findViewById<Button>(com.landeto.maui.R.id.sign_in_button).setOnClickListener {
            // The credentials are read from the fields when the button is clicked, not from the
            // values kept by the text-change callbacks.
            val username = signInComponent.findViewById<FormEntry>(com.landeto.maui.R.id.username).text
            val password = signInComponent.findViewById<PasswordEntry>(com.landeto.maui.R.id.password).text

            signInViewModel.signInClicked(
                username,
                password
            )
        }

        // The URL is dropped if the fragment is not attached to an AppCompatActivity.
        signInViewModel.launchUrl.observe(viewLifecycleOwner) {
            (activity as AppCompatActivity?)?.let { activity ->
                WebviewHelper.launchUrl(activity, it.url, it.userAgent, it.metricsWriter)
            }
        }
        signInViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            signInComponent.findViewById<Button>(com.landeto.maui.R.id.sign_in_button).setLoading(isLoading)
        }

        // Only the four listed failure types produce a dialog; any other value, including null,
        // returns without showing anything.
        signInViewModel.signInErrorState.observe(viewLifecycleOwner) { result ->
            val messageStrings = when (result) {
                is LoginWithUsernamePassword.Result.AccountLocked ->
                    listOf(R.string.signin_account_locked_title, R.string.signin_account_locked_message)
                is LoginWithUsernamePassword.Result.TooManyAttempts ->
                    listOf(R.string.signin_too_many_attempts_title, R.string.signin_too_many_attempts_message)
                is LoginWithUsernamePassword.Result.InvalidCredentials ->
                    listOf(R.string.signin_incorrect_username_or_password_title, R.string.signin_incorrect_username_or_password_message)
                is LoginWithUsernamePassword.Result.UnhandledError ->
                    listOf(R.string.signin_unhandled_error_title, R.string.signin_unhandled_error_message)
                else -> return@observe
            }
            // messageStrings always has two entries, so index 0 is the title and index 1 is the
            // message. For example, AccountLocked gives the account-locked title and message.
            AlertDialog.Builder(requireActivity())
                .setTitle(messageStrings[0])
                .setMessage(messageStrings[1])
                .setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
        }

        // hand the result to the common sign in handler
        signInViewModel.signInSuccess.observe(viewLifecycleOwner) {
            signInHandler(it, signInViewModel, requireActivity())
        }

        // Only a true value navigates. The transaction replaces main_content and goes on the back
        // stack under the class name, so Back returns to this screen.
        signInViewModel.navigateSecondFactorScreen.observe(viewLifecycleOwner) {
            if (it) {
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.main_content, SecondFactorFragment())
                    .addToBackStack(SecondFactorFragment::class.simpleName)
                    .commit()
            }
        }

        signInViewModel.navigateBack.observe(viewLifecycleOwner) {
            if (it) {
                // Finishing with RESULT_CANCELED tells the caller that no sign-in happened, the
                // opposite of closeSignInWithSuccess.
                with(requireActivity()) {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }

        // Same replace-and-back-stack pattern as the second-factor screen, used here for the legal
        // screen.
        signInViewModel.navigateLegal.observe(viewLifecycleOwner) {
            if (it) {
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.main_content, LegalFragment())
                    .addToBackStack(LegalFragment::class.simpleName)
                    .commit()
            }
        }

        // Same replace-and-back-stack pattern, used here for the create-account screen.
        signInViewModel.createAccount.observe(viewLifecycleOwner) {
            if (it) {
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.main_content, CreateAccountFragment())
                    .addToBackStack(CreateAccountFragment::class.simpleName)
                    .commit()
            }
        }

        signInViewModel.keyboardVisible.observe(viewLifecycleOwner) {
            // Compares with true, so a null value hides the keyboard just as false does.
            if (it == true) {
                view.showKeyboard()
            } else {
                hideKeyboard()
            }
        }

        // A null request is ignored. Otherwise the request is rebuilt with this fragment as its
        // host and passed back to the view model to show the prompt.
        signInViewModel.showBiometricsPrompt.observe(viewLifecycleOwner) {
            it?.let { request ->
                signInViewModel.biometricsPrompt(
                    BiometricsProviderImpl.BiometricsPromptRequestImpl(
                        this,
                        request.isEnrolling,
                        request.username
                    )
                )
            }
        }

        // Observers of these two boolean flags only show a dialog for true.
        signInViewModel.showBiometricsError.observe(viewLifecycleOwner) {
            if (it) {
                showBiometricsErrorDialog(requireActivity())
            }
        }

        signInViewModel.showLockoutBiometricsError.observe(viewLifecycleOwner) {
            if (it) {
                showLockoutBiometricsErrorDialog(requireActivity())
            }
        }

        // This flag comes from the view model's verification object rather than the view model
        // itself, but it is handled the same way as the other navigation flags.
        signInViewModel.verification.navigateVerificationMethodScreen.observe(viewLifecycleOwner) {
            if (it) {
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.main_content, VerificationMethodFragment())
                    .addToBackStack(VerificationMethodFragment::class.simpleName)
                    .commit()
            }
        }

        val createAccountTextView = requireView().findViewById<TextView>(R.id.createAccountTextView)
        // The markdown string becomes clickable text whose link click calls createAccountClicked.
        createAccountTextView.text = SimpleMarkdown.create(requireContext(),
            createAccountTextView.resources.getString(R.string.create_new_account)
        ) {
            signInViewModel.createAccountClicked()
        }
        // Without LinkMovementMethod the links in the text would not respond to taps.
        createAccountTextView.movementMethod = LinkMovementMethod.getInstance()
        val textView = signInComponent.findViewById<TextView>(com.landeto.maui.R.id.forgot_links)
        textView.text = SimpleMarkdown.create(requireContext(), textView.resources.getString(R.string.forgot_username_or_password)) {
            // The callback value picks the action: "username" and "password" map to their forgot
            // handlers, and any other value is ignored.
            when {
                it.equals("username") -> signInViewModel.forgotUsernameClicked()
                it.equals("password") -> signInViewModel.forgotPasswordClicked()
            }
        }
        textView.movementMethod = LinkMovementMethod.getInstance()

        // Runs after all observers are attached, so any state the view model posts in response is
        // observed.
        signInViewModel.impression()

        // Asks for the stored username last, once the username observer from earlier in this
        // method is already listening.
        signInViewModel.prePopulateUsername()
    }
}
