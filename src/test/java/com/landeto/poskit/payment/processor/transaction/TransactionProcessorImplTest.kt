/*
 * Checks the JSON Patch that TransactionProcessorImpl sends when it adjusts a transaction. The
 * cloud service records each patch list it is handed and answers with a captured sale. The setting
 * store throws on reads and ignores writes. Transactions go to a Couchbase Lite database. The test
 * expects exactly one patch list: a replace for the tip and an add for the email, with nothing for
 * the fields the request leaves unset.
 */
package com.landeto.poskit.payment.processor.transaction

import co.belvino.api.model.AdjustTransactionRequest
import co.belvino.api.model.Transaction
import co.belvino.api.model.TransactionAction
import co.belvino.api.model.TransactionAmounts
import co.belvino.api.model.TransactionStatus
import com.couchbase.lite.Database
import com.couchbase.lite.DatabaseConfiguration
import com.google.gson.Gson
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.settingstore.Setting
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.payment.repository.TransactionDatabase
import com.landeto.poskit.payment.utils.JsonPatchElement
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy
import java.util.Calendar
import java.util.UUID
import kotlin.reflect.KClass

class TransactionProcessorImplTest {

    private val sentPatches = mutableListOf<List<JsonPatchElement>>()
    /**
     * Because the object is built `by unused()`, it implements only updateTransaction itself. Any
     * other service method the processor calls throws UnsupportedOperationException carrying that
     * method's name.
     */
    private val transactionService = object : BelvinoCloudTransactionService by unused() {
        override suspend fun updateTransaction(
            businessId: BusinessId,
            transactionId: UUID,
            authorization: String,
            changes: List<JsonPatchElement>
        ): Transaction {
            sentPatches += changes
            return Transaction().apply {
                id = transactionId
                status = TransactionStatus.CAPTURED
                action = TransactionAction.SALE
                createdAt = Calendar.getInstance()
                amounts = TransactionAmounts().apply { transactionAmount = 1200L }
            }
        }
    }
    private val settingStore = object : SettingStore() {
        // Reading a setting throws UnsupportedOperationException, while update and _remove do
        // nothing.
        override fun <T : Any> _value(setting: Setting<T>, type: KClass<T>): T = throw UnsupportedOperationException()
        override fun <T : Any> update(setting: Setting<T>, value: T) = Unit
        override fun <T : Any> _remove(setting: Setting<T>, type: KClass<T>) = Unit
    }
    /**
     * The random directory name gives each test instance its own database file, so transactions
     * saved by earlier runs are not found.
     */
    private val transactionDatabase = TransactionDatabase(
        Database("transactions.db", DatabaseConfiguration().apply { directory = "patch-${UUID.randomUUID()}" }), Gson(), Logger()
    )
    private val processor = TransactionProcessorImpl(transactionService, unused(), transactionDatabase, settingStore, Logger())

    @Test
    fun adjustmentPatchCarriesOnlyTheFieldsThatAreSet() = runBlocking {
        val request = AdjustTransactionRequest().apply {
            amounts = TransactionAmounts().apply { tipAmount = 200L }
            receiptEmailAddress = "buyer@example.com"
        }

        processor.updateTransaction(BusinessId.ID(UUID.randomUUID()), UUID.randomUUID(), request, "token")

        assertEquals(
            listOf(
                listOf(
                    JsonPatchElement("replace", "/amounts/tipAmount", 200L),
                    JsonPatchElement("add", "/receiptEmailAddress", "buyer@example.com")
                )
            ),
            sentPatches
        )
    }

    /**
     * Builds a java.lang.reflect.Proxy for T whose every method throws with its own name. T must
     * be an interface, because Proxy accepts no class. T is reified so that T::class.java can be
     * read at runtime.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T
}
