/*
 * Startup hook whose onCreate receives a Context and does nothing by default.
 */
package com.landeto.polaris.components.appservice

import android.content.Context

interface ApplicationService {
    fun onCreate(context: Context) {

    }
}
