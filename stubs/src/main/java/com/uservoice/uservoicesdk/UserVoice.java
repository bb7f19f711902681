// Stand-in for the UserVoice Android SDK (com.uservoice:uservoice-android-sdk, not served): keeps the
// config and opens no contact screen.
package com.uservoice.uservoicesdk;

import android.content.Context;

public class UserVoice {

    static Config config;

    public static void init(Config config, Context context) {
        UserVoice.config = config;
    }

    public static void launchContactUs(Context context) {
    }
}
