package com.iflytek.oshall.ahzwfw.start;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.addLightSensor;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.oshall.ahzwfw.ui.activity.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.gateway.GatewayServer;

/**
 * The program's start, with Robolectric as the host (the README's start command runs this class): the Application and
 * the launcher activity are created with the gateway stand-in running, the screens the start opens are followed, and
 * what the last one shows is written to the console and to target/start/ (screen.txt with its visible texts,
 * screen.png with its picture).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        GatewayServer gateway = startGateway();
        try {
            // Without a light sensor the start exits rather than moving on to the next screen.
            addLightSensor();
            Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            Intent next;
            // Stops at the first screen that starts nothing, or whose next intent names no
            // component and so cannot be launched as a class here.
            while ((next = shadowOf(screen).getNextStartedActivity()) != null && next.getComponent() != null) {
                screen = launch(next);
            }
            show(screen);
        } finally {
            gateway.stop();
        }
    }

    private static void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        StringBuilder out = new StringBuilder("Screen: " + screen.getClass().getName() + "\n");
        for (String text : texts) {
            out.append(text).append('\n');
        }
        System.out.println(out);
        File dir = new File("target/start");
        dir.mkdirs();
        Files.write(new File(dir, "screen.txt").toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        // A window never laid out reports a size of 0 by 0, which Bitmap.createBitmap rejects;
        // 1080 by 1920 pixels is used in that case.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        // Filled white first so areas the views leave transparent come out white rather than
        // transparent in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (OutputStream png = new FileOutputStream(new File(dir, "screen.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Saved target/start/screen.txt and target/start/screen.png");
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view is skipped together with all its children, so only texts the user would
        // see are listed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed and blank ones dropped, so padding and empty labels add no lines.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
