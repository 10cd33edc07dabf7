/*
 * Stand-in for the app protector's JNI bridge (not served). The protected classes of the input SDK
 * (cn.solnovik.whinputsdk) moved their method bodies into the protector's native library and call them here by
 * index; that library is not part of the project and its logic is not rebuilt or decoded. The methods are declared
 * native with no library loaded, so each call throws UnsatisfiedLinkError. The letter names the return type:
 * Z boolean, V void, L object, I int.
 */
package com.fort.andJni;

public final class JniLib1730970399 {

    private JniLib1730970399() {
    }

    public static native boolean cZ(Object... args);

    public static native void cV(Object... args);

    public static native Object cL(Object... args);

    public static native int cI(Object... args);
}
