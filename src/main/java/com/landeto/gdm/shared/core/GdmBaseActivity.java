/*
 * Base activity that sends the user to a force-update screen whenever the shared
 * isForceUpdateRequired flag is set, checking the flag on each start and also reacting to a
 * ForceUpdateEvent while started.
 */
package com.landeto.gdm.shared.core;

import android.support.v7.app.AppCompatActivity;

import com.landeto.gdm.shared.util.GdmForceUpdateUtil;

/**
 * Base class for all activities.
 */
public abstract class GdmBaseActivity extends AppCompatActivity {

    /**
     * Static and public, so setting it from anywhere affects every activity the next time one
     * starts.
     */
    public static boolean isForceUpdateRequired;
    public static Class forceUpdateActivity;

    static {
        isForceUpdateRequired = false;
        forceUpdateActivity = GdmForceUpdateActivity.class;
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (GdmBaseActivity.isForceUpdateRequired) {
            GdmForceUpdateUtil.handleForceUpdateEvent(this,
                    GdmBaseActivity.forceUpdateActivity);
            // Finishing does not skip the registration below; onStop still unregisters.
            finish();
        }

        GdmForceUpdateUtil.registerForForceUpdateEvents(this);
    }

    @Override
    protected void onStop() {
        GdmForceUpdateUtil.unregisterForForceUpdateEvents(this);
        super.onStop();
    }

    public void onEventMainThread(GdmForceUpdateUtil.ForceUpdateEvent event) {
        GdmForceUpdateUtil.handleForceUpdateEvent(this,
                GdmBaseActivity.forceUpdateActivity);
        finish();
    }

}
