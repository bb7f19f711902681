/*
 * Shows the sign-in step where the user chooses how to receive a verification code, using a
 * SignInViewModel shared through the hosting activity. onViewCreated subscribes to the view
 * model's LiveData: the contact method list is drawn into an AccountVerificationView, and true
 * values open the code screen, show an error dialog or pop the back stack. Rendering records which
 * shown item belongs to each method name, and the continue callback compares the tapped item with
 * those records to report the choice. Verification state is reset only when the fragment itself is
 * destroyed.
 */
package com.landeto.polaris.ui.screens.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.landeto.maui.components.verification.AccountVerificationMethod
import com.landeto.maui.components.verification.AccountVerificationView
import com.landeto.polaris.R
import com.landeto.polaris.domain.auth.models.ContactMethod
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class VerificationMethodFragment : Fragment() {

    private val signInViewModel: SignInViewModel by sharedViewModel()

    /**
     * These start as BlankVerificationMethod and change only when renderVerificationMethods meets
     * the matching method name; a field whose method never appeared keeps its earlier value.
     */
    internal var verificationMethodEmail = BlankVerificationMethod
    internal var verificationMethodWorkSms = BlankVerificationMethod
    internal var verificationMethodMobileSms = BlankVerificationMethod

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.verification_method_fragment, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Back is routed through the view model instead of popping here; the pop happens
                // when navigateBack emits true in onViewCreated.
                signInViewModel.clickBack(SignInViewModel.Screen.VerificationMethod)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Placed in onDestroy rather than onDestroyView, so the state survives while this fragment
        // sits on the back stack under the code screen with its view torn down.
        signInViewModel.verification.resetVerification()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        signInViewModel.verificationImpression()
        // Observers are tied to viewLifecycleOwner, so they detach with the view and attach again
        // on the next onViewCreated.
        signInViewModel.verification.verificationContactMethods.observe(viewLifecycleOwner, { contactMethods ->
            renderVerificationMethods(contactMethods)
        })
        signInViewModel.verification.navigateVerificationCodeScreen.observe(viewLifecycleOwner, { navigate ->
            if (navigate) {
                navigateToVerificationCodeFragment()
            }
        })
        signInViewModel.verification.unableToSendVerificationCodeError.observe(viewLifecycleOwner, { hasError ->
            if (hasError) {
                showErrorDialog()
            }
        })
        signInViewModel.navigateBack.observe(viewLifecycleOwner, { navigateBack ->
            if (navigateBack) {
                requireActivity().supportFragmentManager.popBackStack()
            }
        })

        val accountVerificationView = requireView().findViewById<AccountVerificationView>(R.id.accountVerificationView)
        // The tapped item is checked with == against email, then mobile SMS, then work SMS, and
        // only the first match is reported; both SMS choices call continueSmsTap.
        accountVerificationView.setOnContinueTapped { tappedMethod ->
            if (tappedMethod == verificationMethodEmail) {
                signInViewModel.verification.verifyMethodSelected(ContactMethod(CONTACT_METHOD_EMAIL, tappedMethod.contactHint))
                signInViewModel.continueEmailTap()
            } else if (tappedMethod == verificationMethodMobileSms) {
                signInViewModel.verification.verifyMethodSelected(ContactMethod(CONTACT_METHOD_MOBILE_SMS, tappedMethod.contactHint))
                signInViewModel.continueSmsTap()
            } else if (tappedMethod == verificationMethodWorkSms) {
                signInViewModel.verification.verifyMethodSelected(ContactMethod(CONTACT_METHOD_WORK_SMS, tappedMethod.contactHint))
                signInViewModel.continueSmsTap()
            }
        }
    }

    private fun renderVerificationMethods(contactMethods: List<ContactMethod>) {
        val accountVerificationView = requireView().findViewById<AccountVerificationView>(R.id.accountVerificationView)
        // Names outside the three constants map to null and are dropped, so a list of email, fax
        // and work_sms shows two items. Each kept method also stores its displayed item in the
        // matching field.
        val methods = contactMethods.mapNotNull { method: ContactMethod ->
            when (method.name) {
                CONTACT_METHOD_EMAIL -> {
                    val accountVerificationMethod =
                        AccountVerificationMethod(requireContext().getString(R.string.contact_method_email), method.contactHint)
                    verificationMethodEmail = accountVerificationMethod
                    accountVerificationMethod
                }
                CONTACT_METHOD_MOBILE_SMS -> {
                    val accountVerificationMethod =
                        AccountVerificationMethod(requireContext().getString(R.string.contact_method_mobile_sms), method.contactHint)
                    verificationMethodMobileSms = accountVerificationMethod
                    accountVerificationMethod
                }
                CONTACT_METHOD_WORK_SMS -> {
                    val accountVerificationMethod =
                        AccountVerificationMethod(requireContext().getString(R.string.contact_method_work_sms), method.contactHint)
                    verificationMethodWorkSms = accountVerificationMethod
                    accountVerificationMethod
                }
                else -> null
            }
        }
        // The view receives only the filtered list, in the same order as the incoming contact
        // methods.
        accountVerificationView.setAccountVerificationMethods(methods)
    }

    private fun navigateToVerificationCodeFragment() {
        // The code screen replaces this one in main_content and the transaction goes on the back
        // stack, so back returns to this fragment.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.main_content, VerificationCodeFragment())
            .addToBackStack(VerificationCodeFragment::class.simpleName)
            .commit()
    }

    private fun showErrorDialog() {
        // Built on the activity, so it shows each time unableToSendVerificationCodeError emits
        // true; OK only dismisses it.
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.signin_unhandled_error_title)
            .setMessage(R.string.signin_unhandled_error_message)
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
            }.create().show()
    }

    companion object {
        /**
         * These strings are matched against ContactMethod.name both when rendering and when
         * reporting a choice, so they must equal the names the view model supplies.
         */
        const val CONTACT_METHOD_EMAIL = "email"
        const val CONTACT_METHOD_WORK_SMS = "work_sms"
        const val CONTACT_METHOD_MOBILE_SMS = "mobile_sms"

        val BlankVerificationMethod = AccountVerificationMethod("", "")
    }
}
