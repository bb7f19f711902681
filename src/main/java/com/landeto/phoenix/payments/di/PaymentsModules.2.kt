package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.ui.screens.deposit.DepositTransferUiMapper
import com.landeto.phoenix.payments.ui.screens.order.catalog.ProductItemMapper
import com.landeto.phoenix.payments.ui.screens.order.details.OrderItemMapper
import com.landeto.phoenix.payments.ui.screens.order.item.ProductOrderItemMapper
import com.landeto.phoenix.payments.ui.screens.order.payments.CardReaderStateMapper
import com.landeto.phoenix.payments.ui.screens.transactions.TransactionsMapper
import com.landeto.phoenix.payments.ui.screens.order.catalog.ProductsPagingSource
import com.landeto.phoenix.payments.ui.screens.deposit.DepositHistoryPagingSource
import com.landeto.poskit.util.UniversalCurrencyManager
import org.koin.dsl.module

/**
 * Factory, not single: each get() builds a new paging source, so no instance is shared between
 * consumers and each one resolves its repository again.
 */
val pagingModule = module {
    factory { ProductsPagingSource(productsRepository = get()) }
    factory { DepositHistoryPagingSource(reportsRepository = get()) }
}

val mappersModule = module {
    // Each mapper builds its own UniversalCurrencyManager from fixed "USD", "EN", "US" arguments
    // instead of resolving one from the container.
    factory { ProductItemMapper(currencyManager = UniversalCurrencyManager("USD", "EN", "US")) }
    factory { ProductOrderItemMapper(currencyManager = UniversalCurrencyManager("USD", "EN", "US")) }
    factory {
        OrderItemMapper(
            currencyManager = UniversalCurrencyManager("USD", "EN", "US")
        )
    }
    factory {
        TransactionsMapper(
            formatDateTimeUseCase = get(),
            getTransactionAmountUseCase = get(),
            currencyManager = UniversalCurrencyManager("USD", "EN", "US"),
        )
    }
    factory {
        DepositTransferUiMapper(
            currencyManager = UniversalCurrencyManager("USD", "EN", "US"),
        )
    }
    // A context must be registered in the container, or creating this mapper fails.
    factory { CardReaderStateMapper(context = get()) }
}
