package com.landeto.poskit.payment.processor.transaction

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.payment.listeners.TransactionsSyncListener
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.token.TokenProcessor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

import org.koin.core.component.inject

/**
 * Handle transactions syncing in a background thread.
 * To process your request in a background task, use
 *
 * ```
 *      TransactionsSyncService.enqueueWork(context, intent, listener)
 * ```
 */
internal class TransactionsSyncService : JobIntentService(), PoskitKoinComponent {

    private val transactionProcessor: TransactionProcessor by inject()
    private val tokenProcessor: TokenProcessor by inject()
    private val activeBusinessProvider: ActiveBusinessProvider by inject()
    /**
     * The sync runs in this scope's context, and onHandleWork blocks until it completes.
     * JobIntentService treats the work as finished once onHandleWork returns.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + Job())
    private val logger: Logger by inject()

    protected override fun onHandleWork(intent: Intent) {

        runBlocking(ioScope.coroutineContext) {
            // Get token if signed in for the API call.
            val tokenResult = tokenProcessor.getToken()

            when (tokenResult) {
                is GDResult.Success -> {
                    // Perform POSKit's transactions sync
                    val businessId = activeBusinessProvider.getBusinessId()
                    // Business and store are read when the work runs, not when it was enqueued.
                    val storeId = activeBusinessProvider.getStoreId()
                    val token = tokenResult.value
                    when (val transactionsSyncResult = transactionProcessor.syncTransactions(businessId, storeId, token)) {
                        is GDResult.Success -> {
                            listener.onSuccess()
                        }
                        is GDResult.Failure -> {
                            // The listener API takes a PoskitError, so the error is cast to that
                            // type and handed on.
                            val error = transactionsSyncResult.error as PoskitError
                            listener.onError(error)
                        }
                    }
                }
                is GDResult.Failure -> {
                    logger.log(GdprCompliantLogMessage(LogLevel.VERBOSE, "Transactions sync failed due to: ${tokenResult.error}"))
                    val error = tokenResult.error as PoskitError
                    listener.onError(error)
                }
            }
        }
    }

    companion object {
        /**
         * JobIntentService requires every enqueue for this service to use this same job id.
         */
        private const val jobId = 2007
        /**
         * Only one listener is kept for all queued work. Reading it before any enqueueWork call
         * throws UninitializedPropertyAccessException.
         */
        lateinit var listener: TransactionsSyncListener
        fun enqueueWork(context: Context, intent: Intent, listener: TransactionsSyncListener) {
            // Set before enqueuing so the work reports to this listener. A later call replaces it,
            // including for work still pending.
            this.listener = listener
            JobIntentService.enqueueWork(context, TransactionsSyncService::class.java, jobId, intent)
        }
    }
}
