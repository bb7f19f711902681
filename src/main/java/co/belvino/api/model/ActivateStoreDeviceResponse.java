package co.belvino.api.model;

/**
 * Answer to ActivateStoreDeviceRequest.
 */
public class ActivateStoreDeviceResponse {
}
