/*
 * Builds the Gson instance that the module keeps as a single. The setting store, both databases
 * and all three Retrofit converters share it. It carries custom adapters for calendars, the
 * transfer status and the two ID types.
 */
package com.landeto.poskit.di

import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.StoreId
import com.landeto.poskit.models.payout.TransferStatus
import com.landeto.poskit.util.serializers.BusinessIdSerializer
import com.landeto.poskit.util.serializers.CalendarSerializer
import com.landeto.poskit.util.serializers.StoreIdSerializer
import com.landeto.poskit.util.serializers.TransferStatusSerializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.Calendar
import java.util.GregorianCalendar

object GsonFactory : (Scope, ParametersHolder) -> Gson {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Gson {
        val gsonBuilder = GsonBuilder()
        // registerTypeAdapter matches the exact type only, so GregorianCalendar needs its own
        // registration next to Calendar to get the same serializer.
        gsonBuilder.registerTypeAdapter(Calendar::class.java, CalendarSerializer())
        gsonBuilder.registerTypeAdapter(GregorianCalendar::class.java, CalendarSerializer())
        gsonBuilder.registerTypeAdapter(TransferStatus::class.java, TransferStatusSerializer())
        gsonBuilder.registerTypeAdapter(BusinessId::class.java, BusinessIdSerializer())
        gsonBuilder.registerTypeAdapter(StoreId::class.java, StoreIdSerializer())
        // Without this, Gson writes characters such as <, > and & in strings as Unicode escapes.
        gsonBuilder.disableHtmlEscaping()
        return gsonBuilder.create()
    }
}
