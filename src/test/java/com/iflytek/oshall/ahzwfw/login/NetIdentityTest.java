/*
 * Tests the network identity flows: finding an account by ID number and linking the network
 * identity to it through the ID card's validity dates, and taking a checked identity's name into
 * the account with that ID number. Each test opens its screen from a built intent with the extras
 * the screen reads, passes any slider captcha through the gateway, fills the forms and then checks
 * the gateway's account record. dialogSaying waits for the result dialogs, which only appear after
 * the gateway replies.
 */
package com.iflytek.oshall.ahzwfw.login;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.open;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.passSlider;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.tap;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.type;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.user;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.popwindow.ChooseTimeWindow;
import com.iflytek.oshall.ahzwfw.ui.activity.info.QueryIdCardActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.info.UpdateMidActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.IdentityCheckActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.utils.sm.SM4Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.gateway.Accounts;
import standin.gateway.GatewayServer;

/**
 * The network identity of a person (job 76): finding the account by the ID number and linking it with the card's
 * dates, and taking the checked identity into the account.
 */
@RunWith(RobolectricTestRunner.class)
public class NetIdentityTest {

    /**
     * The gateway server answering the app's requests in the current test, started fresh in setUp.
     */
    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        LoginSupport.resetAppState();
    }

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so no server outlives its test.
        gateway.stop();
    }

    @Test
    public void idNumberOfAnUnlinkedAccountLeadsToTheCardDatesThatLinkIt() throws Exception {
        // A nanoTime suffix keeps the username distinct from any account an earlier test created.
        Accounts.Account account = user(gateway, "netid" + System.nanoTime(), "13900000001");
        // a card issued today (the day the date wheel offers first), valid for good
        account.extra.put("idCardEffDate", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        account.extra.put("idCardExpDate", "");
        // nothing in the code opens the screen: it is opened as its launch() would, with the network identity's mid
        String mid = SM4Utils.encryptData_CBC("{\"mid\":\"mid-of-the-network-identity\"}", SM4Utils.SM4_SECRET_KEY,
                SM4Utils.SM4_IV);
        // Opened with the mid extra: the JSON encrypted with SM4 in CBC mode under the app's own
        // key and IV.
        QueryIdCardActivity query = open(new Intent(app(), QueryIdCardActivity.class).putExtra("mid", mid));
        type(query, R.id.input_new_id, account.idCard);
        // Searching by ID number raises the slider captcha first, which passSlider passes.
        tap(query, R.id.button);
        passSlider(gateway);

        // The account has no mid linked yet, so the search leads to the form that links it.
        Intent next = nextStarted(query);
        assertEquals(UpdateMidActivity.class.getName(), next.getComponent().getClassName());
        UpdateMidActivity form = open(next);
        form.binding.inputName.setText(account.name);
        form.binding.cardNumberTv.setText(account.idCard);
        // The start date opens a date popup; its button takes the offered date, which matches
        // idCardEffDate above.
        tap(form.binding.validityStartLayout);
        tap(((ChooseTimeWindow) shadowOf(app()).getLatestPopupWindow()).binding.button);
        // Long-term validity matches the empty expiry date stored above.
        tap(form.binding.longTimeLayout);
        form.binding.agreeCheckoutBox.setChecked(true);
        tap(form.binding.button);

        waitToast("核验成功，请返回重新认证");
        idleUntil(form::isFinishing);
        // The gateway's account record now holds a mid, so the link reached the server.
        assertTrue(account.extra.containsKey("mid"));
    }

    /** The dialog shown last, once its text holds this part. */
    private static CommonDialog dialogSaying(String part) {
        // Re-reads the latest dialog on each loop, so a dialog opened later replaces an earlier
        // one, and the wait ends only when a showing CommonDialog carries the text.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ((CommonDialog) ShadowDialog.getLatestDialog()).binding.contentTv.getText().toString().contains(part));
        return (CommonDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void identityTheNetworkCheckTookRenamesTheAccountOfItsIdNumber() throws Exception {
        Accounts.Account account = user(gateway, "netid" + System.nanoTime(), "13900000002");
        // opened as the network-ID input opens it when its login needs the identity checked
        IdentityCheckActivity check = open(new Intent(app(), IdentityCheckActivity.class)
                .putExtra("bizSeq", "biz-of-the-network-check"));
        type(check, R.id.input_name, "张小三");
        type(check, R.id.input_id_number, account.idCard);
        tap(check, R.id.button);

        // The first dialog points out that the entered identity differs from what is on record;
        // confirming it submits the check.
        tap(dialogSaying("当前填写的身份信息与").binding.tvOk);

        // The success dialog comes after the gateway takes the typed name into the account record
        // with that ID number.
        dialogSaying("身份信息核验成功，请重新使用网号认证");
        assertEquals("张小三", account.name);
    }
}
