// Stand-in for the UserVoice Android SDK's Config (com.uservoice:uservoice-android-sdk, not served).
package com.uservoice.uservoicesdk;

import java.util.Map;

public class Config {

    final String site;
    String userId, userName, userEmail;
    Map customFields;

    public Config(String site) {
        this.site = site;
    }

    public void identifyUser(String id, String name, String email) {
        userId = id;
        userName = name;
        userEmail = email;
    }

    public void setCustomFields(Map customFields) {
        this.customFields = customFields;
    }
}
