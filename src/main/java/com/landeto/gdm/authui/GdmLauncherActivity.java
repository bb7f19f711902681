/*
 * Routes app start by whether an account is signed in. With no current account, it signals the
 * splash screen to shut down and starts the configured unauthenticated activity. With an account,
 * it hands control to the application's onSignInSuccess. In both cases it finishes itself.
 */
package com.landeto.gdm.authui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.landeto.gdm.auth.persistence.GdmAuthAccount;
import com.landeto.gdm.auth.persistence.GdmAuthAccountManager;
import com.landeto.gdm.authui.signin.GdmAuthUiSignInActivity;
import com.landeto.gdm.shared.GdmApplication;

/**
 * GdmAuthUi launcher activity
 */
public class GdmLauncherActivity extends Activity {

    /**
     * The activity class that should be used for the unauthed application state (e.g. sign in or account creation)
     */
    private static Class<? extends Activity> unauthedActivityClass = GdmAuthUiSignInActivity.class;

    /**
     * The class is held statically, so it applies to every later launch. It must be set before
     * onCreate runs to take effect.
     */
    public static void setUnauthedActivity(Class<? extends Activity> activityClass) {
        unauthedActivityClass = activityClass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GdmAuthAccount gdmAuthAccount = GdmAuthAccountManager.getInstance().getCurrentAccount();
        if (gdmAuthAccount == null) {
            Intent intent = new Intent(GdmLauncherActivity.this, unauthedActivityClass);
            // The shutdown event is posted only in the unauthenticated branch, just before the
            // next activity starts.
            AuthuiEventBusProvider.getInstance().splashShutdownEventBus.post(new SplashShutDownEvent());
            startActivity(intent);
        } else {
            ((GdmApplication)getApplication()).onSignInSuccess(false, false);
        }
        // Finishing in both branches means the launcher never remains as a screen of its own.
        finish();
    }
}
