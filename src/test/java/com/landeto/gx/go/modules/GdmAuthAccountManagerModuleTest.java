/*
 * Tests GdmAuthAccountManagerModule.getUser, a React Native bridge method that answers through a
 * Promise. setUp installs account and shopper managers that skip Realm and return this test's
 * account and shopper fields. The Promise fake records either the resolved value or the rejection
 * as one string. With no account getUser rejects; with one, it resolves a JSON string whose token
 * is the JWT and whose userDetails combine claims from the JWT, the infotoken, the shopper's email
 * and an xsrf value.
 */
package com.landeto.gx.go.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.landeto.gdm.auth.persistence.GdmAuthAccount;
import com.landeto.gdm.auth.persistence.GdmAuthAccountManager;
import com.landeto.gdm.auth.persistence.GdmAuthRealmAccount;
import com.landeto.gdm.shopper.GdmShopper;
import com.landeto.gdm.shopper.GdmShopperManager;

import io.realm.RealmConfiguration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GdmAuthAccountManagerModuleTest {

    /**
     * The middle part is URL-safe base64 JSON with the iat and shopperId claims that userDetails
     * should expose.
     */
    private static final String JWT = "h." + Base64.encodeToString("{\"iat\":\"1700000000\",\"shopperId\":\"42\"}".getBytes(),
            Base64.URL_SAFE | Base64.NO_WRAP) + ".s";

    private GdmAuthAccount account;
    private GdmShopper shopper;
    private Object resolved;
    private String rejected;

    /**
     * Each reject overload flattens its arguments into one string, so the test can compare one
     * text whatever overload is used.
     */
    private final Promise promise = new Promise() {
        public void resolve(Object value) { resolved = value; }
        public void reject(String code, String message) { rejected = code + ": " + message; }
        public void reject(String code, Throwable e) { rejected = code; }
        public void reject(String code, String message, Throwable e) { rejected = code + ": " + message; }
        public void reject(String message) { rejected = message; }
        public void reject(Throwable reason) { rejected = reason.getMessage(); }
    };

    @Before
    public void setUp() {
        // No Realm here: the managers hand out the test's account and shopper.
        GdmAuthAccountManager.init(new GdmAuthAccountManager((RealmConfiguration) null) {
            @Override
            public GdmAuthAccount getCurrentAccount() {
                return account;
            }
        });
        GdmShopperManager.init(new GdmShopperManager((RealmConfiguration) null) {
            @Override
            public GdmShopper getCurrentShopper() {
                return shopper;
            }
        });
    }

    private void getUser() throws Exception {
        // A fresh module on a Robolectric application context for each call.
        new GdmAuthAccountManagerModule(new ReactApplicationContext(RuntimeEnvironment.getApplication())).getUser(promise);
    }

    @Test
    public void signedOutUserIsRejected() throws Exception {
        getUser();

        assertNull(resolved);
        // No account means a rejection with this text and nothing resolved.
        assertEquals("GdmAuthAccountManagerModule: user not logged in", rejected);
    }

    @Test
    public void signedInUserCarriesTokenShopperEmailAndXsrfFromIssueTime() throws Exception {
        GdmAuthRealmAccount realmAccount = new GdmAuthRealmAccount();
        realmAccount.setJwt(JWT);
        // username comes only from the infotoken, while shopperId and iat come only from the JWT
        // payload.
        realmAccount.setInfoToken("%7B%22username%22%3A%22ann%22%7D");
        account = GdmAuthAccount.fromRealmAccount(realmAccount);
        shopper = new GdmShopper();
        shopper.setEmail("ann@example.com");

        getUser();

        // The resolved value is a JSON string, not a bridge map.
        JSONObject user = new JSONObject((String) resolved);
        JSONObject details = user.getJSONObject("userDetails");
        assertEquals(JWT, user.getString("token"));
        assertEquals("ann", details.getString("username"));
        assertEquals("42", details.getString("shopperId"));
        assertEquals("ann@example.com", details.getString("email"));
        assertEquals("1700000000", details.getString("iat"));
        // Only the format is checked: uppercase hex groups of 8, 4, 4, 4 and 12 characters. The
        // value itself is the failure message.
        assertTrue(details.getString("xsrf"), details.getString("xsrf").matches("[0-9A-F]{8}-[0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{12}"));
    }
}
