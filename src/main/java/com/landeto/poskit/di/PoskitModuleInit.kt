/*
 * Builds the toolkit's dependency graph in a Koin module by writing each entry straight into the
 * module's mapping table. For every type, four steps run in order. It builds a root-scope
 * BeanDefinition, derives an index key from type, qualifier and scope, wraps the definition in a
 * factory, and saves that factory under the key with overriding disallowed. A
 * SingleInstanceFactory caches one instance, while a FactoryInstanceFactory builds a new one on
 * each lookup. Nothing is constructed during this call; a definition object runs only when its
 * type is resolved, or at startup for queued singletons. The file-level suppression lets this code
 * reach Koin members such as saveMapping and eagerInstances, which ordinary callers cannot use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.landeto.poskit.di

import android.bluetooth.BluetoothAdapter
import com.couchbase.lite.DatabaseConfiguration
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.poskit.activation.ActivationProcessor
import com.landeto.poskit.activation.ActivationRecordStore
import com.landeto.poskit.business.BusinessProcessor
import com.landeto.poskit.business.BelvinoBusinessService
import com.landeto.poskit.business.repository.BusinessDatabase
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.bbpos.BBSDKManager
import com.landeto.poskit.order.network.BelvinoOrderService
import com.landeto.poskit.order.repository.OrderInterface
import com.landeto.poskit.payment.PaymentInterface
import com.landeto.poskit.payment.payments.PaymentsEngine
import com.landeto.poskit.payment.presentation.manualentry.ManualCardEntryRepo
import com.landeto.poskit.payment.processor.receipt.BelvinoCloudReceiptService
import com.landeto.poskit.payment.processor.receipt.ReceiptProcessor
import com.landeto.poskit.payment.processor.transaction.BelvinoCloudFetchTransactionService
import com.landeto.poskit.payment.processor.transaction.BelvinoCloudTransactionService
import com.landeto.poskit.payment.processor.transaction.TransactionProcessor
import com.landeto.poskit.payment.repository.TransactionDatabase
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.reporting.ReportingCloudService
import com.landeto.poskit.reporting.ReportingInterface
import com.landeto.poskit.settings.PoskitSettings
import com.landeto.poskit.support.SupportService
import com.landeto.poskit.token.TokenProcessor
import com.landeto.poskit.token.TokenService
import com.landeto.poskit.util.CommonAmountInputManager
import com.landeto.poskit.util.UniversalCurrencyManager
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.indexKey
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.registry.ScopeRegistry
import retrofit2.Retrofit

/**
 * Implementing Function1<Module, Unit> gives this object the same shape as a Module.() -> Unit
 * declaration block, so it can be passed wherever such a block is accepted. Each invoke writes
 * every key again, so applying it twice to the same module would be rejected at the first key it
 * tries to save a second time.
 */
internal object PoskitModuleInit : Function1<Module, Unit> {
    /**
     * The blocks below do not depend on one another while they run, because they only store
     * definitions. Registration order therefore decides neither construction order nor whether a
     * dependency exists. A definition that asks for a type missing from the graph fails when it is
     * resolved, not during this call.
     */
    override fun invoke(module: Module) {
        // The qualifier is part of the lookup key, so callers must ask for CoroutineScope with
        // this exact name. A plain unqualified request for CoroutineScope has a different key and
        // would not reach this entry.
        val applicationCoroutineScopeQualifier = named("ApplicationCoroutineScope")
        // The arguments are the scope qualifier, primary type, qualifier, definition, kind and
        // secondary types, in that order. The empty secondary-type list means the entry answers
        // only to CoroutineScope itself, not to any extra bound type. Kind.Singleton, together
        // with the SingleInstanceFactory below, means SupervisorCoroutineScopeFactory runs at most
        // once and every consumer shares the scope it returns.
        val applicationCoroutineScopeDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            CoroutineScope::class,
            applicationCoroutineScopeQualifier,
            SupervisorCoroutineScopeFactory,
            Kind.Singleton,
            emptyList()
        )
        // The key is built from the definition's own primary type with the same qualifier and root
        // scope. A request carrying those three values therefore reaches this factory. Changing
        // the qualifier in one place but not the other would leave the definition stored under a
        // key that its callers never ask for.
        val applicationCoroutineScopeIndexKey = indexKey(
            applicationCoroutineScopeDefinition.primaryType,
            applicationCoroutineScopeQualifier,
            ScopeRegistry.rootScopeQualifier
        )
        // SingleInstanceFactory keeps the first instance it creates and hands that instance back
        // on every later request. This is what makes the Kind.Singleton declared above actually
        // hold.
        val applicationCoroutineScopeFactory = SingleInstanceFactory(applicationCoroutineScopeDefinition)
        // The false argument forbids overriding. If this key is already mapped in the module, the
        // save is refused rather than replacing the earlier factory, so each type-and-qualifier
        // pair can be registered only once here.
        module.saveMapping(applicationCoroutineScopeIndexKey, applicationCoroutineScopeFactory, false)
        // createdAtStart is the module-wide flag. When it is set, this factory is queued so the
        // scope is built while Koin starts instead of on first request. Throughout this file only
        // singleton entries are queued; Factory-kind entries keep no instance, so there is nothing
        // to build ahead of time.
        if (module.createdAtStart) {
            module.eagerInstances.add(applicationCoroutineScopeFactory)
        }
        Pair(
            module,
            applicationCoroutineScopeFactory
        )

        // --- POSKit Core Interfaces ---

        val reportingInterfaceDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            ReportingInterface::class,
            null,
            ReportingInterfaceFactory,
            Kind.Singleton,
            emptyList()
        )
        // With a null qualifier, the key comes from type and scope alone. This is therefore the
        // entry a plain request for ReportingInterface receives. A second unqualified
        // ReportingInterface registration in this module would produce the same key and be
        // refused.
        val reportingInterfaceIndexKey = indexKey(
            reportingInterfaceDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        // ReportingInterfaceFactory is called once, on first request or at start, and its result
        // is shared by every consumer from then on.
        val reportingInterfaceFactory = SingleInstanceFactory(reportingInterfaceDefinition)
        module.saveMapping(reportingInterfaceIndexKey, reportingInterfaceFactory, false)
        if (module.createdAtStart) {
            module.eagerInstances.add(reportingInterfaceFactory)
        }
        Pair(
            module,
            reportingInterfaceFactory
        )

        // OrderInterfaceDefinition fills the same definition slot as the objects ending in
        // Factory; the difference in suffix has no effect on how the entry is stored or resolved.
        // OrderInterface is a shared singleton.
        val orderInterfaceDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            OrderInterface::class,
            null,
            OrderInterfaceDefinition,
            Kind.Singleton,
            emptyList()
        )
        val orderInterfaceIndexKey = indexKey(
            orderInterfaceDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val orderInterfaceFactory = SingleInstanceFactory(orderInterfaceDefinition)
        module.saveMapping(orderInterfaceIndexKey, orderInterfaceFactory, false)
        if (module.createdAtStart) {
            module.eagerInstances.add(orderInterfaceFactory)
        }
        Pair(
            module,
            orderInterfaceFactory
        )

        // PoskitSettings is a singleton, so any settings state it holds is seen by every component
        // that resolves it. Replacing or resetting that state affects all of them at once.
        val poskitSettingsDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            PoskitSettings::class,
            null,
            PoskitSettingsDefinition,
            Kind.Singleton,
            emptyList()
        )
        val poskitSettingsIndexKey = indexKey(
            poskitSettingsDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val poskitSettingsFactory = SingleInstanceFactory(poskitSettingsDefinition)
        module.saveMapping(poskitSettingsIndexKey, poskitSettingsFactory, false)
        if (module.createdAtStart) {
            module.eagerInstances.add(poskitSettingsFactory)
        }
        Pair(
            module,
            poskitSettingsFactory
        )

        // --- Device & Payment ---

        val bbsdkManagerDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            BBSDKManager::class,
            null,
            BBSDKManagerDefinition,
            Kind.Singleton,
            emptyList()
        )
        // BBSDKManager and DeviceInterface are stored under separate keys as separate singletons.
        // A request for one never returns the other, because neither definition lists a secondary
        // type.
        val bbsdkManagerIndexKey = indexKey(
            bbsdkManagerDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val bbsdkManagerFactory = SingleInstanceFactory(bbsdkManagerDefinition)
        module.saveMapping(bbsdkManagerIndexKey, bbsdkManagerFactory, false)
        if (module.createdAtStart) {
            module.eagerInstances.add(bbsdkManagerFactory)
        }
        Pair(
            module,
            bbsdkManagerFactory
        )

        // DeviceInterface is resolved only by that exact type; any object
        // DeviceInterfaceDefinition builds is cached once and reused.
        val deviceInterfaceDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            DeviceInterface::class,
            null,
            DeviceInterfaceDefinition,
            Kind.Singleton,
            emptyList()
        )
        val deviceInterfaceIndexKey = indexKey(
            deviceInterfaceDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val deviceInterfaceFactory = SingleInstanceFactory(deviceInterfaceDefinition)
        module.saveMapping(deviceInterfaceIndexKey, deviceInterfaceFactory, false)
        if (module.createdAtStart) {
            module.eagerInstances.add(deviceInterfaceFactory)
        }
        Pair(
            module,
            deviceInterfaceFactory
        )

        // PaymentInterface follows the same single-cached-instance rule, keyed by its type alone
        // in the root scope.
        val paymentInterfaceDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            PaymentInterface::class,
            null,
            PaymentInterfaceDefinition,
            Kind.Singleton,
            emptyList()
        )
        val paymentInterfaceIndexKey = indexKey(
            paymentInterfaceDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val paymentInterfaceFactory = SingleInstanceFactory(paymentInterfaceDefinition)
        module.saveMapping(paymentInterfaceIndexKey, paymentInterfaceFactory, false)
        if (module.createdAtStart) {
            module.eagerInstances.add(paymentInterfaceFactory)
        }
        Pair(
            module,
            paymentInterfaceFactory
        )

        // --- Processors ---

        val transactionProcessorDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            TransactionProcessor::class,
            null,
            TransactionProcessorDefinition,
            Kind.Singleton,
            emptyList()
        )
        // TransactionProcessor is stored unqualified, so a plain request for it returns the one
        // instance built by TransactionProcessorDefinition.
        val transactionProcessorIndexKey = indexKey(
            transactionProcessorDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val transactionProcessorFactory = SingleInstanceFactory(transactionProcessorDefinition)
        module.saveMapping(transactionProcessorIndexKey, transactionProcessorFactory, false)
        if (module.createdAtStart) {
            module.eagerInstances.add(transactionProcessorFactory)
        }
        Pair(
            module,
            transactionProcessorFactory
        )

        // ReceiptProcessor is a shared singleton. Its cloud receipt service, registered further
        // down, is a per-request Factory entry, so the two have different lifetimes.
        val receiptProcessorDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            ReceiptProcessor::class,
            null,
            ReceiptProcessorDefinition,
            Kind.Singleton,
            emptyList()
        )
        val receiptProcessorIndexKey = indexKey(
            receiptProcessorDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val receiptProcessorFactory = SingleInstanceFactory(receiptProcessorDefinition)
        module.saveMapping(receiptProcessorIndexKey, receiptProcessorFactory, false)
        if (module.createdAtStart) {
            module.eagerInstances.add(receiptProcessorFactory)
        }
        Pair(
            module,
            receiptProcessorFactory
        )

        // --- Management ---

        val gsonDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            Gson::class,
            null,
            GsonFactory,
            Kind.Singleton,
            emptyList()
        )
        val gsonIndexKey = indexKey(
            gsonDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val gsonFactory = SingleInstanceFactory(gsonDefinition)
        module.saveMapping(gsonIndexKey, gsonFactory, false)
        if (module.createdAtStart) {
            module.eagerInstances.add(gsonFactory)
        }
        Pair(
            module,
            gsonFactory
        )

        // SettingStore comes from another package but is registered here under its own type with
        // no qualifier. Any other unqualified SettingStore entry in this module would collide with
        // this key.
        val settingStoreDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            SettingStore::class,
            null,
            SettingStoreFactory,
            Kind.Singleton,
            emptyList()
        )
        val settingStoreIndexKey = indexKey(
            settingStoreDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val settingStoreFactory = SingleInstanceFactory(settingStoreDefinition)
        module.saveMapping(settingStoreIndexKey, settingStoreFactory, false)
        if (module.createdAtStart) {
            module.eagerInstances.add(settingStoreFactory)
        }
        Pair(
            module,
            settingStoreFactory
        )

        // BusinessProcessorFactory runs once, and the BusinessProcessor it returns is shared
        // across the container.
        val businessProcessorDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            BusinessProcessor::class,
            null,
            BusinessProcessorFactory,
            Kind.Singleton,
            emptyList()
        )
        val businessProcessorIndexKey = indexKey(
            businessProcessorDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val businessProcessorFactory = SingleInstanceFactory(businessProcessorDefinition)
        module.saveMapping(businessProcessorIndexKey, businessProcessorFactory, false)
        if (module.createdAtStart) {
            module.eagerInstances.add(businessProcessorFactory)
        }
        Pair(
            module,
            businessProcessorFactory
        )

        // --- Database ---

        val databaseConfigurationDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            DatabaseConfiguration::class,
            null,
            DatabaseConfigurationFactory,
            Kind.Singleton,
            emptyList()
        )
        // DatabaseConfiguration is a singleton, so every consumer that resolves it shares one
        // configuration object. This differs from the per-request database wrappers that follow.
        val databaseConfigurationIndexKey = indexKey(
            databaseConfigurationDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val databaseConfigurationFactory = SingleInstanceFactory(databaseConfigurationDefinition)
        module.saveMapping(databaseConfigurationIndexKey, databaseConfigurationFactory, false)
        if (module.createdAtStart) {
            module.eagerInstances.add(databaseConfigurationFactory)
        }
        Pair(
            module,
            databaseConfigurationFactory
        )

        // Kind.Factory here, together with the FactoryInstanceFactory below, means
        // TransactionDatabaseFactory runs on every resolution. Each consumer therefore gets its
        // own TransactionDatabase object, unlike the shared DatabaseConfiguration above.
        val transactionDatabaseDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            TransactionDatabase::class,
            null,
            TransactionDatabaseFactory,
            Kind.Factory,
            emptyList()
        )
        val transactionDatabaseIndexKey = indexKey(
            transactionDatabaseDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        // Factory entries skip the createdAtStart check. FactoryInstanceFactory keeps no instance,
        // so queuing it for start would leave nothing cached to reuse.
        val transactionDatabaseFactory = FactoryInstanceFactory(transactionDatabaseDefinition)
        module.saveMapping(transactionDatabaseIndexKey, transactionDatabaseFactory, false)
        Pair(
            module,
            transactionDatabaseFactory
        )

        // BusinessDatabase follows the same per-request rule as TransactionDatabase: each request
        // runs BusinessDatabaseFactory again.
        val businessDatabaseDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            BusinessDatabase::class,
            null,
            BusinessDatabaseFactory,
            Kind.Factory,
            emptyList()
        )
        val businessDatabaseIndexKey = indexKey(
            businessDatabaseDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val businessDatabaseFactory = FactoryInstanceFactory(businessDatabaseDefinition)
        module.saveMapping(businessDatabaseIndexKey, businessDatabaseFactory, false)
        Pair(
            module,
            businessDatabaseFactory
        )

        // --- Network: Reporting ---

        val reportingRetrofitQualifier = named("ReportingRetrofit")
        // All three Retrofit singletons share one primary type and differ only by qualifier. Their
        // keys combine the type with "ReportingRetrofit", "DefaultRetrofit" or "WebRetrofit" and
        // the root scope, giving three different strings, so all three coexist without tripping
        // the no-override check.
        val reportingRetrofitDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            Retrofit::class,
            reportingRetrofitQualifier,
            ReportingRetrofitFactory,
            Kind.Singleton,
            emptyList()
        )
        // Because the key includes the qualifier, a request for Retrofit without naming one of the
        // three qualifiers matches none of these entries.
        val reportingRetrofitIndexKey = indexKey(
            reportingRetrofitDefinition.primaryType,
            reportingRetrofitQualifier,
            ScopeRegistry.rootScopeQualifier
        )
        val reportingRetrofitFactory = SingleInstanceFactory(reportingRetrofitDefinition)
        module.saveMapping(reportingRetrofitIndexKey, reportingRetrofitFactory, false)
        if (module.createdAtStart) {
            module.eagerInstances.add(reportingRetrofitFactory)
        }
        Pair(
            module,
            reportingRetrofitFactory
        )

        // ReportingCloudService is built fresh on each request. Any Retrofit singleton its
        // definition resolves stays cached, so only the service object itself is new each time.
        val reportingCloudServiceDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            ReportingCloudService::class,
            null,
            ReportingCloudServiceFactory,
            Kind.Factory,
            emptyList()
        )
        val reportingCloudServiceIndexKey = indexKey(
            reportingCloudServiceDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val reportingCloudServiceFactory = FactoryInstanceFactory(reportingCloudServiceDefinition)
        module.saveMapping(reportingCloudServiceIndexKey, reportingCloudServiceFactory, false)
        Pair(
            module,
            reportingCloudServiceFactory
        )

        // --- Network: Default ---

        val defaultRetrofitQualifier = named("DefaultRetrofit")
        // The "DefaultRetrofit" name is bound to TransactionsRetrofitFactory. Code that asks for
        // the default Retrofit receives whatever that definition builds, and the link between the
        // two exists only through this qualifier.
        val defaultRetrofitDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            Retrofit::class,
            defaultRetrofitQualifier,
            TransactionsRetrofitFactory,
            Kind.Singleton,
            emptyList()
        )
        val defaultRetrofitIndexKey = indexKey(
            defaultRetrofitDefinition.primaryType,
            defaultRetrofitQualifier,
            ScopeRegistry.rootScopeQualifier
        )
        val defaultRetrofitFactory = SingleInstanceFactory(defaultRetrofitDefinition)
        module.saveMapping(defaultRetrofitIndexKey, defaultRetrofitFactory, false)
        if (module.createdAtStart) {
            module.eagerInstances.add(defaultRetrofitFactory)
        }
        Pair(
            module,
            defaultRetrofitFactory
        )

        // --- Network: Web ---

        val webRetrofitQualifier = named("WebRetrofit")
        // WebRetrofitFactory is reached only through the "WebRetrofit" qualifier and is built
        // once, then cached.
        val webRetrofitDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            Retrofit::class,
            webRetrofitQualifier,
            WebRetrofitFactory,
            Kind.Singleton,
            emptyList()
        )
        val webRetrofitIndexKey = indexKey(
            webRetrofitDefinition.primaryType,
            webRetrofitQualifier,
            ScopeRegistry.rootScopeQualifier
        )
        val webRetrofitFactory = SingleInstanceFactory(webRetrofitDefinition)
        module.saveMapping(webRetrofitIndexKey, webRetrofitFactory, false)
        if (module.createdAtStart) {
            module.eagerInstances.add(webRetrofitFactory)
        }
        Pair(
            module,
            webRetrofitFactory
        )

        // --- Services ---

        val tokenServiceDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            TokenService::class,
            null,
            TokenServiceDefinition,
            Kind.Factory,
            emptyList()
        )
        // TokenService is a Factory entry, so each lookup runs TokenServiceDefinition and returns
        // a separate service object.
        val tokenServiceIndexKey = indexKey(
            tokenServiceDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val tokenServiceFactory = FactoryInstanceFactory(tokenServiceDefinition)
        module.saveMapping(tokenServiceIndexKey, tokenServiceFactory, false)
        Pair(
            module,
            tokenServiceFactory
        )

        // TokenProcessor is a singleton while TokenService above is per request. If
        // TokenProcessorDefinition resolves a TokenService, it keeps that one instance for as long
        // as the container lives.
        val tokenProcessorDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            TokenProcessor::class,
            null,
            TokenProcessorDefinition,
            Kind.Singleton,
            emptyList()
        )
        val tokenProcessorIndexKey = indexKey(
            tokenProcessorDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val tokenProcessorFactory = SingleInstanceFactory(tokenProcessorDefinition)
        module.saveMapping(tokenProcessorIndexKey, tokenProcessorFactory, false)
        if (module.createdAtStart) {
            module.eagerInstances.add(tokenProcessorFactory)
        }
        Pair(
            module,
            tokenProcessorFactory
        )

        // SupportService is cached once and shared by all consumers.
        val supportServiceDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            SupportService::class,
            null,
            SupportServiceDefinition,
            Kind.Singleton,
            emptyList()
        )
        val supportServiceIndexKey = indexKey(
            supportServiceDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val supportServiceFactory = SingleInstanceFactory(supportServiceDefinition)
        module.saveMapping(supportServiceIndexKey, supportServiceFactory, false)
        if (module.createdAtStart) {
            module.eagerInstances.add(supportServiceFactory)
        }
        Pair(
            module,
            supportServiceFactory
        )

        // ActivationRecordStore is a singleton, so all readers and writers work through one store
        // object.
        val activationRecordStoreDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            ActivationRecordStore::class,
            null,
            ActivationRecordStoreDefinition,
            Kind.Singleton,
            emptyList()
        )
        val activationRecordStoreIndexKey = indexKey(
            activationRecordStoreDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val activationRecordStoreFactory = SingleInstanceFactory(activationRecordStoreDefinition)
        module.saveMapping(activationRecordStoreIndexKey, activationRecordStoreFactory, false)
        if (module.createdAtStart) {
            module.eagerInstances.add(activationRecordStoreFactory)
        }
        Pair(
            module,
            activationRecordStoreFactory
        )

        // ActivationProcessor is also a singleton. Any ActivationRecordStore it resolves is the
        // shared instance registered just above.
        val activationProcessorDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            ActivationProcessor::class,
            null,
            ActivationProcessorDefinition,
            Kind.Singleton,
            emptyList()
        )
        val activationProcessorIndexKey = indexKey(
            activationProcessorDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val activationProcessorFactory = SingleInstanceFactory(activationProcessorDefinition)
        module.saveMapping(activationProcessorIndexKey, activationProcessorFactory, false)
        if (module.createdAtStart) {
            module.eagerInstances.add(activationProcessorFactory)
        }
        Pair(
            module,
            activationProcessorFactory
        )

        val belvinoCloudTransactionServiceDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            BelvinoCloudTransactionService::class,
            null,
            BelvinoCloudTransactionServiceDefinition,
            Kind.Factory,
            emptyList()
        )
        val belvinoCloudTransactionServiceIndexKey = indexKey(
            belvinoCloudTransactionServiceDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        // Factory: each request builds a new BelvinoCloudTransactionService. The same holds for the
        // fetch, business, receipt and order services that follow.
        val belvinoCloudTransactionServiceFactory = FactoryInstanceFactory(belvinoCloudTransactionServiceDefinition)
        // Like the other Factory entries, this one is saved without being queued for start.
        module.saveMapping(belvinoCloudTransactionServiceIndexKey, belvinoCloudTransactionServiceFactory, false)
        Pair(
            module,
            belvinoCloudTransactionServiceFactory
        )

        val belvinoCloudFetchTransactionServiceDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            BelvinoCloudFetchTransactionService::class,
            null,
            BelvinoCloudFetchTransactionServiceDefinition,
            Kind.Factory,
            emptyList()
        )
        // The wrapped layout changes nothing: the key is built from the primary type, no qualifier
        // and the root scope, the same as every other unqualified entry.
        val belvinoCloudFetchTransactionServiceIndexKey =
            indexKey(
                belvinoCloudFetchTransactionServiceDefinition.primaryType,
                null,
                ScopeRegistry.rootScopeQualifier
            )
        val belvinoCloudFetchTransactionServiceFactory =
            FactoryInstanceFactory(belvinoCloudFetchTransactionServiceDefinition)
        // Saving with false keeps the same rule as everywhere else: a second
        // BelvinoCloudFetchTransactionService mapping in this module would be refused.
        module.saveMapping(
            belvinoCloudFetchTransactionServiceIndexKey,
            belvinoCloudFetchTransactionServiceFactory,
            false
        )
        Pair(
            module,
            belvinoCloudFetchTransactionServiceFactory
        )

        val belvinoBusinessServiceDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            BelvinoBusinessService::class,
            null,
            BelvinoBusinessServiceDefinition,
            Kind.Factory,
            emptyList()
        )
        // BelvinoBusinessService is stored unqualified and rebuilt on each request.
        val belvinoBusinessServiceIndexKey = indexKey(
            belvinoBusinessServiceDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val belvinoBusinessServiceFactory = FactoryInstanceFactory(belvinoBusinessServiceDefinition)
        module.saveMapping(belvinoBusinessServiceIndexKey, belvinoBusinessServiceFactory, false)
        Pair(
            module,
            belvinoBusinessServiceFactory
        )

        val belvinoCloudReceiptServiceDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            BelvinoCloudReceiptService::class,
            null,
            BelvinoCloudReceiptServiceDefinition,
            Kind.Factory,
            emptyList()
        )
        // BelvinoCloudReceiptService gets a new instance per lookup, while ReceiptProcessor above
        // stays shared.
        val belvinoCloudReceiptServiceIndexKey = indexKey(
            belvinoCloudReceiptServiceDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val belvinoCloudReceiptServiceFactory = FactoryInstanceFactory(belvinoCloudReceiptServiceDefinition)
        module.saveMapping(belvinoCloudReceiptServiceIndexKey, belvinoCloudReceiptServiceFactory, false)
        Pair(
            module,
            belvinoCloudReceiptServiceFactory
        )

        val belvinoOrderServiceDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            BelvinoOrderService::class,
            null,
            BelvinoOrderServiceDefinition,
            Kind.Factory,
            emptyList()
        )
        // BelvinoOrderService is per request, unlike OrderInterface, which is a cached singleton.
        val belvinoOrderServiceIndexKey = indexKey(
            belvinoOrderServiceDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val belvinoOrderServiceFactory = FactoryInstanceFactory(belvinoOrderServiceDefinition)
        module.saveMapping(belvinoOrderServiceIndexKey, belvinoOrderServiceFactory, false)
        Pair(
            module,
            belvinoOrderServiceFactory
        )

        // --- Network OkHttp clients ---

        val defaultOkHttpQualifier = named("DefaultOkHttp")
        // The two OkHttpClient entries are told apart only by their qualifiers. "DefaultOkHttp"
        // maps to LongTimeoutOkHttpClientDefinition and "WebOkHttp" maps to
        // ShortTimeoutOkHttpClientDefinition, so choosing a qualifier chooses which of those
        // definitions builds the client.
        val defaultOkHttpDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            OkHttpClient::class,
            defaultOkHttpQualifier,
            LongTimeoutOkHttpClientDefinition,
            Kind.Factory,
            emptyList()
        )
        val defaultOkHttpIndexKey = indexKey(
            defaultOkHttpDefinition.primaryType,
            defaultOkHttpQualifier,
            ScopeRegistry.rootScopeQualifier
        )
        // As a Factory entry, each lookup of the default client runs
        // LongTimeoutOkHttpClientDefinition again and yields a separate OkHttpClient. A singleton
        // that resolves one keeps that particular client from then on.
        val defaultOkHttpFactory = FactoryInstanceFactory(defaultOkHttpDefinition)
        module.saveMapping(defaultOkHttpIndexKey, defaultOkHttpFactory, false)
        Pair(
            module,
            defaultOkHttpFactory
        )

        // The qualifier is created once and used in both the definition and the key below, so the
        // stored key matches what the definition declares.
        val webOkHttpQualifier = named("WebOkHttp")
        val webOkHttpDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            OkHttpClient::class,
            webOkHttpQualifier,
            ShortTimeoutOkHttpClientDefinition,
            Kind.Factory,
            emptyList()
        )
        val webOkHttpIndexKey = indexKey(
            webOkHttpDefinition.primaryType,
            webOkHttpQualifier,
            ScopeRegistry.rootScopeQualifier
        )
        // The web client is likewise built anew on every request; nothing is cached or queued for
        // start.
        val webOkHttpFactory = FactoryInstanceFactory(webOkHttpDefinition)
        module.saveMapping(webOkHttpIndexKey, webOkHttpFactory, false)
        Pair(
            module,
            webOkHttpFactory
        )

        // --- Providers ---

        val activeBusinessProviderDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            ActiveBusinessProvider::class,
            null,
            ActiveBusinessProviderDefinition,
            Kind.Singleton,
            emptyList()
        )
        // ActiveBusinessProvider is stored unqualified in the root scope, and its single instance
        // is shared by every consumer.
        val activeBusinessProviderIndexKey = indexKey(
            activeBusinessProviderDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val activeBusinessProviderFactory = SingleInstanceFactory(activeBusinessProviderDefinition)
        module.saveMapping(activeBusinessProviderIndexKey, activeBusinessProviderFactory, false)
        if (module.createdAtStart) {
            module.eagerInstances.add(activeBusinessProviderFactory)
        }
        Pair(
            module,
            activeBusinessProviderFactory
        )

        // PaymentsEngine is a singleton. The empty secondary-type list means it can be fetched
        // only as PaymentsEngine, not through any interface it may implement.
        val paymentsEngineDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            PaymentsEngine::class,
            null,
            PaymentsEngineDefinition,
            Kind.Singleton,
            emptyList()
        )
        val paymentsEngineIndexKey = indexKey(
            paymentsEngineDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val paymentsEngineFactory = SingleInstanceFactory(paymentsEngineDefinition)
        module.saveMapping(paymentsEngineIndexKey, paymentsEngineFactory, false)
        if (module.createdAtStart) {
            module.eagerInstances.add(paymentsEngineFactory)
        }
        Pair(
            module,
            paymentsEngineFactory
        )

        // --- Payment Presentation ---

        val manualCardEntryRepoDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            ManualCardEntryRepo::class,
            null,
            ManualCardEntryRepoDefinition,
            Kind.Factory,
            emptyList()
        )
        // ManualCardEntryRepo is keyed by type alone. Because it is a Factory entry, each
        // requester gets its own repository object and no state is shared between them.
        val manualCardEntryRepoIndexKey = indexKey(
            manualCardEntryRepoDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val manualCardEntryRepoFactory = FactoryInstanceFactory(manualCardEntryRepoDefinition)
        module.saveMapping(manualCardEntryRepoIndexKey, manualCardEntryRepoFactory, false)
        Pair(
            module,
            manualCardEntryRepoFactory
        )

        // --- Android Core ---

        val bluetoothAdapterDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            BluetoothAdapter::class,
            null,
            BluetoothAdapterDefinition,
            Kind.Factory,
            emptyList()
        )
        val bluetoothAdapterIndexKey = indexKey(
            bluetoothAdapterDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        // BluetoothAdapterDefinition runs on every resolution of BluetoothAdapter. This entry
        // caches nothing, so each caller receives whatever that definition returns at the moment
        // of the request.
        val bluetoothAdapterFactory = FactoryInstanceFactory(bluetoothAdapterDefinition)
        module.saveMapping(bluetoothAdapterIndexKey, bluetoothAdapterFactory, false)
        Pair(
            module,
            bluetoothAdapterFactory
        )

        // --- Utilities ---

        val universalCurrencyManagerDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            UniversalCurrencyManager::class,
            null,
            UniversalCurrencyManagerDefinition,
            Kind.Singleton,
            emptyList()
        )
        val universalCurrencyManagerIndexKey = indexKey(
            universalCurrencyManagerDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        // UniversalCurrencyManager is a cached singleton, so any currency state it holds is common
        // to all consumers.
        val universalCurrencyManagerFactory = SingleInstanceFactory(universalCurrencyManagerDefinition)
        module.saveMapping(universalCurrencyManagerIndexKey, universalCurrencyManagerFactory, false)
        if (module.createdAtStart) {
            module.eagerInstances.add(universalCurrencyManagerFactory)
        }
        Pair(
            module,
            universalCurrencyManagerFactory
        )

        // CommonAmountInputManager is the last Factory entry. Each request builds a new manager,
        // so input state never carries over between requesters.
        val commonAmountInputManagerDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            CommonAmountInputManager::class,
            null,
            CommonAmountInputManagerDefinition,
            Kind.Factory,
            emptyList()
        )
        val commonAmountInputManagerIndexKey = indexKey(
            commonAmountInputManagerDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        )
        val commonAmountInputManagerFactory = FactoryInstanceFactory(commonAmountInputManagerDefinition)
        module.saveMapping(commonAmountInputManagerIndexKey, commonAmountInputManagerFactory, false)
        Pair(
            module,
            commonAmountInputManagerFactory
        )
    }
}
