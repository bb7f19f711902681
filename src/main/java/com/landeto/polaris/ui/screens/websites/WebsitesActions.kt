/*
 * Two constants, OLA and OLS, with no fields or behaviour.
 */
package com.landeto.polaris.ui.screens.websites

enum class WebsitesActions {
    OLA,
    OLS
}
