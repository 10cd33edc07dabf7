/*
 * Keeps one encrypted byte array per entered item in an ordered list, so that edits to the plain
 * text can be mirrored by deleting an index range or by inserting a single entry at a position.
 * Callers read the list directly through encryptedItems, or its size.
 */
package com.mpaas.keyboard.encryption

import com.mpaas.safekeyboard.common.LogWrapper

/**
 * Description: 加密数据集
 */
class EncryptedDataInfo(private val itemLength: Int) {
    val encryptedItems: ArrayList<ByteArray> = ArrayList()

    /**
     * 删除区间的数据
     * @param start 起始位置（包含）
     * @param end 结束位置（不包含）
     */
    fun deleteRange(start: Int, end: Int) {
        LogWrapper.debug("mpaas_keyboard_encrypt", "EncryptedDataInfo delete start:$start end:$end")
        // Matching items are gathered first and removed afterwards, because removing while
        // iterating would throw ConcurrentModificationException. Indices outside the list match
        // nothing, so start 2 and end 4 on five items removes the entries at 2 and 3.
        val removeItems = ArrayList<ByteArray>()
        var index = 0
        for (item in encryptedItems) {
            if (index >= start && index < end) {
                removeItems.add(item)
            }
            index++
        }
        for (item in removeItems) {
            // remove(item) matches by array reference, because ByteArray equality is identity.
            encryptedItems.remove(item)
        }
        LogWrapper.debug("mpaas_keyboard_encrypt", "EncryptedDataInfo delete after length:" + encryptedItems.size)
    }

    fun size(): Int {
        return encryptedItems.size
    }

    /**
     * 在指定位置插入数据，位置超出范围时追加到末尾
     * @param start 插入位置
     * @param end 结束位置，仅用于校验
     * @param updateEncryptItem 加密后的数据
     */
    fun insertData(start: Int, end: Int, updateEncryptItem: ByteArray) {
        LogWrapper.debug(
            "mpaas_keyboard_encrypt",
            "EncryptedDataInfo replace start:$start end:$end before length:" + encryptedItems.size
        )
        // A negative start or end leaves the list unchanged.
        if (start < 0 || end < 0) {
            return
        }
        //添加
        if (start < encryptedItems.size && start >= 0) {
            encryptedItems.add(start, updateEncryptItem)
        } else {
            encryptedItems.add(updateEncryptItem)
        }
        LogWrapper.debug("mpaas_keyboard_encrypt", "EncryptedDataInfo replace after length:" + encryptedItems.size)
    }

    fun clear() {
        encryptedItems.clear()
    }
}
