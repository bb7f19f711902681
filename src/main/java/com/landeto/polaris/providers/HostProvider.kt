/*
 * Derives host names, scheme and port from the networking environment given at construction. In
 * the mock environment every method except the payments one yields localhost, http and a port read
 * from app resources. Otherwise hosts get a subdomain prefix, https and no port.
 */
package com.landeto.polaris.providers

import android.content.Context
import com.landeto.phoenix.payments.api.PaymentsEnvironment
import com.landeto.polaris.R
import com.landeto.polaris.components.api.common.NetworkingEnvironment
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class HostProvider(private val networkingEnvironment: NetworkingEnvironment) : KoinComponent {
    // The mock environment is the replacement backend on localhost (res/values/settings.xml).
    private val local get() = networkingEnvironment == NetworkingEnvironment.MOCK

    fun getHost() : String {
        if (local) return "localhost"
        // The environment's string form is joined to the fixed domain suffix with no dot added
        // here.
        return "$networkingEnvironment" + "landeto.com"
    }

    fun getAPI_SHOPPER_HOST() : String {
        return if (local) getHost() else "api." + getHost()
    }
    fun getAPI_SSO_HOST() : String {
        return if (local) getHost() else "sso." + getHost()
    }

    fun getTRAFFIC_HOST() : String {
        // Outside mock, the traffic host is one fixed value for every environment.
        return if (local) getHost() else "img.traffic.example"
    }

    fun getAPI_PAYMENTS_HOST() : String {
        return when(networkingEnvironment) {
            NetworkingEnvironment.DEV -> {
                PaymentsEnvironment.DevEnvironment.paymentsHost
            }
            NetworkingEnvironment.TEST -> {
                PaymentsEnvironment.TestEnvironment.paymentsHost
            }
            NetworkingEnvironment.PROD -> {
                PaymentsEnvironment.ProdEnvironment.paymentsHost
            }
            NetworkingEnvironment.MOCK -> PaymentsEnvironment.LocalEnvironment.paymentsHost
            else -> {
                PaymentsEnvironment.ProdEnvironment.paymentsHost
            }
        }
    }

    fun getScheme() : String {
        return if (local) "http" else "https"
    }

    fun getPort() : Int? {
        // The Context is fetched from Koin on each call, and toInt throws unless the resource
        // string is a plain integer.
        return if (local) get<Context>().getString(R.string.backend_port).toInt() else null
    }
}
