/*
 * Bottom sheet that runs the void of one transaction and passes its outcome to the host activity.
 * It reads the transaction id from its arguments and starts the void on the activity-scoped
 * VoidTransactionViewModel. It then reacts to that view model's states: success and failure go to
 * VoidTransactionActivityViewModel, and the receipt state swaps a ReceiptFragment into the sheet.
 * Every dismissal notifies the activity view model, which then makes the activity finish.
 */
package com.landeto.poskit.payment.presentation.voidtransaction

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.landeto.poskit.R
import com.landeto.poskit.common.ui.fragment.BottomSheetNavigationFragment
import com.landeto.poskit.databinding.DialogVoidTransactionBinding
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.presentation.receipt.ReceiptFragment
import com.landeto.poskit.payment.presentation.receipt.ReceiptViewModel
import com.landeto.poskit.payment.presentation.voidtransaction.VoidTransactionActivity.Companion.TRANSACTION_ID_KEY
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.UUID

internal class VoidBottomSheetDialog :
    BottomSheetNavigationFragment<DialogVoidTransactionBinding>(),
    PoskitKoinComponent {
    override val layoutId: Int = R.layout.dialog_void_transaction
    /**
     * Both view models are scoped to the host activity, so this sheet and the activity share the
     * same VoidTransactionActivityViewModel instance.
     */
    private val viewModel: VoidTransactionViewModel by sharedViewModel()
    private val activityViewModel: VoidTransactionActivityViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        arguments?.let { args ->
            args.getSerializable(TRANSACTION_ID_KEY)?.let { transactionId ->
                viewModel.initializeVoid(transactionId as UUID)
            }
        }

        viewModel.state.observe(viewLifecycleOwner) {
            updateState(it)
        }

        // Cancel is reported before the sheet is dismissed. The dismissal then reaches onDismiss
        // and closes the activity.
        viewModel.cancelVoid.observe(viewLifecycleOwner) {
            activityViewModel.onCancelVoid()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Runs for every dismissal, whether it follows success, cancel or the user closing the sheet,
     * so the activity always finishes with the sheet.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activityViewModel.onDialogDismiss()
    }

    private fun updateState(state: VoidTransactionViewModel.State) {
        when (state) {
            is VoidTransactionViewModel.State.VoidSuccess -> {
                activityViewModel.onVoidTransactionComplete(state.transaction)
                // Success is reported first and the sheet is dismissed after. Through onDismiss,
                // that dismissal finishes the activity.
                dismissAllowingStateLoss()
            }
            is VoidTransactionViewModel.State.VoidFailed -> {
                // A failure is reported, but the sheet stays open.
                activityViewModel.onVoidTransactionError(state.error)
            }
            is VoidTransactionViewModel.State.Receipt -> {
                // Transaction voided, show receipt screen
                postFragmentChangesAnimation()
                // The receipt is not added to the back stack, so pressing back does not return to
                // the void view.
                startFragment(
                    containerId = R.id.void_container,
                    fragmentClass = ReceiptFragment::class.java,
                    bundle = bundleOf(
                        "key-receipt-type" to ReceiptViewModel.ReceiptType.VOIDED,
                        "key-transaction" to state.transaction
                    ),
                    addToBackStack = false
                )
            }
            else -> Unit
        }
    }

    companion object {
        /**
         * The id is stored in the arguments so that it is still there when the fragment is
         * recreated.
         */
        internal fun newInstance(transactionId: UUID) = VoidBottomSheetDialog().also {
            it.arguments = bundleOf(TRANSACTION_ID_KEY to transactionId)
        }
    }
}
