/*
 * Exercises the payment plugins on a device without the payment apps: setUp starts a gateway and
 * opens pay.html, and each test sends plugin calls through that page. Answers come back either as
 * "javascript:" callback scripts, which payResult unwraps, or as bridge replies, which message
 * unwraps. The bus-card cases also open GuangDaPayH5Activity from the page and call its web view
 * client directly with the addresses the cashier page would load. Each test gets a fresh page
 * whose recorded scripts start empty, so nothing left over from an earlier test is read.
 */
package com.iflytek.oshall.ahzwfw.cards;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebViewClient;

import com.iflytek.oshall.ahzwfw.ui.activity.nfc.GuangDaPayH5Activity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.gateway.GatewayServer;
import standin.gateway.handlers.BengbuBusCardHandler;

/**
 * The payment bridges of service pages (job 101), the bus-card top-up cashier (job 83) and the bus ride code (jobs
 * 106, 121). Alipay, WeChat and the bank's cashier are not on this device: payments end unpaid or cancelled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Page.Scripts.class)
public class PaymentTest {

    private GatewayServer gateway;
    private Page page;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        page = Page.open("http://localhost:18090/page/pay.html");
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /** The pay result the plugin hands to the page's callback function (a "javascript:" call). */
    private static JSONObject payResult(String function) throws Exception {
        // Waits for the first unread "javascript:<function>(" script and removes it from the
        // recorded list.
        String script = Page.take("javascript:" + function + "(");
        // Drops that prefix and the final ")": "javascript:payDone({...})" gives {...}.
        return new JSONObject(script.substring(("javascript:" + function + "(").length(), script.length() - 1));
    }

    private static JSONObject message(JSONObject reply) throws Exception {
        // Only the outer code 10000 is accepted; the message field is itself JSON text, which is
        // parsed and returned.
        assertEquals(10000, reply.getInt("code"));
        return new JSONObject(reply.getString("message"));
    }

    @Test
    public void alipayPaymentComesBackCancelled() throws Exception {
        // callBackMethod names the page function that receives the result; outTradeNo is expected
        // back unchanged.
        page.send("PayPlugin", "toAlipay",
                "{\"outTradeNo\":\"T20261215\",\"callBackMethod\":\"payDone\",\"result\":\"app_id=2021&biz_content=x\"}");

        JSONObject result = payResult("payDone");
        // With Alipay absent the result carries payState "2" and the same outTradeNo.
        assertEquals("2", result.getString("payState"));
        assertEquals("T20261215", result.getString("outTradeNo"));
    }

    @Test
    public void wechatPaymentWithoutWechatComesBackCancelled() throws Exception {
        // result is WeChat's order as JSON text inside the params, so its quotes are escaped once
        // for JSON and again for Java.
        page.send("PayPlugin", "toWechatPay", "{\"outTradeNo\":\"W1\",\"callBackMethod\":\"wxDone\",\"result\":"
                + "\"{\\\"appid\\\":\\\"wx0001\\\",\\\"partnerid\\\":\\\"p\\\",\\\"prepayid\\\":\\\"q\\\"}\"}");

        assertEquals("2", payResult("wxDone").getString("payState"));
    }

    @Test
    public void alipayDeductionSigningTellsThePageAlipayIsMissing() throws Exception {
        JSONObject answer = message(page.call("PayPlugin", "alipaySignMethod", "{\"result\":\"sign_params\"}"));

        // The inner code "4001" and its text sit inside a reply whose outer code is still 10000.
        assertEquals("4001", answer.getString("code"));
        assertEquals("支付宝未安装", answer.getString("result"));
    }

    @Test
    public void alipayAuthorisationGivesThePageNoAuthCode() throws Exception {
        JSONObject answer = message(page.call("UccpWebInsidePlugin", "onAliPayAuth",
                "{\"alipayAuthUrl\":\"apiname=com.alipay.account.auth&app_id=2021\"}"));

        // The answer has no authCode key at all.
        assertFalse(answer.has("authCode"));
    }

    /** The bus-card cashier of a new order, opened from the page as PayPlugin.goToPay opens it. */
    private GuangDaPayH5Activity cashier(String payNo) throws Exception {
        // orderNo is the gateway's pay number, so the cashier refers to an order the gateway
        // holds.
        page.send("PayPlugin", "goToPay", "{\"url\":\"https://cashier.example/bus?payNo=" + payNo
                + "\",\"callBackUrl\":\"https://bus.example/done\",\"orderNo\":\"" + payNo + "\"}");
        // goToPay starts the cashier through the system; the test checks the target and launches
        // the screen from that intent.
        Intent cashier = nextStarted(page.activity);
        assertEquals(GuangDaPayH5Activity.class.getName(), cashier.getComponent().getClassName());
        return launch(cashier);
    }

    @Test
    public void busCardTopUpCashierReportsTheOrderUnpaid() throws Exception {
        String payNo = gateway.handler(BengbuBusCardHandler.class).placeOrder("30.00");
        GuangDaPayH5Activity screen = cashier(payNo);

        // Calls the client as the cashier page would on navigating to the bus return address with
        // merOrderNo; the order was placed but never paid, so the screen finishes with "请完成支付".
        shadowOf(screen.mHydraWebView).getWebViewClient().shouldOverrideUrlLoading(screen.mHydraWebView,
                "https://bus.example/fwdt-bus-car-transition?merOrderNo=" + payNo);

        idleUntil(screen::isFinishing);
        assertEquals("请完成支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void busCardCashierWithoutThePayAppsSaysSoAndThenChecksTheOrder() throws Exception {
        GuangDaPayH5Activity screen = cashier(gateway.handler(BengbuBusCardHandler.class).placeOrder("20.00"));
        WebViewClient client = shadowOf(screen.mHydraWebView).getWebViewClient();
        // With checkActivities(true), Robolectric throws when an intent resolves to no activity,
        // so the alipays: and weixin: links below fail as they would on a phone without those
        // apps.
        shadowOf(app()).checkActivities(true);

        client.shouldOverrideUrlLoading(screen.mHydraWebView, "alipays://platformapi/startapp?appId=20000067");
        // The Alipay link answers with a dialog carrying the missing-client text, while WeChat's
        // answers with a toast.
        assertNotNull(Cards.withText(Cards.shownDialog().getWindow().getDecorView(), "未检测到支付宝客户端，请安装后重试。"));

        client.shouldOverrideUrlLoading(screen.mHydraWebView, "weixin://wap/pay?prepayid=wx2026");
        assertEquals("未检测到微信app，请安装微信客户端、或者选择其他支付方式！", ShadowToast.getTextOfLatestToast());
        // Advances the main looper's clock 1.5 seconds, running any work posted for that span,
        // before waiting for the screen to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        idleUntil(screen::isFinishing);
        assertEquals("请完成支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rideCodeAuthorisationNeedsAlipayInstalled() throws Exception {
        // Even authorisation answers flag "false" with busCodeState "needInstallAlipay".
        JSONObject answer = message(page.call("BusCodePlugin", "startAuth", "{\"authBizData\":\"biz=bus&city=340300\"}"));

        assertEquals("false", answer.getString("flag"));
        assertEquals("needInstallAlipay", answer.getString("busCodeState"));
    }

    @Test
    public void rideCodeCardsAndCodeNeedTheirParametersAndThenAlipay() throws Exception {
        String card = "{\"cardType\":\"T0340300\",\"alipayUserId\":\"2088\",\"authToken\":\"t\"}";
        // Without cardType, startGenCode fails with outer code 20003; the card object adds
        // cardType and the calls below get code 10000.
        assertEquals(20003, page.call("BusCodePlugin", "startGenCode", "{\"alipayUserId\":\"2088\",\"authToken\":\"t\"}")
                .getInt("code"));

        assertEquals("needInstallAlipay", message(page.call("BusCodePlugin", "startGenCode", card)).getString("busCodeState"));
        assertEquals("needInstallAlipay", message(page.call("BusCodePlugin", "startReceiveCard", card)).getString("busCodeState"));
        // getCardList answers differently: flag "false" and busCodeState "onFail", not a request
        // to install Alipay.
        JSONObject cards = message(page.call("BusCodePlugin", "getCardList", card));
        assertEquals("false", cards.getString("flag"));
        assertEquals("onFail", cards.getString("busCodeState"));
    }

    @Test
    public void alipayCashierPageWithoutAlipayAsksToInstallIt() throws Exception {
        page.send("UccpWebInsidePlugin", "onAliPay", "{\"alipayUrl\":\"alipays://platformapi/startapp?appId=20000067\"}");

        // Waits for the toast, then checks that the page started no activity, so the alipays: link
        // was never opened.
        idleUntil(() -> "请先安装支付宝!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(page.activity).getNextStartedActivity());
    }
}
