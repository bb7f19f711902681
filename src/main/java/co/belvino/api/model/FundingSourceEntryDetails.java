/*
 * Mutable record of how a card was taken: presence status, entry mode and whether it fell back
 * from the chip.
 */
package co.belvino.api.model;

/**
 * How the card was taken.
 */
public class FundingSourceEntryDetails {
    protected CustomerPresenceStatus customerPresenceStatus;
    protected EntryMode entryMode;
    /**
     * Boxed Boolean, so unset is null, which is distinct from false; unboxing null throws
     * NullPointerException.
     */
    protected Boolean iccFallback;

    public CustomerPresenceStatus getCustomerPresenceStatus() {
        return customerPresenceStatus;
    }

    public void setCustomerPresenceStatus(CustomerPresenceStatus customerPresenceStatus) {
        this.customerPresenceStatus = customerPresenceStatus;
    }

    public EntryMode getEntryMode() {
        return entryMode;
    }

    public void setEntryMode(EntryMode entryMode) {
        this.entryMode = entryMode;
    }

    public Boolean getIccFallback() {
        return iccFallback;
    }

    public void setIccFallback(Boolean iccFallback) {
        this.iccFallback = iccFallback;
    }
}
