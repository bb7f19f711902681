package com.landeto.gdm.auth.setupphone.callbacks;

import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.core.GdmAuthResourceResponse;

/**
 * Defines the interface to be implemented for the sign in callbacks.
 */
public interface GdmAuthCallbacksPostSetupSignInByPhone extends GdmAuthCallbacksPutValidateSetupSignInByPhone {

    /**
     * Called when the phone number is successfully set up. An SMS with the passcode has been sent to the phone.
     *
     * @param devMessage contains the phone setup status code and descriptions.
     * @param phoneSetupSmsSentResponse the parsed response of the SMS sent result.
     */
    void onPhoneSetupSmsSent(GdmAuthDevMessage devMessage, GdmAuthResourceResponse phoneSetupSmsSentResponse);

}
