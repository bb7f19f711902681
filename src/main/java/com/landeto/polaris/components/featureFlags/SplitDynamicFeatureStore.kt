/*
 * Resolves dynamic feature values from a split client and falls back to each feature's default.
 * getValue blocks on the first emission of the factory's clientChanged flow and builds targeting
 * attributes, including a payments flag cached after its first lookup. It then parses the config
 * of an enabled treatment with Gson. dataChanged re-emits this store whenever the client changes.
 */
package com.landeto.polaris.components.featureFlags

import com.landeto.polaris.domain.payments.interactors.UserHasPayments
import com.google.gson.Gson
import java.io.Serializable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class SplitDynamicFeatureStore(
    private val splitFactory: ManagedSplitFactory,
    private val gson: Gson,
    private val userHasPayments: UserHasPayments
) : DynamicFeatureStore {
    override val dataChanged: Flow<DynamicFeatureStore>
        get() = splitFactory.clientChanged.map { this }

    override val features: List<DynamicFeature<*>>
        get() = DynamicFeatureDefinitions.features

    /**
     * Null means the payments flag has not been looked up yet; once set, nothing here clears it.
     */
    private var _userHasPaymentsField: Boolean? = null

    private suspend fun userHasPaymentsCached(): Boolean {
        val cachedVal = _userHasPaymentsField
        if (cachedVal != null) return cachedVal
        val fcVal = userHasPayments()

        _userHasPaymentsField = fcVal
        return fcVal
    }

    override fun <T : Serializable?> getValue(dynamicFeature: DynamicFeature<T>, clazz: Class<T & Any>): T =

        runBlocking {
            // Suspends until the first emission; if the flow ends without one, the feature default
            // is returned.
            val clientAndAttributes = splitFactory.clientChanged
                .map { it.second }
                .firstOrNull()
                ?: return@runBlocking dynamicFeature.default

            val client = clientAndAttributes.first
            val attributes = clientAndAttributes.second

            // tla is true only for an attributes string of exactly three characters; null counts
            // as length 0, so it is false.
            val attrs: Map<String, Any> = mapOf(
                ATTRIBUTE_TLA to ((attributes?.length ?: 0) == 3),
                ATTRIBUTE_GD_PAYMENTS to userHasPaymentsCached()
            )

            client?.getTreatmentWithConfig(dynamicFeature.key, attrs)?.let { splitResult ->

                val dataConfigString = if (splitResult.treatment() == TREATMENT_ENABLED) {
                    splitResult.config()
                } else {
                    null
                }

                // The config is either wrapped as {"value": ...} or is the target type itself
                dataConfigString?.let {
                    try {
                        // Tries the wrapper first: {"value": true} yields true. A config without a
                        // value field leaves value null and is parsed as clazz instead; a parse
                        // error in either step also falls through.
                        gson.fromJson(it, SingleValue::class.java)?.value as T?
                    } catch (exception: Exception) {
                        null
                    }
                        ?: try {
                            gson.fromJson(it, clazz)
                        } catch (exception: Exception) {
                            null
                        }
                }
            }
                ?: dynamicFeature.default
        }

    data class SingleValue<T : Serializable>(val value: T) : Serializable

    companion object {
        const val ATTRIBUTE_GD_PAYMENTS = "gd_payments"
        const val ATTRIBUTE_TLA = "tla"
        private const val TREATMENT_ENABLED = "on"
    }
}
