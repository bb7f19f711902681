/*
 * Shows a non-cancellable, indeterminate progress dialog with the auto-login message; a caller
 * creates it with newInstance, shows it with show(FragmentManager) and must dismiss it itself.
 */
package com.landeto.gdm.authui.totp;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.landeto.gdm.authui.R;

/**
 * Blocking progress dialog shown while the stored authenticator code is sent as the second factor.
 */
public class TotpAutoLoginDialog extends DialogFragment {

    /**
     * This is a fixed fragment tag, so the shown dialog can be found by this name in the fragment
     * manager.
     */
    private static final String TAG = "TotpAutoLoginDialog";

    public static TotpAutoLoginDialog newInstance() {
        TotpAutoLoginDialog dialog = new TotpAutoLoginDialog();
        // Back presses and outside taps do not dismiss it, so only code can close it.
        dialog.setCancelable(false);
        return dialog;
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.authui_totp_auto_login_message));
        dialog.setIndeterminate(true);
        return dialog;
    }
}
