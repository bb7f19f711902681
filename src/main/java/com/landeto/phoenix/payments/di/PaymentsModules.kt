/*
 * Wires the payments feature into a Koin container. Eight modules register helpers, mappers,
 * paging sources, view models, use cases, repositories, the payments gateway and local storage,
 * and paymentModules gathers them for loading. Shared objects such as settings, Gson,
 * PoskitProvider, the repositories, the gateway and the database are singles: each is built on its
 * first request and reused after that. Mappers, paging sources, use cases and view models are
 * factories, so every caller gets a new instance. Most dependencies are found by type, but some
 * are found by string qualifiers, and those must match the registered names exactly.
 */
package com.landeto.phoenix.payments.di

import android.content.res.Resources
import com.landeto.phoenix.payments.api.PaymentsEnvironment
import com.landeto.phoenix.payments.api.payments.ApiPaymentsGateway
import com.landeto.phoenix.payments.api.payments.PaymentsGateway
import com.landeto.phoenix.payments.api.payments.PaymentsRepository
import com.landeto.phoenix.payments.api.payments.PaymentsRepositoryImpl
import com.landeto.phoenix.payments.api.payments.PaymentsUrlBehavior
import com.landeto.phoenix.payments.data.database.DatabaseProvider
import com.landeto.phoenix.payments.data.database.DatabaseProviderImpl
import com.landeto.phoenix.payments.data.order.dao.OrderDao
import com.landeto.phoenix.payments.data.order.dao.OrderDaoImpl
import com.landeto.phoenix.payments.data.reports.ReportsRepositoryImpl
import com.landeto.phoenix.payments.domain.currency.GetCurrencySettingsUseCase
import com.landeto.phoenix.payments.domain.date.FormatDateTimeUseCase
import com.landeto.phoenix.payments.domain.deposit.FetchPayoutLedgerUseCase
import com.landeto.phoenix.payments.domain.deposit.FetchPayoutUpcomingUseCase
import com.landeto.phoenix.payments.domain.deposit.GetDepositDateRangeUseCase
import com.landeto.phoenix.payments.domain.device.SubscribeCardReaderStateUseCase
import com.landeto.phoenix.payments.domain.order.OrderRepo
import com.landeto.phoenix.payments.domain.order.usecase.AddOrUpdateOrderItemUseCase
import com.landeto.phoenix.payments.domain.order.usecase.CalculateOrderAmountsUseCase
import com.landeto.phoenix.payments.domain.order.usecase.ChangeOrderItemQuantityUseCase
import com.landeto.phoenix.payments.domain.order.usecase.ClearOrderUseCase
import com.landeto.phoenix.payments.domain.order.usecase.CreateBelvinoOrderUseCase
import com.landeto.phoenix.payments.domain.order.usecase.CreateCustomOrderItemUseCase
import com.landeto.phoenix.payments.domain.order.usecase.CreateOrderUseCase
import com.landeto.phoenix.payments.domain.order.usecase.EditTaxUseCase
import com.landeto.phoenix.payments.domain.order.usecase.GetOrderItemTaxesUseCase
import com.landeto.phoenix.payments.domain.order.usecase.RemoveOrderItemUseCase
import com.landeto.phoenix.payments.domain.order.usecase.ValidateAndGetAmountUseCase
import com.landeto.phoenix.payments.domain.payment.usecase.ChooseAnotherPaymentMethodUseCase
import com.landeto.phoenix.payments.domain.payment.usecase.CreatePaymentUseCase
import com.landeto.phoenix.payments.domain.payment.usecase.ProcessPaymentUseCase
import com.landeto.phoenix.payments.domain.product.ProductsRepository
import com.landeto.phoenix.payments.domain.reports.ReportsRepository
import com.landeto.phoenix.payments.domain.transaction.TransactionsRepository
import com.landeto.phoenix.payments.domain.transaction.usecase.FilterTransactionsUseCase
import com.landeto.phoenix.payments.domain.transaction.usecase.GetTransactionAmountUseCase
import com.landeto.phoenix.payments.ui.screens.blockscreen.BlockScreenViewModel
import com.landeto.phoenix.payments.ui.screens.business.SelectBusinessViewModel
import com.landeto.phoenix.payments.ui.screens.deposit.DepositHistoryPagingSource
import com.landeto.phoenix.payments.ui.screens.deposit.DepositTransferUiMapper
import com.landeto.phoenix.payments.ui.screens.deposit.DepositViewModel
import com.landeto.phoenix.payments.ui.screens.order.catalog.CatalogViewModel
import com.landeto.phoenix.payments.ui.screens.order.catalog.ProductsPagingSource
import com.landeto.phoenix.payments.ui.screens.order.details.OrderDetailsViewModel
import com.landeto.phoenix.payments.ui.screens.order.details.OrderItemMapper
import com.landeto.phoenix.payments.ui.screens.order.item.AddItemViewModel
import com.landeto.phoenix.payments.ui.screens.order.item.edit.EditItemViewModel
import com.landeto.phoenix.payments.ui.screens.order.keypad.KeypadViewModel
import com.landeto.phoenix.payments.ui.screens.order.payments.CardReaderStateMapper
import com.landeto.phoenix.payments.ui.screens.order.payments.SellViewModel
import com.landeto.phoenix.payments.ui.screens.order.taxes.EditTaxesViewModel
import com.landeto.phoenix.payments.ui.screens.payments.PaymentsTabsViewModel
import com.landeto.phoenix.payments.ui.screens.payments.PaymentsViewViewModel
import com.landeto.phoenix.payments.ui.screens.payout.PayoutDetailsViewModel
import com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsViewModel
import com.landeto.phoenix.payments.ui.screens.transactions.TransactionsMapper
import com.landeto.phoenix.payments.ui.screens.transactions.TransactionsViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import co.belvino.api.model.CurrencyAmount
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.phoenix.payments.data.converter.CalendarSerializer
import com.landeto.phoenix.payments.data.converter.CurrencyAmountDeserializer
import com.landeto.phoenix.payments.data.poskit.PoskitProvider
import com.landeto.phoenix.payments.data.resources.ErrorMessageProvider
import com.landeto.phoenix.payments.data.resources.ErrorMessageProviderImpl
import com.landeto.phoenix.payments.data.settings.Settings
import com.landeto.phoenix.payments.data.stores.BusinessStore
import com.landeto.phoenix.payments.domain.helpers.CoroutineDispatcherProvider
import com.landeto.phoenix.payments.domain.order.OrderNameGenerator
import com.landeto.phoenix.payments.domain.order.OrderNameGeneratorImpl
import com.landeto.phoenix.payments.ui.screens.order.catalog.ProductItemMapper
import com.landeto.phoenix.payments.ui.screens.order.item.ProductOrderItemMapper
import com.landeto.phoenix.payments.util.GDConnectivityManager
import com.landeto.poskit.util.CommonAmountInputManager
import com.landeto.poskit.util.UniversalCurrencyManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Everything here is a single except CommonAmountInputManager. That one is a factory, so each
 * request builds a separate instance and no caller shares it with another.
 */
val helpersModule = module {
    single<SettingStore>(definition = SettingStoreFactory)
    factory<CommonAmountInputManager>(definition = AmountInputManagerFactory)

    single<Settings>(definition = SettingsFactory)

    // Single: selections made through one store must reach every subscriber.
    single<BusinessStore>(definition = BusinessStoreFactory)

    single<CoroutineDispatcherProvider>(definition = CoroutineDispatcherProviderFactory)

    single<Gson> {
        GsonBuilder()
            .registerTypeAdapter(Calendar::class.java, CalendarSerializer())
            .registerTypeAdapter(GregorianCalendar::class.java, CalendarSerializer())
            .registerTypeAdapter(CurrencyAmount::class.java, CurrencyAmountDeserializer())
            .disableHtmlEscaping()
            .create()
    }

    // The arguments are positional, so their order must follow the PoskitProvider constructor. The
    // four unqualified get() calls resolve by parameter type. The third and fourth arguments are
    // looked up by the qualifiers ModuleCoroutineScopeName and PoskitEventReporterName, and
    // resolution fails when the provider is first requested if either name has no definition.
    single<PoskitProvider> {
        PoskitProvider(
            get(),
            get(),
            get(named("ModuleCoroutineScopeName")),
            get(named("PoskitEventReporterName")),
            get(),
            get()
        )
    }

    single<ErrorMessageProvider> {
        ErrorMessageProviderImpl(
            get(), get()
        )
    }

    single<OrderNameGenerator> { OrderNameGeneratorImpl() }

    single<Resources>(definition = ResourcesFactory)

    single<GDConnectivityManager>(definition = ConnectivityManagerFactory)
}

/**
 * Each factory here builds its own UniversalCurrencyManager inline with the fixed arguments "USD",
 * "EN", "US" instead of resolving one from the container. Every mapper instance therefore gets a
 * separate manager, and changing those arguments means editing all five places.
 */
val mappersModule = module {
    factory { ProductItemMapper(universalCurrencyManager = UniversalCurrencyManager("USD", "EN", "US")) }
    factory { ProductOrderItemMapper(universalCurrencyManager = UniversalCurrencyManager("USD", "EN", "US")) }
    factory {
        OrderItemMapper(
            universalCurrencyManager = UniversalCurrencyManager("USD", "EN", "US")
        )
    }
    // The two use cases come from factories in useCasesModule, so each new TransactionsMapper also
    // gets new use-case instances. The currency manager is still built in place.
    factory {
        TransactionsMapper(
            formatDateTimeUseCase = get(),
            getTransactionAmountUseCase = get(),
            universalCurrencyManager = UniversalCurrencyManager("USD", "EN", "US"),
        )
    }
    factory {
        DepositTransferUiMapper(
            universalCurrencyManager = UniversalCurrencyManager("USD", "EN", "US"),
        )
    }
    factory { CardReaderStateMapper(context = get()) }
}

/**
 * Because these are factories, each get() builds a new paging source instead of handing back one
 * that an earlier consumer already used.
 */
val pagingModule = module {
    factory { ProductsPagingSource(repository = get()) }
    factory { DepositHistoryPagingSource(reportsRepository = get()) }
}

/**
 * There are two registration styles here, and they are equivalent. Both a lambda calling the
 * definition with (this, it) and definition = the same definition pass the resolving Scope and the
 * ParametersHolder. Parameters supplied at the call site, for example through parametersOf, reach
 * the definition either way. The container keeps no view model, so each request builds a new one.
 */
val viewModelsModule = module {
    factory<SellViewModel> { SellViewModelDefinition(this, it) }
    factory<KeypadViewModel> { KeypadViewModelDefinition(this, it) }
    factory<OrderDetailsViewModel> { OrderDetailsViewModelDefinition(this, it) }

    factory<CatalogViewModel>(definition = CatalogViewModelDefinition)
    factory<AddItemViewModel>(definition = AddItemViewModelDefinition)

    factory<TransactionsViewModel>(definition = TransactionsViewModelDefinition)
    factory<TransactionDetailsViewModel>(definition = TransactionDetailsViewModelDefinition)

    factory<EditItemViewModel>(definition = EditItemViewModelDefinition)
    factory<EditTaxesViewModel>(definition = EditTaxesViewModelDefinition)
    factory<BlockScreenViewModel> { BlockScreenViewModelDefinition(this, it) }
    factory<DepositViewModel> { DepositViewModelDefinition(this, it) }
    factory<SelectBusinessViewModel> { SelectBusinessViewModelDefinition(this, it) }
    factory<PayoutDetailsViewModel> { PayoutDetailsViewModelDefinition(this, it) }
    factory<PaymentsViewViewModel> { PaymentsViewViewModelDefinition(this, it) }
    factory<PaymentsTabsViewModel> { PaymentsTabsViewModelDefinition(this, it) }
}

/**
 * Entries written as factory(definition = …) have no type argument, so each is registered under
 * its definition's inferred return type. A lookup by any other type, such as a supertype, will not
 * find it.
 */
val useCasesModule = module {
    factory(definition = CreateOrderUseCaseFactory)
    factory(definition = CreateCustomOrderItemUseCaseFactory)
    factory(definition = CalculateOrderAmountsUseCaseFactory)
    factory(definition = ClearOrderUseCaseFactory)
    factory(definition = ChangeOrderItemQuantityUseCaseFactory)
    factory(definition = RemoveOrderItemUseCaseFactory)
    factory(definition = AddOrUpdateOrderItemUseCaseFactory)
    factory(definition = FilterTransactionsUseCaseFactory)
    // CreatePaymentUseCase and CreateBelvinoOrderUseCase both read the SourceAppPackageName
    // qualifier. One definition under that name feeds both, and requesting either one fails if
    // that name is not registered.
    factory {
        CreatePaymentUseCase(
            clientAppPackageName = get(qualifier = named("SourceAppPackageName")),
        )
    }
    // The first constructor parameter keeps its default value
    factory {
        CreateBelvinoOrderUseCase(
            sourceAppPackageName = get(qualifier = named("SourceAppPackageName")),
        )
    }
    // ProcessPaymentUseCase, SubscribeCardReaderStateUseCase and ChooseAnotherPaymentMethodUseCase
    // are built fresh on each request. All three receive the same PoskitProvider single, so any
    // state held there is shared between them.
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
    factory(definition = FetchPayoutUpcomingUseCaseFactory)
    factory(definition = GetDepositDateRangeUseCaseFactory)
    factory(definition = GetTransactionAmountUseCaseFactory)
    factory(definition = ValidateAndGetAmountUseCaseFactory)
    factory(definition = EditTaxUseCaseFactory)
    factory {
        ChooseAnotherPaymentMethodUseCase(
            poskitProvider = get(),
        )
    }
}

/**
 * Each repository is a single, so one instance is shared by every consumer for as long as the
 * container lives, and any state it holds is shared too.
 */
val repositoriesModule = module {
    single<OrderRepo>(definition = OrderRepoDefinition)
    single<ProductsRepository>(definition = ProductsRepositoryDefinition)
    single<TransactionsRepository>(definition = TransactionsRepositoryDefinition)
    // Resolving the gateway here is what triggers the lazy PaymentsGateway build the first time
    // this repository is created. The businessStore comes from the BusinessStore single, so every
    // consumer sees the same store instance.
    single<PaymentsRepository> { PaymentsRepositoryImpl(gateway = get(), businessStore = get()) }
    single<ReportsRepository> { ReportsRepositoryImpl(poskitProvider = get()) }
}

val gatewayModule = module {
    // With createdAtStart = false, the gateway is not built when the container starts; the first
    // get() builds it. PaymentsEnvironment is resolved twice, once for the scheme and once for the
    // host, to form the PaymentsUrlBehavior passed last. The other arguments follow constructor
    // order: two resolve by type, and the third uses the AppId qualifier.
    single<PaymentsGateway>(createdAtStart = false) {
        val urlBehavior = PaymentsUrlBehavior(get<PaymentsEnvironment>().paymentsScheme, get<PaymentsEnvironment>().paymentsHost)
        ApiPaymentsGateway(
            get(),
            get(),
            get(named("AppId")),
            urlBehavior
        )
    }
}

val databaseModule = module {
    single<DatabaseProvider> { DatabaseProviderImpl(context = get()) }
    // OrderDaoImpl receives Dispatchers.IO directly, not through the CoroutineDispatcherProvider
    // single. Swapping that provider's definition therefore leaves this DAO's dispatcher
    // unchanged.
    single<OrderDao> { OrderDaoImpl(get(), get(), Dispatchers.IO) }
}

/**
 * This is a getter, so each read builds a new list, but the elements are the same module values
 * every time. Singles here are created on their first request, not when the modules load, so the
 * list order does not decide creation order.
 */
val paymentModules: List<Module>
    get() = listOf(
        viewModelsModule,
        useCasesModule,
        repositoriesModule,
        mappersModule,
        pagingModule,
        helpersModule,
        databaseModule,
        gatewayModule
    )
