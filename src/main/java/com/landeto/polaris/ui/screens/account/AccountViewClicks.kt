/*
 * Builds, once at construction, a fixed set of click descriptors for the account rows. Each one
 * pairs a metrics label with a browser instruction. An Authed instruction names an external web
 * app route, and an Unauthed one carries a plain url. The constructor arguments are not kept as
 * properties. They are read only while the properties initialize, so later changes to them do not
 * reach these values.
 */
package com.landeto.polaris.ui.screens.account

import androidx.lifecycle.MutableLiveData

import com.landeto.gdkitx.token.ExternalWebAppRoute
import com.landeto.polaris.helpers.BrowserSessionCoordinator
import com.landeto.polaris.models.AppConfigModel
import com.landeto.polaris.providers.UrlProvider

/**
 * Click targets of the account list rows.
 *
 * Each [Click] pairs the metrics name of a row with the instruction that tells
 * whether its browser link is opened logged in via SSO or as a plain url.
 */
class AccountViewClicks(
    urlProvider: UrlProvider,
    appPackageName: MutableLiveData<String>?,
    appConfigModel: AppConfigModel
) {

    /**
     * Data class equality compares both the metrics name and the instruction.
     */
    data class Click(
        val metricsName: String,
        val authInstruction: BrowserSessionCoordinator.BrowserAuthInstruction
    )

    /**
     * The non-null assertion makes construction throw when the config has no
     * covidResourceAccountItem, so that item has to be present before this class is created.
     */
    val announcements = Click(
        metricsName = "COVID-19 Resources",
        authInstruction = BrowserSessionCoordinator.BrowserAuthInstruction.Unauthed(
            url = appConfigModel.covidResourceAccountItem!!.actionUrl
        )
    )

    val myProducts = Click(
        metricsName = "My Products",
        authInstruction = BrowserSessionCoordinator.BrowserAuthInstruction.Authed(
            externalWebAppRoute = ExternalWebAppRoute.Products
        )
    )

    val paymentMethods = Click(
        metricsName = "Payment Methods",
        authInstruction = BrowserSessionCoordinator.BrowserAuthInstruction.Authed(
            externalWebAppRoute = ExternalWebAppRoute.PaymentMethods
        )
    )

    val renewals = Click(
        metricsName = "Renewals",
        authInstruction = BrowserSessionCoordinator.BrowserAuthInstruction.Authed(
            externalWebAppRoute = ExternalWebAppRoute.Billing
        )
    )

    val loginPin = Click(
        metricsName = "Login & PIN",
        authInstruction = BrowserSessionCoordinator.BrowserAuthInstruction.Authed(
            externalWebAppRoute = ExternalWebAppRoute.Security
        )
    )

    val help = Click(
        metricsName = "Help",
        authInstruction = BrowserSessionCoordinator.BrowserAuthInstruction.Unauthed(
            url = urlProvider.HELP_URL
        )
    )

    /**
     * The package name is read from the live data once, at construction. If the live data is null
     * or has no value yet, null is passed to RATE_APP_URL, and later updates to it are not picked
     * up.
     */
    val rate = Click(
        metricsName = "Rate",
        authInstruction = BrowserSessionCoordinator.BrowserAuthInstruction.Unauthed(
            url = urlProvider.RATE_APP_URL(appPackageName?.value)
        )
    )
}
