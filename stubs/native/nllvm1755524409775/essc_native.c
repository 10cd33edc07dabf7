/*
 * Stand-in for the native library of the electronic social-security card SDK (libnllvm1755524409775, not available).
 * EsscHandler and EsscJumpHandler load it before they start the SDK; the SDK stand-in in stubs/hc declares no native
 * methods, so the library only has to load.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
