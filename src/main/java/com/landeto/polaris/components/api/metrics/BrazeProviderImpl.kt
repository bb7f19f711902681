/*
 * Forwards user ids and custom events to the Appboy SDK. Each call fetches the SDK instance from
 * the stored context rather than keeping one.
 */
package com.landeto.polaris.components.api.metrics

import android.app.Application
import android.content.Context
import com.appboy.Appboy
import com.appboy.AppboyLifecycleCallbackListener
import com.appboy.models.outgoing.AppboyProperties
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.landeto.polaris.components.appservice.BrazeInAppMessageListener

class BrazeProviderImpl(val context: Context, application: Application, brazeInAppMessageListener: BrazeInAppMessageListener) : BrazeProvider {

    /**
     * Runs once at construction. It registers Appboy's lifecycle listener on the application and
     * installs the given listener for in-app messages. Activities started before this object
     * exists are not reported to that listener.
     */
    init {
        application.registerActivityLifecycleCallbacks(AppboyLifecycleCallbackListener())
        AppboyInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(brazeInAppMessageListener)
    }

    override fun setUserId(id: String) {
        Appboy.getInstance(context).changeUser(id)
    }

    /**
     * Each map entry becomes one string property, and an empty map logs the event with no
     * properties.
     */
    override fun track(event: String, params: Map<String, String>) {
        Appboy.getInstance(context).logCustomEvent(event, AppboyProperties().apply {
            params.forEach {
                addProperty(it.key, it.value)
            }
        })
    }
}
