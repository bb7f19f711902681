/*
 * Wraps getToken in a cold flow that calls it anew and emits once per collection.
 */
@file:JvmName("TokenProcessorKt")

package com.landeto.poskit.token

import com.landeto.gdkitx.GDResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun TokenProcessor.getTokenFlow(): Flow<GDResult<String>> = flow {
    emit(getToken())
}
