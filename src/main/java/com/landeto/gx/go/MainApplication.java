/*
 * Android application object for a React Native Navigation app that connects native sign-in, cart,
 * web views, analytics and connectivity to the JavaScript layer. onCreate sets up logging and
 * crash reporting and, outside tests, the auth, networking, metrics, cart and attribution SDKs,
 * then tracks activity lifecycles to know the foreground activity and whether the app is visible.
 * Native events arrive through the onEventMainThread bus handlers and the token heartbeat
 * callbacks, and most are passed to JavaScript as named device events by sendReactNativeEvent,
 * which needs the React instance manager cached in onReactInitialized. Sign-in, heartbeat success
 * and web view closing rewrite the web session cookies through setCookies, while logout removes
 * account, shopper, cart and cookie state and asks JavaScript to restart.
 */
package com.landeto.gx.go;

import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.view.View;
import android.webkit.CookieManager;

import com.BV.LinearGradient.LinearGradientPackage;
import com.apptentive.android.sdk.Apptentive;
import com.azendoo.reactnativesnackbar.SnackbarPackage;
import com.clipsub.rnbottomsheet.RNBottomSheetPackage;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.core.CrashlyticsCore;
import com.dieam.reactnativepushnotification.ReactNativePushNotificationPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.UIImplementationProvider;
import com.facebook.soloader.SoLoader;
import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.core.GdmAuthRequest;
import com.landeto.gdm.auth.core.GdmAuthSsoToken;
import com.landeto.gdm.auth.persistence.GdmAuthAccount;
import com.landeto.gdm.auth.persistence.GdmAuthAccountManager;
import com.landeto.gdm.auth.persistence.GdmAuthTotpSecretManager;
import com.landeto.gdm.auth.tokenheartbeat.callbacks.GdmAuthCallbacksPostTokenHeartbeat;
import com.landeto.gdm.auth.tokenheartbeat.responses.GdmAuthFailureResponsePostTokenHeartbeat;
import com.landeto.gdm.auth.tokenheartbeat.responses.GdmAuthSuccessResponsePostTokenHeartbeat;
import com.landeto.gdm.auth.tokenheartbeat.timer.GdmAuthTokenHeartbeatApi;
import com.landeto.gdm.auth.tokenheartbeat.timer.GdmAuthTokenHeartbeatTimerImpl;
import com.landeto.gdm.authui.AuthuiEventBusProvider;
import com.landeto.gdm.authui.SplashShutDownEvent;
import com.landeto.gdm.authui.cart.GdmCartApi;
import com.landeto.gdm.authui.events.AuthSignInButtonClickedEvent;
import com.landeto.gdm.authui.events.AuthSignInFailOtherReasonEvent;
import com.landeto.gdm.authui.events.AuthSignInFailPasswordEvent;
import com.landeto.gdm.authui.events.AuthSignInLinkClickedEvent;
import com.landeto.gdm.authui.events.AuthSignInPageViewEvent;
import com.landeto.gdm.authui.events.AuthSignInPasswordTypeEvent;
import com.landeto.gdm.authui.events.AuthSignInUsernameTypeEvent;
import com.landeto.gdm.authui.signin.GdmAuthUiSignInActivity;
import com.landeto.gdm.authui.web.AuthenticatedWebView;
import com.landeto.gdm.authui.web.AuthenticatedWebViewActivity;
import com.landeto.gdm.gdnetworking.GdmGdNetworkingApi;
import com.landeto.gdm.networking.GdmNetworkingApi;
import com.landeto.gdm.networking.core.GdmNetworkingCallbacks;
import com.landeto.gdm.networking.core.GdmNetworkingEnvironment;
import com.landeto.gdm.networking.core.GdmNetworkingResponse;
import com.landeto.gdm.networking.providers.volley.GdmNetworkingProviderVolley;
import com.landeto.gdm.shared.GdmApplication;
import com.landeto.gdm.shared.javalog.JavaUtilLoggerFactory;
import com.landeto.gdm.shared.logging.GdmLog;
import com.landeto.gdm.shared.logging.GdmLogConfig;
import com.landeto.gdm.shared.logging.LogCatLoggerFactory;
import com.landeto.gdm.shared.util.GdmLocaleUtil;
import com.landeto.gdm.shopper.GdmShopper;
import com.landeto.gdm.shopper.GdmShopperManager;
import com.landeto.gdm.ui.feedback.GdmUIFeedbackManager;
import com.landeto.gdm.uxcore.GdmUXCoreApi;
import com.landeto.gdtraffic2.Metrics;
import com.landeto.gdtraffic2.Traffic2NetworkManager;
import com.landeto.gdtraffic2.Util;
import com.landeto.gx.go.modules.ApptentiveModule;
import com.landeto.gx.go.modules.ApptentivePackage;
import com.landeto.gx.go.modules.AuthenticationPackage;
import com.landeto.gx.go.modules.CartPackage;
import com.landeto.gx.go.modules.EnvironmentPackage;
import com.landeto.gx.go.modules.GdmAuthAccountManagerPackage;
import com.landeto.gx.go.modules.GdmLogPackage;
import com.landeto.gx.go.modules.GdmUservoicePackage;
import com.landeto.gx.go.modules.GoAppPackage;
import com.landeto.gx.go.modules.MetricsPackage;
import com.landeto.gx.go.modules.NativeWebPackage;
import com.landeto.gx.go.modules.SingularPackage;
import com.landeto.gx.go.networking.EventBusProvider;
import com.landeto.gx.go.networking.GetEmailForUservoice;
import com.landeto.gx.go.networking.NetworkConnection;
import com.landeto.gx.go.networking.NetworkConnectionReceiver;
import com.landeto.gx.go.util.GoUIImplementationProvider;
import com.landeto.gx.go.util.IPHelper;
import com.landeto.gx.go.util.MetricsHelper;
import com.landeto.gx.go.util.NativeWebUtil;
import com.landeto.gx.go.util.PerfMonitorHelper;
import com.landeto.gx.go.util.PerfMonitorReceiver;
import com.landeto.gx.go.util.UserVoiceHelper;
import com.landeto.gx.go.util.UserVoiceReceiver;
import com.google.android.gms.iid.InstanceID;
import com.horcrux.svg.SvgPackage;
import com.kevinejohn.RNMixpanel.RNMixpanel;
import com.microsoft.codepush.react.CodePush;
import com.reactlibrary.RNDeviceFontsPackage;
import com.reactnativenavigation.NavigationApplication;
import com.reactnativenavigation.controllers.ActivityCallbacks;
import com.singular.sdk.DeferredDeepLinkHandler;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularConfig;
import com.singular.sdk.SingularJSInterface;

import io.branch.referral.Branch;
import io.branch.rnbranch.RNBranchPackage;
import io.fabric.sdk.android.Fabric;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as both the application object and the heartbeat callback target, so heartbeat results come
 * back to this instance and are turned into cookie refreshes or logouts.
 */
public class MainApplication extends NavigationApplication implements GdmApplication, GdmAuthCallbacksPostTokenHeartbeat {
    /**
     * Passed as the tag to GdmNetworkingApi.cancelRequest in onTerminate.
     */
    private static final String TAG = MainApplication.class.getSimpleName();
    /**
     * Passed with UDS_APP_NAME, the InstanceID device id and a fixed version string to
     * Metrics.initialize in initializeMetrics.
     */
    private static final String METRICS_APP_NAME = "gx-go";
    private static final String UDS_APP_NAME = "FlagshipApp";
    /**
     * Handed to the cart with the device IP address in initializeCart.
     */
    private static final String CART_ITEM_TRACKING_CODE = "mob_go_android_docard_domain_search";
    /**
     * Registered with Apptentive only when the signature key resource is non-empty.
     */
    public static final String APPTENTIVE_APP_KEY = "ANDROID-GODADDY-MOBILE";

    //cart events
    public static final String CART_NAVIGATION_MANAGE_PRODUCT_REDIRECT_APP = "cart-success";
    /**
     * Sent to Apptentive as a native event whenever the cart reports an impression.
     */
    public static final String CART_CLICK_EVENT = "CartClick";

    //react native events
    public static final String REACT_NATIVE_EVENT_REFRESH_USER_DETAILS = "refresh-user-details";
    /**
     * The names below are the device event names that JavaScript listens for. Each one is emitted
     * through sendReactNativeEvent and is dropped if no React context exists yet.
     */
    public static final String REACT_NATIVE_EVENT_REAUTHENTICATED = "reauthenticated";
    public static final String REACT_NATIVE_EVENT_REFRESH_NOTIFICATIONS = "refresh-notifications";
    public static final String REACT_NATIVE_EVENT_SYNC_CART = "sync-cart";
    public static final String REACT_NATIVE_EVENT_CLEAR_STORE = "clearStore";
    public static final String REACT_NATIVE_EVENT_OFFLINE_MODE = "offline-mode";
    public static final String REACT_NATIVE_EVENT_AIRPLANE_MODE = "airplane-mode";
    public static final String REACT_NATIVE_EVENT_RESTART_APP = "restart-app";
    public static final String REACT_NATIVE_EVENT_OPEN_DEEP_LINK = "open-deep-link";
    public static final String REACT_NATIVE_EVENT_WEBVIEW_OPENED = "webview-opened";
    public static final String REACT_NATIVE_EVENT_WEBVIEW_CLOSED = "webview-closed";
    public static final String REACT_NATIVE_EVENT_WEBVIEW_LOADING_ERROR = "webview-loading-error";

    /**
     * Emitted one-to-one for the IMPRESSION, ERROR, SUCCESS and DONE cart tracking types in the
     * CartTrackingEvent handler.
     */
    public static final String REACT_NATIVE_EVENT_CART_SUCCESS = "cart-success";
    public static final String REACT_NATIVE_EVENT_CART_ERROR = "cart-error";
    public static final String REACT_NATIVE_EVENT_CART_IMPRESSION = "cart-impression";
    public static final String REACT_NATIVE_EVENT_CART_DONE = "cart-done";

    /**
     * Emitted from the sign-in bus handlers near the end of the class, one name per event type.
     */
    public static final String REACT_NATIVE_EVENT_SIGN_IN_BUTTON_CLICK = "sign-in-button-click";
    public static final String REACT_NATIVE_EVENT_SIGN_IN_LINK_CLICK = "sign-in-link-click";
    public static final String REACT_NATIVE_EVENT_SIGN_IN_FAIL_OTHER = "sign-in-fail-other";
    public static final String REACT_NATIVE_EVENT_SIGN_IN_PASSWORD_TYPE = "sign-in-password-type";
    public static final String REACT_NATIVE_EVENT_SIGN_IN_USERNAME_TYPE = "sign-in-username-type";
    public static final String REACT_NATIVE_EVENT_SIGN_IN_FAIL_USERNAME = "sign-in-fail-username";

    public static final String REACT_NATIVE_EVENT_SIGN_IN_IMPRESSION = "sign-in-impression";

    /**
     * Session GUID uniquely identifies sessions.
     */
    private String sessionId = UUID.randomUUID().toString();

    /**
     * Number of started but not yet stopped activities. onActivityStarted increments it,
     * onActivityStopped decrements it and clamps it at 0, and isApplicationInBackground reads it.
     */
    private int activitiesStarted;
    /**
     * Last activity reported started. Only onActivityStarted updates it, so after every activity
     * stops it still refers to the last one started. Sign-in launches, snackbars and cart updates
     * use it as their host.
     */
    private Activity currentActivity;

    /**
     * String resource shown by showMessage. logoutAndShowMessage sets it together with
     * showUnauthorizedDialog.
     */
    protected int authorizationFailureStringResourceId;
    /**
     * When true, the next GdmAuthUiSignInActivity to start shows the failure message once.
     * showMessage clears the flag again.
     */
    protected boolean showUnauthorizedDialog;
    /**
     * Set from the navigation gateway in onReactInitialized and cleared after sign-in.
     * sendReactNativeEvent emits nothing while it is null.
     */
    private ReactInstanceManager reactInstanceManager;

    /**
     * Returns false here. A subclass that returns true skips the native library load, the SDK
     * setup in onCreate, the tracking cookies and the onTerminate cleanup, and uses the mya host
     * for cookies.
     */
    public boolean isInTest() {
        return false;
    }

    /**
     * Supplies the app's own UIImplementationProvider to React Native in place of the default one.
     */
    @Override
    protected UIImplementationProvider getUIImplementationProvider() {
        return new GoUIImplementationProvider();
    }

    /**
     * Registers this object on the four buses before the JS context starts, so connectivity, web
     * view, account creation and sign-in events are received. The isRegistered checks keep
     * repeated calls from registering it twice.
     */
    @Override
    public void startReactContextOnceInBackgroundAndExecuteJS() {
        if (!(EventBusProvider.getInstance().offlineModeEventBus.isRegistered(this))) {
            EventBusProvider.getInstance().offlineModeEventBus.register(this);
        }

        if (!(AuthuiEventBusProvider.getInstance().authenticatedWebViewEventBus.isRegistered(this))) {
            AuthuiEventBusProvider.getInstance().authenticatedWebViewEventBus.register(this);
        }

        if (!(AuthuiEventBusProvider.getInstance().authAccountCreationEventBus.isRegistered(this))) {
            AuthuiEventBusProvider.getInstance().authAccountCreationEventBus.register(this);
        }

        if (!(AuthuiEventBusProvider.getInstance().authSignInEventBus.isRegistered(this))) {
            AuthuiEventBusProvider.getInstance().authSignInEventBus.register(this);
        }

        // If airplane mode is on, don't fire off JS context creation
        // else, let the network avail changed handle it
        if (!handleAirplaneMode() && !handleNetworkConnection()) {
            // The && short-circuits: if airplane mode is on, the network check and its offline
            // snackbar are skipped. The JS context starts here only when both checks report a
            // usable connection. Otherwise connectionSnackbarAction starts it later, after a
            // network change event or a retry tap.
            super.startReactContextOnceInBackgroundAndExecuteJS();
        }
    }

    /**
     * MultiDex.install has to run in attachBaseContext, before onCreate, so that classes in
     * secondary dex files can be loaded later in startup.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * The order of steps matters. Logging is configured before crash reporting. The SSO host and
     * environment are set before managers, metrics and heartbeat use them. Singular is initialized
     * before its session id goes into the sign-in link prefix.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        if (!isInTest()) {
            // Loads React Native's native libraries. The false argument turns off native
            // exopackage loading.
            SoLoader.init(this, /* native exopackage */ false);
        }

        setActivityCallbacks(new ActivityCallbacks() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Only a successful result for this request code relaunches UserVoice, using the
                // account name from the returned intent.
                if (requestCode == UserVoiceHelper.REQUEST_CODE_ACCOUNT_PICKER
                        && resultCode == Activity.RESULT_OK) {
                    String email = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    UserVoiceReceiver.getInstance().relaunchUserVoiceWithEmail(currentActivity, email);
                }
            }
        });

        // Picks the log backend before any other initializer can log through GdmLog.
        initLogging();

        // Crashlytics is built with its core explicitly enabled and registered with Fabric, which
        // also provides the Answers instance used by EventTracker.
        final CrashlyticsCore core = new CrashlyticsCore.Builder()
                                            .disabled(false)
                                            .build();

        Fabric.with(this, new Crashlytics.Builder().core(core).build());

        GdmUXCoreApi.init(this);
        // Installs the perf monitor helper as the PerfMonitorReceiver singleton.
        initPerfMonitor();

        if (!isInTest()) {
            //Initialize realm
            Realm.init(getApplicationContext());

            // The default SSO host stays in place unless the resource holds a non-empty value.
            String ssoHost = getString(R.string.sso_host);
            if (ssoHost.length() > 0) {
                GdmAuthRequest.setSsoHost(ssoHost);
            }

            //Auth UI initialization
            initAuthUi();

            // The account and shopper manager singletons have to exist before heartbeat, cart and
            // cookie code call getInstance on them.
            GdmAuthAccountManager.init(new GdmAuthAccountManager(this));
            GdmShopperManager.init(new GdmShopperManager(this));

            // The Volley provider is given its retry policy before it becomes the shared
            // networking provider.
            GdmNetworkingProviderVolley networkingProvider = new GdmNetworkingProviderVolley(this);
            networkingProvider.setRetryPolicy(15000, 0, 1);
            GdmNetworkingApi.init(networkingProvider);

            // Installs the singletons that handleNetworkConnection, handleAirplaneMode and the
            // account picker callback rely on.
            NetworkConnectionReceiver.init(new NetworkConnection());
            UserVoiceReceiver.init(new UserVoiceHelper());

            // Fixes the current networking environment, which setCookies and the sign-in link
            // prefix later read.
            String environment = getString(R.string.networking_environment);
            GdmNetworkingEnvironment.setCurrent(environment);
            GdmNetworkingEnvironment.setMockEnvironment("");
            // Runs after the environment is set and before the heartbeat timer is created.
            initializeMetrics();

            // token heartbeat every ten minutes
            GdmAuthTokenHeartbeatApi.init(new GdmAuthTokenHeartbeatTimerImpl(
                "test_app", 600000L, this));

            // Lifecycle tracking starts here, so onFirstActivityStarted (cookies and the heartbeat
            // timer) only fires for activities started after this point.
            monitorActivities();

            NativeWebUtil.setUpChromeCustomTabs(this);

            // Registers for cart and URL-delegation events and configures the cart redirect and
            // tracking.
            initializeCart();

            //Apptentive library
            String signatureKey = getString(R.string.apptentive_signature_key);
            if (!signatureKey.equals("")) {
                Apptentive.register(this, APPTENTIVE_APP_KEY, signatureKey);
            }

            // Must run before the link prefix below, which embeds Singular.getSessionId().
            setupSingularSDK();

            // The prefix is built from the current environment, except that MOCK is replaced by
            // PROD. Each sign-in link carries the Singular session id and ends with an empty url
            // parameter for the target.
            GdmAuthUiSignInActivity.setLinkHandlerUrlPrefix("https://click."
                    + (GdmNetworkingEnvironment.getCurrent().equals(GdmNetworkingEnvironment.MOCK)
                            ? GdmNetworkingEnvironment.PROD :  GdmNetworkingEnvironment.getCurrent())
                    + "landeto.com/app?singularid=" + Singular.getSessionId() + "&url=");

            // isDebug returns false in this class, so test mode is switched on only by a subclass
            // that overrides it. It is enabled before getAutoInstance creates the Branch instance.
            if (isDebug()) {
                // Automatically switch to Branch Test Mode if application is in debug mode.
                Branch.enableTestMode();
            }

            // Initialize and set up the Branch instance.
            Branch.getAutoInstance(this);
        }
    }

    /**
     * Initializes Singular from string resources and exposes it to authenticated web views. It
     * also turns on file upload for those web views.
     */
    private void setupSingularSDK() {
        String apiKey = getString(R.string.singular_api_key);
        String apiSecret = getString(R.string.singular_secret);
        SingularConfig config = new SingularConfig(apiKey , apiSecret);

        // The deferred deep link handler takes no action when a link is passed to it.
        config.withDDLHandler(new DeferredDeepLinkHandler() {
            @Override
            public void handleLink(final String deferredLink) {
            }
        });

        // After this call, Singular.getSessionId() can be read by the link prefix in onCreate and
        // the singular cookie in setCookies.
        Singular.init(this, config);

        HashMap<String, Object> javascriptInterfaces = new HashMap<>();

        // The interface is tied to the web view with id R.id.webview and published to page scripts
        // under the name SingularInterface.
        SingularJSInterface jsInterfaceInstance = new SingularJSInterface(this);
        jsInterfaceInstance.setWebViewId(R.id.webview);
        javascriptInterfaces.put("SingularInterface", jsInterfaceInstance);

        AuthenticatedWebViewActivity.setJavascriptInterfaces(javascriptInterfaces);
        AuthenticatedWebViewActivity.setAllowFileUpload(true);
    }

    /**
     * Always returns false here. It controls only whether Branch test mode is enabled in onCreate.
     */
    @Override
    public boolean isDebug() {
        return false;
    }

    /**
     * Adds native module packages on top of the ones the navigation library provides. CodePush is
     * built with the deployment key from resources.
     */
    @Nullable
    @Override
    public List<ReactPackage> createAdditionalReactPackages() {
        List<ReactPackage> packages = new ArrayList<>();
        packages.add(new CodePush(getString(R.string.codepush_secret), this, false));
        packages.add(new RNBottomSheetPackage());
        packages.add(new SnackbarPackage());
        packages.add(new GdmAuthAccountManagerPackage());
        packages.add(new AuthenticationPackage());
        packages.add(new EnvironmentPackage());
        packages.add(new NativeWebPackage());
        packages.add(new CartPackage());
        packages.add(new GdmLogPackage());
        packages.add(new GdmUservoicePackage());
        packages.add(new MetricsPackage());
        packages.add(new GoAppPackage());
        packages.add(new SvgPackage());
        packages.add(new ApptentivePackage());
        packages.add(new RNMixpanel());
        packages.add(new LinearGradientPackage());
        packages.add(new RNDeviceFontsPackage());
        packages.add(new SingularPackage());
        packages.add(new ReactNativePushNotificationPackage());
        packages.add(new RNBranchPackage());
        return packages;
    }


    /**
     * Delegates to CodePush, which returns the path of the latest installed update bundle or falls
     * back to the bundle shipped with the app.
     */
    @Override
    public String getJSBundleFile() {
        return CodePush.getJSBundleFile();
    }

    /**
     * Entry module name of the JavaScript bundle.
     */
    @Override
    public String getJSMainModuleName() {
        return "index";
    }

    public void initPerfMonitor() {
        PerfMonitorReceiver.init(new PerfMonitorHelper());
    }

    /**
     * Sets the static sign-in screen options. logout and signIn call it again so the options are
     * reapplied before each new sign-in. It also enables web view log collection, which the
     * ERROR_TELEMETRY branch of the web view handler checks.
     */
    private void initAuthUi() {
        GdmAuthUiSignInActivity.setGDLogoDisplayed(true);
        GdmAuthUiSignInActivity.setCreateAccountDisplayed(true);
        GdmAuthUiSignInActivity.setCreateAccountFlow(GdmAuthUiSignInActivity.CREATE_ACCOUNT_FLOW.WEBVIEW);
        GdmAuthUiSignInActivity.setFingerprintReauthEnabled(true);
        // Creates the TOTP secret manager singleton for this context.
        GdmAuthTotpSecretManager.init(new GdmAuthTotpSecretManager(this));
        AuthenticatedWebViewActivity.setCollectWebviewLogs(true);
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    public void setReactInstanceManager(ReactInstanceManager reactInstanceManager) {
        this.reactInstanceManager = reactInstanceManager;
    }

    /**
     * Tries the java.util.logging factory, configured from logging.properties and writing
     * customer.log. If withFactory reports failure, logcat is installed instead, so GdmLog always
     * has a backend.
     */
    protected void initLogging() {
        JavaUtilLoggerFactory jdkLoggerFactory = new JavaUtilLoggerFactory(this, "logging.properties", "customer.log");
        boolean success = GdmLogConfig.getInstance().withFactory(jdkLoggerFactory);
        if (!success) {
            // If JavaUtilLoggerFactory can not initialize, then system will use logcat by default
            GdmLogConfig.getInstance().withFactory(new LogCatLoggerFactory());
        }
    }

    /**
     * Uses the Google Play services InstanceID as the device identifier for metrics.
     */
    public void initializeMetrics() {
        String mDeviceID = InstanceID.getInstance(getApplicationContext()).getId();
        Metrics.initialize(MainApplication.METRICS_APP_NAME, mDeviceID, "1.0", UDS_APP_NAME);
    }

    /**
     * Registers this object for cart events and SSO URL delegation events. The redirect marker
     * given to the cart here is the same string that both web view handlers search for in URLs to
     * recognise a finished cart flow.
     */
    public void initializeCart() {
        AuthuiEventBusProvider.getInstance().cartEventBus.register(this);
        AuthuiEventBusProvider.getInstance().ssoWebClientUrlDelegationBus.register(this);

        // set up cart to redirect after successful manage product
        GdmCartApi.getInstance().setNavigationManageProduct(
                false, CART_NAVIGATION_MANAGE_PRODUCT_REDIRECT_APP, "/",
                getString(R.string.go_to_my_domains), getString(R.string.go_to_my_domains));

        // Attaches the device IP address (the true argument is passed to IPHelper) and the
        // tracking code to cart requests.
        GdmCartApi.getInstance().setTracking(IPHelper.getIPAddress(true), CART_ITEM_TRACKING_CODE);
    }

    /**
     * Gives the cart a private (mode 0) shared preferences file named CART_SHARED_PREFS to persist
     * its state.
     */
    public void syncCart() {
        GdmCartApi.getInstance().setSharedPreferencesForPersistingState(
                getSharedPreferences("CART_SHARED_PREFS", 0));
    }

    /**
     * Sets a cookie, logging and tracking any exception instead of throwing it.
     * @param domain
     * @param cookie
     */
    private void setCookieSafely(String domain, String cookie) {
        // Any exception from CookieManager is caught, so a single bad cookie never stops
        // setCookies from setting the rest.
        try {
            CookieManager.getInstance().setCookie(domain, cookie);
        } catch (Exception e) {
            GdmLog.getLogger(getClass()).error(e.getMessage());
            // The exception class name is appended directly, for example
            // setCookieSafely.errorjava.lang.IllegalStateException.
            EventTracker.logCustomEvent("setCookieSafely.error" + e.getClass().getName());
        }
    }
    /**
     * In tests, and below API 21, this uses the legacy synchronous removeAllCookie. Otherwise it
     * uses removeAllCookies with no completion callback, so removal can still be in progress when
     * later cookies are set.
     */
    private void removeAllCookiesSafely() {
        if (!isInTest() && Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().removeAllCookies(null);
        } else {
            CookieManager.getInstance().removeAllCookie();
        }
    }

    /**
     * Writes the web session cookies for the current environment's domain: the market cookie
     * always, tracking cookies outside tests, and auth_idp only when a signed-in account has a
     * token. Called on first start, sign-in, reauth, heartbeat success and web view close.
     */
    protected void setCookies() {

        // The environment string is joined directly before the fixed host suffix with a leading
        // dot, so an environment value of "dev-" gives ".dev-" followed by the suffix. The leading
        // dot makes the cookie apply to subdomains.
        String domain = "." + GdmNetworkingEnvironment.getCurrent().toString() + "landeto.com";

        //for Tests, use the mya host
        if (isInTest()) {
            // In tests the cookie is scoped to the mya host instead of the whole domain.
            domain = "mya." + GdmNetworkingEnvironment.getCurrent().toString() + "landeto.com";
        }

        // The market id comes from GdmLocaleUtil for this context, and the path=/ makes the cookie
        // apply to the whole site.
        String cookie = "market="+ GdmLocaleUtil.getValidMarketId(this) + "; path=/;";
        setCookieSafely(domain, cookie);

        if (!isInTest()) {
            // The visit guid is put into both the pathway cookie and the fb_sessiontraffic value.
            String guid = Traffic2NetworkManager.getInstance().getVisitGuid();
            // For a guid of abc this yields S_TOUCH=&pathway=abc&V_DATE=&pc=0, leaving the other
            // fields blank.
            String traffic = "S_TOUCH=&pathway=" + guid + "&V_DATE=&pc=0";

            //set traffic cookie to empty
            setCookieSafely(domain, "traffic=;");
            //set pathway
            setCookieSafely(domain, "pathway="+ guid +";");
            setCookieSafely(domain, "fb_sessiontraffic=" + traffic+ ";");
            setCookieSafely(domain, "visitor=vid="+ Util.visitorGuid+";");

            //set singular session guid
            String singularSessionGuid = Singular.getSessionId();
            setCookieSafely(domain, "singular=" + singularSessionGuid +"; path=/;");
       }

        // With no account, or an account with no token, no auth cookie is written. Earlier cookies
        // still stay.
        GdmAuthAccount gdmAuthAccount = GdmAuthAccountManager.getInstance().getCurrentAccount();
        if (gdmAuthAccount != null) {
            GdmAuthSsoToken gdmAuthSsoToken = GdmAuthAccountManager.getInstance().getCurrentAccount().getToken();
            if (gdmAuthSsoToken != null) {
                String token = gdmAuthSsoToken.getJwt();

                // The JWT is sent as a secure, HttpOnly cookie, so it goes only over HTTPS and
                // page scripts cannot read it.
                cookie = "auth_idp="+ token +"; path=/; secure; HttpOnly";
                setCookieSafely(domain, cookie);
            }
        }
    }

    /**
     * Emits the event with null params.
     */
    private void sendReactNativeEvent(String eventName) {
        sendReactNativeEvent(eventName, null);
    }

    //Send an event to React Native
    private void sendReactNativeEvent(String eventName, Object params) {
        // Both the manager and its current context must exist. Events sent before
        // onReactInitialized, or after the manager is cleared, are dropped and not queued.
        if (reactInstanceManager != null && reactInstanceManager.getCurrentReactContext() != null) {
            reactInstanceManager.getCurrentReactContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, params);
        }
    }

    /**
     * Refreshes cookies so the renewed token reaches web views, then tells JavaScript to reload
     * user details and that reauthentication finished.
     */
    @Override
    public void onReauthSuccess() {
        setCookies();
        sendReactNativeEvent(REACT_NATIVE_EVENT_REFRESH_USER_DETAILS);
        sendReactNativeEvent(REACT_NATIVE_EVENT_REAUTHENTICATED);
    }

    /**
     * Assumes GdmAuthAccountManager has a current account with a token. It sets cookies, records
     * the shopper id for crash reports, creates a shopper if none is stored, then rebuilds the UI
     * by destroying the React instance and relaunching MainActivity in a fresh task.
     */
    @Override
    public void onSignInSuccess(boolean hasAuthed, boolean creatingAccount) {

        setCookies();
        // The shopper id from the token labels later crash reports until logout resets it.
        Crashlytics.setString("user_id", GdmAuthAccountManager.getInstance().getCurrentAccount().getToken().getShopperId());
        EventTracker.logUserLogIn("success");

        // A new shopper uses the token's shopper id for both the shopper id and the customer
        // number.
        if (GdmShopperManager.getInstance().getCurrentShopper() == null) {
            GdmShopper newShopper = new GdmShopper();
            newShopper.setShopperId(GdmAuthAccountManager.getInstance().getCurrentAccount().getToken().getShopperId());
            newShopper.setCustomerNumber(GdmAuthAccountManager.getInstance().getCurrentAccount().getToken().getShopperId());
            GdmShopperManager.getInstance().saveShopper(newShopper);
        }
        // Starts an asynchronous lookup that adds the email to the stored shopper when it returns.
        setShopperEmail();

        // Destroying the old React instance makes the relaunched MainActivity build a fresh JS
        // context. Clearing the field means sendReactNativeEvent skips emits until
        // onReactInitialized stores the next manager.
        ReactInstanceManager reactInstanceManager = getReactInstanceManager();
        if (reactInstanceManager != null) {
            reactInstanceManager.destroy();
            this.setReactInstanceManager(null);
        }

        // NEW_TASK is required to start an activity from the application context, and CLEAR_TASK
        // removes the sign-in and splash activities under it.
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Shut down the splash screen and launch MainActivity
        AuthuiEventBusProvider.getInstance().splashShutdownEventBus.post(new SplashShutDownEvent());
        // The splash shutdown is posted before MainActivity starts.
        startActivity(i);

        //tell React Native to restart the app
        sendReactNativeEvent(REACT_NATIVE_EVENT_RESTART_APP);
    }

    /**
     * Returns the random UUID created when this application object was constructed, so it stays
     * the same for the life of the process.
     */
    @Override
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Current value of the started-activity counter.
     */
    public int getActivitiesStarted() {
        return activitiesStarted;
    }

    /**
     * Shows the stored failure message as a long toast on the starting sign-in activity, and
     * clears the flag so the message appears only once.
     */
    private void showMessage(Activity newActivity) {
        showUnauthorizedDialog = false;
        GdmUIFeedbackManager.showFeedback(GdmUIFeedbackManager.ToastFeedbackType.HIGHFIVE_LONG, newActivity,
                newActivity.getString(authorizationFailureStringResourceId));
    }

    /**
     * Stores the message for onActivityStarted to show on the next sign-in screen, then does a
     * full logout, which clears the cart.
     */
    public void logoutAndShowMessage(int failureMessage) {
        showUnauthorizedDialog = true;
        authorizationFailureStringResourceId = failureMessage;
        logout();

    }

    /**
     * Shows the message right away on the application context, then does a full logout.
     */
    public void signOutAndShowMessage(String message) {
        GdmUIFeedbackManager.showFeedback(GdmUIFeedbackManager.ToastFeedbackType.HIGHFIVE_LONG,
                getApplicationContext(), message);
        logout();

    }

    /**
     * Reapplies the sign-in options, then opens the sign-in screen from the current activity with
     * the given username.
     */
    public void signIn(String username) {
        initAuthUi();
        GdmAuthUiSignInActivity.launchSignIn(currentActivity, false, true, username);
    }

    public void reauth() {
        logout(true); //true is for considering it reauth, not full logout
    }

    /**
     * Shared by logout and reauth. The username is read before the account is logged out, because
     * it is gone afterwards. For reauth, the cart is kept and the username is sent with the
     * restart event.
     */
    @TargetApi(21)
    public void logout(boolean reauth) {
        // Detaches the Singular user id before the account is removed.
        Singular.unsetCustomUserId();
        // Tells JavaScript to clear its store first, while the React context is still available.
        sendReactNativeEvent(REACT_NATIVE_EVENT_CLEAR_STORE);
        String username = null;

        // If someones session has been expired we don't want them to loose their cart.
        if (!reauth) {
            // The cart is cleared only on a full logout.
            GdmCartApi.getInstance().clearCart();
        }

        GdmAuthAccount authAccount = GdmAuthAccountManager.getInstance().getCurrentAccount();
        if (authAccount != null) {
            // Reads the user name from the account's info token to pass to JavaScript for reauth.
            username = authAccount.getInfoToken().getUserName();
        }

        GdmShopper currentShopper = GdmShopperManager.getInstance().getCurrentShopper();

        // The stored shopper is deleted on both paths.
        if (currentShopper != null) {
            GdmShopperManager.getInstance().delete(currentShopper);
        }

        // getCurrentAccount is asked again here and gives the same account, since nothing in
        // between changes it.
        if (authAccount != null) {
            GdmAuthAccountManager.getInstance().logout(GdmAuthAccountManager.getInstance().getCurrentAccount());
        }

        // Removing all cookies also removes the auth_idp cookie written by setCookies.
        removeAllCookiesSafely();

        // Resets the crash-report user id that onSignInSuccess set.
        Crashlytics.setString("user_id", "not available");
        EventTracker.logUserLogout();

        // Reapplies the sign-in screen options so the next sign-in starts from the defaults.
        if (!isInTest()) {
            initAuthUi();
        }

        // A full logout restarts JavaScript with no params. Reauth passes the username so
        // JavaScript can start sign-in for the same user.
        if (!reauth) {
            sendReactNativeEvent(REACT_NATIVE_EVENT_RESTART_APP);

        } else {
            sendReactNativeEvent(REACT_NATIVE_EVENT_RESTART_APP, username);
        }
    }

    /**
     * Full logout: the cart is cleared and the restart event carries no username.
     */
    @TargetApi(21)
    public void logout() {
        logout(false); //this is logout not reauth
    }

    /**
     * The platform calls onTerminate only in emulated processes, so this cleanup does not run on a
     * real device. It cancels requests tagged TAG, stops the heartbeat and unregisters from the
     * offline bus.
     */
    @Override
    public void onTerminate() {

        if (!isInTest()) {
            GdmNetworkingApi.getInstance().cancelRequest(TAG);
            GdmAuthTokenHeartbeatApi.getInstance().stopTimer();

            if (EventBusProvider.getInstance().offlineModeEventBus.isRegistered(this)) {
                EventBusProvider.getInstance().offlineModeEventBus.unregister(this);
            }
        }

        super.onTerminate();
    }

    /**
     * Called when the started count goes from 0 to 1. It refreshes cookies, logs foreground and
     * starts the heartbeat timer that onActivityStopped stops when the count returns to 0.
     */
    public void onFirstActivityStarted() {
        setCookies();
        EventTracker.logAppForegrounded();
        GdmAuthTokenHeartbeatApi.getInstance().startTimer();
    }

    /**
     * Network errors leave the session unchanged, unlike the client and server failures below,
     * which both log the user out.
     */
    @Override
    public void onTokenHeartbeatNetworkError() {

    }

    /**
     * A successful heartbeat means the token may have been renewed, so cookies are rewritten and
     * JavaScript reloads user details.
     */
    @Override
    public void onTokenHeartbeatSuccess(GdmAuthDevMessage gdmAuthDevMessage, GdmAuthSuccessResponsePostTokenHeartbeat gdmAuthSuccessResponse) {
        setCookies();
        sendReactNativeEvent(REACT_NATIVE_EVENT_REFRESH_USER_DETAILS);
    }

    /**
     * Logs the dev message, shows the expired-session toast and does a full logout, clearing the
     * cart.
     */
    @Override
    public void onTokenHeartbeatFailureClientError(GdmAuthDevMessage gdmAuthDevMessage, GdmAuthFailureResponsePostTokenHeartbeat gdmAuthFailureResponse) {
        GdmLog.getLogger(getClass()).error(gdmAuthDevMessage.toString());
        GdmUIFeedbackManager.showFeedback(GdmUIFeedbackManager.ToastFeedbackType.HIGHFIVE_LONG,
                getApplicationContext(), getString(R.string.expired_session_message));
        logout();
    }

    /**
     * Same toast and full logout as the client error case, but the dev message is not logged.
     */
    @Override
    public void onTokenHeartbeatFailureServerError(GdmAuthDevMessage gdmAuthDevMessage, GdmAuthFailureResponsePostTokenHeartbeat gdmAuthFailureResponse) {
        GdmUIFeedbackManager.showFeedback(GdmUIFeedbackManager.ToastFeedbackType.HIGHFIVE_LONG,
                getApplicationContext(), getString(R.string.expired_session_message));
        logout();
    }

    /**
     * True once the count has fallen back to 0. Since onActivityStopped clamps the count, it never
     * goes below 0.
     */
    public boolean isApplicationInBackground() {
        return activitiesStarted <= 0;
    }

    /**
     * Fetches the shopper's email through the ShopperApi service and stores it on the current
     * shopper. It runs asynchronously after sign-in, and a response without an email field is
     * logged, not thrown.
     */
    protected void setShopperEmail() {
        GetEmailForUservoice getEmailRequest = new GetEmailForUservoice();

        GdmGdNetworkingApi.execute(getApplicationContext(), "ShopperApi", getEmailRequest,
                new GdmNetworkingCallbacks() {
            @Override
            public void onSuccess(GdmNetworkingResponse gdmNetworkingResponse) {
                try {
                    // The response body is parsed as a JSON object. JSONException covers both bad
                    // JSON and a missing email key.
                    JSONObject jsonObject = new JSONObject(gdmNetworkingResponse.getResponse());
                    String email = jsonObject.getString("email");
                    GdmShopper shopper = GdmShopperManager.getInstance().getCurrentShopper();
                    shopper.setEmail(email);
                    GdmShopperManager.getInstance().saveShopper(shopper);
                } catch (JSONException ex) {
                    GdmLog.getLogger(getClass()).error(ex.getMessage());
                }
            }

            @Override
            public void onFailure(GdmNetworkingResponse gdmNetworkingResponse) {
                GdmLog.getLogger(getClass()).error("Error connecting to shopperAPI: " + gdmNetworkingResponse.getResponse());
            }
        });
    }

    /**
     * Caches the gateway's instance manager only after the superclass has finished, so
     * sendReactNativeEvent can start emitting from this point.
     */
    @Override
    public void onReactInitialized(ReactContext ctx) {
        super.onReactInitialized(ctx);
        this.setReactInstanceManager(getReactGateway().getReactInstanceManager());
    }

    /**
     * Called when the network connection changes; rechecks the connection state.
     */
    public void onEventMainThread(NetworkConnection.NetworkConnectionChangeEvent networkConnectionChangeEvent) {
        // Reruns both the airplane and network checks, which update the snackbars and may start
        // the JS context.
        connectionSnackbarAction();
    }

    /**
     * Passes the cart's domains to JavaScript as a string array and writes the item count into a
     * view's content description. If there is no view, or no current activity, the exception is
     * swallowed.
     */
    public void onEventMainThread(GdmCartApi.CartEvent cartEvent) {
        // give cartdomains to react native
        WritableNativeArray domainsList = new WritableNativeArray();
        // Copies each domain into a WritableNativeArray because the event emitter accepts bridge
        // types, not Java lists.
        for (Iterator<String> iter = cartEvent.domains.iterator(); iter.hasNext();) {
            domainsList.pushString(iter.next());
        }

        // For a cart of two domains, JavaScript receives sync-cart with a two-string array.
        sendReactNativeEvent(REACT_NATIVE_EVENT_SYNC_CART, domainsList);

        // For three items the description becomes "3".
        try {
            // Edit the content description of the activity to number of items in cart
            currentActivity.findViewById(0).setContentDescription(String.valueOf(cartEvent.domains.size()));
        } catch (Exception ex) {
            // there is no view, don't do anything.
        }
    }

    /**
     * Maps each tracking type to its cart event name. Unknown types are ignored.
     */
    public void onEventMainThread(GdmCartApi.CartTrackingEvent cartTrackingEvent) {
        switch(cartTrackingEvent.type) {
            // An impression also sends the cart click event to Apptentive with the current
            // activity.
            case IMPRESSION:
                sendReactNativeEvent(REACT_NATIVE_EVENT_CART_IMPRESSION);
                // Update Apptentive with a custom Cart Click event
                ApptentiveModule.sendNativeEvent(currentActivity, CART_CLICK_EVENT);

                break;
            case ERROR:
                sendReactNativeEvent(REACT_NATIVE_EVENT_CART_ERROR);
                break;
            case SUCCESS:
                sendReactNativeEvent(REACT_NATIVE_EVENT_CART_SUCCESS);
                break;
            case DONE:
                sendReactNativeEvent(REACT_NATIVE_EVENT_CART_DONE);
                break;
            default:
                break;
        }
    }

    /**
     * Handles the authenticated web view lifecycle by event type. Creation passes the URL to
     * JavaScript. Destruction resets cookies and then either deep-links or reports the close. Load
     * errors are forwarded. Telemetry is written only while log collection is on.
     */
    public void onEventMainThread(AuthenticatedWebViewActivity.AuthenticatedWebViewEvent gdNetworkLogEvent) {
        // equals is used to compare the event type, so the type must not be null.
        if(gdNetworkLogEvent.authenticatedWebViewEventType.equals(AuthenticatedWebViewActivity.AuthenticatedWebViewEventType.CREATED)) {
            sendReactNativeEvent(REACT_NATIVE_EVENT_WEBVIEW_OPENED, gdNetworkLogEvent.currentUrl);
        } else if (gdNetworkLogEvent.authenticatedWebViewEventType.equals(AuthenticatedWebViewActivity.AuthenticatedWebViewEventType.DESTROYED)) {
            // just in case webview navigates and creates new cookies, we should clean stale related cookies and get the new ones
            removeAllCookiesSafely();

            // Runs after the full cookie wipe, so the session and auth cookies are put back in
            // their current form.
            setCookies();

            // After a cart success redirect, open the products screen
            if (gdNetworkLogEvent.currentUrl.contains(CART_NAVIGATION_MANAGE_PRODUCT_REDIRECT_APP)) {
                // A URL containing the cart redirect marker sends JavaScript to the my-products
                // deep link instead of a plain close.
                sendReactNativeEvent(REACT_NATIVE_EVENT_OPEN_DEEP_LINK, "my-products");

            } else {
                sendReactNativeEvent(REACT_NATIVE_EVENT_WEBVIEW_CLOSED);
                sendReactNativeEvent(REACT_NATIVE_EVENT_REFRESH_NOTIFICATIONS);
            }
        } else if (gdNetworkLogEvent.authenticatedWebViewEventType.equals(AuthenticatedWebViewActivity.AuthenticatedWebViewEventType.LOADING_ERROR)) {
            // JavaScript receives the loading error event without any params.
            sendReactNativeEvent(REACT_NATIVE_EVENT_WEBVIEW_LOADING_ERROR);

        } else if (gdNetworkLogEvent.authenticatedWebViewEventType.equals(AuthenticatedWebViewActivity.AuthenticatedWebViewEventType.ERROR_TELEMETRY)
                && AuthenticatedWebViewActivity.isCollectingWebviewLogs()) {
            // Telemetry is written through MetricsHelper with the current activity and the whole
            // event.
            MetricsHelper.writeWebviewLoadErrorEvent(currentActivity, gdNetworkLogEvent);
        }
    }

    /**
     * Handles URLs that the SSO web client passes on. A finished account creation signs the user
     * in from web cookies, and a cart redirect closes the web view. Other URLs, and null URLs, are
     * ignored.
     */
    public void onEventMainThread(AuthenticatedWebViewActivity.SsoWebClientUrlDelegationEvent ssoWebClientUrlDelegationEvent) {
        // Pattern.matches has to match the whole URL, so only a products page on the account host
        // of the create-account web view matches.
        String intercepted = ssoWebClientUrlDelegationEvent.url;
        if (intercepted != null) {
            // When on create account, if user creates an account, webview should navigate to /products page
            if ("create-account-webview".equals(ssoWebClientUrlDelegationEvent.id)
                    && Pattern.matches("https://account[.].*godaddy.com/products/.*", intercepted)) {
                // The web view activity is finished first, so sign-in or MainActivity appears in
                // its place.
                if (ssoWebClientUrlDelegationEvent.currentActivity != null){
                    ssoWebClientUrlDelegationEvent.currentActivity.finish();
                }

                // If creating a new account, we use the auth and info cookies to sign in
                String authIdpGlobal = AuthenticatedWebView.getAuthIdpCookie();
                String accountIdpGlobal = AuthenticatedWebView.getInfoIdpCookie();
                // Both the auth and the info cookies are needed. If either is null, the code skips
                // to the sign-in prompt.
                if (authIdpGlobal != null && accountIdpGlobal != null) {
                     try {
                        // On success the token is saved and onSignInSuccess relaunches the app.
                        // Any exception from parsing or saving falls through to the manual sign-in
                        // below.
                        GdmAuthAccountManager.getInstance().saveToken(GdmAuthSsoToken.fromJwtString(authIdpGlobal), accountIdpGlobal, true);
                        onSignInSuccess(true, false);
                        return;
                    } catch (Exception ex) {
                        // fall back to asking the user to sign in
                    }
                }

                // Cookies missing or unusable: ask the user to sign in
                GdmUIFeedbackManager.showFeedback(GdmUIFeedbackManager.ToastFeedbackType.HIGHFIVE_LONG, getApplicationContext(), getString(R.string.account_created_pls_log_in));
                // The sign-in screen is prefilled with the username taken from the info cookie.
                GdmAuthUiSignInActivity.launchSignIn(currentActivity, false, true, AuthenticatedWebView.getUsernameFromInfoIdpCookie());

            } else if (intercepted.contains(CART_NAVIGATION_MANAGE_PRODUCT_REDIRECT_APP)) {
                // For a cart redirect, only the web view is closed here. The destroy event then
                // sends the deep link.
                if (ssoWebClientUrlDelegationEvent.currentActivity != null){
                    ssoWebClientUrlDelegationEvent.currentActivity.finish();
                }
            }
        }
    }

    /**
     * Sign-in screen impression, passed to JavaScript without params.
     */
    public void onEventMainThread(AuthSignInPageViewEvent event) {
        sendReactNativeEvent(REACT_NATIVE_EVENT_SIGN_IN_IMPRESSION);
    }

    public void onEventMainThread(AuthSignInUsernameTypeEvent event) {
        sendReactNativeEvent(REACT_NATIVE_EVENT_SIGN_IN_USERNAME_TYPE);
    }

    public void onEventMainThread(AuthSignInPasswordTypeEvent event) {
        sendReactNativeEvent(REACT_NATIVE_EVENT_SIGN_IN_PASSWORD_TYPE);
    }

    public void onEventMainThread(AuthSignInButtonClickedEvent event) {
        sendReactNativeEvent(REACT_NATIVE_EVENT_SIGN_IN_BUTTON_CLICK);
    }

    public void onEventMainThread(AuthSignInLinkClickedEvent event) {
        // Passes the link type's enum name in lower case, so a constant named FORGOT_PASSWORD
        // arrives as forgot_password.
        sendReactNativeEvent(REACT_NATIVE_EVENT_SIGN_IN_LINK_CLICK, event.signInLinkType.name().toLowerCase());
    }

    public void onEventMainThread(AuthSignInFailPasswordEvent event) {
        sendReactNativeEvent(REACT_NATIVE_EVENT_SIGN_IN_FAIL_USERNAME);
    }

    public void onEventMainThread(AuthSignInFailOtherReasonEvent event) {
        sendReactNativeEvent(REACT_NATIVE_EVENT_SIGN_IN_FAIL_OTHER);
    }

    /**
     * Shows a persistent snackbar when offline and hides it when online. Returns true when offline.
     */
    public boolean handleNetworkConnection() {
        // Requires currentActivity to be set, since the offline snackbar is attached to its
        // content view. When online, only the offline snackbar is cancelled by its id.
        if (NetworkConnectionReceiver.getInstance().isOnline(getApplicationContext())) {
            GdmUIFeedbackManager.cancelSnackbarWithID("offline-snackbar");
            return false;

         } else {
            // JavaScript is told about offline mode before the snackbar is shown.
            sendReactNativeEvent(REACT_NATIVE_EVENT_OFFLINE_MODE);
            String title = this.getResources().getString(R.string.no_internet);
            String snackbarActionTxt = this.getResources().getString(R.string.snackbar_action_retry);

            // The persistent snackbar uses the fixed id offline-snackbar, which is the id the
            // online branch cancels. Its retry action reruns both connectivity checks.
            GdmUIFeedbackManager.showFeedback(GdmUIFeedbackManager.SnackbarFeedbackType.PERSISTENT_ALERT,
                                                this,
                                                getCurrentActivityContentView(),
                                                title,
                                                "offline-snackbar",
                                                snackbarActionTxt,
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        connectionSnackbarAction();
                                                    }
                                                });

            // True keeps startReactContextOnceInBackgroundAndExecuteJS from starting the JS
            // context.
            return true;
        } 
    }

    /**
     * Shows a persistent snackbar while airplane mode is active and hides it otherwise. Returns true in airplane mode.
     */
    public boolean handleAirplaneMode() {
        // Airplane mode is checked separately from connectivity, so its snackbar can be shown even
        // when the network check would also fail.
        if (NetworkConnectionReceiver.getInstance().isInAirplaneMode(this.getApplicationContext())) {
            String title = this.getResources().getString(R.string.airplane_mode_title);
            String subTitle = this.getResources().getString(R.string.airplane_mode_subtitle);
            // The title and subtitle fill the two placeholders of the snackbar_subtitle format
            // string.
            String snackbarTitle = String.format(getString(R.string.snackbar_subtitle), title, subTitle);
            String snackbarActionTxt = this.getResources().getString(R.string.snackbar_action_retry);

            // Uses the fixed id airplane-snackbar so that the else branch can cancel this exact
            // snackbar.
            GdmUIFeedbackManager.showFeedback(GdmUIFeedbackManager.SnackbarFeedbackType.PERSISTENT_ALERT,
                                                this,
                                                getCurrentActivityContentView(),
                                                snackbarTitle,
                                                "airplane-snackbar",
                                                snackbarActionTxt,
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        connectionSnackbarAction();
                                                    }
                                                });

            // This event is sent after the snackbar is shown, unlike the offline case, where it is
            // sent before.
            sendReactNativeEvent(REACT_NATIVE_EVENT_AIRPLANE_MODE);
            return true;

        } else {
            // Cancelling by id does nothing visible when no airplane snackbar is showing.
            GdmUIFeedbackManager.cancelSnackbarWithID("airplane-snackbar");
            return false;
        }
    }

    /**
     * The content view of the last started activity is where the snackbars are attached.
     */
    public View getCurrentActivityContentView() {
        return currentActivity.findViewById(android.R.id.content);
    }

    /**
    * When a retry is clicked we check to make sure we are online before reloading the JS
    */
    protected void connectionSnackbarAction() {

        // We need to make sure that airplane mode is off AND the connection is back otherwise don't do anything
        if (!handleNetworkConnection() & !handleAirplaneMode()) {
            // Start the React context if it hasn't been started yet
            if (currentActivity instanceof MainActivity &&
                    !NavigationApplication.instance.getReactGateway().hasStartedCreatingContext() &&
                    !NavigationApplication.instance.isReactContextInitialized()) {
                // Reached only when both handlers returned false. The single & evaluates both, so
                // each snackbar is shown or cancelled on every retry. The context starts only from
                // MainActivity, and only if the gateway has neither begun nor finished creating
                // it. super skips this class's override, so bus registration and checks are not
                // repeated.
                super.startReactContextOnceInBackgroundAndExecuteJS();
            }
        }
    }

    /**
     * Registers the lifecycle callbacks that lock orientation, keep currentActivity and the
     * started count, and start or stop the heartbeat timer on the visible and hidden transitions.
     */
    private void monitorActivities() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Every activity is set to portrait in onActivityCreated, before it starts.
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Lock the orientation in portrait mode
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            // currentActivity is updated before the pending message check, so showMessage and
            // later handlers use the activity that is starting.
            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
                if (showUnauthorizedDialog && activity instanceof GdmAuthUiSignInActivity) {
                    showMessage(activity);
                }

                // The zero check comes before the increment, so it fires only on the 0 to 1
                // transition. For example, A starts (0 to 1, first-start runs), B starts (1 to 2),
                // A stops (2 to 1), B stops (1 to 0, timer stops).
                if (activitiesStarted == 0) {
                    onFirstActivityStarted();
                }

                activitiesStarted++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The count is decremented on every stop, including stops that have no matching
                // start, for example for activities started before the callbacks were registered.
                activitiesStarted--;

                if (activitiesStarted <= 0) {
                    // Clamping to 0 means the count cannot go negative, so the next start still
                    // runs onFirstActivityStarted.
                    activitiesStarted = 0;
                    // Stopping the heartbeat when the app is hidden matches startTimer in
                    // onFirstActivityStarted.
                    GdmAuthTokenHeartbeatApi.getInstance().stopTimer();
                    EventTracker.logAppBackgrounded();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Static helper that records app and login events as Answers custom events. Every overload
     * passes only the event name to Answers, so the trigger-method and sum arguments are not sent.
     */
    public static class EventTracker {
        /**
         * Set by logAppBackgrounded and cleared by logUserLogIn. It tells a login that follows a
         * return from background apart from one in a freshly opened app.
         */
        private static boolean isAppBackgrounded = false;

        /**
         * Passes only the name to Answers.
         */
        private static void logCustomEvent(String customEventName, String signinTriggerMethod, long valueToSum) {
            logCustomEventAnswers(customEventName);
        }

        private static void logCustomEvent(String customEventName, String signinTriggerMethod) {
            logCustomEventAnswers(customEventName);
        }

        private static void logCustomEvent(String customEventName) {
            logCustomEventAnswers(customEventName);
        }

        /**
         * Builds a CustomEvent with the given name and logs it through the Answers singleton
         * registered with Fabric in onCreate.
         */
        private static void logCustomEventAnswers(String customEventName) {
            CustomEvent event = new CustomEvent(customEventName);
            Answers.getInstance().logCustom(event);
        }

        /**
         * Logs login.<status>, for example login.success from onSignInSuccess, and then resets the
         * background flag.
         */
        public static void logUserLogIn(String loginStatus) {
            // A foreground trigger is chosen when the app was backgrounded before this login, and
            // openapp is chosen otherwise.
            if (EventTracker.isAppBackgrounded) {
                EventTracker.logCustomEvent("login." + loginStatus, "foreground");
            } else {
                EventTracker.logCustomEvent("login." + loginStatus, "openapp");
            }

            // Reset so that a later login counts as openapp unless the app goes to background
            // again first.
            isAppBackgrounded = false;
        }

        /**
         * Logged from logout as the logout event.
         */
        public static void logUserLogout() {
            logCustomEvent("logout", "settings");
        }

        /**
         * Logged from onFirstActivityStarted each time the app becomes visible.
         */
        public static void logAppForegrounded() {
            logCustomEvent("foreground.impression");
        }

        /**
         * Sets the flag before logging, so a later logUserLogIn sees that the app was
         * backgrounded.
         */
        public static void logAppBackgrounded() {
            isAppBackgrounded = true;
            logCustomEvent("background.impression");
        }
    }
}
