/*
 * Extension form that passes a flow through LoadingLiveData.loading to track its collection.
 */
package com.landeto.polaris.ui.reusable

import kotlinx.coroutines.flow.Flow

suspend fun <T> Flow<T>.loading(loadingLiveData: LoadingLiveData): Flow<T> {
    return loadingLiveData.loading(this)
}
