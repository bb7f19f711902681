/*
 * Fills placeholder tokens in a string from a Website, with each strategy replacing one token and
 * hydrate threading the text through them. The account, homepage and website strategies throw when
 * their core value is null, even if the token is absent from the text. The header widget strategy
 * leaves the text unchanged when no widget matches.
 */
package com.landeto.polaris.helpers.hydration

import com.landeto.polaris.models.Website

object WebsitePropertyHydrator : StringHydrator<Website> {
    private val accountIdHydrationStrategy: (String, Website) -> String = { src, input ->
        src.replace(":accountId", input.core.accountId ?: throw Exception("Can't hydrate incomplete website model"))
    }

    /**
     * Only widgets whose websiteId matches the core websiteId count, and the first one of type
     * "HEADER" supplies the id. With none, ":headerWidgetId" stays in the text.
     */
    private val headerWidgetHydrationStrategy: (String, Website) -> String = { src, input ->
        val relevantWidgets = input.widgets.filter {
            it.websiteId == input.core.websiteId
        }

        relevantWidgets.filter {
            it.type == "HEADER"
        }.map { it.widgetId }
            .firstOrNull()?.let {
                src.replace(":headerWidgetId", it)
            } ?: src
    }

    private val homepageIdHydrationStrategy: (String, Website) -> String = { src, input ->
        src.replace(
            ":homepageId",
            input.core.homepageId ?: throw Exception("Can't hydrate incomplete website model")
        )
    }

    private val websiteIdHydrationStrategy: (String, Website) -> String = { src, input ->
        src.replace(":websiteId", input.core.websiteId ?: throw Exception("Can't hydrate incomplete website model"))
    }

    private val strategies: List<(String, Website) -> String> = listOf(
        accountIdHydrationStrategy,
        headerWidgetHydrationStrategy,
        homepageIdHydrationStrategy,
        websiteIdHydrationStrategy
    )

    override fun hydrate(dehydratedSource: String, input: Website): String {
        var text: String = dehydratedSource

        // Strategies are applied from the last one to the first
        strategies.reversed().forEach {
            text = it.invoke(text, input)
        }
        return text
    }
}
