/*
 * Holds a Boolean busy flag that is true while a wrapped block or flow runs and false when it
 * ends, even if it throws.
 */
package com.landeto.polaris.ui.reusable

import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class LoadingLiveData : LiveData<Boolean>() {

    fun <R> loading(block: () -> R): R {
        value = true
        try {
            return block()
        } finally {
            value = false
        }
    }

    /**
     * Both flag writes hop to Dispatchers.Main because a LiveData value may only be set there;
     * block itself runs in the caller's context.
     */
    suspend fun <R> loadingAsync(block: suspend () -> R): R {
        withContext(Dispatchers.Main) { value = true }
        try {
            return block()
        } finally {
            withContext(Dispatchers.Main) { value = false }
        }
    }

    suspend fun <T> loading(flow: Flow<T>): Flow<T> {
        return flow {
            flow.onStart { value = true }
                .onCompletion { value = false }
                .collect { emit(it) }
        }
    }
}
