/*
 * Opens the in-app feedback screen with card and device details once it knows who the user is.
 * With no current shopper and no shopper ID, it saves the card IDs and starts the account picker,
 * and relaunchUserVoiceWithEmail later reuses the saved IDs. Otherwise it builds custom fields and
 * user details and passes them to launchGdUservoice.
 */
package com.landeto.gx.go.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.landeto.gdm.auth.persistence.GdmAuthAccount;
import com.landeto.gdm.auth.persistence.GdmAuthAccountManager;
import com.landeto.gdm.shopper.GdmShopper;
import com.landeto.gdm.shopper.GdmShopperManager;
import com.landeto.gdm.ui.feedback.GdmUIFeedbackManager;
import com.landeto.gdm.uservoice.GdUserVoice;
import com.landeto.gx.go.R;
import com.google.android.gms.common.AccountPicker;

import java.util.HashMap;

public class UserVoiceHelper implements UserVoiceModuleProvider {

  static final String USER_VOICE_APP_VERSION = "Native App Version";
  static final String USER_VOICE_DEVICE = "Device";
  static final String USER_VOICE_CARD_PLATFORM = "Platform";
  static final String USER_VOICE_CARD_ID = "cardID";
  static final String USER_VOICE_CARD_UUID = "cardUUID";
  static final String USER_VOICE_CARD_SHOPPPERID = "shopperID";

  /**
   * The starting activity's onActivityResult should match this request code to pick out the
   * account picker's result.
   */
  public static final int REQUEST_CODE_ACCOUNT_PICKER = 4523;

  /**
   * These are static, so the IDs outlive the picker launch and are seen by any helper instance
   * that relaunches.
   */
  private static String lastCardId;
  private static String lastCardUUID;

  @Override
  public void relaunchUserVoiceWithEmail(Activity activity, String shopperID) {

    // A non-null shopperID skips the picker and goes straight to the feedback screen with the
    // saved card IDs.
    launchUserVoice(activity, lastCardId, lastCardUUID, shopperID);

  }

  @Override
  public void initializeUserVoiceCard(Activity activity, String cardID, String cardUUID) {

    launchUserVoice(activity, cardID, cardUUID);

  }

  @Override
  public void initializeUserVoiceGeneral(Activity activity) {

    // N/A fills both card fields when the feedback is not tied to a card.
    launchUserVoice(activity, "N/A", "N/A");

  }

  @Override
  public void launchUserVoice(Activity activity, String cardID, String cardUUID) {

    launchUserVoice(activity, cardID, cardUUID, null);

  }

  @Override
  public void launchUserVoice(Activity activity, String cardID, String cardUUID, String shopperID) {

    GdmAuthAccount result = GdmAuthAccountManager.getInstance().getCurrentAccount();
    GdmShopper shopper = GdmShopperManager.getInstance().getCurrentShopper();
    if (shopper == null && shopperID == null) {
      lastCardId = cardID;
      lastCardUUID = cardUUID;
      // Be sure to hook up onActivityResult in the starting activity so we know when
      // account picking is complete
      try {
        // Only accounts of type com.google are offered; any exception from building or starting
        // the intent shows a long toast instead.
        Intent chooseAccountIntent = AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"}, false, null, null, null, null);
        activity.startActivityForResult(chooseAccountIntent, REQUEST_CODE_ACCOUNT_PICKER);
      } catch (Exception e) {
        GdmUIFeedbackManager.showFeedback(GdmUIFeedbackManager.ToastFeedbackType.HIGHFIVE_LONG, activity, activity.getString(R.string.uservoice_cant_launch));
      }
    } else {
      HashMap<String, String> customFields = new HashMap<String, String>();
      HashMap<String, String> userVoiceDetails = new HashMap<String, String>();
      customFields.put(USER_VOICE_CARD_ID, cardID);
      customFields.put(USER_VOICE_CARD_UUID, cardUUID);
      // With both an account and a shopper, the token's shopper ID replaces the passed one, the
      // name joins the first and last names, and the email comes from the shopper; a shopper
      // without an account falls to the else branch.
      if (result != null && shopper != null) {
        customFields.put(USER_VOICE_CARD_SHOPPPERID, result.getToken().getShopperId());

        shopperID = result.getToken().getShopperId();
        String shopperName = result.getInfoToken().getFirstName() + " " + result.getInfoToken().getLastName();
        String email = shopper.getEmail();
        userVoiceDetails.put("shopperId", shopperID);
        userVoiceDetails.put("name", shopperName);
        userVoiceDetails.put("email", email);
      } else {
        // Here the passed value is stored as both email and shopper ID, even when it is null.
        userVoiceDetails.put("email", shopperID);
        userVoiceDetails.put("shopperId", shopperID);
      }
      customFields.put(USER_VOICE_APP_VERSION, Environment.getVersion());
      customFields.put(USER_VOICE_CARD_PLATFORM, "android " + Build.VERSION.RELEASE);
      customFields.put(USER_VOICE_DEVICE, Build.MANUFACTURER + " " + Build.MODEL);
      launchGdUservoice(activity, customFields, userVoiceDetails);
    }
  }

  public void launchGdUservoice(Activity activity, HashMap customFields, HashMap userDetails) {
      GdUserVoice.getInstance().launchUserVoice(activity, activity.getString(R.string.uservoice_url), customFields, userDetails);
  }
}
