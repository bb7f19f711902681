/*
 * Constant string names for injected instances; each value equals its constant's own identifier,
 * covering a coroutine scope, OkHttp clients and Retrofit instances.
 */
package com.landeto.poskit.di

object NamedInstances {
    const val ApplicationCoroutineScope = "ApplicationCoroutineScope"

    const val DefaultOkHttp = "DefaultOkHttp"
    const val WebOkHttp = "WebOkHttp"
    const val DefaultRetrofit = "DefaultRetrofit"
    const val WebRetrofit = "WebRetrofit"
    const val ReportingRetrofit = "ReportingRetrofit"
}
