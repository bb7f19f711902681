/*
 * Hands the signed-in user's details and JWT to JavaScript under the module name
 * "GdmAuthAccountManager". getUser reads the current account and shopper from their singleton
 * managers and resolves with a JSON string shaped {"userDetails": {...}, "token": jwt}. The xsrf
 * field is derived from the token's issue time in three steps. generateUnhashedXSRFToken builds a
 * fixed colon-separated string around iat, md5Hash turns it into uppercase hex, and
 * createGuidString lays that hex out in GUID form.
 */
package com.landeto.gx.go.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.landeto.gdm.auth.persistence.GdmAuthAccount;
import com.landeto.gdm.auth.persistence.GdmAuthAccountManager;
import com.landeto.gdm.shared.util.GdmStringUtil;
import com.landeto.gdm.shopper.GdmShopper;
import com.landeto.gdm.shopper.GdmShopperManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class GdmAuthAccountManagerModule extends BaseGoModule {

    public GdmAuthAccountManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "GdmAuthAccountManager";
    }

    @ReactMethod
    public void getUser(Promise promise) throws JSONException {
        GdmAuthAccount currentGdmAuthAccount = GdmAuthAccountManager.getInstance().getCurrentAccount();
        GdmShopper currentShopper = GdmShopperManager.getInstance().getCurrentShopper();

        // No account means a rejection. A missing shopper only drops the email field; the rest is
        // still sent.
        if (currentGdmAuthAccount == null) {
            promise.reject("GdmAuthAccountManagerModule", "user not logged in");
        } else {
            JSONObject userDetailsObjectToSend = new JSONObject();
            userDetailsObjectToSend.put("username", currentGdmAuthAccount.getInfoToken().getUserName());
            userDetailsObjectToSend.put("firstname", currentGdmAuthAccount.getInfoToken().getFirstName());
            userDetailsObjectToSend.put("lastname", currentGdmAuthAccount.getInfoToken().getLastName());
            userDetailsObjectToSend.put("shopperId", currentGdmAuthAccount.getToken().getShopperId());

            if (currentShopper != null) {
                userDetailsObjectToSend.put("email", currentShopper.getEmail());
            }

            userDetailsObjectToSend.put("iat", currentGdmAuthAccount.getToken().getIssueTime());
            // A null or empty issue time yields an empty xsrf string rather than an error.
            userDetailsObjectToSend.put("xsrf", generateXSRFToken(currentGdmAuthAccount.getToken().getIssueTime()));

            JSONObject userToSend = new JSONObject();
            userToSend.put("userDetails", userDetailsObjectToSend);
            userToSend.put("token", currentGdmAuthAccount.getToken().getJwt());

            promise.resolve(userToSend.toString());
        }
    }

    protected String generateXSRFToken(String iat) {
        String xsrf = "";
        if (!GdmStringUtil.isNullOrEmpty(iat)) {
            String unhashedString = generateUnhashedXSRFToken(iat);
            String hashedString = md5Hash(unhashedString);
            xsrf = createGuidString(hashedString);
        }
        return xsrf;
    }

    /**
     * Splits the hash at offsets 8, 12, 16 and 20 into five groups joined by hyphens, so a
     * 32-character MD5 hex string gives groups of 8-4-4-4-12 characters. Null or empty input
     * yields an empty string.
     */
    protected String createGuidString(String hashedString) {
        String guid = "";
        if (!GdmStringUtil.isNullOrEmpty(hashedString) && 16 <= hashedString.length()) {
            StringBuilder sb = new StringBuilder();
            sb.append(hashedString.substring(0, 8)).append("-").append(hashedString.substring(8, 12)).append("-").append(hashedString.substring(12, 16)).append("-").append(hashedString.substring(16, 20)).append("-").append(hashedString.substring(20));
            guid = sb.toString();
        }
        return guid;
    }

    /**
     * Hex-encodes each of the 16 digest bytes as two uppercase characters, giving 32 characters.
     * If MD5 is unavailable, the stack trace is printed and an empty string is returned, which
     * createGuidString then turns into an empty xsrf.
     */
    protected String md5Hash(String unhashedString) {
        String md5Hash= "";

        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(unhashedString.getBytes());
            byte[] messageDigest = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = String.format("%02X", aMessageDigest);
                hexString.append(h);
            }
            md5Hash = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5Hash;
    }

    private static final String START_STRING = "DO NOT CHANGE ANYTHING ABOUT THIS STRING";
    private String generateUnhashedXSRFToken(String iat) {
        final String GODADDY = "Godaddy";
        final String AUTH_CODE = "AuthCode";
        final String AUTH_PAYLOAD = "AuthPayload";
        final String SOME_SALT = "Some Salt";
        final String END_SALT = "END SALT";
        // The result is START_STRING, the iat and five fixed constants, all joined by colons.
        // Changing any constant, any separator or their order changes the xsrf derived for every
        // issue time.
        String token = START_STRING;

        token += ":" + iat + ":";
        token += GODADDY + ":";
        token += AUTH_CODE + ":";
        token += AUTH_PAYLOAD + ":";
        token += SOME_SALT + ":";
        token += END_SALT;

        return token;
    }
}
