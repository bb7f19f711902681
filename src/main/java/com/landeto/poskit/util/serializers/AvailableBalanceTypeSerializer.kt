/*
 * Converts AvailableBalanceType to and from JSON for Gson, using the enum constant name as the
 * wire value. A name that matches no constant reads as UNKNOWN, and both UNKNOWN and null are
 * written as JSON null, so UNKNOWN is never sent as text.
 */
package com.landeto.poskit.util.serializers

import com.landeto.poskit.models.payout.AvailableBalanceType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

internal class AvailableBalanceTypeSerializer : JsonDeserializer<AvailableBalanceType>,
    JsonSerializer<AvailableBalanceType> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): AvailableBalanceType {
        val typeString: String? = json.asString

        return typeString?.let {
            val availableBalanceValues = AvailableBalanceType.values()
                .map { it.name }
                .toMutableList()
            // Matching is exact and case-sensitive against constant names, so a lowercase form of
            // a valid name still yields UNKNOWN. Checking the list first keeps valueOf from
            // throwing IllegalArgumentException.
            return if (availableBalanceValues.contains(typeString)) {
                val enumValue = AvailableBalanceType.valueOf(typeString)
                enumValue
            } else {
                AvailableBalanceType.UNKNOWN
            }
        } ?: run {
            AvailableBalanceType.UNKNOWN
        }
    }

    override fun serialize(
        src: AvailableBalanceType?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return src?.let {
            // UNKNOWN is written as null rather than its name, so it never reaches the wire.
            if (src == AvailableBalanceType.UNKNOWN) {
                JsonNull.INSTANCE
            } else {
                JsonPrimitive(src.name)
            }
        } ?: JsonNull.INSTANCE
    }
}
