/*
 * Tests the static GdmAuthHandlerPostSignIn.handle, which reads a sign-in response body and
 * reports the result through a GdmAuthCallbacksPostSignIn. Recorder stores the name of the
 * callback it received, with its dev message and response object. The helper always wraps the body
 * in a status 200 response with no headers, so the chosen callback depends on the body alone. The
 * tests cover a second-factor answer, several failure codes, and bodies that are not JSON or are
 * blank.
 */
package com.landeto.gdm.auth.signin.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.core.GdmAuthSignInStatus;
import com.landeto.gdm.auth.signin.callbacks.GdmAuthCallbacksPostSignIn;
import com.landeto.gdm.auth.signin.responses.GdmAuthFailureResponsePostSignIn;
import com.landeto.gdm.auth.signin.responses.GdmAuthSuccessResponsePostSignIn;
import com.landeto.gdm.networking.core.GdmNetworkingResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GdmAuthHandlerPostSignInTest {

    /** Records the one callback the handler makes. */
    static class Recorder implements GdmAuthCallbacksPostSignIn {
        /**
         * A plain name per callback lets the tests compare outcomes without a mocking library.
         */
        String called;
        GdmAuthDevMessage message;
        Object response;

        private void record(String name, GdmAuthDevMessage m, Object r) {
            called = name;
            message = m;
            response = r;
        }

        public void onSignInSuccess(GdmAuthDevMessage m, GdmAuthSuccessResponsePostSignIn r) { record("success", m, r); }
        public void onSignInRequired2ndFactor(GdmAuthDevMessage m, GdmAuthSuccessResponsePostSignIn r) { record("2ndFactor", m, r); }
        public void onSignInFailureInvalidPassword(GdmAuthDevMessage m, GdmAuthFailureResponsePostSignIn r) { record("invalidPassword", m, r); }
        public void onSignInFailureCallCustomerSupport(GdmAuthDevMessage m, GdmAuthFailureResponsePostSignIn r) { record("customerSupport", m, r); }
        public void onSignInFailureTryAgainOrCallCustomerSupport(GdmAuthDevMessage m, GdmAuthFailureResponsePostSignIn r) { record("tryAgain", m, r); }
        /**
         * The network-error callback has no response object, so null is recorded.
         */
        public void onSignInNetworkError(GdmAuthDevMessage m) { record("network", m, null); }
    }

    /**
     * Status 200 and empty headers are fixed, so only the body varies between cases.
     */
    private static Recorder handle(String body) {
        Recorder recorder = new Recorder();
        GdmAuthHandlerPostSignIn.handle(new GdmNetworkingResponse(200, body, Collections.<String, String>emptyMap()), recorder);
        return recorder;
    }

    @Test
    public void secondFactorHandsOnThePartialTokenAndFactorType() {
        // Code 2 with type "sms" asks for a second factor, and the partial JWT in data is passed
        // on as the response's data.
        Recorder recorder = handle("{\"code\":2,\"type\":\"sms\",\"data\":\"partial.jwt\"}");

        assertEquals("2ndFactor", recorder.called);
        assertEquals(GdmAuthSignInStatus.REQUIRED_2ND_FACTOR_SMS, recorder.message.getStatus());
        assertEquals("partial.jwt", ((GdmAuthSuccessResponsePostSignIn) recorder.response).getData());
        assertEquals("sms", ((GdmAuthSuccessResponsePostSignIn) recorder.response).getType());
    }

    @Test
    public void failureCodesPickTheirCallback() {
        // Code -1 selects invalidPassword, -2 sets the ACCOUNT_LOCKED status, and -50 selects
        // tryAgain.
        assertEquals("invalidPassword", handle("{\"code\":-1,\"message\":\"bad\"}").called);
        assertEquals(GdmAuthSignInStatus.ACCOUNT_LOCKED, handle("{\"code\":-2}").message.getStatus());
        assertEquals("tryAgain", handle("{\"code\":-50}").called);
    }

    @Test
    public void unreadableOrEmptyBodies() {
        // A body that is not JSON goes to customer support with no response object, while a blank
        // body is reported as a network error.
        Recorder garbled = handle("<html>");
        assertEquals("customerSupport", garbled.called);
        assertNull(garbled.response);
        assertEquals("network", handle("  ").called);
    }
}
