/*
 * Sign-in failure payload type that adds nothing to GdmAuthFailureResponse.
 */
package com.landeto.gdm.auth.signin.responses;

import com.landeto.gdm.auth.core.GdmAuthFailureResponse;

public class GdmAuthFailureResponsePostSignIn extends GdmAuthFailureResponse {
}
