package com.landeto.poskit.device.utils

internal fun compareVersions(versionA: String, versionB: String): Int {
    val partsA = versionA.split(".")
    val partsB = versionB.split(".")
    val maxLength = maxOf(partsA.size, partsB.size)

    for (i in 0 until maxLength) {
        // Missing parts count as 0, so "1.2" equals "1.2.0"; a non-numeric part throws
        // NumberFormatException.
        val partA = partsA.getOrNull(i)?.toInt() ?: 0
        val partB = partsB.getOrNull(i)?.toInt() ?: 0
        val comparison = partA.compareTo(partB)
        if (comparison != 0) {
            return comparison
        }
    }

    return 0
}

// Function to compare BB Config file version string
internal fun compareBBConfigVersions(versionA: String, versionB: String): Int {
    // Remove the prefix "HCZZ_Generic_v" and convert remaining to integers
    val numA = versionA.removePrefix("HCZZ_Generic_v").toIntOrNull()
    val numB = versionB.removePrefix("HCZZ_Generic_v").toIntOrNull()

    // Handle cases where parsing fails
    if (numA == null || numB == null) {
        // If either string fails to parse, both compare as equal.
        return 0
    }

    // Only the sign is meaningful: v12 against v9 gives 3.
    return numA - numB
}
