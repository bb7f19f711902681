package com.landeto.polaris.domain.navigation

import com.landeto.polaris.domain.payments.interactors.UserHasPayments

class DefaultTabSelection(private val userHasPayments: UserHasPayments) {

    /**
     * Select default tab to show in bottom navigation.
     * Uses the previously used tab if there is one; otherwise selects Payments
     * when the user has payments, and Websites when not.
     */
   suspend operator fun invoke(request: Request): Response {
        // A remembered tab short-circuits the lookup, so getBusiness runs only when
        // previouslyUsedTab is null.
        val defaultTab =
            request.previouslyUsedTab
                ?: if (userHasPayments()) {
                    Tab.Payments
                } else {
                    Tab.Websites
                }

        return Response(defaultTab)
    }

    class Request(
        val previouslyUsedTab: Tab?
    )

    class Response(
        val defaultTab: Tab
    )
}
