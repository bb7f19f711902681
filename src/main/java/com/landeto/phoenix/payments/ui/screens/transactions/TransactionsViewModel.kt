/*
 * Drives the transactions screen: connectivity changes gate a live subscription to stored
 * transactions, sorted by date, and progress, list and error state reach the view as LiveData. A
 * separate sync path runs once at construction and again when a filter source is chosen, toggling
 * its own refresh-progress flag. Failures from both paths become localized messages pushed through
 * a one-slot channel. PoskitNotInitializedException is skipped when mapping results and when
 * syncing, but not in the stream's catch. Search, filter-dialog and start-selling actions only
 * post flags or show a dialog for the view to act on.
 */
package com.landeto.phoenix.payments.ui.screens.transactions

import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import co.belvino.api.model.Transaction
import com.landeto.gdkitx.GDResult
import com.landeto.phoenix.payments.data.analytic.Event
import com.landeto.phoenix.payments.data.analytic.EventReporter
import com.landeto.phoenix.payments.data.resources.ErrorMessageProvider
import com.landeto.phoenix.payments.domain.exception.PoskitNotInitializedException
import com.landeto.phoenix.payments.domain.helpers.CoroutineDispatcherProvider
import com.landeto.phoenix.payments.domain.model.poskit.TransactionsSyncResult
import com.landeto.phoenix.payments.domain.transaction.TransactionsRepository
import com.landeto.phoenix.payments.ui.dialogs.SelectFilterDialog
import com.landeto.phoenix.payments.util.GDConnectivityManager
import com.landeto.phoenix.payments.util.Utils
import com.landeto.poskit.common.FilterType
import com.landeto.poskit.common.TransactionFilterSourceType
import java.util.HashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class TransactionsViewModel(
    private val transactionsRepository: TransactionsRepository,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val errorMessageProvider: ErrorMessageProvider,
    gdConnectivityManager: GDConnectivityManager,
    private val reporter: EventReporter
) : ViewModel() {

    private val _progressBarVisibility = MutableLiveData(false)
    val progressBarVisibility: LiveData<Boolean> = _progressBarVisibility

    var transactionFilterSource: TransactionFilterSourceType? = null
    var inputString: String = "VIEW_PAGER"
    var entryOrReturnType: String = ""

    /**
     * Maps each TransportType to true unless it is NONE; both the transactions stream and
     * appIsOnline read this flow.
     */
    private val connectivityFlow: Flow<Boolean> = gdConnectivityManager.connectivityFlow()
        .map { isOnline(it) }

    // Re-subscribes to transactions each time the device comes back online
    private val transactionsFlow: StateFlow<List<Transaction>> = connectivityFlow
        .filter { it }
        .transformLatest {
            _progressBarVisibility.postValue(true)
            // Because false values are filtered out, going offline does not cancel the running
            // subscription; transformLatest only cancels it when the next true arrives and a fresh
            // subscription replaces it.
            emitAll(transactionsRepository.subscribeTransactions(sortType = FilterType.DATE))
        }.map {
            when (it) {
                is GDResult.Success -> it.value
                is GDResult.Failure -> {
                    // A failure becomes an empty list, so the shown list clears; a not-initialized
                    // error clears it without a message.
                    if (it.error !is PoskitNotInitializedException) {
                        _error.trySend(errorMessageProvider.getLocalizedMessage(it))
                    }
                    emptyList()
                }
            }
        }
        .catch {
            // After catch runs, the upstream has ended, so the state flow keeps its last list and
            // no later connectivity change restarts the subscription.
            _progressBarVisibility.postValue(false)
            _error.trySend(errorMessageProvider.getLocalizedMessage(it))
        }
        .onEach { _progressBarVisibility.postValue(false) }
        .flowOn(dispatcherProvider.io)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val transactionsLiveData = transactionsFlow
        .asLiveData()
    /**
     * False for the initial empty list and after any failure result.
     */
    val listIsVisible = transactionsLiveData.map { it.isNotEmpty() }

    val appIsOnline = connectivityFlow.asLiveData()

    private val _refreshTransactionProgress = MutableLiveData<Boolean>()
    val refreshTransactionProgress: LiveData<Boolean>
        get() = _refreshTransactionProgress

    private val _startSellingLiveData = MutableLiveData<Boolean>()
    val startSellingLiveData: LiveData<Boolean> = _startSellingLiveData

    /**
     * Capacity 1 with the default overflow: while one message waits unread, trySend fails and a
     * newer message is dropped.
     */
    private val _error = Channel<String>(1)
    /**
     * Each access builds a new LiveData over receiveAsFlow, and collectors share the channel, so a
     * message goes to only one of them.
     */
    val error: LiveData<String>
        get() = _error.receiveAsFlow().asLiveData()

    private val _searchIconIsVisible = MutableLiveData(true)
    val searchIconIsVisible: LiveData<Boolean> = _searchIconIsVisible

    private val _searchCancelClickedLiveData = MutableLiveData<Boolean>()
    val searchCancelClickedLiveData: LiveData<Boolean> = _searchCancelClickedLiveData

    /**
     * Reading this before the first sync finishes throws UninitializedPropertyAccessException.
     */
    lateinit var transactionsSyncResult: TransactionsSyncResult

    init {
        // Runs after the property initializers above, so the progress LiveData and error channel
        // already exist.
        syncTransaction()
        reporter.report(Event.Impression.TransactionSummary)
    }

    fun onRefreshClicked() {
    }

    fun syncTransaction() {
        _refreshTransactionProgress.postValue(true)

        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            _refreshTransactionProgress.postValue(false)
            if (throwable !is PoskitNotInitializedException) {
                _error.trySend(errorMessageProvider.getLocalizedMessage(throwable))
            }
        }

        // On failure the handler clears refresh progress; on success the last line of the block
        // clears it.
        viewModelScope.launch(exceptionHandler + dispatcherProvider.io) {
            transactionsSyncResult = transactionsRepository.syncTransactions()
            _refreshTransactionProgress.postValue(false)
        }
    }

    fun onSelectFilterClicked(supportFragmentManager: FragmentManager) {
        SelectFilterDialog.newInstance(listOf("All", "Paid", "Refunded", "Voided"))
            .show(supportFragmentManager, null)
    }

    fun onStartSellingClicked() {
        _startSellingLiveData.postValue(true)
    }

    fun searchFocusChanged(hasFocus: Boolean) {
        // The search icon is hidden while the search field has focus and shown again when focus
        // leaves.
        _searchIconIsVisible.postValue(!hasFocus)
    }

    fun onSearchCancelClicked() {
        _searchIconIsVisible.postValue(true)
        // Shows the icon again even if the field still has focus, then tells the view the search
        // was cancelled.
        _searchCancelClickedLiveData.postValue(true)
    }

    fun onHorizontalTypeClicked(
        textView: TextView,
        filterLocaleMap: HashMap<String, TransactionFilterSourceType?>
    ) {
        // The tab text is translated by Utils before lookup; an unknown key sets the source to
        // null, and a sync runs either way.
        transactionFilterSource =
            filterLocaleMap[Utils.translateFilterSourceString(textView.text.toString())]
        syncTransaction()
    }

    fun onTransactionClicked() {
        reporter.report(Event.Click.TransactionDetail)
    }

    /**
     * For example, NONE gives false and every other transport type gives true.
     */
    private fun isOnline(type: GDConnectivityManager.TransportType) =
        type != GDConnectivityManager.TransportType.NONE
}
