/*
 * Default expired-token handling that opens the sign-in screen with the just-finish extra, leaving
 * subclasses to supply failedOp.
 */
package com.landeto.gdm.gdnetworking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.landeto.gdm.authui.signin.GdmAuthUiSignInActivity;

public abstract class GdmGdNetworkingAuthFailureCallbacksImpl implements GdmGdNetworkingAuthFailureCallbacks {

    public abstract void failedOp();

    @Override
    public void onTokenExpired(Context context) {
        Intent launchIntent = new Intent(context, GdmAuthUiSignInActivity.class);
        launchIntent.putExtra("on-success-just-finish", true);
        // Only a non-Activity context needs NEW_TASK to start an activity; an Activity starts it
        // in its own task.
        if (!(context instanceof Activity)) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(launchIntent);
    }
}
