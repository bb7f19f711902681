package co.belvino.os.model;

/**
 * Server environments, named as the hosted pages expect them.
 */
public enum BelvinoEnv {
    CI("ci");

    private final String env;

    BelvinoEnv(String env) {
        this.env = env;
    }

    public String env() {
        return env;
    }
}
