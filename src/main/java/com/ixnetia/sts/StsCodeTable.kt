package com.ixnetia.sts

/**
 * 程序出口码信息
 */
internal object StsCodeTable {
    /**
     * 成功。
     */
    const val rtnCode_success: Int = 1

    /**
     * 成功。
     */
    const val rtnMsg_success: String = "成功"

    /**
     * 失败。
     */
    const val rtnCode_failure: Int = 10102

    /**
     * 失败。
     */
    const val rtnMsg_failure: String = "失败"

    /**
     * 服务异常。
     */
    const val rtnCode_service: Int = 10201

    /**
     * 服务异常。
     */
    const val rtnMsg_service: String = "服务异常"

    /**
     * 网络异常。
     */
    const val rtnCode_network: Int = 10202

    /**
     * 网络异常。
     */
    const val rtnMsg_network: String = "网络异常"

    /**
     * 服务返回参数为空。
     */
    const val rtnCode_error: Int = 10203

    /**
     * 服务返回参数为空。
     */
    const val rtnMsg_error: String = "服务返回参数为空"

    /**
     * 服务返回数据为空。
     */
    const val rtnCode_service_data_empty: Int = 10204

    /**
     * 服务返回数据为空。
     */
    const val rtnMsg_service_data_empty: String = "服务返回数据为空"

    /**
     * 失败，键盘只支持竖屏。
     */
    const val rtnCode_vertical_screen_only: Int = 10301

    /**
     * 失败，键盘只支持竖屏。
     */
    const val rtnMsg_vertical_screen_only: String = "失败，键盘只支持竖屏"

    /**
     * 失败，PIN错误。
     */
    const val rtnCode_pin_error: Int = 10302

    /**
     * 失败，PIN错误。
     */
    const val rtnMsg_pin_error: String = "失败，PIN错误"

    /**
     * 失败，用户点击取消。
     */
    const val rtnCode_user_canceled: Int = 10303

    /**
     * 失败，用户点击取消。
     */
    const val rtnMsg_user_canceled: String = "失败，用户点击取消"

    /**
     * 状态未更改，传入标识与之前重复
     */
    const val rtnCode_repeated: Int = 10304

    /**
     * 状态未更改，传入标识与之前重复
     */
    const val rtnMsg_repeated: String = "状态未更改，传入标识与之前重复"

    /**
     * 用户取消
     */
    const val rtnCode_canceled: Int = 10306

    /**
     * 用户取消
     */
    const val rtnMsg_canceled: String = "用户取消"

    /**
     * 指纹异常
     */
    const val rtnCode_fingerprint_init_failed: Int = 10305

    /**
     * 指纹异常
     */
    const val rtnMsg_fingerprint_init_failed: String = "指纹异常"

    /**
     * 未设置PIN码
     */
    const val rtnCode_not_set_pin: Int = 10307

    /**
     * 未设置PIN码
     */
    const val rtnMsg_not_set_pin: String = "未设置PIN码"

    /**
     * 证书不存在或已损坏。
     */
    const val rtnCode_cert_not_exist: Int = 10502

    /**
     * 证书不存在或已损坏。
     */
    const val rtnMsg_cert_not_exist: String = "证书不存在或已损坏"

    /**
     * 参数不全或为空。
     */
    const val rtnCode_no_data: Int = 10501

    /**
     * 参数不全或为空。
     */
    const val rtnMsg_no_data: String = "参数不全或为空"

    /**
     * 证书已存在。
     */
    const val rtnCode_cert_exist: Int = 10503

    /**
     * 证书已存在。
     */
    const val rtnMsg_cert_exist: String = "证书已存在"

    /**
     * 用户信息不全。
     */
    const val rtnCode_user_info_incomplete: Int = 10504

    /**
     * 用户信息不全。
     */
    const val rtnMsg_user_info_incomplete: String = "用户信息不全"

    /**
     * 签名图片生成失败。
     */
    const val rtnCode_sign_img_error: Int = 10505

    /**
     * 签名图片生成失败。
     */
    const val rtnMsg_sign_img_error: String = "签名图片生成失败"

    /**
     * 请完成PIN码的重置。
     */
    const val rtnCode_reviewing: Int = 10506

    /**
     * 请完成PIN码的重置。
     */
    const val rtnMsg_reviewing: String = "请完成PIN码的重置"

    /**
     * 参数有误。
     */
    const val rtnCode_parameter_error: Int = 10507

    /**
     * 参数有误。
     */
    const val rtnMsg_parameter_error: String = "参数有误"

    /**
     * URL未初始化。
     */
    const val rtnCode_url_not_init: Int = 10508

    /**
     * URL未初始化。
     */
    const val rtnMsg_url_not_init: String = "未初始化服务地址"

    /**
     * URL格式有误。
     */
    const val rtnCode_url_error: Int = 10509

    /**
     * URL格式有误。
     */
    const val rtnMsg_url_error: String = "服务器地址格式有误"

    /**
     * SDK内部数据传输错误。
     */
    const val rtnCode_sdk_data_error: Int = 10510

    /**
     * SDK内部数据传输错误。
     */
    const val rtnMsg_sdk_data_error: String = "SDK内部数据传输错误"

    /**
     * 未初始化人脸识别参数。
     */
    const val rtnCode_face_not_init_error: Int = 10511

    /**
     * 未初始化人脸识别参数。
     */
    const val rtnMsg_face_not_init_error: String = "未初始化人脸识别参数"

    /**
     * 二维码错误。
     */
    const val rtnCode_qr_code_error: Int = 10512

    /**
     * 二维码错误。
     */
    const val rtnMsg_qr_code_error: String = "二维码错误"

    /**
     * 项目编号为空。
     */
    const val rtnCode_pn_is_empty: Int = 10513

    /**
     * 项目编号为空。
     */
    const val rtnMsg_pn_is_empty: String = "项目编号为空"

    /**
     * 用户拒绝
     */
    const val rtnCode_user_refused: Int = 10514

    /**
     * 用户拒绝
     */
    const val rtnMsg_user_refused: String = "用户拒绝"

    /**
     * PIN码格式错误
     */
    const val rtnCode_pin_num_error: Int = 10515

    /**
     * PIN码格式错误
     */
    const val rtnMsg_pin_num_error: String = "PIN码格式错误"

    /**
     * 旧PIN码不匹配
     */
    const val rtnCode_pin_old_mismatch: Int = 10516

    /**
     * 旧PIN码不匹配
     */
    const val rtnMsg_pin_old_mismatch: String = "旧PIN码不匹配"

    /**
     * 用户唯一标识为空
     */
    const val rtnCode_useid_is_empty: Int = 10517

    /**
     * 用户唯一标识为空
     */
    const val rtnMsg_useid_is_empty: String = "用户唯一标识为空"

    /**
     * 授权码为空
     */
    const val rtnCode_key_is_empty: Int = 10518

    /**
     * 授权码为空
     */
    const val rtnMsg_key_is_empty: String = "授权码为空"
}
