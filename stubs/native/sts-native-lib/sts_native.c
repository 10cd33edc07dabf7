/*
 * Stand-in for the shield SDK's native library sts-native-lib (not available): the JNI functions
 * that com.ixnetia.sts.jni.NativeLoader declares and the SDK calls.
 *
 *  - queryFile / readFile / writeFile: the SDK's certificate, key and PIN files under the app's
 *    files directory. Results come back in the passed JniModel: code 200 on success (msg = file
 *    content for readFile), 404 for a missing file, 500 for an I/O failure (msg = reason).
 *    Writing "" removes the file, so a cleared value counts as absent for queryFile.
 *    The content is stored as given (the original library's own storage format is not known).
 *  - getDeviceIdentification: a per-installation id kept in the file at path; created on first
 *    use from the device description and random bytes. Returns null when it cannot be stored.
 *  - encodeKeyValue: key code of the PIN pad key showing digit value, i.e. the character code of
 *    that digit, so a PIN typed on the pad equals the PIN given as text.
 *
 * NativeLoader is a Kotlin object, so its external functions are instance methods.
 */
#include <jni.h>
#include <errno.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <unistd.h>

#define CODE_OK 200
#define CODE_NOT_FOUND 404
#define CODE_IO_ERROR 500

static void set_result(JNIEnv *env, jobject model, int code, const char *msg) {
    jclass cls = (*env)->GetObjectClass(env, model);
    jmethodID setCode = (*env)->GetMethodID(env, cls, "setCode", "(I)V");
    jmethodID setMsg = (*env)->GetMethodID(env, cls, "setMsg", "(Ljava/lang/String;)V");
    if (setCode == NULL || setMsg == NULL) {
        return; /* NoSuchMethodError pending */
    }
    (*env)->CallVoidMethod(env, model, setCode, (jint) code);
    jstring text = (*env)->NewStringUTF(env, msg != NULL ? msg : "");
    (*env)->CallVoidMethod(env, model, setMsg, text);
    (*env)->DeleteLocalRef(env, text);
    (*env)->DeleteLocalRef(env, cls);
}

/* Reads the whole file; returns a malloc'ed, NUL-terminated buffer or NULL (errno set). */
static char *read_all(const char *path) {
    FILE *f = fopen(path, "rb");
    if (f == NULL) {
        return NULL;
    }
    size_t cap = 4096, len = 0;
    char *buf = malloc(cap);
    if (buf == NULL) {
        fclose(f);
        return NULL;
    }
    size_t n;
    while ((n = fread(buf + len, 1, cap - len - 1, f)) > 0) {
        len += n;
        if (cap - len - 1 == 0) {
            char *bigger = realloc(buf, cap * 2);
            if (bigger == NULL) {
                free(buf);
                fclose(f);
                return NULL;
            }
            buf = bigger;
            cap *= 2;
        }
    }
    int failed = ferror(f);
    fclose(f);
    if (failed) {
        free(buf);
        errno = EIO;
        return NULL;
    }
    buf[len] = '\0';
    return buf;
}

static int write_all(const char *path, const char *data) {
    FILE *f = fopen(path, "wb");
    if (f == NULL) {
        return -1;
    }
    size_t len = strlen(data);
    size_t written = fwrite(data, 1, len, f);
    int closed = fclose(f);
    return (written == len && closed == 0) ? 0 : -1;
}

JNIEXPORT jobject JNICALL
Java_com_ixnetia_sts_jni_NativeLoader_queryFile(JNIEnv *env, jobject thiz, jobject model, jstring jpath) {
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    struct stat st;
    if (stat(path, &st) == 0 && S_ISREG(st.st_mode) && st.st_size > 0) {
        set_result(env, model, CODE_OK, "文件存在");
    } else {
        set_result(env, model, CODE_NOT_FOUND, "文件不存在");
    }
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    return model;
}

JNIEXPORT jobject JNICALL
Java_com_ixnetia_sts_jni_NativeLoader_readFile(JNIEnv *env, jobject thiz, jobject model, jstring jpath) {
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    char *content = read_all(path);
    if (content != NULL) {
        set_result(env, model, CODE_OK, content);
        free(content);
    } else if (errno == ENOENT) {
        set_result(env, model, CODE_NOT_FOUND, "文件不存在");
    } else {
        set_result(env, model, CODE_IO_ERROR, strerror(errno));
    }
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    return model;
}

JNIEXPORT jobject JNICALL
Java_com_ixnetia_sts_jni_NativeLoader_writeFile(JNIEnv *env, jobject thiz, jobject model, jstring jdata, jstring jpath) {
    const char *data = (*env)->GetStringUTFChars(env, jdata, NULL);
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    if (data[0] == '\0') {
        if (unlink(path) == 0 || errno == ENOENT) {
            set_result(env, model, CODE_OK, "已清除");
        } else {
            set_result(env, model, CODE_IO_ERROR, strerror(errno));
        }
    } else if (write_all(path, data) == 0) {
        set_result(env, model, CODE_OK, "写入成功");
    } else {
        set_result(env, model, CODE_IO_ERROR, strerror(errno));
    }
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    (*env)->ReleaseStringUTFChars(env, jdata, data);
    return model;
}

JNIEXPORT jstring JNICALL
Java_com_ixnetia_sts_jni_NativeLoader_getDeviceIdentification(JNIEnv *env, jobject thiz, jstring jdata, jstring jpath) {
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    jstring result = NULL;
    char *stored = read_all(path);
    if (stored != NULL && stored[0] != '\0') {
        result = (*env)->NewStringUTF(env, stored);
    } else {
        unsigned char random[16];
        FILE *urandom = fopen("/dev/urandom", "rb");
        int ok = urandom != NULL && fread(random, 1, sizeof random, urandom) == sizeof random;
        if (urandom != NULL) {
            fclose(urandom);
        }
        if (ok) {
            const char *data = (*env)->GetStringUTFChars(env, jdata, NULL);
            size_t len = strlen(data) + 1 + 2 * sizeof random + 1;
            char *id = malloc(len);
            if (id != NULL) {
                int pos = snprintf(id, len, "%s-", data);
                for (size_t i = 0; i < sizeof random; i++) {
                    pos += snprintf(id + pos, len - pos, "%02x", random[i]);
                }
                if (write_all(path, id) == 0) {
                    result = (*env)->NewStringUTF(env, id);
                }
                free(id);
            }
            (*env)->ReleaseStringUTFChars(env, jdata, data);
        }
    }
    free(stored);
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    return result;
}

JNIEXPORT jint JNICALL
Java_com_ixnetia_sts_jni_NativeLoader_encodeKeyValue(JNIEnv *env, jobject thiz, jint value) {
    if (value >= 0 && value <= 9) {
        return '0' + value;
    }
    return value;
}
