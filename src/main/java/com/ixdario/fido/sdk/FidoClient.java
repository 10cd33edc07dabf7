package com.ixdario.fido.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.ixdario.appsdk.DirectFidoReInfo;
import com.ixdario.appsdk.DirectFidoStatus;
import com.ixdario.appsdk.delegate.INetCallback;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import cn.lansatec.libproject.LiveStartActivity;
import cn.lansatec.libproject.callback.FrontDetectCallback;
import cn.lansatec.libproject.code.CwLiveCode;
import cn.lansatec.libproject.config.CwLiveConfig;
import cn.lansatec.libproject.entity.ErrorInfo;
import cn.lansatec.libproject.entity.LiveInfo;

/**
 * Client of the FIDO SDK as the CA screens use it (the SDK itself, com.ixdario.appsdk, is not
 * served). The app lends it its network: the SDK hands each message for the FIDO server to the
 * registered callback (RegReceiveSender: registration response, RegRequestSender: registration
 * request, AuthSender: authentication), and the app answers through the INetCallback with the
 * server's reply.
 * <p>
 * Registration (startRegistration): ask the server for a registration request with the token,
 * verify the user's fingerprint, make an EC P-256 key, sign the server's challenge with it, send
 * the public key and signature back, and keep the key once the server accepts. Authentication
 * (startAuthentication): verify the fingerprint, sign the passport with the kept key and send the
 * assertion; on acceptance the signature is the mfacResponse. Keys are kept in the app's private
 * preferences, not in a hardware authenticator. Liveness (startLiveness) runs on the liveness
 * SDK's detection screen, whose camera is the host's.
 * <p>
 * Messages are JSON. Registration request asks {"op":"Reg","authId","appId"}, and the reply must
 * carry "challenge"; the registration response is {"op":"RegResponse","authId","keyId",
 * "publicKey" (X.509, Base64),"challenge","signature" (SHA256withECDSA, Base64)}; the assertion is
 * {"op":"Auth","authId","keyId","passport","signature"}.
 */
public class FidoClient {
    private static final String TAG = "FidoClient";
    private static final String PREFS = "fido_authenticator";

    private static volatile FidoClient instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RegReceiveSender regReceiveSender;
    private RegRequestSender regRequestSender;
    private AuthSender authSender;
    private AuthListener authListener;
    private RegListener regListener;
    private LivenessListener livenessListener;
    private boolean initialized;

    /**
     * Liveness result. code 0 with sign and photo on success; otherwise sign and photo are empty.
     */
    public interface LivenessListener {
        void onSuccess(int code, String desc, String sign, String photo);
    }

    /**
     * Sends an authentication assertion to the FIDO server.
     */
    public interface AuthSender {
        void callBack(String authRequest, INetCallback callback);
    }

    /**
     * Asks the FIDO server for a registration request.
     */
    public interface RegRequestSender {
        void callBack(String regData, INetCallback callback);
    }

    /**
     * Outcome of an authentication.
     */
    public interface AuthListener {
        void callBack(DirectFidoReInfo reInfo);
    }

    /**
     * Outcome of a registration.
     */
    public interface RegListener {
        void callBack(DirectFidoReInfo reInfo);
    }

    /**
     * Sends a registration response to the FIDO server.
     */
    public interface RegReceiveSender {
        void onNetWorkRegReceive(String regData, INetCallback callback);
    }

    public static FidoClient getInstance() {
        if (instance == null) {
            synchronized (FidoClient.class) {
                if (instance == null) {
                    instance = new FidoClient();
                }
            }
        }
        return instance;
    }

    public FidoClient setRegReceiveSender(RegReceiveSender sender) {
        this.regReceiveSender = sender;
        return this;
    }

    public FidoClient setRegRequestSender(RegRequestSender sender) {
        this.regRequestSender = sender;
        return this;
    }

    public FidoClient setAuthSender(AuthSender sender) {
        this.authSender = sender;
        return this;
    }

    /**
     * Ends setup; registration and authentication need it and the three senders.
     */
    public void init() {
        initialized = true;
    }

    public FidoClient setAuthListener(AuthListener listener) {
        this.authListener = listener;
        return this;
    }

    public FidoClient setRegListener(RegListener listener) {
        this.regListener = listener;
        return this;
    }

    public FidoClient setLivenessListener(LivenessListener listener) {
        this.livenessListener = listener;
        return this;
    }

    /**
     * Registers a key for token (the authId the server issued).
     */
    public void startRegistration(final Activity activity, final String token) {
        if (!initialized || regRequestSender == null || regReceiveSender == null) {
            reportReg(DirectFidoStatus.FAILED, "SDK not initialised");
            return;
        }
        final JSONObject request = new JSONObject();
        try {
            request.put("op", "Reg").put("authId", token).put("appId", activity.getPackageName());
        } catch (JSONException e) {
            reportReg(DirectFidoStatus.FAILED, e.getMessage());
            return;
        }
        regRequestSender.callBack(request.toString(), new INetCallback() {
            @Override
            public void onSuccess(String data) {
                final String challenge = readField(data, "challenge");
                if (challenge == null || challenge.isEmpty()) {
                    reportReg(DirectFidoStatus.FAILED, "no challenge in registration request");
                    return;
                }
                verifyUser(activity, new UserVerification() {
                    @Override
                    public void onVerified() {
                        register(activity, token, challenge);
                    }

                    @Override
                    public void onRejected(DirectFidoStatus status, String message) {
                        reportReg(status, message);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                reportReg(DirectFidoStatus.FAILED, message);
            }
        });
    }

    private void register(Context context, final String authId, String challenge) {
        final KeyPair keyPair;
        final JSONObject response = new JSONObject();
        final String keyId = UUID.randomUUID().toString();
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            keyPair = generator.generateKeyPair();
            response.put("op", "RegResponse")
                    .put("authId", authId)
                    .put("keyId", keyId)
                    .put("publicKey", base64(keyPair.getPublic().getEncoded()))
                    .put("challenge", challenge)
                    .put("signature", base64(sign(keyPair.getPrivate(), challenge)));
        } catch (Exception e) {
            reportReg(DirectFidoStatus.FAILED, e.getMessage());
            return;
        }
        final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        regReceiveSender.onNetWorkRegReceive(response.toString(), new INetCallback() {
            @Override
            public void onSuccess(String data) {
                prefs.edit()
                        .putString(authId + ".keyId", keyId)
                        .putString(authId + ".key", base64(keyPair.getPrivate().getEncoded()))
                        .apply();
                reportReg(DirectFidoStatus.SUCCESS, data);
            }

            @Override
            public void onFailure(String message) {
                reportReg(DirectFidoStatus.FAILED, message);
            }
        });
    }

    /**
     * Signs passport with the key registered for authId.
     */
    public void startAuthentication(final Activity activity, final String authId, final String passport) {
        if (!initialized || authSender == null) {
            reportAuth(DirectFidoStatus.FAILED, "SDK not initialised", null);
            return;
        }
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        final String keyId = prefs.getString(authId + ".keyId", null);
        final String encodedKey = prefs.getString(authId + ".key", null);
        if (authId == null || keyId == null || encodedKey == null) {
            reportAuth(DirectFidoStatus.NOT_REGISTERED, "no key registered", null);
            return;
        }
        verifyUser(activity, new UserVerification() {
            @Override
            public void onVerified() {
                final String signature;
                final JSONObject assertion = new JSONObject();
                try {
                    PrivateKey key = KeyFactory.getInstance("EC")
                            .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(encodedKey, Base64.NO_WRAP)));
                    signature = base64(sign(key, passport == null ? "" : passport));
                    assertion.put("op", "Auth").put("authId", authId).put("keyId", keyId)
                            .put("passport", passport).put("signature", signature);
                } catch (Exception e) {
                    reportAuth(DirectFidoStatus.FAILED, e.getMessage(), null);
                    return;
                }
                authSender.callBack(assertion.toString(), new INetCallback() {
                    @Override
                    public void onSuccess(String data) {
                        reportAuth(DirectFidoStatus.SUCCESS, data, signature);
                    }

                    @Override
                    public void onFailure(String message) {
                        reportAuth(DirectFidoStatus.FAILED, message, null);
                    }
                });
            }

            @Override
            public void onRejected(DirectFidoStatus status, String message) {
                reportAuth(status, message, null);
            }
        });
    }

    /**
     * Face liveness capture on the liveness SDK's detection screen. A passed detection gives the
     * listener code 0 with the best face (Base64) as photo and the detection's anti-hack
     * parameters as its sign; a failed or cancelled one gives the detection's code with empty sign
     * and photo.
     */
    public void startLiveness(Context context) {
        final LivenessListener listener = livenessListener;
        if (listener == null) {
            return;
        }
        new CwLiveConfig().frontDetectCallback(new FrontDetectCallback() {
            @Override
            public void onLivenessCancel(int code) {
                listener.onSuccess(code, CwLiveCode.getMessageByCode(code), "", "");
            }

            @Override
            public void onLivenessFail(ErrorInfo errorInfo) {
                int code = errorInfo.getErrorCode();
                listener.onSuccess(code, CwLiveCode.getMessageByCode(code), "", "");
            }

            @Override
            public void onLivenessSuccess(LiveInfo liveInfo) {
                listener.onSuccess(0, "检测成功", liveInfo.getHackParams(),
                        Base64.encodeToString(liveInfo.getBestFace(), Base64.NO_WRAP));
            }
        }).startActivty(context, LiveStartActivity.class);
    }

    private interface UserVerification {
        void onVerified();

        void onRejected(DirectFidoStatus status, String message);
    }

    /**
     * Asks for an enrolled fingerprint while a dialog says so; cancelling the dialog cancels.
     */
    private void verifyUser(Activity activity, final UserVerification verification) {
        FingerprintManagerCompat fingerprints = FingerprintManagerCompat.from(activity);
        if (!fingerprints.isHardwareDetected() || !fingerprints.hasEnrolledFingerprints()) {
            verification.onRejected(DirectFidoStatus.NOT_ENROLLED, "no fingerprint enrolled");
            return;
        }
        final CancellationSignal signal = new CancellationSignal();
        final boolean[] finished = {false};
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("指纹验证")
                .setMessage("请验证指纹")
                .setCancelable(false)
                .setNegativeButton("取消", (d, which) -> {
                    if (!finished[0]) {
                        finished[0] = true;
                        signal.cancel();
                        verification.onRejected(DirectFidoStatus.CANCELED, "cancelled by user");
                    }
                })
                .create();
        fingerprints.authenticate(null, 0, signal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                if (!finished[0]) {
                    finished[0] = true;
                    dialog.dismiss();
                    verification.onVerified();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                dialog.setMessage("指纹不匹配，请重试");
            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                if (!finished[0]) {
                    finished[0] = true;
                    dialog.dismiss();
                    verification.onRejected(DirectFidoStatus.FAILED, String.valueOf(errString));
                }
            }
        }, mainHandler);
        dialog.show();
    }

    private void reportReg(DirectFidoStatus status, String message) {
        Log.d(TAG, "registration: " + status + " " + message);
        final RegListener listener = regListener;
        if (listener != null) {
            final DirectFidoReInfo info = new DirectFidoReInfo(status, message, null);
            mainHandler.post(() -> listener.callBack(info));
        }
    }

    private void reportAuth(DirectFidoStatus status, String message, String response) {
        Log.d(TAG, "authentication: " + status + " " + message);
        final AuthListener listener = authListener;
        if (listener != null) {
            final DirectFidoReInfo info = new DirectFidoReInfo(status, message, response);
            mainHandler.post(() -> listener.callBack(info));
        }
    }

    private static byte[] sign(PrivateKey key, String data) throws Exception {
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(key);
        signature.update(data.getBytes(StandardCharsets.UTF_8));
        return signature.sign();
    }

    private static String base64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * A field of a JSON object reply; null when the reply is not such an object.
     */
    private static String readField(String json, String name) {
        try {
            return new JSONObject(json).optString(name, null);
        } catch (Exception e) {
            return null;
        }
    }
}
