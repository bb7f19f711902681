/*
 * Implements Cart by passing every call to the wrapped GdmCartApi with the same arguments and
 * returning its result unchanged. It keeps no state of its own and adds no checks, so ordering and
 * persistence behaviour depend wholly on GdmCartApi.
 */
package com.landeto.polaris.components.gdkit.cart

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity

/**
 * Convenience adapter, forwards all methods to underlying [GdmCartApi]
 */
class GdmCartApiAdapter(
    private val gdmCartApi: GdmCartApi
) : Cart {

    override fun setSharedPreferencesForPersistingState(sharedPreferences: SharedPreferences) {
        gdmCartApi.setSharedPreferencesForPersistingState(sharedPreferences)
    }

    /**
     * The Boolean comes straight from GdmCartApi.checkout and is not interpreted here.
     */
    override fun checkout(activity: AppCompatActivity): Boolean {
        return gdmCartApi.checkout(activity)
    }

    override fun getItemsCount(): Int {
        return gdmCartApi.getItemsCount()
    }

    override fun clearCart() {
        gdmCartApi.clearCart()
    }

    override fun setTracking(clientIp: String?, itemTrackingCode: String?) {
        gdmCartApi.setTracking(clientIp, itemTrackingCode)
    }

    override fun setNavigationManageProduct(
        isHidden: Boolean,
        app: String,
        path: String,
        description: String?,
        buttonText: String?
    ) {
        // Arguments are passed in declaration order. A null description or buttonText is passed on
        // as null.
        gdmCartApi.setNavigationManageProduct(isHidden, app, path, description, buttonText)
    }

    override fun setWebviewUserAgent(webviewUserAgent: String) {
        gdmCartApi.setWebviewUserAgent(webviewUserAgent)
    }

    override fun addDomain(periodCount: Long, domain: String?) {
        gdmCartApi.addDomain(periodCount, domain)
    }

    override fun addDomain(pfid: Long, periodCount: Long, domain: String?) {
        // Goes to the three-argument overload on GdmCartApi, not the two-argument one.
        gdmCartApi.addDomain(pfid, periodCount, domain)
    }

    override fun removeDomain(domain: String) {
        gdmCartApi.removeDomain(domain)
    }

    override fun setXAsUpIndicator(isXAsUpIndicator: Boolean) {
        gdmCartApi.setXAsUpIndicator(isXAsUpIndicator)
    }
}
