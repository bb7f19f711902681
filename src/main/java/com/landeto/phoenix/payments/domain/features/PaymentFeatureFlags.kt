/*
 * Holds the payment feature flags, both of which default to off.
 */
package com.landeto.phoenix.payments.domain.features

object PaymentFeatureFlags {
    val qrCode = PaymentFeatureFlag("QRCodePaymentMethod", false)
    val introVariant = PaymentFeatureFlag("IntroVariant", false)
}
