package com.landeto.poskit.payment.utils

import java.security.SecureRandom
import java.util.UUID

/**
 * Version 1 (time-based) UUIDs: 100 ns ticks since 1582-10-15, a random clock sequence and a
 * random node id with the multicast bit set, as RFC 4122 allows when no MAC address is used.
 */
internal class TimeBasedUUIDGenerator {

    fun generateId(): UUID {
        val time = (System.currentTimeMillis() * 10_000 + GREGORIAN_OFFSET) + nextTick()
        val mostSig = (time shl 32) or ((time and 0xFFFF_0000_0000L) ushr 16) or
            ((time ushr 48) and 0x0FFF) or 0x1000L
        val leastSig = (0x8000L or CLOCK_SEQUENCE.toLong()) shl 48 or NODE
        return UUID(mostSig, leastSig)
    }

    private companion object {
        const val GREGORIAN_OFFSET = 0x01B2_1DD2_1381_4000L
        val random = SecureRandom()
        val CLOCK_SEQUENCE = random.nextInt(0x4000)
        val NODE = (random.nextLong() and 0xFFFF_FFFF_FFFFL) or 0x0100_0000_0000L
        private var counter = 0L

        // Keeps ids made within the same millisecond distinct.
        @Synchronized
        fun nextTick(): Long = counter++ % 10_000
    }
}
