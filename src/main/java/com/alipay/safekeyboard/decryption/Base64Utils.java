package com.alipay.safekeyboard.decryption;

import android.util.Base64;

/**
 * Base64 编解码（android.util.Base64）
 */
public final class Base64Utils {

	private Base64Utils() {
	}

	// 标准 Base64，不换行
	public static byte[] encode(byte[] data) {
		return Base64.encode(data, Base64.NO_WRAP);
	}

	// flags 为 android.util.Base64 的标志位
	public static byte[] decode(String base64, int flags) {
		return Base64.decode(base64, flags);
	}
}
