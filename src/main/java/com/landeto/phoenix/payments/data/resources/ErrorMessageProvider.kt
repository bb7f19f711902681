/*
 * Declares how errors, whether throwables or failed results, become user-facing text.
 */
package com.landeto.phoenix.payments.data.resources

import com.landeto.gdkitx.GDResult

interface ErrorMessageProvider {
    fun getLocalizedMessage(throwable: Throwable) : String
    fun getLocalizedMessage(gdResult: GDResult.Failure) : String
}
