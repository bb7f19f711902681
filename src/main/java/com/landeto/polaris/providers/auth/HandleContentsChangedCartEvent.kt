/*
 * Responds to cart content changes by publishing the new set of domains to a shared state flow. It
 * then sets a view's content description on the current activity to the number of domains. Both
 * steps run in a coroutine on the application scope, so the caller returns at once.
 */
package com.landeto.polaris.providers.auth

import android.app.Activity
import android.view.View
import com.landeto.polaris.components.gdkit.cart.GdmCartApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HandleContentsChangedCartEvent(
    private val domainsInCart: MutableStateFlow<Set<String>>,
    private val getCurrentActivity: () -> Activity?,
    private val applicationCoroutineScope: CoroutineScope
) {

    operator fun invoke(cartEvent: GdmCartApi.ContentsChangedCartEvent) {
        applicationCoroutineScope.launch {
            // The state flow is updated first, so a failure in the view update below never
            // prevents collectors from seeing the new domains.
            domainsInCart.value = cartEvent.domains
            try {
                // With no current activity or no matching view, the safe calls skip the update.
                // Any exception is caught and ignored, so, for example, three domains give a
                // content description of "3" only when the view is found.
                getCurrentActivity()?.findViewById<View>(0)?.contentDescription =
                    cartEvent.domains.count().toString()
            } catch (ex: Exception) {
                /**
                 * Failed to update the content description
                 */
            }
        }
    }
}
