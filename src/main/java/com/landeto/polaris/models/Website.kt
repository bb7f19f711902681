/*
 * Bundles a website's core record, summary and widgets, and sorts its features into available,
 * enabled and disabled lists derived from the summary. The lists are filled once at construction,
 * so reassigning core leaves them unchanged.
 */
package com.landeto.polaris.models

import com.landeto.polaris.components.api.websites.models.WebsiteSummaryResponse

data class Website(
    var core: WebsiteModel,
    val summary: WebsiteSummaryModel,
    val widgets: List<WidgetsInfoModel>
) {

    enum class Capability {
        CONTACTS, OLA, OLS, SOCIAL, FACEBOOK, GMB, INSTAGRAM, YELP;
    }

    val capabilities = Capabilities()

    inner class Capabilities {

        val available = ArrayList<Capability>()
        val enabled = ArrayList<Capability>()
        val disabled = ArrayList<Capability>()

        init {
            // Appointments and store each land in exactly one of the three lists, with enabled
            // taking precedence over available.
            if (summary.appointmentsEnabled) {
                enabled.add(Capability.OLA)
            } else if (summary.appointmentsAvailable) {
                available.add(Capability.OLA)
            } else {
                disabled.add(Capability.OLA)
            }

            if (summary.storeEnabled) {
                enabled.add(Capability.OLS)
            } else if (summary.storeAvailable) {
                available.add(Capability.OLS)
            } else {
                disabled.add(Capability.OLS)
            }

            // Contacts appear in both available and enabled when on, and in no list when off.
            if (summary.contactsEnabled) {
                available.add(Capability.CONTACTS)
                enabled.add(Capability.CONTACTS)
            }

            summary.planFeatures?.let { planFeatures: WebsiteSummaryResponse.PlanFeatures ->
                if (planFeatures.socialMediaManagerFacebook) available.add(Capability.FACEBOOK)
                if (planFeatures.socialMediaManagerGoogle) available.add(Capability.GMB)
                if (planFeatures.socialMediaManagerInstagram) available.add(Capability.INSTAGRAM)
                if (planFeatures.socialMediaManagerYelp) available.add(Capability.YELP)
            }

            // Social is enabled as soon as any social network is available
            if (available.contains(Capability.FACEBOOK) ||
                available.contains(Capability.GMB) ||
                available.contains(Capability.INSTAGRAM) ||
                available.contains(Capability.YELP)
            ) {
                // This check must follow the plan-feature block, which fills those entries; for
                // example, Instagram alone yields SOCIAL here, yet SOCIAL never enters available.
                enabled.add(Capability.SOCIAL)
            }
        }
    }
}
