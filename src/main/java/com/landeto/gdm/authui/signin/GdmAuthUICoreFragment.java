/*
 * Handles the outcomes of the sign-in and validation-factor network calls for fragments hosted by
 * GdmAuthUiSignInActivity, which every handler casts getActivity() to. A sign-in that needs a
 * second factor stores the validation data and type on the activity and starts
 * validateFactorDetails with this fragment as its callback, so the factor-details results come
 * back into the same class. When that succeeds, the views are reset, the default factor's id,
 * phone and type are stored, and the second-factor fragment is shown. Each failure posts a
 * specific event on the sign-in bus and then goes through showSignInErrorDialogAndResetViews.
 */
package com.landeto.gdm.authui.signin;

import android.app.Fragment;

import com.landeto.gdm.auth.GdmAuthApi;
import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.signin.callbacks.GdmAuthCallbacksPostSignIn;
import com.landeto.gdm.auth.signin.responses.GdmAuthFailureResponsePostSignIn;
import com.landeto.gdm.auth.signin.responses.GdmAuthSuccessResponsePostSignIn;
import com.landeto.gdm.auth.validationfactordetails.callbacks.GdmAuthCallbacksGetValidationFactorDetails;
import com.landeto.gdm.auth.validationfactordetails.request.GdmAuthRequestGetValidationFactorDetails;
import com.landeto.gdm.auth.validationfactordetails.responses.GdmAuthFailureResponseGetValidationFactorDetails;
import com.landeto.gdm.auth.validationfactordetails.responses.GdmAuthSuccessResponseGetValidationFactorDetails;
import com.landeto.gdm.authui.AuthuiEventBusProvider;
import com.landeto.gdm.authui.R;
import com.landeto.gdm.authui.events.AuthSignInEvent;
import com.landeto.gdm.authui.events.AuthSignInFailOtherReasonEvent;
import com.landeto.gdm.authui.events.AuthSignInFailPasswordEvent;
import com.landeto.gdm.authui.web.AuthenticatedWebViewActivity;
import com.landeto.gdm.networking.GdmNetworkingApi;
import com.landeto.gdm.shared.GdmApplication;

/**
 * Common sign-in and validation factor callback handling shared by the sign-in fragments
 */
public abstract class GdmAuthUICoreFragment extends Fragment
        implements GdmAuthCallbacksPostSignIn, GdmAuthCallbacksGetValidationFactorDetails {

    protected static final String SIGN_IN_REQUEST_TAG = "signInRequest";
    /**
     * Tag passed with the validation factor details request made in onSignInRequired2ndFactor.
     */
    protected static final String FACTOR_DETAILS_REQUEST_TAG = "factorDetailsRequest";

    /**
     * Forwarded to the application's onSignInSuccess on the non-reauth path; set through
     * isCreatingAccount(Boolean).
     */
    private Boolean isCreatingAccount = false;

    @Override
    public void onSignInNetworkError(GdmAuthDevMessage error) {
        // Network failures use the network error title and button; the other failures use the
        // sign-in error strings.
        AuthuiEventBusProvider.getInstance().authSignInEventBus.post(new AuthSignInFailOtherReasonEvent());
        showSignInErrorDialogAndResetViews(error,
                getString(R.string.authui_network_error_title),
                getString(R.string.authui_network_error_button));

    }

    @Override
    public void onSignInSuccess(GdmAuthDevMessage result, GdmAuthSuccessResponsePostSignIn response) {
        // The success event is posted before any navigation or finish, whichever path follows.
        AuthuiEventBusProvider.getInstance().authSignInEventBus.post(new AuthSignInEvent(true));
        final GdmAuthUiSignInActivity activity = (GdmAuthUiSignInActivity) getActivity();
        // Reauth path: logs REAUTH, opens the reauth web view only when a URL is set, notifies the
        // application, and always finishes the activity.
        if (activity.isReauth) {
            activity.logLoginSuccess(GdmAuthUiSignInActivity.LoginSuccessMethod.REAUTH);
            if (activity.reauthWebviewUrl != null) {
                AuthenticatedWebViewActivity.open(activity, activity.reauthWebviewUrl, activity.reauthAuthenticatedWebViewConfig);
            }
            ((GdmApplication) activity.getApplication()).onReauthSuccess();
            activity.finish();
        } else {
            // Regular path: the application is told of the sign-in unless the activity asks to
            // just finish. The REGULAR login is logged either way, and finishing depends on a
            // static flag rather than on this activity instance.
            if (!activity.getOnSuccessJustFinish()) {
                ((GdmApplication) activity.getApplication()).onSignInSuccess(true, isCreatingAccount);
            }
            activity.logLoginSuccess(GdmAuthUiSignInActivity.LoginSuccessMethod.REGULAR);
            if (GdmAuthUiSignInActivity.getFinishActivityOnSuccess()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onSignInRequired2ndFactor(GdmAuthDevMessage result, GdmAuthSuccessResponsePostSignIn response) {
        GdmAuthUiSignInActivity activity = (GdmAuthUiSignInActivity) getActivity();
        // The validation type saved here is replaced in onValidationFactorDetailsSuccess by the
        // default factor's type.
        activity.setValidationData(response.getData());
        activity.setValidationType(response.getType());
        GdmAuthRequestGetValidationFactorDetails validationFactorDetailsRequest =
                new GdmAuthRequestGetValidationFactorDetails(response.getData());
        GdmAuthApi.validateFactorDetails(FACTOR_DETAILS_REQUEST_TAG,
                GdmNetworkingApi.getInstance(),
                validationFactorDetailsRequest,
                this);
    }

    @Override
    public void onSignInFailureInvalidPassword(GdmAuthDevMessage result, GdmAuthFailureResponsePostSignIn response) {
        // Password failures post AuthSignInFailPasswordEvent; every other failure handler here
        // posts AuthSignInFailOtherReasonEvent.
        AuthuiEventBusProvider.getInstance().authSignInEventBus.post(new AuthSignInFailPasswordEvent());
        showSignInErrorDialogAndResetViews(result,
                getString(R.string.authui_signin_error_title),
                getString(R.string.authui_signin_error_button));
    }

    @Override
    public void onSignInFailureCallCustomerSupport(GdmAuthDevMessage result, GdmAuthFailureResponsePostSignIn response) {
        AuthuiEventBusProvider.getInstance().authSignInEventBus.post(new AuthSignInFailOtherReasonEvent());
        showSignInErrorDialogAndResetViews(result,
                getString(R.string.authui_signin_error_title),
                getString(R.string.authui_signin_error_button));
    }

    @Override
    public void onSignInFailureTryAgainOrCallCustomerSupport(GdmAuthDevMessage result, GdmAuthFailureResponsePostSignIn response) {
        AuthuiEventBusProvider.getInstance().authSignInEventBus.post(new AuthSignInFailOtherReasonEvent());
        showSignInErrorDialogAndResetViews(result,
                getString(R.string.authui_signin_error_title),
                getString(R.string.authui_signin_error_button));
    }

    @Override
    public void onValidationFactorDetailsNetworkError(GdmAuthDevMessage error) {
        AuthuiEventBusProvider.getInstance().authSignInEventBus.post(new AuthSignInFailOtherReasonEvent());
        showSignInErrorDialogAndResetViews(error,
                getString(R.string.authui_network_error_title),
                getString(R.string.authui_network_error_button));
    }

    @Override
    public void onValidationFactorDetailsSuccess(GdmAuthDevMessage result, GdmAuthSuccessResponseGetValidationFactorDetails response) {
        GdmAuthUiSignInActivity activity = (GdmAuthUiSignInActivity) getActivity();
        // Views are reset first since the request is done; the factor fields are set before
        // show2ndFactorFragment is called.
        resetViews();
        activity.setValidationFactorId(response.getDefaultValidationFactorDetailsData().getId());
        activity.setValidationFactorPhone(response.getDefaultValidationFactorDetailsData().getPhone());
        activity.setValidationType(response.getDefaultValidationFactorDetailsData().getType());
        activity.show2ndFactorFragment();
    }

    @Override
    public void onValidationFactorDetailsFailureCallCustomerSupport(GdmAuthDevMessage result, GdmAuthFailureResponseGetValidationFactorDetails response) {
        AuthuiEventBusProvider.getInstance().authSignInEventBus.post(new AuthSignInFailOtherReasonEvent());
        showSignInErrorDialogAndResetViews(result,
                getString(R.string.authui_signin_error_title),
                getString(R.string.authui_signin_error_button));
    }

    @Override
    public void onValidationFactorDetailsFailureReAuthAndTryAgain(GdmAuthDevMessage result, GdmAuthFailureResponseGetValidationFactorDetails response) {
        AuthuiEventBusProvider.getInstance().authSignInEventBus.post(new AuthSignInFailOtherReasonEvent());
        showSignInErrorDialogAndResetViews(result,
                getString(R.string.authui_signin_error_title),
                getString(R.string.authui_signin_error_button));
    }

    /**
     * Must be called before sign-in succeeds to affect the flag passed to the application; the
     * flag starts as false.
     */
    public void isCreatingAccount(Boolean isCreatingAccount) {
        this.isCreatingAccount = isCreatingAccount;
    }

    private void showSignInErrorDialogAndResetViews(GdmAuthDevMessage devMessage, String errorTitle, String errorButtonText) {
        // Every failure therefore posts two events in order: its specific failure event, then
        // AuthSignInEvent(false).
        AuthuiEventBusProvider.getInstance().authSignInEventBus.post(new AuthSignInEvent(false));
        GdmAuthUiSignInActivity activity = (GdmAuthUiSignInActivity) getActivity();
        // Resets the subclass views, then the activity's values, before the dialog is shown.
        resetViews();
        activity.resetValues();
        // The dialog message is the string resource id from getUserMessageExample, formatted with
        // the dev message's code as its argument.
        GdmAuthUiSignInActivity.showErrorDialog(
                activity,
                errorTitle,
                getString(devMessage.getUserMessageExample(),devMessage.getCode()),
                errorButtonText,
                false);
    }

    /**
     * Resets UI components back to enabled or needing input once an async request has completed
     */
    abstract void resetViews();
}
