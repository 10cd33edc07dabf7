/*
 * Applies keyboard operations to a per-target list of encrypted blocks, one block per entered
 * character, and mirrors each change in the target's UI. For EditText targets, edits follow the
 * current selection and are posted to the view. Other targets get onKeyboardAdd, onKeyboardDelete
 * or onKeyboardClear with the new block count. The finish code encrypts the whole list and passes
 * the encoded string to onFinishedInput. When flashShowLastKey is on, the latest character is
 * briefly shown in clear and later masked with the placeholder.
 */
package com.mpaas.safekeyboard.biz.operation

import android.os.Looper
import android.text.Editable
import android.util.Base64
import android.widget.EditText
import com.mpaas.keyboard.encryption.EncryptedDataInfo
import com.mpaas.safekeyboard.common.Constant
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.Utils
import com.mpaas.safekeyboard.common.api.FlashShowInfo
import com.mpaas.safekeyboard.common.api.OperationInfo

internal class EncryptionHandler : BaseEncryptionHandler() {

    override fun onOperationInfo(operation: OperationInfo) {
        LogWrapper.debug("mpaas_keyboard_encrypt", "EncryptionThread handle operation")
        val primaryCode = operation.primaryCode
        // Null until the first character is typed for this target id; the map entry then persists
        // across operations.
        var encrypt = encryptions[operation.target.params.id]

        // -5: delete, -3: clear, -4: finish input; any other code is a typed character
        clearFlashShows(operation, (primaryCode != -5) && (primaryCode != -3))
        when (primaryCode) {
            -4 -> {
                val encryptor = OperationDispatcher.getInstance().createEncryptor(operation.target.params.encryptParams)
                // The result is Constant.ENCRYPT_VERSION followed by URL-safe Base64 without
                // padding or line breaks. If encryptBlocks returns null, the target gets null.
                // This branch also runs for EditText targets.
                val encryptedData = encryptor.encryptBlocks(encrypt?.encryptedItems)
                var result: String? = null
                if (encryptedData != null) {
                    result = Constant.ENCRYPT_VERSION + String(Base64.encode(encryptedData, Base64.NO_WRAP or Base64.URL_SAFE or Base64.NO_PADDING), Charsets.UTF_8)
                }
                operation.target.onFinishedInput(result)
            }
            -5 -> {
                if (operation.target is EditText) {
                    handleEditTextOperation(operation)
                    return
                }
                if (encrypt != null && encrypt.size() > 0) {
                    // Drops the last block and reports the remaining count, e.g. 4 blocks become 3
                    // and onKeyboardDelete(3) is called.
                    encrypt.deleteRange(encrypt.size() - 1, encrypt.size())
                    operation.target.onKeyboardDelete(encrypt.size())
                } else {
                    operation.target.onKeyboardDelete(0)
                }
            }
            -3 -> {
                if (operation.target is EditText) {
                    handleEditTextOperation(operation)
                    return
                }
                encrypt?.clear()
                operation.target.onKeyboardClear()
            }
            else -> {
                if (operation.target is EditText) {
                    handleEditTextOperation(operation)
                    return
                }
                val encryptParams = operation.target.params.encryptParams
                val encryptor = OperationDispatcher.getInstance().createEncryptor(encryptParams)
                // The character code is converted to bytes and encrypted alone, giving one block
                // per key press; a null result throws on the next line.
                val encryptedInput = encryptor.encrypt(Utils.intToByteArray(primaryCode))

                LogWrapper.debug("mpaas_keyboard_encrypt", "encryptedInput size:" + encryptedInput!!.size)

                encryptedInput.run {
                    if (encrypt == null) {
                        encrypt = EncryptedDataInfo(encryptedInput.size)
                        encryptions[operation.target.params.id] = encrypt!!
                    }

                    // A negative maxLength means no limit. With maxLength 6 and 6 stored blocks,
                    // the key is refused and reported as onKeyboardAdd(1, 6, "", -1). Because run
                    // is inline, the return leaves onOperationInfo.
                    if (encryptParams != null && encryptParams.maxLength >= 0 && encryptParams.maxLength <= encrypt!!.size()) {
                        LogWrapper.debug(
                            "mpaas_keyboard_encrypt", "NumberLetterKeyboard reached max length ignored,parma max length:" + encryptParams.maxLength + " dataInfo length:" + encrypt!!.size()
                        )
                        operation.target.onKeyboardAdd(
                            1, encrypt!!.size(), "", -1
                        )
                        return
                    }
                    encrypt!!.insertData(encrypt!!.size(), encrypt!!.size(), encryptedInput)
                    // Only type "none" sends the real character to the target; every other type
                    // sends the placeholder.
                    if (encryptParams!!.encryptType == "none") {
                        operation.target.onKeyboardAdd(0, encrypt!!.size(), primaryCode.toChar().toString(), Utils.getInputCharacterType(primaryCode, operation.enableSpace()))
                    } else {
                        operation.target.onKeyboardAdd(
                            0, encrypt!!.size(), encryptParams.placeHolder, Utils.getInputCharacterType(
                                primaryCode, operation.enableSpace()
                            )
                        )
                    }
                }
            }

        }
    }

    /**
     * Removes this entry from flashInfos, then replaces the one character at start with the
     * placeholder. End is clamped to the current length, e.g. start 2 in a 5-character text
     * replaces range 2 to 3. A start past the shortened text fails the guard and nothing changes.
     */
    override fun onFlashShowInfo(tempShowInfo: FlashShowInfo) {
        var editText = tempShowInfo.editText
        var editable: Editable? = editText.text

        var length = 0
        if (editable != null) {
            length = editable.length
        }

        flashInfos.remove(tempShowInfo.id)

        if (length <= 0) {
            return
        }
        var start = tempShowInfo.start
        var end = (tempShowInfo.start + 1)
        if (end > length) {
            end = length
        }
        if (start <= end && start >= 0) {
            /** 只是flash show，并不实际添加 */
            editText.text?.replace(start, end, tempShowInfo.placeHolder)
        }
    }

    /**
     * Does nothing unless flashShowLastKey is on. Pending flashes of other targets are masked at
     * once, and this target's only when includeSelf is set. Its entry is then removed, and queued
     * messages with what 1 are cancelled on the handler.
     */
    private fun clearFlashShows(operation: OperationInfo, includeSelf: Boolean) {
        if (!operation.target.params.uiParams.flashShowLastKey) {
            return
        }
        val currentId = operation.target.params.id
        val ids = flashInfos.keys
        for (id in ids) {
            if (id != currentId) {
                val info = flashInfos[id]
                if (info != null) {
                    this.onFlashShowInfo(info)
                }
            }
        }
        if (includeSelf) {
            var selfInfo = flashInfos[currentId]
            if (selfInfo != null) {
                this.onFlashShowInfo(selfInfo)
            }
        }
        flashInfos.remove(currentId)
        this.handler!!.removeMessages(1)
    }

    /**
     * Overrides the base class's looper with the main thread's looper.
     */
    override val looper: Looper
        get() = Looper.getMainLooper()

    private fun handleEditTextOperation(operation: OperationInfo) {
        LogWrapper.debug("mpaas_keyboard_encrypt", "EncryptionThread handle operation")
        val editText = operation.target as EditText
        // A negative selection would break the index-based block edits below, so the caret is
        // forced to 0.
        if (editText.selectionStart < 0 || editText.selectionEnd < 0) {
            editText.setSelection(0, 0)
            LogWrapper.debug("mpaas_keyboard_encrypt", "EncryptionThread handle operation:enforce set selection")
        }
        val primaryCode = operation.primaryCode
        var encrypt = encryptions[operation.target.params.id]
        val editable: Editable? = editText.text
        // A missing or emptied text also empties the block list, keeping blocks aligned with
        // visible characters.
        if (editable == null || ((editable.isEmpty()) && (encrypt != null))) {
            encrypt?.clear()
        }
        when (primaryCode) {
            -5 -> {
                if (encrypt != null && editable != null && encrypt!!.size() > 0 && editable.isNotEmpty()) {
                    // Block indexes track text positions. With the caret at 3, block 2 is removed
                    // now, and the character before the caret is deleted when the posted runnable
                    // runs.
                    if (editText.selectionStart > 0 && editText.selectionStart == editText.selectionEnd) {
                        encrypt!!.deleteRange(editText.selectionStart - 1, editText.selectionStart)
                        editText.post(Runnable {
                            if (editText.selectionStart > 0) {
                                editText.text?.delete(editText.selectionStart - 1, editText.selectionStart)
                            }
                        })
                    } else if (editText.selectionStart >= 0 && editText.selectionStart != editText.selectionEnd) {
                        // A selected range removes the same range of blocks, e.g. selection 1 to 4
                        // removes three.
                        encrypt!!.deleteRange(editText.selectionStart, editText.selectionEnd)

                        editText.post(Runnable {
                            editText.text?.delete(editText.selectionStart, editText.selectionEnd)
                        })
                    }
                }
            }
            -3 -> {
                encrypt?.clear()
                // The blocks are cleared at once, while the text is emptied later on the view's
                // queue.
                editText.post(Runnable {
                    editText.setText("")
                    operation.target.onKeyboardClear()
                })
            }
            else -> {
                val encryptParams = operation.target.params.encryptParams
                val encryptor = OperationDispatcher.getInstance().createEncryptor(encryptParams)
                val encryptedInput = encryptor.encrypt(Utils.intToByteArray(primaryCode))

                LogWrapper.debug("mpaas_keyboard_encrypt", "encryptedInput size:" + encryptedInput?.size)
                // Unlike the non-EditText path, a null encrypted block is ignored here.
                if (encryptedInput != null) {
                    run<Unit> {
                        if (encrypt == null) {
                            encrypt = EncryptedDataInfo(encryptedInput.size)
                            encryptions[operation.target.params.id] = encrypt!!
                        }

                        if (encryptParams != null && encryptParams.maxLength >= 0 && encryptParams.maxLength <= encrypt!!.size()) {
                            LogWrapper.debug(
                                "mpaas_keyboard_encrypt", "NumberLetterKeyboard reached max length ignored,parma max length:" + encryptParams.maxLength + " dataInfo length:" + encrypt!!.size()
                            )
                            operation.target.onKeyboardAdd(
                                1, encrypt!!.size(), "", -1
                            )
                            return
                        }
                        // Replaces the selected blocks with the new block, e.g. selection 2 to 4
                        // leaves one block at index 2; with a collapsed caret it simply inserts.
                        encrypt!!.insertData(editText.selectionStart, editText.selectionEnd, encryptedInput)
                        // The posted runnables read the selection again when they run, so the text
                        // change lands wherever the selection is at that moment.
                        if (encryptParams!!.encryptType == "none" && (editText.selectionStart >= 0) && (editText.selectionEnd >= 0)) {
                            editText.post(Runnable {
                                editText.text?.replace(editText.selectionStart, editText.selectionEnd, primaryCode.toChar().toString())
                            })
                        } else if ((editText.selectionStart >= 0) && (editText.selectionEnd >= 0)) {
                            editText.post(Runnable {
                                // Falls back to writing the placeholder when last-key flashing is
                                // off or the selection is negative.
                                if (!showLastKeyTemporarily(operation, editText, primaryCode, encryptParams.placeHolder)) {
                                    editText.text?.replace(editText.selectionStart, editText.selectionEnd, encryptParams.placeHolder)
                                }
                            })
                        }

                    }
                }
            }

        }
    }

    /**
     * Returns true only after writing the real character at the selection and scheduling its
     * flash. False tells the caller to write the placeholder itself.
     */
    private fun showLastKeyTemporarily(operation: OperationInfo, editText: EditText, primaryCode: Int, placeHolder: String): Boolean {
        if (!operation.target.params.uiParams.flashShowLastKey) {
            return false
        } else {
            // Masks earlier clear characters, this target's included, before a new one is shown.
            clearFlashShows(operation, true)
            val editable = editText.text
            if (editable != null) {
                var start = editText.selectionStart
                var end = editText.selectionEnd
                if (start < 0 || end < 0) {
                    return false
                }
                editText.text?.replace(start, end, primaryCode.toChar().toString())
                LogWrapper.debug("mpaas_keyboard_encrypt", "show lastKey temporary")
                // Passes the target id, inserted range, placeholder, text length and
                // lastKeyFlashTime to scheduleFlash.
                scheduleFlash(operation.target.params.id, start, end, placeHolder, editText, editText.text?.length ?: 0, operation.target.params.uiParams.lastKeyFlashTime)
                return true
            } else {
                return false
            }
        }
    }


}
