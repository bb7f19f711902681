/*
 * Replays reversals persisted in the setting store when earlier transactions need cancelling.
 * onHandleWork loads the saved ReversalDataList and, for each entry whose status still calls for a
 * reversal, launches a coroutine on ioScope that calls the transaction processor's
 * reverseTransaction. The access token comes from the intent that queued the work. The method then
 * blocks until those coroutines finish, and onDestroy cancels the scope.
 */
package com.landeto.poskit

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import co.belvino.api.model.CancelReason
import co.belvino.api.model.CancelRequest
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.processor.transaction.ReversalDataList
import com.landeto.poskit.payment.processor.transaction.ReversalStatus
import com.landeto.poskit.payment.processor.transaction.TransactionProcessor
import com.landeto.poskit.util.NonCompliantLogMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.inject

internal class PendingReversalExecutor : JobIntentService(), PoskitKoinComponent {
    private val settingStore: SettingStore by inject()
    internal val transactionProcessor: TransactionProcessor by inject()
    private val businessId: BusinessId by inject()
    private val logger: Logger by inject()

    /**
     * Each reversal is launched here, and onHandleWork waits for these coroutines before
     * returning.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + Job())

    override fun onHandleWork(intent: Intent) {
        val pendingList = settingStore._value(
            transactionStateList,
            ReversalDataList::class
        )
        // The token is null when the intent has no extras or lacks this key, and it is passed on
        // to reverseTransaction unchanged.
        val token = intent.extras?.getString("belvino-access-token")
        val list = pendingList.stateList

        // A null or empty list only logs a message, so the join below has nothing launched in this
        // call to wait for.
        if (list.isNullOrEmpty()) {
            logger.log(GdprCompliantLogMessage(LogLevel.VERBOSE, "No pending reversals exists.."))
        } else {
            pendingList.stateList?.forEach {
                logger.log(
                    NonCompliantLogMessage(
                        LogLevel.VERBOSE,
                        "Reversal pending list.. ${pendingList.stateList}"
                    )
                )
                // Entries saved without a cancel request fall back to a TIMEOUT reason with a null
                // second argument.
                val cancelRequest = it.cancelRequest ?: CancelRequest(CancelReason.TIMEOUT, null)
                val reversalStatus = it.reversalStatus
                logger.log(
                    NonCompliantLogMessage(
                        LogLevel.VERBOSE,
                        "Reversal status.. ${reversalStatus?.name} requestId: ${it.requestId}"
                    )
                )

                // Only these three statuses start a reversal, and only when requestId is non-null;
                // entries without a requestId are skipped without a log. A null status or any
                // other status is logged and ignored.
                when (it.reversalStatus) {
                    ReversalStatus.SENT,
                    ReversalStatus.REVERSAL_INITIATED,
                    ReversalStatus.REVERSAL_REQUIRED -> it.requestId?.let { id ->
                        ioScope.launch {
                            transactionProcessor.reverseTransaction(
                                businessId = businessId,
                                originalRequestId = id,
                                originalTransactionId = it.transactionId,
                                cancelRequest = cancelRequest,
                                accessToken = token
                            )
                        }
                    }
                    else -> logger.log(
                        GdprCompliantLogMessage(
                            LogLevel.VERBOSE,
                            "Ignore its already reversed."
                        )
                    )
                }
            }
        }
        // This snapshots the scope's child jobs and waits for all of them. Returning earlier would
        // end the work item while reversals were still running.
        runBlocking {
            ioScope.coroutineContext[Job]?.children?.toList()?.joinAll()
        }
    }

    override fun onDestroy() {
        // Cancelling stops any reversal still running when the service is destroyed. The scope
        // cannot launch new work after this.
        ioScope.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * JobIntentService needs the same job id on every enqueue for this service class.
         */
        private const val jobId = 2
        fun enqueueWork(context: Context, intent: Intent) {
            enqueueWork(
                context,
                PendingReversalExecutor::class.java,
                jobId,
                intent
            )
        }
    }
}
