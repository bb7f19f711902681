/*
 * Fetches the store config for the selected website's account in the background and caches it in
 * StoreConfigStore. fetchStoreConfig returns at once, and a coroutine on the injected scope calls
 * StoreRepository. A success stores the response and logs at INFO, and any other result logs at
 * ERROR.
 */
package com.landeto.polaris.components.api.store

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.DefaultLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.polaris.components.api.websites.SelectedWebsiteStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FetchStoreConfigUseCase(
    private val selectedWebsiteStore: SelectedWebsiteStore,
    private val storeRepository: StoreRepository,
    private val storeConfigStore: StoreConfigStore,
    private val scope: CoroutineScope,
    private val logger: Logger,
) {
    fun fetchStoreConfig() {
        // Nothing is launched or logged when no website is selected or its accountId is null, so
        // the cached config stays as it was.
        selectedWebsiteStore.getSelectedWebsite()?.accountId?.let { accountId ->
            scope.launch {
                val result = storeRepository.fetchStoreConfig(accountId)
                when (result) {
                    is GDResult.Success -> {
                        // Only a success replaces the cached config, so on any other result the
                        // earlier value, or null, remains.
                        storeConfigStore.config = result.value

                        logger.log(
                            DefaultLogMessage(
                                level = LogLevel.INFO,
                                text = "Success fetching store config. Result: $result",
                            ),
                        )
                    }

                    else -> {
                        logger.log(
                            DefaultLogMessage(
                                level = LogLevel.ERROR,
                                text = "Failure fetching store config. Result: $result",
                            ),
                        )
                    }
                }
            }
        }
    }
}
