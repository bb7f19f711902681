/*
 * Mutable holder of where a transaction or order comes from: business, merchant and terminal ids,
 * the store with its device, time zone and address parts, the transaction source and app, an
 * instruction and the local transmission time. Order keeps one in its context field, and every
 * field is null until its setter runs.
 */
package co.belvino.api.model;

import java.util.Calendar;
import java.util.UUID;

/**
 * Where a transaction or order comes from.
 */
public class ClientContext {
    /**
     * businessId and storeId are typed UUIDs, while storeDeviceId below is a plain String.
     */
    protected UUID businessId;
    protected BusinessType businessType;
    /**
     * Kept as a String, so any leading zeros survive.
     */
    protected String mcc;
    protected String mid;
    protected String tid;
    protected UUID storeId;
    protected String storeDeviceId;
    /**
     * A plain String; nothing here parses it or ties it to transmissionAtLocal.
     */
    protected String storeTimezone;
    /**
     * City and territory are separate strings rather than an Address, and nothing keeps them in
     * step with one.
     */
    protected String storeAddressCity;
    protected String storeAddressTerritory;
    protected TransactionSource source;
    protected String sourceApp;
    protected TransactionInstruction transactionInstruction;
    /**
     * The setter stores the Calendar reference without copying and the getter returns it, so
     * changing that Calendar afterwards changes this value too.
     */
    protected Calendar transmissionAtLocal;

    public UUID getBusinessId() {
        return businessId;
    }

    public void setBusinessId(UUID businessId) {
        this.businessId = businessId;
    }

    public BusinessType getBusinessType() {
        return businessType;
    }

    public void setBusinessType(BusinessType businessType) {
        this.businessType = businessType;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public UUID getStoreId() {
        return storeId;
    }

    public void setStoreId(UUID storeId) {
        this.storeId = storeId;
    }

    public String getStoreDeviceId() {
        return storeDeviceId;
    }

    public void setStoreDeviceId(String storeDeviceId) {
        this.storeDeviceId = storeDeviceId;
    }

    public String getStoreTimezone() {
        return storeTimezone;
    }

    public void setStoreTimezone(String storeTimezone) {
        this.storeTimezone = storeTimezone;
    }

    public String getStoreAddressCity() {
        return storeAddressCity;
    }

    public void setStoreAddressCity(String storeAddressCity) {
        this.storeAddressCity = storeAddressCity;
    }

    public String getStoreAddressTerritory() {
        return storeAddressTerritory;
    }

    public void setStoreAddressTerritory(String storeAddressTerritory) {
        this.storeAddressTerritory = storeAddressTerritory;
    }

    public TransactionSource getSource() {
        return source;
    }

    public void setSource(TransactionSource source) {
        this.source = source;
    }

    public String getSourceApp() {
        return sourceApp;
    }

    public void setSourceApp(String sourceApp) {
        this.sourceApp = sourceApp;
    }

    public TransactionInstruction getTransactionInstruction() {
        return transactionInstruction;
    }

    public void setTransactionInstruction(TransactionInstruction transactionInstruction) {
        this.transactionInstruction = transactionInstruction;
    }

    public Calendar getTransmissionAtLocal() {
        return transmissionAtLocal;
    }

    public void setTransmissionAtLocal(Calendar transmissionAtLocal) {
        this.transmissionAtLocal = transmissionAtLocal;
    }
}
