/*
 * Base activity that hosts React Native. It builds one ReactInstanceManager with the app's native
 * packages and stores it on the application object, so every activity extending this class reuses
 * the same instance. Pause, resume, destroy and activity results are forwarded to that manager
 * whenever it exists. Back presses that JavaScript does not handle fall back to the normal back
 * action. When the manager reports developer support enabled, the menu key opens the dev options
 * and two quick R presses reload the bundle.
 */
package com.landeto.gx.go.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.EditText;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;
import com.landeto.gdm.ui.feedback.GdmUIFeedbackManager;
import com.landeto.gx.go.R;
import com.landeto.gx.go.modules.BottomNavigationViewPackage;
import com.landeto.gx.go.modules.CartPackage;
import com.landeto.gx.go.modules.EnvironmentPackage;
import com.landeto.gx.go.modules.GdmAuthAccountManagerPackage;
import com.landeto.gx.go.modules.GdmLogPackage;
import com.landeto.gx.go.modules.GdmUservoicePackage;
import com.landeto.gx.go.modules.GoAppPackage;
import com.landeto.gx.go.modules.MetricsPackage;
import com.landeto.gx.go.modules.NativeWebPackage;
import com.landeto.gx.go.modules.PerfMonitorPackage;
import com.landeto.gx.go.util.GXRedBoxHandler;
import com.kevinejohn.RNMixpanel.RNMixpanel;
import com.microsoft.codepush.react.CodePush;

public abstract class BaseReactActivity extends BaseActivity  implements DefaultHardwareBackBtnHandler {
    private static final String REDBOX_PERMISSION_MESSAGE = "Overlay permissions needs to be granted in order for react native apps to run in dev mode";

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs only if a subclass turns developer support on and the device is on API 23 or
        // later. Without the overlay permission, this opens the system overlay settings and shows
        // a toast explaining why.
        if (getUseDeveloperSupport() && Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(this)) {
                Intent serviceIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                this.startActivity(serviceIntent);
                GdmUIFeedbackManager.showFeedback(GdmUIFeedbackManager.ToastFeedbackType.HIGHFIVE_LONG, this, REDBOX_PERMISSION_MESSAGE );
            }
        }

        // This runs after the overlay check. A manager is built only if the application does not
        // already hold one.
        initializeReactInstanceManager();
    }


    /**
     * Subclasses may override this; only the overlay check in onCreate reads it.
     */
    protected boolean getUseDeveloperSupport() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded so that React modules which started activities receive them. This
        // is skipped while no manager exists.
        ReactInstanceManager reactInstanceManager = getReactInstanceManager();
        if (reactInstanceManager != null) {
            reactInstanceManager.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    protected void initializeReactInstanceManager() {
        if (getReactInstanceManager() == null) {
            // CodePush is set up with a key read from a string resource. The JS entry module is
            // index.js, red box errors go to GXRedBoxHandler, and the manager starts in the
            // RESUMED state.
            ReactInstanceManagerBuilder reactInstanceManagerBuilder= ReactInstanceManager.builder()
                .setApplication(this.getApplication())
                .addPackage(new CodePush(this.getString(R.string.codepush_secret), this.getApplicationContext(), false))
                .setJSMainModulePath("index.js")
                .setRedBoxHandler( new GXRedBoxHandler())
                .addPackage(new MainReactPackage())
                .addPackage(new GoAppPackage())
                .addPackage(new GdmAuthAccountManagerPackage())
                .addPackage(new EnvironmentPackage())
                .addPackage(new NativeWebPackage())
                .addPackage(new GdmLogPackage())
                .addPackage(new GdmUservoicePackage())
                .addPackage(new MetricsPackage())
                .addPackage(new PerfMonitorPackage())
                .addPackage(new BottomNavigationViewPackage())
                .addPackage(new CartPackage())
                .addPackage(new RNMixpanel())
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED);

            setReactInstanceManager(reactInstanceManagerBuilder);
        }
    }

    /**
     * The built manager is stored on the application, which outlives this activity, so later
     * activities reuse it instead of rebuilding it.
     */
    protected void setReactInstanceManager(ReactInstanceManagerBuilder reactInstanceManagerBuilder) {
        getGoApp().setReactInstanceManager(reactInstanceManagerBuilder.build());
    }

    public ReactInstanceManager getReactInstanceManager() {
        return getGoApp().getReactInstanceManager();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Each forwarding call is guarded, because the manager is read from the application and
        // may be null.
        if (getReactInstanceManager() != null) {
            getReactInstanceManager().onHostPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getReactInstanceManager() != null) {
            // This activity is passed both as the host and as the back-button handler, which lands
            // in invokeDefaultOnBackPressed.
            getReactInstanceManager().onHostResume(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        // super runs first, so BaseActivity leaves the offline bus before the manager is told this
        // host is destroyed.
        super.onDestroy();

        if (getReactInstanceManager() != null) {
            getReactInstanceManager().onHostDestroy(this);
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Called when JavaScript does not consume a back press, and falls through to the
        // activity's ordinary back behaviour.
        onBackPressed();
    }

    /**
     * True during the 200 ms window after a first R press; a second R inside that window reloads.
     */
    protected boolean doRefresh = false;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        ReactInstanceManager reactInstanceManager = getReactInstanceManager();
        // The dev keys act only while the manager's dev support is enabled. An R typed into an
        // EditText is ignored so that text entry still works.
        if (reactInstanceManager != null && reactInstanceManager.getDevSupportManager().getDevSupportEnabled()) {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                reactInstanceManager.showDevOptionsDialog();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_R && !(getCurrentFocus() instanceof EditText)) {
				// double tap to R reloads instead of launching debug options
                if (doRefresh) {
                    reactInstanceManager.getDevSupportManager().handleReloadJS();
                    doRefresh = false;
                } else {
                    doRefresh = true;
                    // Clears the flag after 200 ms on this thread's handler. For example, presses
                    // at 0 and 150 ms reload, while presses at 0 and 250 ms only start a new
                    // window.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doRefresh = false;
                        }
                    }, 200);
                }
			}
        }

        // R presses, like all keys other than menu, still reach the default key handling.
        return super.onKeyUp(keyCode, event);
    }

}
