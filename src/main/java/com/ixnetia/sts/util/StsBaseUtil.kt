/*
 * Gathers stateless helpers: MD5 hex hashing of strings and bytes, a random digit string, a
 * network check, toasts, a device identifier, an app-signature hash, and a concatenation of map
 * values in key order. The device identifier passes build properties through NativeLoader and then
 * through the same MD5 helper. Every hash comes out as 32 lowercase hex characters, or as an empty
 * string when hashing or the package lookup fails.
 */
package com.ixnetia.sts.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.text.TextUtils
import android.widget.Toast

import com.ixnetia.sts.jni.NativeLoader

import java.io.File
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

object StsBaseUtil {
    /**
     * 算法工具

     *
     * @param string 明文
     * @return 密文
     */
    fun getMd5Str(string: String): String {
        return try {
            // Both branches encode as UTF-8; the KITKAT check only decides whether the
            // StandardCharsets constant is used.
            val bytes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                string.toByteArray(StandardCharsets.UTF_8)
            } else {
                string.toByteArray(Charset.forName("UTF-8"))
            }
            // Delegates to the byte-array overload, which returns an empty string itself if MD5 is
            // unavailable.
            return getMd5Str(bytes)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }

    private fun getMd5Str(byteArray: ByteArray): String {
        return try {
            // Create MD5 Hash
            val messageDigest = MessageDigest.getInstance("MD5")
            val digestBytes = messageDigest.digest(byteArray)
            val sb = java.lang.StringBuilder()
            for (oneByte in digestBytes) {
                // Masking with 0xff turns a negative byte such as -1 into 255, so toHexString
                // gives "ff" rather than "ffffffff".
                val num = oneByte.toInt() and 0xff
                var str = Integer.toHexString(num)
                // Pads single-digit values, e.g. 0x0a gives "a" and becomes "0a", so each of the
                // 16 digest bytes yields exactly two characters.
                if (str.length == 1) {
                    str = "0$str"
                }
                sb.append(str)
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取随机数
     *
     * @return 随机数
     */
    fun getRandomNumber(): String {
        val nonce = StringBuilder()
        val rand = SecureRandom()
        // The range 0..15 is inclusive, so there are 16 iterations, each appending a digit from 0
        // to 9; the result may start with zero.
        for (i in 0..15) {
            nonce.append(rand.nextInt(10))
        }
        return nonce.toString()
    }

    /**
     * 检测网络是否有效
     *
     * @param context 上下文
     * @return boolean值
     */
    fun isNetworkConnected(context: Context): Boolean {
        //获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return if (manager != null) {
            // From M on, a network counts only if its capabilities report VALIDATED; with no
            // active network the capabilities are null and the result is false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    ?: false
            } else {
                // Before M, falls back to the deprecated connected flag, which does no validation
                // check.
                @Suppress("DEPRECATION")
                val networkInfo = manager.activeNetworkInfo
                networkInfo?.isConnected ?: false
            }
        } else {
            false
        }
    }

    /**
     * 展示 Toast 提示
     *
     * @param context 上下文
     * @param message 消息
     */
    fun showToast(context: Context?, message: String?) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * 设备标识
     *
     * @param context 上下文
     * @return 设备标识
     */
    @SuppressLint("HardwareIds")
    fun getDeviceIdentification(context: Context): String {
        return deviceID(context)
    }

    /**
     * 获取设备标识
     *
     * @param context 上下文
     * @return 设备标识
     */
    @SuppressLint("HardwareIds")
    private fun deviceID(context: Context): String {
        // 设备信息
        val deviceString = (Build.BRAND
                + Build.MANUFACTURER
                + Build.PRODUCT
                + Build.MODEL
                + Build.VERSION.RELEASE
                + Build.VERSION.SDK_INT)
        StsLogUtil.logI(" ")
        StsLogUtil.logI("设备标识信息")

        // 获取设备标识
        //本地路径地址
        val localPath =
            context.filesDir.toString() + File.separator + "DeviceId"
        // Hands the concatenated build string, plus a path named DeviceId inside the app's private
        // files directory, to NativeLoader.
        val idSo = NativeLoader.getDeviceIdentification(deviceString, localPath)
        StsLogUtil.logI("deviceInfo = $deviceString")
        StsLogUtil.logI("idSo = $idSo")

        // 通过MD5加密
        return if (TextUtils.isEmpty(idSo)) {
            val diMD5 = getMd5Str(deviceString)
            StsLogUtil.logI("diMD5 = $diMD5")
            diMD5
        } else {
            val diMD5 = getMd5Str(idSo!!)
            StsLogUtil.logI("diMD5 = $diMD5")
            diMD5
        }
    }

    /**
     * App签名
     *
     * @param context 上下文
     * @return signature
     */
    fun getAppMd5(context: Context): String {
        // 得到当前App签名信息，进行MD5加密
        try {
            // 注意此处，一定要加PackageManager.GET_SIGNATURES这个参数，否则拿不到！
            val pi = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            // Only the first signature's bytes are hashed.
            val signatures = pi.signatures
            val cs = signatures[0].toByteArray()
            return getMd5Str(cs)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Reached only when the package lookup throws NameNotFoundException.
        return ""
    }

    /**
     * 排序列表算法
     *
     * @param map 请求参数
     * @return string
     */
    fun sortList(map: Map<String, String>): String {
        // Keys sort in natural String order, so uppercase comes before lowercase, and only the
        // values are appended, with no separators; e.g. {b=2, a=1} gives "12".
        val sortList = ArrayList(map.keys)
        sortList.sort()
        val stringBuilder = StringBuilder()
        for (key in sortList) {
            val value: String? = map[key]
            stringBuilder.append(value)
        }
        return stringBuilder.toString()
    }
}
