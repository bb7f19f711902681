/*
 * Typed failure body for the token heartbeat call; it adds nothing to GdmAuthFailureResponse.
 */
package com.landeto.gdm.auth.tokenheartbeat.responses;

import com.landeto.gdm.auth.core.GdmAuthFailureResponse;

public class GdmAuthFailureResponsePostTokenHeartbeat extends GdmAuthFailureResponse
{
}
