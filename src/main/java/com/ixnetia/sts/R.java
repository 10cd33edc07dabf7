package com.ixnetia.sts;

public final class R {

    /**
     * @see com.mimerel.sdk.R.xml
     */
    public static final class xml {
        public static final int keyboard_numbers = com.mimerel.sdk.R.xml.keyboard_numbers;
        public static final int network_security_config = com.mimerel.sdk.R.xml.network_security_config;
    }

    /**
     * @see com.mimerel.sdk.R.style
     */
    public static final class style {

        public static final int sts_style_app_theme = com.mimerel.sdk.R.style.sts_style_app_theme;
        public static final int sts_style_dialog_keyboard = com.mimerel.sdk.R.style.sts_style_dialog_keyboard;
        public static final int sts_style_loading_dialog = com.mimerel.sdk.R.style.sts_style_loading_dialog;
        public static final int sts_style_transparent = com.mimerel.sdk.R.style.sts_style_transparent;
        public static final int sts_style_btn_blue = com.mimerel.sdk.R.style.sts_style_btn_blue;
        public static final int sts_style_tv_password = com.mimerel.sdk.R.style.sts_style_tv_password;
        public static final int sts_style_tv_password_margin_right = com.mimerel.sdk.R.style.sts_style_tv_password_margin_right;
    }

    /**
     * @see com.mimerel.sdk.R.string
     */
    public static final class string {

        public static final int password_title = com.mimerel.sdk.R.string.password_title;
        public static final int keyboard_title = com.mimerel.sdk.R.string.keyboard_title;

        public static final int btn_get_code_again = com.mimerel.sdk.R.string.btn_get_code_again;
        public static final int btn_valid_code_hint = com.mimerel.sdk.R.string.btn_valid_code_hint;
        public static final int cb_input_pin_text = com.mimerel.sdk.R.string.cb_input_pin_text;
        public static final int cb_input_pin_tips = com.mimerel.sdk.R.string.cb_input_pin_tips;
        public static final int digits_id_card_num = com.mimerel.sdk.R.string.digits_id_card_num;


        public static final int activity_input_pin_title = com.mimerel.sdk.R.string.activity_input_pin_title;
        public static final int activity_download_cert_title = com.mimerel.sdk.R.string.activity_download_cert_title;

        public static final int activity_real_name_authority_title = com.mimerel.sdk.R.string.activity_real_name_authority_title;
        public static final int activity_bank_authority_title = com.mimerel.sdk.R.string.activity_bank_authority_title;
        public static final int activity_biopsy_authority_title = com.mimerel.sdk.R.string.activity_biopsy_authority_title;
        public static final int activity_company_auth_title = com.mimerel.sdk.R.string.activity_company_auth_title;

        public static final int sts_name = com.mimerel.sdk.R.string.sts_name;
        public static final int sts_id_card_num = com.mimerel.sdk.R.string.sts_id_card_num;
        public static final int sts_id_card_name = com.mimerel.sdk.R.string.sts_id_card_name;

        public static final int sts_bank_card_num = com.mimerel.sdk.R.string.sts_bank_card_num;
        public static final int sts_phone_num = com.mimerel.sdk.R.string.sts_phone_num;
        public static final int sts_bank_phone_num = com.mimerel.sdk.R.string.sts_bank_phone_num;
        public static final int sts_valid_code = com.mimerel.sdk.R.string.sts_valid_code;
        public static final int sts_confirm_apply = com.mimerel.sdk.R.string.sts_confirm_apply;

        public static final int sts_company_name = com.mimerel.sdk.R.string.sts_company_name;
        public static final int sts_uscc = com.mimerel.sdk.R.string.sts_uscc;
        public static final int sts_legal_person_id_card_name = com.mimerel.sdk.R.string.sts_legal_person_id_card_name;
        public static final int sts_legal_person_id_card_num = com.mimerel.sdk.R.string.sts_legal_person_id_card_num;

        public static final int sts_auto_extension = com.mimerel.sdk.R.string.sts_auto_extension;
        public static final int sts_complete = com.mimerel.sdk.R.string.sts_complete;
        public static final int sts_get_valid_code = com.mimerel.sdk.R.string.sts_get_valid_code;
        public static final int sts_please_input_id_card_name = com.mimerel.sdk.R.string.sts_please_input_id_card_name;
        public static final int sts_please_input_id_card_num = com.mimerel.sdk.R.string.sts_please_input_id_card_num;
        public static final int sts_please_input_bank_card_num = com.mimerel.sdk.R.string.sts_please_input_bank_card_num;

        public static final int sts_please_input_phone_num = com.mimerel.sdk.R.string.sts_please_input_phone_num;
        public static final int sts_please_input_bank_phone_num = com.mimerel.sdk.R.string.sts_please_input_bank_phone_num;
        public static final int sts_please_input_valid_code = com.mimerel.sdk.R.string.sts_please_input_valid_code;
        public static final int sts_please_input_company_name = com.mimerel.sdk.R.string.sts_please_input_company_name;

        public static final int sts_please_input_legal_person_id_card_num = com.mimerel.sdk.R.string.sts_please_input_legal_person_id_card_num;
        public static final int sts_please_input_legal_person_id_card_name = com.mimerel.sdk.R.string.sts_please_input_legal_person_id_card_name;
        public static final int sts_please_input_uscc = com.mimerel.sdk.R.string.sts_please_input_uscc;

        public static final int sts_cancel = com.mimerel.sdk.R.string.sts_cancel;
        public static final int sts_clear = com.mimerel.sdk.R.string.sts_clear;
        public static final int activity_apply_reset_title = com.mimerel.sdk.R.string.activity_apply_reset_title;
        public static final int sts_applied_and_wait_review_complete = com.mimerel.sdk.R.string.sts_applied_and_wait_review_complete;
        public static final int sts_refresh_review_status = com.mimerel.sdk.R.string.sts_refresh_review_status;
        public static final int sts_step_back = com.mimerel.sdk.R.string.sts_step_back;
        public static final int sts_confirm = com.mimerel.sdk.R.string.sts_confirm;
        public static final int activity_reset_valid_code_title = com.mimerel.sdk.R.string.activity_reset_valid_code_title;
        public static final int activity_reset_pin_title = com.mimerel.sdk.R.string.activity_reset_pin_title;
        public static final int activity_reset_review_title = com.mimerel.sdk.R.string.activity_reset_review_title;
        public static final int activity_modify_pin_title = com.mimerel.sdk.R.string.activity_modify_pin_title;
        public static final int sts_int_num_zero = com.mimerel.sdk.R.string.sts_int_num_zero;
        public static final int sts_please_input_six_num = com.mimerel.sdk.R.string.sts_please_input_six_num;
        public static final int sts_agree = com.mimerel.sdk.R.string.sts_agree;
        public static final int sts_refuse = com.mimerel.sdk.R.string.sts_refuse;
        public static final int sts_biometric_dialog_title = com.mimerel.sdk.R.string.sts_biometric_dialog_title;
        public static final int sts_biometric_dialog_subtitle = com.mimerel.sdk.R.string.sts_biometric_dialog_subtitle;
        public static final int sts_biometric_dialog_description = com.mimerel.sdk.R.string.sts_biometric_dialog_description;
        public static final int sts_pk_cache_dialog_title = com.mimerel.sdk.R.string.sts_pk_cache_dialog_title;
        public static final int sts_pk_cache_dialog_content_init = com.mimerel.sdk.R.string.sts_pk_cache_dialog_content_init;
        public static final int sts_pk_cache_dialog_content = com.mimerel.sdk.R.string.sts_pk_cache_dialog_content;
        public static final int sts_pk_cache_num_min = com.mimerel.sdk.R.string.sts_pk_cache_num_min;
        public static final int sts_pk_cache_num_max = com.mimerel.sdk.R.string.sts_pk_cache_num_max;
        public static final int sts_no_more_hints = com.mimerel.sdk.R.string.sts_no_more_hints;
        public static final int sts_please_input_old_psw = com.mimerel.sdk.R.string.sts_please_input_old_psw;
        public static final int sts_please_input_new_psw = com.mimerel.sdk.R.string.sts_please_input_new_psw;
        public static final int sts_please_verify_fingerprint = com.mimerel.sdk.R.string.sts_please_verify_fingerprint;
    }


    public static final class layout {

        public static final int activity_sts_download_cert = com.mimerel.sdk.R.layout.activity_sts_download_cert;

        public static final int sts_activity_input_pin = com.mimerel.sdk.R.layout.sts_activity_input_pin;
        public static final int sts_activity_apply_reset = com.mimerel.sdk.R.layout.sts_activity_apply_reset;
        public static final int sts_activity_reset_pin = com.mimerel.sdk.R.layout.sts_activity_reset_pin;
        public static final int sts_activity_modify_pin = com.mimerel.sdk.R.layout.sts_activity_modify_pin;
        public static final int sts_layout_loadingdialog = com.mimerel.sdk.R.layout.sts_layout_loadingdialog;
        public static final int sts_activity_signature = com.mimerel.sdk.R.layout.sts_activity_signature;
        public static final int sts_activity_permission = com.mimerel.sdk.R.layout.sts_activity_permission;

        public static final int sts_dialog_sign = com.mimerel.sdk.R.layout.sts_dialog_sign;
        public static final int sts_dialog_fingerprint = com.mimerel.sdk.R.layout.sts_dialog_fingerprint;
        public static final int sts_dialog_private_key = com.mimerel.sdk.R.layout.sts_dialog_private_key;

        public static final int sts_activity_personal_auth = com.mimerel.sdk.R.layout.sts_activity_personal_auth;
        public static final int sts_activity_personal_bank = com.mimerel.sdk.R.layout.sts_activity_personal_bank;
        public static final int sts_activity_personal_face = com.mimerel.sdk.R.layout.sts_activity_personal_face;
        public static final int sts_activity_company_auth = com.mimerel.sdk.R.layout.sts_activity_company_auth;
    }


    public static final class id {
        public static final int keyboard_view = com.mimerel.sdk.R.id.keyboard_view;
        public static final int keyboard_view_sign = com.mimerel.sdk.R.id.keyboard_view_sign;
        public static final int tv_dialog_cancel = com.mimerel.sdk.R.id.tv_dialog_cancel;
        public static final int tv_dialog_ok = com.mimerel.sdk.R.id.tv_dialog_ok;

        public static final int cb_auto_extension = com.mimerel.sdk.R.id.cb_auto_extension;
        public static final int rl_login_title = com.mimerel.sdk.R.id.rl_login_title;
        public static final int btn_valid_code_ok = com.mimerel.sdk.R.id.btn_valid_code_ok;
        public static final int rl_valid_code = com.mimerel.sdk.R.id.rl_valid_code;
        public static final int linear_layout_keyboard = com.mimerel.sdk.R.id.linear_layout_keyboard;
        public static final int linear_valid_code = com.mimerel.sdk.R.id.linear_valid_code;
        public static final int tv_valid_code = com.mimerel.sdk.R.id.tv_valid_code;


        public static final int cb_use_biometric = com.mimerel.sdk.R.id.cb_use_biometric;
        public static final int cb_not_more_hints = com.mimerel.sdk.R.id.cb_not_more_hints;
        public static final int cb_use_biometric_hint = com.mimerel.sdk.R.id.cb_use_biometric_hint;

        public static final int loading_dialog_bar = com.mimerel.sdk.R.id.loading_dialog_bar;
        public static final int loading_dialog_msg = com.mimerel.sdk.R.id.loading_dialog_msg;

        public static final int rl = com.mimerel.sdk.R.id.rl;
        public static final int iv_back = com.mimerel.sdk.R.id.iv_back;

        public static final int password_one = com.mimerel.sdk.R.id.password_one;
        public static final int password_two = com.mimerel.sdk.R.id.password_two;
        public static final int password_three = com.mimerel.sdk.R.id.password_three;
        public static final int password_four = com.mimerel.sdk.R.id.password_four;
        public static final int password_five = com.mimerel.sdk.R.id.password_five;
        public static final int password_six = com.mimerel.sdk.R.id.password_six;

        public static final int et_id_card_name = com.mimerel.sdk.R.id.et_id_card_name;
        public static final int et_id_card_num = com.mimerel.sdk.R.id.et_id_card_num;
        public static final int et_bank_card = com.mimerel.sdk.R.id.et_bank_card;
        public static final int et_phone_num = com.mimerel.sdk.R.id.et_phone_num;

        public static final int et_company_name = com.mimerel.sdk.R.id.et_company_name;
        public static final int et_company_num = com.mimerel.sdk.R.id.et_company_num;

        public static final int et_valid_code = com.mimerel.sdk.R.id.et_valid_code;

        public static final int btn_make_sure_and_apply = com.mimerel.sdk.R.id.btn_make_sure_and_apply;

        public static final int signature_step_back = com.mimerel.sdk.R.id.signature_step_back;
        public static final int signature_cancel = com.mimerel.sdk.R.id.signature_cancel;
        public static final int signature_clear = com.mimerel.sdk.R.id.signature_clear;
        public static final int signature_complete = com.mimerel.sdk.R.id.signature_complete;

        public static final int tv_title = com.mimerel.sdk.R.id.tv_title;
        public static final int tv_confirm = com.mimerel.sdk.R.id.tv_confirm;
        public static final int tv_time = com.mimerel.sdk.R.id.tv_time;
        public static final int tv_time_tip = com.mimerel.sdk.R.id.tv_time_tip;
        public static final int tv_max = com.mimerel.sdk.R.id.tv_max;
        public static final int tv_min = com.mimerel.sdk.R.id.tv_min;
        public static final int mySignView = com.mimerel.sdk.R.id.mySignView;
        public static final int btn_refresh_reset_status = com.mimerel.sdk.R.id.btn_refresh_reset_status;

        public static final int btn_reset_pin_ok = com.mimerel.sdk.R.id.btn_reset_pin_ok;

        public static final int btn_set_pin_ok = com.mimerel.sdk.R.id.btn_set_pin_ok;

        public static final int btn_modify_pin_ok = com.mimerel.sdk.R.id.btn_modify_pin_ok;
        public static final int iv_bank = com.mimerel.sdk.R.id.iv_bank;
        public static final int iv_face = com.mimerel.sdk.R.id.iv_face;
        public static final int et_psw_old = com.mimerel.sdk.R.id.et_psw_old;
        public static final int et_psw_new1 = com.mimerel.sdk.R.id.et_psw_new1;
        public static final int et_psw_new2 = com.mimerel.sdk.R.id.et_psw_new2;
        public static final int et_psw_first = com.mimerel.sdk.R.id.et_psw_first;
        public static final int et_psw_second = com.mimerel.sdk.R.id.et_psw_second;
        public static final int rl_refresh = com.mimerel.sdk.R.id.rl_refresh;
        public static final int rl_apply = com.mimerel.sdk.R.id.rl_apply;
        public static final int iv_add = com.mimerel.sdk.R.id.iv_add;
        public static final int iv_subtract = com.mimerel.sdk.R.id.iv_subtract;
        public static final int fingerprint_dialog_cancel = com.mimerel.sdk.R.id.fingerprint_dialog_cancel;
    }

    public static final class drawable {

        public static final int sts_btn_blue_border = com.mimerel.sdk.R.drawable.sts_btn_blue_border;
        public static final int sts_edit_text_gray = com.mimerel.sdk.R.drawable.sts_edit_text_gray;
        public static final int sts_edit_text_gray_selected = com.mimerel.sdk.R.drawable.sts_edit_text_gray_selected;

        public static final int sts_keyboard_delete_bg = com.mimerel.sdk.R.drawable.sts_keyboard_delete_bg;
        public static final int sts_keyboard_number_selector_bg = com.mimerel.sdk.R.drawable.sts_keyboard_number_selector_bg;

        public static final int sts_icon_back = com.mimerel.sdk.R.drawable.sts_icon_back;
        public static final int sts_icon_keyboard_delete_white = com.mimerel.sdk.R.drawable.sts_icon_keyboard_delete_white;
        public static final int sts_icon_add = com.mimerel.sdk.R.drawable.sts_icon_add;
        public static final int sts_icon_subtract = com.mimerel.sdk.R.drawable.sts_icon_subtract;
        public static final int sts_icon_fingerprint = com.mimerel.sdk.R.drawable.sts_icon_fingerprint;


        public static final int sts_bg_loading_dialog = com.mimerel.sdk.R.drawable.sts_bg_loading_dialog;
        public static final int sts_btn_blue = com.mimerel.sdk.R.drawable.sts_btn_blue;
        public static final int sts_bg_personal_face = com.mimerel.sdk.R.drawable.sts_bg_personal_face;
        public static final int sts_bg_personal_bank = com.mimerel.sdk.R.drawable.sts_bg_personal_bank;
    }


    public static final class dimen {



        /**
         * @see com.mimerel.sdk.R.dimen
         */
        public static final int common_margin = com.mimerel.sdk.R.dimen.common_margin;
        public static final int fab_margin = com.mimerel.sdk.R.dimen.fab_margin;

        public static final int sts_dp_0 = com.mimerel.sdk.R.dimen.sts_dp_0;
        public static final int sts_dp_0_1 = com.mimerel.sdk.R.dimen.sts_dp_0_1;
        public static final int sts_dp_0_5 = com.mimerel.sdk.R.dimen.sts_dp_0_5;
        public static final int sts_dp_1 = com.mimerel.sdk.R.dimen.sts_dp_1;
        public static final int sts_dp_1_5 = com.mimerel.sdk.R.dimen.sts_dp_1_5;
        public static final int sts_dp_2 = com.mimerel.sdk.R.dimen.sts_dp_2;
        public static final int sts_dp_2_5 = com.mimerel.sdk.R.dimen.sts_dp_2_5;
        public static final int sts_dp_3 = com.mimerel.sdk.R.dimen.sts_dp_3;
        public static final int sts_dp_3_5 = com.mimerel.sdk.R.dimen.sts_dp_3_5;
        public static final int sts_dp_4 = com.mimerel.sdk.R.dimen.sts_dp_4;
        public static final int sts_dp_4_5 = com.mimerel.sdk.R.dimen.sts_dp_4_5;
        public static final int sts_dp_5 = com.mimerel.sdk.R.dimen.sts_dp_5;
        public static final int sts_dp_6 = com.mimerel.sdk.R.dimen.sts_dp_6;
        public static final int sts_dp_7 = com.mimerel.sdk.R.dimen.sts_dp_7;
        public static final int sts_dp_8 = com.mimerel.sdk.R.dimen.sts_dp_8;
        public static final int sts_dp_9 = com.mimerel.sdk.R.dimen.sts_dp_9;
        public static final int sts_dp_10 = com.mimerel.sdk.R.dimen.sts_dp_10;
        public static final int sts_dp_11 = com.mimerel.sdk.R.dimen.sts_dp_11;
        public static final int sts_dp_12 = com.mimerel.sdk.R.dimen.sts_dp_12;
        public static final int sts_dp_13 = com.mimerel.sdk.R.dimen.sts_dp_13;
        public static final int sts_dp_14 = com.mimerel.sdk.R.dimen.sts_dp_14;
        public static final int sts_dp_15 = com.mimerel.sdk.R.dimen.sts_dp_15;
        public static final int sts_dp_16 = com.mimerel.sdk.R.dimen.sts_dp_16;
        public static final int sts_dp_17 = com.mimerel.sdk.R.dimen.sts_dp_17;
        public static final int sts_dp_18 = com.mimerel.sdk.R.dimen.sts_dp_18;
        public static final int sts_dp_19 = com.mimerel.sdk.R.dimen.sts_dp_19;
        public static final int sts_dp_20 = com.mimerel.sdk.R.dimen.sts_dp_20;
        public static final int sts_dp_21 = com.mimerel.sdk.R.dimen.sts_dp_21;
        public static final int sts_dp_22 = com.mimerel.sdk.R.dimen.sts_dp_22;
        public static final int sts_dp_23 = com.mimerel.sdk.R.dimen.sts_dp_23;
        public static final int sts_dp_24 = com.mimerel.sdk.R.dimen.sts_dp_24;
        public static final int sts_dp_25 = com.mimerel.sdk.R.dimen.sts_dp_25;
        public static final int sts_dp_26 = com.mimerel.sdk.R.dimen.sts_dp_26;
        public static final int sts_dp_27 = com.mimerel.sdk.R.dimen.sts_dp_27;
        public static final int sts_dp_28 = com.mimerel.sdk.R.dimen.sts_dp_28;
        public static final int sts_dp_29 = com.mimerel.sdk.R.dimen.sts_dp_29;
        public static final int sts_dp_30 = com.mimerel.sdk.R.dimen.sts_dp_30;
        public static final int sts_dp_31 = com.mimerel.sdk.R.dimen.sts_dp_31;
        public static final int sts_dp_32 = com.mimerel.sdk.R.dimen.sts_dp_32;
        public static final int sts_dp_33 = com.mimerel.sdk.R.dimen.sts_dp_33;
        public static final int sts_dp_34 = com.mimerel.sdk.R.dimen.sts_dp_34;
        public static final int sts_dp_35 = com.mimerel.sdk.R.dimen.sts_dp_35;
        public static final int sts_dp_36 = com.mimerel.sdk.R.dimen.sts_dp_36;
        public static final int sts_dp_37 = com.mimerel.sdk.R.dimen.sts_dp_37;
        public static final int sts_dp_38 = com.mimerel.sdk.R.dimen.sts_dp_38;
        public static final int sts_dp_39 = com.mimerel.sdk.R.dimen.sts_dp_39;
        public static final int sts_dp_40 = com.mimerel.sdk.R.dimen.sts_dp_40;
        public static final int sts_dp_41 = com.mimerel.sdk.R.dimen.sts_dp_41;
        public static final int sts_dp_42 = com.mimerel.sdk.R.dimen.sts_dp_42;
        public static final int sts_dp_43 = com.mimerel.sdk.R.dimen.sts_dp_43;
        public static final int sts_dp_44 = com.mimerel.sdk.R.dimen.sts_dp_44;
        public static final int sts_dp_45 = com.mimerel.sdk.R.dimen.sts_dp_45;
        public static final int sts_dp_46 = com.mimerel.sdk.R.dimen.sts_dp_46;
        public static final int sts_dp_47 = com.mimerel.sdk.R.dimen.sts_dp_47;
        public static final int sts_dp_48 = com.mimerel.sdk.R.dimen.sts_dp_48;
        public static final int sts_dp_49 = com.mimerel.sdk.R.dimen.sts_dp_49;
        public static final int sts_dp_50 = com.mimerel.sdk.R.dimen.sts_dp_50;
        public static final int sts_dp_51 = com.mimerel.sdk.R.dimen.sts_dp_51;
        public static final int sts_dp_52 = com.mimerel.sdk.R.dimen.sts_dp_52;
        public static final int sts_dp_53 = com.mimerel.sdk.R.dimen.sts_dp_53;
        public static final int sts_dp_54 = com.mimerel.sdk.R.dimen.sts_dp_54;
        public static final int sts_dp_55 = com.mimerel.sdk.R.dimen.sts_dp_55;
        public static final int sts_dp_56 = com.mimerel.sdk.R.dimen.sts_dp_56;
        public static final int sts_dp_57 = com.mimerel.sdk.R.dimen.sts_dp_57;
        public static final int sts_dp_58 = com.mimerel.sdk.R.dimen.sts_dp_58;
        public static final int sts_dp_59 = com.mimerel.sdk.R.dimen.sts_dp_59;
        public static final int sts_dp_60 = com.mimerel.sdk.R.dimen.sts_dp_60;
        public static final int sts_dp_61 = com.mimerel.sdk.R.dimen.sts_dp_61;
        public static final int sts_dp_62 = com.mimerel.sdk.R.dimen.sts_dp_62;
        public static final int sts_dp_63 = com.mimerel.sdk.R.dimen.sts_dp_63;
        public static final int sts_dp_64 = com.mimerel.sdk.R.dimen.sts_dp_64;
        public static final int sts_dp_65 = com.mimerel.sdk.R.dimen.sts_dp_65;
        public static final int sts_dp_66 = com.mimerel.sdk.R.dimen.sts_dp_66;
        public static final int sts_dp_67 = com.mimerel.sdk.R.dimen.sts_dp_67;
        public static final int sts_dp_68 = com.mimerel.sdk.R.dimen.sts_dp_68;
        public static final int sts_dp_69 = com.mimerel.sdk.R.dimen.sts_dp_69;
        public static final int sts_dp_70 = com.mimerel.sdk.R.dimen.sts_dp_70;
        public static final int sts_dp_71 = com.mimerel.sdk.R.dimen.sts_dp_71;
        public static final int sts_dp_72 = com.mimerel.sdk.R.dimen.sts_dp_72;
        public static final int sts_dp_73 = com.mimerel.sdk.R.dimen.sts_dp_73;
        public static final int sts_dp_74 = com.mimerel.sdk.R.dimen.sts_dp_74;
        public static final int sts_dp_75 = com.mimerel.sdk.R.dimen.sts_dp_75;
        public static final int sts_dp_76 = com.mimerel.sdk.R.dimen.sts_dp_76;
        public static final int sts_dp_77 = com.mimerel.sdk.R.dimen.sts_dp_77;
        public static final int sts_dp_78 = com.mimerel.sdk.R.dimen.sts_dp_78;
        public static final int sts_dp_79 = com.mimerel.sdk.R.dimen.sts_dp_79;
        public static final int sts_dp_80 = com.mimerel.sdk.R.dimen.sts_dp_80;
        public static final int sts_dp_81 = com.mimerel.sdk.R.dimen.sts_dp_81;
        public static final int sts_dp_82 = com.mimerel.sdk.R.dimen.sts_dp_82;
        public static final int sts_dp_83 = com.mimerel.sdk.R.dimen.sts_dp_83;
        public static final int sts_dp_84 = com.mimerel.sdk.R.dimen.sts_dp_84;
        public static final int sts_dp_85 = com.mimerel.sdk.R.dimen.sts_dp_85;
        public static final int sts_dp_86 = com.mimerel.sdk.R.dimen.sts_dp_86;
        public static final int sts_dp_87 = com.mimerel.sdk.R.dimen.sts_dp_87;
        public static final int sts_dp_88 = com.mimerel.sdk.R.dimen.sts_dp_88;
        public static final int sts_dp_89 = com.mimerel.sdk.R.dimen.sts_dp_89;
        public static final int sts_dp_90 = com.mimerel.sdk.R.dimen.sts_dp_90;
        public static final int sts_dp_91 = com.mimerel.sdk.R.dimen.sts_dp_91;
        public static final int sts_dp_92 = com.mimerel.sdk.R.dimen.sts_dp_92;
        public static final int sts_dp_93 = com.mimerel.sdk.R.dimen.sts_dp_93;
        public static final int sts_dp_94 = com.mimerel.sdk.R.dimen.sts_dp_94;
        public static final int sts_dp_95 = com.mimerel.sdk.R.dimen.sts_dp_95;
        public static final int sts_dp_96 = com.mimerel.sdk.R.dimen.sts_dp_96;
        public static final int sts_dp_97 = com.mimerel.sdk.R.dimen.sts_dp_97;
        public static final int sts_dp_98 = com.mimerel.sdk.R.dimen.sts_dp_98;
        public static final int sts_dp_99 = com.mimerel.sdk.R.dimen.sts_dp_99;
        public static final int sts_dp_100 = com.mimerel.sdk.R.dimen.sts_dp_100;
        public static final int sts_dp_101 = com.mimerel.sdk.R.dimen.sts_dp_101;
        public static final int sts_dp_102 = com.mimerel.sdk.R.dimen.sts_dp_102;
        public static final int sts_dp_103 = com.mimerel.sdk.R.dimen.sts_dp_103;
        public static final int sts_dp_104 = com.mimerel.sdk.R.dimen.sts_dp_104;
        public static final int sts_dp_105 = com.mimerel.sdk.R.dimen.sts_dp_105;
        public static final int sts_dp_106 = com.mimerel.sdk.R.dimen.sts_dp_106;
        public static final int sts_dp_107 = com.mimerel.sdk.R.dimen.sts_dp_107;
        public static final int sts_dp_108 = com.mimerel.sdk.R.dimen.sts_dp_108;
        public static final int sts_dp_109 = com.mimerel.sdk.R.dimen.sts_dp_109;
        public static final int sts_dp_110 = com.mimerel.sdk.R.dimen.sts_dp_110;
        public static final int sts_dp_111 = com.mimerel.sdk.R.dimen.sts_dp_111;
        public static final int sts_dp_112 = com.mimerel.sdk.R.dimen.sts_dp_112;
        public static final int sts_dp_113 = com.mimerel.sdk.R.dimen.sts_dp_113;
        public static final int sts_dp_114 = com.mimerel.sdk.R.dimen.sts_dp_114;
        public static final int sts_dp_115 = com.mimerel.sdk.R.dimen.sts_dp_115;
        public static final int sts_dp_116 = com.mimerel.sdk.R.dimen.sts_dp_116;
        public static final int sts_dp_117 = com.mimerel.sdk.R.dimen.sts_dp_117;
        public static final int sts_dp_118 = com.mimerel.sdk.R.dimen.sts_dp_118;
        public static final int sts_dp_119 = com.mimerel.sdk.R.dimen.sts_dp_119;
        public static final int sts_dp_120 = com.mimerel.sdk.R.dimen.sts_dp_120;
        public static final int sts_dp_121 = com.mimerel.sdk.R.dimen.sts_dp_121;
        public static final int sts_dp_122 = com.mimerel.sdk.R.dimen.sts_dp_122;
        public static final int sts_dp_123 = com.mimerel.sdk.R.dimen.sts_dp_123;
        public static final int sts_dp_124 = com.mimerel.sdk.R.dimen.sts_dp_124;
        public static final int sts_dp_125 = com.mimerel.sdk.R.dimen.sts_dp_125;
        public static final int sts_dp_126 = com.mimerel.sdk.R.dimen.sts_dp_126;
        public static final int sts_dp_127 = com.mimerel.sdk.R.dimen.sts_dp_127;
        public static final int sts_dp_128 = com.mimerel.sdk.R.dimen.sts_dp_128;
        public static final int sts_dp_129 = com.mimerel.sdk.R.dimen.sts_dp_129;
        public static final int sts_dp_130 = com.mimerel.sdk.R.dimen.sts_dp_130;
        public static final int sts_dp_131 = com.mimerel.sdk.R.dimen.sts_dp_131;
        public static final int sts_dp_132 = com.mimerel.sdk.R.dimen.sts_dp_132;
        public static final int sts_dp_133 = com.mimerel.sdk.R.dimen.sts_dp_133;
        public static final int sts_dp_134 = com.mimerel.sdk.R.dimen.sts_dp_134;
        public static final int sts_dp_135 = com.mimerel.sdk.R.dimen.sts_dp_135;
        public static final int sts_dp_136 = com.mimerel.sdk.R.dimen.sts_dp_136;
        public static final int sts_dp_137 = com.mimerel.sdk.R.dimen.sts_dp_137;
        public static final int sts_dp_138 = com.mimerel.sdk.R.dimen.sts_dp_138;
        public static final int sts_dp_139 = com.mimerel.sdk.R.dimen.sts_dp_139;
        public static final int sts_dp_140 = com.mimerel.sdk.R.dimen.sts_dp_140;
        public static final int sts_dp_141 = com.mimerel.sdk.R.dimen.sts_dp_141;
        public static final int sts_dp_142 = com.mimerel.sdk.R.dimen.sts_dp_142;
        public static final int sts_dp_143 = com.mimerel.sdk.R.dimen.sts_dp_143;
        public static final int sts_dp_144 = com.mimerel.sdk.R.dimen.sts_dp_144;
        public static final int sts_dp_145 = com.mimerel.sdk.R.dimen.sts_dp_145;
        public static final int sts_dp_146 = com.mimerel.sdk.R.dimen.sts_dp_146;
        public static final int sts_dp_147 = com.mimerel.sdk.R.dimen.sts_dp_147;
        public static final int sts_dp_148 = com.mimerel.sdk.R.dimen.sts_dp_148;
        public static final int sts_dp_149 = com.mimerel.sdk.R.dimen.sts_dp_149;
        public static final int sts_dp_150 = com.mimerel.sdk.R.dimen.sts_dp_150;
        public static final int sts_dp_151 = com.mimerel.sdk.R.dimen.sts_dp_151;
        public static final int sts_dp_152 = com.mimerel.sdk.R.dimen.sts_dp_152;
        public static final int sts_dp_153 = com.mimerel.sdk.R.dimen.sts_dp_153;
        public static final int sts_dp_154 = com.mimerel.sdk.R.dimen.sts_dp_154;
        public static final int sts_dp_155 = com.mimerel.sdk.R.dimen.sts_dp_155;
        public static final int sts_dp_156 = com.mimerel.sdk.R.dimen.sts_dp_156;
        public static final int sts_dp_157 = com.mimerel.sdk.R.dimen.sts_dp_157;
        public static final int sts_dp_158 = com.mimerel.sdk.R.dimen.sts_dp_158;
        public static final int sts_dp_159 = com.mimerel.sdk.R.dimen.sts_dp_159;
        public static final int sts_dp_160 = com.mimerel.sdk.R.dimen.sts_dp_160;
        public static final int sts_dp_161 = com.mimerel.sdk.R.dimen.sts_dp_161;
        public static final int sts_dp_162 = com.mimerel.sdk.R.dimen.sts_dp_162;
        public static final int sts_dp_163 = com.mimerel.sdk.R.dimen.sts_dp_163;
        public static final int sts_dp_164 = com.mimerel.sdk.R.dimen.sts_dp_164;
        public static final int sts_dp_165 = com.mimerel.sdk.R.dimen.sts_dp_165;
        public static final int sts_dp_166 = com.mimerel.sdk.R.dimen.sts_dp_166;
        public static final int sts_dp_167 = com.mimerel.sdk.R.dimen.sts_dp_167;
        public static final int sts_dp_168 = com.mimerel.sdk.R.dimen.sts_dp_168;
        public static final int sts_dp_169 = com.mimerel.sdk.R.dimen.sts_dp_169;
        public static final int sts_dp_170 = com.mimerel.sdk.R.dimen.sts_dp_170;
        public static final int sts_dp_171 = com.mimerel.sdk.R.dimen.sts_dp_171;
        public static final int sts_dp_172 = com.mimerel.sdk.R.dimen.sts_dp_172;
        public static final int sts_dp_173 = com.mimerel.sdk.R.dimen.sts_dp_173;
        public static final int sts_dp_174 = com.mimerel.sdk.R.dimen.sts_dp_174;
        public static final int sts_dp_175 = com.mimerel.sdk.R.dimen.sts_dp_175;
        public static final int sts_dp_176 = com.mimerel.sdk.R.dimen.sts_dp_176;
        public static final int sts_dp_177 = com.mimerel.sdk.R.dimen.sts_dp_177;
        public static final int sts_dp_178 = com.mimerel.sdk.R.dimen.sts_dp_178;
        public static final int sts_dp_179 = com.mimerel.sdk.R.dimen.sts_dp_179;
        public static final int sts_dp_180 = com.mimerel.sdk.R.dimen.sts_dp_180;
        public static final int sts_dp_181 = com.mimerel.sdk.R.dimen.sts_dp_181;
        public static final int sts_dp_182 = com.mimerel.sdk.R.dimen.sts_dp_182;
        public static final int sts_dp_183 = com.mimerel.sdk.R.dimen.sts_dp_183;
        public static final int sts_dp_184 = com.mimerel.sdk.R.dimen.sts_dp_184;
        public static final int sts_dp_185 = com.mimerel.sdk.R.dimen.sts_dp_185;
        public static final int sts_dp_186 = com.mimerel.sdk.R.dimen.sts_dp_186;
        public static final int sts_dp_187 = com.mimerel.sdk.R.dimen.sts_dp_187;
        public static final int sts_dp_188 = com.mimerel.sdk.R.dimen.sts_dp_188;
        public static final int sts_dp_189 = com.mimerel.sdk.R.dimen.sts_dp_189;
        public static final int sts_dp_190 = com.mimerel.sdk.R.dimen.sts_dp_190;
        public static final int sts_dp_191 = com.mimerel.sdk.R.dimen.sts_dp_191;
        public static final int sts_dp_192 = com.mimerel.sdk.R.dimen.sts_dp_192;
        public static final int sts_dp_193 = com.mimerel.sdk.R.dimen.sts_dp_193;
        public static final int sts_dp_194 = com.mimerel.sdk.R.dimen.sts_dp_194;
        public static final int sts_dp_195 = com.mimerel.sdk.R.dimen.sts_dp_195;
        public static final int sts_dp_196 = com.mimerel.sdk.R.dimen.sts_dp_196;
        public static final int sts_dp_197 = com.mimerel.sdk.R.dimen.sts_dp_197;
        public static final int sts_dp_198 = com.mimerel.sdk.R.dimen.sts_dp_198;
        public static final int sts_dp_199 = com.mimerel.sdk.R.dimen.sts_dp_199;
        public static final int sts_dp_200 = com.mimerel.sdk.R.dimen.sts_dp_200;
        public static final int sts_dp_201 = com.mimerel.sdk.R.dimen.sts_dp_201;
        public static final int sts_dp_202 = com.mimerel.sdk.R.dimen.sts_dp_202;
        public static final int sts_dp_203 = com.mimerel.sdk.R.dimen.sts_dp_203;
        public static final int sts_dp_204 = com.mimerel.sdk.R.dimen.sts_dp_204;
        public static final int sts_dp_205 = com.mimerel.sdk.R.dimen.sts_dp_205;
        public static final int sts_dp_206 = com.mimerel.sdk.R.dimen.sts_dp_206;
        public static final int sts_dp_207 = com.mimerel.sdk.R.dimen.sts_dp_207;
        public static final int sts_dp_208 = com.mimerel.sdk.R.dimen.sts_dp_208;
        public static final int sts_dp_209 = com.mimerel.sdk.R.dimen.sts_dp_209;
        public static final int sts_dp_210 = com.mimerel.sdk.R.dimen.sts_dp_210;
        public static final int sts_dp_211 = com.mimerel.sdk.R.dimen.sts_dp_211;
        public static final int sts_dp_212 = com.mimerel.sdk.R.dimen.sts_dp_212;
        public static final int sts_dp_213 = com.mimerel.sdk.R.dimen.sts_dp_213;
        public static final int sts_dp_214 = com.mimerel.sdk.R.dimen.sts_dp_214;
        public static final int sts_dp_215 = com.mimerel.sdk.R.dimen.sts_dp_215;
        public static final int sts_dp_216 = com.mimerel.sdk.R.dimen.sts_dp_216;
        public static final int sts_dp_217 = com.mimerel.sdk.R.dimen.sts_dp_217;
        public static final int sts_dp_218 = com.mimerel.sdk.R.dimen.sts_dp_218;
        public static final int sts_dp_219 = com.mimerel.sdk.R.dimen.sts_dp_219;
        public static final int sts_dp_220 = com.mimerel.sdk.R.dimen.sts_dp_220;
        public static final int sts_dp_221 = com.mimerel.sdk.R.dimen.sts_dp_221;
        public static final int sts_dp_222 = com.mimerel.sdk.R.dimen.sts_dp_222;
        public static final int sts_dp_223 = com.mimerel.sdk.R.dimen.sts_dp_223;
        public static final int sts_dp_224 = com.mimerel.sdk.R.dimen.sts_dp_224;
        public static final int sts_dp_225 = com.mimerel.sdk.R.dimen.sts_dp_225;
        public static final int sts_dp_226 = com.mimerel.sdk.R.dimen.sts_dp_226;
        public static final int sts_dp_227 = com.mimerel.sdk.R.dimen.sts_dp_227;
        public static final int sts_dp_228 = com.mimerel.sdk.R.dimen.sts_dp_228;
        public static final int sts_dp_229 = com.mimerel.sdk.R.dimen.sts_dp_229;
        public static final int sts_dp_230 = com.mimerel.sdk.R.dimen.sts_dp_230;
        public static final int sts_dp_231 = com.mimerel.sdk.R.dimen.sts_dp_231;
        public static final int sts_dp_232 = com.mimerel.sdk.R.dimen.sts_dp_232;
        public static final int sts_dp_233 = com.mimerel.sdk.R.dimen.sts_dp_233;
        public static final int sts_dp_234 = com.mimerel.sdk.R.dimen.sts_dp_234;
        public static final int sts_dp_235 = com.mimerel.sdk.R.dimen.sts_dp_235;
        public static final int sts_dp_236 = com.mimerel.sdk.R.dimen.sts_dp_236;
        public static final int sts_dp_237 = com.mimerel.sdk.R.dimen.sts_dp_237;
        public static final int sts_dp_238 = com.mimerel.sdk.R.dimen.sts_dp_238;
        public static final int sts_dp_239 = com.mimerel.sdk.R.dimen.sts_dp_239;
        public static final int sts_dp_240 = com.mimerel.sdk.R.dimen.sts_dp_240;
        public static final int sts_dp_241 = com.mimerel.sdk.R.dimen.sts_dp_241;
        public static final int sts_dp_242 = com.mimerel.sdk.R.dimen.sts_dp_242;
        public static final int sts_dp_243 = com.mimerel.sdk.R.dimen.sts_dp_243;
        public static final int sts_dp_244 = com.mimerel.sdk.R.dimen.sts_dp_244;
        public static final int sts_dp_245 = com.mimerel.sdk.R.dimen.sts_dp_245;
        public static final int sts_dp_246 = com.mimerel.sdk.R.dimen.sts_dp_246;
        public static final int sts_dp_247 = com.mimerel.sdk.R.dimen.sts_dp_247;
        public static final int sts_dp_248 = com.mimerel.sdk.R.dimen.sts_dp_248;
        public static final int sts_dp_249 = com.mimerel.sdk.R.dimen.sts_dp_249;
        public static final int sts_dp_250 = com.mimerel.sdk.R.dimen.sts_dp_250;
        public static final int sts_dp_251 = com.mimerel.sdk.R.dimen.sts_dp_251;
        public static final int sts_dp_252 = com.mimerel.sdk.R.dimen.sts_dp_252;
        public static final int sts_dp_253 = com.mimerel.sdk.R.dimen.sts_dp_253;
        public static final int sts_dp_254 = com.mimerel.sdk.R.dimen.sts_dp_254;
        public static final int sts_dp_255 = com.mimerel.sdk.R.dimen.sts_dp_255;
        public static final int sts_dp_256 = com.mimerel.sdk.R.dimen.sts_dp_256;
        public static final int sts_dp_257 = com.mimerel.sdk.R.dimen.sts_dp_257;
        public static final int sts_dp_258 = com.mimerel.sdk.R.dimen.sts_dp_258;
        public static final int sts_dp_259 = com.mimerel.sdk.R.dimen.sts_dp_259;
        public static final int sts_dp_260 = com.mimerel.sdk.R.dimen.sts_dp_260;
        public static final int sts_dp_261 = com.mimerel.sdk.R.dimen.sts_dp_261;
        public static final int sts_dp_262 = com.mimerel.sdk.R.dimen.sts_dp_262;
        public static final int sts_dp_263 = com.mimerel.sdk.R.dimen.sts_dp_263;
        public static final int sts_dp_264 = com.mimerel.sdk.R.dimen.sts_dp_264;
        public static final int sts_dp_265 = com.mimerel.sdk.R.dimen.sts_dp_265;
        public static final int sts_dp_266 = com.mimerel.sdk.R.dimen.sts_dp_266;
        public static final int sts_dp_267 = com.mimerel.sdk.R.dimen.sts_dp_267;
        public static final int sts_dp_268 = com.mimerel.sdk.R.dimen.sts_dp_268;
        public static final int sts_dp_269 = com.mimerel.sdk.R.dimen.sts_dp_269;
        public static final int sts_dp_270 = com.mimerel.sdk.R.dimen.sts_dp_270;
        public static final int sts_dp_271 = com.mimerel.sdk.R.dimen.sts_dp_271;
        public static final int sts_dp_272 = com.mimerel.sdk.R.dimen.sts_dp_272;
        public static final int sts_dp_273 = com.mimerel.sdk.R.dimen.sts_dp_273;
        public static final int sts_dp_274 = com.mimerel.sdk.R.dimen.sts_dp_274;
        public static final int sts_dp_275 = com.mimerel.sdk.R.dimen.sts_dp_275;
        public static final int sts_dp_276 = com.mimerel.sdk.R.dimen.sts_dp_276;
        public static final int sts_dp_277 = com.mimerel.sdk.R.dimen.sts_dp_277;
        public static final int sts_dp_278 = com.mimerel.sdk.R.dimen.sts_dp_278;
        public static final int sts_dp_279 = com.mimerel.sdk.R.dimen.sts_dp_279;
        public static final int sts_dp_280 = com.mimerel.sdk.R.dimen.sts_dp_280;
        public static final int sts_dp_281 = com.mimerel.sdk.R.dimen.sts_dp_281;
        public static final int sts_dp_282 = com.mimerel.sdk.R.dimen.sts_dp_282;
        public static final int sts_dp_283 = com.mimerel.sdk.R.dimen.sts_dp_283;
        public static final int sts_dp_284 = com.mimerel.sdk.R.dimen.sts_dp_284;
        public static final int sts_dp_285 = com.mimerel.sdk.R.dimen.sts_dp_285;
        public static final int sts_dp_286 = com.mimerel.sdk.R.dimen.sts_dp_286;
        public static final int sts_dp_287 = com.mimerel.sdk.R.dimen.sts_dp_287;
        public static final int sts_dp_288 = com.mimerel.sdk.R.dimen.sts_dp_288;
        public static final int sts_dp_289 = com.mimerel.sdk.R.dimen.sts_dp_289;
        public static final int sts_dp_290 = com.mimerel.sdk.R.dimen.sts_dp_290;
        public static final int sts_dp_291 = com.mimerel.sdk.R.dimen.sts_dp_291;
        public static final int sts_dp_292 = com.mimerel.sdk.R.dimen.sts_dp_292;
        public static final int sts_dp_293 = com.mimerel.sdk.R.dimen.sts_dp_293;
        public static final int sts_dp_294 = com.mimerel.sdk.R.dimen.sts_dp_294;
        public static final int sts_dp_295 = com.mimerel.sdk.R.dimen.sts_dp_295;
        public static final int sts_dp_296 = com.mimerel.sdk.R.dimen.sts_dp_296;
        public static final int sts_dp_297 = com.mimerel.sdk.R.dimen.sts_dp_297;
        public static final int sts_dp_298 = com.mimerel.sdk.R.dimen.sts_dp_298;
        public static final int sts_dp_299 = com.mimerel.sdk.R.dimen.sts_dp_299;
        public static final int sts_dp_300 = com.mimerel.sdk.R.dimen.sts_dp_300;
        public static final int sts_dp_301 = com.mimerel.sdk.R.dimen.sts_dp_301;
        public static final int sts_dp_302 = com.mimerel.sdk.R.dimen.sts_dp_302;
        public static final int sts_dp_303 = com.mimerel.sdk.R.dimen.sts_dp_303;
        public static final int sts_dp_304 = com.mimerel.sdk.R.dimen.sts_dp_304;
        public static final int sts_dp_305 = com.mimerel.sdk.R.dimen.sts_dp_305;
        public static final int sts_dp_306 = com.mimerel.sdk.R.dimen.sts_dp_306;
        public static final int sts_dp_307 = com.mimerel.sdk.R.dimen.sts_dp_307;
        public static final int sts_dp_308 = com.mimerel.sdk.R.dimen.sts_dp_308;
        public static final int sts_dp_309 = com.mimerel.sdk.R.dimen.sts_dp_309;
        public static final int sts_dp_310 = com.mimerel.sdk.R.dimen.sts_dp_310;
        public static final int sts_dp_311 = com.mimerel.sdk.R.dimen.sts_dp_311;
        public static final int sts_dp_312 = com.mimerel.sdk.R.dimen.sts_dp_312;
        public static final int sts_dp_313 = com.mimerel.sdk.R.dimen.sts_dp_313;
        public static final int sts_dp_314 = com.mimerel.sdk.R.dimen.sts_dp_314;
        public static final int sts_dp_315 = com.mimerel.sdk.R.dimen.sts_dp_315;
        public static final int sts_dp_316 = com.mimerel.sdk.R.dimen.sts_dp_316;
        public static final int sts_dp_317 = com.mimerel.sdk.R.dimen.sts_dp_317;
        public static final int sts_dp_318 = com.mimerel.sdk.R.dimen.sts_dp_318;
        public static final int sts_dp_319 = com.mimerel.sdk.R.dimen.sts_dp_319;
        public static final int sts_dp_320 = com.mimerel.sdk.R.dimen.sts_dp_320;
        public static final int sts_dp_321 = com.mimerel.sdk.R.dimen.sts_dp_321;
        public static final int sts_dp_322 = com.mimerel.sdk.R.dimen.sts_dp_322;
        public static final int sts_dp_323 = com.mimerel.sdk.R.dimen.sts_dp_323;
        public static final int sts_dp_324 = com.mimerel.sdk.R.dimen.sts_dp_324;
        public static final int sts_dp_325 = com.mimerel.sdk.R.dimen.sts_dp_325;
        public static final int sts_dp_326 = com.mimerel.sdk.R.dimen.sts_dp_326;
        public static final int sts_dp_327 = com.mimerel.sdk.R.dimen.sts_dp_327;
        public static final int sts_dp_328 = com.mimerel.sdk.R.dimen.sts_dp_328;
        public static final int sts_dp_329 = com.mimerel.sdk.R.dimen.sts_dp_329;
        public static final int sts_dp_330 = com.mimerel.sdk.R.dimen.sts_dp_330;
        public static final int sts_dp_331 = com.mimerel.sdk.R.dimen.sts_dp_331;
        public static final int sts_dp_332 = com.mimerel.sdk.R.dimen.sts_dp_332;
        public static final int sts_dp_333 = com.mimerel.sdk.R.dimen.sts_dp_333;
        public static final int sts_dp_334 = com.mimerel.sdk.R.dimen.sts_dp_334;
        public static final int sts_dp_335 = com.mimerel.sdk.R.dimen.sts_dp_335;
        public static final int sts_dp_336 = com.mimerel.sdk.R.dimen.sts_dp_336;
        public static final int sts_dp_337 = com.mimerel.sdk.R.dimen.sts_dp_337;
        public static final int sts_dp_338 = com.mimerel.sdk.R.dimen.sts_dp_338;
        public static final int sts_dp_339 = com.mimerel.sdk.R.dimen.sts_dp_339;
        public static final int sts_dp_340 = com.mimerel.sdk.R.dimen.sts_dp_340;
        public static final int sts_dp_341 = com.mimerel.sdk.R.dimen.sts_dp_341;
        public static final int sts_dp_342 = com.mimerel.sdk.R.dimen.sts_dp_342;
        public static final int sts_dp_343 = com.mimerel.sdk.R.dimen.sts_dp_343;
        public static final int sts_dp_344 = com.mimerel.sdk.R.dimen.sts_dp_344;
        public static final int sts_dp_345 = com.mimerel.sdk.R.dimen.sts_dp_345;
        public static final int sts_dp_346 = com.mimerel.sdk.R.dimen.sts_dp_346;
        public static final int sts_dp_347 = com.mimerel.sdk.R.dimen.sts_dp_347;
        public static final int sts_dp_348 = com.mimerel.sdk.R.dimen.sts_dp_348;
        public static final int sts_dp_349 = com.mimerel.sdk.R.dimen.sts_dp_349;
        public static final int sts_dp_350 = com.mimerel.sdk.R.dimen.sts_dp_350;
        public static final int sts_dp_351 = com.mimerel.sdk.R.dimen.sts_dp_351;
        public static final int sts_dp_352 = com.mimerel.sdk.R.dimen.sts_dp_352;
        public static final int sts_dp_353 = com.mimerel.sdk.R.dimen.sts_dp_353;
        public static final int sts_dp_354 = com.mimerel.sdk.R.dimen.sts_dp_354;
        public static final int sts_dp_355 = com.mimerel.sdk.R.dimen.sts_dp_355;
        public static final int sts_dp_356 = com.mimerel.sdk.R.dimen.sts_dp_356;
        public static final int sts_dp_357 = com.mimerel.sdk.R.dimen.sts_dp_357;
        public static final int sts_dp_358 = com.mimerel.sdk.R.dimen.sts_dp_358;
        public static final int sts_dp_359 = com.mimerel.sdk.R.dimen.sts_dp_359;
        public static final int sts_dp_360 = com.mimerel.sdk.R.dimen.sts_dp_360;
        public static final int sts_dp_365 = com.mimerel.sdk.R.dimen.sts_dp_365;
        public static final int sts_dp_370 = com.mimerel.sdk.R.dimen.sts_dp_370;
        public static final int sts_dp_400 = com.mimerel.sdk.R.dimen.sts_dp_400;
        public static final int sts_dp_410 = com.mimerel.sdk.R.dimen.sts_dp_410;
        public static final int sts_dp_422 = com.mimerel.sdk.R.dimen.sts_dp_422;
        public static final int sts_dp_472 = com.mimerel.sdk.R.dimen.sts_dp_472;
        public static final int sts_dp_500 = com.mimerel.sdk.R.dimen.sts_dp_500;
        public static final int sts_dp_640 = com.mimerel.sdk.R.dimen.sts_dp_640;
        public static final int sts_dp_720 = com.mimerel.sdk.R.dimen.sts_dp_720;
        public static final int sts_dp_600 = com.mimerel.sdk.R.dimen.sts_dp_600;

        public static final int sts_dp_m_1 = com.mimerel.sdk.R.dimen.sts_dp_m_1;
        public static final int sts_dp_m_2 = com.mimerel.sdk.R.dimen.sts_dp_m_2;
        public static final int sts_dp_m_5 = com.mimerel.sdk.R.dimen.sts_dp_m_5;
        public static final int sts_dp_m_8 = com.mimerel.sdk.R.dimen.sts_dp_m_8;
        public static final int sts_dp_m_10 = com.mimerel.sdk.R.dimen.sts_dp_m_10;
        public static final int sts_dp_m_12 = com.mimerel.sdk.R.dimen.sts_dp_m_12;
        public static final int sts_dp_m_20 = com.mimerel.sdk.R.dimen.sts_dp_m_20;
        public static final int sts_dp_m_30 = com.mimerel.sdk.R.dimen.sts_dp_m_30;
        public static final int sts_dp_m_60 = com.mimerel.sdk.R.dimen.sts_dp_m_60;
    }
    public static final class color {
        public static final int stsColorAccent = com.mimerel.sdk.R.color.stsColorAccent;
        public static final int stsColorBlack = com.mimerel.sdk.R.color.stsColorBlack;
        public static final int stsColorGray = com.mimerel.sdk.R.color.stsColorGray;
        public static final int stsColorGrayDark = com.mimerel.sdk.R.color.stsColorGrayDark;
        public static final int stsColorPrimary = com.mimerel.sdk.R.color.stsColorPrimary;
        public static final int stsColorTextRed = com.mimerel.sdk.R.color.stsColorTextRed;
        public static final int stsColorWhite = com.mimerel.sdk.R.color.stsColorWhite;


        public static final int stsColorKeyboardBack = com.mimerel.sdk.R.color.stsColorKeyboardBack;
        public static final int stsColorKeyboardDark = com.mimerel.sdk.R.color.stsColorKeyboardDark;
        public static final int stsColorKeyboardLight = com.mimerel.sdk.R.color.stsColorKeyboardLight;
        public static final int stsColorTransparentKeyboard = com.mimerel.sdk.R.color.stsColorTransparentKeyboard;
    }
}
