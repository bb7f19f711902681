package com.landeto.poskit.device.bbpos.bluetooth

/**
 * Compares the param [targetFWVersion] FW version to the current device FW version
 * @return true If there is a difference between the current device FW version and the [targetFWVersion]
 * false otherwise
 */
fun BTPosDevice.isFirmwareUpdateRequired(targetFWVersion: String?): Boolean {
    // Plain inequality, so device "1.2" against target "1.10" is true, and an older target also
    // counts as required.
    return when {
        // A null or empty target disables the check instead of matching an empty device version.
        targetFWVersion.isNullOrEmpty() -> false
        else -> this.firmwareVersion != targetFWVersion
    }
}

/**
 * Compares the param [targetConfigVersion] version to the current device Config Version
 * @return true If there is a difference between the current device Config Version and the targetConfigVersion
 * false otherwise
 */
fun BTPosDevice.isConfigUpdateRequired(targetConfigVersion: String?): Boolean {
    return when {
        // Same rule as firmware: without a target, no update is required.
        targetConfigVersion.isNullOrEmpty() -> false
        else -> this.terminalSettingVersion != targetConfigVersion
    }
}

/**
 * Compares the param [target] key load profile  to the current device Key Profile
 * @return true If there is a difference between the current device Key Profile and the target
 * false otherwise
 */
fun BTPosDevice.isKeyLoadingRequired(target: String?): Boolean {
    return when {
        // An empty device profile from missing device info still differs from any nonempty target.
        target.isNullOrEmpty() -> false
        else -> this.emvKeyProfileID != target
    }
}

/*
Checks if device is WisePad
 */
fun BTPosDevice.isWisePad(): Boolean = this.serialNumber().startsWith("WP")

/*
Checks if a device is Chipper
 */
fun String.isChipper(): Boolean = this.startsWith("CHB")

/*
Checks if a device is WisePad
 */
fun String.isWisePad(): Boolean = this.startsWith("WP")

/*
Checks if device is Chipper
 */
fun BTPosDevice.isChipper(): Boolean = this.serialNumber().startsWith("CHB")
