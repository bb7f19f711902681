/*
 * Runs ShieldInterceptor inside a real OkHttpClient against a ShieldSdk holding one cached token.
 * A second interceptor stands in for the network, recording the outgoing request and answering
 * with a fresh token header, so the test sees what the shield adds on the way out and what it
 * stores on the way back.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.guard.ShieldSdk;
import app.match.SdkInfo;
import app.session.ClientToken;
import app.session.DomainData;
import app.storage.EventCache;
import io.mobileshield.sdk.config.Config;
import io.mobileshield.sdk.config.Method;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class ShieldInterceptorTest {

    @Test
    public void coveredRequestsCarryTheCachedTokenAndRenewIt() throws IOException {
        ShieldSdk sdk = new ShieldSdk(RuntimeEnvironment.getApplication(),
                Collections.singletonList(Config.create(Method.GET, "api.example.com", "/v1/*")),
                new EventCache(RuntimeEnvironment.getApplication()), transition -> { });
        // Going by the asserts, this token string yields header name x-tok, value abc and server
        // time 1000.
        DomainData data = new DomainData("api.example.com", new ClientToken("x-tok:ok:abc:1000"));
        data.setTokenReady(true);
        // The data is marked ready before it is reported, and isReady is expected to be true
        // straight after.
        sdk.onReport(data);
        assertTrue(sdk.isReady());
        assertEquals(1000, data.getClientToken().getServerTime());

        AtomicReference<Request> sent = new AtomicReference<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ShieldInterceptor(sdk))
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").header("x-tok", "renewed")
                            .body(ResponseBody.create("", null)).build();
                })
                .build();

        client.newCall(new Request.Builder().url("https://api.example.com/v1/items").build()).execute().close();
        assertEquals("abc", sent.get().header("x-tok"));
        assertEquals(SdkInfo.getVersionToken(), sent.get().header(SdkInfo.getHeaderName()));
        assertEquals("renewed", sdk.getHeaders("api.example.com").get("x-tok"));

        client.newCall(new Request.Builder().url("https://api.example.com/v2/items").build()).execute().close();
        assertNull(sent.get().header("x-tok"));
    }
}
