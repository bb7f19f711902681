// Stand-in for the Split SDK's factory.
package io.split.android.client;

public class SplitFactory {
    public SplitClient client() {
        return new SplitClient();
    }
}
