package co.belvino.os.model;

/**
 * A public key saved for a capability provider, found by its hash.
 */
public class CapabilityProviderKeyInfo {

    private final String keyHash;
    private final String publicKey;
    private final int id;

    public CapabilityProviderKeyInfo(String keyHash, String publicKey, int id) {
        this.keyHash = keyHash;
        this.publicKey = publicKey;
        this.id = id;
    }

    public String getKeyHash() {
        return keyHash;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public int getId() {
        return id;
    }
}
