/*
 * Checks what the app's service clicks, deep links and scan results open in the Nebula container,
 * and how the resulting page behaves. Covered are its title, loaded address, user agent, close
 * button, the schemes its WebViewClient intercepts, the more menu, the file chooser and the
 * long-press image menu. setUp resets shared app state, starts a gateway, waits for the container
 * and only then builds a bare Activity to click from; tearDown stops the gateway. Pages come from
 * ClickServiceHandler with a ServiceInfo parsed from JSON, from HomeActivity, or from
 * MpaasSupport.openPage. Tests then call the WebView's clients directly rather than going through
 * a real engine.
 */
package com.iflytek.oshall.ahzwfw.mpaas;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.setPreference;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static com.iflytek.oshall.ahzwfw.mpaas.MpaasSupport.fileInput;
import static com.iflytek.oshall.ahzwfw.mpaas.MpaasSupport.lastLoaded;
import static com.iflytek.oshall.ahzwfw.mpaas.MpaasSupport.openPage;
import static com.iflytek.oshall.ahzwfw.mpaas.MpaasSupport.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.customview.popwindow.ServiceMoreWindow;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.scan.CaptureActivity;
import com.iflytek.oshall.h5.R;
import com.iflytek.oshall.h5.customview.dialog.MpaasFileChooseDialog;
import com.mpaas.nebula.adapter.api.MPNebulaPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.gateway.Accounts;
import standin.gateway.GatewayServer;
import standin.gateway.handlers.ServiceCatalogue;
import standin.gateway.handlers.ServiceHandler;

/**
 * The Nebula container as the app sets it up: services that open in it, its title bar and "more" menu, user agent, URL
 * schemes and file inputs.
 */
@RunWith(RobolectricTestRunner.class)
public class NebulaContainerTest {

    /**
     * Local gateway for the test: a fresh one is started in setUp and stopped in tearDown, so none
     * outlives its test.
     */
    private GatewayServer gateway;
    /**
     * Plain Activity used only as the context clicks start pages from, so the started intent can
     * be read off it.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // Clears state left by earlier tests before anything else runs.
        MpaasSupport.resetAppState();
        gateway = startGateway();
        // The container is awaited before the host activity is built, so pages can open in it.
        MpaasSupport.awaitContainer();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /**
     * JsonParser.parseString reads leniently, which lets the tests write JSON with single quotes;
     * the parsed tree is then bound to ServiceInfo and clicked with "wst_home" as the third
     * argument.
     */
    private void click(String json) {
        ServiceInfo service = new Gson().fromJson(JsonParser.parseString(json), ServiceInfo.class);
        ClickServiceHandler.getInstance().clickService(host, service, "wst_home");
    }

    @Test
    public void h5ServiceOpensInANebulaPageUnderTheAppsTitleBar() throws Exception {
        // The name carries font markup; the title assertion expects only its text, 公积金查询.
        // terminalAccess '1' with container code 'h5' and an https address is the combination that
        // opens a Nebula page.
        click("{'id':'gjj','fwmc':'<font color=\\'red\\'>公积金</font>查询','terminalAccess':'1','loadingContainerCode':'h5',"
                + "'androidServiceinterfaceurl':'https://h5.example/gjj'}");

        // The click only queues an intent on host; launch turns it into the page whose views and
        // WebView are inspected below.
        MPNebulaPageActivity page = launch(nextStarted(host));

        assertEquals("公积金查询", ((TextView) page.findViewById(R.id.cross_title_txt)).getText().toString());
        assertEquals("https://h5.example/gjj", lastLoaded(page));
        // Only the suffix the app appends is checked, so the system part of the user agent may
        // vary.
        assertTrue(webView(page).getSettings().getUserAgentString().endsWith("wst_mpaas.iflytek_mmp.linkmessenger"));
        page.findViewById(R.id.cross_close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void offlineAppOfTheCatalogueOpensFromAServiceLink() throws Exception {
        // A stored authorization is in place before HomeActivity handles the link.
        setPreference("USER_AUTHORIZATION", "authorization");
        // param is URL-encoded JSON naming serviceId jtj004; Uri.encode escapes its quotes and
        // braces so the query survives parsing.
        HomeActivity home = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("iflytekwst://wst.ahzwfw/jump?param="
                + Uri.encode("{\"serviceId\":\"jtj004\"}")), app(), HomeActivity.class));

        MPNebulaPageActivity page = launch(nextStarted(home));

        // The catalogue entry behind jtj004 is offline app 20210001, and both ids reach the page's
        // start params.
        assertEquals("20210001", page.getH5Page().getParams().getString("appId"));
        assertEquals("jtj004", page.getH5Page().getParams().getString("serviceId"));
    }

    @Test
    public void miniProgramOfTheCatalogueOpensFromTheServiceList() throws Exception {
        setPreference("USER_AUTHORIZATION", "authorization");
        HomeActivity home = launch(new Intent(app(), HomeActivity.class));
        // The hall tab shows the service list searched below.
        home.findViewById(com.iflytek.oshall.ahzwfw.R.id.tab_bar_hall).performClick();
        View list = home.findViewById(com.iflytek.oshall.ahzwfw.R.id.service_recycler);
        // One-element array so the lambda can hand the found row out; a local captured by a lambda
        // must stay effectively final.
        View[] row = new View[1];
        // The list fills once the catalogue arrives, so each pass lays it out again and searches
        // until the row appears.
        idleUntil(() -> {
            MpaasSupport.layOut(list);
            return (row[0] = rowShowing(list, "公交到站查询")) != null;
        });

        row[0].performClick();

        MPNebulaPageActivity page = launch(nextStarted(home));
        assertEquals("20210003", page.getH5Page().getParams().getString("appId"));
        assertEquals("jtj003", page.getH5Page().getParams().getString("serviceId"));
    }

    /** The row (of the innermost list) under the view that shows the text, or null. */
    private static View rowShowing(View view, String text) {
        // A matching TextView climbs its parents up to the child of the nearest RecyclerView,
        // which is the row; with nested lists that is the innermost list's row.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            while (!(view.getParent() instanceof RecyclerView)) {
                view = (View) view.getParent();
            }
            return view;
        }
        // Depth-first over children in order, returning the first match; for a view that is not a
        // ViewGroup the instanceof test ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = rowShowing(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Nothing under this view shows the text.
        return null;
    }

    @Test
    public void debugCodeOfAMiniProgramOpensItInTheContainer() throws Exception {
        // Camera and storage are granted up front, so no permission request comes between the scan
        // screen and the album result.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CaptureActivity capture = launch(new Intent(app(), CaptureActivity.class).setAction(Intent.ACTION_VIEW));
        // The picture's QR code holds an mpaas startapp link for app 20210002 with nbsn=DEBUG.
        Uri code = Uri.fromFile(MpaasSupport.qrPicture("mpaas://platformapi/startapp?appId=20210002&nbsn=DEBUG"));

        // the user picks the picture of the IDE's debug code from the album (the scan screen's request 10038)
        capture.onActivityResult(10038, Activity.RESULT_OK, new Intent().setData(code));

        MPNebulaPageActivity page = launch(nextStarted(capture));
        // The debug code opens as a tiny app with its id in the params, and the scan screen
        // finishes after handing it on.
        assertTrue(page.getH5Page().isTinyApp());
        assertEquals("20210002", page.getH5Page().getParams().getString("appId"));
        assertTrue(capture.isFinishing());
    }

    @Test
    public void nebulaServiceWithoutAWebAddressOrPackageSaysItsSetUpWrongly() {
        // An ftp address is not a web address, so this h5 service is refused with a toast instead
        // of opening.
        click("{'id':'x1','terminalAccess':'1','loadingContainerCode':'h5','androidServiceinterfaceurl':'ftp://h5.example'}");
        assertEquals("服务配置异常", ShadowToast.getTextOfLatestToast());
        // Clearing the toast record makes sure the next assertion sees the second refusal, not the
        // first.
        ShadowToast.reset();
        // terminalAccess '6' with no package is refused with the same message.
        click("{'id':'x2','terminalAccess':'6'}");
        assertEquals("服务配置异常", ShadowToast.getTextOfLatestToast());
        // Neither refused click starts any activity.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void pageLinksToOtherAppsAreOpenedOutsideThePage() throws Exception {
        // openPage gives a loaded page whose start address the authorize tests below rely on.
        MPNebulaPageActivity page = openPage();

        // A link of another app's scheme is consumed by the page (true) and sent out as
        // ACTION_VIEW with the URL unchanged.
        boolean handled = shadowOf(webView(page)).getWebViewClient()
                .shouldOverrideUrlLoading(webView(page), "weixin://wap/pay?prepayid=42");

        assertTrue(handled);
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("weixin://wap/pay?prepayid=42", opened.getDataString());
    }

    @Test
    public void payLinksWhoseAppIsMissingAreAnsweredWithANotice() throws Exception {
        MPNebulaPageActivity page = openPage();
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for intents
        // nothing resolves, as when the pay app is not installed.
        shadowOf(app()).checkActivities(true);

        // Both links are still reported handled; each scheme gets its own install notice instead
        // of loading in the page.
        assertTrue(shadowOf(webView(page)).getWebViewClient().shouldOverrideUrlLoading(webView(page),
                "upwrp://uppay?tn=812206061513560125228"));
        assertEquals("未安装客户端，请安装后再使用", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(webView(page)).getWebViewClient().shouldOverrideUrlLoading(webView(page),
                "alipays://platformapi/startapp?appId=20000067"));
        assertEquals("请先安装支付宝!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginAuthorizeLinkReturnsToThePageWithTheUsersTicket() throws Exception {
        // the user's token where WstSpHandler.setToken keeps it (its own context is the first test's application)
        setPreference("login_token", "tok-1");
        MPNebulaPageActivity page = openPage();

        shadowOf(webView(page)).getWebViewClient().shouldOverrideUrlLoading(webView(page),
                "link://cgi-bin/authorize?appId=1&returnUrl=https%3A%2F%2Fh5.example%2Fback%3Fa%3D1");

        assertEquals("https://h5.example/back?a=1&login_ticket=tok-1&ua=ahzwfw", lastLoaded(page));
    }

    @Test
    public void loginAuthorizeLinkSendsNoTicketToAnotherHostThanThePagesOwn() throws Exception {
        setPreference("login_token", "tok-1");
        MPNebulaPageActivity page = openPage();

        // returnUrl is on other.example while the page is on h5.example: the link is still
        // consumed, but nothing new loads, so the last load stays the page's start address.
        assertTrue(shadowOf(webView(page)).getWebViewClient().shouldOverrideUrlLoading(webView(page),
                "link://cgi-bin/authorize?appId=1&returnUrl=https%3A%2F%2Fother.example%2Fback"));

        assertEquals("https://h5.example/svc/index.html", lastLoaded(page));
    }

    @Test
    public void moreButtonOpensTheServiceMenuWhereTheServiceIsCollected() throws Exception {
        // The signed-in user's id is where the collected service is recorded.
        Accounts.Account user = signIn(gateway);
        ServiceHandler services = gateway.handler(ServiceHandler.class);
        // The catalogue entry has the same address openPage loads, so the collected service is
        // svc-h5.
        services.catalogue().add(ServiceCatalogue.h5("svc-h5", "社保查询", ServiceCatalogue.PROVINCE, "社保", "sb", "社会保障",
                "https://h5.example/svc/index.html"));
        MPNebulaPageActivity page = openPage();

        page.findViewById(R.id.service_more).performClick();

        PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
        assertTrue(menu instanceof ServiceMoreWindow && menu.isShowing());
        View content = menu.getContentView();
        RecyclerView actions = content.findViewById(com.iflytek.oshall.ahzwfw.R.id.recycler_two);
        // The action list is laid out until it has at least three items; the third, index 2, is
        // the collect action tapped below.
        idleUntil(() -> {
            MpaasSupport.layOut(content);
            return actions.getChildCount() > 2;
        });
        MpaasSupport.laterTap();
        actions.getChildAt(2).performClick();
        // Passes once the gateway lists svc-h5 among the user's favourites, so the collect request
        // reached it.
        idleUntil(() -> services.favourites(user.userId).contains("svc-h5"));
    }

    @Test
    public void pageFileInputPicksAFileThroughTheAppsChooser() throws Exception {
        // Storage and media permissions for both older and newer Android versions, so the chooser
        // is not held up by a request.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        MPNebulaPageActivity page = openPage();
        // Holder for the Uri array the page's callback receives.
        Uri[][] chosen = new Uri[1][];

        shadowOf(webView(page)).getWebChromeClient()
                .onShowFileChooser(webView(page), value -> chosen[0] = value, fileInput("*/*"));
        MpaasFileChooseDialog choices = (MpaasFileChooseDialog) ShadowDialog.getLatestDialog();
        // The third item of the app's own choose dialog leads to the system chooser.
        choices.binding.textItemLayout.getChildAt(2).findViewById(R.id.item_text).performClick();

        // The chooser is started for a result from the page, so the result must come back to the
        // page.
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        // The picked document returns through the page's result and must reach the callback
        // unchanged.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://docs.example/form.pdf")));
        assertEquals("content://docs.example/form.pdf", chosen[0][0].toString());
    }

    @Test
    public void longPressedPageImageIsOfferedForSavingWithItsCodeRead() throws Exception {
        // A picture whose QR code holds a web address, given as a file: URI the hit test can
        // report.
        String image = Uri.fromFile(MpaasSupport.qrPicture("https://h5.example/qr")).toString();
        MPNebulaPageActivity page = openPage();
        WebView web = webView(page);
        // the page has loaded: the container hands it to the app's providers
        shadowOf(web).getWebViewClient().onPageFinished(web, lastLoaded(page));
        // The WebView reports an image under the finger, carrying the picture's URI as its extra.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image));

        // the user presses the image (WebView's own long press goes to its engine, which is not here)
        assertTrue(shadowOf(web).getOnLongClickListener().onLongClick(web));

        View menu = shadowOf(app()).getLatestPopupWindow().getContentView();
        RecyclerView items = menu.findViewById(R.id.rv_list);
        idleUntil(() -> {
            MpaasSupport.layOut(menu);
            // Two items: save at index 0 and 识别二维码 at index 1, which appears because the image
            // holds a readable code.
            return items.getChildCount() == 2;
        });
        assertEquals("识别二维码", ((TextView) items.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        items.getChildAt(0).performClick();
        // Saving completes asynchronously, so the test idles until the success toast.
        idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
