// Stand-in for the Split SDK's user key.
package io.split.android.client.api;

public class Key {
    public Key(String matchingKey, String bucketingKey) {
    }
}
