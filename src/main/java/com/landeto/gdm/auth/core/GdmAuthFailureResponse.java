package com.landeto.gdm.auth.core;

/**
 * Body of a failed SSO response.
 */
public class GdmAuthFailureResponse extends GdmAuthResourceResponse {
}
