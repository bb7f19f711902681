package co.belvino.api.model;

/**
 * A capability provider signature and the hash of its key.
 */
public class ProviderVerification {
    protected String publicKeyHash;
    protected String signature;

    public String getPublicKeyHash() {
        return publicKeyHash;
    }

    public void setPublicKeyHash(String publicKeyHash) {
        this.publicKeyHash = publicKeyHash;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
