/*
 * Reads and writes Calendar values as ISO 8601 strings for Gson. Writing always formats in UTC
 * with a literal Z suffix and whole seconds. Reading rewrites a Z suffix as a numeric offset,
 * removes the offset's colon, then tries a pattern without fractional seconds before falling back
 * to one with milliseconds. Any parse failure is rethrown as JsonParseException.
 */
package com.landeto.poskit.util.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/**
 * GSON TypeAdapter to serialize/deserialize dates to a ISO8601 format.
 */
internal class CalendarSerializer : JsonSerializer<Calendar>, JsonDeserializer<Calendar> {
    override fun serialize(
        src: Calendar,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // Milliseconds are dropped, so a value that is written and read back loses its sub-second
        // part.
        return JsonPrimitive(formatISO8601(src.time))
    }

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Calendar {
        // The calendar uses the default time zone; only its instant is set from the parsed date,
        // so the offset of the input is not kept.
        val timestamp = GregorianCalendar.getInstance()
        try {
            // A value of 20 characters ending in Z becomes 25 characters ending in +00:00, which
            // puts the offset colon at index 22 when there are no fractional seconds.
            var jsonAsStr = json.asString.replace("Z", "+00:00")
            try {
                // drop the colon of the zone offset so that "Z" in the pattern accepts it
                if (jsonAsStr[22] == ':') {
                    jsonAsStr = jsonAsStr.substring(0, 22) + jsonAsStr.substring(23)
                }
            } catch (e: IndexOutOfBoundsException) {
                // Input shorter than 23 characters cannot hold a date, a time and an offset, so it
                // is reported as a ParseException and then as a JsonParseException.
                throw ParseException("Invalid length", 0)
            }

            // A value with milliseconds fails the seconds-only pattern and is retried with the
            // millisecond pattern; a failure there goes to the outer catch.
            val parsed: Date = try {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(jsonAsStr)
            } catch (e: ParseException) {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.US).parse(jsonAsStr)
            }
            timestamp.time = parsed
            return timestamp
        } catch (e: java.text.ParseException) {
            throw JsonParseException(e.message)
        }
    }

    companion object {
        fun formatISO8601(date: Date): String {
            // The Z is a quoted literal, so the output is correct only because the next line sets
            // the zone to UTC. A new formatter is built on each call because SimpleDateFormat is
            // not thread-safe.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            return dateFormat.format(date)
        }
    }
}
