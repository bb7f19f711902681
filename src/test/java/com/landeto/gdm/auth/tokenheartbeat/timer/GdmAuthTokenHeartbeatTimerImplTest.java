/*
 * Tests GdmAuthTokenHeartbeatTimerImpl with fakes installed in setUp: a networking provider that
 * stores each request and its callbacks without sending anything, and an account manager that
 * returns the account field and records the JWT of each saved token. answer completes the oldest
 * pending request with a 200 body, so each test decides when a heartbeat finishes. The tests show
 * that execute sends at most one request while one is pending, that after a success it sends
 * nothing within the interval unless its flag is true, that a failure allows an immediate retry,
 * and that nothing is sent without a signed-in account.
 */
package com.landeto.gdm.auth.tokenheartbeat.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.landeto.gdm.auth.core.GdmAuthSsoToken;
import com.landeto.gdm.auth.persistence.GdmAuthAccount;
import com.landeto.gdm.auth.persistence.GdmAuthAccountManager;
import com.landeto.gdm.auth.persistence.GdmAuthRealmAccount;
import com.landeto.gdm.networking.GdmNetworkingApi;
import com.landeto.gdm.networking.core.GdmNetworkingCallbacks;
import com.landeto.gdm.networking.core.GdmNetworkingProvider;
import com.landeto.gdm.networking.core.GdmNetworkingRequest;
import com.landeto.gdm.networking.core.GdmNetworkingResponse;
import com.android.volley.toolbox.ImageLoader;

import io.realm.RealmConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GdmAuthTokenHeartbeatTimerImplTest {

    /**
     * Shaped as three dot-separated parts, with a URL-safe base64 middle part holding the iat and
     * shopperId claims.
     */
    private static final String JWT = "h." + Base64.encodeToString("{\"iat\":\"1700000000\",\"shopperId\":\"42\"}".getBytes(),
            Base64.URL_SAFE | Base64.NO_WRAP) + ".s";
    /**
     * Percent-encoded JSON holding only a username.
     */
    private static final String INFO_TOKEN = "%7B%22username%22%3A%22ann%22%7D";

    /** The provider keeps each request and its callbacks so the test answers them. */
    private final List<GdmNetworkingRequest> requests = new ArrayList<>();
    /**
     * Kept in the same order as requests, so answer, which removes index 0, always completes the
     * oldest request.
     */
    private final List<GdmNetworkingCallbacks> pending = new ArrayList<>();
    private final List<String> savedJwts = new ArrayList<>();
    /**
     * Returned by the fake manager; setting it to null makes the timer see no signed-in user.
     */
    private GdmAuthAccount account;

    @Before
    public void setUp() {
        GdmNetworkingApi.init(new GdmNetworkingProvider() {
            public void execute(Object tag, GdmNetworkingRequest request, GdmNetworkingCallbacks callbacks) {
                requests.add(request);
                pending.add(callbacks);
            }
            public void cancelRequest(Object tag) {}
            public void setRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {}
            public ImageLoader getImageLoader() { return null; }
        });
        // No Realm here: the manager hands out the test's account and records saves.
        GdmAuthAccountManager.init(new GdmAuthAccountManager((RealmConfiguration) null) {
            @Override
            public GdmAuthAccount getCurrentAccount() {
                return account;
            }

            @Override
            public void saveToken(GdmAuthSsoToken token, String infoToken, boolean makeCurrent) {
                savedJwts.add(token.getJwt());
            }
        });
        GdmAuthRealmAccount realmAccount = new GdmAuthRealmAccount();
        realmAccount.setJwt(JWT);
        realmAccount.setInfoToken(INFO_TOKEN);
        // Built after the fake manager is installed, from a Realm object that is never stored.
        account = GdmAuthAccount.fromRealmAccount(realmAccount);
    }

    /**
     * Throws IndexOutOfBoundsException if no request is pending, which would fail the test.
     */
    private void answer(String body) {
        pending.remove(0).onSuccess(new GdmNetworkingResponse(200, body, Collections.<String, String>emptyMap()));
    }

    @Test
    public void oneHeartbeatAtATimeAndNoneWithinTheIntervalAfterASuccess() {
        // The 60_000 interval is long enough that it cannot pass while the test runs.
        GdmAuthTokenHeartbeatTimerImpl timer = new GdmAuthTokenHeartbeatTimerImpl("app", 60_000);

        timer.execute(false);
        // Even with true, no second request goes out while the first is unanswered.
        timer.execute(true);
        assertEquals(1, requests.size());
        assertTrue(requests.get(0).getURL().endsWith("/v1/api/token/heartbeat"));
        assertEquals("app", requests.get(0).getParams().get("app"));

        // A code 1 answer carrying a JWT saves that token once.
        answer("{\"code\":1,\"data\":\"" + JWT + "\"}");
        assertEquals(Collections.singletonList(JWT), savedJwts);
        // Right after a success and within the interval, execute(false) sends nothing.
        timer.execute(false);
        assertEquals(1, requests.size());

        // Passing true sends a heartbeat despite the interval.
        timer.execute(true);
        assertEquals(2, requests.size());
    }

    @Test
    public void aFailedHeartbeatMayBeRetriedAtOnce() {
        GdmAuthTokenHeartbeatTimerImpl timer = new GdmAuthTokenHeartbeatTimerImpl("app", 60_000);
        timer.execute(false);
        // A code -1 answer saves nothing and does not start the interval, so the next
        // execute(false) sends again.
        answer("{\"code\":-1}");
        timer.execute(false);
        assertEquals(2, requests.size());
        assertTrue(savedJwts.isEmpty());
    }

    @Test
    public void nothingIsSentWithoutASignedInAccount() {
        account = null;
        // Even a forced heartbeat is skipped when there is no current account.
        new GdmAuthTokenHeartbeatTimerImpl("app", 60_000).execute(true);
        assertTrue(requests.isEmpty());
    }
}
