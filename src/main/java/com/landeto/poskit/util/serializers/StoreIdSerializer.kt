/*
 * Converts StoreId to and from JSON for Gson, with the UUID string as the wire form. Reading never
 * throws: a missing or null element, or text that UUID.fromString rejects, becomes
 * StoreId.Undefined. Writing emits the UUID text for StoreId.ID and JSON null for everything else.
 */
package com.landeto.poskit.util.serializers

import com.landeto.poskit.business.model.StoreId
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.util.UUID

internal class StoreIdSerializer : JsonDeserializer<StoreId>, JsonSerializer<StoreId> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): StoreId {
        return when {
            json == null -> StoreId.Undefined
            json.isJsonNull -> StoreId.Undefined
            else -> try {
                val uuid = UUID.fromString(json.asString)
                StoreId.ID(uuid)
            } catch (e: Exception) {
                StoreId.Undefined
            }
        }
    }

    override fun serialize(
        src: StoreId?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // Undefined and null are both written as JSON null, which deserialize turns back into
        // Undefined.
        return when (src) {
            is StoreId.ID -> JsonPrimitive(src.uuid.toString())
            else -> JsonNull.INSTANCE
        }
    }
}
