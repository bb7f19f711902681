/*
 * Adds expiry, connection and status filtering to a purchased-domains response, with time supplied
 * by a passed-in Clock.
 */
package com.landeto.polaris.models

import com.landeto.polaris.components.api.domains.models.PurchasedDomainsResponse
import com.landeto.polaris.components.clock.Clock

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class PurchasedDomainsModel : PurchasedDomainsResponse() {
    var domains: List<PurchasedDomainsModel>? = ArrayList()

    /**
     * With no date, returns 30. Otherwise it converts the millisecond gap to the parsed ISO 8601
     * date into whole days, truncated toward zero, so 36 hours left gives 1 and 12 hours past
     * gives 0.
     */
    fun numberOfDaysToExpire(clock: Clock): Int {
        if (expirationDate == null) return DEFAULT_EXPIRATION_PERIOD_DAYS
        val expirationDate = expirationDate
        val expirationDateLong = if (expirationDate == null) 0L else clock.getTimeFromISO8601String(expirationDate)
        val currentTimeLong = clock.millis
        val diffDate = expirationDateLong - currentTimeLong
        return TimeUnit.MILLISECONDS.toDays(diffDate).toInt()
    }

    /**
     * Because of that truncation, this is true only after a full day past expiry.
     */
    fun isExpired(clock: Clock): Boolean = numberOfDaysToExpire(clock) < 0

    /**
     * A null activated flag counts as not connected.
     */
    val isConnected: Boolean get() = this.activated ?: false

    fun filterInvalidStatusCodes() {
        // A null list becomes empty.
        domains = domains?.filter { it.status != 219 && it.status != 220 } ?: emptyList()
    }

    companion object {
        const val DEFAULT_EXPIRATION_PERIOD_DAYS = 30
    }
}
