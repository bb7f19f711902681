/*
 * Maps errors to display text, falling back to the generic unknown-error string resource.
 */
package com.landeto.phoenix.payments.data.resources

import android.content.Context

import com.fentarex.phoenix.payments.R
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.DefaultLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger

class ErrorMessageProviderImpl(private val context: Context, private val logger: Logger) : ErrorMessageProvider {

    override fun getLocalizedMessage(throwable: Throwable): String {
        // Logs on every call; when the message is null, the throwable's toString() is logged
        // instead.
        logger.log(DefaultLogMessage(LogLevel.ERROR, throwable.message ?: throwable.toString()))
        // A null, empty or whitespace-only message yields the fallback string.
        return throwable.message.takeIf { !it.isNullOrBlank() } ?: context.getString(R.string.unknown_error)
    }

    override fun getLocalizedMessage(gdResult: GDResult.Failure): String {
        // Non-Throwable errors skip logging and get the fallback directly.
        return if (gdResult.error is Throwable)
            getLocalizedMessage(gdResult.error)
        else
            context.getString(R.string.unknown_error)
    }
}
