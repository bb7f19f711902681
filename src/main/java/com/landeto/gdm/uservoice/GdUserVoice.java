/*
 * Opens the UserVoice contact form for an activity, through a lazily created shared instance.
 * launchUserVoice first builds a Config from the site URL and the two maps, then initializes the
 * SDK with it and launches the contact form.
 */
package com.landeto.gdm.uservoice;

import android.app.Activity;

import com.uservoice.uservoicesdk.Config;
import com.uservoice.uservoicesdk.UserVoice;

import java.util.HashMap;

public class GdUserVoice {

    private static GdUserVoice instance;

    public static GdUserVoice getInstance() {

        if(instance == null) {

            instance = new GdUserVoice();
        }

        return instance;
    }

    public void launchUserVoice(Activity activity, String userVoiceUrl,
                                HashMap customFields, HashMap userFields) {
        Config config = getUserVoiceConfig(userVoiceUrl, customFields, userFields);
        UserVoice.init(config, activity);
        UserVoice.launchContactUs(activity);
    }

    protected Config getUserVoiceConfig(String userVoiceUrl, HashMap customFields,
                                        HashMap userFields) {
        Config config = new Config(userVoiceUrl);
        String shopperId = "";
        String name = "";
        String email = "";

        // userFields must not be null; shopperId, name and email each fall back to an empty string
        // when missing, so a map holding only email gives identifyUser("", "", email).
        if (userFields.get("shopperId") != null) {
            shopperId = userFields.get("shopperId").toString();
        }

        if (userFields.get("name") != null) {
            name = userFields.get("name").toString();
        }

        if (userFields.get("email") != null) {
            email = userFields.get("email").toString();
        }
        config.identifyUser(shopperId, name, email);
        config.setCustomFields(customFields);
        return config;
    }
}
