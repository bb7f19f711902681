/*
 * Host activity for a void. It takes the transaction id from its launch intent, stores it in
 * VoidTransactionActivityViewModel and shows VoidBottomSheetDialog. It finishes once the view
 * model signals that the sheet was dismissed, and the outcome itself is reported through the
 * VOID_TRANSACTION callback.
 */
package com.landeto.poskit.payment.presentation.voidtransaction

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.landeto.poskit.callback.CallbackManager
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.presentation.base.BasePaymentActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.UUID

internal class VoidTransactionActivity : BasePaymentActivity(),
    PoskitKoinComponent {

    override fun getPaymentRequestCode() = CallbackManager.RequestCode.VOID_TRANSACTION
    private val viewModel by viewModel<VoidTransactionActivityViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.dismiss.observe(this) {
            finish()
        }
    }

    override fun processIntent(savedInstanceState: Bundle?) {
        intent.getSerializableExtra(TRANSACTION_ID_KEY)?.let {
            // The id is stored before the check below, so the view model's error and cancel
            // callbacks can read it.
            viewModel.transactionId = it as UUID
            // On recreation the fragment manager restores the sheet itself, so the sheet is shown
            // only on first creation.
            if (savedInstanceState == null) {
                VoidBottomSheetDialog.newInstance(it)
                    .show(supportFragmentManager, "VoidBottomSheetDialog")
            }
        }
    }

    companion object {
        /**
         * The same key names both the intent extra and the sheet's argument.
         */
        const val TRANSACTION_ID_KEY = "TransactionId"
        internal fun createIntent(context: Context, transactionId: UUID): Intent {
            return Intent(context, VoidTransactionActivity::class.java).apply {
                putExtra(TRANSACTION_ID_KEY, transactionId)
                // NEW_TASK lets callers start this activity from a context that is not an
                // activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }
}
