package com.landeto.poskit.payment.presentation.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.landeto.poskit.callback.CallbackManager

/**
 * Base Activity for all payment intent receivers.  This class just ensures that
 * the activity processes intent in the onCreate lifecycle method.
 *
 */
internal abstract class BasePaymentActivity : AppCompatActivity() {

    /**
     * Returns the request code from the payment
     *
     */
    abstract fun getPaymentRequestCode(): CallbackManager.RequestCode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate. Subclass code placed after their own super.onCreate call runs
        // after processIntent.
        processIntent(savedInstanceState)
    }

    /**
     * Processes the specific intent for the activity
     *
     */
    abstract fun processIntent(savedInstanceState: Bundle?)
}
