/*
 * Routes analytics events to Traffic2, Braze and Mixpanel. writeEvent and writeExternalEvent emit
 * into a shared flow from the application scope. Three collectors started in init on the worker
 * scope each keep the events meant for one destination and pair them with that destination's flow.
 * Traffic2 and Braze get a prefixed ReporterEvent whose properties come from getMetricsProps.
 * Mixpanel gets the same prefixed name with a JSONObject from getMixpanelProps, which also needs
 * the current Traffic2 destination for its visit guid.
 */
package com.landeto.polaris.components.api.metrics

import android.os.Build
import android.util.Base64
import com.landeto.gdkitx.reporter.destinations.traffic2.Traffic2ReporterDestination
import com.landeto.gdkitx.reporter.events.ReporterEvent
import com.landeto.polaris.components.api.common.NetworkingEnvironment
import com.landeto.polaris.components.clock.Clock
import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.domain.metrics.models.EventDestination
import com.landeto.polaris.domain.payments.interactors.UserHasPayments
import com.landeto.polaris.helpers.DeviceHelper
import com.landeto.polaris.helpers.MarketHelper
import com.landeto.polaris.helpers.NotificationsHelper
import com.landeto.polaris.helpers.StringHelper
import com.landeto.polaris.providers.auth.jwt
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import org.json.JSONObject

class MetricsManager(
    private val authenticationProvider: AuthenticationProvider,
    private val mixpanelAPI: Flow<MixpanelAPI>,
    private val traffic2ReporterDestination: Flow<Traffic2ReporterDestination>,
    private val brazeReporterDestination: Flow<BrazeReporterDestination>,
    private val visitorId: String,
    private val marketHelper: MarketHelper,
    private val clock: Clock,
    private val notificationsHelper: NotificationsHelper,
    private val applicationCoroutineScope: CoroutineScope,
    workerScope: CoroutineScope,
    private val userHasPayments: UserHasPayments
) : MetricsWriter {

    /**
     * Common shape of queued events, so internal Event values and free-form external events share
     * one flow and one routing check.
     */
    interface EventData {
        val name: String
        val type: String
        val properties: Map<String, String>?
        fun isDestinedFor(destination: EventDestination): Boolean
    }

    /**
     * Takes its name, Traffic2 type and routing from the wrapped Event, so no destination gets it
     * unless event.destinations lists it.
     */
    data class InternalEventData(
        val event: Event,
        override val properties: Map<String, String>? = null
    ) : EventData {
        override val name: String
            get() = event.suffix

        override val type: String
            get() = event.type.traffic2Type

        override fun isDestinedFor(destination: EventDestination): Boolean =
            event.destinations.contains(destination)
    }

    /**
     * Caller-supplied event whose isDestinedFor returns true, so each of the three collectors
     * receives it.
     */
    data class ExternalEventData(
        override val name: String,
        override val type: String,
        override val properties: Map<String, String>? = null
    ) : EventData {
        override fun isDestinedFor(destination: EventDestination) = true
    }
    companion object {
        /**
         * Joined to every event name with a dot, for reporter events and Mixpanel alike.
         */
        private const val EVENT_PREFIX = "pnc.gd_app"

        private const val NATIVE_APP_NAME = "GD_app"
        private const val APP_VERSION_NUMBER = "5.9.0"
        private const val DEVICE_PLATFORM = "Android"
        /**
         * Computed once when the companion is first loaded, so every event carries the same device
         * and environment values.
         */
        private val DEVICE_PLATFORM_VERSION = Build.VERSION.SDK_INT.toString()
        private val DEVICE_TYPE = if (DeviceHelper.isEmulator()) "Emulator" else Build.MODEL
        private val ENV = NetworkingEnvironment.current.name.lowercase(Locale.ROOT)
    }

    /**
     * Replays up to 100 events to late subscribers and buffers 100 more, so events written before
     * a collector subscribes can still reach it.
     */
    private val events = MutableSharedFlow<EventData>(100, 100)

    /**
     * Lazy, so userHasPayments runs once on first use, blocking that thread, and its result is
     * reused for every later event.
     */
    private val userHasPaymentsFlag by lazy { runBlocking { userHasPayments().toString() } }

    init {
        workerScope.launch {
            // combine pairs each latest event with the latest destination value. Until the
            // destination flow first emits, only the newest waiting event is kept, and a new
            // destination value re-reports the last event.
            combine(
                events.filter { it.isDestinedFor(EventDestination.TRAFFIC2) },
                traffic2ReporterDestination
            ) { event, traffic2 ->
                Pair(event, traffic2)
            }.collect { eventAndTraffic2 ->
                val (event, traffic2) = eventAndTraffic2
                // toReporterEvent calls getMetricsProps, which blocks this worker coroutine's
                // thread while it reads the current user.
                traffic2.report(event.toReporterEvent(), mutableMapOf())
            }
        }

        workerScope.launch {
            combine(
                events.filter { it.isDestinedFor(EventDestination.BRAZE) },
                brazeReporterDestination
            ) { event, braze ->
                Pair(event, braze)
            }.collect { eventAndBraze ->
                val (event, braze) = eventAndBraze
                braze.report(event.toReporterEvent(), mutableMapOf())
            }
        }

        workerScope.launch {
            // Mixpanel needs the Traffic2 destination too, because getMixpanelProps reads its
            // visitGuid.
            combine(
                events.filter { it.isDestinedFor(EventDestination.MIXPANEL) },
                mixpanelAPI,
                traffic2ReporterDestination
            ) { event, mixpanel, traffic2 ->
                Triple(event, mixpanel, traffic2)
            }.collect { eventData ->
                val (event, mixpanel, traffic2) = eventData
                mixpanel.track(
                    "$EVENT_PREFIX.${event.name}",
                    getMixpanelProps(getMetricsProps(event.properties ?: emptyMap()), traffic2)
                )
            }
        }
    }

    /**
     * Caller properties go first, so a base key with the same name replaces the caller's value.
     * website_id is the exception: it is copied back from the input, or set to "" when absent.
     */
    internal fun getMetricsProps(properties: Map<String, String>): Map<String, String> {
        // Blocks until the current-user flow yields its first value, which may be null.
        val currentUser = runBlocking { authenticationProvider.currentUser.first() }
        val baseProperties = properties + mapOf(
            "env" to ENV,
            "native_app_name" to NATIVE_APP_NAME,
            "app_version_number" to APP_VERSION_NUMBER,
            "device_platform" to DEVICE_PLATFORM,
            "device_platform_version" to DEVICE_PLATFORM_VERSION,
            "device_type" to DEVICE_TYPE,
            "country_device" to Locale.getDefault().displayCountry,
            "privatelabelid" to "1",
            "country_shopper" to marketHelper.getMarket().code,
            "push_notification_opt_in_state" to notificationsHelper.getNotificationsState().metricsValue,
            "website_id" to (properties["website_id"] ?: ""),
            "gd_payments" to userHasPaymentsFlag
        )

        // When the user is null, no customer or shopper keys are added.
        val userProperties = currentUser?.let { user ->
            val userProps = mapOf(
                "customer_id" to user.cid,
                "shopper_id" to user.shopperId,
                "hashed_shopper_id" to StringHelper.getSHA256(user.shopperId)
            )
            // The token type is read from the JWT payload (second dot-separated part)
            val userRealm = user.jwt()?.split("\\.".toRegex())?.dropLastWhile { it.isEmpty() }
                ?.toTypedArray()
                ?.let { it[1] }
                ?.let {
                    // Decodes the JWT payload with URL-safe Base64 and keeps its "typ" claim as
                    // user_realm.
                    Base64.decode(it, Base64.URL_SAFE)
                        .let { String(it) }
                        .let { JSONObject(it).optString("typ") }
                        ?.let { jwtType -> mapOf("user_realm" to jwtType) }
                }
            userProps + (userRealm ?: emptyMap())
        }
        // User keys are added last, so they win over any same-named base or caller key.
        return baseProperties + (userProperties ?: emptyMap())
    }

    internal fun getMixpanelProps(
        properties: Map<String, String>?,
        traffic2ReporterDestination: Traffic2ReporterDestination
    ) = JSONObject().apply {
        properties?.forEach { put(it.key, it.value) }
        // The clock's milliseconds as a base-10 string, for example 1700000000000 becomes
        // "1700000000000".
        put("timestamp", "${clock.millis.toString(10)}")
        put("visitor_id", visitorId)
        put("visit_guid", traffic2ReporterDestination.visitGuid)
    }

    fun writeEvent(event: Event, properties: HashMap<String, String>? = null) {
        // Emitting in a launched coroutine keeps the caller from suspending when the buffer is
        // full.
        applicationCoroutineScope.launch {
            events.emit(InternalEventData(event, properties))
        }
    }
    override fun writeEvent(
        event: Event,
        properties: Map<String, String>?
    ) {
        // A null properties map becomes an empty HashMap.
        writeEvent(event, HashMap(properties ?: emptyMap()))
    }

    override fun writeExternalEvent(
        name: String,
        type: String,
        properties: Map<String, String>?
    ) {
        applicationCoroutineScope.launch {
            events.emit(ExternalEventData(name, type, properties))
        }
    }

    /**
     * Builds the event from the prefixed name, the type and the full metrics properties.
     */
    internal fun EventData.toReporterEvent() = ReporterEvent(
        "$EVENT_PREFIX.$name",
        type,
        getMetricsProps(properties ?: emptyMap())
    )
}
