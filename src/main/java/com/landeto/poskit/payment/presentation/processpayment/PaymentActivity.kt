/*
 * Hosts a payment flow that can be started from a non-activity context. createIntent packs the
 * action and payment into extras. The processIntent override copies them into
 * PaymentActivityViewModel and opens the payment bottom sheet. The activity finishes when the view
 * model's dismiss event fires.
 */
package com.landeto.poskit.payment.presentation.processpayment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import co.belvino.os.model.Payment
import com.landeto.poskit.callback.CallbackManager
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.payments.enums.PaymentAction
import com.landeto.poskit.payment.presentation.base.BasePaymentActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PaymentActivity(): BasePaymentActivity(), PoskitKoinComponent {

    private val viewModel: PaymentActivityViewModel by viewModel()

    companion object {
        const val PAYMENT_ACTION_KEY = "PaymentAction"
        const val PAYMENT_KEY = "Payment"

        fun createIntent(
            context: Context,
            paymentAction: PaymentAction,
            payment: Payment
        ): Intent {
            val intent = Intent(context, PaymentActivity::class.java)
            intent.putExtra(PAYMENT_ACTION_KEY, paymentAction)
            intent.putExtra(PAYMENT_KEY, payment)
            // NEW_TASK lets the intent be started from a Context that is not an activity, such as
            // the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            return intent
        }
    }

    override fun getPaymentRequestCode(): CallbackManager.RequestCode {
        return CallbackManager.RequestCode.PROCESS_PAYMENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // dismiss is emitted by onDialogDismiss in the view model, so closing the dialog also
        // closes this activity.
        viewModel.dismiss.observe(this, Observer {
            finish()
        })
    }

    override fun processIntent(savedInstanceState: Bundle?) {
        // Without this extra, paymentAction keeps its default NULL, and every result callback in
        // the view model then does nothing.
        intent.extras?.let { extras ->
            if (extras.get(PAYMENT_ACTION_KEY) != null) {
                viewModel.paymentAction = extras.get(PAYMENT_ACTION_KEY) as PaymentAction
            }
        }


        val payment: Payment? = intent.getParcelableExtra(PAYMENT_KEY)
        // A missing payment leaves the view model unset and shows no sheet.
        payment?.let {
            viewModel.setPayment(it)
            // After recreation the fragment manager restores the existing dialog, so showing it
            // again would stack a second copy.
            if (savedInstanceState == null) {
                PaymentBottomSheetDialog.newInstance(it)
                    .show(supportFragmentManager, "PaymentBottomSheetDialog")
            }

        }

    }

}
