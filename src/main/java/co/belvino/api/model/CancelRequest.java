/*
 * Carries a cancel reason with optional EMV data; the no-argument constructor leaves both null for
 * the setters.
 */
package co.belvino.api.model;

/**
 * Why a transaction is cancelled.
 */
public class CancelRequest {
    protected CancelReason cancelReason;
    protected EMVData emvData;

    public CancelRequest() {
    }

    /**
     * Sets both at once; either argument may be null, since nothing is checked.
     */
    public CancelRequest(CancelReason cancelReason, EMVData emvData) {
        this.cancelReason = cancelReason;
        this.emvData = emvData;
    }

    public CancelReason getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(CancelReason cancelReason) {
        this.cancelReason = cancelReason;
    }

    public EMVData getEmvData() {
        return emvData;
    }

    public void setEmvData(EMVData emvData) {
        this.emvData = emvData;
    }
}
