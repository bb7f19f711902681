/*
 * Builds the request that opens a web-based card entry page: a URL whose query parameters describe
 * the payment, and an HTTP header map holding the auth token and locale. buildWebViewQuery starts
 * from the environment's vtAddress. It appends the amounts, the action, the merchant ids and the
 * two ids fixed at construction, so one repo instance always reports the same transaction and
 * request id. addHeaders does not depend on the query and can be called in any order.
 */
package com.landeto.poskit.payment.presentation.manualentry

import android.net.Uri

import co.belvino.os.model.Payment

import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.payment.utils.TimeBasedUUIDGenerator
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.provider.EnvironmentProvider
import com.landeto.poskit.util.NonCompliantLogMessage
import com.landeto.poskit.util.extensions.getSourceApp

internal class ManualCardEntryRepo(
    private val logger: Logger,
    private val activeBusinessProvider: ActiveBusinessProvider
) {

    /**
     * Generated once per repo instance. The same value goes into the query and is returned to the
     * page through the view model's bridge, so the page and the app agree on it.
     */
    val transactionId = TimeBasedUUIDGenerator().generateId()
    val requestId = TimeBasedUUIDGenerator().generateId()

    fun buildWebViewQuery(payment: Payment, isDarkModeEnabled: Boolean): String {
        val builder = Uri.parse(
            EnvironmentProvider.defaultEnvironment.vtAddress
        ).buildUpon()

        val amount = payment.amount
        val tipAmount = payment.tipAmount

        builder.appendQueryParameter("amount", amount.toString())
        builder.appendQueryParameter("tip", tipAmount.toString())

        // Verify-only is checked first, so it takes precedence over auth-only, and a plain sale
        // adds no action parameter at all. Example: an auth-only payment yields
        // authOnly=true&action=AUTH_ONLY, while a non-referenced credit yields only action=REFUND.
        if (payment.isVerifyOnly()) {
            builder.appendQueryParameter("authOnly", "true")
            builder.appendQueryParameter("action", "VERIFY")
        } else {
            if (payment.isAuthzOnly()) {
                builder.appendQueryParameter("authOnly", "true")
                builder.appendQueryParameter("action", "AUTH_ONLY")
            } else {
                if (payment.isNonReferencedCredit()) builder.appendQueryParameter(
                    "action",
                    "REFUND"
                )
            }
        }

        builder.appendQueryParameter("reasonProgram", "PURCHASE")
        builder.appendQueryParameter("purchaseAction", "SALE")
        builder.appendQueryParameter("fullscreen", "true")
        builder.appendQueryParameter("ios", "true")
        builder.appendQueryParameter("paymentFragment", "true")

        val mid = payment.mid
        val tid = payment.tid

        // A null merchant or terminal id is left out of the query rather than sent as an empty
        // value.
        if (mid != null) {
            builder.appendQueryParameter("mid", mid)
        }
        if (tid != null) {
            builder.appendQueryParameter("tid", tid)
        }
        // The query builder encodes the notes and order id itself.
        if (payment.notes != null) {
            builder.appendQueryParameter("notes", payment.notes)
        }
        if (payment.orderId != null) {
            builder.appendQueryParameter("orderId", payment.orderId)
        }
        logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "buildWebViewQuery: callerPackageName = ${payment.callerPackageName}"))
        builder.appendQueryParameter("sourceApp", payment.getSourceApp())

        builder.appendQueryParameter("deviceId", activeBusinessProvider.getDeviceId())
        builder.appendQueryParameter("transactionId", transactionId.toString())
        builder.appendQueryParameter("requestId", requestId.toString())
        if (isDarkModeEnabled) builder.appendQueryParameter("enableDarkMode", "true")

        return builder.build().toString()
    }

    /**
     * Puts the token in unchanged as the Authorization value and uses the business's locale
     * country as Accept-Language. A new map is returned on each call.
     */
    fun addHeaders(token: String): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Authorization"] = token
        val userLocale = activeBusinessProvider.getPaymentSettings().localeCountry
        headers["Accept-Language"] = userLocale
        return headers
    }
}
