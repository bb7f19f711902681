/*
 * Turns one payment transaction into observable display values for a details screen. When the
 * transaction has an order id, it also subscribes to that order and replaces the subtotal, tax and
 * net figures with the order's own amounts. Construction sets the card visibility flags and the
 * display values before starting the order subscription, because the order path reads the currency
 * and tip stored by the value setup. Every write uses postValue, so writes from any thread reach
 * observers on the main thread, and only the last value posted before delivery is seen. The refund
 * or void click and the order stream pass the view model itself to helper classes.
 */
package com.landeto.phoenix.payments.ui.screens.transactiondetails

import android.util.Log
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.belvino.api.model.FundingSourceType
import com.fentarex.phoenix.payments.R
import com.landeto.phoenix.payments.data.analytic.Event
import com.landeto.phoenix.payments.data.analytic.EventReporter
import com.landeto.phoenix.payments.data.resources.ErrorMessageProvider
import com.landeto.phoenix.payments.domain.helpers.CoroutineDispatcherProvider
import com.landeto.phoenix.payments.domain.model.Order
import com.landeto.phoenix.payments.domain.model.OrderAmounts
import com.landeto.phoenix.payments.domain.model.OrderItem
import com.landeto.phoenix.payments.domain.order.OrderRepo
import com.landeto.phoenix.payments.domain.transaction.TransactionsRepository
import com.landeto.phoenix.payments.ui.screens.transactions.TransactionUI
import com.landeto.phoenix.payments.util.DehydratedString
import com.landeto.phoenix.payments.util.GDConnectivityManager
import com.landeto.phoenix.payments.util.dehydrate
import com.landeto.phoenix.payments.util.plus
import com.landeto.poskit.util.UniversalCurrencyManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Holds the transaction both as a constructor parameter and in a mutable property, so a
 * connectivity change can rebuild every display value from the stored copy.
 */
@Suppress("LongParameterList", "TooManyFunctions", "ConstructorParameterNaming", "MagicNumber")
class TransactionDetailsViewModel(
    transactionUI: TransactionUI.TransactionPaymentUI,
    internal val universalCurrencyManager: UniversalCurrencyManager,
    private val orderRepo: OrderRepo,
    internal val errorMessageProvider: ErrorMessageProvider,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    internal val transactionsRepository: TransactionsRepository,
    private val reporter: EventReporter
) : ViewModel() {
    /**
     * Replaced on each call to setTransactionUIValues; it is internal so other classes in the
     * module, such as the refund and void actions, can read it.
     */
    internal var transactionUI: TransactionUI.TransactionPaymentUI = transactionUI

    private val _transactionNumber = MutableLiveData<DehydratedString>(DehydratedString.Empty)
    /**
     * Resource and colour values start at 0 and keep it until the init block posts the
     * transaction's own values.
     */
    private val _fundingSourceIcon = MutableLiveData(0)
    private val _customerDetailsIcon = MutableLiveData(0)
    private val _transactionDate = MutableLiveData("")
    private val _statusColor = MutableLiveData(0)
    private val _status = MutableLiveData("")
    private val _brandLast4 = MutableLiveData("")
    private val _refundOrVoidImage = MutableLiveData(0)
    /**
     * Starts hidden, so the refund or void button shows only after the refundable and voidable
     * checks choose to show it.
     */
    private val _refundOrVoidImageVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    private val _transactionAmount = MutableLiveData("")
    private val _subtotalAmount = MutableLiveData("")
    private val _taxTotalAmount = MutableLiveData("")
    private val _tipTotalAmount = MutableLiveData("")
    private val _netTotalAmount = MutableLiveData("")
    private val _taxTitle = MutableLiveData<DehydratedString>(DehydratedString.Empty)
    private val _tipTitle = MutableLiveData<DehydratedString>(DehydratedString.Empty)
    private val _name = MutableLiveData("")
    private val _orderListIsVisible = MutableLiveData(true)
    private val _transactionDetailsVisibility = MutableLiveData(true)
    private val _cardInfoIsVisible = MutableLiveData(true)
    private val _isCustomerInfoPresent = MutableLiveData(true)
    private val _customerInfo = MutableLiveData("")

    // Raw data LiveDatas and associated public interface
    val transactionNumber: LiveData<DehydratedString> = _transactionNumber
    val fundingSourceIcon: LiveData<Int> = _fundingSourceIcon
    val customerDetailsIcon: LiveData<Int> = _customerDetailsIcon
    val transactionDate: LiveData<String> = _transactionDate
    val statusColor: LiveData<Int> = _statusColor
    val status: LiveData<String> = _status
    val brandLast4: LiveData<String> = _brandLast4
    val refundOrVoidImage: LiveData<Int> = _refundOrVoidImage
    val refundOrVoidImageVisibility: LiveData<Int> = _refundOrVoidImageVisibility
    val transactionAmount: LiveData<String> = _transactionAmount
    val subtotalAmount: LiveData<String> = _subtotalAmount
    val taxTotalAmount: LiveData<String> = _taxTotalAmount
    val tipTotalAmount: LiveData<String> = _tipTotalAmount
    val netTotalAmount: LiveData<String> = _netTotalAmount
    val taxTitle: LiveData<DehydratedString> = _taxTitle
    val tipTitle: LiveData<DehydratedString> = _tipTitle
    val name: LiveData<String> = _name
    /**
     * Set to true when the order subscription starts; in this file it goes back to false only on
     * the failure path.
     */
    internal var rawLoading = false

    /**
     * Follows isOnline through setTransportType, and is forced back to true when the order stream
     * fails.
     */
    internal val _listIsVisible = MutableLiveData(true)
    val listIsVisible: LiveData<Boolean> = _listIsVisible

    val orderListIsVisible: LiveData<Boolean> = _orderListIsVisible
    val cardInfoIsVisible: LiveData<Boolean> = _cardInfoIsVisible
    val transactionDetailsVisibility: LiveData<Boolean> = _transactionDetailsVisibility
    val isCustomerInfoPresent: LiveData<Boolean> = _isCustomerInfoPresent
    val customerInfo: LiveData<String> = _customerInfo

    // Order LiveData and Channel
    internal val _error = Channel<String>(1)
    /**
     * Each read of this getter builds a new LiveData over the same channel, and receiveAsFlow
     * hands each message to only one collector. The channel holds one message, so trySend drops a
     * message sent while an earlier one is still unread.
     */
    val error: LiveData<String>
        get() = _error
            .receiveAsFlow().asLiveData()

    private val _orderLiveData = MutableLiveData<Order>()
    /**
     * Holds no value until the first order arrives from refreshOrder.
     */
    val orderLiveData: LiveData<Order>
        get() = _orderLiveData

    // Refund MutableLiveData
    internal val _refundOrVoidMessageLiveData = MutableLiveData<DehydratedString>()
    val refundOrVoidMessageLiveData: LiveData<DehydratedString>
        get() = _refundOrVoidMessageLiveData

    // ProgressBar LiveData
    internal val _progressBarVisibility = MutableLiveData(View.GONE)
    val progressBarVisibility: LiveData<Int>
        get() = _progressBarVisibility

    /**
     * Defaults to online, so the first header shows the order or transaction number before any
     * connectivity report arrives.
     */
    private var isOnline: Boolean = true
    /**
     * Chooses refund over void in onRefundOrVoidClicked. It is set only for refundable or voidable
     * transactions; otherwise it keeps its previous value, which is false at the start.
     */
    var refundButtonIsVisible: Boolean = false
    internal var refundedOrVoidedAmount = "$4.99"
    /**
     * Assigned in setTransactionUIValues, which init runs before refreshOrder, so
     * updateOrderValues never reads it before it is set.
     */
    private lateinit var currency: String
    /**
     * Added to the order's net total in updateOrderValues.
     */
    private var tipAmount: Long = 0L

    init {
        setCardInfoVisibility(transactionUI)
        setTransactionUIValues(transactionUI)
        // With a blank order id there is no subscription, and the totals come only from the
        // transaction amount and tip.
        if (transactionUI.orderId.isNotBlank()) {
            refreshOrder(transactionUI.orderId)
        }

        // Transaction Detail Screen Impression
        reporter.report(Event.Impression.TransactionDetail)
    }

    private fun setCardInfoVisibility(transactionUI: TransactionUI.TransactionPaymentUI) {
        // Cash, cheque and custom sources hide both the card info and the details section. Credit
        // or debit shows the card info and shows the details only when a name is present. Any
        // other type keeps the initial true values.
        when (transactionUI.fundingSourceType) {
            FundingSourceType.CASH,
            FundingSourceType.CHEQUE,
            FundingSourceType.CUSTOM_FUNDING_SOURCE -> {
                _cardInfoIsVisible.postValue(false)
                _transactionDetailsVisibility.postValue(false)
            }
            FundingSourceType.CREDIT_DEBIT -> {
                _cardInfoIsVisible.postValue(true)
                _transactionDetailsVisibility.postValue(!transactionUI.name.isNullOrEmpty())
            }
            else -> {}
        }
    }

    /**
     * The stream is collected in viewModelScope until the view model is cleared. Because catch
     * sits after onEach, it also handles exceptions thrown while posting the values. After a
     * failure the stream ends and is not retried.
     */
    private fun refreshOrder(id: String) {
        _progressBarVisibility.postValue(View.VISIBLE)
        rawLoading = true
        // Only successful results reach the UI. flowOn moves subscribeOrder and the result
        // handling to the default dispatcher, while the mapping and onEach run in viewModelScope.
        RefreshOrderMapFlow(
            RefreshOrderFlow(orderRepo.subscribeOrder(id), this)
                .flowOn(dispatcherProvider.default)
                .filterNotNull(),
            this
        )
            .onEach { order ->
                _orderLiveData.postValue(order)
                // An order with no items hides the order list while the totals are still updated.
                _orderListIsVisible.postValue(order.items.isNotEmpty())
                updateOrderValues(order)
            }
            .catch { e ->
                _progressBarVisibility.postValue(View.GONE)
                rawLoading = false
                _listIsVisible.postValue(true)
                // The error text comes from the provider's localized message for the exception.
                _error.trySend(errorMessageProvider.getLocalizedMessage(e))
            }
            .launchIn(viewModelScope)
    }

    /**
     * Refunds the transaction when the refund button is shown, otherwise voids it.
     */
    fun onRefundOrVoidClicked() {
        // The refund-or-void choice rests on the flag set in setTransactionUIValues. Each action
        // runs in its own coroutine with ProcessTransactionStatusExceptionHandler in its context,
        // and each receives this view model.
        if (refundButtonIsVisible) {
            reporter.report(Event.Click.RefundTransaction)
            viewModelScope.launch(ProcessTransactionStatusExceptionHandler(this)) {
                RefundTransactionAction(this@TransactionDetailsViewModel).run()
            }
        } else {
            reporter.report(Event.Click.VoidTransaction)
            viewModelScope.launch(ProcessTransactionStatusExceptionHandler(this)) {
                VoidTransactionAction(this@TransactionDetailsViewModel).run()
            }
        }
    }

    /**
     * Converts the API order into the domain model. Missing items give an empty list, missing
     * amounts give zeros, and a null name or note becomes empty text. For example, unitPrice 2.5
     * and quantity 3.0 give an item total of 7.5, which roundToLong turns into 8. A quantity of
     * 2.6 is shown as "3".
     */
    internal fun map(belvinoOrder: co.belvino.api.model.Order): Order = Order(
        id = belvinoOrder.id.toString(),
        items = belvinoOrder.items?.map { item ->
            val itemTotal = (item.unitPrice * item.quantity.toDouble()).roundToLong()
            // The item total is formatted with formatCurrency without any currency conversion,
            // unlike the order totals.
            OrderItem(
                item.id.toString(),
                item.productId,
                item.name ?: "",
                item.quantity,
                item.quantity.roundToInt().toString(),
                itemTotal,
                item.unitPrice,
                universalCurrencyManager.formatCurrency(itemTotal),
                item.clientNotes ?: "",
                ""
            )
        } ?: emptyList(),
        amounts = OrderAmounts(
            taxTotal = belvinoOrder.amounts?.taxTotal ?: 0L,
            subtotal = belvinoOrder.amounts?.subTotal ?: 0L,
            netTotal = belvinoOrder.amounts?.netTotal ?: 0L
        )
    )

    /**
     * Called from init and from setTransportType. It replaces the stored transaction, currency and
     * tip before posting every derived value.
     */
    private fun setTransactionUIValues(transactionUI: TransactionUI.TransactionPaymentUI) {
        this.transactionUI = transactionUI
        currency = transactionUI.currency
        tipAmount = transactionUI.tipAmount

        if (transactionUI.orderId.isBlank()) {
            // Without an order, the totals come from the transaction alone. For example, amount
            // 1500 and tip 200 give net 1500, subtotal 1300 and tax 0. With an order this branch
            // is skipped, so a rebuild keeps the order-based totals.
            val subTotalAmount = transactionUI.amount - transactionUI.tipAmount
            _netTotalAmount.postValue(
                universalCurrencyManager.formatCurrencyWithConversion(
                    amount = transactionUI.amount,
                    convertFromThisCurrencyCode = currency
                )
            )

            _subtotalAmount.postValue(
                universalCurrencyManager.formatCurrencyWithConversion(
                    amount = subTotalAmount,
                    convertFromThisCurrencyCode = currency
                )
            )

            _taxTotalAmount.postValue(
                universalCurrencyManager.formatCurrencyWithConversion(
                    amount = 0,
                    convertFromThisCurrencyCode = currency
                )
            )
        }

        // Online with order id "ab12-cd", the header is the order id label plus "#ab12". Online
        // without an order id, it is the transaction number label plus the number. Offline, it is
        // the transaction detail label alone.
        if (isOnline) {
            if (transactionUI.orderId.isNotEmpty()) {
                _transactionNumber.postValue(
                    dehydrate(R.string.order_id) + dehydrate(getShortOrderId(transactionUI.orderId))
                )
            } else {
                _transactionNumber.postValue(
                    dehydrate(R.string.transaction_number) + dehydrate(transactionUI.transactionNumber)
                )
            }
        } else {
            _transactionNumber.postValue(dehydrate(R.string.transaction_detail))
        }

        _transactionAmount.postValue(
            universalCurrencyManager.formatCurrencyWithConversion(
                amount = transactionUI.amount,
                convertFromThisCurrencyCode = currency
            )
        )

        _fundingSourceIcon.postValue(transactionUI.fundingSourceIcon)
        _customerDetailsIcon.postValue(transactionUI.customerDetailsIcon)
        _transactionDate.postValue(transactionUI.date)
        _statusColor.postValue(transactionUI.statusColor)
        _status.postValue(transactionUI.status)
        _brandLast4.postValue(transactionUI.brandLast4)

        // Refundable takes precedence over voidable. The button image is hidden once the
        // transaction is already refunded or voided, and also when the transaction is neither
        // refundable nor voidable.
        if (transactionUI.refundable) {
            refundButtonIsVisible = true
            _refundOrVoidImage.postValue(R.drawable.ic_refund_transaction)
            if (transactionUI.refunded) {
                _refundOrVoidImageVisibility.postValue(View.GONE)
            } else {
                _refundOrVoidImageVisibility.postValue(View.VISIBLE)
            }
        } else if (transactionUI.voidable) {
            refundButtonIsVisible = false
            _refundOrVoidImage.postValue(R.drawable.ic_void_transaction)
            if (transactionUI.voided) {
                _refundOrVoidImageVisibility.postValue(View.GONE)
            } else {
                _refundOrVoidImageVisibility.postValue(View.VISIBLE)
            }
        } else {
            _refundOrVoidImageVisibility.postValue(View.GONE)
        }

        _tipTotalAmount.postValue(
            universalCurrencyManager.formatCurrencyWithConversion(
                amount = tipAmount,
                convertFromThisCurrencyCode = currency
            )
        )

        _taxTitle.postValue(dehydrate(R.string.transaction_tax_title))
        _tipTitle.postValue(dehydrate(R.string.transaction_tip_title))

        _name.postValue(transactionUI.name)
        _customerInfo.postValue(transactionUI.customerInfo)
        _isCustomerInfoPresent.postValue(transactionUI.isCustomerInfoPresent)
    }

    /**
     * Replaces the transaction-based totals with the order's totals. For example, an order net
     * total of 1000 with a tip of 150 shows 1150 as the net. The transaction amount line is left
     * unchanged.
     */
    private fun updateOrderValues(order: Order) {
        val taxTotal = order.amounts.taxTotal
        val subtotal = order.amounts.subtotal
        val netTotal = order.amounts.netTotal + tipAmount

        _subtotalAmount.postValue(
            universalCurrencyManager.formatCurrencyWithConversion(
                amount = subtotal,
                convertFromThisCurrencyCode = currency
            )
        )

        _taxTotalAmount.postValue(
            universalCurrencyManager.formatCurrencyWithConversion(
                amount = taxTotal,
                convertFromThisCurrencyCode = currency
            )
        )

        _netTotalAmount.postValue(
            universalCurrencyManager.formatCurrencyWithConversion(
                amount = netTotal,
                convertFromThisCurrencyCode = currency
            )
        )

        _taxTitle.postValue(dehydrate(R.string.transaction_tax_title))
    }

    /**
     * Only the NONE transport counts as offline. The rebuild switches the header text, and the
     * list visibility follows the connection state.
     */
    fun setTransportType(transportType: GDConnectivityManager.TransportType) {
        isOnline = transportType != GDConnectivityManager.TransportType.NONE
        setTransactionUIValues(transactionUI)
        _listIsVisible.postValue(isOnline)
    }

    /**
     * Keeps the text before the first dash and adds a "#" in front: "1234-5678" gives "#1234", an
     * id with no dash is kept whole, and a leading dash gives just "#".
     */
    private fun getShortOrderId(orderId: String): String {
        val dashPosition = if (orderId.contains('-')) {
            orderId.indexOf('-')
        } else {
            orderId.length
        }
        return "#${orderId.substring(0, dashPosition)}"
    }

    fun onRefreshClicked() {
    }

    companion object {
        const val PARAM_TRANSACTION_UI = "transactionUI"
        private const val TAG = "TransactionDetailsViewModel"
    }
}
