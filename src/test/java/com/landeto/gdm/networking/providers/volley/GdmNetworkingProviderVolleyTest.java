/*
 * Tests GdmNetworkingProviderVolley over a real Volley RequestQueue whose Network is a fake: it
 * records each request's method, body and content type, and answers with the status, headers and
 * body held in the test's fields. ExecutorDelivery(Runnable::run) runs callbacks directly on the
 * dispatcher thread, and the callbacks push into one-slot blocking queues that the test thread
 * reads with a timeout. The tests show JSON params sent as the body, status and headers copied
 * into GdmNetworkingResponse, a 500 reaching onFailure with its body, and a request with an empty
 * URL refused by an exception.
 */
package com.landeto.gdm.networking.providers.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Header;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;
import com.landeto.gdm.networking.core.GdmNetworkingCallbacks;
import com.landeto.gdm.networking.core.GdmNetworkingRequest;
import com.landeto.gdm.networking.core.GdmNetworkingRequestMethod;
import com.landeto.gdm.networking.core.GdmNetworkingResponse;
import com.landeto.gdm.networking.core.GdmNetworkingRuntimeException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GdmNetworkingProviderVolleyTest {

    /** What the fake HTTP stack saw, and what it answers. */
    private String sentMethod, sentBody, sentContentType;
    /**
     * The answer fields are set before execute and read later on the dispatcher thread.
     */
    private int answerStatus;
    private List<Header> answerHeaders;
    private String answerBody;
    private RequestQueue queue;
    /**
     * Holds one element, and add throws IllegalStateException when it is full, so a second
     * callback would not go unnoticed.
     */
    private final BlockingQueue<String> outcomes = new ArrayBlockingQueue<>(1);
    private final BlockingQueue<GdmNetworkingResponse> responses = new ArrayBlockingQueue<>(1);

    @Before
    public void setUp() {
        // Answers like BasicNetwork: a status of 400 or more is thrown as a ServerError.
        Network network = new Network() {
            @Override
            public NetworkResponse performRequest(Request<?> request) throws VolleyError {
                try {
                    // Only POST is turned into a name; any other method is kept as Volley's int
                    // constant.
                    sentMethod = request.getMethod() == Request.Method.POST ? "POST" : String.valueOf(request.getMethod());
                    // getBody and decoding by charset name can throw checked exceptions, so they
                    // are rethrown as an AssertionError.
                    sentBody = new String(request.getBody(), "utf-8");
                    sentContentType = request.getBodyContentType();
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                // Arguments: status, body bytes, not-modified false, network time 0, headers.
                NetworkResponse response = new NetworkResponse(answerStatus, answerBody.getBytes(), false, 0, answerHeaders);
                if (answerStatus >= 400) {
                    throw new ServerError(response);
                }
                return response;
            }
        };
        // NoCache makes every request reach the fake network, one dispatcher thread handles
        // requests, and delivering on the calling thread means results do not need the Android
        // main looper.
        queue = new RequestQueue(new NoCache(), network, 1, new ExecutorDelivery(Runnable::run));
        queue.start();
    }

    @After
    public void tearDown() {
        // Stops the dispatcher thread so it does not outlive the test.
        queue.stop();
    }

    /**
     * No headers; the JSON content type asks the provider to send params as a JSON body.
     */
    private static GdmNetworkingRequest jsonPost(final Map<String, Object> params) {
        return new GdmNetworkingRequest() {
            public GdmNetworkingRequestMethod getRequestMethod() { return GdmNetworkingRequestMethod.POST; }
            public String getURL() { return "https://api.example.test/v1/items"; }
            public String getContentType() { return APPLICATION_JSON_CONTENT_TYPE; }
            public Map<String, String> getHeaders() { return null; }
            public Map<String, Object> getParams() { return params; }
        };
    }

    /**
     * A new provider wraps the shared queue on each call, and the "tag" value is not checked.
     */
    private void execute(GdmNetworkingRequest request) throws InterruptedException {
        new GdmNetworkingProviderVolley(queue).execute("tag", request, new GdmNetworkingCallbacks() {
            // The response is added before the outcome, so once the outcome is polled,
            // responses.take() returns at once.
            public void onSuccess(GdmNetworkingResponse response) { responses.add(response); outcomes.add("success"); }
            public void onFailure(GdmNetworkingResponse response) { responses.add(response); outcomes.add("failure"); }
        });
    }

    @Test
    public void jsonParamsGoOutAsJsonAndStatusAndHeadersComeBack() throws Exception {
        answerStatus = 201;
        answerHeaders = Collections.singletonList(new Header("X-Id", "7"));
        answerBody = "created";
        Map<String, Object> params = new HashMap<>();
        params.put("name", "mug");

        execute(jsonPost(params));

        // poll returns null after 10 seconds, so a missing callback fails the assertion instead of
        // hanging the test.
        assertEquals("success", outcomes.poll(10, TimeUnit.SECONDS));
        GdmNetworkingResponse response = responses.take();
        assertEquals(201, response.getStatusCode());
        assertEquals("created", response.getResponse());
        assertEquals("7", response.getHeaders().get("X-Id"));
        assertEquals("POST", sentMethod);
        assertEquals("{\"name\":\"mug\"}", sentBody);
        // startsWith allows a charset suffix after the media type.
        assertTrue(sentContentType.startsWith("application/json"));
    }

    @Test
    public void serverErrorReachesOnFailureWithItsStatusAndBody() throws Exception {
        answerStatus = 500;
        answerHeaders = Collections.emptyList();
        answerBody = "boom";

        execute(jsonPost(new HashMap<String, Object>()));

        // The fake throws ServerError for 500, and the provider still hands its status and body to
        // onFailure.
        assertEquals("failure", outcomes.poll(10, TimeUnit.SECONDS));
        GdmNetworkingResponse response = responses.take();
        assertEquals(500, response.getStatusCode());
        assertEquals("boom", response.getResponse());
    }

    /**
     * The exception is thrown on the test thread from inside execute, so the empty URL is refused
     * before any dispatch.
     */
    @Test(expected = GdmNetworkingRuntimeException.class)
    public void aRequestWithoutUrlIsRefused() throws Exception {
        execute(new GdmNetworkingRequest() {
            public GdmNetworkingRequestMethod getRequestMethod() { return GdmNetworkingRequestMethod.GET; }
            public String getURL() { return ""; }
            public String getContentType() { return null; }
            public Map<String, String> getHeaders() { return null; }
            public Map<String, Object> getParams() { return null; }
        });
    }
}
