package com.landeto.gdm.auth.validationresend.responses;

import com.landeto.gdm.auth.core.GdmAuthFailureResponse;

/**
 * GdmAuth resend validation failure response
 */
public class GdmAuthFailureResponseResendValidation extends GdmAuthFailureResponse {
}
