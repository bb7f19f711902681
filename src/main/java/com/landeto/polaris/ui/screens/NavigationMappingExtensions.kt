/*
 * Maps each Tab to its navigation menu ID and back.
 */
package com.landeto.polaris.ui.screens

import com.landeto.polaris.R
import com.landeto.polaris.domain.navigation.Tab

fun Tab.toNavId(): Int =
    when (this) {
        Tab.Websites -> R.id.navigation_websites
        Tab.Domains -> R.id.navigation_domains
        Tab.Payments -> R.id.navigation_payments
    }

/**
 * Null or unrecognised IDs give null, so tab.toNavId().toTab() returns the same tab.
 */
fun Int?.toTab(): Tab? =
    when (this) {
        R.id.navigation_websites -> Tab.Websites
        R.id.navigation_domains -> Tab.Domains
        R.id.navigation_payments -> Tab.Payments
        else -> null
    }
