/*
 * Shows the verification-code entry screen and passes its user events to a SignInViewModel scoped
 * to the host activity. onViewCreated records an impression and wires focus, resend and submit on
 * the SecondFactorView to the view model's verification object. It also observes LiveData for
 * sign-in success, back navigation, and biometrics prompts and errors, all tied to the view's
 * lifecycle. The toolbar up item goes to clickBack instead of popping directly, and the back stack
 * is popped only when navigateBack emits true. onDestroy resets the verification state.
 */
package com.landeto.polaris.ui.screens.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landeto.maui.EditTextPassword
import com.landeto.maui.PasswordEntry
import com.landeto.maui.components.secondfactor.SecondFactorView
import com.landeto.polaris.R
import com.landeto.polaris.extensions.hideKeyboard
import com.landeto.polaris.providers.auth.BiometricsProviderImpl
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class VerificationCodeFragment : Fragment() {
    /**
     * Making the activity both the store owner and the state-registry owner lets this fragment
     * share one view model instance with any fragment of the activity scoped the same way.
     */
    private val signInViewModel: SignInViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.verification_code_fragment, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            signInViewModel.clickBack(SignInViewModel.Screen.VerificationCode)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        signInViewModel.verificationImpression()

        val verifyCode = requireView().findViewById<SecondFactorView>(R.id.verifyCode)
        // The edit text is looked up inside the PasswordEntry by the library's id. The safe cast
        // gives null if it isn't an EditTextPassword, and in that case no focus listener is
        // attached.
        val verifyCodeEditText = verifyCode.findViewById<PasswordEntry>(com.landeto.maui.R.id.code).editText as EditTextPassword?

        verifyCodeEditText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) signInViewModel.verificationCodeFocus()
        }

        verifyCode.onResendCodeTapped = {
            signInViewModel.verification.resendVerificationCode()
        }
        // The completion is called with null right after the code is submitted, without waiting
        // for the verification result.
        verifyCode.onVerifyCodeButtonTapped = { code, secondFactorCompletion ->
            hideKeyboard()
            signInViewModel.verification.submitVerificationCode(code)
            secondFactorCompletion(null)
        }

        // Using viewLifecycleOwner stops these observers when the view is destroyed, so they never
        // touch a dead view.
        signInViewModel.signInSuccess.observe(viewLifecycleOwner) { mobileAuth ->
            SignInFragment.signInHandler(mobileAuth, signInViewModel, requireActivity())
        }

        signInViewModel.navigateBack.observe(viewLifecycleOwner) {
            if (it) requireActivity().supportFragmentManager.popBackStack()
        }

        signInViewModel.showBiometricsPrompt.observe(viewLifecycleOwner) {
            // Only enrollment requests open a prompt here; null values and non-enrolling requests
            // are ignored.
            if (it != null && it.isEnrolling) signInViewModel.biometricsPrompt(BiometricsProviderImpl.BiometricsPromptRequestImpl(this, it.isEnrolling, it.username))
        }

        signInViewModel.showBiometricsError.observe(viewLifecycleOwner) {
            if (it) SignInFragment.showBiometricsErrorDialog(requireActivity())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs in onDestroy rather than onDestroyView, so verification resets only when the
        // fragment itself is destroyed, not when only its view is torn down.
        signInViewModel.verification.resetVerification()
    }
}
