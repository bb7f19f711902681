/*
 * Builds and runs a sign-up screen that collects an email, a username, a password and (optionally)
 * a PIN, checks them locally, and then asks the auth API to create the account. A tap on the
 * create button runs the checks in order, locks the button and shows a spinner, and calls
 * createAccount, which passes this fragment as the callback. On success the fragment signs in at
 * once with the username and password still in the fields. Each failure callback restores the
 * button with resetViews, shows an error dialog through the hosting sign-in activity, and posts a
 * failure event on the account-creation event bus.
 */
package com.landeto.gdm.authui.signin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landeto.gdm.auth.GdmAuthApi;
import com.landeto.gdm.auth.GdmAuthApiCreateUser;
import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.signin.request.GdmAuthRequestPostSignIn;
import com.landeto.gdm.auth.user.callbacks.GdmAuthCallbacksCreateUser;
import com.landeto.gdm.auth.user.request.GdmAuthCreateUserRequest;
import com.landeto.gdm.auth.user.responses.GdmAuthFailureResponseCreateUser;
import com.landeto.gdm.auth.user.responses.GdmAuthSuccessResponseCreateUser;
import com.landeto.gdm.authui.AuthuiEventBusProvider;
import com.landeto.gdm.authui.R;
import com.landeto.gdm.authui.events.AuthAccountCreationFailureEvent;
import com.landeto.gdm.authui.events.AuthAccountCreationPageViewEvent;
import com.landeto.gdm.authui.utils.PinGenerator;
import com.landeto.gdm.networking.GdmNetworkingApi;
import com.landeto.gdm.shared.logging.GdmLog;
import com.landeto.gdm.shared.logging.GdmLogger;
import com.landeto.gdm.uxcore.GdmFonts;
import com.landeto.gdm.uxcore.GdmUXCoreFontButton;
import com.landeto.gdm.uxcore.GdmUXCoreFontTextView;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own create-user callback, so the view fields set in onCreateView must exist before
 * any network callback reads or resets them.
 */
public class GdmAuthUICreateAccountFragment extends GdmAuthUICoreFragment implements GdmAuthCallbacksCreateUser {

    /**
     * Fixes the PIN size for generation and validation alike; isPinValid's four-slot values array
     * assumes it is 4.
     */
    private final int PIN_LENGTH = 4;
    private static final String CREATE_USER_TAG = "CreateUserTag";
    private static final String SIGN_IN_TAG = "CreateUserSignInTag";
    private GdmLogger logger = GdmLog.getLogger(GdmAuthUICreateAccountFragment.class);

    GdmUXCoreFontButton createAccountButton;
    ProgressBar loadingProgressBar;

    EditText emailAddressText;
    EditText userNameText;
    EditText passwordText;
    /**
     * Holds either a generated PIN (hidden field) or the text typed by the user, and is what
     * createAccount sends.
     */
    String pin;

    public static GdmAuthUICreateAccountFragment newInstance() {
        return new GdmAuthUICreateAccountFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_create_account, container, false);

        emailAddressText = (EditText) rootView.findViewById(R.id.create_account_email_editText);
        userNameText = (EditText) rootView.findViewById(R.id.create_account_username_editText);
        final EditText pinText = (EditText) rootView.findViewById(R.id.create_account_pin_editText);
        TextView pinLabel = (TextView) rootView.findViewById(R.id.create_account_pin_textView);
        TextView supportPinText = (TextView) rootView.findViewById(R.id.support_pin_info_text);
        passwordText = (EditText) rootView.findViewById(R.id.create_account_password_editText);
        // Resets the typeface alongside the password transformation so the masked field uses the
        // default font.
        passwordText.setTypeface(Typeface.DEFAULT);
        passwordText.setTransformationMethod(new PasswordTransformationMethod());

        GdmUXCoreFontTextView emailHeader = (GdmUXCoreFontTextView) rootView.findViewById(R.id.authui_email_header);
        emailHeader.setFont(GdmFonts.BOING_BLACK);
        GdmUXCoreFontTextView usernameHeader = (GdmUXCoreFontTextView) rootView.findViewById(R.id.authui_username_header);
        GdmUXCoreFontTextView passwordHeader = (GdmUXCoreFontTextView) rootView.findViewById(R.id.authui_password_header);
        loadingProgressBar = (ProgressBar) rootView.findViewById(R.id.authui_create_account_progress);

        usernameHeader.setFont(GdmFonts.BOING_BOLD);
        passwordHeader.setFont(GdmFonts.BOING_BOLD);

        // When the activity hides the PIN, one is generated with PIN_LENGTH characters and all
        // three PIN views are removed from the layout; this generated value is not passed through
        // isPinValid.
        if (!GdmAuthUiSignInActivity.isPinVisible()){
            pin = PinGenerator.generatePin(PIN_LENGTH);
            pinText.setVisibility(View.GONE);
            pinLabel.setVisibility(View.GONE);
            supportPinText.setVisibility(View.GONE);
        } else {
            // The PIN is read while the view is built, and read again from the field by the
            // click handler, which sends the value the field holds at click time.
            pin = pinText.getText().toString();
            // If the field starts empty, it fails the length check here, so the user sees the
            // invalid-PIN hint before typing.
            if (!isPinValid(pin)) {
                pinText.setText("");
                pinText.setHint(R.string.authui_create_user_invalid_pin);
            }
        }

        GdmUXCoreFontTextView title = (GdmUXCoreFontTextView) rootView.findViewById(R.id.create_account_title_text);
        createAccountButton = (GdmUXCoreFontButton) rootView.findViewById(R.id.authui_create_account_detail_button);

        title.setFont(GdmFonts.BOING_BLACK);
        createAccountButton.setFont(GdmFonts.BOING_BLACK);

        createAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fields are checked in order (email, username, password), and the first problem
                // stops the chain. An empty field only gets a hint, while a malformed one gets a
                // dialog. The request is sent only when all three pass, and a visible PIN is valid.
                String emailAddress = emailAddressText.getText().toString();
                // An empty email only swaps in a hint and sends nothing, so the user gets no
                // dialog for a blank field.
                if (emailAddress == null || emailAddress.isEmpty() == true) {
                    emailAddressText.setHint(R.string.authui_create_user_invalid_email_hint);
                } else if (isEmailValid(emailAddress) == false) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.authui_error_title)
                            .setMessage(R.string.authui_email_error_message)
                            .setPositiveButton(R.string.error_dialog_ok_button, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            })
                            .show();
                } else {
                    String username = userNameText.getText().toString();
                    if (username == null || username.isEmpty() == true) {
                        userNameText.setHint(R.string.authui_create_user_invalid_username_hint);
                    } else if (isUsernameValid(username) == false) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.authui_error_title)
                                .setMessage(R.string.authui_username_error_message)
                                .setPositiveButton(R.string.error_dialog_ok_button, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                })
                                .show();
                    } else {
                        String password = passwordText.getText().toString();
                        if (password == null || password.isEmpty() == true) {
                            passwordText.setHint(R.string.authui_create_user_invalid_password_hint);
                        } else if (isPasswordValid(password) == false) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle(R.string.authui_error_title)
                                    .setMessage(R.string.authui_password_error_message)
                                    .setPositiveButton(R.string.error_dialog_ok_button, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    })
                                    .show();
                        } else {
                            // The PIN is checked last, after the three text fields, and a bad PIN
                            // clears the field and returns before any request is built.
                            if (GdmAuthUiSignInActivity.isPinVisible()) {
                                pin = pinText.getText().toString();
                                if (!isPinValid(pin)) {
                                    pinText.setText("");
                                    pinText.setHint(R.string.authui_create_user_invalid_pin);
                                    return;
                                }
                            }
                            // Blanking and disabling the button before the call stops a second tap
                            // from sending a duplicate request; only resetViews, called by the
                            // failure callbacks, turns it back on.
                            createAccountButton.setText("");
                            createAccountButton.setEnabled(false);
                            loadingProgressBar.setVisibility(View.VISIBLE);
                            createAccount(emailAddress, username, password, pin);
                        }
                    }
                }
            }
        });

        // The terms-and-conditions fragment comes from the activity's static getter; when it
        // returns null the container is hidden rather than left as empty space.
        if (GdmAuthUiSignInActivity.getTermsAndConditionsFragment() != null) {
            getFragmentManager().beginTransaction().replace(R.id.terms_and_conditions_fragment_container, GdmAuthUiSignInActivity.getTermsAndConditionsFragment(), "tcFragment").commit();
        } else {
            rootView.findViewById(R.id.terms_and_conditions_fragment_container).setVisibility(View.GONE);
        }


        GdmUXCoreFontButton signInButton = (GdmUXCoreFontButton) rootView.findViewById(R.id.authui_sign_in_button);
        signInButton.setFont(GdmFonts.BOING_BLACK);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                // The type check means a tap does nothing if the fragment is hosted by any other
                // activity.
                if (activity instanceof GdmAuthUiSignInActivity) {
                    GdmAuthUiSignInActivity signInActivity = (GdmAuthUiSignInActivity) activity;
                    signInActivity.showSignInFragment();
                }
            }
        });

        isCreatingAccount(true);
        // A page-view event is posted each time the view is created, so it fires again if the view
        // is recreated.
        AuthuiEventBusProvider.getInstance().authAccountCreationEventBus.post(new AuthAccountCreationPageViewEvent());
        return rootView;
    }

    /**
     * Sends the create request tagged with CREATE_USER_TAG and the shared networking instance; the
     * outcome arrives through one of this fragment's four callback methods.
     */
    void createAccount(String emailAddress, String userName, String password, String pin) {
        GdmAuthCreateUserRequest request = new GdmAuthCreateUserRequest(emailAddress, userName, password, pin);
        GdmAuthApiCreateUser.createShopper(CREATE_USER_TAG,GdmNetworkingApi.getInstance(), request, this);
    }

    /**
     * Accepts exactly four characters of any kind (not just digits) and rejects three patterns by
     * character code: all the same, a run going up by one, or a run going down by one.
     */
    boolean isPinValid(String pin) {
        HashMap<Integer, Integer> charMap = new HashMap<Integer, Integer>();
        Integer[] values = {0, 0, 0, 0};
        // The length check must come first, because the loop writes into the fixed four-slot
        // values array.
        if (pin == null || pin.length() != PIN_LENGTH) {
            return false;
        }

        for (int index = 0; index < pin.length(); index++) {
            Character c = pin.charAt(index);
            Integer value;
            try {
                // A char always widens to int, so this cast cannot throw and the catch is never
                // reached; the value is the character code, e.g. '1' gives 49.
                value = (int) c;
            } catch (Exception e) {
                return false;
            }
            values[index] = value;
            int count = 0;
            if (charMap.containsKey(value)) {
                count = charMap.get(value);
            }
            charMap.put(value, count + 1);
        }

        //Validate that we don't have all duplicates.
        if (charMap.keySet().size() == 1) {
            return false;
        }

        //validate that we don't have all ascending int values.
        if (charMap.keySet().size() >= PIN_LENGTH) {
            int index = 1;
            Integer startValue = values[index - 1];
            Integer nextValue;
            boolean allAscending = true;
            while (index < PIN_LENGTH) {
                nextValue = values[index];
                // Example: "1234" gives 49, 50, 51, 52, where each step is +1, so allAscending
                // stays true and the PIN is rejected; "abcd" is rejected the same way.
                if (startValue + 1 == nextValue) {
                    allAscending = true;
                    index++;
                    startValue = nextValue;
                    continue;
                }
                allAscending = false;
                break;
            }
            if (allAscending == true) {
                return false;
            }
        }

        //validate that we don't have all descending int values.
        if (charMap.keySet().size() >= PIN_LENGTH) {
            int index = 1;
            Integer startValue = values[index - 1];
            Integer nextValue;
            boolean allDescending = true;
            while (index < PIN_LENGTH) {
                nextValue = values[index];
                if (startValue - 1 == nextValue) {
                    allDescending = true;
                    index++;
                    startValue = nextValue;
                    continue;
                }
                allDescending = false;
                break;
            }
            if (allDescending == true) {
                return false;
            }
        }

        return true;
    }

    /**
     * Needs at least one lowercase letter, one uppercase letter and one digit, and a length of 9
     * to 63 characters.
     */
    boolean isPasswordValid(String password) {

        boolean result = false;
        // Each lookahead asserts one character class somewhere in the string, and .+ rejects the
        // empty string.
        String passwordRequirementsPattern = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).+$";

        if (password == null) {
            return false;
        }

        boolean isValid = Pattern.matches(passwordRequirementsPattern, password);

        // The bounds are strict: "Abcdefg1" (8 characters) fails, while "Abcdefg12" (9 characters)
        // passes.
        if (isValid && (password.length() > 8 && password.length() < 64)) {
            result = true;
        }

        return result;
    }

    /**
     * Needs at least one ASCII letter, a length of 5 to 50, and no '<' or space anywhere.
     */
    boolean isUsernameValid(String username) {

        boolean result = false;
        String usernameRequirementsPattern = "^(?=.*[a-zA-Z]).+$";


        if (username == null) {
            return false;
        }

        boolean isValid = Pattern.matches(usernameRequirementsPattern, username);

        // Example: "ab12" fails on length 4, "user 1" fails on the space, and "user1" passes.
        if (isValid && (username.length() > 4 && username.length() < 51) && !username.contains("<") && !username.contains(" ")) {
            result = true;
        }

        return result;
    }

    /**
     * Never throws; any exception inside the try leaves the result false.
     */
    boolean isEmailValid(String email) {

        boolean result = false;
        try {
            String matchregex = "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$";
            Pattern pattern = Pattern.compile(matchregex);
            Matcher matcher = pattern.matcher(email);
            result = matcher.matches();
        } catch (Exception e) {
            //do nothing
        }

        return result;
    }

    @Override
    public void onCreateUserNetworkError(GdmAuthDevMessage devMessage) {
        // The cast assumes the host is GdmAuthUiSignInActivity; the dialog's message is the
        // resource id taken from the dev message.
        GdmAuthUiSignInActivity activity = (GdmAuthUiSignInActivity) getActivity();
        resetViews();
        activity.showErrorDialog(activity, getString(R.string.authui_network_error_title),
                getString(devMessage.getUserMessageExample()),
                getString(R.string.authui_network_error_button), false);

        AuthuiEventBusProvider.getInstance().authAccountCreationEventBus
                .post(new AuthAccountCreationFailureEvent("Network error (" + devMessage.getCode() + "): " + devMessage.getMessage()));
    }

    @Override
    public void onCreateUserFailureCallCustomerSupport(GdmAuthDevMessage devMessage, GdmAuthFailureResponseCreateUser failureResponse) {
        // Same flow as the network error, but the message resource is formatted with the error
        // code and the button uses the sign-in error label.
        GdmAuthUiSignInActivity activity = (GdmAuthUiSignInActivity) getActivity();
        resetViews();
        activity.showErrorDialog(activity, getString(R.string.authui_create_user_error_title),
                getString(devMessage.getUserMessageExample(), devMessage.getCode()),
                getString(R.string.authui_signin_error_button), false);

        AuthuiEventBusProvider.getInstance().authAccountCreationEventBus
                .post(new AuthAccountCreationFailureEvent("Failure - Call Customer Support error (" + devMessage.getCode() + "): " + devMessage.getMessage()));
    }

    @Override
    public void onCreateUserSuccess(GdmAuthDevMessage devMessage, GdmAuthSuccessResponseCreateUser successResponse) {

        // A null response only skips the log line; sign-in still goes ahead.
        if (successResponse != null) {
            logger.info("CreateUser succeeded shopperId: " + successResponse.getData().getShopperId());
        }

        // Credentials are read from the fields when the callback runs, not captured at click time,
        // so they are whatever the fields hold then.
        String password = passwordText.getText().toString();
        String username = userNameText.getText().toString();

        // The sign-in result comes back to this fragment under SIGN_IN_TAG; the button stays
        // disabled here because resetViews is not called on this path.
        GdmAuthApi.signIn(SIGN_IN_TAG,GdmNetworkingApi.getInstance(),
                new GdmAuthRequestPostSignIn(username, password), this);
    }

    @Override
    public void onCreateUserFailureTryAgainOrCallCustomerSupport(GdmAuthDevMessage devMessage, GdmAuthFailureResponseCreateUser failureResponse) {
        // Differs from the customer-support failure only in the text of the posted failure event.
        GdmAuthUiSignInActivity activity = (GdmAuthUiSignInActivity) getActivity();
        resetViews();
        activity.showErrorDialog(activity, getString(R.string.authui_create_user_error_title),
                getString(devMessage.getUserMessageExample(), devMessage.getCode()),
                getString(R.string.authui_signin_error_button), false);

        AuthuiEventBusProvider.getInstance().authAccountCreationEventBus
                .post(new AuthAccountCreationFailureEvent("Failure - Try Again or Call Customer Support error (" + devMessage.getCode() + "): " + devMessage.getMessage()));
    }

    /**
     * Reverses the loading state set in the click handler: the button label comes back, the button
     * is enabled, and the spinner is hidden but keeps its layout space.
     */
    @Override
    public void resetViews() {
        createAccountButton.setText(getResources().getString(R.string.authui_create_account_button));
        createAccountButton.setEnabled(true);
        loadingProgressBar.setVisibility(View.INVISIBLE);
    }
}
