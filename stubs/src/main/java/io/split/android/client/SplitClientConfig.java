// Stand-in for the Split SDK's client configuration.
package io.split.android.client;

public class SplitClientConfig {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public SplitClientConfig build() {
            return new SplitClientConfig();
        }
    }
}
