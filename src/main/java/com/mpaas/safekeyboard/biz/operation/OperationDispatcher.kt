/*
 * Keeps one lazily created dispatcher. It picks an encryptor from a target's parameters and
 * forwards operations to a single EncryptionHandler, which is created on the first dispatch.
 */
package com.mpaas.safekeyboard.biz.operation

import com.mpaas.keyboard.encryption.Encryptor
import com.mpaas.keyboard.encryption.RsaEncryptor
import com.mpaas.keyboard.encryption.Sm2Encryptor
import com.mpaas.safekeyboard.common.api.EncryptParams
import com.mpaas.safekeyboard.common.api.OperationInfo

class OperationDispatcher private constructor() {
    private var handler: EncryptionHandler? = null

    companion object {
        private var instance: OperationDispatcher? = null

        /**
         * Synchronized so that concurrent first calls share one instance.
         */
        @Synchronized
        fun getInstance(): OperationDispatcher {
            return createInstance()!!
        }

        private fun createInstance(): OperationDispatcher? {
            if (instance == null) {
                instance = OperationDispatcher()
            }
            return instance
        }

    }

    /**
     * "rsa" and "sm2" need a non-null publicKey or this throws. Any other type, and null params,
     * give EncryptionImpl.
     */
    fun createEncryptor(params: EncryptParams?): Encryptor {
        params?.let {
            when (it.encryptType) {
                "rsa" -> {
                    return RsaEncryptor(it.publicKey!!)
                }
                "sm2" -> {
                    return Sm2Encryptor(it.publicKey!!)
                }
                else -> {
                    return EncryptionImpl()
                }
            }
        }

        return EncryptionImpl()
    }


    fun dispatch(operationInfo: OperationInfo) {
        val params = operationInfo.target.params.encryptParams
        initHandler()
        // Every operation from every target goes through this one handler.
        handler!!.sendOperation(operationInfo)
    }

    private fun initHandler() {
        if (handler == null) {
            handler = EncryptionHandler()
        }
    }

}
