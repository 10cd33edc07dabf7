/*
 * Tests sharing to social apps from three places: an applet's AppSharePlugin calls, a web page's
 * plugin calls through Page, and the applet's more menus and sheets. setUp opens applet
 * "applet-share" for service "svc-share" with a detail url, which the menu share sends. Which
 * target apps exist is set per test with install(package); a share to an app that is not installed
 * ends in a toast instead of an intent. Each successful share is checked as an ACTION_SEND
 * intent's package and text, plus the reply or toast. tearDown finishes running applets before
 * stopping the gateway.
 */
package com.iflytek.oshall.ahzwfw.miniapps;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.miniapps.MiniApps.appletCall;
import static com.iflytek.oshall.ahzwfw.miniapps.MiniApps.findText;
import static com.iflytek.oshall.ahzwfw.miniapps.MiniApps.freshTap;
import static com.iflytek.oshall.ahzwfw.miniapps.MiniApps.install;
import static com.iflytek.oshall.ahzwfw.miniapps.MiniApps.lastToast;
import static com.iflytek.oshall.ahzwfw.miniapps.MiniApps.row;
import static com.iflytek.oshall.ahzwfw.miniapps.MiniApps.service;
import static com.iflytek.oshall.ahzwfw.miniapps.MiniApps.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;


import com.finogeeks.lib.applet.client.AppletApiReply;
import com.finogeeks.lib.applet.client.FinAppClient;
import com.finogeeks.lib.applet.client.FinAppletActivity;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.finclip.dialog.FinAppMoreShowDialog;
import com.iflytek.oshall.ahzwfw.finclip.dialog.FinAppShowMoreDialog;
import com.iflytek.oshall.ahzwfw.finclip.dialog.FintaiShowMoreDialog;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.share.ShareActivity;
import com.iflytek.oshall.share.data.ShareType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.gateway.GatewayServer;

/** Sharing to the social apps: from an applet's share plugin, from a web page's share screen, from the "more" menu. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private static final String SHARE = "{\"title\":\"社保查询\",\"text\":\"查社保\",\"url\":\"https://svc.example/sb\"}";

    private GatewayServer gateway;
    private HomeActivity home;
    private FinAppletActivity applet;

    @Before
    public void setUp() throws Exception {
        gateway = MiniApps.gateway();
        home = startHome(gateway);
        ServiceInfo service = service("svc-share", "applet-share");
        // The detail url is what the menu share sends, as appletMenuShareSendsTheServicePage
        // checks.
        service.setServiceDetailUrl("https://svc.example/detail");
        applet = MiniApps.openApplet(home, service);
    }

    @After
    public void tearDown() {
        FinAppClient.INSTANCE.getAppletApiManager().finishAllRunningApplets();
        gateway.stop();
    }

    @Test
    public void appletShareToWeChatHandsThePageToWeChat() throws Exception {
        // The target package must be installed, or the plugin only tells the user it is missing.
        install("com.tencent.mm");

        AppletApiReply reply = appletCall(applet, "AppSharePlugin.weChatFriends", SHARE);

        Intent toWeChat = nextStarted(applet);
        assertEquals(Intent.ACTION_SEND, toWeChat.getAction());
        assertEquals("com.tencent.mm", toWeChat.getPackage());
        assertEquals("查社保\nhttps://svc.example/sb", toWeChat.getStringExtra(Intent.EXTRA_TEXT));
        // A share that reaches the app answers with state "1" and a success toast.
        assertEquals("1", reply.getResult().getString("state"));
        assertEquals("分享成功", lastToast());
    }

    @Test
    public void appletShareToAMissingAppTellsTheUser() throws Exception {
        // No app is installed here, so the user gets the missing-app toast.
        AppletApiReply reply = appletCall(applet, "AppSharePlugin.shareQZone", SHARE);

        assertEquals("您尚未安装QQ客户端，请先安装QQ", lastToast());
        // The reply is never answered, so it stays PENDING.
        assertEquals(AppletApiReply.State.PENDING, reply.getState());
    }

    @Test
    public void appletPictureShareWithoutAPictureIsRefused() throws Exception {
        // Picture sharing without an imageUrl is refused in the reply's "result" field, even with
        // a platformType given.
        AppletApiReply reply = appletCall(applet, "AppSharePlugin.singlePictureShare", "{\"platformType\":\"1\"}");

        assertEquals("参数不合法", reply.getResult().getString("result"));
    }

    @Test
    public void webPageSharesOnePictureToThePlatformItNames() throws Exception {
        install("com.tencent.mobileqq");
        Page page = Page.service("https://svc.example/page.html");

        // platformType "3" sends to the package installed above; the intent's text is the image
        // url.
        page.call("AppSharePlugin", "singlePictureShare", "{\"platformType\":\"3\",\"imageUrl\":\"https://svc.example/sb.png\"}");

        Intent toQQ = nextStarted(page.activity);
        assertEquals("com.tencent.mobileqq", toQQ.getPackage());
        assertEquals("https://svc.example/sb.png", toQQ.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("分享成功", lastToast());
    }

    @Test
    public void sharePageOpenedByAWebPageReportsTheShareBack() throws Exception {
        install("com.tencent.mm");
        Page page = Page.service("https://svc.example/page.html");

        String callback = page.call("AppSharePlugin", "shareToActivity", "{}");
        // The plugin opens ShareActivity through the web container's relay screen; page.opened
        // follows both starts.
        ShareActivity share = page.opened(ShareActivity.class);
        share.findViewById(R.id.share_wechat).performClick();
        assertEquals("com.tencent.mm", nextStarted(share).getPackage());
        share.findViewById(R.id.back_layout).performClick();
        // Closing hands the share screen's result to the relay, which answers the page's callback.
        page.closed(share);

        // The page's reply reports isShare "1" because a share was made before going back.
        assertEquals("1", Page.payload(page.reply(callback)).getString("isShare"));
    }

    @Test
    public void appletMenuShareSendsTheServicePage() throws Exception {
        install("com.tencent.mm");
        findText(applet.getWindow().getDecorView(), "···").performClick();
        FinAppMoreShowDialog menu = launch(nextStarted(applet));
        // The share row of the menu's first list opens a popup window with the target apps.
        row(menu.findViewById(R.id.recycler_one), "分享").performClick();

        PopupWindow window = shadowOf(app()).getLatestPopupWindow();
        window.getContentView().findViewById(R.id.wechat_layout).performClick();

        Intent toWeChat = nextStarted(menu);
        assertEquals("com.tencent.mm", toWeChat.getPackage());
        // The menu share sends the service's detail url as the text's ending and a subject line.
        assertTrue(toWeChat.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://svc.example/detail"));
        assertEquals("小程序服务", toWeChat.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void moreSheetsShareToWeiboFromTheirWeiboButton() throws Exception {
        install("com.sina.weibo");
        ServiceInfo service = service("svc-weibo", "applet-weibo");
        service.setServiceDetailUrl("https://svc.example/weibo");
        service.setServiceIntroduce("查社保");
        MiniApps.openApplet(home, service);
        // The sheet is given only the applet id, so the applet for "applet-weibo" is opened first
        // with its detail url and introduction.
        FinAppShowMoreDialog menu = launch(new Intent(app(), FinAppShowMoreDialog.class).putExtra("appId", "applet-weibo"));
        // freshTap is called before the sheet's button is clicked.
        freshTap();
        menu.findViewById(R.id.weibo_layout).performClick();

        Intent toWeibo = nextStarted(menu);
        assertEquals("com.sina.weibo", toWeibo.getPackage());
        assertTrue(toWeibo.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://svc.example/weibo"));
        // After sending, the sheet closes itself.
        assertTrue(menu.isFinishing());

        // A one-element array lets the lambda record the share type, since a local captured by a
        // lambda must be effectively final.
        ShareType[] shared = new ShareType[1];
        FintaiShowMoreDialog sheet = new FintaiShowMoreDialog(applet).setClickShare(info -> shared[0] = info.getShareType());
        sheet.build();
        sheet.binding.weiboLayout.performClick();
        assertEquals(ShareType.SINA_WEINBO, shared[0]);
        // The sheet reports SINA_WEINBO to its listener and dismisses itself.
        assertFalse(sheet.isShowing());
    }
}
