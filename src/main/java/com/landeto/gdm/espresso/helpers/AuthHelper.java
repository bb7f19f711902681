/*
 * Signs a user in for instrumented tests by turning the asynchronous auth API call into a blocking
 * one and retrying on failure. signIn starts trySignIn with three retries. Each attempt builds a
 * BlockingAuthCall, whose constructor fires the request, and then waits on it with finish. Every
 * callback counts down the same one-shot latch, and each outcome other than success first records
 * a failure message. trySignIn reads that message after the wait to decide whether to try again.
 */
package com.landeto.gdm.espresso.helpers;

import android.content.Context;

import com.landeto.gdm.auth.GdmAuthApi;
import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.signin.callbacks.GdmAuthCallbacksPostSignIn;
import com.landeto.gdm.auth.signin.request.GdmAuthRequestPostSignIn;
import com.landeto.gdm.auth.signin.responses.GdmAuthFailureResponsePostSignIn;
import com.landeto.gdm.auth.signin.responses.GdmAuthSuccessResponsePostSignIn;
import com.landeto.gdm.networking.providers.volley.GdmNetworkingProviderVolley;
import com.landeto.gdm.shared.logging.GdmLog;
import com.landeto.gdm.shared.logging.GdmLogger;

import java.util.concurrent.CountDownLatch;

public class AuthHelper {

    private static GdmLogger logger = GdmLog.getLogger(AuthHelper.class);

    public static void signIn(final Context context, final String username, final String password) throws Exception {
        // With 3 retries a failing sign-in is attempted at most four times; if all of them fail,
        // the method still returns normally after logging.
        trySignIn(context, username, password, 3);
    }

    private static void trySignIn(final Context context, final String username, final String password, final int retries) throws Exception {
        BlockingAuthCall bac = new BlockingAuthCall(context, username, password);

        bac.finish();

        // A null message here means onSignInSuccess ran, because every other callback sets it.
        if (bac.failureMessage != null) {
            logger.error("Failure! " + bac.failureMessage.toString());
            logger.debug("Retries remaining: " + retries);
            if (retries > 0) {
                // Recurses with one fewer retry (3, 2, 1, 0); at 0 the failure is only logged.
                trySignIn(context, username, password, retries - 1);
            }
        }
    }

    /**
     * A new object is made for each attempt, since its latch can be counted down only once.
     */
    private static class BlockingAuthCall {

        CountDownLatch loginLatch = new CountDownLatch(1);
        /**
         * Holds either the dev message or a fallback string, hence the Object type.
         */
        Object failureMessage = null;

        BlockingAuthCall(final Context context, final String username, final String password) {
            final GdmNetworkingProviderVolley volleyProvider = new GdmNetworkingProviderVolley(context);
            GdmAuthApi.signIn("espresso-signin", volleyProvider, new GdmAuthRequestPostSignIn(username, password), new GdmAuthCallbacksPostSignIn() {

                @Override
                public void onSignInNetworkError(GdmAuthDevMessage devMessage) {
                    fail(devMessage);
                }

                @Override
                public void onSignInSuccess(GdmAuthDevMessage devMessage, GdmAuthSuccessResponsePostSignIn successResponse) {
                    loginLatch.countDown();
                }

                @Override
                public void onSignInRequired2ndFactor(GdmAuthDevMessage devMessage, GdmAuthSuccessResponsePostSignIn successResponse) {
                    fail(devMessage);
                }

                @Override
                public void onSignInFailureInvalidPassword(GdmAuthDevMessage devMessage, GdmAuthFailureResponsePostSignIn failureResponse) {
                    fail(devMessage);
                }

                @Override
                public void onSignInFailureCallCustomerSupport(GdmAuthDevMessage devMessage, GdmAuthFailureResponsePostSignIn failureResponse) {
                    fail(devMessage);
                }

                @Override
                public void onSignInFailureTryAgainOrCallCustomerSupport(GdmAuthDevMessage devMessage, GdmAuthFailureResponsePostSignIn failureResponse) {
                    fail(devMessage);
                }
            });
        }

        /**
         * Shared by all five non-success callbacks; a null dev message is replaced with a string
         * so failureMessage is not left null on failure.
         */
        void fail(GdmAuthDevMessage devMessage) {
            if (devMessage == null) {
                failureMessage = "GdmAuthDevMessage was null";
            } else {
                failureMessage = devMessage;
            }
            // Counted down only after failureMessage is set, so the waiting thread sees it.
            loginLatch.countDown();
        }

        /**
         * Blocks the calling thread until any callback has counted the latch down, with no time
         * limit on the wait.
         */
        void finish() throws Exception {
            loginLatch.await();
        }
    }
}
