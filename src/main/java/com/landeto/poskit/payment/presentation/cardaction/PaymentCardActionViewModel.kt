/*
 * Raises a timeout flag on the main thread two minutes after creation, and clearing the view model
 * cancels it.
 */
package com.landeto.poskit.payment.presentation.cardaction

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

private const val TWO_MINUTES = 120_000L

internal class PaymentCardActionViewModel : ViewModel() {

    private val _cardActionTimeOut = MutableLiveData(false)

    val cardActionTimeOut: LiveData<Boolean> = _cardActionTimeOut

    private val handler = Handler(Looper.getMainLooper())

    init {
        handler.postDelayed(
            {
                _cardActionTimeOut.value = true
            },
            TWO_MINUTES
        )
    }

    override fun onCleared() {
        // Null removes every pending callback, so a cleared view model never posts the flag.
        handler.removeCallbacksAndMessages(null)
        super.onCleared()
    }
}
