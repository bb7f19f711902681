package co.belvino.api.model;

/**
 * An application registered with the cloud.
 */
public class Application {
    protected String publicKey;

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
