// Stand-in for Appboy's custom event properties.
package com.appboy.models.outgoing;

public class AppboyProperties {
    public AppboyProperties addProperty(String key, String value) {
        return this;
    }
}
