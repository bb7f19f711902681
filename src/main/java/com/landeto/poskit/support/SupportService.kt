/*
 * Declares actions that each open a help or information page for one payment or setup topic.
 */
package com.landeto.poskit.support

interface SupportService {
    fun openSelectPaymentMethodHelp()
    fun openPaymentMethodHelp()
    fun openCardReaderHelp()
    fun openActivationDiscoveryHelp()
    fun openActivationDiscoveryLearnMore()
    fun openSetupInfoHelp()
}
