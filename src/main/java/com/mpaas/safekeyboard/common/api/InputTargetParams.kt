/*
 * Bundles encryption settings, UI settings and an id for one input target, and can only be created
 * through the nested Builder. The Builder starts from defaults: EncryptParams with type "none" and
 * no key, and UiParams built from "black", false and "number_only". Its fluent setters replace
 * these, and build copies them across.
 */
package com.mpaas.safekeyboard.common.api

import android.content.Context
import com.mpaas.safekeyboard.common.UiParams

class InputTargetParams private constructor(builder: Builder) {
    var encryptParams: EncryptParams?
    var uiParams: UiParams
    /**
     * The -1 default never survives, because init always overwrites it with the Builder's id.
     */
    var id = -1

    init {
        encryptParams = builder.encryptParams
        uiParams = builder.uiParams
        id = builder.id
    }

    class Builder constructor(id: Int, context: Context) {
        var uiParams: UiParams
        var encryptParams: EncryptParams? = EncryptParams("none", null)
        var id = 0

        init {
            uiParams = UiParams(context, "black", false, "number_only")
            this.id = id
        }

        fun encryptParams(encryptParams: EncryptParams): Builder {
            this.encryptParams = encryptParams
            return this
        }

        fun uiParams(uiParams: UiParams): Builder {
            this.uiParams = uiParams
            return this
        }

        fun build(): InputTargetParams {
            return InputTargetParams(this)
        }


    }
}
