/*
 * Maps Processor to and from JSON for Gson, using the enum's value() string as the wire form
 * instead of its constant name.
 */
package com.landeto.poskit.util.serializers

import co.belvino.api.model.Processor

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

internal class ProcessorSerializer : JsonSerializer<Processor?>, JsonDeserializer<Processor?> {
    override fun serialize(
        src: Processor?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonPrimitive(src?.value())
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Processor? {
        // Only a Kotlin null element short-circuits to null. Any other string goes to findByValue,
        // the reverse of value(), which decides the result for text it does not recognise.
        return json?.asString?.let {
            Processor.findByValue(it)
        }
    }
}
