package com.iflytek.mobilex.audioPlayer;

public final class R {
    public static final class string {
        public static final int app_name = 2131820839;

        private string() {}
    }
    public static final class xml {
        public static final int croods_file_path = 2132017153;

        private xml() {}
    }
}
