/*
 * Hosts DomainsFragment in the main_content container and flushes queued Mixpanel events when the
 * activity is destroyed. The Mixpanel instance arrives as a Flow that is resolved lazily from the
 * Koin scope under the "mixpanel" qualifier, and onDestroy waits for it before flushing.
 */
@file:OptIn(KoinInternalApi::class)

package com.landeto.polaris.ui.screens.domains

import android.os.Bundle

import com.landeto.polaris.R
import com.landeto.polaris.ui.reusable.PolarisActivity
import com.mixpanel.android.mpmetrics.MixpanelAPI

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.named

class DomainsActivity : PolarisActivity() {

    /**
     * The synchronized lazy resolves the Koin binding at most once per activity, on first access.
     */
    private val mixpanelApiDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<Flow<MixpanelAPI>>(named("mixpanel"))
    }
    private val mixpanelApi: Flow<MixpanelAPI>
        get() = mixpanelApiDelegate.value

    override fun onDestroy() {
        super.onDestroy()
        // Blocks the calling thread until the flow emits or completes. An empty flow yields null
        // and skips the flush.
        runBlocking { mixpanelApi.firstOrNull()?.flush() }
    }

    internal val fragment = DomainsFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_domains)
        // Runs on every onCreate, including recreation, and replaces whatever fills main_content
        // with this instance's fragment.
        supportFragmentManager.beginTransaction().replace(R.id.main_content, fragment).commit()
    }
}
