/*
 * Stand-in for the mPaaS common adapter (not served): its ExifInterface wrapper, handing on to the platform's
 * android.media.ExifInterface.
 */
package com.alipay.mobile.common.adapter;

import java.io.IOException;

public class ExifInterface {

    public static final String TAG_GPS_LATITUDE = android.media.ExifInterface.TAG_GPS_LATITUDE;
    public static final String TAG_GPS_LONGITUDE = android.media.ExifInterface.TAG_GPS_LONGITUDE;

    private final android.media.ExifInterface exif;

    public ExifInterface(String filename) throws IOException {
        exif = new android.media.ExifInterface(filename);
    }

    public String getAttribute(String tag) {
        return exif.getAttribute(tag);
    }
}
