package com.landeto.gdkitx.token

/**
 * The web apps a transfer token can open; the name is sent as the "app" of the sign-in URL.
 */
enum class Application {
    account
}

/**
 * A page of a web app that needs the user signed in.
 */
enum class ExternalWebAppRoute(val application: Application, val path: String) {
    Products(Application.account, "/products"),
    PaymentMethods(Application.account, "/payment-methods"),
    Billing(Application.account, "/billing"),
    Security(Application.account, "/security")
}
