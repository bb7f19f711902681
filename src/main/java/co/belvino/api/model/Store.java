package co.belvino.api.model;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A store of a business.
 */
public class Store {
    protected UUID id;
    protected Address address;
    protected List<StoreDevice> storeDevices;
    protected String timezone;
    protected String externalStoreId;
    protected Processor processor;
    protected Processor acquirer;
    protected Map<String, String> attributes;

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public List<StoreDevice> getStoreDevices() {
        return storeDevices;
    }

    public void setStoreDevices(List<StoreDevice> storeDevices) {
        this.storeDevices = storeDevices;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getExternalStoreId() {
        return externalStoreId;
    }

    public void setExternalStoreId(String externalStoreId) {
        this.externalStoreId = externalStoreId;
    }

    public Processor getProcessor() {
        return processor;
    }

    public void setProcessor(Processor processor) {
        this.processor = processor;
    }

    public Processor getAcquirer() {
        return acquirer;
    }

    public void setAcquirer(Processor acquirer) {
        this.acquirer = acquirer;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }
}
