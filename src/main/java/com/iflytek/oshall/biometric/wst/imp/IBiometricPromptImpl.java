/*
 * Declares the two operations a biometric prompt implementation offers: starting authentication
 * tied to a CancellationSignal and a result callback, and cancelling it.
 */
package com.iflytek.oshall.biometric.wst.imp;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import com.iflytek.oshall.biometric.wst.core.BiometricPromptManager;

public interface IBiometricPromptImpl {

    void authenticate(@NonNull final CancellationSignal cancel,
                      @NonNull final BiometricPromptManager.OnBiometricIdentifyCallback callback);

    void cancelSignal();
}
