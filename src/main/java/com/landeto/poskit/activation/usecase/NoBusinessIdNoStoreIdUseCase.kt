package com.landeto.poskit.activation.usecase

import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.activation.ActivationDiscovery
import com.landeto.poskit.activation.ActivationDiscovery.ActivationRecordStatus.RecordSelectionNeeded
import com.landeto.poskit.activation.ActivationDiscovery.ActivationRecordStatus.RegistrationNeeded
import com.landeto.poskit.business.model.Activation

/**
 * [NoBusinessIdNoStoreIdUseCase] is responsible for determining if an list of activations can be
 * auto-selected. If not, then it returns all the choices and leaves it up to the app to provide
 * the desired business and store.
 */
class NoBusinessIdNoStoreIdUseCase(private val logger: Logger) {

    /**
     * Picks an activation to register and returns it if possible, if not returns all the possible choices.
     * @param activations List of Activation Records
     */
    operator fun invoke(activations: List<Activation>): ActivationDiscovery.ActivationRecordStatus {

        val isSingleBusinessAndStore = IsSingleBusinessAndStore()

        return when {
            // Checked first because a one-element list needs no id sets, though it would pass the
            // next check anyway.
            activations.size == 1 -> {
                logger.log(
                    GdprCompliantLogMessage(LogLevel.DEBUG, "Only one record found, returning")
                )
                RegistrationNeeded(activations[0])
            }
            // All records share one business and store here, so the first one is as good as any.
            isSingleBusinessAndStore(activations) -> {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Single business and store, returning first record"))
                RegistrationNeeded(activations[0])
            }
            else -> {
                logger.log(
                    GdprCompliantLogMessage(
                        LogLevel.DEBUG,
                        "Multiple business and stores found, activation size ${activations.size}"
                    )
                )
                // An empty list also ends here, because both checks fail, and it yields a
                // selection with no choices.
                RecordSelectionNeeded(activations)
            }
        }
    }
}
