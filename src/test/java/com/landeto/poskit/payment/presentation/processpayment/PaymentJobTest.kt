package com.landeto.poskit.payment.presentation.processpayment

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import co.belvino.api.model.FundingSourceType
import co.belvino.api.model.Transaction
import co.belvino.api.model.TransactionAction
import co.belvino.api.model.TransactionStatus
import co.belvino.os.model.Payment
import com.landeto.poskit.awaitUntil
import com.landeto.poskit.connectReader
import com.landeto.poskit.initPoskit
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.payment.listeners.PaymentStatusListener
import com.landeto.poskit.startedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Android's plain Application: the manifest's MainApplication is still left out of the build.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentJobTest {

    /** J27: a card sale on the simulated reader is authorized, captured and reported to the caller. */
    @Test
    fun paysByCard() {
        val poskit = initPoskit()
        connectReader(poskit)
        var paid: Payment? = null
        poskit.paymentInterface().processPayment(Payment().apply { amount = 1234; currency = "USD"; action = TransactionAction.SALE }, object : PaymentStatusListener {
            override fun onResult(payment: Payment) { paid = payment }
            override fun onCancel(payment: Payment) {}
            override fun onError(payment: Payment?, error: PoskitError) {}
        })
        val activity = startedActivity(PaymentActivity::class.java)
        val vm = ViewModelProvider(activity).get(PaymentViewModel::class.java)
        vm.switchToServiceConnection()
        assertEquals(TransactionStatus.CAPTURED, handOverAndFinish(vm).status)
        assertTrue(awaitUntil { paid != null })
    }

    /** J28: a cash sale records the amount received and reports the payment. */
    @Test
    fun paysCash() {
        val poskit = initPoskit()
        var paid: Payment? = null
        poskit.paymentInterface().processPayment(Payment().apply { amount = 850; currency = "USD"; action = TransactionAction.SALE }, object : PaymentStatusListener {
            override fun onResult(payment: Payment) { paid = payment }
            override fun onCancel(payment: Payment) {}
            override fun onError(payment: Payment?, error: PoskitError) {}
        })
        val vm = ViewModelProvider(startedActivity(PaymentActivity::class.java)).get(PaymentViewModel::class.java)
        vm.switchToCashEntry()
        vm.setCashAmountReceived(1000)
        vm.processCash()
        assertEquals(FundingSourceType.CASH, handOverAndFinish(vm).fundingSource.type)
        assertTrue(awaitUntil { paid != null })
    }

    /** The seller hands over to the customer, then taps Done on the receipt screen. */
    private fun handOverAndFinish(vm: PaymentViewModel): Transaction {
        assertTrue(awaitUntil { vm.state.value == PaymentViewModel.ScreenState.CustomerHandover })
        vm.proceedToAdjustments()
        assertTrue(awaitUntil { vm.state.value is PaymentViewModel.ScreenState.Receipt })
        val receipt = vm.state.value as PaymentViewModel.ScreenState.Receipt
        vm.done()
        return receipt.transaction
    }
}
