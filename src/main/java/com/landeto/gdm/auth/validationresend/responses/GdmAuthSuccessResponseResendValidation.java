package com.landeto.gdm.auth.validationresend.responses;

import com.landeto.gdm.auth.core.GdmAuthResourceResponse;

/**
 * GdmAuth resend validation success response
 */
public class GdmAuthSuccessResponseResendValidation extends GdmAuthResourceResponse {
}
