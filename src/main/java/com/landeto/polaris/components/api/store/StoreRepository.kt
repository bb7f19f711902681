/*
 * Builds a GetStoreConfigOperation from the URL provider and the account ID, then runs it through
 * ApiClient. The call suspends until it finishes and returns the client's GDResult unchanged.
 */
package com.landeto.polaris.components.api.store

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.polaris.components.api.store.models.StoreConfigResponse
import com.landeto.polaris.components.api.store.operations.GetStoreConfigOperation
import com.landeto.polaris.providers.UrlProvider

class StoreRepository(
    private val apiClient: ApiClient,
    private val urlProvider: UrlProvider,
) {
    suspend fun fetchStoreConfig(accountId: String): GDResult<StoreConfigResponse> = apiClient.perform(
        operation = GetStoreConfigOperation(urlProvider, accountId),
    )
}
