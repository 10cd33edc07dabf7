/*
 * Checks whether fingerprint authentication can run on this device and forwards authentication and
 * cancellation to an implementation object that exists only on API 23 or higher. On API 28 and up,
 * the hardware and enrollment checks query FingerprintManager directly. On API 23 to 27 they go to
 * the BiometricPromptApi23 instance, and below 23 they return false. Both authenticate overloads
 * dereference mImpl, so they need the same API level that isBiometricPromptEnable requires.
 */
package com.iflytek.oshall.biometric.wst.core;

import android.app.Activity;
import android.app.KeyguardManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import com.iflytek.oshall.biometric.wst.imp.IBiometricPromptImpl;

/**
 * 兼容性指纹
 * 
 */

public class BiometricPromptManager {
    private static final String TAG = "BiometricPromptManager";
    private Activity mActivity;
    /**
     * Assigned only when the SDK is 23 or higher and stays null otherwise, which is why
     * cancelSignal checks for null.
     */
    private IBiometricPromptImpl mImpl;

    public BiometricPromptManager(Activity activity) {
        this.mActivity = activity;
        if (isAboveApi23()) {
            this.mImpl = new BiometricPromptApi23(activity);
        }
    }

    private boolean isAboveApi23() {
        return Build.VERSION.SDK_INT >= 23;
    }

    private boolean isAboveApi28() {
        return Build.VERSION.SDK_INT >= 28;
    }

    /**
     * Creates a new CancellationSignal on each call and does not keep it, so stopping this
     * authentication goes through cancelSignal on the implementation.
     */
    public void authenticate(@NonNull OnBiometricIdentifyCallback callback) {
        this.mImpl.authenticate(new CancellationSignal(), callback);
    }

    public void cancelSignal() {
        if (this.mImpl != null) {
            this.mImpl.cancelSignal();
        }
    }

    /**
     * On API 28 and up, a missing FingerprintManager service yields false. On 23 to 27 the cast of
     * mImpl holds because the constructor assigned a BiometricPromptApi23 for exactly that range.
     */
    public boolean hasEnrolledFingerprints() {
        boolean enrolled = false;
        if (isAboveApi28()) {
            FingerprintManager fingerprintManager = this.mActivity.getSystemService(FingerprintManager.class);
            if (fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints()) {
                enrolled = true;
            }
            return enrolled;
        } else if (isAboveApi23()) {
            return ((BiometricPromptApi23) this.mImpl).hasEnrolledFingerprints();
        } else {
            return false;
        }
    }

    /**
     * The checks short-circuit with the SDK check first, so the later checks that cast mImpl run
     * only on API 23 or higher. For example, on API 22 this returns false without touching mImpl.
     */
    public boolean isBiometricPromptEnable() {
        return isAboveApi23() && isHardwareDetected() && hasEnrolledFingerprints() && isKeyguardSecure();
    }

    public boolean isHardwareDetected() {
        boolean detected = false;
        if (isAboveApi28()) {
            FingerprintManager fingerprintManager = this.mActivity.getSystemService(FingerprintManager.class);
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                detected = true;
            }
            return detected;
        } else if (isAboveApi23()) {
            return ((BiometricPromptApi23) this.mImpl).isHardwareDetected();
        } else {
            return false;
        }
    }

    /**
     * Looks up the keyguard service by its string name and reports whether the device has a secure
     * lock screen set.
     */
    public boolean isKeyguardSecure() {
        if (((KeyguardManager) this.mActivity.getSystemService("keyguard")).isKeyguardSecure()) {
            return true;
        }
        return false;
    }

    /**
     * Unlike the one-argument overload, the caller keeps the signal and can cancel this
     * authentication directly.
     */
    public void authenticate(@NonNull CancellationSignal signal, @NonNull OnBiometricIdentifyCallback callback) {
        this.mImpl.authenticate(signal, callback);
    }

    public interface OnBiometricIdentifyCallback {
        void onCancel();

        void onError(int code, String reason);

        void onFailed();

        void onSucceeded();

        void onUsePassword();
    }
}
