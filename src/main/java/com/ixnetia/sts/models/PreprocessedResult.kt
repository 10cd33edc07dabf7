package com.ixnetia.sts.models

/**
 * Every policy flag is held as a String such as "1" or "0", so checks must compare text, not
 * numbers. ksit values add bit flags. For example, 5 = 1 + 4 allows phone number plus
 * digits-and-letters input.
 */
data class PreprocessedResult(
        var resultCode: Int = 0,        // 处理结果错误码

        var resultMsg: String = "",     // 处理错误后或校验失败时的消息

        var black: String = "",         // 用户在黑名单中

        var white: String = "",         // 用户在白名单中

        var popup: String = "",         // 是否需要弹出框提示

        var popupMsg: String = "",      // 弹出框提示

        var auci: String = "",          // Authorization Code有效期内使用次数

        var aeci: String = "",          // Authorization Code有效期

        var avci: String = "",          // Authorization Code一天使用次数

        var spi: String = "",           // 按频率策略允许 1为允许，0为拒绝

        var vps: String = "",           // 密码弹框显示设置 ，1表示显示密码框，0表示不显示密码框

        var vpd: String = "",           // 是否需要验证密码 (下次不在提示)，1表示不再提示，每次都验证，0表示一天只验证一次密码

        var vpl: String = "",           // 验证密码键盘位置

        var kii: String = "",           // 是否需要输入key  0表示不需要输入，1表示输入

        var kiu: String = "",           // web显示用户key，1表示显示，0表示隐藏

        var kit: String = "",           // 输入Key提示,1:输入authorization code，2：输入证书保护密码

        var ksit: String = "",          // 输入key页面输入框支持类型,1(0b00000001):手机号， 2(0b00000010):身份证，4(0b00000100):数字和字母,8： 邮箱, 可组合 如 9:手机号邮箱

        var at: String = ""             // 认证方式 1：pin码；2：生物识别
)
