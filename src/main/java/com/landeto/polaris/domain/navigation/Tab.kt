/*
 * Names the three bottom-navigation tabs that DefaultTabSelection chooses between.
 */
package com.landeto.polaris.domain.navigation

enum class Tab {
    Websites,
    Payments,
    Domains
}
