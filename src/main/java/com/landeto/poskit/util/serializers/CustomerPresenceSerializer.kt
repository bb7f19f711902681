/*
 * Maps CustomerPresenceStatus to and from its status string for Gson. The work is delegated to the
 * enum: status() supplies the wire value and findByStatus does the reverse lookup.
 */
package com.landeto.poskit.util.serializers

import co.belvino.api.model.CustomerPresenceStatus

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

internal class CustomerPresenceSerializer : JsonSerializer<CustomerPresenceStatus?>,
    JsonDeserializer<CustomerPresenceStatus?> {

    override fun serialize(
        src: CustomerPresenceStatus?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonPrimitive(src?.status())
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): CustomerPresenceStatus? {
        // Only a Kotlin null element short-circuits to null. Any other element's string is passed
        // to findByStatus, which decides the result for text it does not recognise.
        return json?.asString?.let {
            CustomerPresenceStatus.findByStatus(it)
        }
    }
}
