/*
 * Drives the second-factor step of sign-in, where the user enters a code sent by SMS or shown in
 * an authenticator app. The sign-in button sends the typed code with the host activity's
 * validation type and data, and the "new code" link asks for the code to be sent again. Both
 * requests report back through this fragment's callback methods. Failures post an
 * AuthSignInFailOtherReasonEvent and show an error dialog, and the reauth-and-try-again failures
 * also send the user back to the sign-in fragment. The host must be a GdmAuthUiSignInActivity,
 * because every lifecycle method and callback casts getActivity() to it. onStop cancels both
 * tagged requests and any pending timer.
 */
package com.landeto.gdm.authui.signin;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.landeto.gdm.auth.GdmAuthApi;
import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.validatesignin.callbacks.GdmAuthCallbacksPostValidateSignIn;
import com.landeto.gdm.auth.validatesignin.request.GdmAuthRequestPostValidateSignIn;
import com.landeto.gdm.auth.validatesignin.responses.GdmAuthFailureResponsePostValidateSignIn;
import com.landeto.gdm.auth.validatesignin.responses.GdmAuthSuccessResponsePostValidateSignIn;
import com.landeto.gdm.auth.validationresend.callbacks.GdmAuthCallbacksResendValidation;
import com.landeto.gdm.auth.validationresend.request.GdmAuthRequestResendValidation;
import com.landeto.gdm.auth.validationresend.responses.GdmAuthFailureResponseResendValidation;
import com.landeto.gdm.auth.validationresend.responses.GdmAuthSuccessResponseResendValidation;
import com.landeto.gdm.authui.AuthuiEventBusProvider;
import com.landeto.gdm.authui.R;
import com.landeto.gdm.authui.events.AuthSignInFailOtherReasonEvent;
import com.landeto.gdm.authui.web.AuthenticatedWebViewActivity;
import com.landeto.gdm.networking.GdmNetworkingApi;
import com.landeto.gdm.shared.GdmApplication;
import com.landeto.gdm.uxcore.GdmFonts;
import com.landeto.gdm.uxcore.GdmKeyboardUtil;
import com.landeto.gdm.uxcore.GdmUXCoreFontButton;
import com.landeto.gdm.uxcore.GdmUXCoreFontTextView;

import java.util.Timer;

public class GdmAuthUi2ndFactorFragment extends Fragment implements GdmAuthCallbacksPostValidateSignIn, GdmAuthCallbacksResendValidation {

    /**
     * Each request is sent under one of these tags so that onStop can cancel it by the same tag
     * through GdmNetworkingApi.
     */
    protected static final String VALIDATE_REQUEST_TAG = "validateRequest";
    protected static final String RESEND_REQUEST_TAG = "resendRequest";

    private EditText validationEntry;

    private GdmUXCoreFontButton signInButton;
    private GdmUXCoreFontButton cancelButton;
    
    private ImageView googleAUthenticationIcon;
    private TextView googleAuthenticationHeader;
    private ProgressBar loadingProgressBar;
    private GdmUXCoreFontTextView newCodeLink;
    private GdmUXCoreFontTextView verificationCode;
    private GdmUXCoreFontTextView heading;
    private GdmUXCoreFontTextView summary;

    /**
     * Becomes true after the first successful resend. In SMS reauth mode this picks the "code
     * sent" toast the first time and the "code resent" toast after that.
     */
    protected boolean codeFor2FaReauthSent = false;

    /**
     * Holds the pending task that re-enables the resend link. It is replaced on each resend tap
     * and cancelled and cleared in onStop.
     */
    private Timer newCodeButtonTimer;

    public static GdmAuthUi2ndFactorFragment newInstance() {
        return new GdmAuthUi2ndFactorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept final so the click listeners below can read the validation type, data and factor id
        // from the same host activity.
        final GdmAuthUiSignInActivity activity = (GdmAuthUiSignInActivity) getActivity();

        View rootView = inflater.inflate(R.layout.fragment_validation, container, false);

        heading = (GdmUXCoreFontTextView) rootView.findViewById(R.id.authui_validation_heading);
        heading.setFont(GdmFonts.BOING_BLACK);
        
        googleAUthenticationIcon = (ImageView) rootView.findViewById(R.id.authui_google_authenticator_icon);

        summary = (GdmUXCoreFontTextView) rootView.findViewById(R.id.authui_validation_summary);
        summary.setFont(GdmFonts.ROBOTO_MEDIUM);

        googleAuthenticationHeader = (TextView) rootView.findViewById(R.id.authui_validation_google_authenticator_header);
        
        verificationCode = (GdmUXCoreFontTextView) rootView.findViewById(R.id.authui_validation_code);
        verificationCode.setFont(GdmFonts.BOING_BOLD);

        signInButton = (GdmUXCoreFontButton) rootView.findViewById(R.id.authui_validation_button);
        signInButton.setFont(GdmFonts.BOING_BLACK);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String validationCode = validationEntry.getText().toString();
                // An empty entry is ignored: no request is sent and the views do not change.
                if (!validationCode.isEmpty()) {
                    // Clearing the entry and blanking and disabling the button stops the same code
                    // from being sent twice while the request is outstanding. resetViews restores
                    // the button once a callback arrives.
                    validationEntry.setText("");
                    signInButton.setText("");
                    signInButton.setEnabled(false);

                    loadingProgressBar.setVisibility(View.VISIBLE);

                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(validationEntry.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // The result comes back through one of the onValidateSignIn callbacks below.
                    GdmAuthApi.validateSignIn(VALIDATE_REQUEST_TAG,
                            GdmNetworkingApi.getInstance(),
                            new GdmAuthRequestPostValidateSignIn(activity.getValidationType(), activity.getValidationData(), validationCode),
                            GdmAuthUi2ndFactorFragment.this);
                }
            }
        });

        loadingProgressBar = (ProgressBar) rootView.findViewById(R.id.authui_validation_progress);

        newCodeLink = (GdmUXCoreFontTextView) rootView.findViewById(R.id.authui_validation_resend_code_link);
        newCodeLink.setFont(GdmFonts.WALSHEIM_BOLD);
        newCodeLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The link is disabled here and only enabled again by the timer task or by
                // onResume, so repeated taps within that window send no more requests.
                if (newCodeLink.isEnabled()) {

                    newCodeLink.setEnabled(false);

                    GdmAuthApi.resendValidation(RESEND_REQUEST_TAG,
                            GdmNetworkingApi.getInstance(),
                            new GdmAuthRequestResendValidation(activity.getValidationFactorId(), activity.getValidationData()),
                            GdmAuthUi2ndFactorFragment.this);

                    // Cancelling the previous timer leaves at most one re-enable task pending. For
                    // example, after a tap the link stays disabled, and 8000 ms later
                    // GdmEnableViewTimerTask enables it on the UI thread.
                    if (newCodeButtonTimer != null) {
                        newCodeButtonTimer.cancel();
                    }
                    newCodeButtonTimer = new Timer();
                    newCodeButtonTimer.schedule(new GdmEnableViewTimerTask(activity, newCodeLink), 8000);
                }
            }
        });

        validationEntry = (EditText) rootView.findViewById(R.id.authui_validation_factor_entry);

        // A tap on the surrounding container closes the soft keyboard if it is open.
        container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (GdmKeyboardUtil.isKeyboardOpen(container)) {
                    GdmKeyboardUtil.hideKeyboard(container);
                }
            }
        });

        cancelButton = (GdmUXCoreFontButton) rootView.findViewById(R.id.authui_cancel_button);
        cancelButton.setFont(GdmFonts.BOING_BLACK);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is cleared before control goes back to the activity's cancel handling.
                validationEntry.setText("");
                activity.onCancelButtonClick();
            }
        });

        // In SMS 2FA reauth a code is requested as soon as the view is built, without a tap.
        // Because codeFor2FaReauthSent is still false, its success shows the "sent" toast rather
        // than "resent".
        if (activity.getIsSms2FaReauth()) {
            GdmAuthApi.resendValidation(RESEND_REQUEST_TAG,
                    GdmNetworkingApi.getInstance(),
                    new GdmAuthRequestResendValidation(activity.getValidationFactorId(), activity.getValidationData()),
                    this);
        }

        return rootView;
    }

    @Override
    public void onResume() {

        super.onResume();

        GdmAuthUiSignInActivity activity = (GdmAuthUiSignInActivity) getActivity();

        // The type string picks the layout. "p_sms" shows a summary built with the phone text and
        // shows the resend link. "p_auth" shows the authenticator summary, header and icon. Any
        // other type hides the summary.
        if (activity.getValidationType().equals("p_sms")) {
            summary.setText(getString(R.string.authui_validation_summary, activity.getValidationFactorPhoneObfuscated()));
            newCodeLink.setVisibility(View.VISIBLE);
        } else if (activity.getValidationType().equals("p_auth")) {
            summary.setText(getString(R.string.authui_validation_google_authenticator_summary));
            googleAuthenticationHeader.setVisibility(View.VISIBLE);
            googleAUthenticationIcon.setVisibility(View.VISIBLE);
        } else {
            summary.setVisibility(View.INVISIBLE);
        }

        // Runs on every resume, so the link is usable again even if a re-enable timer is still
        // pending.
        newCodeLink.setEnabled(true);

        // Focusing the entry and asking for the soft keyboard lets the user type the code straight
        // away.
        validationEntry.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(validationEntry, 0);
    }

    @Override
    public void onStop() {

        // Both outstanding requests are cancelled by tag and the views are reset before
        // super.onStop runs.
        GdmNetworkingApi.getInstance().cancelRequest(VALIDATE_REQUEST_TAG);
        GdmNetworkingApi.getInstance().cancelRequest(RESEND_REQUEST_TAG);
        resetViews();

        if (newCodeButtonTimer != null) {
            newCodeButtonTimer.cancel();
            newCodeButtonTimer = null;
        }

        super.onStop();
    }
    
    /**
     * Restores the button label from resources, enables the button and hides the progress bar. It
     * is reached from onStop, from onValidationResendSuccess and from every error path through
     * showSignInErrorDialogAndResetViews. onValidateSignInSuccess does not call it.
     */
    public void resetViews() {
    	signInButton.setText(getResources().getText(R.string.authui_validation_button));
        signInButton.setEnabled(true);

        loadingProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onValidationResendNetworkError(GdmAuthDevMessage devMessage) {
        // The failure event is posted before the network error dialog is shown.
        AuthuiEventBusProvider.getInstance().authSignInEventBus.post(new AuthSignInFailOtherReasonEvent());
        showSignInErrorDialogAndResetViews(devMessage, getString(R.string.authui_network_error_title), getString(R.string.authui_network_error_button));
    }

    @Override
    public void onValidationResendSuccess(GdmAuthDevMessage devMessage, GdmAuthSuccessResponseResendValidation successResponse) {

        GdmAuthUiSignInActivity authUiSignInActivity = (GdmAuthUiSignInActivity) getActivity();

        resetViews();

        // The first success in SMS reauth mode shows "sent". Any later success, and any success
        // outside reauth mode, shows "resent".
        if (authUiSignInActivity.getIsSms2FaReauth() && !codeFor2FaReauthSent) {
            Toast.makeText(authUiSignInActivity, getResources().getString(R.string.authui_validation_code_sent_toast), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(authUiSignInActivity, getResources().getString(R.string.authui_validation_code_resent_toast), Toast.LENGTH_LONG).show();
        }

        // The flag is set after the toast, so the check above still sees the value it had before
        // this success.
        codeFor2FaReauthSent = true;
    }

    @Override
    public void onValidationResendFailureCallCustomerSupport(GdmAuthDevMessage devMessage, GdmAuthFailureResponseResendValidation failureResponse) {
        AuthuiEventBusProvider.getInstance().authSignInEventBus.post(new AuthSignInFailOtherReasonEvent());
        showSignInErrorDialogAndResetViews(devMessage, getString(R.string.authui_signin_error_title), getString(R.string.authui_signin_error_button));
    }

    @Override
    public void onValidationResendFailureReAuthAndTryAgain(GdmAuthDevMessage devMessage, GdmAuthFailureResponseResendValidation failureResponse) {
        AuthuiEventBusProvider.getInstance().authSignInEventBus.post(new AuthSignInFailOtherReasonEvent());
        GdmAuthUiSignInActivity activity = (GdmAuthUiSignInActivity) getActivity();
        showSignInErrorDialogAndResetViews(devMessage, getString(R.string.authui_signin_error_title), getString(R.string.authui_signin_error_button));
        // After the dialog is shown, the activity clears its stored values and switches back to
        // the sign-in fragment, so the user must start the sign-in again.
        activity.resetValues();
        activity.showSignInFragment();
    }

    @Override
    public void onValidateSignInNetworkError(GdmAuthDevMessage devMessage) {
        AuthuiEventBusProvider.getInstance().authSignInEventBus.post(new AuthSignInFailOtherReasonEvent());
        showSignInErrorDialogAndResetViews(devMessage, getString(R.string.authui_network_error_title), getString(R.string.authui_network_error_button));
    }

    @Override
    public void onValidateSignInSuccess(GdmAuthDevMessage devMessage, GdmAuthSuccessResponsePostValidateSignIn successResponse) {

        GdmAuthUiSignInActivity activity = (GdmAuthUiSignInActivity) getActivity();


        // On the reauth path the method logs REAUTH_2FA, opens the authenticated web view only if
        // a URL was set, tells the application that reauth succeeded and always finishes the
        // activity.
        if (activity.isReauth) {

            activity.logLoginSuccess(GdmAuthUiSignInActivity.LoginSuccessMethod.REAUTH_2FA);

            if (activity.reauthWebviewUrl != null) {
                AuthenticatedWebViewActivity.open(activity, activity.reauthWebviewUrl, activity.reauthAuthenticatedWebViewConfig);
            }

            ((GdmApplication) activity.getApplication()).onReauthSuccess();

            activity.finish();
        }
        else {
            // On the normal path the application is notified of sign-in success unless the
            // activity is set to just finish. The method then logs _2FA and finishes only when the
            // static finish-on-success flag is set.
            if(!activity.getOnSuccessJustFinish()) {
                ((GdmApplication) activity.getApplication()).onSignInSuccess(true,false);
            }

            activity.logLoginSuccess(GdmAuthUiSignInActivity.LoginSuccessMethod._2FA);

            if(GdmAuthUiSignInActivity.getFinishActivityOnSuccess()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onValidateSignInFailureInvalidValidationCode(GdmAuthDevMessage devMessage, GdmAuthFailureResponsePostValidateSignIn failureResponse) {
        // An invalid code is handled like the other failures. The user stays on this screen with
        // the entry already cleared at submit, so they can type another code.
        AuthuiEventBusProvider.getInstance().authSignInEventBus.post(new AuthSignInFailOtherReasonEvent());
        showSignInErrorDialogAndResetViews(devMessage, getString(R.string.authui_signin_error_title), getString(R.string.authui_signin_error_button));
    }

    @Override
    public void onValidateSignInFailureCallCustomerSupport(GdmAuthDevMessage devMessage, GdmAuthFailureResponsePostValidateSignIn failureResponse) {
        AuthuiEventBusProvider.getInstance().authSignInEventBus.post(new AuthSignInFailOtherReasonEvent());
        showSignInErrorDialogAndResetViews(devMessage, getString(R.string.authui_signin_error_title), getString(R.string.authui_signin_error_button));
    }

    @Override
    public void onValidateSignInFailureReAuthAndTryAgain(GdmAuthDevMessage devMessage, GdmAuthFailureResponsePostValidateSignIn failureResponse) {
        AuthuiEventBusProvider.getInstance().authSignInEventBus.post(new AuthSignInFailOtherReasonEvent());
        GdmAuthUiSignInActivity activity = (GdmAuthUiSignInActivity) getActivity();
        showSignInErrorDialogAndResetViews(devMessage, getString(R.string.authui_signin_error_title), getString(R.string.authui_signin_error_button));
        activity.resetValues();
        activity.showSignInFragment();
    }

    /**
     * The dialog message is getString of the dev message's user-message resource, formatted with
     * the dev message's code. resetViews runs first, so the button is usable again behind the
     * dialog.
     */
    private void showSignInErrorDialogAndResetViews(GdmAuthDevMessage devMessage , String errorTitle, String errorButton) {

        GdmAuthUiSignInActivity activity = (GdmAuthUiSignInActivity) getActivity();
        resetViews();

        GdmAuthUiSignInActivity
                .showErrorDialog(activity,
                        errorTitle,
                        getString(devMessage.getUserMessageExample(), devMessage.getCode()),
                        errorButton,
                        false);
    }
}
