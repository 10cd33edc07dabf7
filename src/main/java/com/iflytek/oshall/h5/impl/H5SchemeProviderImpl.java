/*
 * Intercepts URLs that the H5 container is about to open and routes each one by its prefix or by a
 * substring. An authorize link is answered by reloading its returnUrl with the saved login token
 * appended. Several app schemes are handed to Android as VIEW intents, a session-expired page logs
 * the user out and closes the screen, and a jump link is passed to WstAbilityImp.jumpService.
 * Returning true tells the container the URL is consumed, while false leaves it to normal loading.
 */
package com.iflytek.oshall.h5.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.provider.H5SchemeInterceptProvider;
import com.alipay.mobile.nebula.webview.APWebView;
import com.iflytek.oshall.h5.imp.WstAbilityImp;
import com.iflytek.oshall.h5.utils.H5CommUtil;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;

/**
 * @ClassName: H5SchemeProviderImpl
 * @Description: 自定义页面scheme处理
 */
public class H5SchemeProviderImpl implements H5SchemeInterceptProvider {
  /**
   * Used by the logout and jump branches only; it may be null, in which case those calls are
   * skipped.
   */
  private WstAbilityImp wstAbilityImp;

  public H5SchemeProviderImpl(WstAbilityImp wstAbilityImp) {
    this.wstAbilityImp = wstAbilityImp;
  }

  @Override
  public boolean handlerOnScheme(String url, H5Page h5Page) {
    // Without a URL, or without a page that has a usable Android context, no branch can act, so
    // the URL is returned unhandled.
    if (WstStringUtils.isBlank(url) || h5Page == null || h5Page.getContext() == null || h5Page.getContext().getContext() == null) {
      return false;
    }
    final APWebView apWebView = h5Page.getWebView();
    final Context context = h5Page.getContext().getContext();
    // Read once up front: the authorize branch requires it to be non-null, and the details branch
    // appends it as a query value.
    final String loginToken = WstPreferencesUtils.getString(context, "login_token");

    // When no token is stored, this branch is skipped and the authorize link continues down the
    // chain, possibly reaching the final return false.
    if (url.startsWith("link://cgi-bin/authorize") && loginToken != null) {

      Map<String, String> params = H5CommUtil.getUrlParams(url);
      // A missing query or an empty returnUrl still returns true, so the link is swallowed without
      // any navigation.
      if (params == null) {
        return true;
      }
      String returnUrl = params.get("returnUrl");
      if (TextUtils.isEmpty(returnUrl)) {
        return true;
      }
      returnUrl = URLDecoder.decode(returnUrl);
      // The token is only sent back to the host the current page is on. For example, a page on
      // host h with a returnUrl on host k is consumed with no load. The host comparison ignores
      // case.
      String pageHost = apWebView != null && apWebView.getUrl() != null ? Uri.parse(apWebView.getUrl()).getHost() : null;
      if (pageHost == null || !pageHost.equalsIgnoreCase(Uri.parse(returnUrl).getHost())) {
        return true;
      }
      // A returnUrl ending in p?x=1 becomes p?x=1&login_ticket=<encoded token>&ua=ahzwfw, whereas
      // one ending in p becomes p?login_ticket=<encoded token>&ua=ahzwfw.
      returnUrl = returnUrl + (returnUrl.contains("?") ? "&" : "?") + "login_ticket=" + URLEncoder.encode(loginToken) + "&ua=ahzwfw";
      if (apWebView != null) {
        apWebView.loadUrl(returnUrl);
      }
      return true;
    } else if (url.startsWith("weixin://")) {
      try {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
      } catch (Exception e) {
        WstToastUtil.showToast(context, "请先安装微信!");
      }
      return true;
    } else if (url.contains("user/500.html")) {
      //重新登录 退出登录
      WstToastUtil.showToast(context, "您的账号在另一台设备登录，请重新登录");
      if (wstAbilityImp != null) {
        wstAbilityImp.logout(context);
      }
      // Only an Activity context can be finished; any other context stays open after logout.
      if (context instanceof Activity) {
        ((Activity) context).finish();
      }
      return true;
    } else if (url.contains("bsdt-h5/bsdt-details?") && !url.contains("http://bz.ahzwfw.gov.cn/bsdt-h5/bsdt-details")) {
      // The matched URL already holds a '?', so the token is added with '&'. If login_state is
      // blank, nothing happens here and the method reaches the final return false.
      String loginState = WstPreferencesUtils.getString(context, "login_state");
      if (WstStringUtils.isNotBlank(loginState)) {
        if (apWebView != null) {
          apWebView.loadUrl(url + "&token=" + loginToken);
        }
        return true;
      }
    } else if (url.startsWith("baidumap://")) {
      try {
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
      } catch (Exception e) {
        WstToastUtil.showToast(context, "您尚未安装百度地图");
        e.printStackTrace();
      }
      return true;
    } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
      //跳转支付宝客户端
      boolean isInstallAlipay = H5CommUtil.isMobileApp(context, "com.eg.android.AlipayGphone");
      // The intent is started only when the package checked by isMobileApp is installed, rather
      // than by catching a launch failure as the other app branches do.
      if (isInstallAlipay) {
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
      } else {
        WstToastUtil.showToast(context, "请先安装支付宝!");
      }
      return true;
    } else if (url.startsWith("iflytekwst://wst.ahzwfw/jump")) {
      //首页零星事项点击跳转事项详情
      String[] split = url.split("param=");
      if (split.length > 1 && WstStringUtils.isNotBlank(split[1])) {
        try {
          if (h5Page.getParams() != null) {
            if ("1".equals(h5Page.getParams().getString("isBmzx"))) {
              if (wstAbilityImp != null) {
                wstAbilityImp.jumpService(context, true, URLDecoder.decode(split[1], "utf-8"));
              }
            } else {
              if (wstAbilityImp != null) {
                wstAbilityImp.jumpService(context, false, URLDecoder.decode(split[1], "utf-8"));
              }
            }
          }
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      }
      return true;
    } else if (url.startsWith("ahrcu:")) {
      //拉起对应客户端
      try {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
      } catch (Exception e) {
        WstToastUtil.showToast(context, "未安装客户端，请安装后再使用");
        e.printStackTrace();
      }
      return true;
    } else if (url.startsWith("appsign://hsbank") || url.startsWith("ydnsh://")) {
      String content = "";
      if (url.startsWith("appsign://hsbank")) {
        content = "该服务需要离开皖事通到徽商银行进行办理，是否确认进行跳转。";
      } else if (url.startsWith("ydnsh://")) {
        content = "该服务需要离开皖事通到药都农商行进行办理，是否确认进行跳转。";
      }
      // The external app opens only from the dialog's OK button, and cancelling does nothing; the
      // URL counts as consumed either way. The listener uses the captured url and context later,
      // when the user taps.
      CommonDialog dialog = new CommonDialog(context).setCancelAble(false).setTitleText("即将离开皖事通").setContentText(content);
      dialog.setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
        @Override
        public void onOkClick(View view) {
          //跳转对应银行APP
          try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
          } catch (Exception e) {
            WstToastUtil.showToast(context, "未安装客户端，请安装后再使用");
            e.printStackTrace();
          }
        }

        @Override
        public void onCancelClick(View view) {

        }
      }, "取消", "确定").build();
      return true;
    } else if (url.startsWith("upwrp://")) {
      //拉起对应客户端
      try {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
      } catch (Exception e) {
        WstToastUtil.showToast(context, "未安装客户端，请安装后再使用");
        e.printStackTrace();
      }
      return true;
    } else if (url.startsWith("epointbzt://")) {
      //拉起对应客户端
      try {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
      } catch (Exception e) {
        WstToastUtil.showToast(context, "未安装客户端，请安装后再使用");
        e.printStackTrace();
      }
      return true;
    }
    // Unmatched URLs, and details links without a login state, go to the container's normal
    // loading.
    return false;
  }
}
