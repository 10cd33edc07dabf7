package com.iflytek.oshall.ahzwfw.mpaas;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static org.robolectric.Shadows.shadowOf;

import com.iflytek.oshall.ahzwfw.AppTestSupport;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.mpaas.plugins.IntelligentSpeechPlugin;
import com.mpaas.nebula.adapter.api.H5BridgeCall;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.mpaas.nebula.adapter.api.MPNebulaPageActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

/** What the mPaaS tests share: Nebula pages opened as the app opens them, their bridge replies, a clean state. */
final class MpaasSupport {

    private MpaasSupport() {
    }

    /** App state that outlives a test in this JVM: the signed-in user and the click guard's last click. */
    static void resetAppState() {
        WstSpHandler.clearUserData();
        WstSpHandler.setToken("");
        laterTap();
    }

    /** The next tap comes later: the click guard (ClickCountUtil, on the wall clock) ignores taps within 500 ms. */
    static void laterTap() {
        AppTestSupport.allowTap();
    }

    /**
     * The app's start (InitSdkHandler.mpaasInit) sets the container's providers and registers the plugins on a thread
     * of its own; waits until it has registered the last plugin MpaasPluginHandler names.
     */
    static void awaitContainer() {
        List<?> registrations = ReflectionHelpers.getStaticField(MPNebula.class, "REGISTRATIONS");
        idleUntil(() -> {
            synchronized (registrations) {
                return registrations.stream().anyMatch(r ->
                        IntelligentSpeechPlugin.class.getName().equals(ReflectionHelpers.getField(r, "className")));
            }
        });
    }

    /** Opens the address in a Nebula page as MPNebula.startUrl does and shows the page. */
    static MPNebulaPageActivity openPage(String url, Bundle params) throws Exception {
        awaitContainer();
        MPNebula.startUrl(url, params);
        return launch(shadowOf(app()).getNextStartedActivity());
    }

    /** The page of a service, with the start parameters ClickServiceHandler gives a Nebula service. */
    static MPNebulaPageActivity openPage() throws Exception {
        Bundle params = new Bundle();
        params.putString("serviceInfo", "{\"id\":\"svc-h5\",\"fwmc\":\"社保查询\"}");
        params.putString("serviceId", "svc-h5");
        params.putString("serviceName", "社保查询");
        return openPage("https://h5.example/svc/index.html", params);
    }

    /** The page's latest reply to the call, waiting for it when it comes later. */
    static JSONObject reply(H5BridgeCall call) {
        idleUntil(() -> call.getLastReply() != null);
        return call.getLastReply();
    }

    static WebView webView(MPNebulaPageActivity page) {
        return (WebView) page.getH5Page().getWebView().getView();
    }

    /** The last address or script the page's web view was given (plugins call the page with "javascript:f(x);"). */
    static String lastLoaded(MPNebulaPageActivity page) {
        return shadowOf(webView(page)).getLastLoadedUrl();
    }

    /** A page's file input accepting the type, as the web view hands it to the container. */
    static WebChromeClient.FileChooserParams fileInput(String acceptType) {
        return new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{acceptType};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        };
    }

    /** A picture file of a QR code holding the text. */
    static File qrPicture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Lays the view out 1080 px wide, as a shown window would (popup windows are not laid out here). */
    static void layOut(View content) {
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
    }
}
