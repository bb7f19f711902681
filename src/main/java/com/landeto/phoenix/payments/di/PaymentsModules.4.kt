package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.domain.currency.GetCurrencySettingsUseCase
import com.landeto.phoenix.payments.domain.date.FormatDateTimeUseCase
import com.landeto.phoenix.payments.domain.deposit.FetchPayoutLedgerUseCase
import com.landeto.phoenix.payments.domain.deposit.FetchPayoutUpcomingUseCase
import com.landeto.phoenix.payments.domain.deposit.GetDepositDateRangeUseCase
import com.landeto.phoenix.payments.domain.device.SubscribeCardReaderStateUseCase
import com.landeto.phoenix.payments.domain.order.usecase.AddOrUpdateOrderItemUseCase
import com.landeto.phoenix.payments.domain.order.usecase.CalculateOrderAmountsUseCase
import com.landeto.phoenix.payments.domain.order.usecase.ChangeOrderItemQuantityUseCase
import com.landeto.phoenix.payments.domain.order.usecase.ClearOrderUseCase
import com.landeto.phoenix.payments.domain.order.usecase.CreateCustomOrderItemUseCase
import com.landeto.phoenix.payments.domain.order.usecase.CreateOrderUseCase
import com.landeto.phoenix.payments.domain.order.usecase.CreateBelvinoOrderUseCase
import com.landeto.phoenix.payments.domain.order.usecase.EditTaxUseCase
import com.landeto.phoenix.payments.domain.order.usecase.GetOrderItemTaxesUseCase
import com.landeto.phoenix.payments.domain.order.usecase.RemoveOrderItemUseCase
import com.landeto.phoenix.payments.domain.order.usecase.ValidateAndGetAmountUseCase
import com.landeto.phoenix.payments.domain.payment.usecase.ChooseAnotherPaymentMethodUseCase
import com.landeto.phoenix.payments.domain.payment.usecase.CreatePaymentUseCase
import com.landeto.phoenix.payments.domain.payment.usecase.ProcessPaymentUseCase
import com.landeto.phoenix.payments.domain.transaction.usecase.FilterTransactionsUseCase
import com.landeto.phoenix.payments.domain.transaction.usecase.GetTransactionAmountUseCase

import org.koin.dsl.module

/**
 * Every use case here is a factory, so each injection or get() builds a new instance, and state
 * kept inside one use case is not shared between callers.
 */
val useCasesModule = module {
    // Each get() takes its type from the constructor parameter it fills and is resolved when the
    // use case is requested, not when the module loads. A type with no definition fails at that
    // request.
    factory { CreateOrderUseCase(orderService = get()) }
    factory { CreateCustomOrderItemUseCase(preferenceService = get()) }
    factory {
        CalculateOrderAmountsUseCase(
            orderTotalsService = get(),
            currencySettingsRepository = get(),
            currencyService = get()
        )
    }
    factory {
        ClearOrderUseCase(
            orderService = get(),
            orderRepository = get()
        )
    }

    factory { ChangeOrderItemQuantityUseCase(orderService = get()) }
    factory { RemoveOrderItemUseCase(orderService = get()) }
    factory { AddOrUpdateOrderItemUseCase(orderService = get()) }
    factory { FilterTransactionsUseCase(preferenceService = get()) }
    factory {
        CreatePaymentUseCase(
            cardReaderRepository = get(),
            paymentService = get(),
            preferenceService = get(),
            posTransactionRepository = get()
        )
    }

    factory { CreateBelvinoOrderUseCase(orderService = get()) }
    factory {
        ProcessPaymentUseCase(
            posTransactionRepository = get(),
            cardReaderRepository = get(),
            paymentService = get(),
            coroutineProvider = get()
        )
    }
    factory { FormatDateTimeUseCase(barcodeService = get()) }
    factory { SubscribeCardReaderStateUseCase(cardReaderService = get()) }
    factory {
        GetCurrencySettingsUseCase(
            currencySettingsRepository = get(),
            paymentService = get()
        )
    }
    factory {
        GetOrderItemTaxesUseCase(
            preferenceService = get(),
            currencySettingsRepository = get(),
            orderService = get()
        )
    }

    factory {
        FetchPayoutLedgerUseCase(
            payoutLedgerRepository = get()
        )
    }

    factory {
        FetchPayoutUpcomingUseCase(
            depositRepository = get()
        )
    }

    factory {
        GetDepositDateRangeUseCase(
            preferenceService = get()
        )
    }

    factory {
        GetTransactionAmountUseCase(
            preferenceService = get()
        )
    }

    // This use case is built from another use case defined in this module. Because that one is
    // also a factory, every ValidateAndGetAmountUseCase receives its own
    // GetTransactionAmountUseCase.
    factory {
        ValidateAndGetAmountUseCase(
            validateAmountUseCase = get(),
            getTransactionAmountUseCase = get()
        )
    }

    // Like ValidateAndGetAmountUseCase, each EditTaxUseCase receives a fresh
    // GetOrderItemTaxesUseCase. That instance resolves its own services through its definition
    // above.
    factory {
        EditTaxUseCase(
            orderItemRepository = get(),
            getOrderItemTaxesUseCase = get()
        )
    }

    factory {
        ChooseAnotherPaymentMethodUseCase(
            orderService = get(),
            orderRepository = get()
        )
    }
}
