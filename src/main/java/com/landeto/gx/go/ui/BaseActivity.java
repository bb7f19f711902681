/*
 * Base activity that sets up a toolbar with an up button, and shows or clears persistent snackbars
 * about connectivity each time it resumes. On resume it joins the offline-mode event bus and
 * checks both network state and airplane mode; it leaves the bus in onDestroy. Each snackbar has a
 * fixed id, so the matching cancel call can remove it once the condition clears. Both retry
 * buttons rerun both checks.
 */
package com.landeto.gx.go.ui;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.landeto.gdm.ui.feedback.GdmUIFeedbackManager;
import com.landeto.gdm.uxcore.GdmUXCoreFontTextView;
import com.landeto.gx.go.MainApplication;
import com.landeto.gx.go.R;
import com.landeto.gx.go.networking.EventBusProvider;
import com.landeto.gx.go.networking.NetworkConnectionReceiver;

public abstract class BaseActivity extends AppCompatActivity  {
    protected Toolbar toolbar;
    protected GdmUXCoreFontTextView toolbarTitle;

    public MainApplication getGoApp() {
        return (MainApplication)getApplication();
    }

    /**
     * Expects the layout to contain a view with id toolbar, so call this after setContentView. The
     * action bar's built-in title is hidden.
     */
    protected void initializeToolbar() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override protected void onResume() {
        super.onResume();

        // The isRegistered check keeps repeated resumes from registering this activity twice.
        if (!EventBusProvider.getInstance().offlineModeEventBus.isRegistered(this)) {
            EventBusProvider.getInstance().offlineModeEventBus.register(this);
        }
        handleNetworkConnection();
        handleAirplaneMode();
    }

    protected void handleNetworkConnection() {
        if (NetworkConnectionReceiver.getInstance().isOnline(getApplicationContext())) {
            // When online, any offline snackbar left from an earlier check is removed by its id.
            GdmUIFeedbackManager.cancelSnackbarWithID("offline-snackbar");
        } else {
            String text = this.getResources().getString(R.string.no_internet);
            String buttonText = this.getResources().getString(R.string.snackbar_action_retry);
            // The fixed id lets a later check cancel this same snackbar, and retry reruns both
            // checks.
            GdmUIFeedbackManager.showFeedback(GdmUIFeedbackManager.SnackbarFeedbackType.PERSISTENT_ALERT,
                this, getCoordinatorView(), text, "offline-snackbar", buttonText, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        connectionSnackbarAction();
                    }
                });
        }
    }

    protected void handleAirplaneMode() {
        // Airplane mode is checked separately from connectivity, so both snackbars can be
        // requested in the same pass.
        if (NetworkConnectionReceiver.getInstance().isInAirplaneMode(getApplicationContext())) {
            String subject = this.getResources().getString(R.string.airplane_mode_title);
            String subtitle = this.getResources().getString(R.string.airplane_mode_subtitle);
            String text = String.format(this.getString(R.string.snackbar_subtitle), subject, subtitle);
            String buttonText = this.getResources().getString(R.string.snackbar_action_retry);
            GdmUIFeedbackManager.showFeedback(GdmUIFeedbackManager.SnackbarFeedbackType.PERSISTENT_ALERT,
                this, getCoordinatorView(), text, "airplane-snackbar", buttonText, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        connectionSnackbarAction();
                    }
                });
        } else {
            GdmUIFeedbackManager.cancelSnackbarWithID("airplane-snackbar");
        }
    }

    /**
     * Rechecks both conditions so that each snackbar is shown or cleared to match the current
     * state.
     */
    protected void connectionSnackbarAction() {
        handleNetworkConnection();
        handleAirplaneMode();
    }

    /**
     * The view is looked up on every call, and the result is null if the layout has no view with
     * id coordinator.
     */
    public CoordinatorLayout getCoordinatorView() {
        return (CoordinatorLayout)findViewById(R.id.coordinator);
    }

    @Override protected void onDestroy() {
        // The activity leaves the bus before super.onDestroy, so the bus no longer holds this
        // destroyed activity.
        if (EventBusProvider.getInstance().offlineModeEventBus.isRegistered(this)) {
            EventBusProvider.getInstance().offlineModeEventBus.unregister(this);
        }
        super.onDestroy();
    }
}
