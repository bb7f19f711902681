/*
 * Hosts the refund flow: it reads a transaction id from its intent, gives it to the activity view
 * model and shows the refund bottom sheet. It finishes when that view model's dismiss event fires.
 */
package com.landeto.poskit.payment.presentation.refund

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.landeto.poskit.callback.CallbackManager
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.presentation.base.BasePaymentActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.UUID

internal class RefundTransactionActivity : BasePaymentActivity(), PoskitKoinComponent {
    private val viewModel by viewModel<RefundTransactionActivityViewModel>()
    override fun getPaymentRequestCode() = CallbackManager.RequestCode.REFUND_TRANSACTION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fired when the refund dialog is dismissed, so closing the dialog closes the activity.
        viewModel.dismiss.observe(this) { finish() }
    }

    override fun processIntent(savedInstanceState: Bundle?) {
        intent.getSerializableExtra(TRANSACTION_ID_KEY)?.let { extra ->
            val transactionId = extra as UUID
            viewModel.setTransactionId(transactionId)
            // After recreation the fragment manager restores the existing dialog, so showing it
            // again would create a duplicate.
            if (savedInstanceState == null) {
                val refundDialog = RefundBottomSheetDialog.newInstance(transactionId)
                refundDialog.show(supportFragmentManager, "RefundBottomSheetDialog")
            }
        }
    }

    companion object {
        const val TRANSACTION_ID_KEY = "TransactionId"
        fun createIntent(context: Context, transactionId: UUID) =
            Intent(context, RefundTransactionActivity::class.java).apply {
                putExtra(TRANSACTION_ID_KEY, transactionId)
                // Needed because the given context may not be an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }
}
