/*
 * Fixed BBPOS values: Bluetooth scan timeout in seconds, OTA server base URL, config version
 * prefix, and reader model codes mapped to names.
 */
package com.landeto.poskit.device.bbpos

internal const val BT_SCAN_TIMEOUT_SEC = 30

internal const val OTA_SERVER_URL = "https://api.emms.bbpos.com/"

internal const val BB_CONFIG_VERSION_PREFIX = "HCZZ_Generic_v"

/**
 * The "WP" entry is a format template whose %s must be filled in before display.
 */
internal val BB_DEVICE_NAMES = mapOf(
    "WP2" to "WisePad2",
    "WPP" to "WisePad2",
    "CHB10" to "Chipper",
    "CHB20" to "Chipper2X",
    "CHB30" to "Chipper3X",
    "WP" to "WisePad (%s)"
)
