/*
 * Holds one payout row: a fixed title plus a formatted amount and a count, exposed as read-only
 * LiveData that the layout observes.
 */
package com.landeto.phoenix.payments.ui.screens.payout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

class PayoutDetailsItemBinder(
    val title: String = ""
) {
    private val _amount = MutableLiveData("")
    val amount: LiveData<String> = _amount

    private val _count = MutableLiveData(0)
    val count: LiveData<Int> = _count

    /**
     * A count of 4 gives true and the default 0 gives false, so the counter is shown only for
     * positive counts.
     */
    val showCounter: LiveData<Boolean> = count.map { it > 0 }

    fun setAmount(amountFormatted: String) {
        _amount.value = amountFormatted
    }

    fun setCount(count: Int) {
        _count.value = count
    }
}
