/*
 * Converts TransferStatus to and from JSON for Gson, using the enum constant name as the wire
 * value. A name that matches no constant reads as UNKNOWN, and both UNKNOWN and null are written
 * as JSON null.
 */
package com.landeto.poskit.util.serializers

import com.landeto.poskit.models.payout.TransferStatus
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

internal class TransferStatusSerializer : JsonDeserializer<TransferStatus>,
    JsonSerializer<TransferStatus> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TransferStatus {
        val statusString: String? = json.asString

        return statusString?.let {
            val transferStatusValues = TransferStatus.values()
                .map { it.name }
                .toMutableList()

            // Matching is exact and case-sensitive against constant names, so a lowercase form of
            // a valid name yields UNKNOWN. Checking the list first keeps valueOf from throwing
            // IllegalArgumentException on unexpected text.
            return if (transferStatusValues.contains(statusString)) {
                val enumValue = TransferStatus.valueOf(statusString)
                enumValue
            } else {
                TransferStatus.UNKNOWN
            }
        } ?: run {
            TransferStatus.UNKNOWN
        }
    }

    override fun serialize(
        src: TransferStatus?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return src?.let {
            // UNKNOWN is written as null rather than its name, so it never reaches the wire.
            if (src == TransferStatus.UNKNOWN) {
                JsonNull.INSTANCE
            } else {
                JsonPrimitive(src.name)
            }
        } ?: JsonNull.INSTANCE
    }
}
