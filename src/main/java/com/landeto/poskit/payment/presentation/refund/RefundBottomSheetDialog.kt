/*
 * Shows the refund bottom sheet, where the user edits the amount to refund for one transaction.
 * The transaction id passed in through the arguments starts the refund in
 * RefundTransactionViewModel. The dialog then reacts to that view model's state, cancel and
 * total-amount streams. Success, failure and cancel are passed to
 * RefundTransactionActivityViewModel, which reports them to the host app's callback. Any dismissal
 * also tells that view model to close the hosting activity.
 */
package com.landeto.poskit.payment.presentation.refund

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.landeto.poskit.R
import com.landeto.poskit.common.ui.fragment.BottomSheetNavigationFragment
import com.landeto.poskit.databinding.DialogRefundTransactionBinding
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.presentation.receipt.ReceiptFragment
import com.landeto.poskit.payment.presentation.receipt.ReceiptViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.UUID

internal class RefundBottomSheetDialog : BottomSheetNavigationFragment<DialogRefundTransactionBinding>(), PoskitKoinComponent {
    override val layoutId = R.layout.dialog_refund_transaction
    /**
     * Obtained with sharedViewModel, so it is scoped to the hosting activity rather than to this
     * fragment.
     */
    private val viewModel by sharedViewModel<RefundTransactionViewModel>()

    /* Activity-scoped view model shared with RefundTransactionActivity.
    *  It forwards the refund result, error or cancellation to the host app's callback.
    */
    private val activityViewModel by sharedViewModel<RefundTransactionActivityViewModel>()

    /**
     * Last total received from viewModel.totalAmount; it stays 0 until the first emission and is
     * what setupInputField seeds the field with.
     */
    private var initialAmount =  0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // Only an argument under the key written by newInstance starts the refund; without it
        // nothing is initialized, and a non-UUID value fails the cast.
        arguments?.getSerializable("TransactionId")?.let { transactionId ->
            viewModel.initializeRefund(transactionId as UUID)
        }
        viewModel.state.observe(viewLifecycleOwner) { newState -> updateState(newState) }
        // Cancelling reports to the host first and then dismisses, and dismissAllowingStateLoss
        // lets this run even after the activity state was saved.
        viewModel.cancelRefund.observe(viewLifecycleOwner) {
            activityViewModel.onRefundCancel()
            dismissAllowingStateLoss()
        }
        // Each emission rebuilds the input manager, resets the field to the new total and reports
        // that total as the current refund amount.
        viewModel.totalAmount.observe(viewLifecycleOwner) { amount ->
            initialAmount = amount
            setupInputField()
            viewModel.onRefundAmountChanged(amount)
        }
    }

    private fun setupInputField() {
        // The cumulative amount is seeded before the formatted text is written, and the input
        // listener is attached only afterwards.
        val inputManger = viewModel.initInputManager(this, binding.refundAmount)
        inputManger.initializeCumulativeAmount(initialAmount)
        binding.refundAmount.setText(inputManger.formatAmount(initialAmount))
        inputManger.addInputListener(binding.refundAmount)
        // Moves the cursor to the end of the prefilled amount so typing continues from there.
        binding.refundAmount.text?.let { text -> binding.refundAmount.setSelection(text.length) }
        binding.refundAmount.requestFocus()
    }

    /**
     * Maps refund states to UI actions; states other than the three handled here need no reaction.
     */
    private fun updateState(state: RefundTransactionViewModel.State) {
        when (state) {
            is RefundTransactionViewModel.State.RefundSuccess -> {
                // Send callback data to the parent app
                activityViewModel.onRefundTransactionComplete(state.transaction)
                dismissAllowingStateLoss()
            }
            is RefundTransactionViewModel.State.RefundFailed -> {
                // Send error data to the parent app on callback
                activityViewModel.onRefundTransactionError(state.error)
            }
            is RefundTransactionViewModel.State.Receipt -> {
                postFragmentChangesAnimation()
                // Replaces the amount entry with the refund receipt, and it is not added to the
                // back stack, so back does not return to amount entry.
                startFragment(
                    containerId = R.id.refund_container,
                    fragmentClass = ReceiptFragment::class.java,
                    bundle = bundleOf(
                        "key-receipt-type" to ReceiptViewModel.ReceiptType.REFUNDED,
                        "key-transaction" to state.transaction
                    ),
                    addToBackStack = false
                )
            }
            else -> {
                // No action needed
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including success and cancel, so the hosting activity finishes
        // whenever this dialog closes.
        activityViewModel.onDialogDismiss()
    }

    companion object {
        /**
         * Stores the id under "TransactionId", the same key onViewCreated reads.
         */
        internal fun newInstance(transactionId: UUID) = RefundBottomSheetDialog().also { fragment ->
            fragment.arguments = Bundle().also { bundle ->
                bundle.putSerializable("TransactionId", transactionId)
            }
        }
    }
}
