package com.landeto.poskit

/**
 * Configuration element for passing app configuration down to components in the POSKit
 */
data class Configuration(
  /**
   * @param qrCodeEnabled Flag to enable/disable QR code scanning.
   */
  val qrCodeEnabled: Boolean
) {
  companion object {
    /**
     * QR code scanning stays off unless a configuration enables it.
     */
    val DefaultConfiguration = Configuration(qrCodeEnabled = false)
  }
}
