/*
 * In-memory holder for the last fetched store config, null until set.
 */
package com.landeto.polaris.components.api.store

import com.landeto.polaris.components.api.store.models.StoreConfigResponse

class StoreConfigStore {
    var config: StoreConfigResponse? = null
}
