/*
 * Stand-in for the mPaaS scan SDK (not served): the code families a scanner recognises, each mapped to the zxing
 * formats that decode it.
 */
package com.alipay.android.phone.scancode.export.adapter;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum MPRecognizeType {
    QR_CODE(BarcodeFormat.QR_CODE),
    BAR_CODE(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
            BarcodeFormat.ITF),
    DM_CODE(BarcodeFormat.DATA_MATRIX),
    PDF417_CODE(BarcodeFormat.PDF_417);

    private final List<BarcodeFormat> formats;

    MPRecognizeType(BarcodeFormat... formats) {
        this.formats = Collections.unmodifiableList(Arrays.asList(formats));
    }

    public List<BarcodeFormat> getFormats() {
        return formats;
    }

    /** The family a zxing format belongs to, or null. */
    public static MPRecognizeType of(BarcodeFormat format) {
        for (MPRecognizeType type : values()) {
            if (type.formats.contains(format)) {
                return type;
            }
        }
        return null;
    }
}
