/*
 * Creates and caches one Poskit instance for the currently selected business, and hands out its
 * payment, device, order and reporting interfaces. The instance lives in a single nullable field
 * guarded by a mutex. It is filled on the first service request, and it is replaced whenever the
 * business store notifies a change. Creating it needs a selected business id and an SSO token.
 * Callers see every failure as PoskitNotInitializedException or PoskitInitException.
 */
package com.landeto.phoenix.payments.data.poskit

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.auth.models.SsoToken
import com.landeto.gdkitx.logger.DefaultLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.phoenix.experimentation.FeatureFlags
import com.landeto.phoenix.payments.data.stores.BusinessStore
import com.landeto.phoenix.payments.domain.exception.AuthException
import com.landeto.phoenix.payments.domain.exception.PoskitInitException
import com.landeto.phoenix.payments.domain.exception.PoskitNotInitializedException
import com.landeto.phoenix.payments.domain.features.PaymentFeatureFlag
import com.landeto.phoenix.payments.domain.features.PaymentFeatureFlags
import com.landeto.poskit.Configuration
import com.landeto.poskit.Poskit
import com.landeto.poskit.analytics.Event
import com.landeto.poskit.business.model.StoreId
import com.landeto.poskit.business.model.toBusinessId
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.models.Credentials
import com.landeto.poskit.order.repository.OrderInterface
import com.landeto.poskit.payment.PaymentInterface
import com.landeto.poskit.reporting.ReportingInterface
import com.landeto.poskit.token.model.TokenType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PoskitProvider(
    private val tokenProvider: () -> SsoToken?,
    private val businessStore: BusinessStore,
    private val coroutineScope: CoroutineScope,
    private val poskitEvent: (Event, Map<String, String>) -> Unit,
    private val paymentFeatureFlags: FeatureFlags<PaymentFeatureFlag>,
    private val logger: Logger,
) {

    /**
     * Stays null until an initialization succeeds, and becomes null again when a store change
     * produces no instance.
     */
    private var poskit: Poskit? = null
    /**
     * Serializes on-demand initialization and store-triggered re-creation, so only one Poskit.init
     * runs at a time.
     */
    private val mutex = Mutex()

    init {
        // Re-create the Poskit instance whenever the business store changes
        businessStore.subscribe { store ->
            coroutineScope.launch {
                mutex.withLock {
                    // Assigns even a null result, which drops the old instance so that the next
                    // service call retries initialization.
                    poskit = initializePoskitForBusiness(store)
                }
            }
        }
    }

    suspend fun paymentInterface(): PaymentInterface = getPoskitService { it.paymentInterface() }

    suspend fun deviceInterface(): DeviceInterface = getPoskitService { it.deviceInterface() }

    suspend fun orderInterface(): OrderInterface = getPoskitService { it.orderInterface() }

    @Throws(PoskitNotInitializedException::class, PoskitInitException::class)
    suspend fun reportingInterface(): ReportingInterface = getPoskitService { it.reportingInterface() }

    @Throws(PoskitNotInitializedException::class, PoskitInitException::class)
    private suspend inline fun <T> getPoskitService(
        onInitialized: (Poskit) -> T
    ): T = try {
        // A null from initialization becomes a generic exception, which the Throwable branch then
        // wraps in PoskitInitException.
        getOrInitializePoskit()?.let { poskitService -> onInitialized(poskitService) }
            ?: throw (Exception("Call to Poskit.init failed"))
    } catch (caught: IllegalStateException) {
        throw PoskitNotInitializedException(cause = caught)
    } catch (caught: Throwable) {
        throw PoskitInitException(caught.message, caught)
    }

    /**
     * Holding the lock across initialization makes concurrent callers wait and then reuse the
     * instance the first caller stored.
     */
    private suspend fun getOrInitializePoskit(): Poskit? = withContext(Dispatchers.IO) {
        mutex.withLock {
            // Initializes only when the cache is empty, and a null result leaves it empty for the
            // next attempt.
            poskit ?: initializePoskitForBusiness(businessStore).also {
                poskit = it
            }
        }
    }

    private suspend fun initializePoskitForBusiness(businessStore: BusinessStore): Poskit? {
        // A missing selected business is not treated as an error here: the method logs it and
        // returns null.
        val businessId = businessStore.selectedBusiness?.id ?: run {
            logger.log(DefaultLogMessage(LogLevel.INFO, "businessId is null, skipping Poskit init"))
            return null
        }

        // A missing token throws AuthException, which getPoskitService wraps for its callers.
        val token = tokenProvider()?.jwt ?: run {
            throw AuthException("Token is null. Need authorize first")
        }

        val credentials = Credentials("apiKey", token, TokenType.SSO)

        logger.log(DefaultLogMessage(LogLevel.INFO, "Creating new Poskit instance"))
        // The QR code flag is read at each initialization, so a flag change applies only when the
        // instance is next created.
        return when (val result = Poskit.init(
            credentials = credentials,
            businessId = businessId.toBusinessId(),
            storeId = StoreId.Undefined,
            poskitEvent = poskitEvent,
            configuration = Configuration(
                qrCodeEnabled = paymentFeatureFlags.isEnabled(PaymentFeatureFlags.qrCode)
            ),
            logger = logger
        )) {
            is GDResult.Success -> result.value
            is GDResult.Failure -> {
                // A failed result is logged and reported as null, the same as a missing business.
                logger.log(DefaultLogMessage(LogLevel.INFO, "Poskit.init failed: ${result.error}"))
                null
            }
        }
    }
}
