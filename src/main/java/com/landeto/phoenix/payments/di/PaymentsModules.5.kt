package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.ui.screens.blockscreen.BlockScreenViewModel
import com.landeto.phoenix.payments.ui.screens.business.SelectBusinessViewModel
import com.landeto.phoenix.payments.ui.screens.deposit.DepositViewModel
import com.landeto.phoenix.payments.ui.screens.order.catalog.CatalogViewModel
import com.landeto.phoenix.payments.ui.screens.order.details.OrderDetailsViewModel
import com.landeto.phoenix.payments.ui.screens.order.item.AddItemViewModel
import com.landeto.phoenix.payments.ui.screens.order.item.edit.EditItemViewModel
import com.landeto.phoenix.payments.ui.screens.order.keypad.KeypadViewModel
import com.landeto.phoenix.payments.ui.screens.order.payments.SellViewModel
import com.landeto.phoenix.payments.ui.screens.order.taxes.EditTaxesViewModel
import com.landeto.phoenix.payments.ui.screens.payments.PaymentsTabsViewModel
import com.landeto.phoenix.payments.ui.screens.payments.PaymentsViewViewModel
import com.landeto.phoenix.payments.ui.screens.payout.PayoutDetailsViewModel
import com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsViewModel
import com.landeto.phoenix.payments.ui.screens.transactions.TransactionsViewModel
import org.koin.dsl.module

/**
 * Every entry is a factory, so each resolution builds a new view model instance and none is shared
 * between screens or callers. Lifetime then rests with whoever requests it.
 */
val viewModelsModule = module {
    // The explicit type argument is the key Koin resolves by. A request must name this exact type;
    // asking for a supertype or interface will not find this entry.
    factory<SellViewModel> { sellViewModel() }
    factory<KeypadViewModel> { keypadViewModel() }
    factory<OrderDetailsViewModel> { orderDetailsViewModel() }

    factory<CatalogViewModel> { catalogViewModel() }
    factory<AddItemViewModel> { addItemViewModel() }

    factory<TransactionsViewModel> { transactionsViewModel() }
    factory<TransactionDetailsViewModel> { transactionDetailsViewModel() }

    factory<EditItemViewModel> { editItemViewModel() }
    factory<EditTaxesViewModel> { editTaxesViewModel() }
    factory<BlockScreenViewModel> { blockScreenViewModel() }
    factory<DepositViewModel> { depositViewModel() }
    factory<SelectBusinessViewModel> { selectBusinessViewModel() }
    factory<PayoutDetailsViewModel> { payoutDetailsViewModel() }
    factory<PaymentsViewViewModel> { paymentsViewViewModel() }
    factory<PaymentsTabsViewModel> { paymentsTabsViewModel() }
}
