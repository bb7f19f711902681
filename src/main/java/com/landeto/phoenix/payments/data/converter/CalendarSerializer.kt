/*
 * Converts Calendar values to and from ISO 8601 text for Gson. Deserializing rewrites a trailing Z
 * as +00:00, removes the offset colon so the text fits the RFC 822 zone pattern of
 * SimpleDateFormat, then parses it. Serializing formats the instant in UTC with a literal Z, so
 * output always ends in Z.
 */
package com.landeto.phoenix.payments.data.converter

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

internal class CalendarSerializer : JsonSerializer<Calendar>, JsonDeserializer<Calendar> {

    // Convert from ISO 8601 to Calendar (if format is "2018-08-01T16:46:27Z")
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Calendar {
        val calendar = GregorianCalendar.getInstance()
        try {
            var strDate = json.asString.replace("Z", "+00:00")
            // In "2018-08-01T16:46:27+00:00" the 19-character timestamp is followed by a sign and
            // two hour digits, so the offset colon sits at index 22 and is dropped to give
            // "+0000".
            val index = 22
            try {
                // Drop the colon of the zone offset ("+00:00" -> "+0000")
                if (strDate[index] == ':') {
                    val beforeColon = strDate.substring(0, index)
                    val afterColon = strDate.substring(index + 1)
                    strDate = beforeColon + afterColon
                }
            } catch (e: IndexOutOfBoundsException) {
                // Strings shorter than 23 characters land here, and the outer catch turns this
                // into a JsonParseException.
                throw ParseException("Invalid length", 0)
            }
            calendar.time = requireNotNull(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(strDate))
            return calendar
        } catch (e: ParseException) {
            throw JsonParseException(e.message)
        }
    }

    // Convert from Calendar to ISO 8601 (if format is "2018-08-01T16:46:27Z")
    override fun serialize(src: Calendar, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(formatISO8601(src.time))
    }

    companion object {
        // Convert from Date to ISO 8601 (if format is "2018-08-01T16:46:27Z")
        fun formatISO8601(date: Date): String {
            // Locale.US keeps the digits ASCII on any device, and the zone is set to UTC so the
            // hard-coded Z matches the time shown.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            return sdf.format(date)
        }
    }
}
