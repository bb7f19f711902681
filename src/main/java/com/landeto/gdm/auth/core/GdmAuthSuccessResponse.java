package com.landeto.gdm.auth.core;

/**
 * Body of a successful SSO response.
 */
public class GdmAuthSuccessResponse extends GdmAuthResourceResponse {
}
