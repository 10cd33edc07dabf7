package com.iflytek.oshall.ahzwfw.cards;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import com.iflytek.oshall.ahzwfw.AppTestSupport;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;

import javax.imageio.ImageIO;

/** What the tests of the scan, face, NFC and card jobs share: the device's camera and pictures, screens' texts. */
final class Cards {

    private Cards() {
    }

    static void grantCameraAndStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Clicks as a user does after a pause: the app's double-click guard (ClickCountUtil, 500 ms between accepted
     * clicks) keeps its last click in a static field, which outlives the clock of the test that set it.
     */
    static void click(View view) throws Exception {
        AppTestSupport.allowTap();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The boolean value of a field of a screen, which it does not show. */
    static boolean get(Field field, Object screen) {
        try {
            return field.getBoolean(screen);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** The first view under root that shows exactly this text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** The dialog shown last, once it is up. */
    static Dialog shownDialog() {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** A picture of a QR code holding text, as a photo in the gallery would be. */
    static File qrPicture(String text) throws Exception {
        int size = 400;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        return picture(image);
    }

    static File picture(BufferedImage image) throws Exception {
        File file = File.createTempFile("picture", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }

    /**
     * The screen that from started for a result. Robolectric logs such a start in its list of started screens too;
     * that entry is taken as well, so the next nextStarted sees only later starts.
     */
    static Intent startedForResult(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).getNextStartedActivity();
        return intent;
    }

    /** The user taps "相册" on the scan screen and picks the picture; the screen decodes it on its own thread. */
    static void pickPicture(Activity scanScreen, File picture) throws Exception {
        click(withText(scanScreen, "相册"));
        shadowOf(scanScreen).receiveResult(startedForResult(scanScreen), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
    }
}
