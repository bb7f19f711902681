/*
 * Shows the capture sheet and starts the capture for the UUID passed in its arguments. It shares
 * CaptureTransactionViewModel and CaptureTransactionActivityViewModel with the host activity
 * through sharedViewModel. On success it forwards the transaction to the activity and dismisses. A
 * failure is reported to the activity once. A cancel event dismisses the sheet and reports the
 * cancel. Any dismissal tells the activity to finish.
 */
package com.landeto.poskit.payment.presentation.capture

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.landeto.poskit.R
import com.landeto.poskit.common.ui.fragment.BottomSheetNavigationFragment
import com.landeto.poskit.databinding.DialogCaptureTransactionBinding
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.presentation.capture.CaptureTransactionActivity.Companion.TRANSACTION_ID_KEY
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class CaptureBottomSheetDialog :
    BottomSheetNavigationFragment<DialogCaptureTransactionBinding>(),
    PoskitKoinComponent {

    override val layoutId: Int = R.layout.dialog_capture_transaction

    private val viewModel: CaptureTransactionViewModel by sharedViewModel()

    private val activityViewModel: CaptureTransactionActivityViewModel by sharedViewModel()

    /**
     * Holds the failure state already sent to the activity. It is compared by identity, so when
     * LiveData replays the same state object to a new observer it is not reported again, while a
     * new failure object still is.
     */
    private var reportedFailure: CaptureTransactionViewModel.State? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // A saved true flag means the current failure was already reported before recreation.
        // Restoring it here stops the replayed state from triggering a second
        // onCaptureTransactionError.
        if (savedInstanceState?.getBoolean(FAILURE_REPORTED_KEY) == true) {
            reportedFailure = viewModel.state.value as? CaptureTransactionViewModel.State.CaptureFailed
        }

        arguments?.getSerializable(TRANSACTION_ID_KEY)?.let {
            viewModel.initializeCapture(it as UUID)
        }

        viewModel.state.observe(viewLifecycleOwner, this::updateState)

        viewModel.cancelCapture.observe(viewLifecycleOwner) {
            dismiss()
            activityViewModel.onCaptureCancel()
        }
    }

    private fun updateState(state: CaptureTransactionViewModel.State) {
        if (state is CaptureTransactionViewModel.State.CaptureSuccess) {
            activityViewModel.onCaptureTransactionComplete(state.transaction)
            dismissAllowingStateLoss()
        } else if (state is CaptureTransactionViewModel.State.CaptureFailed && state !== reportedFailure) {
            reportedFailure = state
            activityViewModel.onCaptureTransactionError(state.error)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The flag is true only while the reported failure is still the current state. If the
        // state has moved on, there is nothing to suppress after restore.
        outState.putBoolean(
            FAILURE_REPORTED_KEY,
            reportedFailure != null && reportedFailure === viewModel.state.value
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activityViewModel.onDialogDismiss()
    }

    companion object {
        private const val FAILURE_REPORTED_KEY = "capture_failure_reported"

        internal fun newInstance(transactionId: UUID) =
            CaptureBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(TRANSACTION_ID_KEY, transactionId)
                }
            }
    }
}
