/*
 * Mutable carrier for a device activation: the acquirer, the store's external id and the device,
 * each null until its setter runs.
 */
package co.belvino.api.model;

/**
 * Activates a terminal in a store.
 */
public class ActivateStoreDeviceRequest {
    /**
     * The acquiring processor, one of the Processor constants.
     */
    protected Processor acquirer;
    protected String externalStoreId;
    protected StoreDevice device;

    public Processor getAcquirer() {
        return acquirer;
    }

    public void setAcquirer(Processor acquirer) {
        this.acquirer = acquirer;
    }

    public String getExternalStoreId() {
        return externalStoreId;
    }

    public void setExternalStoreId(String externalStoreId) {
        this.externalStoreId = externalStoreId;
    }

    public StoreDevice getDevice() {
        return device;
    }

    public void setDevice(StoreDevice device) {
        this.device = device;
    }
}
