package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.api.PaymentsEnvironment
import com.landeto.phoenix.payments.api.payments.ApiPaymentsGateway
import com.landeto.phoenix.payments.api.payments.PaymentsGateway
import com.landeto.phoenix.payments.api.payments.PaymentsUrlBehavior
import com.landeto.phoenix.payments.data.database.DatabaseProvider
import com.landeto.phoenix.payments.data.database.DatabaseProviderImpl
import com.landeto.phoenix.payments.data.order.dao.OrderDao
import com.landeto.phoenix.payments.data.order.dao.OrderDaoImpl
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val viewModelsModule = module {
    viewModelsDefinition()
}

val useCasesModule = module {
    useCasesDefinition()
}

val gatewayModule = module {
    // Built lazily on first request, so PaymentsEnvironment and the "AppId"-named value only need
    // to be resolvable by then, not at startup.
    single<PaymentsGateway>(createdAtStart = false) {
        // The scheme is fixed to https; only the host varies with the environment.
        val urlBehavior = PaymentsUrlBehavior("https", get<PaymentsEnvironment>().paymentsHost)
        ApiPaymentsGateway(
            get(),
            get(),
            get(named("AppId")),
            urlBehavior
        )
    }
}

val repositoriesModule = module {
    repositoriesDefinition()
}

val mappersModule = module {
    mappersDefinition()
}

val pagingModule = module {
    pagingDefinition()
}

val helpersModule = module {
    helpersDefinition()
}

val databaseModule = module {
    single<DatabaseProvider> { DatabaseProviderImpl(context = get()) }
    // The dispatcher is fixed to Dispatchers.IO here, not resolved from Koin.
    single<OrderDao> { OrderDaoImpl(get(), get(), Dispatchers.IO) }
}

/**
 * A getter, so each read builds a new list holding the same module objects.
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
