/*
 * Wraps a BBOTAManager's stop() as a () -> Unit callback for encryption-key loading.
 */
package com.landeto.poskit.device.bbpos

internal class StopOtaOnLoadEncryptionKeys(private val manager: BBOTAManager) : () -> Unit {
    override fun invoke() {
        manager.stop()
    }
}
