package com.cylalix.hftsdk;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int actionsheet_dialog_in = 2130771980;
        public static final int actionsheet_dialog_out = 2130771981;
        public static final int loading_rotate = 2130772052;
        public static final int slide_in_left = 2130772091;
        public static final int slide_out_right = 2130772099;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 2131099823;
        public static final int bg = 2131099815;
        public static final int blue = 2131099831;
        public static final int colorAccent = 2131099885;
        public static final int colorPrimary = 2131099888;
        public static final int colorPrimaryDark = 2131099889;
        public static final int gray = 2131100243;
        public static final int green = 2131100248;
        public static final int line = 2131100316;
        public static final int purple_200 = 2131100513;
        public static final int purple_500 = 2131100514;
        public static final int purple_700 = 2131100516;
        public static final int teal_200 = 2131100579;
        public static final int teal_700 = 2131100580;
        public static final int text_black = 2131100583;
        public static final int white = 2131100641;

        private color() {
        }
    }

    public static final class drawable {
        public static final int black_loading_bg = 2131231041;
        public static final int dialog_bottom_bg = 2131231323;
        public static final int dialog_middle_bg = 2131231328;
        public static final int dialog_top_bg = 2131231330;
        public static final int ic_launcher_background = 2131231858;
        public static final int ic_launcher_foreground = 2131231859;
        public static final int notice_bg = 2131232124;
        public static final int progress_drawable = 2131232282;
        public static final int progress_drawable_white = 2131232283;
        public static final int white_notice_bg = 2131232835;

        private drawable() {
        }
    }

    public static final class id {
        public static final int card3 = 2131296709;
        public static final int cancelBtn = 2131296693;
        public static final int card1 = 2131296708;
        public static final int charge_explain_tv = 2131296798;
        public static final int charge_sketch_map_iv = 2131296799;
        public static final int confirmBtn = 2131296894;
        public static final int h5_link_wv = 2131297482;
        public static final int iv_back = 2131297842;
        public static final int lLayout_content = 2131297889;
        public static final int loadingImg = 2131298025;
        public static final int loadingMsgTv = 2131298026;
        public static final int msgText = 2131298199;
        public static final int myProgressBar = 2131298228;
        public static final int rl_title = 2131298702;
        public static final int sLayout_content = 2131298732;
        public static final int statusbarutil_fake_status_bar_view = 2131299082;
        public static final int statusbarutil_translucent_view = 2131299083;
        public static final int tv_title = 2131299534;
        public static final int txt_cancel = 2131299563;
        public static final int txt_title = 2131299572;
        public static final int wv = 2131299855;

        private id() {
        }
    }

    public static final class integer {
        public static final int animation_default_duration = 2131361794;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_android_js = 2131492897;
        public static final int activity_h5_js_link = 2131492941;
        public static final int activity_h5_link = 2131492942;
        public static final int activity_h5_no_animation_link = 2131492943;
        public static final int activity_main = 2131492961;
        public static final int activity_read_card_new = 2131492981;
        public static final int line = 2131493550;
        public static final int notice_dialog_layout = 2131493607;
        public static final int progress_dialog_layout = 2131493655;
        public static final int toast_view_actionsheet = 2131493698;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int back_icon = 2131623938;
        public static final int card = 2131623944;
        public static final int card1 = 2131623945;
        public static final int card3 = 2131623946;
        public static final int ic_launcher = 2131623974;
        public static final int ic_launcher_round = 2131623976;
        public static final int ic_loading_white_01 = 2131623977;
        public static final int ic_loading_white_02 = 2131623978;
        public static final int ic_loading_white_03 = 2131623979;
        public static final int ic_loading_white_04 = 2131623980;
        public static final int ic_loading_white_05 = 2131623981;
        public static final int ic_loading_white_06 = 2131623982;
        public static final int ic_loading_white_07 = 2131623983;
        public static final int ic_loading_white_08 = 2131623984;
        public static final int ic_loading_white_09 = 2131623985;
        public static final int ic_loading_white_10 = 2131623986;
        public static final int ic_loading_white_11 = 2131623987;
        public static final int ic_loading_white_12 = 2131623988;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int card_num_error = 2131820990;
        public static final int card_read_error = 2131820992;
        public static final int charge_explain = 2131821032;
        public static final int filepath = 2131821293;
        public static final int loading_charge = 2131822288;
        public static final int loading_examined = 2131822289;
        public static final int loading_pay = 2131822291;
        public static final int loading_transfer_fund = 2131822293;
        public static final int not_hft_card = 2131822520;
        public static final int re_operate_card = 2131822733;
        public static final int read_notice = 2131822734;

        private string() {
        }
    }

    public static final class style {
        public static final int ActionSheetDialogAnimation = 2131886080;
        public static final int ActionSheetDialogStyle = 2131886081;
        public static final int DialogStyle = 2131886323;
        public static final int Theme_HftSDK = 2131886579;
        public static final int UPPay = 2131886683;
        public static final int hftSDKTheme = 2131886943;
        public static final int loadingDialog = 2131886951;

        private style() {
        }
    }

    public static final class xml {
        public static final int file_paths_hftsdk = 2132017155;
        public static final int filter_nfc = 2132017158;
        public static final int network_security_config = 2132017173;

        private xml() {
        }
    }
}
