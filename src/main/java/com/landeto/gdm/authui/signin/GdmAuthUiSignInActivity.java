/*
 * Hosts the sign in screen and swaps fragments in one container among the sign in, second factor
 * and create account views. Static launchers pack their options into intent extras; onCreate reads
 * those extras, lays any saved instance state over them, then picks the first fragment to show.
 * Process-wide settings such as fragment classes, the create account flow and display flags live
 * in static fields that every instance reads, so callers set them before launching. Second factor
 * fields are saved in onSaveInstanceState and cleared by resetValues whenever the screen returns
 * to sign in. Login events go both to a UI interaction record and to Answers.
 */
package com.landeto.gdm.authui.signin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.landeto.gdm.auth.persistence.GdmAuthAccount;
import com.landeto.gdm.auth.persistence.GdmAuthAccountManager;
import com.landeto.gdm.authui.AuthuiEventBusProvider;
import com.landeto.gdm.authui.R;
import com.landeto.gdm.authui.events.AuthSignInPageViewEvent;
import com.landeto.gdm.authui.web.AuthenticatedWebViewActivity;
import com.landeto.gdm.hadoop.events.GdmUiInteraction;
import com.landeto.gdm.shared.GdmApplication;
import com.landeto.gdm.shared.core.GdmBaseActivity;
import com.landeto.gdm.shared.logging.GdmLog;
import com.landeto.gdm.shared.logging.GdmLogger;
import com.landeto.gdm.uxcore.GdmBackPressListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GdmAuthUiSignInActivity extends GdmBaseActivity
{
    private static final GdmLogger logger = GdmLog.getLogger(GdmAuthUiSignInActivity.class);

    public static final String CREATE_ACCOUNT_URL_REGEX = "https://sso[.].*shop.example/account/create.*";
    public static final String CREATE_ACCOUNT_WEBVIEW_ID = "create-account-webview";

    public static final String ACCOUNT_URL_REGEX = "https://account[.].*shop.example/products/.*";
    /**
     * Keys for intent extras; several also act as saved state keys for the same value in
     * onSaveInstanceState.
     */
    public static final String ON_SUCCESS_JUST_FINISH_EXTRA_KEY = "on-success-just-finish";
    public static final String IS_REAUTH_EXTRA_KEY = "isReauth";
    public static final String SHOW_EXPIRED_SESSION_MESSAGE_EXTRA_KEY = "showExpiredSessionMessage";
    public static final String REAUTH_WEBVIEW_URL_EXTRA_KEY = "reauthWebviewUrl";
    public static final String REAUTH_WEBVIEW_CONFIG_EXTRA_KEY = "reauthWebviewConfig";
    public static final String IS_2FA_REAUTH_EXTRA_KEY = "is2FAReauth";
    public static final String FACTOR_ID_EXTRA_KEY = "factorId";
    public static final String FACTOR_PHONE_EXTRA_KEY = "factorPhone";
    public static final String VALIDATION_TYPE_EXTRA_KEY = "validationType";
    public static final String VALIDATION_DATA_EXTRA_KEY = "validationData";
    public static final String USERNAME_EXTRA_KEY = "username";
    public static final String IS_TOOLBAR_VISIBLE_EXTRA_KEY = "isToolbarVisible";
    public static final String TOOLBAR_BACKGROUND_COLOR_RES = "toolbarBackgroundColorRes";
    public static final String TOOLBAR_TEXT_COLOR_RES = "toolbarTextColorRes";
    public static final String TOOLBAR_TEXT_RES = "toolbarTextRes";
    public static final String DEFAULT_SCREEN_IS_CREATE_ACCOUNT = "defaultScreenIsCreateAccount";

    /**
     * Static settings shared by every instance of the activity in the process; the setters below
     * change them, and the next onCreate or fragment lookup reads them. A null
     * createAccountFragmentClass or membershipFragment makes the matching getter return null.
     */
    private static Class<? extends Fragment> createAccountFragmentClass = null;
    private static Class<? extends Fragment> termsAndConditionsFragment = GdmAuthUiFragmentDefaultTermsAndConditions.class;
    private static Class<? extends Fragment> signInFragmentClass = GdmAuthUiSignInFragment.class;
    private static Class<? extends Fragment> membershipFragment = null;
    private static boolean finishActivityOnSuccess = true;
    private static boolean pinVisible = true;
    private static boolean isGDLogoDisplayed = false;
    private static boolean isCreateAccountDisplayed = false;
    private static boolean useJomaxForLogin = false;
    private static boolean isFingerprintReauthEnabled = false;
    private static String linkHandlerUrlPrefix;
    /**
     * Starts as EXTERNAL_BROWSER; setCreateAccountFragmentClass with a non-null class switches it
     * to NATIVE.
     */
    private static CREATE_ACCOUNT_FLOW createAccountFlow = CREATE_ACCOUNT_FLOW.EXTERNAL_BROWSER;

    /** How the sign in was finished: regular, 2 factor, reauth or 2 factor reauth */
    public enum LoginSuccessMethod
    {
        /**
         * Each constant carries the lower-case label that logLoginSuccess sends as the "method"
         * parameter.
         */
        REGULAR("regular"),
        _2FA("2fa"),
        REAUTH("reauth"),
        REAUTH_2FA("reauth-2fa");

        private String method;

        LoginSuccessMethod(String value)
        {
            this.method = value;
        }

        /**
         * Returns the label rather than the constant name, e.g. REAUTH_2FA gives "reauth-2fa".
         */
        @Override
        public String toString()
        {
            return this.method;
        }
    }

    public enum CREATE_ACCOUNT_FLOW
    {
        EXTERNAL_BROWSER,
        WEBVIEW,
        NATIVE
    }

    /**
     * Cached fragment instances; after a recreation onCreate looks them up again by tag, so the
     * restored fragment is reused instead of a fresh one.
     */
    private Fragment signInFragment;
    private GdmAuthUi2ndFactorFragment _2ndFactorFragment;

    /**
     * Set from intent extras in onCreate only and not written to the saved state bundle, so a
     * recreated activity rereads them from the same intent.
     */
    protected boolean isReauth = false;
    protected boolean showExpiredSessionMessage = false;
    protected String reauthWebviewUrl;
    protected AuthenticatedWebViewActivity.AuthenticatedWebViewConfig reauthAuthenticatedWebViewConfig;
    protected boolean is2FaReauth = false;
    private String validationType;
    private String validationData;
    private String factorId;
    private String factorPhone;
    /**
     * Restored from saved state but then always overwritten by the
     * ON_SUCCESS_JUST_FINISH_EXTRA_KEY extra, which defaults to false.
     */
    private boolean onSuccessJustFinish = false;
    private boolean defaultScreenIsCreateAccount = false;
    private boolean isToolbarVisible = false;
    /**
     * Defaults used when the intent carries no value, or a null Integer, for the toolbar extras.
     */
    private int toolbarBackgroundColorRes = R.color.uxcore_white;
    private int toolbarTextColorRes = R.color.uxcore_white;
    private int toolbarTextRes = R.string.authui_sign_in_button;
    private String username;

    protected static final String TC_FRAGMENT_TAG = "tcFragment";
    protected static final String MEMBERSHIP_FRAGMENT_TAG = "membershipFragment";
    protected static final String SIGN_IN_FRAGMENT_TAG = "signInFragment";
    protected static final String CREATE_ACCOUNT_FRAGMENT_TAG = "createAccountFragment";
    protected static final String _2ND_FACTOR_FRAGMENT_TAG = "2ndFactorFragment";
    protected static final String FINGERPRINT_SCAN_FRAGMENT_TAG = "fingerprintScannerFragment";

    String getUsername()
    {
        return this.username;
    }

    /**
     * Plain sign in: clears the task, shows the expired session message, hides the toolbar and
     * passes no username.
     */
    public static void launchSignIn(Context context)
    {
        launchSignIn(context, true, false, null);
    }

    public static void launchSignIn(Context context, boolean shouldClearStack, boolean isToolbarVisible, String username)
    {
        launchSignIn(context, shouldClearStack, isToolbarVisible, username, null, null, null);
    }

    /**
     * Null toolbar arguments are still stored as extras; Bundle.getInt treats a null value like a
     * missing key, so onCreate falls back to the field defaults. Clearing the stack also sets the
     * expired session flag, so onCreate shows the toast. An empty username is treated like null
     * and no extra is added.
     */
    public static void launchSignIn(Context context, boolean shouldClearStack, boolean isToolbarVisible, String username,
                                    Integer toolbarBackgroundColorRes, Integer toolbarTextColorRes, Integer toolbarTextRes)
    {
        Intent intent = new Intent(context, GdmAuthUiSignInActivity.class);
        if (shouldClearStack)
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(SHOW_EXPIRED_SESSION_MESSAGE_EXTRA_KEY, true);
        }
        intent.putExtra(IS_TOOLBAR_VISIBLE_EXTRA_KEY, isToolbarVisible);
        intent.putExtra(TOOLBAR_BACKGROUND_COLOR_RES, toolbarBackgroundColorRes);
        intent.putExtra(TOOLBAR_TEXT_COLOR_RES, toolbarTextColorRes);
        intent.putExtra(TOOLBAR_TEXT_RES, toolbarTextRes);

        if (username != null && !username.isEmpty())
        {
            intent.putExtra(USERNAME_EXTRA_KEY, username);
        }
        context.startActivity(intent);
    }

    /**
     * Start this activity to reauthenticate the current user.
     * @param context The context which is requesting the sign in.
     */
    public static void showReauth(Context context)
    {
        showReauth(context, null, null);
    }

    /**
     * Start this activity to reauthenticate the current user.
     * @param context The context which is requesting the sign in.
     * @param configuration The configuration if you want to override any settings for the resulting WebView.
     */
    public static void showReauth(Context context, String url, AuthenticatedWebViewActivity.AuthenticatedWebViewConfig configuration)
    {
        showReauth(context, url, configuration, null, null, null, null);
    }

    public static void showReauth(
            Context context,
            String url,
            AuthenticatedWebViewActivity.AuthenticatedWebViewConfig configuration,
            String factorId,
            String factorPhone,
            String validationType,
            String validationData)
    {
        showReauth(context, url, configuration, factorId, factorPhone, validationType, validationData, null, null, null);
    }

    /**
     * Uses SINGLE_TOP, always shows the toolbar and adds each optional value only when it is
     * non-null. A non-null factorId also marks the request as second factor reauth, which makes
     * back and cancel finish the activity instead of returning to sign in.
     */
    public static void showReauth(
            Context context,
            String url,
            AuthenticatedWebViewActivity.AuthenticatedWebViewConfig configuration,
            String factorId,
            String factorPhone,
            String validationType,
            String validationData,
            Integer toolbarBackgroundColorRes,
            Integer toolbarTextColorRes,
            Integer toolbarTextRes)
    {
        Intent intent = new Intent(context, GdmAuthUiSignInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(IS_REAUTH_EXTRA_KEY, true);
        if (factorId != null)
        {
            intent.putExtra(FACTOR_ID_EXTRA_KEY, factorId);
            intent.putExtra(IS_2FA_REAUTH_EXTRA_KEY, true);
        }
        if (factorPhone != null)
        {
            intent.putExtra(FACTOR_PHONE_EXTRA_KEY, factorPhone);
        }
        if (validationType != null)
        {
            intent.putExtra(VALIDATION_TYPE_EXTRA_KEY, validationType);
        }
        if (validationData != null)
        {
            intent.putExtra(VALIDATION_DATA_EXTRA_KEY, validationData);
        }
        if (url != null)
        {
            intent.putExtra(REAUTH_WEBVIEW_URL_EXTRA_KEY, url);
        }
        if (configuration != null)
        {
            intent.putExtra(REAUTH_WEBVIEW_CONFIG_EXTRA_KEY, configuration);
        }
        intent.putExtra(IS_TOOLBAR_VISIBLE_EXTRA_KEY, true);
        intent.putExtra(TOOLBAR_BACKGROUND_COLOR_RES, toolbarBackgroundColorRes);
        intent.putExtra(TOOLBAR_TEXT_COLOR_RES, toolbarTextColorRes);
        intent.putExtra(TOOLBAR_TEXT_RES, toolbarTextRes);
        context.startActivity(intent);
    }

    /**
     * Builds a one button alert whose click listener does nothing itself; the alert closes on
     * click. When finishActivityOnDismiss is true the dismiss listener finishes the activity, so
     * any dismissal, including back, also ends it. The dialog is not shown once the activity is
     * finishing, so no window is attached to a closing activity.
     */
    public static void showErrorDialog(final Activity activity, String title, String message, String buttonText, boolean finishActivityOnDismiss)
    {
        AlertDialog.Builder  builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {

            }
        });
        AlertDialog dialog = builder.create();

        if (finishActivityOnDismiss)
        {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    activity.finish();
                }
            });
        }

        if (!activity.isFinishing())
        {
            dialog.show();
        }
    }

    /**
     * True only for a second factor reauth whose validation type is exactly "p_sms"; the null
     * check runs first, so equals is never called on null.
     */
    public boolean getIsSms2FaReauth()
    {
        return (
                getValidationType() != null
                        && is2FaReauth
                        && getValidationType().equals("p_sms")
               );
    }

    public static void setGDLogoDisplayed(boolean displayed)
    {
        isGDLogoDisplayed = displayed;
    }

    /**
     * Package-private readers let other classes in this package see the display flags set by the
     * public setters.
     */
    static boolean isGDLogoDisplayed()
    {
          return isGDLogoDisplayed;
    }

    public static void setCreateAccountDisplayed(boolean displayed)
    {
        isCreateAccountDisplayed = displayed;
    }

    public static void setUseJomaxForLogin(boolean useJomax)
    {
        useJomaxForLogin = useJomax;
    }

    public static boolean useJomaxForLogin()
    {
        return useJomaxForLogin;
    }

    static boolean isCreateAccountDisplayed()
    {
        return isCreateAccountDisplayed;
    }

    public static void setCreateAccountFlow(CREATE_ACCOUNT_FLOW flow)
    {
        createAccountFlow = flow;
    }

    /**
     * A non-null class forces the NATIVE flow; passing null clears the class but leaves the
     * current flow as it was.
     */
    public static void setCreateAccountFragmentClass(Class<? extends Fragment> fragClass)
    {
        if (fragClass != null)
        {
            createAccountFlow = CREATE_ACCOUNT_FLOW.NATIVE;
        }
        createAccountFragmentClass = fragClass;
    }

    public static void setSignInFragment(Class<? extends Fragment> fragClass)
    {
        signInFragmentClass = fragClass;
    }

    /**
     * Builds a new instance on every call. If the class is null or cannot be instantiated, the
     * exception is logged and null is returned; navigateToCreateAccount then falls back to
     * GdmAuthUICreateAccountFragment.
     */
    public Fragment getCreateAccountFragment()
    {
        Fragment fragment;
        try
        {
            fragment = createAccountFragmentClass.newInstance();
        }
        catch (Exception exception)
        {
            logger.error("Unable to instantiate custom create account fragment " + createAccountFragmentClass + ".  Using default. ", exception);
            fragment = null;
        }
        return fragment;
    }

    public static CREATE_ACCOUNT_FLOW getCreateAccountFlow()
    {
        return createAccountFlow;
    }

    public static void setTermsAndConditionsFragment(Class<? extends Fragment> f)
    {
        termsAndConditionsFragment = f;
    }

    public static void setLinkHandlerUrlPrefix(String linkHandlerUrlPrefix)
    {
        GdmAuthUiSignInActivity.linkHandlerUrlPrefix = linkHandlerUrlPrefix;
    }

    /**
     * When a prefix is set, the URL is URL-encoded as UTF-8 and appended to it. Example with
     * prefix "P" and url "a b/c": encoding gives "a+b%2Fc", so the result is "Pa+b%2Fc". With a
     * null or empty prefix, or if encoding throws, the URL is returned unchanged.
     */
    public static String decorateUrl(String url)
    {
        if (linkHandlerUrlPrefix != null && !linkHandlerUrlPrefix.isEmpty())
        {
            try
            {
                return linkHandlerUrlPrefix + URLEncoder.encode(url, "utf-8");
            }
            catch (UnsupportedEncodingException ignored) {}
        }
        return url;
    }

    /**
     * Returns a new instance per call, or null if no class is set or instantiation throws;
     * failures are swallowed without logging, unlike getCreateAccountFragment.
     */
    static Fragment getTermsAndConditionsFragment()
    {
        Fragment fragment = null;
        if (termsAndConditionsFragment != null)
        {
            try
            {
                fragment = termsAndConditionsFragment.newInstance();
            }
            catch (Exception ignored) {}
        }
        return fragment;
    }

    public static void setPinVisible(boolean pinVisible)
    {
        GdmAuthUiSignInActivity.pinVisible = pinVisible;
    }

    public static boolean isPinVisible()
    {
        return pinVisible;
    }

    public static void setMembershipFragment(Class<? extends Fragment> f)
    {
        membershipFragment = f;
    }

    /**
     * Same contract as getTermsAndConditionsFragment: null when unset or when newInstance throws.
     */
    static Fragment getMembershipFragment()
    {
        Fragment fragment = null;
        if (membershipFragment != null)
        {
            try
            {
                fragment = membershipFragment.newInstance();
            }
            catch (Exception ignored) {}
        }
        return fragment;
    }

    public static void setFinishActivityOnSuccess(boolean finish)
    {
        finishActivityOnSuccess = finish;
    }

    public static boolean getFinishActivityOnSuccess()
    {
        return finishActivityOnSuccess;
    }

    public static void setFingerprintReauthEnabled(boolean fingerprintReauthEnabled)
    {
        isFingerprintReauthEnabled = fingerprintReauthEnabled;
    }

    /** Should a valid fingerprint be able to reauth the current customer */
    public static boolean isFingerprintReauthEnabled()
    {
        return isFingerprintReauthEnabled;
    }

    protected String getValidationType()
    {
        return validationType;
    }

    protected void setValidationType(String validationType)
    {
        this.validationType = validationType;
    }

    protected String getValidationData()
    {
        return validationData;
    }

    protected void setValidationData(String validationData)
    {
        this.validationData = validationData;
    }

    protected String getValidationFactorId()
    {
        return factorId;
    }

    protected void setValidationFactorId(String factorId)
    {
        this.factorId = factorId;
    }

    /**
     * Replaces every digit except those in the final two characters with '#', leaving separators
     * as they are. Example "555-1234": visible is "34", and "555-12" becomes "###-##", giving
     * "###-##34". Needs a non-null factorPhone at least two characters long.
     */
    protected String getValidationFactorPhoneObfuscated()
    {
        String visible = factorPhone.substring(factorPhone.length() - 2, factorPhone.length());
        String masked  = factorPhone.substring(0, factorPhone.length() - 2).replaceAll("\\d", "#");
        return masked + visible;
    }

    public void setValidationFactorPhone(String factorPhone)
    {
        this.factorPhone = factorPhone;
    }

    public boolean getOnSuccessJustFinish()
    {
        return onSuccessJustFinish;
    }

    /**
     * Reuses the cached fragment and commits a replace only when no fragment with the second
     * factor tag is attached, so repeated calls do not stack transactions.
     */
    protected void show2ndFactorFragment()
    {
        if (_2ndFactorFragment == null)
        {
            _2ndFactorFragment = GdmAuthUi2ndFactorFragment.newInstance();
        }

        if (getFragmentManager().findFragmentByTag(_2ND_FACTOR_FRAGMENT_TAG) == null)
        {
            getFragmentManager().
                    beginTransaction().
                    replace(R.id.container, _2ndFactorFragment, _2ND_FACTOR_FRAGMENT_TAG).
                    commit();
        }
    }

    /**
     * Instantiates the configured sign in class once per activity, falling back to
     * GdmAuthUiSignInFragment on failure. If a fragment with the sign in tag is already attached
     * it is only shown, committed with state loss allowed; otherwise it replaces whatever occupies
     * the container.
     */
    protected void showSignInFragment()
    {
        if (signInFragment == null)
        {
            try
            {
                signInFragment = signInFragmentClass.newInstance();
            }
            catch (Exception exception)
            {
                logger.error("Unable to instantiate sign in fragment " + signInFragmentClass + ".  Using default. ", exception);
                signInFragment = GdmAuthUiSignInFragment.newInstance();
            }
        }

        if (getFragmentManager().findFragmentByTag(SIGN_IN_FRAGMENT_TAG) == null)
        {
            getFragmentManager().
                    beginTransaction().
                    replace(R.id.container, signInFragment, SIGN_IN_FRAGMENT_TAG).
                    commit();
        }
        else
        {
            getFragmentManager().
                beginTransaction().
                show(signInFragment).
                commitAllowingStateLoss();
        }
    }

    /**
     * Clears only the second factor data; the is2FaReauth flag, username and toolbar settings are
     * kept.
     */
    protected void resetValues()
    {
        this.validationType = null;
        this.validationData = null;
        this.factorId = null;
        this.factorPhone = null;
    }

    /**
     * Each event is sent twice: as a GdmUiInteraction stamped with the session id, the current
     * time and this class's simple name, and to Answers. Input data always has source "Android",
     * with params merged over it. LOGIN_SUCCESS becomes an Answers login event that reads "method"
     * and "shopper_id" from params, so it needs the non-null map that logLoginSuccess passes;
     * other events become custom events carrying all input data.
     */
    private void logLoginEvent(String event, Map<String, String> params)
    {
        // The cast requires the application object to be a GdmApplication, which supplies the
        // session id.
        GdmUiInteraction uiInteraction = new GdmUiInteraction(((GdmApplication) getApplication()).getSessionId(), new Date().getTime(), getClass().getSimpleName(), event);
        uiInteraction.setResultSuccessful(true);

        Map<String, String> inputData = new HashMap<>();
        inputData.put("source", "Android");

        if (params != null)
        {
            inputData.putAll(params);
        }

        uiInteraction.setInputData(inputData);
        uiInteraction.send();

        if (event.equals("LOGIN_SUCCESS"))
        {
            Answers.getInstance().logLogin(new LoginEvent().putMethod(params.get("method")).putSuccess(true)
                    .putCustomAttribute("source", "Android").putCustomAttribute("shopper_id", params.get("shopper_id")));
        }
        else
        {
            CustomEvent customEvent = new CustomEvent(event);
            for (Map.Entry<String, String> entry: inputData.entrySet())
            {
                customEvent.putCustomAttribute(entry.getKey(), entry.getValue());
            }
            Answers.getInstance().logCustom(customEvent);
        }
    }

    protected void logLoginScreenViewed()
    {
        logLoginEvent("LOGIN_SCREEN_VIEWED", null);
    }

    protected void logLoginButtonClicked() { logLoginEvent("LOGIN_BUTTON_CLICKED", null); }

    /**
     * shopper_id is added only when a current account with a token exists; otherwise params.get
     * returns null for the Answers attribute.
     */
    public void logLoginSuccess(LoginSuccessMethod loginSuccessMethod)
    {
        Map<String, String> params = new HashMap<>();

        GdmAuthAccount gdmAuthAccount = GdmAuthAccountManager.getInstance().getCurrentAccount();
        if (gdmAuthAccount != null && gdmAuthAccount.getToken() != null)
        {
            params.put("shopper_id", gdmAuthAccount.getToken().getShopperId());
        }

        params.put("method", loginSuccessMethod.toString());

        logLoginEvent("LOGIN_SUCCESS", params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Parse intent arguments
        if (getIntent().getExtras() != null)
        {
            // Intent extras are read before super.onCreate, so these fields already hold the
            // caller's values while the base class runs its own onCreate.
            this.isReauth = getIntent().getExtras().getBoolean(IS_REAUTH_EXTRA_KEY, false);
            this.showExpiredSessionMessage = getIntent().getExtras().getBoolean(SHOW_EXPIRED_SESSION_MESSAGE_EXTRA_KEY, false);
            this.reauthWebviewUrl = getIntent().getExtras().getString(REAUTH_WEBVIEW_URL_EXTRA_KEY, null);
            // A fresh default config is used when the caller passed none, so the field is non-null
            // whenever extras exist.
            this.reauthAuthenticatedWebViewConfig = (getIntent().hasExtra(REAUTH_WEBVIEW_CONFIG_EXTRA_KEY) ? (AuthenticatedWebViewActivity.AuthenticatedWebViewConfig) getIntent().getSerializableExtra(REAUTH_WEBVIEW_CONFIG_EXTRA_KEY) : new AuthenticatedWebViewActivity.AuthenticatedWebViewConfig());
            this.is2FaReauth = getIntent().getExtras().getBoolean(IS_2FA_REAUTH_EXTRA_KEY, false);
            this.factorId = getIntent().getExtras().getString(FACTOR_ID_EXTRA_KEY, null);
            this.factorPhone = getIntent().getExtras().getString(FACTOR_PHONE_EXTRA_KEY, null);
            this.validationType = getIntent().getExtras().getString(VALIDATION_TYPE_EXTRA_KEY, null);
            this.validationData = getIntent().getExtras().getString(VALIDATION_DATA_EXTRA_KEY, null);
            this.isToolbarVisible = getIntent().getExtras().getBoolean(IS_TOOLBAR_VISIBLE_EXTRA_KEY, false);
            this.toolbarBackgroundColorRes = getIntent().getExtras().getInt(TOOLBAR_BACKGROUND_COLOR_RES, this.toolbarBackgroundColorRes);
            this.toolbarTextColorRes = getIntent().getExtras().getInt(TOOLBAR_TEXT_COLOR_RES, this.toolbarTextColorRes);
            this.toolbarTextRes = getIntent().getExtras().getInt(TOOLBAR_TEXT_RES, this.toolbarTextRes);
            this.username = getIntent().getExtras().getString(USERNAME_EXTRA_KEY, null);
            this.defaultScreenIsCreateAccount = getIntent().getExtras().getBoolean(DEFAULT_SCREEN_IS_CREATE_ACCOUNT, false);
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_fragment);

        // Parse saved instance state
        if (savedInstanceState != null)
        {
            // Restore values as necessary from the Bundle.
            this.signInFragment = getFragmentManager().findFragmentByTag(SIGN_IN_FRAGMENT_TAG);
            // Saved state takes priority over intent extras for second factor data, username and
            // toolbar settings, so a user partway through the second factor step keeps it after
            // recreation.
            this._2ndFactorFragment = (GdmAuthUi2ndFactorFragment) getFragmentManager().findFragmentByTag(_2ND_FACTOR_FRAGMENT_TAG);
            this.validationType = savedInstanceState.getString(VALIDATION_TYPE_EXTRA_KEY, null);
            this.validationData = savedInstanceState.getString(VALIDATION_DATA_EXTRA_KEY, null);
            this.factorId = savedInstanceState.getString(FACTOR_ID_EXTRA_KEY, null);
            this.factorPhone = savedInstanceState.getString(FACTOR_PHONE_EXTRA_KEY, null);
            this.onSuccessJustFinish = savedInstanceState.getBoolean("onSuccessJustFinish", false);
            this.isToolbarVisible = savedInstanceState.getBoolean(IS_TOOLBAR_VISIBLE_EXTRA_KEY, false);
            this.toolbarBackgroundColorRes = savedInstanceState.getInt(TOOLBAR_BACKGROUND_COLOR_RES, this.toolbarBackgroundColorRes);
            this.toolbarTextColorRes = savedInstanceState.getInt(TOOLBAR_TEXT_COLOR_RES, this.toolbarTextColorRes);
            this.toolbarTextRes = savedInstanceState.getInt(TOOLBAR_TEXT_RES, this.toolbarTextRes);
            this.username = savedInstanceState.getString(USERNAME_EXTRA_KEY, null);
        }

        if (this.isToolbarVisible)
        {
            this.initializeToolbar();
        }

        // Runs after restoration, so the intent extra, not saved state, decides this value.
        this.onSuccessJustFinish = getIntent().getBooleanExtra(ON_SUCCESS_JUST_FINISH_EXTRA_KEY, false);

        // Tell the user the session has expired
        if (this.isReauth || this.showExpiredSessionMessage)
        {
            // Both reauth launches and cleared stack sign in launches show this toast, on every
            // onCreate, including after recreation, because the flags come from the intent.
            Toast.makeText(this, getResources().getString(R.string.expired_session_message), Toast.LENGTH_LONG).show();
        }

        // If the parent activity wants to start on the create account page
        if (this.defaultScreenIsCreateAccount)
        {
            // The create account screen takes priority over any pending second factor data.
            this.navigateToCreateAccount();
        }
        else if (this.validationType != null && this.validationData != null && this.factorId != null && (this.factorPhone != null || !this.validationType.equals("p_sms")))
        {
            this.show2ndFactorFragment();
        }
        else
        {
            // The screen-viewed event is logged only on the sign in branch.
            logLoginScreenViewed();
            this.showSignInFragment();
        }

        // Posted on every onCreate, whichever fragment was chosen.
        AuthuiEventBusProvider.getInstance().authAccountCreationEventBus.post(new AuthSignInPageViewEvent());
    }

    /**
     * Colors the toolbar from toolbarBackgroundColorRes, enables the up arrow and hides the title;
     * the up arrow is then handled by onOptionsItemSelected.
     */
    protected void initializeToolbar()
    {
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(this.toolbarBackgroundColorRes));
        this.setSupportActionBar(toolbar);

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        boolean handled;

        switch (menuItem.getItemId())
        {
            // Treats the toolbar up arrow as back, so it follows the same fragment rules as
            // onBackPressed.
            case android.R.id.home:
                this.onBackPressed();
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(menuItem);
        }

        return handled;
    }

    /**
     * Keys match the intent extra keys, so onCreate reads both sources the same way;
     * onSuccessJustFinish uses its own literal key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Save UI state changes to the savedInstanceState.
        super.onSaveInstanceState(outState);

        // Save state
        outState.putString(VALIDATION_TYPE_EXTRA_KEY, this.validationType);
        outState.putString(VALIDATION_DATA_EXTRA_KEY, this.validationData);
        outState.putString(FACTOR_ID_EXTRA_KEY, this.factorId);
        outState.putString(FACTOR_PHONE_EXTRA_KEY, this.factorPhone);
        outState.putBoolean("onSuccessJustFinish", this.onSuccessJustFinish);
        outState.putBoolean(IS_TOOLBAR_VISIBLE_EXTRA_KEY, this.isToolbarVisible);
        outState.putInt(TOOLBAR_BACKGROUND_COLOR_RES, this.toolbarBackgroundColorRes);
        outState.putInt(TOOLBAR_TEXT_COLOR_RES, this.toolbarTextColorRes);
        outState.putInt(TOOLBAR_TEXT_RES, this.toolbarTextRes);
        outState.putString(USERNAME_EXTRA_KEY, this.username);
    }

    @Override
    public void onBackPressed()
    {
        // Order matters: second factor reauth always finishes, and a create-account-first launch
        // uses the default back. Next, an attached second factor fragment returns to sign in, then
        // the create account fragment may consume back itself. Only when none apply does the
        // activity leave.
        if (is2FaReauth)
        {
            finish();
            return;
        }
        if (defaultScreenIsCreateAccount)
        {
            super.onBackPressed();
            return;
        }
        // If the 2nd factor fragment is visible, return to the sign in fragment
        if (getFragmentManager().findFragmentByTag(_2ND_FACTOR_FRAGMENT_TAG) != null)
        {
            resetFragmentState();
        }
        // If the create account fragment is visible, let it handle back first
        else if (getFragmentManager().findFragmentByTag(CREATE_ACCOUNT_FRAGMENT_TAG) != null)
        {
            Fragment fragment = getFragmentManager().findFragmentByTag(CREATE_ACCOUNT_FRAGMENT_TAG);
            // A create account fragment that is not a GdmBackPressListener, or whose handler
            // returns false, sends the user back to sign in.
            if (!(fragment instanceof GdmBackPressListener) || !((GdmBackPressListener) fragment).onBackPressed())
            {
                resetFragmentState();
            }
        }
        // Otherwise, leave this screen
        else
        {
            super.onBackPressed();
        }
    }

    private void resetFragmentState()
    {
        resetValues();
        showSignInFragment();
    }

    /**
     * Clears second factor data first; a second factor reauth finishes, and every other case goes
     * back to sign in.
     */
    public void onCancelButtonClick()
    {
        resetValues();
        if (is2FaReauth)
        {
            finish();
        }
        else
        {
            showSignInFragment();
        }
    }

    /**
     * Replaces the container only when no create account fragment is attached; otherwise the
     * existing one stays and the newly built fragment is never used.
     */
    public void navigateToCreateAccount()
    {
        FragmentManager fragmentManager = getFragmentManager();
        Fragment fragment = getCreateAccountFragment();

        if (fragment == null)
        {
            fragment = GdmAuthUICreateAccountFragment.newInstance();
        }

        if (fragmentManager.findFragmentByTag(CREATE_ACCOUNT_FRAGMENT_TAG) == null)
        {
            fragmentManager.beginTransaction().replace(R.id.container, fragment, CREATE_ACCOUNT_FRAGMENT_TAG).commit();
        }
    }
}
