/*
 * Activates a POS device for a business and reports which business, store and serial are currently
 * active. If the local record store already lists the serial, activateDevice skips discovery and
 * only fetches the business. Otherwise it calls discover terminal, lets ActivationDiscovery
 * classify the returned activation records, and either fails or registers the device. Registration
 * sends an ActivateStoreDeviceRequest, records the serial in the store, then fetches the business.
 * ActivationRecordStore is the shared state: only a successful business fetch updates the current
 * activation record, and the getters at the end read it back.
 */
package com.landeto.poskit.activation

import co.belvino.api.model.ActivateStoreDeviceRequest
import co.belvino.api.model.Business
import co.belvino.api.model.Processor
import co.belvino.api.model.StoreDevice

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.business.BusinessProcessor
import com.landeto.poskit.business.model.Activation
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.DiscoverTerminalRequest
import com.landeto.poskit.business.model.DiscoverTerminalResponse
import com.landeto.poskit.business.model.StoreId
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.util.NonCompliantLogMessage
import com.landeto.poskit.util.extensions.buildDeviceId

/**
 * Keeps no state of its own; every registration and current-activation value lives in
 * activationRecordStore.
 */
class ActivationProcessorImpl(
  private val activationRecordStore: ActivationRecordStore,
  private val businessProcessor: BusinessProcessor,
  private val logger: Logger
) : ActivationProcessor {

  override suspend fun activateDevice(
    token: String,
    businessId: BusinessId,
    storeId: StoreId,
    deviceSerial: String
  ): GDResult<Business> {
    var bId = businessId
    val sId = storeId

    // The check uses the caller's original ids, so which store lookup runs depends on which of
    // them are defined.
    if (isDeviceRegistered(deviceSerial, businessId, storeId)) {
      logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "Device found in the registered list : $deviceSerial"))
      // With no business id, the check above matched by store or by serial alone, so the business
      // id recorded with the serial is used instead.
      if (bId == BusinessId.Undefined) {
        logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "No businessId passed from the caller app"))
        // Fall back to the business stored with the registered serial
        bId = activationRecordStore.getBusinessIdForSerial(deviceSerial)
      }
      return fetchBusiness(deviceSerial, bId, token)
    }

    logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Performing discover terminal api call"))
    // This path runs only for unregistered serials. In that case bId was never reassigned, so it
    // is still the caller's businessId.
    return when (val result = businessProcessor.discoverTerminal(
      token,
      DiscoverTerminalRequest(deviceSerial.buildDeviceId()),
      true
    )) {
      is GDResult.Success -> {
        logger.log(GdprCompliantLogMessage(
          LogLevel.DEBUG,
          "Discover terminal success: count = ${result.value.activations}"
        ))
        performActivation(token, result.value, bId, sId, deviceSerial)
      }
      is GDResult.Failure -> {
        logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Discover terminal failed"))
        GDResult.Failure(PoskitError(PoskitError.ErrorCode.ACTIVATION_ERROR, "Discover terminal api failed"))
      }
    }
  }

  /**
   * Order sets precedence. If both ids are undefined, any registration of the serial counts. A
   * defined business wins even when a store is also given. For example, businessId B1 with storeId
   * S1 checks only B1. The store is checked only when the business is undefined.
   */
  override suspend fun isDeviceRegistered(
    deviceSerial: String,
    businessId: BusinessId,
    storeId: StoreId
  ): Boolean =
    when {
      businessId == BusinessId.Undefined && storeId == StoreId.Undefined ->
        activationRecordStore.isDeviceRegistered(deviceSerial)
      businessId != BusinessId.Undefined ->
        activationRecordStore.isDeviceRegisteredToBusiness(deviceSerial, businessId)
      storeId != StoreId.Undefined ->
        activationRecordStore.isDeviceRegisteredToStore(deviceSerial, storeId)
      else -> false
    }

  override suspend fun registerDevice(
    token: String,
    activation: Activation,
    deviceSerial: String
  ): GDResult<Business> {
    logger.log(
      NonCompliantLogMessage(
        LogLevel.DEBUG,
        "Registering device for serial: $deviceSerial"
      )
    )
    // The early return inside apply exits registerDevice before activateTerminal is ever called.
    val activateStoreRequest = ActivateStoreDeviceRequest().apply {
      if (!activation.acquirer.isNullOrBlank())
        // The acquirer text must exactly match a Processor constant name, otherwise registration
        // fails. A null or blank acquirer leaves the field unset.
        acquirer = Processor.values().firstOrNull { it.name == activation.acquirer }
          ?: return GDResult.Failure(PoskitError(PoskitError.ErrorCode.ACTIVATION_ERROR, "Unknown acquirer"))
      externalStoreId = activation.mid

      this.device = StoreDevice().apply {
        externalTerminalId = activation.tid
        deviceId = deviceSerial.buildDeviceId()
        serialNumber = deviceSerial
      }
    }

    // On success the serial is recorded under the activation's business and store before
    // fetchBusiness. That way fetchBusiness's store lookup reads back the pair written here.
    return when (val result = businessProcessor.activateTerminal(activateStoreRequest)) {
      is GDResult.Success -> {
        activationRecordStore.addDeviceToRegisteredList(
          deviceSerial,
          activation.businessId,
          activation.storeId
        )

        logger.log(
          NonCompliantLogMessage(
            LogLevel.DEBUG,
            "Terminal registration success $result"
          )
        )

        logger.log(
          NonCompliantLogMessage(
            LogLevel.DEBUG,
            "Registered Terminal : $deviceSerial, BusinessId : ${activation.businessId}, StoreId : ${activation.storeId}"
          )
        )

        fetchBusiness(deviceSerial, activation.businessId, token)
      }
      is GDResult.Failure -> {
        val error = result.error as PoskitError
        logger.log(
          GdprCompliantLogMessage(
            LogLevel.ERROR,
            "Terminal registration failed ${error.errorCode}"
          )
        )
        // The activation failure is returned to the caller unchanged, and nothing is recorded for
        // the serial.
        result
      }
    }
  }

  /**
   * A new ActivationDiscovery is built on each call. Only RegistrationNeeded leads to a network
   * registration. The other two statuses become distinct error codes, so the caller can tell an
   * empty result from one where a business or store must be chosen.
   */
  internal suspend fun performActivation(
    token: String,
    discoverTerminalResponse: DiscoverTerminalResponse,
    businessId: BusinessId,
    storeId: StoreId,
    deviceSerial: String
  ): GDResult<Business> {
    logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "Performing Activation for serial: $deviceSerial"))
    return when (val status = ActivationDiscovery(logger).getActivationRecordStatus(
      discoverTerminalResponse.activations,
      businessId,
      storeId
    )
    ) {
      ActivationDiscovery.ActivationRecordStatus.NoRecordsFound -> {
        logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "No Activation records found"))
        GDResult.Failure(PoskitError(PoskitError.ErrorCode.NO_ACTIVATION_RECORDS_FOUND))
      }
      is ActivationDiscovery.ActivationRecordStatus.RecordSelectionNeeded -> {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Multi business/store records found"))
        GDResult.Failure(PoskitError(PoskitError.ErrorCode.MULTI_STORE_FOUND))
      }
      is ActivationDiscovery.ActivationRecordStatus.RegistrationNeeded -> {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "RegistrationNeeded"))
        // status.result is the Activation that discovery selected; its business and store ids, not
        // the caller's, are the ones registered.
        registerDevice(
          token,
          status.result,
          deviceSerial
        )
      }
    }
  }

  /**
   * Returns the getBusiness result unchanged, whether success or failure. Only a success rewrites
   * the current activation record, so a failed fetch leaves the previously active business, store
   * and serial in place.
   */
  internal suspend fun fetchBusiness(
    deviceSerial: String,
    businessId: BusinessId,
    token: String
  ): GDResult<Business> {
    logger.log(
      NonCompliantLogMessage(
        LogLevel.DEBUG,
        "Fetching Business for serial: $deviceSerial"
      )
    )

    val result = businessProcessor.getBusiness(businessId, deviceSerial.buildDeviceId(), token)
    when (result) {
      is GDResult.Success -> {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Fetching business success"))
        // The store id is not passed in; it is looked up from what the record store holds for this
        // serial and business.
        val storeId = activationRecordStore.getStoreIdForSerial(deviceSerial, businessId)
        activationRecordStore.updateCurrentActivationRecord(
          deviceSerial,
          businessId,
          storeId
        )
      }
      is GDResult.Failure -> logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Fetching business failed"))
    }
    return result
  }

  /**
   * These getters return whatever fetchBusiness last wrote as the current activation record.
   */
  override fun getCurrentActivatedBusinessId() = activationRecordStore.getCurrentActivatedBusinessId()

  override fun getCurrentActivatedStoreId() = activationRecordStore.getCurrentActivatedStoreId()

  override fun getCurrentActivatedSerial() = activationRecordStore.getCurrentActivatedSerial()

  /**
   * When no serial is stored, this returns an empty id instead of building a device id from an
   * empty serial.
   */
  override fun getCurrentActivatedDeviceId(): String =
    if (getCurrentActivatedSerial().isEmpty()) "" else activationRecordStore.getCurrentActivatedSerial().buildDeviceId()
}
