/*
 * Builds the cookies a WebView needs and writes them into Android's shared WebView cookie store,
 * under the host from the host provider. Five cookie flows are combined: mobile flag, market,
 * currency, traffic/visitor and authentication. When any flow emits, the whole merged list is
 * written again. Building the object starts this collection on the worker scope.
 * resetCookiesWithCallback restarts it and runs the given callback once, after the first full
 * batch is written.
 */
package com.landeto.polaris.components.cookies

import android.content.pm.PackageManager
import com.landeto.gdkitx.auth.models.InfoToken
import com.landeto.gdkitx.reporter.destinations.traffic2.Traffic2ReporterDestination
import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.auth.models.AuthenticatedUser
import com.landeto.polaris.helpers.CurrencyHelper
import com.landeto.polaris.helpers.MarketHelper
import com.landeto.polaris.providers.HostProvider
import com.landeto.polaris.providers.auth.jwt
import com.google.gson.Gson
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

open class CookieManager(
    private val hostProvider: HostProvider,
    private val gson: Gson,
    marketHelper: MarketHelper,
    currencyHelper: CurrencyHelper,
    traffic2ReporterDestination: Flow<Traffic2ReporterDestination>,
    authenticationProvider: AuthenticationProvider,
    private val visitorId: String,
    private val workerCoroutineScope: CoroutineScope,
    private var cookieJob: Job? = null,
    private var callback: (() -> Unit)? = null
) {

    private val mobileCookies: Flow<List<String>> = flow { emit(listOf("mobile.redirect.browser=1")) }

    private val marketCookies: Flow<List<String>> =
        flow { emit(marketHelper.getMarket()) }.map { listOf("market=${it.code}; path=/;") }

    private val currencyCookies: Flow<List<String>> =
        flow { emit(currencyHelper.getCurrencyCode()) }.map { listOf("currency=$it; path=/;") }

    /**
     * Open so subclasses can supply their own traffic cookies. A new four-cookie list is produced
     * each time the destination flow emits.
     */
    protected open val traffic2Cookies: Flow<List<String>> =
        traffic2ReporterDestination.map {
            val traffic = "traffic=;"
            val pathway = "pathway=${it.visitGuid};"
            // The visit GUID appears both here and in the pathway cookie; the other fields inside
            // this value are left empty or zero.
            val fb_sessionTraffic = "fb_sessiontraffic=${"S_TOUCH=&pathway=${it.visitGuid}&V_DATE=&pc=0"};"
            val visitor = "visitor=vid=$visitorId;"

            listOf(traffic, pathway, fb_sessionTraffic, visitor)
        }

    /**
     * A null user maps to an empty list rather than no emission, so combine still produces output
     * when signed out.
     */
    private val authenticationCookies: Flow<List<String>> = authenticationProvider.currentUser.map { user ->
        user?.let {
            listOf("auth_idp=${it.jwt()}; path=/; secure; HttpOnly", "info_idp=${infoToken(it)}")
        } ?: emptyList()
    }

    /**
     * Collection starts as soon as the object is constructed.
     */
    init {
        setCookies()
    }

    fun resetCookiesWithCallback(onCookiesSet: () -> Unit) {
        // The callback is stored before restarting, so the new job's first written batch invokes
        // it.
        this.callback = onCookiesSet
        setCookies()
    }

    private fun setCookies() {
        // Cancelling first leaves only the newly launched collection running after this call.
        cookieJob?.cancel()
        cookieJob = workerCoroutineScope.launch {
            // Combine emits only after all five flows have emitted once, then again on any change.
            // Reduce joins the lists in argument order, for example 1 + 1 + 1 + 4 + 2 = 9 cookies
            // when signed in, or 7 when signed out.
            combine(
                mobileCookies,
                marketCookies,
                currencyCookies,
                traffic2Cookies,
                authenticationCookies
            ) { cookies ->
                cookies.reduce { preExistingCookies, next -> preExistingCookies + next }
            }.collect {
                it.forEach {
                    setCookieSafely(getDomain(hostProvider), it)
                }
                this@CookieManager.callback?.invoke()
                // Clearing the callback stops later emissions from invoking it again.
                this@CookieManager.callback = null
            }
        }
    }

    fun getDomain(hostProvider: HostProvider) = "https://.${hostProvider.getHost()}"

    fun setCookieSafely(domain: String, cookie: String) {
        try {
            android.webkit.CookieManager.getInstance().apply {
                setCookie(domain, cookie)
                flush()
            }
        } catch (e: Exception) {
            // Only a missing-WebView error is ignored. Any other exception is rethrown and ends
            // the collecting job.
            if (e is PackageManager.NameNotFoundException && e.message?.contains("No WebView installed") == true) {
                // No Web View installed, no cookie management required
            } else {
                throw e
            }
        }
    }

    /**
     * Missing first or last names become empty strings in the token.
     */
    fun infoToken(user: AuthenticatedUser): String {
        val token = InfoToken(
            user.typ,
            user.shopperId,
            user.plid,
            user.plt,
            user.jti,
            user.auth,
            user.iat,
            user.cid,
            user.vat,
            user.username,
            user.firstname ?: "",
            user.lastname ?: ""
        )

        // The JSON is URL-encoded so it can sit in a cookie value.
        return URLEncoder.encode(gson.toJson(token), "utf8")
    }
}
