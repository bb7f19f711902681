/*
 * Intercepts WebView navigations to the current environment's SSO host and, instead of loading
 * them, finishes the hosting activity and opens the native reauth sign-in screen. Facebook sign-in
 * and account-creation paths load normally. Account-creation pages are intercepted only when the
 * native create-account flow is selected. For paths containing /hbi with a signed-in account, the
 * default validation factor is fetched first so reauth can start on that factor; error callbacks
 * show a dialog instead. originalUrl and originalAuthenticatedWebViewConfig are handed unchanged
 * to every showReauth call.
 */
package com.landeto.gdm.authui.web;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.landeto.gdm.auth.GdmAuthApi;
import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.core.GdmAuthSignInStatus;
import com.landeto.gdm.auth.persistence.GdmAuthAccountManager;
import com.landeto.gdm.auth.validationfactordetails.callbacks.GdmAuthCallbacksGetValidationFactorDetails;
import com.landeto.gdm.auth.validationfactordetails.request.GdmAuthRequestGetValidationFactorDetails;
import com.landeto.gdm.auth.validationfactordetails.responses.GdmAuthFailureResponseGetValidationFactorDetails;
import com.landeto.gdm.auth.validationfactordetails.responses.GdmAuthSuccessResponseGetValidationFactorDetails;
import com.landeto.gdm.authui.R;
import com.landeto.gdm.authui.signin.GdmAuthUiSignInActivity;
import com.landeto.gdm.networking.GdmNetworkingApi;
import com.landeto.gdm.networking.core.GdmNetworkingEnvironment;

public class SsoWebViewClient extends WebViewClient {
    protected AuthenticatedWebViewActivity.AuthenticatedWebViewConfig originalAuthenticatedWebViewConfig;
    protected String originalUrl;

    /**
     * isFinishing stops a second reauth from starting when a late callback or another intercepted
     * URL arrives after the activity has begun to close.
     */
    protected void reauthAndFinish(Activity activity) {
        if (!activity.isFinishing()) {
            GdmAuthUiSignInActivity.showReauth(activity, originalUrl, originalAuthenticatedWebViewConfig);
            activity.finish();
        }
    }

    /**
     * Same guard, but it passes the fetched factor id, phone and type plus the current token, so
     * reauth can open on that factor.
     */
    protected void reauthAndFinish(Activity activity, String factorId, String factorPhone, String factorType, String jwt) {
        if (!activity.isFinishing()) {
            GdmAuthUiSignInActivity.showReauth(activity, originalUrl, originalAuthenticatedWebViewConfig, factorId, factorPhone, factorType, jwt);
            activity.finish();
        }
    }

    /**
     * Substrings that exempt an SSO URL from interception; matching uses contains, so they may
     * appear anywhere in the URL, including the query.
     */
    private String FACEBOOK_ACCOUNT_CREATION_FLOW_IGNORE_PATH_1 = "social_login/facebook";
    private String FACEBOOK_ACCOUNT_CREATION_FLOW_IGNORE_PATH_2 = "src_card=create";
    private String ACCOUNT_CREATION_FLOW_PATH = "account/create";

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The cast requires the WebView's context to be an AuthenticatedWebViewActivity; any other
        // host throws ClassCastException.
        final AuthenticatedWebViewActivity activity = (AuthenticatedWebViewActivity) view.getContext();
        boolean result = false;
        // Example: an SSO URL with account/create is intercepted only under the NATIVE flow, while
        // one containing src_card=create always loads in the WebView.
        if (url.contains("/sso." + GdmNetworkingEnvironment.getCurrent().toString() + "landeto.com/")
                // Ignore the Facebook sign-in path
                && !url.contains(FACEBOOK_ACCOUNT_CREATION_FLOW_IGNORE_PATH_1)

                // Ignore the Facebook account creation path
                && !url.contains(FACEBOOK_ACCOUNT_CREATION_FLOW_IGNORE_PATH_2)

                // Check if Native Account Creation should be bypassed
                && (!url.contains(ACCOUNT_CREATION_FLOW_PATH)
                    || (GdmAuthUiSignInActivity.getCreateAccountFlow().equals(GdmAuthUiSignInActivity.CREATE_ACCOUNT_FLOW.NATIVE)))) {
            // Only /hbi URLs with a signed-in account ask the server for factors; every other
            // intercepted URL goes straight to plain reauth.
            if (url.contains("/hbi") && GdmAuthAccountManager.getInstance().getCurrentAccount() != null) {
                GdmAuthApi.validateFactorDetails("get_factors", GdmNetworkingApi.getInstance(), new GdmAuthRequestGetValidationFactorDetails(GdmAuthAccountManager.getInstance().getCurrentAccount().getToken().getJwt()),
                        new GdmAuthCallbacksGetValidationFactorDetails() {
                    @Override
                    public void onValidationFactorDetailsNetworkError( GdmAuthDevMessage devMessage) {
                        // A network error leaves the activity open and only shows a dialog with
                        // the message from devMessage.
                        GdmAuthUiSignInActivity.showErrorDialog(activity, activity.getString(R.string.authui_network_error_title), activity.getString(devMessage.getUserMessageExample()),
                                activity.getString(R.string.authui_network_error_button), true);
                    }

                    @Override
                    public void onValidationFactorDetailsSuccess( GdmAuthDevMessage devMessage, GdmAuthSuccessResponseGetValidationFactorDetails authSuccessResponseGetValidationFactorDetails) {
                        reauthAndFinish(activity, authSuccessResponseGetValidationFactorDetails.getDefaultValidationFactorDetailsData().getId(), authSuccessResponseGetValidationFactorDetails.getDefaultValidationFactorDetailsData().getPhone(),
                                authSuccessResponseGetValidationFactorDetails.getDefaultValidationFactorDetailsData().getType(), GdmAuthAccountManager.getInstance().getCurrentAccount().getToken().getJwt());
                    }

                    @Override
                    public void onValidationFactorDetailsFailureCallCustomerSupport( GdmAuthDevMessage devMessage, GdmAuthFailureResponseGetValidationFactorDetails gdmAuthFailureResponseGetValidationFactorDetails) {
                        // FACTOR_ERROR falls back to reauth without factor details; other statuses
                        // show the error message formatted with devMessage's code.
                        if(devMessage.getStatus().equals(GdmAuthSignInStatus.FACTOR_ERROR)) {
                            reauthAndFinish(activity);
                        }
                        else {
                            GdmAuthUiSignInActivity.showErrorDialog(activity, activity.getString(R.string.authui_signin_error_title),
                                    activity.getString(devMessage.getUserMessageExample(), devMessage.getCode()), activity.getString(R.string.authui_signin_error_button), true);
                        }

                    }

                    @Override
                    public void onValidationFactorDetailsFailureReAuthAndTryAgain( GdmAuthDevMessage devMessage, GdmAuthFailureResponseGetValidationFactorDetails gdmAuthFailureResponseGetValidationFactorDetails) {
                        reauthAndFinish(activity);
                    }
                });
            } else {
                reauthAndFinish(activity);
            }

            // Set before the asynchronous factor request answers, so the WebView never loads an
            // intercepted URL, whatever the outcome.
            result = true;
        }
        // false lets the WebView load the URL itself.
        return result;
    }
}
