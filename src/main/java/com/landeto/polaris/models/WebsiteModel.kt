/*
 * Holds one site's account, billing and naming data, and works out its expiry state by comparing
 * expiresAt with an injected Clock. numberOfDaysToExpire feeds isExpired, isExpiringOrExpired and
 * isExpiring. Freemium sites never count as expired or expiring. isSelected is declared in the
 * body, so equals, hashCode and copy ignore it.
 */
package com.landeto.polaris.models

import com.landeto.polaris.R
import com.landeto.polaris.components.clock.Clock
import com.landeto.polaris.ui.reusable.ResourceProvider
import java.io.Serializable
import java.util.concurrent.TimeUnit

data class WebsiteModel(
    val websiteId: String? = null,
    val accountId: String? = null,
    val homepageId: String? = null,
    val backgroundImage: String? = null,
    var businessName: String? = null,
    var domainName: String? = null,
    val updateDate: String? = null,
    val expiresAt: String? = null,
    val status: String? = null,
    val billingStatus: String? = null,
    val billingCommitment: String? = null,
    val ventureId: String? = null,
    val isTrial: Boolean,
    val isFreemium: Boolean
) : Serializable {
    var isSelected: Boolean = false

    companion object {
        const val DEFAULT_EXPIRATION_PERIOD_DAYS = 30

        const val EXPIRATION_PERIOD_DAYS = 10
    }

    /**
     * A null expiresAt gives 30. toDays truncates toward zero, so 36 hours left gives 1 and 12
     * hours past expiry gives 0.
     */
    fun numberOfDaysToExpire(clock: Clock): Int {
        val expiresAt = expiresAt

        if (expiresAt == null) {
            return DEFAULT_EXPIRATION_PERIOD_DAYS
        }

        val diff = clock.getTimeFromISO8601String(expiresAt) - clock.millis
        return TimeUnit.MILLISECONDS.toDays(diff).toInt()
    }

    /**
     * Because of that truncation, a site only counts as expired once a full day has passed since
     * expiresAt.
     */
    fun isExpired(clock: Clock): Boolean {
        return !isFreemium && numberOfDaysToExpire(clock) < 0
    }

    /**
     * Also covers days that have already passed: -5 and 10 give true, 11 gives false.
     */
    fun isExpiringOrExpired(clock: Clock): Boolean {
        val numberOfDaysToExpire = numberOfDaysToExpire(clock)
        return when {
            isFreemium -> false
            numberOfDaysToExpire <= EXPIRATION_PERIOD_DAYS -> true
            else -> false
        }
    }

    /**
     * Unlike isExpiringOrExpired, negative days are excluded here, so -1 gives false.
     */
    fun isExpiring(clock: Clock): Boolean {
        val numberOfDaysToExpire = numberOfDaysToExpire(clock)
        return when {
            isFreemium -> false
            numberOfDaysToExpire in 0..EXPIRATION_PERIOD_DAYS -> true
            else -> false
        }
    }

    /**
     * Any status other than exactly "initialized" counts as set up, and that includes null.
     */
    fun isSetup() = status != "initialized"

    /**
     * A null or blank businessName falls back to the resource string, or to an empty string when
     * no provider is passed, so the !! below always gets a non-null value.
     */
    fun getWebsiteName(resourceProvider: ResourceProvider? = null): String {
        var name = businessName

        if (name.isNullOrBlank()) {
            name = resourceProvider?.getString(R.string.untitled_site) ?: ""
        }

        return name!!
    }

    /**
     * Only checks for null, so a blank businessName still returns true while getWebsiteName falls
     * back.
     */
    fun shouldShowDomainName() = businessName != null

    fun isPaid(): Boolean {
        return billingCommitment == "PAID"
    }
}
