/*
 * Sends a signed, form-encoded POST on a worker thread and reports the outcome on the main thread
 * through a TextCallback. A 200 reply body goes to deliverMessage through postSuccess. Any other
 * status code, or any caught IOException, goes to deliverValue through postFailure. Both paths
 * dismiss the loading dialog before calling the listener.
 */
package com.ixnetia.sts.callback

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsLoadingDialogUtil
import com.ixnetia.sts.util.StsLogUtil
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

/**
 * 统一 POST 请求客户端。
 */
object SignedPostClient {

    /** This object itself, for callers that reach it as SignedPostClient.instance. */
    val instance: SignedPostClient get() = this

    /**
     * Bound to the main looper, so listener calls and dialog dismissal run on the UI thread even
     * though the request itself runs on a worker thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun logInfo(message: String) {
        StsLogUtil.logI(message)
    }

    private fun logError(context: Context, message: String) {
        StsLogUtil.logE(context, message)
    }

    private fun postSuccess(listener: TextCallback, json: String) {
        mainHandler.post {
            StsLoadingDialogUtil.dismissDialog()
            listener.deliverMessage(json)
        }
    }

    private fun postFailure(listener: TextCallback, message: String) {
        mainHandler.post {
            StsLoadingDialogUtil.dismissDialog()
            listener.deliverValue(message)
        }
    }

    /**
     * The caller's map is changed in place: secret_key is removed and signature is added. When the
     * device is offline, deliverValue is called at once on the calling thread and no dialog is
     * shown.
     */
    fun postSignedRequest(activity: Activity, map: MutableMap<String, String>, url: String, listener: TextCallback) {
        if (!StsBaseUtil.isNetworkConnected(activity)) {
            logError(activity, "网络连接异常")
            listener.deliverValue("网络连接异常")
            return
        }
        // Dismissing first leaves only one loading dialog if an earlier request is still showing
        // its own.
        StsLoadingDialogUtil.dismissDialog()
        StsLoadingDialogUtil.showDialog(activity, "", false, null)

        thread {
            val sBuffer = StringBuilder()
            val appKey = map["secret_key"]
            map.remove("secret_key")
            val keys = map.keys
            for (key in keys) {
                map[key] = map[key] ?: ""
            }
            // 签名：secret_key 拼接排序后的参数，再取 MD5
            val sign = StsBaseUtil.getMd5Str(appKey + StsBaseUtil.sortList(map))
            // The signature is added only after signing, so it is sent but is not part of the
            // signed text.
            map["signature"] = sign

            var reader: BufferedReader? = null
            var httpUrlConn: HttpURLConnection? = null
            logInfo(" ")
            logInfo("发送 " + "\r\n")
            logInfo(url)
            try {
                val httpUrl = URL(url)
                httpUrlConn = httpUrl.openConnection() as HttpURLConnection
                httpUrlConn!!.requestMethod = "POST"
                httpUrlConn!!.connectTimeout = 5000
                // The connect timeout is 5 seconds. Reading waits 60 seconds when the url contains
                // certApply and 30000 ms otherwise.
                if (url.contains("certApply")) {
                    httpUrlConn!!.readTimeout = 60000
                } else {
                    httpUrlConn!!.readTimeout = (30 * 1000).toInt()
                }
                httpUrlConn!!.doOutput = true
                httpUrlConn!!.doInput = true
                httpUrlConn!!.useCaches = false
                httpUrlConn!!.instanceFollowRedirects = true
                httpUrlConn!!.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")

                val os = DataOutputStream(httpUrlConn!!.outputStream)
                val sbText = StringBuilder()
                // Only values are URL-encoded. Keys are written as they are, in the map's
                // iteration order, and each pair is followed by '&'. For example, the pairs a=1
                // and b=x y are written as a=1&b=x+y&.
                for (key in map.keys) {
                    val value = map[key]
                    logInfo("$key = $value")
                    sbText.append(key).append("=").append(URLEncoder.encode(value, "UTF-8")).append("&")
                }
                // writeBytes keeps only the low byte of each char. That is enough for the encoded
                // values, but it means keys must be ASCII.
                os.writeBytes(sbText.toString())
                os.flush()
                os.close()

                val code = httpUrlConn!!.responseCode
                // Only 200 counts as success. Any other status, including other 2xx codes, is
                // reported as a failure, with the code and the status message joined with no
                // separator.
                if (code == 200) {
                    reader = BufferedReader(InputStreamReader(httpUrlConn!!.inputStream))
                    var line: String?
                    while (null != reader.readLine().also { line = it }) {
                        sBuffer.append(line)
                    }
                    logInfo("接收 " + "\r\n")
                    val resultJson = sBuffer.toString()
                    logInfo("resultJson = $resultJson")
                    postSuccess(listener, resultJson)
                } else {
                    logError(activity, "服务连接异常：$code")
                    logError(activity, "错误信息：" + httpUrlConn!!.responseMessage)
                    val message = "服务连接异常：" + code + httpUrlConn!!.responseMessage
                    postFailure(listener, message)
                }
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                logError(activity, "UnsupportedEncodingException : " + e.message)
                val message = "编码异常：" + e.message
                postFailure(listener, message)
            } catch (e: ProtocolException) {
                e.printStackTrace()
                logError(activity, "ProtocolException : " + e.message)
                val message = "协议异常：" + e.message
                postFailure(listener, message)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                logError(activity, "MalformedURLException : " + e.message)
                val message = "URL异常：" + e.message
                postFailure(listener, message)
            } catch (e: IOException) {
                e.printStackTrace()
                logError(activity, "IOException : " + e.message)
                val message = e.message
                // Only an exception whose message is exactly timeout gets the short 连接超时 text.
                // Other timeout wordings fall through to the generic IO message.
                if ("timeout" == message) {
                    postFailure(listener, "连接超时")
                } else {
                    postFailure(listener, "IO异常：${e.message}")
                }
            } finally {
                // This runs on every path, so the reader is closed and the connection is released.
                // A failure while closing is only logged.
                try {
                    reader?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                    logError(activity, "IOException_Close : " + e.message)
                }
                httpUrlConn?.disconnect()
            }
        }
    }
}
