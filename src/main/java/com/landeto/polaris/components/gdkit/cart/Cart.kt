/*
 * Declares the cart operations that callers use, so that code can depend on this contract instead
 * of GdmCartApi directly. GdmCartApiAdapter implements it by forwarding each call unchanged.
 */
package com.landeto.polaris.components.gdkit.cart

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity

/**
 * Cart is an abstraction over [GdmCartApi].
 */
interface Cart {

    fun setSharedPreferencesForPersistingState(sharedPreferences: SharedPreferences)

    fun checkout(activity: AppCompatActivity): Boolean

    fun getItemsCount(): Int

    fun clearCart()

    fun setTracking(clientIp: String?, itemTrackingCode: String?)

    fun setNavigationManageProduct(
        isHidden: Boolean,
        app: String,
        path: String,
        description: String?,
        buttonText: String?
    )

    fun setWebviewUserAgent(webviewUserAgent: String)
    fun setXAsUpIndicator(isXAsUpIndicator: Boolean)

    fun addDomain(periodCount: Long, domain: String?)
    /**
     * Overload of addDomain that also takes a pfid. The two-argument form omits the pfid.
     */
    fun addDomain(pfid: Long, periodCount: Long, domain: String?)
    fun removeDomain(domain: String)
}
