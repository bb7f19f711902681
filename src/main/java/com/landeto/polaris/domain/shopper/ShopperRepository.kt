/*
 * Shopper persistence contract: a blocking list read declared to throw InterruptedException, a
 * current-shopper Flow that may emit null, and suspending load, save, delete and clear.
 */
package com.landeto.polaris.domain.shopper

import com.landeto.polaris.domain.shopper.models.Shopper
import kotlinx.coroutines.flow.Flow

interface ShopperRepository {
    @Throws(InterruptedException::class)
    fun getShoppers(): List<Shopper>
    fun getCurrentShopper(): Flow<Shopper?>
    suspend fun loadShopper(id: String): Shopper?
    suspend fun saveShopper(shopper: Shopper)
    suspend fun delete(shopper: Shopper)
    suspend fun clearAll()
}
