// Stand-in for Appboy's in-app message manager: no message ever arrives.
package com.appboy.ui.inappmessage;

import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener;

public class AppboyInAppMessageManager {
    private static final AppboyInAppMessageManager INSTANCE = new AppboyInAppMessageManager();

    public static AppboyInAppMessageManager getInstance() {
        return INSTANCE;
    }

    public void setCustomInAppMessageManagerListener(IInAppMessageManagerListener listener) {
    }
}
