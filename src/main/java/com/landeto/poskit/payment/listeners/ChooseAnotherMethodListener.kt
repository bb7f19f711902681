/*
 * Declares a PosCallback with one hook, chooseAnotherMethod, which takes no arguments.
 */
package com.landeto.poskit.payment.listeners

import com.landeto.poskit.callback.PosCallback

interface ChooseAnotherMethodListener : PosCallback {
    fun chooseAnotherMethod()
}
