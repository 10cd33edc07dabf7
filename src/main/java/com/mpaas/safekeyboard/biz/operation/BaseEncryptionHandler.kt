/*
 * Runs operation and flash-display work on one Handler bound to the subclass's Looper, so both
 * callbacks run on that looper's thread in the order the messages are handled. sendOperation posts
 * an OperationInfo at once as message 0. scheduleFlash builds a FlashShowInfo, records it in
 * flashInfos under its index and posts it as message 1 after the given delay. Subclasses supply
 * the looper and both callbacks.
 */
package com.mpaas.safekeyboard.biz.operation

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.EditText
import com.mpaas.keyboard.encryption.EncryptedDataInfo
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.api.FlashShowInfo
import com.mpaas.safekeyboard.common.api.OperationInfo

internal abstract class BaseEncryptionHandler {
    val encryptions = LinkedHashMap<Int, EncryptedDataInfo>()
    val flashInfos = LinkedHashMap<Int, FlashShowInfo>()
    /**
     * Message code 0 goes to onOperationInfo and 1 goes to onFlashShowInfo; a null message or any
     * other code is ignored.
     */
    val handler: Handler? = object : Handler(looper) {
        override fun handleMessage(msg: Message?) {
            when (msg?.what) {
                0 -> {
                    onOperationInfo(msg.obj as OperationInfo)
                }

                1 -> {
                    onFlashShowInfo(msg.obj as FlashShowInfo)
                }
            }
        }
    }

    abstract val looper: Looper

    abstract fun onOperationInfo(operationInfo: OperationInfo)
    abstract fun onFlashShowInfo(flashShowInfo: FlashShowInfo)

    init {
        LogWrapper.debug("mpaas_keyboard_encrypt", "EncryptionThread start encryption independentThread")
    }

    fun scheduleFlash(index: Int, start: Int, end: Int, placeHolder: String, editText: EditText, type: Int, time: Long) {
        val msg = handler!!.obtainMessage()
        msg.what = 1

        val flashInfo = FlashShowInfo(editText, start, end, placeHolder, type, index)
        msg.obj = flashInfo
        // A second call with the same index replaces the stored entry, but the earlier delayed
        // message still fires with its own FlashShowInfo.
        flashInfos[index] = flashInfo
        handler!!.sendMessageDelayed(msg, time)
    }

    fun sendOperation(info: OperationInfo) {
        val msg = Message()
        msg.what = 0
        msg.obj = info
        handler!!.sendMessage(msg)
    }

    companion object
}
