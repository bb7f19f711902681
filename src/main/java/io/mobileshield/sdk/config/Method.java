package io.mobileshield.sdk.config;

/**
 * HTTP methods a {@link Config} covers.
 */
public enum Method {
    GET, POST, PUT
}
