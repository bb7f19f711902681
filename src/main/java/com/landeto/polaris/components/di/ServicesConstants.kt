/*
 * Holds a compile-time name constant for the app review bus.
 */
package com.landeto.polaris.components.di

object ServicesConstants {
    const val APP_REVIEW_BUS_NAME = "AppReviewBus"
}
