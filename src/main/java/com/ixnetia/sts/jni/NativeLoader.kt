/*
 * Declares functions implemented in a native library, which the init block loads before any of
 * them can run.
 */
package com.ixnetia.sts.jni

object NativeLoader  {
    init {
        System.loadLibrary("sts-native-lib")
    }

    external fun test():String
    external fun encodeKeyValue(value:Int): Int
    external fun queryFile(jniModel:JniModel, path:String):JniModel
    external fun readFile(jniModel:JniModel, path:String):JniModel
    external fun writeFile(jniModel:JniModel, data:String, path:String): JniModel
    /**
     * The result is nullable, so callers must handle null.
     */
    external fun getDeviceIdentification(data:String, path:String): String?
}
