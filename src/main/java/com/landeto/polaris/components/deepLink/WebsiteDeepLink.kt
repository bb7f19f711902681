/*
 * Deep link to a website page whose url depends on the action. Appointment links open the upcoming
 * appointments for the website, and order links open the order named by itemId.
 */
package com.landeto.polaris.components.deepLink

import com.landeto.polaris.providers.UrlProvider

class WebsiteDeepLink(websiteId: String,
                      action: String,
                      private val itemId: String,
                      private val urlProvider: UrlProvider
) :
    DeepLink(websiteId, action) {

    /**
     * Computed on each read; an action that matches no ActionType gives an empty string.
     */
    val url: String
       get() {
           return when (action) {
               ActionType.OLA.action -> {
                   urlProvider.APPOINTMENTS_VIEW_UPCOMING_URL(websiteId)
               }
               ActionType.OLS.action -> {
                   urlProvider.OLS_VIEW_ORDER(itemId, websiteId)
               }
               else -> {
                   // Unknown action type
                   ""
               }
           }
       }
}
