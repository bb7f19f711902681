/*
 * Shows a non-cancelable dialog each time the activity resumes, letting the user either leave or
 * go to the market to update; subclasses may override the two button hooks.
 */
package com.landeto.gdm.shared.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.landeto.gdm.shared.R;
import com.landeto.gdm.shared.util.GdmAndroidUtil;

/**
 * Displays a prompt to the user that the current version of the app must be
 * updated and allows them to update immediately or choose to do so later on.
 */
public abstract class GdmForceUpdateActivity extends Activity {

    private AlertDialog alertDialog;

    @Override
    protected void onResume() {
        super.onResume();

        // Built once and reused, so later resumes show the same dialog instead of stacking new
        // ones.
        if (alertDialog == null) {
            // The positive button is labeled as cancel and the negative one as update, so
            // onPositiveButtonClicked means declining and onNegativeButtonClicked means updating.
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(R.string.force_update_title)
                    .setMessage(R.string.force_update_message)
                    .setPositiveButton(R.string.force_update_cancel_button,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    onPositiveButtonClicked();
                                }
                            })
                    .setNegativeButton(R.string.force_update_update_button,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    onNegativeButtonClicked();
                                }
                            });

            alertDialog = builder.create();
            // Back presses and outside taps cannot close it; only the buttons end the prompt.
            alertDialog.setCancelable(false);
        }
        alertDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume always runs before onPause, so the dialog exists here; dismissing it keeps it
        // from outliving the paused activity, and onResume shows it again.
        alertDialog.dismiss();
    }

    protected void onPositiveButtonClicked() {
        finish();
    }

    protected void onNegativeButtonClicked() {
        GdmAndroidUtil.launchMarketActivity(this);
        finish();
    }
}
