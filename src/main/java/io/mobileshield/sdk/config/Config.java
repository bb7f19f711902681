package io.mobileshield.sdk.config;

import java.io.Serializable;

import app.match.WildcardMatcher;

/**
 * Requests the shield protects: one method on one domain, with a path pattern ('*' and '?').
 */
public class Config implements Serializable {

    private final Method method;
    private final String domain;
    private final String pathPattern;

    private Config(Method method, String domain, String pathPattern) {
        this.method = method;
        this.domain = domain;
        this.pathPattern = pathPattern;
    }

    public static Config create(Method method, String domain, String pathPattern) {
        return new Config(method, domain, pathPattern);
    }

    public String getDomain() {
        return domain;
    }

    /** Whether a request with this method, host and path is covered. */
    public boolean matches(String method, String host, String path) {
        return this.method.name().equalsIgnoreCase(method) && domain.equalsIgnoreCase(host)
                && WildcardMatcher.matches(path, pathPattern);
    }

    @Override
    public String toString() {
        return "Config{" + method + ' ' + domain + pathPattern + '}';
    }
}
