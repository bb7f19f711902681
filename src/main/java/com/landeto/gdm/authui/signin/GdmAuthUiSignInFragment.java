/*
 * Drives the sign-in screen: it builds the form and links, sends the entered credentials to the
 * sign-in or Jomax sign-in call, and reacts to the results that come back through callbacks on
 * this object. After a validation-factor lookup of type p_auth, it can finish the second factor
 * without asking: it makes a code from a TOTP secret stored for the username and sends it,
 * retrying once if the code is refused. On Android M and later, when fingerprint re-auth is
 * enabled, a successful sign-in with the option checked encrypts the password into default
 * SharedPreferences under the username. A later fingerprint scan decrypts it and signs in again.
 * Pending requests are cancelled by tag in onStop and onDestroyView.
 */
package com.landeto.gdm.authui.signin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.landeto.gdm.auth.GdmAuthApi;
import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.persistence.GdmAuthAccountManager;
import com.landeto.gdm.auth.persistence.GdmAuthTotpSecret;
import com.landeto.gdm.auth.persistence.GdmAuthTotpSecretManager;
import com.landeto.gdm.auth.signin.request.GdmAuthRequestPostJomaxSignIn;
import com.landeto.gdm.auth.signin.request.GdmAuthRequestPostSignIn;
import com.landeto.gdm.auth.signin.responses.GdmAuthSuccessResponsePostSignIn;
import com.landeto.gdm.auth.validatesignin.callbacks.GdmAuthCallbacksPostValidateSignIn;
import com.landeto.gdm.auth.validatesignin.request.GdmAuthRequestPostValidateSignIn;
import com.landeto.gdm.auth.validatesignin.responses.GdmAuthFailureResponsePostValidateSignIn;
import com.landeto.gdm.auth.validatesignin.responses.GdmAuthSuccessResponsePostValidateSignIn;
import com.landeto.gdm.auth.validationfactordetails.callbacks.GdmAuthCallbacksGetValidationFactorDetails;
import com.landeto.gdm.auth.validationfactordetails.responses.GdmAuthSuccessResponseGetValidationFactorDetails;
import com.landeto.gdm.authui.AuthuiEventBusProvider;
import com.landeto.gdm.authui.BuildConfig;
import com.landeto.gdm.authui.R;
import com.landeto.gdm.authui.events.AuthAccountCreationClickEvent;
import com.landeto.gdm.authui.events.AuthSignInButtonClickedEvent;
import com.landeto.gdm.authui.events.AuthSignInLinkClickedEvent;
import com.landeto.gdm.authui.events.AuthSignInPasswordTypeEvent;
import com.landeto.gdm.authui.events.AuthSignInUsernameTypeEvent;
import com.landeto.gdm.authui.totp.TotpAutoLoginDialog;
import com.landeto.gdm.authui.web.AuthenticatedWebViewActivity;
import com.landeto.gdm.networking.GdmNetworkingApi;
import com.landeto.gdm.networking.core.GdmNetworkingEnvironment;
import com.landeto.gdm.shared.GdmApplication;
import com.landeto.gdm.shared.util.GdmStringUtil;
import com.landeto.gdm.uxcore.GdmColors;
import com.landeto.gdm.uxcore.GdmFonts;
import com.landeto.gdm.uxcore.GdmKeyboardUtil;
import com.landeto.gdm.uxcore.GdmUXCoreApi;
import com.landeto.gdm.uxcore.GdmUXCoreFontButton;
import com.landeto.gdm.uxcore.GdmUXCoreFontTextView;
import com.landeto.shared.fingerprint.GdmFingerprintHelper;
import com.landeto.shared.fingerprint.GdmFingerprintScanDialog;
import com.landeto.shared.fingerprint.GdmKeystoreHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Is its own listener for validation-factor details, validate-sign-in results and fingerprint
 * scans. Every cast of getActivity() assumes the host is a GdmAuthUiSignInActivity.
 */
public class GdmAuthUiSignInFragment extends GdmAuthUICoreFragment
		implements GdmAuthCallbacksGetValidationFactorDetails, GdmAuthCallbacksPostValidateSignIn,
		GdmFingerprintScanDialog.FingerprintScanListener {

	/**
	 * Key of the string set that holds every username whose encrypted password is stored.
	 */
	private static final String PREFERENCES_KEY_ENROLLED_USERS = "enrolledUsers";
	/**
	 * Suffix of the per-user key for the encrypted password: a username U is stored under U + "_"
	 * + this value.
	 */
	private static final String PREFERENCES_KEY_PASS = "pass";
	/**
	 * Tag of the automatic 2FA validate request. onDestroyView cancels requests with this tag.
	 */
	private static final String VALIDATE_REQUEST_TAG = "validateRequestTag";

	private EditText usernameEdit;
	private EditText passwordEdit;
	private GdmUXCoreFontButton signInButton;
	private ProgressBar loadingProgressBar;
	private GdmUXCoreFontButton createAccountButton;
	private ProgressBar createAccountProgressBar;
	private GdmUXCoreFontTextView app_name_label;
	private SharedPreferences sharedPreferences;
	private GdmFingerprintScanDialog gdmFingerprintScanDialog;
	private Button fingerprintSignInButton;
    private CheckBox useFingerprintCheckBox;
	private TotpAutoLoginDialog autoLoginDialog;
	/**
	 * Allows one regenerate-and-resend after an invalid automatic 2FA code. It is cleared on the
	 * first retry and is never set back to true here, so each fragment instance retries at most
	 * once.
	 */
	private boolean retry2FA = true;
	/**
	 * True while a sign-in started by a fingerprint scan is in flight. onSignInSuccess reads it to
	 * skip re-encrypting a password that was just decrypted.
	 */
	private boolean isFingerprintUsedForReauth = false;
	/**
	 * Set only by the click listener on the fingerprint checkbox. onSignInSuccess stores the
	 * password only while this is true.
	 */
	private boolean hasUserEnabledFingerprint = false;

	/**
	 * Creates a new instance of the GdmAuthUiSignInFragment.
	 * @return a new instance of GdmAuthUiSignInFragment.
	 */
	public static GdmAuthUiSignInFragment newInstance() {
		return new GdmAuthUiSignInFragment();
	}

	/* Lifecycle */

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		// Kept final so the sign-in click listener below can pass it to signIn.
		final GdmAuthUiSignInActivity activity = (GdmAuthUiSignInActivity) getActivity();

		View rootView = inflater.inflate(R.layout.fragment_sign_in, container, false);

		// Assigned before the text watchers are attached, because isUserEnrolled reads it on every
		// username change.
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

		// App name
		app_name_label = (GdmUXCoreFontTextView) rootView.findViewById(R.id.authui_sign_in_heading);
		app_name_label.setFont(GdmFonts.BOING_BLACK);
		if (GdmAuthUiSignInActivity.isGDLogoDisplayed()) {
			app_name_label.setVisibility(View.GONE);
			rootView.findViewById(R.id.authui_gd_logo).setVisibility(View.VISIBLE);
		}

		// For Jomax sign-in this replaces the heading text even when the label was hidden for the
		// logo above.
		if (GdmAuthUiSignInActivity.useJomaxForLogin()) {
			app_name_label.setText(R.string.using_jomax_text);
		}

		// Button listener
		signInButton = (GdmUXCoreFontButton) rootView.findViewById(R.id.authui_sign_in_button);
		signInButton.setFont(GdmFonts.SHERPA_BOLD);
		signInButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A button or keyboard sign-in uses typed credentials, so the fingerprint flag is
				// cleared and onSignInSuccess will store the password again.
				isFingerprintUsedForReauth = false;
				signIn(activity);
			}
		});

		// Ui for element visibility
		loadingProgressBar = (ProgressBar) rootView.findViewById(R.id.authui_sign_in_progress);

		// Get the text from strings.xml and use spannable strings
		TextView forgotTextView = (TextView) rootView.findViewById(R.id.authui_forgot_text);

		// The two spans below make the forgot-username and forgot-password hints clickable and
		// colored but not underlined.
		SpannableStringBuilder usernameSpan = new SpannableStringBuilder();
		usernameSpan.append(this.getString(R.string.authui_sign_in_username_hint));
		usernameSpan.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				onUsernameSpanClick();
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);
				ds.setColor(GdmColors.SECONDARY_BASE);
			}
		}, 0, usernameSpan.length(), 0);

		SpannableStringBuilder passwordSpan = new SpannableStringBuilder();
		passwordSpan.append(this.getString(R.string.authui_sign_in_password_hint));
		passwordSpan.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				onPasswordSpanClick();
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);
				ds.setColor(GdmColors.SECONDARY_BASE);
			}
		}, 0, passwordSpan.length(), 0);

		SpannableStringBuilder finalSpan = new SpannableStringBuilder();
		finalSpan.append(this.getString(R.string.authui_sign_in_forgot));
		// Each replace swaps the first '%' and the character after it for a span. The second
		// indexOf therefore finds the next placeholder. With a template like "Forgot %s or %s?",
		// the result is "Forgot <username hint> or <password hint>?". The resource must contain
		// two such placeholders, or indexOf returns -1 and replace fails.
		finalSpan.replace(finalSpan.toString().indexOf('%'), finalSpan.toString().indexOf('%') + 2,
				usernameSpan);
		finalSpan.replace(finalSpan.toString().indexOf('%'), finalSpan.toString().indexOf('%') + 2,
				passwordSpan);

		forgotTextView.setTextSize(14);
		forgotTextView.setTextColor(GdmColors.BLACK);
		forgotTextView.setTypeface(GdmUXCoreApi.getTypeface(GdmFonts.SHERPA));
		// Without LinkMovementMethod the ClickableSpans would not receive taps.
		forgotTextView.setMovementMethod(LinkMovementMethod.getInstance());
		forgotTextView.setText(finalSpan, TextView.BufferType.SPANNABLE);

		passwordEdit = (EditText) rootView.findViewById(R.id.authui_sign_in_password_edit_text);
		passwordEdit.setTypeface(GdmUXCoreApi.getTypeface(GdmFonts.SHERPA));
		passwordEdit.setTransformationMethod(new PasswordTransformationMethod());

		usernameEdit = (EditText) rootView.findViewById(R.id.authui_sign_in_username_edit_text);
		usernameEdit.setTypeface(GdmUXCoreApi.getTypeface(GdmFonts.SHERPA));
		usernameEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Fires only when the field goes from empty to one character, so the typing event
				// is posted once per fresh entry, not on every keystroke.
				if (before == 0 && s.length() == 1) {
					AuthuiEventBusProvider.getInstance().authSignInEventBus.post(new AuthSignInUsernameTypeEvent());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				String username = s.toString();
				// Shows the fingerprint button only while the typed name is exactly an enrolled
				// username. This does nothing when the fingerprint button was never set up.
				toggleFingerprintIconOnSignInButton(isUserEnrolled(username));
			}
		});

		passwordEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Same first-character rule as the username field.
				if (before == 0 && s.length() == 1) {
					AuthuiEventBusProvider.getInstance().authSignInEventBus.post(new AuthSignInPasswordTypeEvent());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// Goes through performClick so the Done key also resets the fingerprint flag
					// before signing in.
					signInButton.performClick();
					return true;
				}
				return false;
			}

		});

		// Make username field read-only for re-auth
		if (activity.isReauth && GdmAuthAccountManager.getInstance().getCurrentAccount() != null) {
			usernameEdit.setText(GdmAuthAccountManager.getInstance().getCurrentAccount().getInfoToken().getUserName());
			usernameEdit.setEnabled(false);
			// Auto-populate username
		} else if (activity.getUsername() != null) {
			usernameEdit.setText(activity.getUsername());

			// Use testing attributes for full auto sign-in (development only)
		} else if (BuildConfig.BUILD_TYPE.equals("debug")) {
			usernameEdit.setText("");
			passwordEdit.setText("");
		}

		// Show the terms and conditions, or hide their container
		if (GdmAuthUiSignInActivity.getTermsAndConditionsFragment() != null) {
			// Added through the activity's fragment manager under a tag. onDestroyView looks it up
			// by that tag to remove it.
			getFragmentManager().beginTransaction()
					.replace(R.id.terms_and_conditions_fragment_container, GdmAuthUiSignInActivity.getTermsAndConditionsFragment(), "tcFragment")
					.commit();
		} else {
			rootView.findViewById(R.id.terms_and_conditions_fragment_container).setVisibility(View.GONE);
		}

		// Show the membership, or hide its container
		if (GdmAuthUiSignInActivity.getMembershipFragment() != null) {
			getFragmentManager().beginTransaction()
					.replace(R.id.membership_fragment_container, GdmAuthUiSignInActivity.getMembershipFragment(), "membershipFragment")
					.commit();
		} else {
			rootView.findViewById(R.id.membership_fragment_container).setVisibility(View.GONE);
		}

		// Container listener
		container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//hide the keyboard
				if (GdmKeyboardUtil.isKeyboardOpen(container)) {
					GdmKeyboardUtil.hideKeyboard(container);
				}
			}
		});

		// Create an account button
		createAccountButton = (GdmUXCoreFontButton) rootView.findViewById(R.id.create_account_button);
		createAccountButton.setFont(GdmFonts.SHERPA_BOLD);
		// Create account progress bar
		createAccountProgressBar = (ProgressBar) rootView.findViewById(R.id.create_account_progress);
		// Create account click listener (only if create account is enabled and jomax is not used)
		if (GdmAuthUiSignInActivity.isCreateAccountDisplayed() && !GdmAuthUiSignInActivity.useJomaxForLogin()) {
			createAccountButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The button stays blank and disabled until resetViews restores it, for
					// example in onPause.
					createAccountButton.setText("");
					createAccountButton.setEnabled(false);
					createAccountProgressBar.setVisibility(View.VISIBLE);
					onCreateAccountButtonClick();
				}
			});
			rootView.findViewById(R.id.authui_create_account_container).setVisibility(View.VISIBLE);

			// Otherwise, hide the "New Account" elements
		} else {
			rootView.findViewById(R.id.authui_create_account_container).setVisibility(View.GONE);
		}

		// The fingerprint fields are set only inside this block. Elsewhere they stay null, which
		// toggleFingerprintIconOnSignInButton and onPause check for.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			GdmFingerprintHelper.init(this.getActivity().getApplicationContext());
			if (GdmFingerprintHelper.canUseFingerprint() && GdmAuthUiSignInActivity.isFingerprintReauthEnabled()) {
				GdmKeystoreHelper.init(getActivity());

				gdmFingerprintScanDialog = GdmFingerprintScanDialog.newInstance(this);
				fingerprintSignInButton = (Button) rootView.findViewById(R.id.authui_fingerprint_sign_in_button);
				useFingerprintCheckBox = (CheckBox) rootView.findViewById(R.id.useFingerprint);
                useFingerprintCheckBox.setVisibility(View.VISIBLE);
                useFingerprintCheckBox.setTypeface(GdmUXCoreApi.getTypeface(GdmFonts.SHERPA));

                useFingerprintCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checking the box shows the help dialog and reveals the fingerprint
                        // button if this user is already enrolled. Unchecking hides it. Either way
                        // the flag decides whether the next successful sign-in stores the
                        // password.
                        boolean checked = ((CheckBox) view).isChecked();

                        if(checked) {
							hasUserEnabledFingerprint = true;
                            showFingerprintDialog(getActivity());
							if(isUserEnrolled(usernameEdit.getText().toString())) {
								toggleFingerprintIconOnSignInButton(true);
							}
                        } else {
							hasUserEnabledFingerprint = false;
                            toggleFingerprintIconOnSignInButton(false);
                        }
                    }
                });

                fingerprintSignInButton.setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Opens the scan dialog. A successful scan comes back through
								// onFingerprintScanSuccess.
								showFingerprintScanner();
							}
						}
				);
			}
		}

		return rootView;
	}

	private void showFingerprintScanner() {
		// A DialogFragment that is already added cannot be shown again, so repeat taps or onResume
		// calls are ignored while it is up.
		if (!gdmFingerprintScanDialog.isAdded()) {
			//Show scanner
			gdmFingerprintScanDialog.show((((GdmAuthUiSignInActivity) this.getActivity())).getSupportFragmentManager(),
					"fingerprintScannerFragment");
		}
	}

	/**
	 * Does nothing when fingerprint sign-in was not set up in onCreateView, so callers need not
	 * check.
	 */
	private void toggleFingerprintIconOnSignInButton(Boolean show) {
		if (fingerprintSignInButton != null) {
			fingerprintSignInButton.setVisibility((show) ? View.VISIBLE : View.GONE);
		}
	}

    private void showFingerprintDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.use_fingerprint);
        builder.setMessage(R.string.fingerprint_help_text);
        // A null listener means OK only dismisses the dialog. The dialog is purely informational.
        builder.setPositiveButton(R.string.ok, null);

        AlertDialog dialog = builder.create();

		// Showing a dialog for a finishing activity would fail, so it is skipped then.
		if(!activity.isFinishing()) {
			dialog.show();
		}
    }

	/**
	 * Reads both fields and passes them on. The empty checks are done by the overload below.
	 */
	private void signIn(GdmAuthUiSignInActivity activity) {
		String username = usernameEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		signIn(activity, username, password);
	}

	private void signIn(GdmAuthUiSignInActivity activity, String username, String password) {

		// The null checks cover the fingerprint path, where the password comes from decryption
		// rather than from a field. Example: username "u" with an empty password sends nothing and
		// marks only the password field.
		if (username != null && password != null && !username.isEmpty() && !password.isEmpty()) {
			signInButton.setText("");
			// The sign-in button stays disabled and blank, with the spinner showing, until
			// resetViews runs.
			signInButton.setEnabled(false);
			loadingProgressBar.setVisibility(View.VISIBLE);

			// Close the keyboard
			InputMethodManager inputManager =
					(InputMethodManager) activity.getSystemService(
							Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(usernameEdit.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);

			//this logic will determine whether to use jomax credentials during sign in
			if (GdmAuthUiSignInActivity.useJomaxForLogin()) {
				GdmAuthRequestPostJomaxSignIn gdmRequest = new GdmAuthRequestPostJomaxSignIn(username, password);
				// Both requests use the tag "signInRequest", which onStop cancels. The result
				// comes back to this fragment as listener.
				GdmAuthApi.signInJomax("signInRequest", GdmNetworkingApi.getInstance(), gdmRequest, this);
			} else {
				GdmAuthRequestPostSignIn gdmRequest = new GdmAuthRequestPostSignIn(username, password);
				GdmAuthApi.signIn("signInRequest", GdmNetworkingApi.getInstance(), gdmRequest, this);
			}

			// These events are posted as soon as the request is sent, whatever its outcome.
			AuthuiEventBusProvider.getInstance().authSignInEventBus.post(new AuthSignInButtonClickedEvent());
			activity.logLoginButtonClicked();
		} else {
			// Each empty field gets a red border and a red hint independently, so both can be
			// flagged at once.
			if (username == null || username.isEmpty()) {
				usernameEdit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_border_alert));
				usernameEdit.setHint(R.string.authui_sign_in_username_hint);
				usernameEdit.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.uxcore_red_alert));
			}
			if (password == null || password.isEmpty()) {
				passwordEdit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.edit_text_border_alert));
				passwordEdit.setHint(R.string.authui_sign_in_password_hint);
				passwordEdit.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.uxcore_red_alert));
			}
		}
	}

	/*
	* Triggered if successfully logged into backend.
	* If android M version or higher and the user enabled fingerprint sign-in, store the encrypted password
	* */
	@Override
	public void onSignInSuccess(GdmAuthDevMessage message, GdmAuthSuccessResponsePostSignIn response) {
	    // The three conditions match the setup in onCreateView, so the fingerprint views and
	    // keystore are ready here.
	    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && GdmFingerprintHelper.canUseFingerprint() &&
				GdmAuthUiSignInActivity.isFingerprintReauthEnabled()) {
			if(hasUserEnabledFingerprint) {
				// Stores the password when the user is not yet enrolled, or when the password was
				// typed. Example: for an enrolled user signing in by fingerprint (flag true),
				// nothing is written, and the stored password stays the one that was decrypted.
				if(!isUserEnrolled(usernameEdit.getText().toString()) || !isFingerprintUsedForReauth) {
					encryptPassword();
				}

				// Cleared after every sign-in here, so the next one counts as a typed sign-in
				// unless a scan sets it again.
				isFingerprintUsedForReauth = false;
			}
        }

		// The base class continues the normal sign-in handling after the password is stored.
		super.onSignInSuccess(message, response);
	}


	@Override
	public void onPause() {
		// The scan dialog is dismissed whenever the screen pauses, and onResume may show it again.
		if (gdmFingerprintScanDialog != null && gdmFingerprintScanDialog.isAdded()) {
			gdmFingerprintScanDialog.dismiss();
		}

		// Restores both buttons so the form is usable when the user returns.
		resetViews();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Checks again on every resume, because enrollment or the typed username may have changed
		// while paused.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			GdmFingerprintHelper.init(this.getActivity().getApplicationContext());
			if (GdmFingerprintHelper.canUseFingerprint() && GdmAuthUiSignInActivity.isFingerprintReauthEnabled()) {
				if(isUserEnrolled(usernameEdit.getText().toString())) {
					toggleFingerprintIconOnSignInButton(true);
					// setChecked does not run the checkbox click listener, so
					// hasUserEnabledFingerprint is not changed here.
					useFingerprintCheckBox.setChecked(true);
					// An enrolled user is offered the scanner right away on each resume.
					showFingerprintScanner();
				}
			}
		}
	}

	private void showUrlLoadingErrorToast() {
		Toast.makeText(getActivity(), R.string.open_url_error, Toast.LENGTH_LONG).show();
	}

	protected void onUsernameSpanClick() {
		AuthuiEventBusProvider.getInstance().authSignInEventBus
				.post(new AuthSignInLinkClickedEvent(AuthSignInLinkClickedEvent.SignInLinkType.FORGOT_USERNAME));
		// Builds the SSO link from the path resource and lets the activity decorate it before
		// opening it in a browser.
		String url = getSsoURL(getString(R.string.authui_forgotten_username_path)).toString();
		final Intent browserIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(GdmAuthUiSignInActivity.decorateUrl(url)));
		try {
			startActivity(browserIntent);
		} catch (ActivityNotFoundException e) {
			showUrlLoadingErrorToast();
		}
	}

	protected void onPasswordSpanClick() {
		AuthuiEventBusProvider.getInstance().authSignInEventBus
				.post(new AuthSignInLinkClickedEvent(AuthSignInLinkClickedEvent.SignInLinkType.FORGOT_PASSWORD));

		String url = getSsoURL(getString(R.string.authui_forgotten_password_path)).toString();
		final Intent browserIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(GdmAuthUiSignInActivity.decorateUrl(url)));

		try {
			startActivity(browserIntent);
		} catch (ActivityNotFoundException e) {
			showUrlLoadingErrorToast();
		}
	}

	/**
	 * Posts the analytics and account-creation events, then routes by the configured flow.
	 */
	protected void onCreateAccountButtonClick() {
		AuthuiEventBusProvider.getInstance().authSignInEventBus
				.post(new AuthSignInLinkClickedEvent(AuthSignInLinkClickedEvent.SignInLinkType.CREATE_AN_ACCOUNT));
		AuthuiEventBusProvider.getInstance().authAccountCreationEventBus.post(new AuthAccountCreationClickEvent());

		switch (GdmAuthUiSignInActivity.getCreateAccountFlow()) {
			case NATIVE:
				((GdmAuthUiSignInActivity) getActivity()).navigateToCreateAccount();
				break;
			case WEBVIEW:
				AuthenticatedWebViewActivity.AuthenticatedWebViewConfig config =
					new AuthenticatedWebViewActivity.AuthenticatedWebViewConfig();
				// URLs matching this regular expression are passed to the web view configuration
				// for delegation. The id names this web view.
				config.setUrlPatternsForDelegation(new ArrayList<>(
						Arrays.asList(new String[]{"https://account[.].*sample-domain.example/products/.*"}))).setId("create-account-webview");
				String url = getSsoURL(getString(R.string.authui_create_account_path)).toString();
				AuthenticatedWebViewActivity.open(getActivity(), GdmAuthUiSignInActivity.decorateUrl(url), config);
				break;
			default:
				// Unlike the other two branches, this one opens the SSO URI without passing it
				// through decorateUrl.
				final Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					getSsoURL(getString(R.string.authui_create_account_path)));
				try {
					startActivity(browserIntent);
				} catch (ActivityNotFoundException e) {
					showUrlLoadingErrorToast();
				}
				break;
		}

		// Only the spinner is hidden here. The button remains blank and disabled until resetViews.
		createAccountProgressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onDestroyView() {
		Fragment fragment = getFragmentManager().findFragmentByTag("tcFragment");
		// The child fragments are removed only on a real teardown. When finishing or changing
		// configuration they are left to the framework.
		if (fragment != null && !getActivity().isFinishing() && !getActivity().isChangingConfigurations()) {
			try {
				// A commit after the activity state is saved throws IllegalStateException. It is
				// swallowed, and the fragment is left in place.
				getFragmentManager().beginTransaction().detach(fragment).remove(fragment).commit();
			} catch (IllegalStateException e) {
				// Prevent a possible crash
			}
		}

		Fragment membershipFragment = getFragmentManager().findFragmentByTag("membershipFragment");
		if (membershipFragment != null && !getActivity().isFinishing() && !getActivity().isChangingConfigurations()) {
			try {
				getFragmentManager().beginTransaction().detach(membershipFragment).remove(membershipFragment).commit();
			} catch (IllegalStateException e) {
				// Prevent a possible crash
			}
		}

		// Stops an automatic 2FA validation from calling back into a fragment whose views are
		// gone.
		GdmNetworkingApi.getInstance().cancelRequest(VALIDATE_REQUEST_TAG);

		super.onDestroyView();
	}


	protected Uri getSsoURL(String path) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("https");
		builder.authority("sso." + GdmNetworkingEnvironment.getCurrent() + "sample-domain.example");
		// appendEncodedPath does not re-encode, so the path resource must already be URL-encoded.
		builder.appendEncodedPath(path);

		return builder.build();
	}

	@Override
	public void onStop() {
		// Requests are cancelled by tag, so sign-in and factor-details results are not handled
		// after the screen stops.
		GdmNetworkingApi.getInstance().cancelRequest("signInRequest");
		GdmNetworkingApi.getInstance().cancelRequest("factorDetailsRequest");
		super.onStop();

	}

	/*
	* Sets views to default settings
	* */
	@Override
	public void resetViews() {
		// Undoes the blank, disabled state set by the click handlers, for both the create-account
		// and sign-in buttons.
		createAccountButton.setText(getResources().getText(R.string.authui_create_account_button_text));
		createAccountButton.setEnabled(true);
		createAccountProgressBar.setVisibility(View.INVISIBLE);

		signInButton.setText(getResources().getText(R.string.authui_sign_in_button));
		signInButton.setEnabled(true);
		loadingProgressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onValidationFactorDetailsSuccess(GdmAuthDevMessage message,
			GdmAuthSuccessResponseGetValidationFactorDetails response) {
		GdmAuthUiSignInActivity activity = (GdmAuthUiSignInActivity) getActivity();
		resetViews();
		// Stores the default factor's id, phone and type on the activity. The second-factor
		// fragment and the automatic validation read them from there.
		activity.setValidationFactorId(response.getDefaultValidationFactorDetailsData().getId());
		activity.setValidationFactorPhone(response.getDefaultValidationFactorDetailsData().getPhone());
		activity.setValidationType(response.getDefaultValidationFactorDetailsData().getType());
		// The && keeps the automatic attempt, which has side effects, for type "p_auth" only. When
		// it starts a request, nothing more happens here and the result arrives through the
		// validate callbacks. In every other case the manual second-factor screen is shown.
		if(activity.getValidationType().equals("p_auth") && get2FAWithUsername(activity)) {
		} else {
			activity.show2ndFactorFragment();
		}
	}


	/**
	 * Returns true only when a TOTP secret is stored for the typed username and a validate request
	 * was sent. An empty username or no secret returns false, and nothing is shown or sent.
	 */
	private boolean get2FAWithUsername(GdmAuthUiSignInActivity activity) {
		String username = usernameEdit.getText().toString();
		if(!GdmStringUtil.isNullOrEmpty(username)){
			GdmAuthTotpSecret gdmAuthTotpSecret = GdmAuthTotpSecretManager.getInstance().getSecretByUsername(username);
			if(gdmAuthTotpSecret != null){
				// Makes the code for the current time step from the stored secret.
				String totpString = gdmAuthTotpSecret.getTotp().now();
				showDialogAndValidateSignIn(totpString, activity);
				return true;
			}
		} 
		return false;
	}

	@Override
	public void onValidateSignInNetworkError(GdmAuthDevMessage message) {
		// Closes the progress dialog before the error dialog, then re-enables the form.
		closeAutoLoginDialog();
		GdmAuthUiSignInActivity activity = (GdmAuthUiSignInActivity) getActivity();
		resetViews();
		GdmAuthUiSignInActivity.showErrorDialog(activity, getString(R.string.authui_network_error_title),
			getString(message.getUserMessageExample()), getString(R.string.authui_network_error_button), false);

	}

	@Override
	public void onValidateSignInSuccess(GdmAuthDevMessage message,
			GdmAuthSuccessResponsePostValidateSignIn response) {
		closeAutoLoginDialog();
		GdmAuthUiSignInActivity activity = (GdmAuthUiSignInActivity)getActivity();

		// Re-auth opens the pending web view if one was given, notifies the application and always
		// finishes. A normal sign-in notifies the application unless the activity should just
		// finish, then finishes only if so configured.
		if (activity.isReauth) {
			activity.logLoginSuccess(GdmAuthUiSignInActivity.LoginSuccessMethod.REAUTH_2FA);
			if (activity.reauthWebviewUrl != null) {
				AuthenticatedWebViewActivity.open(activity, activity.reauthWebviewUrl, activity.reauthAuthenticatedWebViewConfig);
			}

			((GdmApplication) activity.getApplication()).onReauthSuccess();
			activity.finish();
		} else {
			if (!activity.getOnSuccessJustFinish()) {
				((GdmApplication) activity.getApplication()).onSignInSuccess(true, false);
			}

			activity.logLoginSuccess(GdmAuthUiSignInActivity.LoginSuccessMethod._2FA);

			if (GdmAuthUiSignInActivity.getFinishActivityOnSuccess()) {
				activity.finish();
			}
		}
	}

	private void closeAutoLoginDialog() {
		if (autoLoginDialog != null) {
			// The state-loss variant still dismisses when the result arrives after the activity
			// saved its state.
			autoLoginDialog.dismissAllowingStateLoss();
		}
	}

	private void showDialogAndValidateSignIn(String totp, GdmAuthUiSignInActivity activity){
		// The dialog stays up until a validate callback closes it.
		autoLoginDialog = TotpAutoLoginDialog.newInstance();
		autoLoginDialog.show(getFragmentManager());
		// Sends the activity's validation type and data together with the generated code.
		GdmAuthRequestPostValidateSignIn gdmRequest = new GdmAuthRequestPostValidateSignIn(
				activity.getValidationType(),
				activity.getValidationData(),
				totp);

		GdmAuthApi.validateSignIn(VALIDATE_REQUEST_TAG, GdmNetworkingApi.getInstance(), gdmRequest, this);
	}

	@Override
	public void onValidateSignInFailureInvalidValidationCode(GdmAuthDevMessage message,
			GdmAuthFailureResponsePostValidateSignIn response) {
		// The first invalid code triggers one new code from the secret and a resend. If that
		// cannot start, or on a second failure, the user is sent back to the sign-in form with an
		// error.
		if (retry2FA){
			retry2FA = false;
			GdmAuthUiSignInActivity activity = (GdmAuthUiSignInActivity) getActivity();
			closeAutoLoginDialog();
			if (get2FAWithUsername(activity)) {
				return;
			}
		}
		resetAndGoToLoginUI(message);
	}

	@Override
	public void onValidateSignInFailureCallCustomerSupport(GdmAuthDevMessage message,
			GdmAuthFailureResponsePostValidateSignIn response) {

		resetAndGoToLoginUI(message);
	}

	@Override
	public void onValidateSignInFailureReAuthAndTryAgain(GdmAuthDevMessage message,
			GdmAuthFailureResponsePostValidateSignIn response) {


		resetAndGoToLoginUI(message);

	}


	/**
	 * Shared by every validation failure. It clears the dialog, the buttons and the activity's
	 * stored values, shows the error text formatted with the message code, and returns to the
	 * sign-in fragment.
	 */
	private void resetAndGoToLoginUI(GdmAuthDevMessage message){
		closeAutoLoginDialog();
		GdmAuthUiSignInActivity activity = (GdmAuthUiSignInActivity) getActivity();
		resetViews();
		activity.resetValues();
		GdmAuthUiSignInActivity.showErrorDialog(activity, getString(R.string.authui_signin_error_title),
			getString(message.getUserMessageExample(), message.getCode()),
			getString(R.string.authui_signin_error_button), false);
		activity.showSignInFragment();
	}

	private String retrievePassword(String username) {
		// A missing entry yields the default value. The username is passed to decryptString just
		// as encryptPassword passes it to encryptString.
		String encryptedText = sharedPreferences.getString(username +"_"+ PREFERENCES_KEY_PASS, "");
		String password = GdmKeystoreHelper.decryptString(username, encryptedText);

		return password;
	}

	private void encryptPassword() {
		SharedPreferences.Editor editor = sharedPreferences.edit();

		//Get a copy of the list of users with an encrypted password already stored in SharedPreferences
		Set<String> enrolledUsers = new HashSet<String>(
				sharedPreferences.getStringSet(PREFERENCES_KEY_ENROLLED_USERS, new HashSet<String>()));

		//Add the current user to the list.
		String username = usernameEdit.getText().toString();
		// A HashSet ignores duplicates anyway, so a user signing in again stays listed once.
		if(!enrolledUsers.contains(username)) {
			enrolledUsers.add(username);
		}

		//Replace the list in SharedPreferences with the newly updated list.
		editor.putStringSet(PREFERENCES_KEY_ENROLLED_USERS, enrolledUsers);

		//Encrypt the current user's password and store it using the current user's name as the key.
		String encryptedString = GdmKeystoreHelper.encryptString(username, passwordEdit.getText().toString());
		// Overwrites any earlier password for this username, so the stored value is always from
		// the latest qualifying sign-in.
		editor.putString(username +"_"+ PREFERENCES_KEY_PASS, encryptedString);

		// commit writes synchronously, so the enrollment is on disk before the base class goes on
		// with sign-in.
		editor.commit();
	}

	/*
	* Triggered after a successful fingerprint authentication
	* */
	@Override
	public void onFingerprintScanSuccess() {
		// Set before signIn so onSignInSuccess knows the password came from storage.
		isFingerprintUsedForReauth = true;

		String username = usernameEdit.getText().toString();
		// Uses the name currently in the field. onResume and the button only offer a scan while
		// that name is enrolled.
		String password = retrievePassword(username);

		usernameEdit.setText(username);
		// Uses the shared sign-in path, so empty-credential checks and button states are the same
		// as for a typed sign-in.
		signIn((GdmAuthUiSignInActivity) this.getActivity(), username, password);
	}

	/*
	* Triggered when fingerprint authentication has an error
	* */
	@Override
	public void onFingerprintScanError(int errorCode) {
	    /*
         * After too many failed attempts the sensor is locked out.
         * Hide the fingerprint button until the user signs in with the password again.
         */
		if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
			// Only lockout hides the button, and other error codes leave it as it is. The button
			// shows again the next time the username text changes to an enrolled name.
			fingerprintSignInButton.setVisibility(View.GONE);
		}
	}

	private boolean isUserEnrolled(String username) {
		// Returns false before onCreateView has loaded the preferences.
		if(sharedPreferences == null) {
			return false;
		}

		Set<String> enrolledUsers = sharedPreferences.getStringSet(PREFERENCES_KEY_ENROLLED_USERS, new HashSet<String>());
		// Exact, case-sensitive match against the stored set of enrolled usernames.
		return enrolledUsers.contains(username);
	}

}
