/*
 * Wraps the platform fingerprint API for one caller at a time. The static init caches the
 * fingerprint and keyguard system services, canUseFingerprint checks them, and each instance runs
 * one scan and passes every platform callback on to its FingerprintHelperListener. init must run
 * before startAuth or canUseFingerprint. The cached services are shared by all instances, while
 * each instance keeps its own listener and CancellationSignal.
 */
package com.landeto.shared.fingerprint;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

@TargetApi(23)
public class GdmFingerprintHelper extends FingerprintManager.AuthenticationCallback{

    private FingerprintHelperListener listener;
    private CancellationSignal cancellationSignal;
    /**
     * Set only by init, and only on API 23 or later; the two service fields below stay null until
     * then.
     */
    private static boolean fingerprintManagerInitialized = false;
    private static KeyguardManager keyguardManager;
    private static FingerprintManager fingerprintManager;

    public GdmFingerprintHelper(FingerprintHelperListener listener){
        this.listener = listener;
    }

    public interface FingerprintHelperListener {
        void authenticationFailed(String error, int errorId);
        void authenticationSucceeded(FingerprintManager.AuthenticationResult result);
    }

    public static void init(Context context){
        if(checkVersionOk()){
            fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            fingerprintManagerInitialized = true;
        }
    }

    @SuppressWarnings({"ResourceType"})
    public void startAuth() {

        // Without init, the missing-call message is only logged and execution goes on, so the null
        // manager then throws inside the try below and reaches the listener as an error with id
        // -1.
        if (!fingerprintManagerInitialized){
            try {
                throw new Exception("Call GdmFingerprintHelper.init(context) first");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // A fresh signal is made for each scan so cancel() stops the latest one; a signal stays
        // cancelled once cancel has been called on it.
        cancellationSignal = new CancellationSignal();

        try{
            // No CryptoObject is passed, so the scan only checks the finger and the result carries
            // no cipher.
            fingerprintManager.authenticate(null, cancellationSignal, 0, this, null);
        } catch (SecurityException e) {
            listener.authenticationFailed("An error occurred:\n" + e.getMessage(), -1);
        } catch (Exception e) {
            listener.authenticationFailed("An error occurred\n" + e.getMessage(), -1);
        }


    }

    public void cancel(){
        if(cancellationSignal !=null)
            cancellationSignal.cancel();
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        listener.authenticationFailed("Authentication error\n" + errString, errMsgId);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Help hints and plain mismatches both report -1 rather than one of the platform error
        // codes passed by onAuthenticationError, so listeners can tell them apart by id.
        listener.authenticationFailed("Authentication help\n" + helpString, -1);
    }

    @Override
    public void onAuthenticationFailed() {
        listener.authenticationFailed("Authentication failed.", -1);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        listener.authenticationSucceeded(result);
    }

    private static boolean checkVersionOk(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private static boolean checkHardwareDetected() {
        return fingerprintManager != null && fingerprintManager.isHardwareDetected();
    }

    private static boolean checkKeyguardSecure(){
        return keyguardManager.isKeyguardSecure();
    }

    private static boolean checkFingerprintsEnrolled(){
        return fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
    }

    public static boolean canUseFingerprint(){
        if (!fingerprintManagerInitialized){
            try {
                throw new Exception("Call GdmFingerprintHelper.init(context) first");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Short-circuits in order: below API 23 it returns false without touching the managers,
        // and on 23+ without init the null check in checkHardwareDetected returns false before
        // checkKeyguardSecure is reached.
        return checkVersionOk() && checkHardwareDetected() && checkKeyguardSecure() && checkFingerprintsEnrolled();
    }
}
