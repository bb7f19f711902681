package com.landeto.gdm.auth.setupphone.callbacks;

import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.core.GdmAuthFailureResponse;
import com.landeto.gdm.auth.core.GdmAuthSuccessResponse;

/**
 * Defines the callbacks to be implemented for phone setup callbacks.
 */
public interface GdmAuthCallbacksPutValidateSetupSignInByPhone {

    /**
     * Called when the phone number setup process is complete.
     * @param devMessage contains the phone setup status code and descriptions.
     * @param phoneSetupSetupCompleteResponse response of the phone setup complete.
     */
    void onPhoneSetupSetupComplete(GdmAuthDevMessage devMessage, GdmAuthSuccessResponse phoneSetupSetupCompleteResponse);

    /**
     * Called when the phone number was rejected from being setup because it has already been setup.
     * @param devMessage contains the phone setup status code and descriptions.
     * @param phoneSetupSetupFailureResponse the parsed failure response.
     */
    void onPhoneSetupFailureAlreadySetup(GdmAuthDevMessage devMessage, GdmAuthFailureResponse phoneSetupSetupFailureResponse);

    /**
     * Called when the authentication token presented is not recognized or is not valid.
     * @param devMessage contains the phone setup status code and descriptions.
     * @param phoneSetupSetupFailureResponse the parsed failure response.
     */
    void onPhoneSetupFailureBadJwt(GdmAuthDevMessage devMessage, GdmAuthFailureResponse phoneSetupSetupFailureResponse);

    /**
     * Called when the phone setup has failed for some possibly unknown reason.
     * @param devMessage contains the phone setup status code and descriptions.
     * @param phoneSetupSetupFailureResponse the parsed failure response, or null if none is available.
     */
    void onPhoneSetupFailureCallCustomerSupport(GdmAuthDevMessage devMessage, GdmAuthFailureResponse phoneSetupSetupFailureResponse);

}
