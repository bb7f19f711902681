/*
 * NetworkingEnvironment.current is process-wide state, so the test saves it when the instance is
 * created and restores it after each test. The restore passes the lowercase enum name to
 * setCurrent, the same form the tests use, as with "test" selecting TEST.
 */
package com.landeto.polaris.components.api.common

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class NetworkingEnvironmentTest {
    private val before = NetworkingEnvironment.current

    @After
    fun restore() = NetworkingEnvironment.setCurrent(before.name.lowercase())

    @Test
    fun idSelectsTheEnvironmentWhoseHostPrefixItGives() {
        NetworkingEnvironment.setCurrent("test")
        assertEquals(NetworkingEnvironment.TEST, NetworkingEnvironment.current)
        // An environment's string form is its host prefix: "test-" for TEST, "" for PROD and
        // "dev-" for DEV.
        assertEquals("test-", "${NetworkingEnvironment.current}")
        assertEquals("", "${NetworkingEnvironment.PROD}")
        assertEquals("dev-", "${NetworkingEnvironment.DEV}")
    }

    @Test
    fun unknownIdThrowsAndKeepsTheCurrentEnvironment() {
        NetworkingEnvironment.setCurrent("ote")
        assertThrows(NetworkingEnvironment.NetworkingRuntimeException::class.java) {
            NetworkingEnvironment.setCurrent("staging")
        }
        // The rejected id left OTE, set just before it, in place.
        assertEquals(NetworkingEnvironment.OTE, NetworkingEnvironment.current)
    }
}
