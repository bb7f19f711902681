/*
 * Sorts a device's activation records into one of three outcomes: nothing usable, one record ready
 * for registration, or several records the user must choose from. getActivationRecordStatus first
 * handles a null or empty list. When neither id is set, it hands the decision to
 * NoBusinessIdNoStoreIdUseCase. Otherwise it narrows the list with one filter use case and asks
 * IsSingleBusinessAndStore whether a single target remains. ActivationRecordStatus is the sealed
 * result type, so callers can match on it exhaustively, and progress is logged at debug level
 * through the injected logger.
 */
package com.landeto.poskit.activation

import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.activation.usecase.FilterActivationsForBusinessId
import com.landeto.poskit.activation.usecase.FilterActivationsForStoreId
import com.landeto.poskit.activation.usecase.IsSingleBusinessAndStore
import com.landeto.poskit.activation.usecase.NoBusinessIdNoStoreIdUseCase
import com.landeto.poskit.business.model.Activation
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.StoreId

/**
 * Holds no state besides the logger, so one instance can serve repeated lookups.
 */
class ActivationDiscovery(
    private val logger: Logger,
) {

    fun getActivationRecordStatus(
        activations: List<Activation>?, businessId: BusinessId, storeId: StoreId
    ): ActivationRecordStatus {
        // A null list skips this block and reaches the final return, giving the same
        // NoRecordsFound as an empty list.
        activations?.let { activations ->
            if (activations.isEmpty()) {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "No activation records found"))
                return ActivationRecordStatus.NoRecordsFound
            }
            // if businessId and storeId are empty, find a suitable record
            // "Undefined" value indicates that the caller is not setting businessId nor storeId
            if (businessId == BusinessId.Undefined && storeId == StoreId.Undefined) {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "BusinessId and storeId is empty/null"))
                // The delegated use case decides the outcome from the full, unfiltered list.
                return NoBusinessIdNoStoreIdUseCase(logger).invoke(activations)
            }
            // Starts as the full input and is replaced by the filter result, so the checks below
            // see only matching records.
            var activationRecords = activations
            // A defined businessId takes precedence: when both ids are set, only the business
            // filter runs and storeId does not narrow the list.
            if (businessId != BusinessId.Undefined) {
                // filter by businessId
                FilterActivationsForBusinessId().invoke(businessId, activationRecords).also {
                    logger.log(
                        GdprCompliantLogMessage(
                            LogLevel.DEBUG,
                            "Filtered activation records by businessId $businessId, activations size ${it.size}"
                        )
                    )
                    activationRecords = it
                }

                if (activationRecords.isEmpty()) {
                    return ActivationRecordStatus.NoRecordsFound
                }
            } else if (storeId != StoreId.Undefined) {
                // filter by storeId
                FilterActivationsForStoreId().invoke(storeId, activationRecords).also {
                    logger.log(
                        GdprCompliantLogMessage(
                            LogLevel.DEBUG,
                            "Filtered activation records by storeId $storeId, activations size ${it.size}"
                        )
                    )
                    activationRecords = it
                }

                if (activationRecords.isEmpty()) {
                    logger.log(
                        GdprCompliantLogMessage(
                            LogLevel.DEBUG,
                            "No activation records found for the business and store"
                        )
                    )
                    return ActivationRecordStatus.NoRecordsFound
                }
            }
            // Only reached with a non-empty list, because the input was non-empty and whichever
            // filter ran was checked for emptiness, so index 0 below exists.
            if (IsSingleBusinessAndStore().invoke(activationRecords)) {
                logger.log(
                    GdprCompliantLogMessage(
                        LogLevel.DEBUG,
                        "Single business and store. Returning first record"
                    )
                )
                return ActivationRecordStatus.RegistrationNeeded(activationRecords[0])
            }
            logger.log(
                GdprCompliantLogMessage(
                    LogLevel.DEBUG,
                    "Multiple stores found, activations size ${activationRecords.size}"
                )
            )
            // Hands back the filtered records, not the original input, so the choice offered
            // matches the requested business or store.
            return ActivationRecordStatus.RecordSelectionNeeded(activationRecords)
        }

        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "No activation records found"))
        return ActivationRecordStatus.NoRecordsFound
    }

    sealed class ActivationRecordStatus {
        data class RegistrationNeeded(val result: Activation) : ActivationRecordStatus()
        data class RecordSelectionNeeded(val result: List<Activation>) : ActivationRecordStatus()
        object NoRecordsFound : ActivationRecordStatus()
    }
}
