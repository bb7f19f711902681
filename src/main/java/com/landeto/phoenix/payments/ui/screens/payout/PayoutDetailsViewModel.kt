/*
 * Holds the state of the payout details screen: header title, total amount, initiation date and
 * five row binders whose titles come from string resources. The init block fills all of them with
 * fixed values. Close and error events are buffered shared flows exposed to the fragment as
 * LiveData.
 */
package com.landeto.phoenix.payments.ui.screens.payout

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.fentarex.phoenix.payments.R
import kotlinx.coroutines.flow.MutableSharedFlow

class PayoutDetailsViewModel(
    resources: Resources
) : ViewModel() {

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    private val _totalAmount = MutableLiveData<String>()
    val totalAmount: LiveData<String> = _totalAmount

    private val _initiatedDate = MutableLiveData<String>()
    val initiatedDate: LiveData<String> = _initiatedDate

    val salesBinder = PayoutDetailsItemBinder(resources.getString(R.string.payout_sales))
    val refundsBinder = PayoutDetailsItemBinder(resources.getString(R.string.payout_refunds))
    val chargebacksBinder = PayoutDetailsItemBinder(resources.getString(R.string.payout_chargebacks))
    val feesBinder = PayoutDetailsItemBinder(resources.getString(R.string.payout_fees))
    val totalBinder = PayoutDetailsItemBinder(resources.getString(R.string.payout_total))

    /**
     * With no replay and one extra slot, tryEmit never suspends; a value emitted while nothing
     * collects is dropped rather than kept for later.
     */
    private val _error = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /**
     * asLiveData collects the flow only while the LiveData has an active observer.
     */
    val error: LiveData<String>
        get() = _error.asLiveData()

    private val _closeScreen = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val closeScreen: LiveData<Unit>
        get() = _closeScreen.asLiveData()

    /**
     * Only sales gets a count; the other rows keep count 0, so their counters stay hidden.
     */
    init {
        _title.value = "BofA ****6789"
        _totalAmount.value = "$1,285.60"
        _initiatedDate.value = "Transfer initiated on April 5, 2021"
        salesBinder.setAmount("$12.12")
        salesBinder.setCount(4)
        refundsBinder.setAmount("$9.99")
        chargebacksBinder.setAmount("$0.0")
        feesBinder.setAmount("$6.5")
        totalBinder.setAmount("$1,285.60")
    }

    /**
     * tryEmit is non-suspending, so this can be called from an ordinary click handler without a
     * coroutine.
     */
    fun onBackPressed() {
        _closeScreen.tryEmit(Unit)
    }
}
