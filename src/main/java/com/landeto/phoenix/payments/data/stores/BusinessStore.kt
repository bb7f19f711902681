/*
 * Keeps the business list in memory and the selected business in a SettingStore, notifying
 * subscribers on every selection assignment. Setting businesses selects the first entry when the
 * current selection has no id. It clears the selection when the list is null or empty.
 */
package com.landeto.phoenix.payments.data.stores

import com.landeto.gdkitx.Cancellable
import com.landeto.gdkitx.MulticastClosure
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.gdkitx.settingstore.SettingsDelegate
import com.landeto.phoenix.payments.api.business.Business

class BusinessStore internal constructor(
    private val settingStore: SettingStore,
    private val subscribers: MulticastClosure<BusinessStore> = MulticastClosure()
) {
    private val setting by SettingsDelegate(value = Business())

    fun subscribe(closure: (BusinessStore) -> Unit): Cancellable {
        return subscribers.subscribe { closure(this@BusinessStore) }
    }

    var selectedBusiness: Business?
        get() = settingStore[setting]
        set(value) {
            if (value != null) {
                settingStore[setting] = value
            } else {
                // A null selection removes the stored entry instead of writing a value.
                settingStore._remove(setting, Business::class)
            }
            // Fires even when the value is unchanged or has just been cleared.
            subscribers.notify(this)
        }

    var businesses: List<Business>? = null
        set(value) {
            field = value
            if (selectedBusiness?.id == null && value.isNullOrEmpty().not()) {
                selectedBusiness = value!!.first()
            } else if (value.isNullOrEmpty()) {
                selectedBusiness = null
            }
        }
}
