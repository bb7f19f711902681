/*
 * Exercises TransactionDatabase's local search and upsert on a Couchbase Lite database in a
 * directory named by a random UUID, so each test instance starts empty. The save helper builds a
 * SALE on the given day of March 2024 with the given status and amount, stores it under a
 * business, and returns its id. The tests read back through loadTransaction and compare amounts or
 * statuses in order.
 */
package com.landeto.poskit.payment.repository

import co.belvino.api.model.Transaction
import co.belvino.api.model.TransactionAction
import co.belvino.api.model.TransactionAmounts
import co.belvino.api.model.TransactionStatus
import com.couchbase.lite.Database
import com.couchbase.lite.DatabaseConfiguration
import com.google.gson.Gson
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.common.FilterType
import com.landeto.poskit.common.SortOrder
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar
import java.util.UUID

class TransactionDatabaseTest {

    private val configuration = DatabaseConfiguration().apply { directory = "search-${UUID.randomUUID()}" }
    private val transactionDatabase = TransactionDatabase(Database("transactions.db", configuration), Gson(), Logger())
    private val business = BusinessId.ID(UUID.randomUUID())
    private val otherBusiness = BusinessId.ID(UUID.randomUUID())

    @Test
    fun localSearchKeepsTheBusinessesTransactionsMatchingEveryFilterOldestFirst() {
        // Of these four, only the captured sales of business pass both the business and the status
        // filter. The voided sale on day 2 and the other business's sale on day 4 drop out.
        save(business, TransactionStatus.CAPTURED, amount = 500L, day = 1)
        save(business, TransactionStatus.CAPTURED, amount = 1500L, day = 3)
        save(business, TransactionStatus.VOIDED, amount = 900L, day = 2)
        save(otherBusiness, TransactionStatus.CAPTURED, amount = 700L, day = 4)

        val found = transactionDatabase.loadTransaction(
            businessId = business,
            selectionArgs = mapOf(FilterType.STATUS to TransactionStatus.CAPTURED.name),
            sortType = FilterType.DATE
        )

        // With no sortOrder given, the date sort must put day 1 before day 3.
        assertEquals(listOf(500L, 1500L), found.map { it.amounts.transactionAmount })
    }

    @Test
    fun descendingDateSortListsNewestFirst() {
        save(business, TransactionStatus.CAPTURED, amount = 500L, day = 1)
        save(business, TransactionStatus.CAPTURED, amount = 1500L, day = 3)
        save(business, TransactionStatus.CAPTURED, amount = 900L, day = 2)

        val found = transactionDatabase.loadTransaction(business, sortType = FilterType.DATE, sortOrder = SortOrder.DESC)

        // Descending order gives day 3, then day 2, then day 1.
        assertEquals(listOf(1500L, 900L, 500L), found.map { it.amounts.transactionAmount })
    }

    @Test
    fun savingATransactionAgainReplacesItsEarlierCopy() {
        val id = save(business, TransactionStatus.AUTHORIZED, amount = 500L, day = 1)
        // Saving the same id with a new status must overwrite the first document, leaving one
        // transaction, now captured.
        save(business, TransactionStatus.CAPTURED, amount = 500L, day = 1, id = id)

        val found = transactionDatabase.loadTransaction(business)

        assertEquals(listOf(TransactionStatus.CAPTURED), found.map { it.status })
    }

    private fun save(
        businessId: BusinessId,
        status: TransactionStatus,
        amount: Long,
        day: Int,
        id: UUID = UUID.randomUUID()
    ): UUID {
        transactionDatabase.insertOrUpdate(Transaction().apply {
            this.id = id
            this.status = status
            action = TransactionAction.SALE
            // Only year, month and day are set. The time of day stays at the moment the Calendar
            // was created.
            createdAt = Calendar.getInstance().apply { set(2024, Calendar.MARCH, day) }
            amounts = TransactionAmounts().apply { transactionAmount = amount }
        }, businessId)
        return id
    }
}
