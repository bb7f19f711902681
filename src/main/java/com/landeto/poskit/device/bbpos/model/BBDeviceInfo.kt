/*
 * Wraps a string-to-string map of reader details and exposes each known key as its own read-only
 * property. Every property is a nullable String taken from the map by a fixed key when the object
 * is built. A missing key yields null, and callers must parse flags, counts and versions
 * themselves.
 */
package com.landeto.poskit.device.bbpos.model

/**
 * As a data class, its equals, hashCode and toString come from the wrapped map alone. So toString
 * prints every entry in the map, including the Ksn entries.
 */
data class BBDeviceInfo(private val deviceInfo: Map<String, String>) {
    /**
     * Each lookup runs once, during construction. Later changes to a mutable map passed in are not
     * seen by these properties, though equals still compares the map.
     */
    val sdkVersion = deviceInfo["sdkVersion"]
    val productID = deviceInfo["productID"]
    val formatID = deviceInfo["formatID"]
    val vendorID = deviceInfo["vendorID"]
    /**
     * Flags such as this stay as the raw string from the map, not a Boolean, so a check must match
     * the exact text stored.
     */
    val isSupportedTrack1 = deviceInfo["isSupportedTrack1"]
    val isSupportedTrack2 = deviceInfo["isSupportedTrack2"]
    val isSupportedTrack3 = deviceInfo["isSupportedTrack3"]
    val isSupportedNfc = deviceInfo["isSupportedNfc"]
    val batteryPercentage = deviceInfo["batteryPercentage"]
    val bootloaderVersion = deviceInfo["bootloaderVersion"]
    val firmwareVersion = deviceInfo["firmwareVersion"]
    val isUsbConnected = deviceInfo["isUsbConnected"]
    val isCharging = deviceInfo["isCharging"]
    /**
     * Read from its own key, separate from batteryPercentage, with no cross-check between the two.
     */
    val batteryLevel = deviceInfo["batteryLevel"]
    val hardwareVersion = deviceInfo["hardwareVersion"]
    val pinKsn = deviceInfo["pinKsn"]
    val trackKsn = deviceInfo["trackKsn"]
    val emvKsn = deviceInfo["emvKsn"]
    val csn = deviceInfo["csn"]
    val uid = deviceInfo["uid"]
    val terminalSettingVersion = deviceInfo["terminalSettingVersion"]
    val deviceSettingVersion = deviceInfo["deviceSettingVersion"]
    val coprocessorVersion = deviceInfo["coprocessorVersion"]
    val coprocessorBootloaderVersion = deviceInfo["coprocessorBootloaderVersion"]
    val serialNumber = deviceInfo["serialNumber"]
    val modelName = deviceInfo["modelName"]
    val macKsn = deviceInfo["macKsn"]
    val macKeyProfileID = deviceInfo["macKeyProfileID"]
    val nfcKsn = deviceInfo["nfcKsn"]
    val messageKsn = deviceInfo["messageKsn"]
    val bID = deviceInfo["bID"]
    val publicKeyVersion = deviceInfo["publicKeyVersion"]
    val caKeyVersion = deviceInfo["caKeyVersion"]
    val df8602 = deviceInfo["df8602"]
    val firmwareID = deviceInfo["firmwareID"]
    val bootloaderID = deviceInfo["bootloaderID"]
    val mcuInfo = deviceInfo["mcuInfo"]
    val supportCubeSecurityMode = deviceInfo["supportCubeSecurityMode"]
    val supportSPoCFeature = deviceInfo["supportSPoCFeature"]
    val isSupportedSoftwarePinPad = deviceInfo["isSupportedSoftwarePinPad"]
    val backupBatteryVoltage = deviceInfo["backupBatteryVoltage"]
    val rssi = deviceInfo["rssi"]
    val deviceTamperStatus = deviceInfo["deviceTamperStatus"]
    /**
     * The read counters arrive as strings too, and a missing key gives null, not zero.
     */
    val iccReadSucc = deviceInfo["iccReadSucc"]
    val iccReadFail = deviceInfo["iccReadFail"]
    val ctlReadSucc = deviceInfo["ctlReadSucc"]
    val ctlReadFail = deviceInfo["ctlReadFail"]
    val msrReadSucc = deviceInfo["msrReadSucc"]
    val msrReadFail = deviceInfo["msrReadFail"]
    val isSupportedPowerSaving = deviceInfo["isSupportedPowerSaving"]
    val healthCheckStatus = deviceInfo["healthCheckStatus"]
    val internalTamperState = deviceInfo["internalTamperState"]
    val pinKeyProfileID = deviceInfo["pinKeyProfileID"]
    val emvKeyProfileID = deviceInfo["emvKeyProfileID"]
    val trackKeyProfileID = deviceInfo["trackKeyProfileID"]
    val spocKeyProfileID = deviceInfo["spocKeyProfileID"]
    val hardwareID = deviceInfo["hardwareID"]
    val defaultLanguage = deviceInfo["defaultLanguage"]
    val supportedLanguages = deviceInfo["supportedLanguages"]
    val emvKeyModulusHash = deviceInfo["emvKeyModulusHash"]
    val trackKeyModulusHash = deviceInfo["trackKeyModulusHash"]
}
