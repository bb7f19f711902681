/*
 * Wraps the website API: each method builds an operation object from the url provider and its own
 * arguments, then hands it to the ApiClient, which returns a GDResult. The fetch methods pass a
 * noCache flag, defaulting to false, straight into their operations. Category lookup narrows a
 * search to its first hit. Website creation times its request with a performance trace and, when
 * the server reports an incomplete site, follows up with a poll request whose result is returned
 * instead.
 */
package com.landeto.polaris.components.api.websites

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.polaris.components.api.websites.models.CreateWebsiteResponse
import com.landeto.polaris.components.api.websites.operations.CreateWebsiteOperation
import com.landeto.polaris.components.api.websites.operations.GetWebsiteStatisticsOperation
import com.landeto.polaris.components.api.websites.operations.GetWebsiteSummaryOperation
import com.landeto.polaris.components.api.websites.operations.GetWebsiteTemplatesOperation
import com.landeto.polaris.components.api.websites.operations.GetWebsiteWidgetsInfoOperation
import com.landeto.polaris.components.api.websites.operations.ListWebsitesOperation
import com.landeto.polaris.components.api.websites.operations.PollCreateWebsiteOperation
import com.landeto.polaris.components.api.websites.operations.SearchCategoriesOperation
import com.landeto.polaris.components.api.websites.operations.performance.CreateWebsitePerformanceTrace
import com.landeto.polaris.domain.website.models.Category
import com.landeto.polaris.domain.website.models.Website
import com.landeto.polaris.providers.UrlProvider

/**
 * visitIdDelegate is called on each creation request, so the visit id is read at that moment
 * rather than fixed when the repository is built.
 */
class WebsitesRepository(
    private val apiClient: ApiClient,
    private val urlProvider: UrlProvider,
    private val visitIdDelegate: () -> String,
    private val createWebsitePerformanceTrace: CreateWebsitePerformanceTrace = CreateWebsitePerformanceTrace()
) {
    /**
     * With noCache left at false the operation is built with false; callers pass true to ask the
     * operation to bypass caching.
     */
    suspend fun fetchWebsiteList(noCache: Boolean = false) = apiClient.perform(ListWebsitesOperation(urlProvider, noCache))

    suspend fun fetchWebsiteStats(accountId: String, noCache: Boolean = false) =
        apiClient.perform(GetWebsiteStatisticsOperation(urlProvider, accountId, noCache))

    suspend fun fetchWebsiteSummary(accountId: String, noCache: Boolean = false) =
        apiClient.perform(GetWebsiteSummaryOperation(urlProvider, accountId, noCache))

    suspend fun fetchWebsiteWidgetsInfo(websiteId: String, noCache: Boolean = false) =
        apiClient.perform(GetWebsiteWidgetsInfoOperation(urlProvider, websiteId, noCache))

    suspend fun fetchWebsiteTemplates(noCache: Boolean = false) =
        apiClient.perform(GetWebsiteTemplatesOperation(urlProvider, noCache))
    /**
     * Null limit, index and market are passed through as null, leaving each choice to
     * SearchCategoriesOperation.
     */
    suspend fun searchCategoriesByVertical(
        templateVertical: String,
        limit: Int? = null,
        index: String? = null,
        market: String? = null
    ) =
        apiClient.perform(
            SearchCategoriesOperation(
                urlProvider = urlProvider,
                templateVertical = templateVertical,
                limit = limit,
                index = index,
                market = market
            )
        )

    /**
     * Unlike searchCategoriesByVertical, templateVertical may be null here, and limit is fixed at
     * 1 because only the first category is used.
     */
    suspend fun getCategoryByVertical(
        templateVertical: String?,
        index: String? = null,
        market: String? = null
    ): GDResult<Category> {
        val operationResults = apiClient.perform(
            SearchCategoriesOperation(
                urlProvider = urlProvider,
                templateVertical = templateVertical,
                index = index,
                market = market,
                limit = 1
            )
        )
        // A failed search is returned unchanged. A successful but empty list becomes Failure("no
        // results"), so callers get either a Category or a Failure and never an empty success.
        return when (operationResults) {
            is GDResult.Failure -> operationResults
            is GDResult.Success -> {
                val result = operationResults.value.firstOrNull()
                if (result == null) GDResult.Failure("no results") else GDResult.Success(result)
            }
        }
    }

    suspend fun createWebsite(
        templateId: String?,
        vertical: String?,
        businessName: String,
        itc: String,
        lid: String
    ): GDResult<Website> {
        // Started before the request so that the measured time includes the network call and any
        // poll that follows.
        createWebsitePerformanceTrace.startTrace()
        val response = apiClient.perform(
            CreateWebsiteOperation(
                urlProvider = urlProvider,
                vertical = vertical,
                templateId = templateId,
                businessName = businessName,
                itc = itc,
                lid = lid,
                visitId = visitIdDelegate()
            )
        )
        // Each branch stops the trace exactly once: on Failure, on Complete, and after the poll or
        // parse failure in the Incomplete case.
        return when (response) {
            is GDResult.Failure -> {
                createWebsitePerformanceTrace.stopTrace()
                response
            }

            is GDResult.Success -> when (val website = response.value) {
                is CreateWebsiteResponse.Complete -> {
                    createWebsitePerformanceTrace.stopTrace()
                    // Only the Website inside the Complete response is returned; the wrapper is
                    // dropped.
                    GDResult.Success(website.website)
                }

                // Creation still in progress: poll using the trial account id
                is CreateWebsiteResponse.Incomplete -> {
                    (website.website.identifiers?.trial?.trialAccountId?.let { trialAccountId ->
                        pollWebsiteCreation(
                            templateId = templateId,
                            vertical = vertical,
                            businessName = businessName,
                            itc = itc,
                            lid = lid,
                            trialAccountId = trialAccountId
                        )
                    } ?: GDResult.Failure("Unable to parse response"))
                        .also { createWebsitePerformanceTrace.stopTrace() }
                }
            }
        }
    }

    /**
     * Resends the same creation fields plus the trial account id, but no visit id. Whatever
     * GDResult this request returns becomes createWebsite's result, so a failed poll surfaces as a
     * failed creation even though the first request succeeded.
     */
    private suspend fun pollWebsiteCreation(
        templateId: String?,
        vertical: String?,
        businessName: String,
        itc: String,
        lid: String,
        trialAccountId: String
    ) = apiClient.perform(
        PollCreateWebsiteOperation(
            urlProvider = urlProvider,
            vertical = vertical,
            templateId = templateId,
            businessName = businessName,
            itc = itc,
            lid = lid,
            trialAccountId = trialAccountId
        )
    )
}
