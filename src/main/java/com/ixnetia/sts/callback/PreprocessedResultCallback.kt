/*
 * Parses the server's preprocessing reply into a PreprocessedResult and passes it to the supplied
 * function once per delivery. deliverValue wraps raw text under code 10202. deliverMessage reads
 * rtnCode and rtnMsg, and only for code 1 goes on to read top-level flags and the nested data
 * object, logging every value through CertApi before choosing between a full result and the 10204
 * empty-data result. Any JSONException raised while parsing becomes 10201.
 */
package com.ixnetia.sts.callback

import android.app.Activity

import com.ixnetia.sts.models.PreprocessedResult

import org.json.JSONException
import org.json.JSONObject

/**
 * The callback comes before the activity in this constructor, the reverse of the order in the
 * other callbacks.
 */
class PreprocessedResultCallback(
    private val callback: (PreprocessedResult) -> Unit,
    private val activity: Activity
) : TextCallback {
    override fun deliverValue(msg: String) {
        // No parsing happens here; the text is carried as the message with code 10202.
        callback.invoke(PreprocessedResult(10202, msg))
    }

    override fun deliverMessage(msg: String) {
        try {
            val json = JSONObject(msg)
            // Without rtnCode the code is 10203, which is not 1, so the reply goes straight to the
            // short two-field result at the end.
            val code =
                if (json.has("rtnCode")) {
                    json.getInt("rtnCode")
                } else {
                    10203
                }
            val message =
                if (json.has("rtnMsg")) {
                    json.getString("rtnMsg")
                } else {
                    "服务返回参数为空"
                }
            // Only code 1 reads the flags and data; for example, rtnCode 5 with rtnMsg "x" yields
            // PreprocessedResult(5, "x") and nothing more is parsed.
            if (code == 1) {
                // black, white and popup stay as strings and default to the text "false", while
                // popupMsg defaults to an empty string.
                val black =
                    if (json.has("black")) {
                        json.getString("black")
                    } else {
                        "false"
                    }
                val white =
                    if (json.has("white")) {
                        json.getString("white")
                    } else {
                        "false"
                    }
                val popup =
                    if (json.has("popup")) {
                        json.getString("popup")
                    } else {
                        "false"
                    }
                val popupMsg =
                    if (json.has("popupMsg")) {
                        json.getString("popupMsg")
                    } else {
                        ""
                    }
                // getJSONObject throws if data is present but not an object, which ends in 10201,
                // whereas an absent data key leads to 10204.
                val dataJson =
                    if (json.has("data")) {
                        json.getJSONObject("data")
                    } else {
                        null
                    }
                if (dataJson != null) {
                    // Each data field defaults to an empty string when its key is missing, so a
                    // missing key reaches the checkAnyEmpty call below as an empty value.
                    val auci =
                        if (dataJson.has("auci")) {
                            dataJson.getString("auci")
                        } else {
                            ""
                        }
                    val aeci =
                        if (dataJson.has("aeci")) {
                            dataJson.getString("aeci")
                        } else {
                            ""
                        }
                    val avci =
                        if (dataJson.has("avci")) {
                            dataJson.getString("avci")
                        } else {
                            ""
                        }
                    val spi =
                        if (dataJson.has("spi")) {
                            dataJson.getString("spi")
                        } else {
                            ""
                        }
                    val vps =
                        if (dataJson.has("vps")) {
                            dataJson.getString("vps")
                        } else {
                            ""
                        }
                    val vpd =
                        if (dataJson.has("vpd")) {
                            dataJson.getString("vpd")
                        } else {
                            ""
                        }
                    val vpl =
                        if (dataJson.has("vpl")) {
                            dataJson.getString("vpl")
                        } else {
                            ""
                        }
                    val kii =
                        if (dataJson.has("kii")) {
                            dataJson.getString("kii")
                        } else {
                            ""
                        }
                    val kiu =
                        if (dataJson.has("kiu")) {
                            dataJson.getString("kiu")
                        } else {
                            ""
                        }
                    val kit =
                        if (dataJson.has("kit")) {
                            dataJson.getString("kit")
                        } else {
                            ""
                        }
                    val ksit =
                        if (dataJson.has("ksit")) {
                            dataJson.getString("ksit")
                        } else {
                            ""
                        }
                    val at =
                        if (dataJson.has("at")) {
                            dataJson.getString("at")
                        } else {
                            ""
                        }

                    // Values are logged before validation, so they show up in the log even when
                    // the reply is then rejected with 10204.
                    CertApi.instance.let { certApi ->
                        certApi.logInfo("黑名单 = $black")
                        certApi.logInfo("白名单 = $white")
                        certApi.logInfo("注销已有证书提示 = $popup")
                        certApi.logInfo("注销已有证书提示信息 = $popupMsg")
                        certApi.logInfo("申请个人证书接口等级 = $auci")
                        certApi.logInfo("申请企业证书接口等级 = $aeci")
                        certApi.logInfo("申请虚拟人证书接口等级 = $avci")
                        certApi.logInfo("设置密码接口 = $spi")
                        certApi.logInfo("签名验证密码 = $vps")
                        certApi.logInfo("解密验证密码 = $vpd")
                        certApi.logInfo("登录验证密码 = $vpl")
                        certApi.logInfo("密钥失效接口 = $kii")
                        certApi.logInfo("失效计时单位 = $kiu")
                        certApi.logInfo("失效时间 = $kit")
                        certApi.logInfo("服务器密钥剩余失效时间 = $ksit")
                        certApi.logInfo("可以支持的用户实名认证的认证类型 = $at")
                        // Eleven values go to the check; at is left out, like black, white, popup
                        // and popupMsg, so an empty at still yields a full result.
                        val fields =
                            arrayOf(
                                auci,
                                aeci,
                                avci,
                                spi,
                                vps,
                                vpd,
                                vpl,
                                kii,
                                kiu,
                                kit,
                                ksit,
                            )
                        // The full result is sent only when checkAnyEmpty returns false; otherwise
                        // the caller gets 10204, the same code used when data is absent.
                        if (!certApi.checkAnyEmpty(*fields)) {
                            callback.invoke(
                                PreprocessedResult(
                                    code,
                                    message,
                                    black,
                                    white,
                                    popup,
                                    popupMsg,
                                    auci,
                                    aeci,
                                    avci,
                                    spi,
                                    vps,
                                    vpd,
                                    vpl,
                                    kii,
                                    kiu,
                                    kit,
                                    ksit,
                                    at,
                                ),
                            )
                        } else {
                            callback.invoke(PreprocessedResult(10204, "服务返回数据为空"))
                        }
                    }
                } else {
                    callback.invoke(PreprocessedResult(10204, "服务返回数据为空"))
                }
            } else {
                // Any code other than 1 passes through with the server's own code and message.
                callback.invoke(PreprocessedResult(code, message))
            }
        } catch (e: JSONException) {
            // Covers malformed JSON and any typed getter that fails on a key that is present.
            e.printStackTrace()
            CertApi.instance.logError(activity, "JSONException e：" + e.message)
            callback.invoke(PreprocessedResult(10201, "服务异常"))
        }
    }
}
