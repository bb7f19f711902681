/*
 * Shows a bottom-sheet fingerprint prompt that starts a scan as soon as its view is built and
 * reports only the final outcome to a FingerprintScanListener. GdmFingerprintHelper calls back
 * into authenticationFailed or authenticationSucceeded. A recognised finger notifies success and
 * dismisses the sheet, timeout and lockout dismiss it and report the error code, and cancellations
 * are ignored. Every other failure briefly shows a retry message before the sensor prompt is
 * restored. Closing the sheet by cancel or dismiss cancels the running scan.
 */
package com.landeto.shared.fingerprint;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.landeto.gdm.authui.R;
import com.landeto.gdm.uxcore.GdmColors;

public class GdmFingerprintScanDialog extends BottomSheetDialogFragment implements GdmFingerprintHelper.FingerprintHelperListener {

    public interface FingerprintScanListener {
        void onFingerprintScanSuccess();

        void onFingerprintScanError(int errorCode);
    }

    private TextView fingerprintDialogTitle;
    private TextView fingerprintDialogHelpText;
    private ImageView fingerprintStatus;
    private GdmFingerprintHelper mGdmFingerprintHelper;
    private FingerprintScanListener fingerprintScanListener;
    /**
     * Milliseconds that the not-recognised state stays on screen before the default prompt is
     * restored.
     */
    private static int FINGERPRINT_STATUS_UPDATE_DELAY = 2000;

    /**
     * The listener is kept only in a field, not in the arguments bundle, so a fragment recreated
     * by the system starts with it null and relies on onAttach to find one.
     */
    public static GdmFingerprintScanDialog newInstance(FingerprintScanListener fingerprintScanListener) {
        GdmFingerprintScanDialog gdmFingerprintScanDialog = new GdmFingerprintScanDialog();
        gdmFingerprintScanDialog.fingerprintScanListener = fingerprintScanListener;
        return gdmFingerprintScanDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Falls back only when no listener was given: a parent fragment wins over the host
        // context, and if neither implements the interface the field stays null.
        if (fingerprintScanListener == null) {
            if (getParentFragment() instanceof FingerprintScanListener) {
                fingerprintScanListener = (FingerprintScanListener) getParentFragment();
            } else if (context instanceof FingerprintScanListener) {
                fingerprintScanListener = (FingerprintScanListener) context;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each view creation builds a new helper and starts a new scan before the layout is
        // inflated.
        mGdmFingerprintHelper = new GdmFingerprintHelper(this);
        mGdmFingerprintHelper.startAuth();
        return inflater.inflate(R.layout.fingerprint_scan, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        fingerprintStatus = (ImageView) view.findViewById(R.id.fingerprint_status);
        fingerprintDialogTitle = (TextView) view.findViewById(R.id.title);
        fingerprintDialogHelpText = (TextView) view.findViewById(R.id.help_text);
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // Cancelling the scan makes the platform report FINGERPRINT_ERROR_CANCELED, which
        // authenticationFailed ignores, so closing the sheet never reaches the listener as an
        // error.
        mGdmFingerprintHelper.cancel();
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        mGdmFingerprintHelper.cancel();
        super.onDismiss(dialog);
    }

    @Override
    public void authenticationFailed(String error, int errorId) {
        if(errorId == FingerprintManager.FINGERPRINT_ERROR_CANCELED){// if cancelled, do nothing
            return;
        }
        else if(errorId == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED){
            //do nothing, user clicked away
            return;
        }
        else if(errorId == FingerprintManager.FINGERPRINT_ERROR_TIMEOUT ){
            // Timeout and lockout end the scan, so the sheet closes and the listener receives the
            // platform code unchanged.
            dismiss();
            fingerprintScanListener.onFingerprintScanError(errorId);
        }
        else if (errorId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
            dismiss();
            fingerprintScanListener.onFingerprintScanError(errorId);
            // The context is null once the fragment is detached, and the toast is skipped then.
            if(this.getContext() != null) {
                Toast.makeText(this.getContext(), R.string.fp_too_many_failures, Toast.LENGTH_LONG).show();
            }
        } else {

        // Help hints and mismatches arrive with id -1 and land here, as do any platform errors not
        // checked above. For hints and mismatches the scan keeps running while the error state is
        // shown for FINGERPRINT_STATUS_UPDATE_DELAY ms.
        fingerprintStatus.setImageResource(R.drawable.error);
        fingerprintDialogTitle.setText(R.string.try_again);
        fingerprintDialogHelpText.setText(R.string.fp_not_recognized);
        fingerprintDialogHelpText.setTextColor(GdmColors.RED_ALERT);
        fingerprintStatus.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the reset if the sheet was dismissed in the meantime. Each failure posts
                // its own reset, so after two mismatches one second apart the prompt returns at
                // 2000 ms and again at 3000 ms.
                if (GdmFingerprintScanDialog.this.isVisible()) {
                    fingerprintDialogTitle.setText(R.string.gd_sign_in);
                    fingerprintDialogHelpText.setText(R.string.fp_touch_sensor);
                    fingerprintStatus.setImageResource(R.drawable.sensor);
                    fingerprintDialogHelpText.setTextColor(GdmColors.GRAY_DARK);
                }
            }
        }, FINGERPRINT_STATUS_UPDATE_DELAY);
        }

    }

    @Override
    public void authenticationSucceeded(FingerprintManager.AuthenticationResult result) {

        fingerprintStatus.setImageResource(R.drawable.sensor);
        // The listener is notified before dismiss, and dismissing then runs onDismiss, which
        // cancels the scan that has already finished.
        fingerprintScanListener.onFingerprintScanSuccess();
        dismiss();
    }
}
