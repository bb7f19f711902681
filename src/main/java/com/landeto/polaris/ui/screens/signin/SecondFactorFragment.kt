/*
 * Runs the second-factor code step of sign-in on a SignInViewModel shared with the activity's
 * other sign-in screens, so the factor type, phone digits and sign-in result come from state the
 * earlier screens set. View callbacks send resend, verify, focus and visibility-toggle actions to
 * the view model. Observers then write the results back into the SecondFactorView: description
 * text, resend visibility, keyboard, back navigation and biometrics prompts. All observers are
 * registered before secondFactorImpression is called, and the shared second-factor state is reset
 * only when the fragment itself is destroyed.
 */
package com.landeto.polaris.ui.screens.signin

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.landeto.maui.EditTextPassword
import com.landeto.maui.PasswordEntry
import com.landeto.maui.components.secondfactor.SecondFactorView
import com.landeto.polaris.R
import com.landeto.polaris.domain.auth.models.FactorType
import com.landeto.polaris.domain.auth.interactors.SubmitSecondFactorCode
import com.landeto.polaris.extensions.hideKeyboard
import com.landeto.polaris.extensions.showKeyboard
import com.landeto.polaris.providers.auth.BiometricsProviderImpl
import com.landeto.polaris.ui.reusable.bindings.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SecondFactorFragment : Fragment() {
    private val viewModel: SignInViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.second_factor_fragment, container, false)
    }

    /**
     * The home/up item does not pop the stack here; it reports a back click for the SecondFactor
     * screen, and the actual pop happens when navigateBack emits true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            viewModel.clickBack(SignInViewModel.Screen.SecondFactor)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SecondFactorView>(R.id.secondFactor)
            .onResendCodeTapped = {
                viewModel.resendCode()
            }

        (requireView().findViewById<SecondFactorView>(R.id.secondFactor)
            .findViewById<PasswordEntry>(com.landeto.maui.R.id.code).editText as EditTextPassword?)?.apply {
            // The cast is to a nullable type, so when the code field has no editText neither
            // listener is attached; a non-null editText of another type would still throw.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) viewModel.secondFactorCodeFocus()
            }
            setOnPasswordVisibilityChanged {
                viewModel.secondFactorShowPasswordClicked(it)
            }
        }

        requireView().findViewById<SecondFactorView>(R.id.secondFactor)
            .onVerifyCodeButtonTapped = { code, completion ->
                viewModel.verifyCode(code) {
                    // The completion takes an error message, or null for success. For example,
                    // IncorrectCode passes the invalid-code string, which the view can show under
                    // the field.
                    when (it) {
                        is SubmitSecondFactorCode.Result.Success -> {
                            completion(null)
                        }
                        is SubmitSecondFactorCode.Result.IncorrectCode -> {
                            completion(getString(R.string.auth_validate_sign_in_invalid_code_message))
                        }
                        is SubmitSecondFactorCode.Result.UnhandledError -> {
                            completion(getString(R.string.auth_validate_sign_in_generic_error_message))
                        }
                    }
                }
            }

        viewModel.factorType.observe(viewLifecycleOwner) {
            // SMS shows the phone description and the resend link, while an authenticator app
            // hides the resend link. Any other factor type only raises an alert and leaves the
            // screen as it is.
            when (it) {
                FactorType.SMS -> {
                    requireView().findViewById<SecondFactorView>(R.id.secondFactor)
                        .findViewById<TextView>(com.landeto.maui.R.id.description).text =
                        getString(R.string.verification_phone_number)
                    requireView().findViewById<SecondFactorView>(R.id.secondFactor)
                        .findViewById<TextView>(com.landeto.maui.R.id.resend_code).visibleOrGone(true)
                }
                FactorType.AUTHENTICATOR_APP -> {
                    requireView().findViewById<SecondFactorView>(R.id.secondFactor)
                        .findViewById<TextView>(com.landeto.maui.R.id.description).text =
                        getString(R.string.ga_description)
                    requireView().findViewById<SecondFactorView>(R.id.secondFactor)
                        .findViewById<TextView>(com.landeto.maui.R.id.resend_code).visibleOrGone(false)
                }
                else -> {
                    val alertDialog =
                        AlertDialog.Builder(requireActivity()).setTitle(R.string.signin_unhandled_error_title)
                            .setMessage(R.string.factor_type_not_supported)
                    // The OK button only dismisses the dialog; it does not navigate or reset
                    // anything.
                    alertDialog.setPositiveButton(
                        getString(R.string.ok)
                    ) { dialog, _ ->
                        dialog.dismiss()
                    }
                    val dialog: AlertDialog = alertDialog.create()
                    dialog.show()
                }
            }
        }
        // This writes the same TextView as the SMS branch, so whichever observer fires last sets
        // the text. With digits "1234" the text becomes the verification_phone_number string
        // followed directly by "1234".
        viewModel.phoneNumberLastFour.observe(viewLifecycleOwner) {
            requireView().findViewById<SecondFactorView>(R.id.secondFactor)
                .findViewById<TextView>(com.landeto.maui.R.id.description).text =
                getString(R.string.verification_phone_number) + it
        }
        viewModel.signInSuccess.observe(viewLifecycleOwner) {
            SignInFragment.signInHandler(it, viewModel, requireActivity())
        }
        viewModel.navigateBack.observe(viewLifecycleOwner) {
            // A false value is ignored; only true pops the activity's fragment back stack.
            if (it) {
                requireActivity().supportFragmentManager.popBackStack()
            }
        }

        viewModel.keyboardVisible.observe(viewLifecycleOwner) {
            // The check is == true, so both null and false hide the keyboard.
            if (it == true) {
                view.showKeyboard()
            } else {
                hideKeyboard()
            }
        }
        // Only an enrolling prompt is shown from this screen
        viewModel.showBiometricsPrompt.observe(viewLifecycleOwner) {
            // Null values and non-enrolling requests are dropped here. This fragment is passed as
            // the prompt's host, together with the username from the request.
            if (it != null && it.isEnrolling) {
                viewModel.biometricsPrompt(
                    BiometricsProviderImpl.BiometricsPromptRequestImpl(
                        this,
                        it.isEnrolling,
                        it.username
                    )
                )
            }
        }
        viewModel.showBiometricsError.observe(viewLifecycleOwner) {
            if (it) SignInFragment.showBiometricsErrorDialog(requireActivity())
        }

        // Called last, after every observer has been registered.
        viewModel.secondFactorImpression()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs in onDestroy rather than onDestroyView, so the shared second-factor state
        // survives view recreation and is cleared only when the fragment goes away.
        viewModel.resetSecondFactor()
    }
}
