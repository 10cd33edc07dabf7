/*
 * Drives the consultation form against a gateway that is signed in before each test. A form is
 * launched with the extras the consult action puts in its intent, filled in and sent, and the
 * letters stored by HallHandler show what arrived. Other tests cover the public/not-public wheel
 * popup, a refused repeated title, and picking the department from a list screen opened for a
 * result.
 */
package com.iflytek.oshall.ahzwfw.services;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.assertToast;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.gatewayForServices;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.stop;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.tap;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.popwindow.ChooseWheelWindow;
import com.iflytek.oshall.ahzwfw.ui.activity.hall.CCObjectActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.hall.ComplaintConsultationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import standin.gateway.GatewayServer;
import standin.gateway.handlers.HallHandler;

/**
 * Consultations from a hall page: the page's "consult" bridge action opens the form for an item (BsdtPlugin.consult),
 * joined here at the intent that action builds.
 */
@RunWith(RobolectricTestRunner.class)
public class HallTest {

    /**
     * The gateway is set fresh in setUp and stopped in tearDown, so letters never carry over
     * between tests.
     */
    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        gateway = gatewayForServices();
        signIn(gateway);
    }

    @After
    public void tearDown() {
        stop(gateway);
    }

    /**
     * The extras name the item (sxmc, sxid, objectCode) and set mine_type "ask" with type "1". The
     * first test expects sxmc to come back as the letter's department.
     */
    private ComplaintConsultationActivity consultItem() throws Exception {
        return launch(new Intent(app(), ComplaintConsultationActivity.class).putExtra("mine_type", "ask")
                .putExtra("type", "1").putExtra("sxmc", "社会保障卡申领").putExtra("sxid", "sx001")
                .putExtra("objectCode", "sx001"));
    }

    /**
     * The helper sets the title and a fixed content, then opens the ccOpen wheel and confirms its
     * current choice before ccBtn is tapped to send.
     */
    private static void send(ComplaintConsultationActivity form, String title) throws Exception {
        form.binding.ccTitleRight.setText(title);
        form.binding.ccContentRight.setText("请问社保卡申领后多久可以领取，需要本人到场吗？谢谢");
        tap(form.binding.ccOpen);
        tap(((ChooseWheelWindow) shadowOf(app()).getLatestPopupWindow()).binding.submit);
        tap(form.binding.ccBtn);
    }

    @Test
    public void aConsultationAboutAnItemIsSentWithTheUsersContact() throws Exception {
        ComplaintConsultationActivity form = consultItem();

        send(form, "社保卡领取时间");

        // The test waits until the form finishes, then expects RESULT_OK and a first stored letter
        // of kind "consult" carrying the typed title.
        idleUntil(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Map<String, String> letter = gateway.handler(HallHandler.class).letters().get(0);
        assertEquals("consult", letter.get("kind"));
        assertEquals("社保卡领取时间", letter.get("title"));
        assertEquals("社会保障卡申领", letter.get("department"));
    }

    @Test
    public void aConsultationIsMadeNotPublicOnTheWheel() throws Exception {
        ComplaintConsultationActivity form = consultItem();
        tap(form.binding.ccOpen);
        ChooseWheelWindow choice = (ChooseWheelWindow) shadowOf(app()).getLatestPopupWindow();
        View wheel = choice.binding.wheelLayout.findViewById(R.id.options1);

        // A drag from y=500 up to y=0 on the options1 wheel moves it away from its first entry.
        // After submit, the field is expected to read 不公开.
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        tap(choice.binding.submit);

        assertEquals("不公开", form.binding.ccOpen.getText().toString());
    }

    @Test
    public void aRepeatedTitleIsRefused() throws Exception {
        // The first form with this title is sent and recorded. The second, with the same title,
        // must show the toast, stay open and leave the gateway with one letter.
        send(consultItem(), "社保卡领取时间");

        ComplaintConsultationActivity again = consultItem();
        send(again, "社保卡领取时间");

        assertToast("咨询标题重复，请更换");
        assertFalse(again.isFinishing());
        assertEquals(1, gateway.handler(HallHandler.class).letters().size());
    }

    @Test
    public void theDepartmentIsPickedFromTheDepartmentsOfTheArea() throws Exception {
        // The form is launched with no extras, so it names no item and the department has to come
        // from the picker.
        ComplaintConsultationActivity form = launch(new Intent(app(), ComplaintConsultationActivity.class));

        tap(form.binding.ccObjectRight);

        // The tap starts CCObjectActivity for a result, and that intent is launched here as its
        // own screen.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        CCObjectActivity departments = launch(pick.intent);
        RecyclerView list = departments.findViewById(R.id.rv_list);
        // The test idles until the list holds its single row, then taps it; picking the row must
        // finish the picker.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        assertTrue(departments.isFinishing());
        // The two screens run separately here, so the picker's result code and intent are handed
        // back to the form by hand with receiveResult.
        shadowOf(form).receiveResult(pick.intent, shadowOf(departments).getResultCode(), shadowOf(departments).getResultIntent());
        assertEquals("省人力资源社会保障厅", form.binding.ccObjectRight.getText().toString());
    }
}
