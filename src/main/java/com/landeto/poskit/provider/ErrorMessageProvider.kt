/*
 * Turns errors into user-facing strings from Android string resources, substituting the generic
 * unknown-error text whenever the message would be blank.
 */
package com.landeto.poskit.provider

import android.content.Context

import com.landeto.poskit.R
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.util.extensions.getDisplayErrorMessage

class ErrorMessageProvider(private val context: Context) {

    val bluetoothScanTimeout: String
        get() = context.getString(R.string.bluetooth_scan_timeout)

    fun getLocalizedMessage(poskitError: PoskitError): String {
        return poskitError.getDisplayErrorMessage(context).ifBlank {
            context.getString(R.string.unknown_error)
        }
    }

    /**
     * A null throwable, a null message or a blank one such as " " all give the unknown-error
     * string.
     */
    fun getLocalizedMessage(throwable: Throwable?): String {
        return throwable?.message.orEmpty().ifBlank {
            context.getString(R.string.unknown_error)
        }
    }

}
