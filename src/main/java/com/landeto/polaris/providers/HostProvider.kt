package com.landeto.polaris.providers

import com.landeto.phoenix.payments.api.PaymentsEnvironment
import com.landeto.polaris.components.api.common.NetworkingEnvironment

class HostProvider(private val networkingEnvironment: NetworkingEnvironment) {

    fun getHost() : String {
        // The environment's string form is joined with no separator, so any dot must come from
        // that string itself.
        return "$networkingEnvironment" + "landeto.com"
    }

    fun getAPI_SHOPPER_HOST() : String {
        return "api." + getHost()
    }
    fun getAPI_SSO_HOST() : String {
        return "sso." + getHost()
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
            else -> {
                PaymentsEnvironment.ProdEnvironment.paymentsHost
            }
        }
    }

    fun getScheme() : String {
        return "https"
    }

    fun getPort() : Int? {
        return null
    }
}
