/*
 * Feedback launch contract: general or card-bound launches, a launch with an optional shopper ID,
 * and a relaunch with an email.
 */
package com.landeto.gx.go.util;

import android.app.Activity;

public interface UserVoiceModuleProvider {
    void launchUserVoice(Activity activity, String cardID, String cardUUID);
    void launchUserVoice(Activity activity, String cardID, String cardUUID, String shopperID);
    void relaunchUserVoiceWithEmail(Activity activity, String email);
    void initializeUserVoiceGeneral(Activity activity);
    void initializeUserVoiceCard(Activity activity, String cardId, String cardUUID);
}
