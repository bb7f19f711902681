package com.landeto.phoenix.payments.di

import android.content.Context
import android.content.res.Resources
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

val helpersModule = module {
    // Factory: every resolution builds a new instance, so the caller must pass a Context each
    // time.
    factory<SettingStore> { (context: Context) -> SettingStoreImpl(context) }
    factory<CommonAmountInputManager> { (country: String) -> CommonAmountInputManager(country) }

    // Koin keeps the first instance of a single, so the Context passed on the first lookup is the
    // one retained, and later parameters are ignored. The first lookup must supply one.
    single<Settings> { (context: Context) -> SettingsImpl(context, get()) }

    single<BusinessStore> { (context: Context) -> BusinessStore(context) }

    single<CoroutineDispatcherProvider> { (context: Context) -> CoroutineDispatcherProviderImpl() }

    single<Gson> {
        GsonBuilder()
            .registerTypeAdapter(Calendar::class.java, CalendarSerializer())
            .registerTypeAdapter(GregorianCalendar::class.java, CalendarSerializer())
            .registerTypeAdapter(CurrencyAmount::class.java, CurrencyAmountDeserializer())
            .disableHtmlEscaping()
            .create()
    }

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

    single<Resources> { (context: Context) -> context.resources }

    single<GDConnectivityManager> { (context: Context) ->
        createGDConnectivityManager(context)
    }
}

val mappersModule = module {
    factory { ProductItemMapper(get<UniversalCurrencyManager>()) }

    factory { ProductOrderItemMapper(UniversalCurrencyManager("USD", "EN", "US")) }
}
