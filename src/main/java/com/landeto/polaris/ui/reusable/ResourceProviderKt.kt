/*
 * Extension factories build a DefaultResourceProvider from a Context; Views delegate to their
 * context.
 */
@file:JvmName("ResourceProviderKt")

package com.landeto.polaris.ui.reusable

import android.content.Context
import android.view.View

fun View.makeResourceProvider(): ResourceProvider {
    return context.makeResourceProvider()
}

fun Context.makeResourceProvider(): ResourceProvider {
    return DefaultResourceProvider(this)
}
