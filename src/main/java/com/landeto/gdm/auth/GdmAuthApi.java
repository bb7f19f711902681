/*
 * Static entry points that each send one auth request through a caller-supplied
 * GdmNetworkingProvider and pass the reply to a handler made for that operation. Each method hands
 * its tag and request straight to networking.execute, together with an anonymous
 * GdmNetworkingCallbacks. Both onSuccess and onFailure in that object forward the response and the
 * caller's callbacks to the same static handle method. The handler, not this class, works out from
 * the response what outcome to report, so success and failure share one path. Nothing is stored
 * between calls, and the methods are used without creating an instance.
 */
package com.landeto.gdm.auth;

import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.auth.signin.callbacks.GdmAuthCallbacksPostSignIn;
import com.landeto.gdm.auth.signin.handler.GdmAuthHandlerPostJomaxSignIn;
import com.landeto.gdm.auth.signin.handler.GdmAuthHandlerPostSignIn;
import com.landeto.gdm.auth.signin.request.GdmAuthRequestPostJomaxSignIn;
import com.landeto.gdm.auth.signin.request.GdmAuthRequestPostSignIn;
import com.landeto.gdm.auth.signinbyphone.callbacks.GdmAuthCallbacksPostInitiateSignInByPhone;
import com.landeto.gdm.auth.signinbyphone.handler.GdmAuthHandlerPostInitiateSignInByPhone;
import com.landeto.gdm.auth.signinbyphone.request.GdmAuthRequestPostInitiateSignInByPhone;
import com.landeto.gdm.auth.tokenheartbeat.callbacks.GdmAuthCallbacksPostTokenHeartbeat;
import com.landeto.gdm.auth.tokenheartbeat.handler.GdmAuthHandlerPostTokenHeartbeat;
import com.landeto.gdm.auth.tokenheartbeat.request.GdmAuthRequestPostTokenHeartbeat;
import com.landeto.gdm.auth.validatesignin.callbacks.GdmAuthCallbacksPostValidateSignIn;
import com.landeto.gdm.auth.validatesignin.handler.GdmAuthHandlerPostValidateSignIn;
import com.landeto.gdm.auth.validatesignin.request.GdmAuthRequestPostValidateSignIn;
import com.landeto.gdm.auth.validationfactordetails.callbacks.GdmAuthCallbacksGetValidationFactorDetails;
import com.landeto.gdm.auth.validationfactordetails.handler.GdmAuthHandlerGetValidationFactorDetails;
import com.landeto.gdm.auth.validationfactordetails.request.GdmAuthRequestGetValidationFactorDetails;
import com.landeto.gdm.auth.validationresend.callbacks.GdmAuthCallbacksResendValidation;
import com.landeto.gdm.auth.validationresend.handler.GdmAuthHandlerResendValidation;
import com.landeto.gdm.auth.validationresend.request.GdmAuthRequestResendValidation;
import com.landeto.gdm.networking.core.GdmNetworkingCallbacks;
import com.landeto.gdm.networking.core.GdmNetworkingProvider;
import com.landeto.gdm.networking.core.GdmNetworkingResponse;

/**
 * Holds no fields; each call builds its own callback object, so calls made at the same time share
 * no state in this class.
 */
public class GdmAuthApi {

    /**
     * Sends a sign-in request; whatever the provider reports comes back through
     * GdmAuthHandlerPostSignIn to callbacks, which must be final so the anonymous class below can
     * capture it.
     */
    public static void signIn(final Object tag,
                      final GdmNetworkingProvider networking,
                      final GdmAuthRequestPostSignIn request,
                      final GdmAuthCallbacksPostSignIn callbacks) throws GdmAuthRuntimeException {
        // The method returns when execute returns, and when onSuccess or onFailure runs is up to
        // the provider, so callers cannot assume a result is ready on return.
        networking.execute(tag, request, new GdmNetworkingCallbacks() {
            @Override
            public void onSuccess(GdmNetworkingResponse successResponse) {
                // Success responses go to the handler unchanged; no status check happens here.
                GdmAuthHandlerPostSignIn.handle(successResponse, callbacks);
            }

            // Failures go to the same handler as successes, so its handle method has to tell them
            // apart from the response alone; routing failures anywhere else would leave callbacks
            // without word of them.
            @Override
            public void onFailure(GdmNetworkingResponse failureResponse) {
                GdmAuthHandlerPostSignIn.handle(failureResponse, callbacks);
            }
        });
    }

    /**
     * Starts sign-in by phone; the reply, success or failure, reaches callbacks only through
     * GdmAuthHandlerPostInitiateSignInByPhone.
     */
    public static void initiateSignInByPhone(final Object tag,
                              final GdmNetworkingProvider networking,
                              final GdmAuthRequestPostInitiateSignInByPhone request,
                              final GdmAuthCallbacksPostInitiateSignInByPhone callbacks) throws GdmAuthRuntimeException {
        networking.execute(tag, request, new GdmNetworkingCallbacks() {
            @Override
            public void onSuccess(GdmNetworkingResponse successResponse) {
                GdmAuthHandlerPostInitiateSignInByPhone.handle(successResponse, callbacks);
            }

            @Override
            public void onFailure(GdmNetworkingResponse failureResponse) {
                GdmAuthHandlerPostInitiateSignInByPhone.handle(failureResponse, callbacks);
            }
        });
    }

    /**
     * Uses its own request and handler but the same callback type as signIn, so a caller can give
     * both sign-in paths one GdmAuthCallbacksPostSignIn implementation.
     */
    public static void signInJomax(final Object tag,
                              final GdmNetworkingProvider networking,
                              final GdmAuthRequestPostJomaxSignIn request,
                              final GdmAuthCallbacksPostSignIn callbacks) throws GdmAuthRuntimeException {
        networking.execute(tag, request, new GdmNetworkingCallbacks() {
            @Override
            public void onSuccess(GdmNetworkingResponse successResponse) {
                GdmAuthHandlerPostJomaxSignIn.handle(successResponse, callbacks);
            }

            @Override
            public void onFailure(GdmNetworkingResponse failureResponse) {
                GdmAuthHandlerPostJomaxSignIn.handle(failureResponse, callbacks);
            }
        });
    }

    /**
     * Submits a validate-sign-in request; both outcomes are passed with callbacks to
     * GdmAuthHandlerPostValidateSignIn.
     */
    public static void validateSignIn(final Object tag,
                                      final GdmNetworkingProvider networking,
                                      final GdmAuthRequestPostValidateSignIn request,
                                      final GdmAuthCallbacksPostValidateSignIn callbacks) throws GdmAuthRuntimeException {
        networking.execute(tag, request, new GdmNetworkingCallbacks() {
            @Override
            public void onSuccess(GdmNetworkingResponse successResponse) {
                GdmAuthHandlerPostValidateSignIn.handle(successResponse, callbacks);
            }

            @Override
            public void onFailure(GdmNetworkingResponse failureResponse) {
                GdmAuthHandlerPostValidateSignIn.handle(failureResponse, callbacks);
            }
        });
    }

    /**
     * Sends a GdmAuthRequestGetValidationFactorDetails and reports through
     * GdmAuthHandlerGetValidationFactorDetails; what is sent is set by the request object, not by
     * the method name.
     */
    public static void validateFactorDetails(final Object tag,
                                      final GdmNetworkingProvider networking,
                                      final GdmAuthRequestGetValidationFactorDetails request,
                                      final GdmAuthCallbacksGetValidationFactorDetails callbacks) throws GdmAuthRuntimeException {
        networking.execute(tag, request, new GdmNetworkingCallbacks() {
            @Override
            public void onSuccess(GdmNetworkingResponse successResponse) {
                GdmAuthHandlerGetValidationFactorDetails.handle(successResponse, callbacks);
            }

            @Override
            public void onFailure(GdmNetworkingResponse failureResponse) {
                GdmAuthHandlerGetValidationFactorDetails.handle(failureResponse, callbacks);
            }
        });
    }

    /**
     * Sends a resend-validation request and routes both outcomes through
     * GdmAuthHandlerResendValidation.
     */
    public static void resendValidation(final Object tag,
                                             final GdmNetworkingProvider networking,
                                             final GdmAuthRequestResendValidation request,
                                             final GdmAuthCallbacksResendValidation callbacks) throws GdmAuthRuntimeException {
        networking.execute(tag, request, new GdmNetworkingCallbacks() {
            @Override
            public void onSuccess(GdmNetworkingResponse successResponse) {
                GdmAuthHandlerResendValidation.handle(successResponse, callbacks);
            }

            @Override
            public void onFailure(GdmNetworkingResponse failureResponse) {
                GdmAuthHandlerResendValidation.handle(failureResponse, callbacks);
            }
        });
    }

    /**
     * Sends a token heartbeat request; the response from either callback is handed with callbacks
     * to GdmAuthHandlerPostTokenHeartbeat.
     */
    public static void tokenHeartbeat(final Object tag,
                                        final GdmNetworkingProvider networking,
                                        final GdmAuthRequestPostTokenHeartbeat request,
                                        final GdmAuthCallbacksPostTokenHeartbeat callbacks) throws GdmAuthRuntimeException {
        networking.execute(tag, request, new GdmNetworkingCallbacks() {
            @Override
            public void onSuccess(GdmNetworkingResponse successResponse) {
                GdmAuthHandlerPostTokenHeartbeat.handle(successResponse, callbacks);
            }

            @Override
            public void onFailure(GdmNetworkingResponse failureResponse) {
                GdmAuthHandlerPostTokenHeartbeat.handle(failureResponse, callbacks);
            }
        });
    }
}
