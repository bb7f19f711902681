/*
 * Builds a CurrencyAmount from either a bare number, which gets an empty currency, or an object
 * with amount and currency fields; any other JSON shape yields null.
 */
package com.landeto.phoenix.payments.data.converter

import co.belvino.api.model.CurrencyAmount
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class CurrencyAmountDeserializer : JsonDeserializer<CurrencyAmount> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CurrencyAmount? {
        return when {
            json.isJsonPrimitive -> CurrencyAmount(json.asLong, "")
            json.isJsonObject -> {
                val jsonObject = json.asJsonObject
                // A missing amount or currency field makes getAsJsonPrimitive return null, so the
                // chained call throws.
                CurrencyAmount(jsonObject.getAsJsonPrimitive("amount").asLong,
                    jsonObject.getAsJsonPrimitive("currency").asString)
            }
            else -> null
        }
    }
}
