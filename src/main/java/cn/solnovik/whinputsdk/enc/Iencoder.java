package cn.solnovik.whinputsdk.enc;

import java.io.UnsupportedEncodingException;

/**
 * Signing and hashing of the input SDK's data (SM2, SM3).
 */
public interface Iencoder {
    int signVerify(byte[] randData, int randDataLen);

    int signVerifyBiz(byte[] data, int dataLen, byte[] sign, int signLen);

    String sm2Base64(Object data);

    byte[] sm3(Object data) throws UnsupportedEncodingException;

    String sm3Base64(Object data);
}
