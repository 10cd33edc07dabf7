/*
 * Implements Iencoder by passing each sign-verify and SM2/SM3 request, with its arguments and a
 * constant that differs per method, to JniLib1730970399, then casting the returned object to the
 * declared type. The constructor hands over the Context and cerJm bytes the same way.
 */
package cn.solnovik.whinputsdk.enc;

import android.content.Context;

import cn.solnovik.whinputsdk.util.EncryptUtil;

import com.fort.andJni.JniLib1730970399;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

public class EncoderUtil implements Iencoder {

    private byte[] mCerJm;
    private EncryptUtil mEncryptUtil;
    /**
     * Wraps any value in a new WeakReference; the raw-type construction makes the conversion to
     * WeakReference<T> unchecked.
     */
    public static <T> WeakReference<T> weak(T t){
        return new WeakReference(t);
    }

    public EncoderUtil(Context context, byte[] cerJm) {
        JniLib1730970399.cV(this, context, cerJm, 5);
    }

    @Override
    public int signVerify(byte[] randData, int randDataLen) {
        return JniLib1730970399.cI(this, randData, randDataLen, 0);
    }

    @Override
    public int signVerifyBiz(byte[] data, int dataLen, byte[] sign, int signLen) {
        return JniLib1730970399.cI(this, data, dataLen, sign, signLen, 1);
    }

    @Override
    public String sm2Base64(Object data) {
        return (String) JniLib1730970399.cL(this, data, 2);
    }


    @Override
    public byte[] sm3(Object data) throws UnsupportedEncodingException {
        // A result that is not a byte[] fails here with ClassCastException.
        byte[] s = (byte[]) JniLib1730970399.cL(this, data, 3);
        return s;
    }


    @Override
    public String sm3Base64(Object data) {
        String s = (String) JniLib1730970399.cL(this, data, 4);
        return s;
    }
}
