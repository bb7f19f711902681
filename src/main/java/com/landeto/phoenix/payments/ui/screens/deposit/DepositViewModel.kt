/*
 * Drives a deposit overview screen by loading three things: the upcoming and suspended transfer
 * amounts, total sales for a selected date period, and a paged payout history. Each request
 * reports Loading, Success or Error into its own replaying status flow, and observeDataResults
 * combines the three statuses to decide whether the full retry screen shows. A failed upcoming or
 * ledger request suspends until its retry flow fires, and retryAll fires all three retry flows at
 * once. Choosing a period drives the ledger request, and init selects today first so totals load
 * right away.
 */
package com.landeto.phoenix.payments.ui.screens.deposit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.gdkitx.logger.DefaultLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.phoenix.payments.data.analytic.Event
import com.landeto.phoenix.payments.data.analytic.EventReporter
import com.landeto.phoenix.payments.data.poskit.PoskitProvider
import com.landeto.phoenix.payments.data.resources.ErrorMessageProvider
import com.landeto.phoenix.payments.domain.deposit.FetchPayoutLedgerUseCase
import com.landeto.phoenix.payments.domain.deposit.FetchPayoutUpcomingUseCase
import com.landeto.phoenix.payments.domain.deposit.GetDepositDateRangeUseCase
import com.landeto.phoenix.payments.domain.helpers.CoroutineDispatcherProvider
import com.landeto.phoenix.payments.domain.model.deposit.DepositDatePeriod
import com.landeto.phoenix.payments.domain.model.deposit.DepositUpcomingTransfer
import com.landeto.poskit.util.UniversalCurrencyManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

/**
 * depositHistoryPagingSource is a factory rather than a single source because Pager calls
 * pagingSourceFactory again after each invalidation and needs a fresh PagingSource each time.
 */
internal class DepositViewModel(
    private val getDepositDateRangeUseCase: GetDepositDateRangeUseCase,
    private val fetchPayoutLedgerUseCase: FetchPayoutLedgerUseCase,
    private val fetchPayoutUpcomingUseCase: FetchPayoutUpcomingUseCase,
    private val errorMessageProvider: ErrorMessageProvider,
    private val depositHistoryPagingSource: () -> DepositHistoryPagingSource,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val depositTransferUiMapper: DepositTransferUiMapper,
    private val universalCurrencyManager: UniversalCurrencyManager,
    private val logger: Logger,
    private val reporter: EventReporter,
    private val poskitProvider: PoskitProvider
) : ViewModel() {

    // Region Input variables live data
    private val _period = MutableLiveData<DepositDatePeriod>()
    val period: LiveData<DepositDatePeriod> = _period
    /**
     * Each read of this getter builds a new mapped LiveData, so an observer should read it once
     * and keep the result; the four period flags are mutually exclusive because they compare the
     * same value.
     */
    val periodTodaySelected: LiveData<Boolean>
        get() = _period.map {
            it == DepositDatePeriod.TODAY
        }
    val periodWeekSelected: LiveData<Boolean>
        get() = _period.map {
            it == DepositDatePeriod.WEEK
        }
    val periodMonthSelected: LiveData<Boolean>
        get() = _period.map {
            it == DepositDatePeriod.MONTH
        }
    val periodYearSelected: LiveData<Boolean>
        get() = _period.map {
            it == DepositDatePeriod.YEAR
        }
    // End region

    // Results of each request and signals to retry them if one of the calls fails
    private val upcomingResultFlow = MutableSharedFlow<Result>(replay = 1)
    private val upcomingApiRetryFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val ledgerResultFlow = MutableSharedFlow<Result>(replay = 1)
    private val ledgerApiRetryFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val payoutsResultFlow = MutableSharedFlow<Result>(replay = 1)
    private val payoutsApiRetryFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Payouts have no retryWhen in this class, so this LiveData is the only way the payouts retry
     * signal leaves the view model.
     */
    val payoutsApiRetry: LiveData<Unit> = payoutsApiRetryFlow.asLiveData()

    private val _showRetryScreen = MutableLiveData(false)
    val showRetryScreen: LiveData<Boolean> = _showRetryScreen

    /**
     * Set by updateShowSetUpValue to true when no device serials are registered.
     */
    val _showSetUpView = MutableLiveData(false)
    val showSetUpView: LiveData<Boolean> = _showSetUpView

    /**
     * Content and the retry screen are always opposite states.
     */
    val showContent = _showRetryScreen.map { showError -> !showError }
    // End Region

    // Region single loading indicators / Visibility
    val transferItemsFlow: Flow<PagingData<DepositTransferUi>> =
        Pager(
            config = PagingConfig(
                pageSize = 7,
                prefetchDistance = 2,
                enablePlaceholders = false
            ),
            pagingSourceFactory = { depositHistoryPagingSource() }
        ).flow
            .cachedIn(viewModelScope)
            .map {
                // The mapping runs after cachedIn, so the cache holds unmapped items and each new
                // collector runs depositTransferUiMapper again, on the default dispatcher's
                // executor.
                it.map(
                    executor = coroutineDispatcherProvider.default.asExecutor(),
                    transform = depositTransferUiMapper::map
                )
            }

    private val _summaryLoading = MutableLiveData<Boolean>()
    val summaryLoading: LiveData<Boolean> = _summaryLoading
    private val _payoutsLoading = MutableLiveData<Boolean>()
    val payoutsLoading: LiveData<Boolean> = _payoutsLoading
    /**
     * The empty flag starts true, so totals and the transfer header stay hidden until the first
     * NotLoading state reports at least one item.
     */
    private val emptyPayoutItems = MutableLiveData(true)
    val emptyListVisibility: LiveData<Boolean> = emptyPayoutItems
    /**
     * This is the same object as emptyPayoutItems and not a copy, so both visibilities below are
     * just the inverse of the empty flag.
     */
    val startSellingButtonVisibility: MutableLiveData<Boolean> = emptyPayoutItems
    val totalIncomeVisibility: LiveData<Boolean> = startSellingButtonVisibility.map { !it }
    val transferHeaderVisibility: LiveData<Boolean> = startSellingButtonVisibility.map { !it }
    private val _upcomingTransferVisibility = MutableLiveData(false)
    val upcomingTransferVisibility: MutableLiveData<Boolean> = _upcomingTransferVisibility
    // End region

    // region Totals
    private val upcomingTransferAmountFlow: StateFlow<DepositUpcomingTransfer> =
        flow {
            // It makes an initial request
            upcomingResultFlow.tryEmit(Result.Loading)
            // The block emits once. retryWhen runs the whole block again, so every retry first
            // posts Loading again before fetching.
            emit(fetchPayoutUpcomingUseCase())
        }.retryWhen { cause, _ ->
            // It emits the error when it happens
            upcomingResultFlow.emit(Result.Error(cause))
            // (Then It waits for a retry emit request)
            upcomingApiRetryFlow.first()
            // After the signal it makes a retry request
            true
        }.onEach {
            // After a successful request it emits a Success value
            upcomingResultFlow.emit(Result.Success)
            // Visibility turns true after the first success and is never reset here, so a later
            // failure keeps the upcoming section shown.
            _upcomingTransferVisibility.postValue(true)
        }.flowOn(coroutineDispatcherProvider.io)
            .stateIn(viewModelScope, SharingStarted.Eagerly, DepositUpcomingTransfer(0, 0))

    val upcomingTransferAmount: LiveData<String> =
        upcomingTransferAmountFlow
            .map {
                universalCurrencyManager.formatCurrency(it.upcomingAmount)
            }
            .asLiveData()

    val suspendedTransferVisibility: LiveData<Boolean> =
        upcomingTransferAmountFlow
            .map {
                // Shown only for a strictly positive suspended amount; zero or negative values
                // hide it.
                it.suspendedAmount > 0
            }
            .asLiveData()

    val suspendedTransferAmount: LiveData<String> =
        upcomingTransferAmountFlow
            .map {
                universalCurrencyManager.formatCurrency(it.suspendedAmount)
            }
            .asLiveData()

    /**
     * distinctUntilChanged stops a refetch when the same period is picked twice. A retry restarts
     * the chain from the LiveData, which replays its current value. For example, if TODAY fails,
     * the user picks WEEK, and then retryAll runs, the retry fetches WEEK.
     */
    private val _totalSales: StateFlow<String> =
        _period.asFlow().distinctUntilChanged()
            .transform {
                ledgerResultFlow.emit(Result.Loading)
                _summaryLoading.postValue(true)
                // The period is turned into a concrete date range first, and that range is the
                // only input to the ledger request.
                val depositDateRange = getDepositDateRangeUseCase(it)
                val ledger = fetchPayoutLedgerUseCase(depositDateRange)
                val formattedAmount = universalCurrencyManager.formatCurrency(ledger.toLong())
                _summaryLoading.postValue(false)
                ledgerResultFlow.emit(Result.Success)
                emit(formattedAmount)
            }
            .retryWhen { cause, _ ->
                _summaryLoading.postValue(false)
                ledgerResultFlow.emit(Result.Error(cause))
                ledgerApiRetryFlow.first()
                true
            }
            .flowOn(coroutineDispatcherProvider.io)
            .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    private val _totalIncome = MutableLiveData<String>()
    private val _totalIncomeColor = MutableLiveData<Int>()
    private val _openPayoutDetails = LiveEvent<String>()
    private val _openSelling = LiveEvent<Unit>()
    private val _openExternalUrl = LiveEvent<String>()
    /**
     * Like the period flags, each read creates a new LiveData over the shared StateFlow.
     */
    val totalSalesAmount: LiveData<String>
        get() = _totalSales.asLiveData()
    val totalIncomeAmount: LiveData<String> = _totalIncome
    val totalIncomeColor: LiveData<Int> = _totalIncomeColor
    // End region

    // region livedata
    val openPayoutDetails: LiveData<String> = _openPayoutDetails
    val openSelling: LiveData<Unit> = _openSelling
    val openExternalUrl: LiveData<String> = _openExternalUrl

    private val _errorMessage = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val errorMessage: LiveData<String>
        get() = _errorMessage.asLiveData()
    // End region

    init {
        // Property initializers run before init, so the eager ledger flow is already collecting
        // when today's period is set, and this selection triggers the first ledger fetch.
        selectTodayPeriod()
        observeDataResults()
        reporter.report(Event.Impression.Overview)
    }

    /**
     * The emits return at once because of the one-slot buffers. Requests that are not currently
     * waiting on a retry ignore the signal.
     */
    fun retryAll() {
        viewModelScope.launch {
            upcomingApiRetryFlow.emit(Unit)
            ledgerApiRetryFlow.emit(Unit)
            payoutsApiRetryFlow.emit(Unit)
        }
    }

    fun startSelling() {
        reporter.report(Event.Click.StartSellingOverview)
        _openSelling.postValue(Unit)
    }

    fun onTransferClicked(transfer: DepositTransferUi) {
        _openPayoutDetails.postValue(transfer.id)
    }

    fun selectTodayPeriod() = selectPeriod(DepositDatePeriod.TODAY)

    fun selectWeekPeriod() = selectPeriod(DepositDatePeriod.WEEK)

    fun selectMonthPeriod() = selectPeriod(DepositDatePeriod.MONTH)

    fun selectYearPeriod() = selectPeriod(DepositDatePeriod.YEAR)

    fun openUpcomingTransferHelp() {
        _openExternalUrl.postValue(UPCOMING_HELP_URL)
    }

    /**
     * Refresh status takes priority, and append status drives loading and the empty state only
     * while refresh is idle.
     */
    fun consumeLoadStates(states: CombinedLoadStates, itemCount: Int) {
        if (states.refresh !is LoadState.NotLoading) {
            consumeLoadState(states.refresh, itemCount)
        } else {
            consumeLoadState(states.append, itemCount)
        }
    }

    fun setUpClicked() {
        reporter.report(Event.Click.SetupCardReaderOverview)
        // Exceptions from the device connection are logged through the handler instead of escaping
        // the scope.
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> logger.log(DefaultLogMessage(LogLevel.ERROR, e.toString())) }) {
            poskitProvider.deviceInterface().launchDeviceConnection()
        }
    }

    fun updateShowSetUpValue() {
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> logger.log(DefaultLogMessage(LogLevel.ERROR, e.toString())) }) {
            // For example, an empty serial list posts true, which asks the screen to offer device
            // setup.
            _showSetUpView.postValue(
                poskitProvider.deviceInterface().registeredLCRDeviceSerials().isEmpty()
            )
        }
    }

    private fun consumeLoadState(loadState: LoadState, itemCount: Int) {
        // Assigning value directly requires consumeLoadStates to be called on the main thread.
        _payoutsLoading.value = loadState is LoadState.Loading
        if (loadState is LoadState.Error) {
            payoutsResultFlow.tryEmit(Result.Error(loadState.error))
        } else if (loadState is LoadState.NotLoading) {
            // An itemCount of 0 sets the flag to true, which hides the totals and header and shows
            // the start-selling button.
            emptyPayoutItems.value = itemCount <= 0
            payoutsResultFlow.tryEmit(Result.Success)
        } else {
            payoutsResultFlow.tryEmit(Result.Loading)
        }
    }

    private fun selectPeriod(period: DepositDatePeriod) {
        _period.value = period
    }

    private fun observeDataResults() {
        // combine emits only after all three flows hold a value, so the payouts status is not
        // considered until consumeLoadStates has reported at least once.
        combine(
            upcomingResultFlow,
            ledgerResultFlow,
            payoutsResultFlow
        ) { upcoming, ledger, payouts ->
            when { // The retry screen is shown only when every request failed
                // A single Loading or Success among the three keeps the content visible, and the
                // retry screen appears only when all three requests are Error.
                upcoming is Result.Error && ledger is Result.Error && payouts is Result.Error -> {
                    _showRetryScreen.postValue(true)
                }
                else -> {
                    _showRetryScreen.postValue(false)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Error carries the cause so that observers can inspect it; Loading and Success carry no data.
     */
    sealed class Result {
        object Loading : Result()
        object Success : Result()
        data class Error(val throwable: Throwable) : Result()
    }

    private companion object {
        @Suppress("MaxLineLength")
        const val UPCOMING_HELP_URL = "https://www.landeto.com/help/a-40519"
    }
}
