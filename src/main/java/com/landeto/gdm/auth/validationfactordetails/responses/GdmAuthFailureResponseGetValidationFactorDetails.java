/*
 * Failure reply type for factor details; it adds nothing to GdmAuthFailureResponse.
 */
package com.landeto.gdm.auth.validationfactordetails.responses;

import com.landeto.gdm.auth.core.GdmAuthFailureResponse;

public class GdmAuthFailureResponseGetValidationFactorDetails extends GdmAuthFailureResponse {
}
