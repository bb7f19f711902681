/*
 * Turns the authenticated user into a flow of the current shopper. Each user passes through three
 * steps in order: build a shopper, overlay values saved for that shopper id, then ask the gateway
 * for email, currency and market when any of them is missing. A gateway success is saved back.
 * Each shopper's data sits under one setting in a per-id SettingStore taken from shopperStore.
 * Listing and clearing walk the ids that shopperStore reports.
 */
package com.landeto.polaris.components.api.shopper

import com.landeto.gdkitx.settingstore.Setting
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.auth.models.AuthenticatedUser
import com.landeto.polaris.domain.shopper.ShopperGateway
import com.landeto.polaris.domain.shopper.ShopperRepository
import com.landeto.polaris.domain.shopper.ShopperStore
import com.landeto.polaris.domain.shopper.models.Shopper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

internal class ShopperRepositoryImpl(
    private val authenticationProvider: AuthenticationProvider,
    private val shopperStore: ShopperStore,
    private val shopperGateway: ShopperGateway,
) : ShopperRepository {

    private val shopperInfo = Setting("shopper", Shopper("", ""))

    /**
     * A null user stays null through every step, so signed-out states emit null.
     */
    override fun getCurrentShopper(): Flow<Shopper?> {
        return authenticationProvider.currentUser
            .map { convertUserToShopper(it) }
            .map { augmentWithSavedData(it) }
            .map { fetchEmailAndCurrency(it) }
    }

    private fun convertUserToShopper(user: AuthenticatedUser?): Shopper? {
        if (user == null) return null

        // The shopper id fills both customerNumber and shopperId.
        return Shopper(
            customerNumber = user.shopperId,
            shopperId = user.shopperId,
            username = user.username,
        )
    }

    private suspend fun augmentWithSavedData(shopper: Shopper?): Shopper? {
        if (shopper == null) return null

        val savedShopper = loadShopper(shopper.shopperId)
        // Saved non-null values win. For example, a saved currency replaces the user's currency,
        // but a saved null email keeps the current email.
        return shopper.copy(
            callInPin = savedShopper.callInPin ?: shopper.callInPin,
            email = savedShopper.email ?: shopper.email,
            currency = savedShopper.currency ?: shopper.currency,
            marketId = savedShopper.marketId ?: shopper.marketId,
        )
    }

    private suspend fun fetchEmailAndCurrency(shopper: Shopper?): Shopper? {
        val currentShopper = shopper ?: return null
        // The gateway is skipped only when all three fields are non-blank. One null or blank field
        // triggers the lookup.
        if (!currentShopper.email.isNullOrBlank() &&
            !currentShopper.currency.isNullOrBlank() &&
            !currentShopper.marketId.isNullOrBlank()
        ) {
            return currentShopper
        }

        // On success, currency and marketId are replaced outright, while email falls back to the
        // current one. The saved result lets later emissions skip the gateway. Any other result
        // returns the shopper unsaved.
        return when (val shopperInfo = shopperGateway.updateShopperInfo(currentShopper.shopperId)) {
            is ShopperGateway.Result.Success -> currentShopper.copy(
                email = shopperInfo.email ?: currentShopper.email,
                currency = shopperInfo.currencyCode,
                marketId = shopperInfo.marketId,
            ).also { updatedShopper ->
                saveShopper(updatedShopper)
            }
            else -> currentShopper
        }
    }

    /**
     * runBlocking holds the calling thread until every shopper is loaded.
     */
    override fun getShoppers(): List<Shopper> = runBlocking {
        shopperStore.listShopperIds().map { loadShopper(it) }
    }

    override suspend fun loadShopper(id: String): Shopper {
        return getSettingStore(id)._value(shopperInfo, Shopper::class)
    }

    override suspend fun saveShopper(shopper: Shopper) {
        getSettingStore(shopper.shopperId).update(shopperInfo, shopper)
    }

    override suspend fun delete(shopper: Shopper) {
        getSettingStore(shopper.shopperId)._remove(shopperInfo, Shopper::class)
    }

    override suspend fun clearAll() {
        shopperStore.listShopperIds().forEach {
            getSettingStore(it)._remove(shopperInfo, Shopper::class)
        }
    }

    /**
     * Throws ClassCastException if the entry for this id is not a SettingStore.
     */
    private fun getSettingStore(id: String) = shopperStore[id] as SettingStore
}
