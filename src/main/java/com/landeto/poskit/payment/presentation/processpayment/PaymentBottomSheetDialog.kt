/*
 * Runs a payment flow inside a bottom sheet by watching PaymentViewModel's screen state and
 * swapping one child fragment per state into payment_container. Outcomes go to the activity-level
 * PaymentActivityViewModel: cancel, completion, authorization errors and any dismissal. Callers
 * build the sheet through newInstance, which stores the Payment in the arguments. onViewCreated
 * registers the observers first and then hands that Payment to the view model.
 */
package com.landeto.poskit.payment.presentation.processpayment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import co.belvino.os.model.Payment
import com.landeto.poskit.R
import com.landeto.poskit.common.ui.fragment.BottomSheetNavigationFragment
import com.landeto.poskit.databinding.DialogPaymentBinding
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.presentation.cardaction.PaymentCardActionFragment
import com.landeto.poskit.payment.presentation.cash.CashTransactionFragment
import com.landeto.poskit.payment.presentation.collecttipandsignature.CollectTipAndSignatureFragment
import com.landeto.poskit.payment.presentation.manualentry.ManualCardEntryFragment
import com.landeto.poskit.payment.presentation.partialapproval.PaymentPartialApprovalFragment
import com.landeto.poskit.payment.presentation.qrcodegenerator.QRCodeGeneratorFragment
import com.landeto.poskit.payment.presentation.receipt.ReceiptFragment
import com.landeto.poskit.payment.presentation.receipt.ReceiptViewModel
import com.landeto.poskit.payment.presentation.selectmethod.PaymentSelectMethodFragment
import com.landeto.poskit.payment.presentation.sellercustomerfacing.SellerCustomerFacingFragment
import com.landeto.poskit.payment.presentation.serivceconnection.PaymentServiceConnectionFragment
import com.landeto.poskit.payment.presentation.steps.AppSelectionFragment
import com.landeto.poskit.payment.presentation.steps.CustomMessageFragment
import com.landeto.poskit.payment.presentation.steps.PaymentAuthorizationFailedFragment
import com.landeto.poskit.payment.presentation.steps.PaymentAuthorizedFragment
import com.landeto.poskit.payment.presentation.steps.PaymentProcessingFragment
import com.landeto.poskit.payment.presentation.steps.PinEntryInstructionFragment
import com.landeto.poskit.payment.presentation.steps.RemoveCardFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PaymentBottomSheetDialog : BottomSheetNavigationFragment<DialogPaymentBinding>(), PoskitKoinComponent {

    /**
     * Both view models come from Koin's sharedViewModel, so they are scoped to the hosting
     * activity rather than to this sheet.
     */
    private val viewModel: PaymentViewModel by sharedViewModel()
    private val activityViewModel: PaymentActivityViewModel by sharedViewModel()

    override val layoutId: Int = R.layout.dialog_payment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // A dismiss event is reported as a cancel and a done event as a completion, each before
        // the sheet closes; dismissAllowingStateLoss lets this happen even after the fragment's
        // state was saved.
        viewModel.dismiss.observe(viewLifecycleOwner) {
            activityViewModel.onPaymentCancel()
            dismissAllowingStateLoss()
        }
        viewModel.done.observe(viewLifecycleOwner) {
            activityViewModel.onPaymentComplete()
            dismissAllowingStateLoss()
        }
        // Whether back or an outside tap can close the sheet is decided by the view model, so
        // individual steps can lock the sheet open.
        viewModel.isCancelable.observe(viewLifecycleOwner) { isCancelable = it }
        viewModel.state.observe(viewLifecycleOwner) { renderState(it) }
        // If the argument is missing, viewModel.payment is left unchanged.
        arguments?.getParcelable<Payment>(ARG_PAYMENT)?.let { payment ->
            viewModel.payment = payment
        }
    }

    /**
     * dest is an exhaustive when with no else, so each new ScreenState needs a branch here or the
     * code will not compile.
     */
    private fun renderState(state: PaymentViewModel.ScreenState) {
        // Dim the content behind the sheet for every payment step
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val dest = when (state) {
            PaymentViewModel.ScreenState.SelectPaymentMethod -> PaymentSelectMethodFragment::class.java
            is PaymentViewModel.ScreenState.AuthorizationFailed -> {
                // LiveData replays its latest value to a new observer, so a recreated view that
                // receives AuthorizationFailed again will report the same error again.
                activityViewModel.onPaymentError(state.error)
                PaymentAuthorizationFailedFragment::class.java
            }
            PaymentViewModel.ScreenState.Authorized -> PaymentAuthorizedFragment::class.java
            PaymentViewModel.ScreenState.CardAction -> PaymentCardActionFragment::class.java
            PaymentViewModel.ScreenState.CashTransaction -> CashTransactionFragment::class.java
            PaymentViewModel.ScreenState.ManualEntry -> ManualCardEntryFragment::class.java
            PaymentViewModel.ScreenState.Processing -> PaymentProcessingFragment::class.java
            // Checkout and RemoveCard both show the remove-card screen.
            PaymentViewModel.ScreenState.Checkout, PaymentViewModel.ScreenState.RemoveCard ->
                RemoveCardFragment::class.java
            PaymentViewModel.ScreenState.SignatureAndTip -> CollectTipAndSignatureFragment::class.java
            PaymentViewModel.ScreenState.ServiceConnection -> PaymentServiceConnectionFragment::class.java
            PaymentViewModel.ScreenState.PartialApproval -> PaymentPartialApprovalFragment::class.java
            PaymentViewModel.ScreenState.PinEntry -> PinEntryInstructionFragment::class.java
            PaymentViewModel.ScreenState.CustomMessage -> CustomMessageFragment::class.java
            is PaymentViewModel.ScreenState.AppSelection -> AppSelectionFragment::class.java
            PaymentViewModel.ScreenState.CustomerHandover -> SellerCustomerFacingFragment::class.java
            PaymentViewModel.ScreenState.QRCodeGenerator -> QRCodeGeneratorFragment::class.java
            is PaymentViewModel.ScreenState.Receipt -> {
                // The receipt is shown without dimming the content behind the sheet
                dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                ReceiptFragment::class.java
            }
        }

        // Only Receipt passes arguments: receipt type DEFAULT and the state's transaction, under
        // string keys that must match those the receipt screen looks up. Every other step gets
        // Bundle.EMPTY.
        val args = when (state) {
            is PaymentViewModel.ScreenState.Receipt ->
                bundleOf(
                    "key-receipt-type" to ReceiptViewModel.ReceiptType.DEFAULT,
                    "key-transaction" to state.transaction
                )
            else -> Bundle.EMPTY
        }

        // The animation is set up before the transaction. Each state's addToBackStack decides
        // whether back returns to the previous step or the step replaces it.
        postFragmentChangesAnimation()
        startFragment(containerId = R.id.payment_container, fragmentClass = dest, bundle = args, addToBackStack = state.addToBackStack)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs for every way the sheet closes, so after a dismiss or done event the activity
        // receives onPaymentCancel or onPaymentComplete followed by onDialogDismiss.
        activityViewModel.onDialogDismiss()
    }

    companion object {

        /**
         * Shared key between newInstance, which writes the Payment, and onViewCreated, which reads
         * it.
         */
        private const val ARG_PAYMENT = "Payment"

        /**
         * Keeping the Payment in the arguments lets it survive fragment recreation, which a
         * constructor parameter would not.
         */
        internal fun newInstance(payment: Payment): PaymentBottomSheetDialog =
            PaymentBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PAYMENT, payment)
                }
            }
    }
}
