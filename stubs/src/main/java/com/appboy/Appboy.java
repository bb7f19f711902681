// Stand-in for the Appboy (Braze) engagement SDK, not served by any registry here: sends nothing.
package com.appboy;

import android.content.Context;
import com.appboy.models.outgoing.AppboyProperties;

public class Appboy {
    private static final Appboy INSTANCE = new Appboy();

    public static Appboy getInstance(Context context) {
        return INSTANCE;
    }

    public void changeUser(String userId) {
    }

    public void logCustomEvent(String eventName, AppboyProperties properties) {
    }
}
