/*
 * HostProvider builds each service host from the environment's host prefix. TEST puts "test-" in
 * front of the domain, PROD adds nothing, and MOCK replaces both shown hosts with localhost over
 * plain http.
 */
package com.landeto.polaris.providers

import com.landeto.polaris.components.api.common.NetworkingEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class HostProviderTest {
    @Test
    fun environmentPrefixesTheServiceHosts() {
        val test = HostProvider(NetworkingEnvironment.TEST)
        // The host is the service label, then the prefix, then the domain: "sso." + "test-" +
        // "landeto.com".
        assertEquals("sso.test-landeto.com", test.getAPI_SSO_HOST())
        assertEquals("api.test-landeto.com", test.getAPI_SHOPPER_HOST())

        val prod = HostProvider(NetworkingEnvironment.PROD)
        assertEquals("sso.landeto.com", prod.getAPI_SSO_HOST())
        assertEquals("https", prod.getScheme())
        // PROD gives no explicit port.
        assertNull(prod.getPort())
    }

    @Test
    fun mockEnvironmentIsTheLocalServerOverHttp() {
        val mock = HostProvider(NetworkingEnvironment.MOCK)
        assertEquals("localhost", mock.getAPI_SSO_HOST())
        assertEquals("localhost", mock.getAPI_SHOPPER_HOST())
        assertEquals("http", mock.getScheme())
    }
}
