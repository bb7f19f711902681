/*
 * Hosts the capture flow. It reads the transaction UUID from the launch intent, gives it to its
 * ViewModel and shows CaptureBottomSheetDialog. It finishes when the ViewModel's dismiss event
 * fires. The base class calls processIntent from its own onCreate, which runs before this class
 * registers the dismiss observer.
 */
package com.landeto.poskit.payment.presentation.capture

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.landeto.poskit.callback.CallbackManager
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.presentation.base.BasePaymentActivity
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CaptureTransactionActivity : BasePaymentActivity(), PoskitKoinComponent {

    private val viewModel: CaptureTransactionActivityViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.dismiss.observe(this) { finish() }
    }

    override fun processIntent(savedInstanceState: Bundle?) {
        intent.getSerializableExtra(TRANSACTION_ID_KEY)?.let {
            // The id is set before the dialog can report anything, because the ViewModel's error
            // and cancel callbacks read it.
            viewModel.setTransactionId(it as UUID)
            // On recreation the fragment manager restores the dialog itself
            if (savedInstanceState == null) {
                CaptureBottomSheetDialog
                    .newInstance(it)
                    .show(supportFragmentManager, "CaptureBottomSheetDialog")
            }
        }
    }

    override fun getPaymentRequestCode(): CallbackManager.RequestCode =
        CallbackManager.RequestCode.CAPTURE_TRANSACTION

    companion object {
        const val TRANSACTION_ID_KEY = "TransactionId"

        fun createIntent(context: Context, transactionId: UUID): Intent =
            Intent(context, CaptureTransactionActivity::class.java).apply {
                putExtra(TRANSACTION_ID_KEY, transactionId)
                // FLAG_ACTIVITY_NEW_TASK lets createIntent be started from a Context that is not
                // an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
    }
}
