/*
 * Holds the model package's version string as one compile-time constant.
 */
package co.belvino.api.model;

public final class Version {
    public static final String API_MODEL_VERSION="1.2.149";
}
