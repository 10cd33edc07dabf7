/*
 * Runs one fingerprint check at a time through FingerprintManagerCompat and reports it to the
 * caller's OnBiometricIdentifyCallback. Each authenticate call creates a fresh androidx signal,
 * links the caller's platform CancellationSignal to it and keeps it in mCancellationSignal, so
 * either that platform signal or cancelSignal can stop the check. The two query methods let a
 * caller confirm hardware and enrolled fingers before starting.
 */
package com.iflytek.oshall.biometric.wst.core;

import android.app.Activity;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.iflytek.oshall.biometric.wst.imp.IBiometricPromptImpl;

/**
 * Fingerprint check for API 23 and above, over FingerprintManagerCompat. It shows nothing itself:
 * the caller's dialog (FingerCertifyDialog) is the prompt, and the callbacks arrive on the main
 * thread.
 */
public class BiometricPromptApi23 implements IBiometricPromptImpl {
    private final FingerprintManagerCompat mFingerprintManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private androidx.core.os.CancellationSignal mCancellationSignal;

    public BiometricPromptApi23(Activity activity) {
        this.mFingerprintManager = FingerprintManagerCompat.from(activity);
    }

    /**
     * Cancelling the given signal, or cancelSignal(), stops the check; the callback then gets
     * onError with FINGERPRINT_ERROR_CANCELED (5).
     */
    @Override
    public void authenticate(@NonNull final CancellationSignal cancel,
                             @NonNull final BiometricPromptManager.OnBiometricIdentifyCallback callback) {
        final androidx.core.os.CancellationSignal signal = new androidx.core.os.CancellationSignal();
        // Only the latest signal is kept, so cancelSignal stops the most recent check; an earlier
        // one can then be stopped only through its own platform signal.
        mCancellationSignal = signal;
        cancel.setOnCancelListener(signal::cancel);
        // Null crypto object and flags 0: a plain fingerprint match with no key bound to it.
        mFingerprintManager.authenticate(null, 0, signal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                // A null error text reaches the callback as "", never as null.
                callback.onError(errMsgId, errString == null ? "" : errString.toString());
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                callback.onSucceeded();
            }

            @Override
            public void onAuthenticationFailed() {
                // A finger that was read but not recognised; this does not end the check, so
                // further attempts keep arriving until success, an error or cancellation.
                callback.onFailed();
            }
        }, mHandler);
    }

    @Override
    public void cancelSignal() {
        // Null before the first authenticate; the isCanceled test keeps an already stopped check
        // from being cancelled again.
        if (mCancellationSignal != null && !mCancellationSignal.isCanceled()) {
            mCancellationSignal.cancel();
        }
    }

    public boolean hasEnrolledFingerprints() {
        return mFingerprintManager.hasEnrolledFingerprints();
    }

    public boolean isHardwareDetected() {
        return mFingerprintManager.isHardwareDetected();
    }
}
