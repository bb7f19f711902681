/*
 * Declares the Koin module that joins the factory objects. It holds singletons for Gson, settings,
 * the application coroutine scope, the business processor and the reporting stack. It also holds
 * three Retrofit clients told apart by name, and factories that build a new object for each
 * database resolution.
 */
package com.landeto.poskit.di

import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.poskit.business.BusinessProcessor
import com.landeto.poskit.reporting.ReportingCloudService
import com.landeto.poskit.reporting.ReportingInterface
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val poskitModules : Module = module {
    single<Gson> ( definition = GsonFactory )
    single<SettingStore> ( definition = SettingStoreFactory )
    // ReportingInterfaceFactory requests this scope by the same name, so the two strings must
    // match exactly.
    single<CoroutineScope> ( definition = SupervisorCoroutineScopeFactory, qualifier = named("ApplicationCoroutineScope"))
    single<BusinessProcessor> ( definition = BusinessProcessorFactory )

    single<ReportingInterface> ( definition = ReportingInterfaceFactory )
    // All three Retrofit singletons share one type, so consumers can pick one only by its
    // qualifier name.
    single<Retrofit> ( definition = ReportingRetrofitFactory, qualifier = named("ReportingRetrofit"))
    single<ReportingCloudService> ( createdAtStart = false, definition = ReportingCloudServiceFactory )

    single<Retrofit> ( definition = WebRetrofitFactory, qualifier = named("WebRetrofit"))
    single<Retrofit> ( definition = TransactionsRetrofitFactory, qualifier = named("TransactionsRetrofit"))

    //DATABASES
    factory { DatabaseConfigurationFactory(this, it) }
    factory { BusinessDatabaseFactory(this, it) }
    factory { TransactionDatabaseFactory(this, it) }
}
