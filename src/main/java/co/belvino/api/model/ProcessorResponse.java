package co.belvino.api.model;

import java.util.Map;

/**
 * The processor's answer to a transaction.
 */
public class ProcessorResponse {
    protected Long approvedAmount;
    protected String statusMessage;
    protected Map<String, String> emvTags;
    protected ProviderVerification providerVerification;

    public Long getApprovedAmount() {
        return approvedAmount;
    }

    public void setApprovedAmount(Long approvedAmount) {
        this.approvedAmount = approvedAmount;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public Map<String, String> getEmvTags() {
        return emvTags;
    }

    public void setEmvTags(Map<String, String> emvTags) {
        this.emvTags = emvTags;
    }

    public ProviderVerification getProviderVerification() {
        return providerVerification;
    }

    public void setProviderVerification(ProviderVerification providerVerification) {
        this.providerVerification = providerVerification;
    }
}
