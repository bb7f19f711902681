/*
 * Each method hands one fixed help URL to the injected IntentStarter through openUrl and returns
 * nothing, so whether the page opens is left to the starter. To change where a topic leads, edit
 * the string in its method, and the interface stays the same.
 */
package com.landeto.poskit.support

import com.landeto.poskit.common.IntentStarter

internal class SupportServiceImpl(private val intentStarter: IntentStarter) : SupportService {
    override fun openSelectPaymentMethodHelp() {
        intentStarter.openUrl("https://www.help.example/help/a-40727")
    }

    override fun openPaymentMethodHelp() {
        intentStarter.openUrl("https://www.help.example/help/a-1000062")
    }

    override fun openCardReaderHelp() {
        intentStarter.openUrl("https://www.help.example/help/a-1000062")
    }

    override fun openActivationDiscoveryHelp() {
        intentStarter.openUrl("https://www.help.example/help/a-40720")
    }

    override fun openActivationDiscoveryLearnMore() {
        intentStarter.openUrl("https://www.help.example/payments/card-reader")
    }

    override fun openSetupInfoHelp() {
        intentStarter.openUrl("https://www.help.example/help/a-40720")
    }
}
