/*
 * Tests the static GdmAuthHandlerPostValidateSignIn.handle, which maps a second-factor validation
 * response body to one GdmAuthCallbacksPostValidateSignIn method. Recorder captures the callback
 * name, the dev message and the response object. handle always wraps the body in a 200 response
 * with no headers, so the body decides the outcome. The cases are a locked second factor and a
 * success whose data is not a JWT.
 */
package com.landeto.gdm.auth.validatesignin.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.core.GdmAuthSignInStatus;
import com.landeto.gdm.auth.validatesignin.callbacks.GdmAuthCallbacksPostValidateSignIn;
import com.landeto.gdm.auth.validatesignin.responses.GdmAuthFailureResponsePostValidateSignIn;
import com.landeto.gdm.auth.validatesignin.responses.GdmAuthSuccessResponsePostValidateSignIn;
import com.landeto.gdm.networking.core.GdmNetworkingResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GdmAuthHandlerPostValidateSignInTest {

    /**
     * Works like the sign-in handler test's Recorder, for the validation callbacks.
     */
    static class Recorder implements GdmAuthCallbacksPostValidateSignIn {
        String called;
        GdmAuthDevMessage message;
        Object response;

        private void record(String name, GdmAuthDevMessage m, Object r) {
            called = name;
            message = m;
            response = r;
        }

        public void onValidateSignInSuccess(GdmAuthDevMessage m, GdmAuthSuccessResponsePostValidateSignIn r) { record("success", m, r); }
        public void onValidateSignInFailureReAuthAndTryAgain(GdmAuthDevMessage m, GdmAuthFailureResponsePostValidateSignIn r) { record("reauth", m, r); }
        public void onValidateSignInFailureCallCustomerSupport(GdmAuthDevMessage m, GdmAuthFailureResponsePostValidateSignIn r) { record("customerSupport", m, r); }
        public void onValidateSignInFailureInvalidValidationCode(GdmAuthDevMessage m, GdmAuthFailureResponsePostValidateSignIn r) { record("invalidCode", m, r); }
        /**
         * There is no response object on a network error, so null is recorded.
         */
        public void onValidateSignInNetworkError(GdmAuthDevMessage m) { record("network", m, null); }
    }

    private static Recorder handle(String body) {
        Recorder recorder = new Recorder();
        GdmAuthHandlerPostValidateSignIn.handle(new GdmNetworkingResponse(200, body, Collections.<String, String>emptyMap()), recorder);
        return recorder;
    }

    @Test
    public void lockedSecondFactorSendsTheUserBackToSignIn() {
        // Code -12 sends the user back to sign in, with status _2ND_FACTOR_LOCKED.
        Recorder recorder = handle("{\"code\":-12}");
        assertEquals("reauth", recorder.called);
        assertEquals(GdmAuthSignInStatus._2ND_FACTOR_LOCKED, recorder.message.getStatus());
    }

    @Test
    public void successWhoseTokenIsNoJwtSavesNothingAndCallsSupport() {
        // Code 1 would be a success, but its data has no dot-separated JWT parts, so it is
        // reported as CLIENT_ERROR through customer support with no response object.
        Recorder recorder = handle("{\"code\":1,\"data\":\"not-a-jwt\"}");
        assertEquals("customerSupport", recorder.called);
        assertEquals(GdmAuthSignInStatus.CLIENT_ERROR, recorder.message.getStatus());
        assertNull(recorder.response);
    }
}
