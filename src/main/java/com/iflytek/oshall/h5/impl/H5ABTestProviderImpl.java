/*
 * Adds a long-press menu for images on H5 pages. When handleURL receives a page, it records the
 * page's context and installs a long-click listener on that page's WebView. A long press on an
 * image stores the image URL and shows a popup offering to save it. It then loads the bitmap with
 * Glide and tries to decode a QR code, adding a recognise option to the menu when decoding yields
 * text. The long-click path writes the shared fields (context, list, qrUrl, qrDecodeUrl, popup),
 * and the item click listener reads them, so a menu choice acts on the most recently pressed
 * image.
 */
package com.iflytek.oshall.h5.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.provider.H5ABTestProvider;
import com.alipay.mobile.nebula.webview.APHitTestResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdario.fido.sdk.QRCodeDecoder;
import com.iflytek.oshall.h5.customview.popwindow.QrCodePopWindow;
import com.iflytek.oshall.h5.utils.ImageSaver;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

import java.util.ArrayList;
import java.util.List;

public class H5ABTestProviderImpl implements H5ABTestProvider {
    /**
     * Set in handleURL. It must be set before any long press, because the listener uses it for the
     * window manager, Glide and toasts.
     */
    private Context context;
    /**
     * Menu labels. The click listener switches on the label text, not the position. The list is
     * replaced rather than changed on each long press and again after decoding.
     */
    private List<String> list;
    private String qrUrl;
    private String qrDecodeUrl;

    /**
     * Created on the first image long press with a third of the display width, then reused and
     * refreshed through update.
     */
    private QrCodePopWindow<String> qrCodePopWindow;
    /**
     * Handles a tap on a popup entry, acting on qrUrl or qrDecodeUrl from the latest long press.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener =new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Dismisses before checking the position, so the popup closes even when the position
            // is beyond the current list.
            qrCodePopWindow.dismiss();
            if (list.size() <= position) {
                return;
            }
            String item = list.get(position);
            switch (item) {
                case "保存图片":
                    // Reloads the bitmap from qrUrl rather than reusing the decoded one, and saves
                    // it under the current millisecond time plus ".jpg".
                    Glide.with(context).asBitmap().load(qrUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Uri uri = ImageSaver.saveImageToMediaStore(context.getContentResolver(), resource, System.currentTimeMillis() + ".jpg");
                            if (uri != null) {
                                WstToastUtil.showToast(context, "保存成功");
                            } else {
                                WstToastUtil.showToast(context, "保存失败");
                            }
                        }
                    });
                    break;
                case "识别二维码":
                    // Text containing the WeChat domain only shows a toast. Any other text
                    // starting with "http" opens an ACTION_VIEW intent. Anything else reports
                    // failure.
                    if (qrDecodeUrl.contains("weixin.qq.com")){
                        WstToastUtil.showToast(context, "请打开微信关注公众号");;
                    }else if (qrDecodeUrl.startsWith("http")){
                        Uri uri = Uri.parse(qrDecodeUrl);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(it);
                    }else {
                        WstToastUtil.showToast(context, "识别二维码失败");
                    }
                    break;
            }
        }
    };

    private void changeLongClick(final H5Page h5Page) {
        final View view = h5Page.getWebView().getView();
        // Replaces any earlier long-click listener on the view, so each handled URL reinstalls it.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                APHitTestResult result = h5Page.getWebView().getHitTestResult();
                // Returning false leaves the long press to the view's default handling.
                if (result == null) {
                    return false;
                }
                switch (result.getType()) {
                    case 0:
                        // 未知类型
                        break;
                    case 5:
                        // 图片类型
                        qrUrl = result.getExtra();
                        // Until the image loads, the menu offers only saving. The second item
                        // appears only if QRCodeDecoder.syncDecodeQRCode returns a non-blank string.
                        list = new ArrayList<>();
                        list.add("保存图片");
                        if (qrCodePopWindow == null) {
                            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                            int width = wm.getDefaultDisplay().getWidth();
                            qrCodePopWindow = new QrCodePopWindow<String>(context, list, itemClickListener);
                            qrCodePopWindow.setWidth(width / 3);
                            qrCodePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Centres the popup over the view, shifted down by 10.
                            qrCodePopWindow.showAtLocation(view, Gravity.CENTER, 0, 10);
                        } else {
                            qrCodePopWindow.showAtLocation(view, Gravity.CENTER, 0, 10);
                        }
                        try {
                            Glide.with(context).asBitmap().load(qrUrl).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    if (resource != null) {
                                        qrDecodeUrl = "";
                                        qrDecodeUrl = QRCodeDecoder.syncDecodeQRCode(resource);
                                        list = new ArrayList<>();
                                        // With decoded text the menu becomes [save, recognise];
                                        // otherwise it goes back to [save] alone.
                                        if (WstStringUtils.isNotBlank(qrDecodeUrl)){
                                            list.add("保存图片");
                                            list.add("识别二维码");
                                        }else {
                                            list.add("保存图片");
                                        }
                                        qrCodePopWindow.update(list);
                                    }
                                }
                            });
                            // Returning true consumes the long press, so the WebView does not
                            // handle it too.
                            return true;
                        } catch (Exception e) {
                            return false;
                        }
                    default:
                            return false;
                }
                // Reached only for hit type 0, which breaks out of the switch.
                return false;
            }
        });
    }

    @Override
    public String handleURL(H5Page page, String url) {
        if (page != null) {
            context = page.getContext().getContext();
            changeLongClick(page);
        }
        // Returns null in every case; the call is used only to hook the page.
        return null;
    }
}
