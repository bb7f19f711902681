/*
 * Syncs the seeded business's transactions into poskit's local store, then reads them back through
 * the payment interface: a full list, one fetch by id, and a search for sales. syncTransactions
 * only requests the sync. The work runs when runTransactionsSync invokes the sync service by hand,
 * so that call must come after the request. Each read reports through a listener that fills a
 * local variable, which awaitUntil waits for.
 */
package com.landeto.poskit.payment

import co.belvino.api.model.Transaction
import co.belvino.api.model.TransactionAction
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.polaris.AppTest
import com.landeto.poskit.Poskit
import com.landeto.poskit.awaitUntil
import com.landeto.poskit.onMain
import com.landeto.poskit.runTransactionsSync
import com.landeto.poskit.startPoskit
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.models.SearchTransaction
import com.landeto.poskit.payment.listeners.TransactionListener
import com.landeto.poskit.payment.listeners.TransactionSearchListener
import com.landeto.poskit.payment.listeners.TransactionsListener
import com.landeto.poskit.payment.listeners.TransactionsSyncListener
import com.landeto.poskit.transactionLastSyncTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class TransactionsJobTest : AppTest() {

    /** The seeded business's transactions (stubs/src/main/resources/stubs/backend/seed.json); the third is the only authorization. */
    private val SEEDED = listOf(
        "5b0c1d2e-3f40-4a51-8b62-7c83d94ea5f1", "6c1d2e3f-4051-4b62-9c73-8d94ea5fb602",
        "7d2e3f40-5162-4c73-8d84-9ea5fb06c713", "8e3f4051-6273-4d84-9e95-af06c17d2824"
    ).map(UUID::fromString)

    /** Sync pulls the business's transactions into the local store; get, list and search read them. */
    @Test
    fun syncsGetsListsAndSearchesTransactions() {
        val payments = onMain(startPoskit()::paymentInterface)
        // The first sync only reaches back three days; date this terminal's last sync before the seeded transactions.
        Poskit.koin.get<SettingStore>().update(transactionLastSyncTime, "2026-12-01T00:00:00Z")
        var synced = false
        payments.syncTransactions(object : TransactionsSyncListener {
            override fun onSuccess() { synced = true }
            override fun onError(error: PoskitError) {}
        })
        // Runs the service's onHandleWork synchronously on the test thread, which is why synced
        // can be checked straight afterwards.
        runTransactionsSync()
        // the system ends the job, and may end the process, once its work returns: the sync is done by then
        assertTrue(synced)
        assertTrue(awaitUntil { synced })

        var listed: List<Transaction>? = null
        payments.getTransactions(listener = object : TransactionsListener {
            override fun onSuccess(transactions: List<Transaction>) { listed = transactions }
            override fun onError(error: Throwable) {}
        })
        assertTrue(awaitUntil { listed != null })
        // containsAll lets the store hold other transactions besides the seeded ones.
        assertTrue(listed!!.map { it.id }.containsAll(SEEDED))

        // Index 2 is the seeded authorization, so the fetch by id is tested on a transaction that
        // is not a sale.
        val id = SEEDED[2]
        var fetched: Transaction? = null
        payments.getTransaction(id, object : TransactionListener {
            override fun onSuccess(result: Transaction) { fetched = result }
            override fun onError(error: PoskitError) {}
        })
        assertTrue(awaitUntil { fetched != null })
        assertEquals(id, fetched!!.id)

        var found: List<SearchTransaction>? = null
        // The search is filtered to SALE; the other search parameters keep their defaults.
        payments.searchTransactions(action = TransactionAction.SALE, listener = object : TransactionSearchListener {
            override fun onSuccess(transactions: List<SearchTransaction>) { found = transactions }
            override fun onError(error: Throwable) {}
        })
        assertTrue(awaitUntil { found != null })
        assertTrue(found!!.all { it.action == TransactionAction.SALE })
        // SEEDED - id leaves the three seeded non-authorizations, which must all appear; the all
        // check above rules out any other action.
        assertTrue(found!!.map { it.txnUuid }.containsAll(SEEDED - id))
    }
}
