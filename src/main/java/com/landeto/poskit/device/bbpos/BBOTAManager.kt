/*
 * Runs over-the-air maintenance of a card reader through the vendor's BBDeviceOTAController:
 * firmware updates, configuration loads, key-profile injection and target-version queries. Each
 * public entry point stores the caller's listener, binds the given BBDeviceController, sets the
 * server URL and submits a parameter table built on the shared credential fields. Results arrive
 * later through the controller-listener callbacks, which route them to the stored
 * OTAStatusListener or OTAVersionsListener. Config and key loads take two steps: setting the
 * target version first, after which onReturnSetTargetVersionResult starts the remote update chosen
 * by targetVersionType. Only one listener of each kind is held, so a new call replaces the
 * listener of any earlier call still in flight.
 */
package com.landeto.poskit.device.bbpos

import android.content.Context
import com.bbpos.bbdevice.BBDeviceController
import com.bbpos.bbdevice.ota.BBDeviceOTAController
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.device.listeners.OTAStatusListener
import com.landeto.poskit.device.listeners.OTAVersionsListener
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.models.PoskitError.ErrorCode.CARD_READER_ERROR
import com.landeto.poskit.models.PoskitError.ErrorCode.CARD_READER_LOW_BATTERY
import java.util.Hashtable

/**
 * Built only through getInstance, and registered as the listener of the vendor OTA controller, so
 * every OTA callback in the process lands here.
 */
internal class BBOTAManager private constructor(
    private val context: Context,
    private val logger: Logger
) : BBDeviceOTAController.BBDeviceOTAControllerListener {

    companion object {
        private var instance: BBOTAManager? = null

        /**
         * Once an instance exists, later calls return it and ignore their context and logger
         * arguments.
         */
        internal fun getInstance(context: Context, logger: Logger): BBOTAManager {
            return instance ?: synchronized(this) {
                BBOTAManager(context, logger).also { instance = it }
            }
        }
    }

    /**
     * Receives progress and results for firmware, config and key loads; whichever of those calls
     * ran last owns it.
     */
    private var statusListener: OTAStatusListener? = null
    private var versionsListener: OTAVersionsListener? = null
    /**
     * Set only by loadFirmwareConfigs and loadEncryptionKeys, and read by
     * onReturnSetTargetVersionResult to pick the second step; updateFirmwareBuild leaves it
     * unchanged.
     */
    private var targetVersionType: BBDeviceOTAController.TargetVersionType? = null
    /**
     * Lazy, so the vendor controller is created on first use, built on the application context
     * with this object as its listener.
     */
    private val bbOTAController: BBDeviceOTAController by lazy {
        BBDeviceOTAController.getInstance(context.applicationContext, this)
    }

    /**
     * Firmware takes one step: the remote update starts at once, with no set-target-version round
     * trip.
     */
    fun updateFirmwareBuild(
        bbDeviceController: BBDeviceController,
        statusListener: OTAStatusListener
    ) {
        this.statusListener = statusListener

        bbOTAController.setBBDeviceController(bbDeviceController)
        bbOTAController.setOTAServerURL("https://api.emms.bbpos.com/")
        val otaParams = buildMandatoryOTAParams().apply {
            this["listType"] = BBDeviceOTAController.TargetVersionType.FIRMWARE
            this["forceUpdate"] = true
        }
        logger.log(GdprCompliantLogMessage(LogLevel.VERBOSE, "Starting to load fw with: ${withoutSecrets(otaParams)}"))
        bbOTAController.startRemoteFirmwareUpdate(otaParams)
    }

    /**
     * With configVersion null no version keys are added, so the server chooses; for example 3 sets
     * both setting versions to "HCZZ_Generic_v3".
     */
    fun loadFirmwareConfigs(
        bbDeviceController: BBDeviceController,
        configVersion: Int?,
        statusListener: OTAStatusListener
    ) {
        this.statusListener = statusListener
        // Must be set before the request goes out, since the callback that starts the config
        // update reads it.
        targetVersionType = BBDeviceOTAController.TargetVersionType.CONFIG

        bbOTAController.setBBDeviceController(bbDeviceController)

        bbOTAController.setOTAServerURL("https://api.emms.bbpos.com/")
        val otaParams = buildMandatoryOTAParams().apply {
            this["listType"] = this@BBOTAManager.targetVersionType
            configVersion?.let {
                this["terminalSettingVersion"] = "HCZZ_Generic_v$configVersion"
                this["deviceSettingVersion"] ="HCZZ_Generic_v$configVersion"
            }
            this["forceUpdate"] = true
        }

        logger.log(
            GdprCompliantLogMessage(
                LogLevel.VERBOSE,
                "Starting to load configs with: ${withoutSecrets(otaParams)}"
            )
        )
        // Only sets the target; onReturnSetTargetVersionResult starts the config update once this
        // succeeds.
        bbOTAController.setTargetVersionWithData(otaParams)

    }

    /**
     * Same two-step flow as loadFirmwareConfigs, with KEY_PROFILE steering the callback to key
     * injection.
     */
    fun loadEncryptionKeys(
        bbDeviceController: BBDeviceController,
        statusListener: OTAStatusListener
    ) {
        this.statusListener = statusListener
        targetVersionType = BBDeviceOTAController.TargetVersionType.KEY_PROFILE
        bbOTAController.setBBDeviceController(bbDeviceController)
        bbOTAController.setOTAServerURL("https://api.emms.bbpos.com/")
        val otaParams = buildMandatoryOTAParams().apply {
            this["listType"] = this@BBOTAManager.targetVersionType
            this["keyProfileName"] = "GoDaddy Test Key Profile"
        }
        logger.log(
            GdprCompliantLogMessage(
                LogLevel.VERBOSE,
                "Starting to load encryption keys with: ${withoutSecrets(otaParams)}"
            )
        )
        bbOTAController.setTargetVersionWithData(otaParams)
    }

    /**
     * The answer goes to onReturnTargetVersionResult and then to versionsListener; the status
     * listener and targetVersionType are untouched.
     */
    fun fetchTargetVersion(
        bbDeviceController: BBDeviceController,
        otaVersionsListener: OTAVersionsListener
    ) {
        this.versionsListener = otaVersionsListener
        bbOTAController.setBBDeviceController(bbDeviceController)
        bbOTAController.setOTAServerURL("https://api.emms.bbpos.com/")
        val params = Hashtable<String, Any>().apply {
            this["vendorID"] = "YOUR_VENDOR_ID"
            this["vendorSecret"] = "YOUR_VENDOR_SECRET"
            this["appID"] = "YOUR_APP_ID"
            this["appSecret"] = "YOUR_APP_SECRET"
        }
        bbOTAController.getTargetVersionWithData(params)
    }

    fun stop() {
        bbOTAController.stop()
    }

    /**
     * True only in the DEVICE_BUSY state; every other controller state counts as not busy.
     */
    fun isDeviceBusy(): Boolean {
        return bbOTAController.bbDeviceOTAControllerState == BBDeviceOTAController.BBDeviceOTAControllerState.DEVICE_BUSY
    }

    /**
     * Returns a fresh table on each call, so callers can add keys without affecting other
     * requests.
     */
    private fun buildMandatoryOTAParams(): Hashtable<String, Any?> {
        return Hashtable<String, Any?>().apply {
            this["vendorID"] = "YOUR_VENDOR_ID"
            this["vendorSecret"] = "YOUR_VENDOR_SECRET"
            this["appID"] = "YOUR_APP_ID"
            this["appSecret"] = "YOUR_APP_SECRET"
        }
    }

    // Copy of the OTA params that is safe to log.
    private fun withoutSecrets(params: Map<String, Any?>): Map<String, Any?> {
        // filterKeys builds a new map, so the table sent to the controller keeps its secrets while
        // the logged copy drops only these two keys.
        return params.filterKeys { it != "vendorSecret" && it != "appSecret" }
    }

    /**
     * For a config or key load the status listener sees two results: SET_TARGET_VERSION_RESULT
     * here, then the remote update's own result.
     */
    override fun onReturnSetTargetVersionResult(
        otaResult: BBDeviceOTAController.OTAResult?,
        message: String?
    ) {
        logger.log(GdprCompliantLogMessage(LogLevel.VERBOSE, "onReturnSetTargetVersionResult: ${otaResult?.name}"))
        setOtaResult(otaResult, OTAStatusListener.Result.SET_TARGET_VERSION_RESULT)
        // Once the target version is set, start the matching remote update.
        if (otaResult == BBDeviceOTAController.OTAResult.SUCCESS) {
            if (targetVersionType == BBDeviceOTAController.TargetVersionType.CONFIG) {
                // The follow-up call carries only the credential fields; the target chosen earlier
                // is not resent.
                bbOTAController.startRemoteConfigUpdate(buildMandatoryOTAParams())
            } else if (targetVersionType == BBDeviceOTAController.TargetVersionType.KEY_PROFILE) {
                bbOTAController.startRemoteKeyInjection(buildMandatoryOTAParams())
            }
        }
    }

    /**
     * Only the status is passed on; the returned version list is logged by status name and
     * dropped.
     */
    override fun onReturnTargetVersionListResult(
        otaResult: BBDeviceOTAController.OTAResult?,
        data: MutableList<Hashtable<String, String>>?,
        message: String?
    ) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onReturnTargetVersionListResult: ${otaResult?.name}"))
        setOtaResult(otaResult, OTAStatusListener.Result.TARGET_VERSION_LIST_RESULT)
    }

    override fun onReturnRemoteKeyInjectionResult(
        otaResult: BBDeviceOTAController.OTAResult?,
        message: String?
    ) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onReturnRemoteKeyInjectionResult: ${otaResult?.name}"))
        setOtaResult(otaResult, OTAStatusListener.Result.REMOTE_KEY_INJECTION_RESULT)
    }

    override fun onReturnRemoteFirmwareUpdateResult(
        otaResult: BBDeviceOTAController.OTAResult?,
        message: String?
    ) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onReturnRemoteFirmwareUpdateResult: ${otaResult?.name}"))
        setOtaResult(otaResult, OTAStatusListener.Result.REMOTE_FIRMWARE_UPDATE_RESULT)
    }

    override fun onReturnRemoteConfigUpdateResult(
        otaResult: BBDeviceOTAController.OTAResult?,
        message: String?
    ) {
        logger.log(GdprCompliantLogMessage(LogLevel.VERBOSE, "OTA Result for config updated ended with ${otaResult?.name} $message"))
        setOtaResult(otaResult, OTAStatusListener.Result.REMOTE_CONFIG_UPDATE_RESULT)
    }

    /**
     * Local updates are never started here, yet their results still go to the same status
     * listener.
     */
    override fun onReturnLocalConfigUpdateResult(
        otaResult: BBDeviceOTAController.OTAResult?,
        message: String?
    ) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onReturnLocalConfigUpdateResult"))
        setOtaResult(otaResult, OTAStatusListener.Result.LOCAL_CONFIG_UPDATE_RESULT)
    }

    override fun onReturnLocalFirmwareUpdateResult(
        otaResult: BBDeviceOTAController.OTAResult?,
        message: String?
    ) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onReturnLocalFirmwareUpdateResult"))
        setOtaResult(otaResult, OTAStatusListener.Result.LOCAL_FIRMWARE_UPDATE_RESULT)
    }

    /**
     * Reports to versionsListener rather than statusListener, and does nothing when no versions
     * call has set one.
     */
    override fun onReturnTargetVersionResult(
        otaResult: BBDeviceOTAController.OTAResult?,
        data: Hashtable<String, String>?
    ) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onReturnTargetVersionResult:${data.toString()}"))
        versionsListener?.let { listener ->
            val configVersion = data?.get("terminalSettingVersion")
            val firmwareVersion = data?.get("firmwareVersion")
            val keyProfileId = data?.get("emvKeyProfileID")
            if (otaResult == BBDeviceOTAController.OTAResult.SUCCESS) {
                listener.onResult(firmwareVersion, configVersion, keyProfileId)
            } else {
                val error = PoskitError(CARD_READER_ERROR)
                listener.onError(error)
            }
        }
    }

    override fun onReturnOTAProgress(progress: Double) {
        logger.log(
            GdprCompliantLogMessage(
                LogLevel.VERBOSE,
                "onReturnOTAProgress(): $progress"
            )
        )
        // The value is forwarded as received, with no scaling or range check.
        statusListener?.onProgressUpdate(progress)
    }

    /**
     * Maps a controller result onto the status listener: for example BATTERY_LOW_ERROR gives
     * CARD_READER_LOW_BATTERY, and any other failure gives CARD_READER_ERROR.
     */
    private fun setOtaResult(
        otaResult: BBDeviceOTAController.OTAResult?,
        result: OTAStatusListener.Result
    ) {
        if (isNotError(otaResult)) {
            statusListener?.onResult(result)
        } else {
            val errorCode = if (otaResult == BBDeviceOTAController.OTAResult.BATTERY_LOW_ERROR) {
                CARD_READER_LOW_BATTERY
            } else {
                CARD_READER_ERROR
            }
            // The message is the result's enum name, or an empty string when the result is null.
            statusListener?.onError(PoskitError(errorCode, otaResult?.name.orEmpty()))
        }
    }

    /**
     * A null result counts as an error, so it reaches onError as CARD_READER_ERROR.
     */
    private fun isNotError(otaResult: BBDeviceOTAController.OTAResult?): Boolean {
        return when (otaResult) {
            BBDeviceOTAController.OTAResult.SUCCESS,
            BBDeviceOTAController.OTAResult.NO_UPDATE_REQUIRED -> true

            else -> false
        }
    }

}
