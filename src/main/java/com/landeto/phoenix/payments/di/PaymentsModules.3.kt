package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.api.payments.PaymentsRepository
import com.landeto.phoenix.payments.api.payments.PaymentsRepositoryImpl
import com.landeto.phoenix.payments.data.order.OrderRepoImpl
import com.landeto.phoenix.payments.data.product.ProductsRepositoryImpl
import com.landeto.phoenix.payments.data.reports.ReportsRepositoryImpl
import com.landeto.phoenix.payments.data.transaction.TransactionsRepositoryImpl
import com.landeto.phoenix.payments.domain.currency.GetCurrencySettingsUseCase
import com.landeto.phoenix.payments.domain.date.FormatDateTimeUseCase
import com.landeto.phoenix.payments.domain.deposit.FetchPayoutLedgerUseCase
import com.landeto.phoenix.payments.domain.device.SubscribeCardReaderStateUseCase
import com.landeto.phoenix.payments.domain.order.OrderRepo
import com.landeto.phoenix.payments.domain.order.usecase.CreateBelvinoOrderUseCase
import com.landeto.phoenix.payments.domain.order.usecase.GetOrderItemTaxesUseCase
import com.landeto.phoenix.payments.domain.payment.usecase.ChooseAnotherPaymentMethodUseCase
import com.landeto.phoenix.payments.domain.payment.usecase.CreatePaymentUseCase
import com.landeto.phoenix.payments.domain.payment.usecase.ProcessPaymentUseCase
import com.landeto.phoenix.payments.domain.product.ProductsRepository
import com.landeto.phoenix.payments.domain.reports.ReportsRepository
import com.landeto.phoenix.payments.domain.transaction.TransactionsRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Each repository is a single, so one instance is shared by every consumer for as long as the
 * container lives, and any state it holds is shared too. Each get() needs a matching definition,
 * or resolution fails when the repository is first requested.
 */
internal val repositoriesModule = module {
    single<OrderRepo> { OrderRepoImpl(get()) }
    single<ProductsRepository> { ProductsRepositoryImpl(get()) }
    single<TransactionsRepository> { TransactionsRepositoryImpl(get()) }
    single<PaymentsRepository> { PaymentsRepositoryImpl(paymentsGateway = get(), businessStore = get()) }
    single<ReportsRepository> { ReportsRepositoryImpl(poskitWrapper = get()) }
}

/**
 * Every injection of a factory builds a new instance, so callers never share a use case.
 */
internal val useCasesModule = module {
    factory {
        ChooseAnotherPaymentMethodUseCase(
            poskitProvider = get(),
        )
    }
    factory {
        // This resolves only a definition registered under the "SourceAppPackageName" qualifier.
        // An unqualified definition of the same type will not match it.
        CreatePaymentUseCase(
            sourceAppPackageName = get(qualifier = named("SourceAppPackageName")),
        )
    }
    // The first constructor parameter keeps its default value
    factory {
        CreateBelvinoOrderUseCase(
            sourceAppPackageName = get(qualifier = named("SourceAppPackageName")),
        )
    }
    factory { ProcessPaymentUseCase(poskitProvider = get()) }
    factory { FormatDateTimeUseCase() }
    factory { SubscribeCardReaderStateUseCase(poskitProvider = get()) }
    factory { GetCurrencySettingsUseCase() }
    factory {
        GetOrderItemTaxesUseCase(
            settings = get(),
        )
    }
    factory { FetchPayoutLedgerUseCase(reportsRepository = get()) }
}
