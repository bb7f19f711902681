package com.landeto.poskit.payment.listeners

import com.landeto.poskit.callback.PosCallback
import com.landeto.poskit.models.PoskitError

/**
 * onError may receive a null error, so implementers must handle a missing cause.
 */
interface VerifyCardListener : PosCallback {
    /**
     * called on card is verified successfully
     */
    fun onSuccess()

    /**
     * called on card is verification is cancelled
     */
    fun onCancel()

    /**
     * called when there is an error
     *
     * @param error error
     */
    fun onError(error: PoskitError?)
}
