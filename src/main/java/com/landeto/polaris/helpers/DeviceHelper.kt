/*
 * Guesses whether the app runs on an emulator by matching build properties against known emulator
 * markers, and builds a parenthesised device description for a User-Agent header. The no-argument
 * isEmulator reads the Build fields and hands them to the pure overload, which can be called with
 * any values.
 */
package com.landeto.polaris.helpers

import android.os.Build

object DeviceHelper {
    @JvmStatic
    fun isEmulator(): Boolean {
        // A null Build field becomes "", so the string checks below always receive non-null text.
        val fingerprint = Build.FINGERPRINT ?: ""
        val model = Build.MODEL ?: ""
        val manufacturer = Build.MANUFACTURER ?: ""
        val brand = Build.BRAND ?: ""
        val device = Build.DEVICE ?: ""
        val buildProduct = Build.PRODUCT ?: ""

        return isEmulator(fingerprint, model, manufacturer, brand, device, buildProduct)
    }

    @Suppress(
        "ComplexCondition",
        "LongParameterList",
    )
    /**
     * Returns true on the first matching marker. Fingerprint, brand and device use case-sensitive
     * prefix checks, and brand and device must both start with "generic". Model and manufacturer
     * use case-insensitive contains, and product must equal "google_sdk" exactly.
     */
    fun isEmulator(
        fingerprint: String,
        model: String,
        manufacturer: String,
        brand: String,
        device: String,
        product: String,
    ): Boolean {
        return fingerprint.startsWith("generic") ||
            fingerprint.startsWith("unknown") ||
            StringHelper.containsIgnoreCase(model, "google_sdk") ||
            StringHelper.containsIgnoreCase(model, "Emulator") ||
            StringHelper.containsIgnoreCase(model, "Android SDK built for x86") ||
            StringHelper.containsIgnoreCase(manufacturer, "Genymotion") ||
            (brand.startsWith("generic") && device.startsWith("generic")) ||
            "google_sdk" == product
    }

    /**
     * Formats the device data into a user string.
     *
     * @return A string composed of the Android version (RELEASE), brand and device model
     */
    fun makeUserAgentDeviceHeader(): String {
        // Example: release "14", brand "google" and model "Pixel 8" give "(14; google; Pixel 8)".
        return "(${listOf(
            Build.VERSION.RELEASE,
            Build.BRAND,
            Build.MODEL,
        ).joinToString("; ")})"
    }
}
