package com.iflytek.oshall.ahzwfw.cards;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static com.iflytek.oshall.ahzwfw.cards.Cards.click;
import static com.iflytek.oshall.ahzwfw.cards.Cards.grantCameraAndStorage;
import static com.iflytek.oshall.ahzwfw.cards.Cards.pickPicture;
import static com.iflytek.oshall.ahzwfw.cards.Cards.qrPicture;
import static com.iflytek.oshall.ahzwfw.cards.Cards.shownDialog;
import static com.iflytek.oshall.ahzwfw.cards.Cards.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.ui.activity.face.FaceChoseActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.face.FaceOtherCheckActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.face.optimized.YCFaceStartActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.middlePage.AlipayFaceCheckActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.scan.CaptureActivity;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.LiveStartActivity;
import standin.gateway.Accounts;
import standin.gateway.GatewayServer;
import standin.gateway.handlers.FaceHandler;

/**
 * Face verification (jobs 72-75): the face handler, reached here from a hall's big-screen code that the user scans,
 * its route chooser, the liveness screen and its SDK, the other routes when face is off, and the Alipay hand-off page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Page.Scripts.class)
public class FaceVerifyTest {

    private GatewayServer gateway;
    private Accounts.Account user;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        user = signIn(gateway);
        grantCameraAndStorage();
        BaseSaveInstance.getInstance().setWstFaceSwitch("ON");
        Builder.setFaceResult(app(), 0);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /** The user scans the big screen's code for a verification the gateway opened; it goes to the route chooser. */
    private CaptureActivity scanBigScreenCode(FaceHandler.Session session) throws Exception {
        CaptureActivity capture = launch(new Intent(app(), CaptureActivity.class));
        pickPicture(capture, qrPicture("UnifyAuth?appName=%E6%94%BF%E5%8A%A1%E5%A4%A7%E5%8E%85&fvtoken=" + session.fvtoken + "&key=" + session.key));
        return capture;
    }

    @Test
    public void bigScreenCodeRunsLivenessWithTheSessionLicenceUntilItTimesOut() throws Exception {
        FaceHandler.Session session = gateway.handler(FaceHandler.class).open(user, "00");
        CaptureActivity capture = scanBigScreenCode(session);
        Intent chooser = nextStarted(capture);
        assertEquals(FaceChoseActivity.class.getName(), chooser.getComponent().getClassName());
        launch(chooser);
        Intent face = nextStarted(capture);
        assertEquals(YCFaceStartActivity.class.getName(), face.getComponent().getClassName());
        YCFaceStartActivity screen = launch(face);
        assertEquals("政务大厅服务\n申请使用人脸识别验证您的身份信息",
                ((TextView) screen.findViewById(R.id.hint_layout).findViewById(R.id.hint)).getText().toString());

        ((CheckBox) screen.findViewById(R.id.hint_layout).findViewById(R.id.no_read)).setChecked(true);
        click(screen.findViewById(R.id.hint_layout).findViewById(R.id.ok));

        Intent live = nextStarted(screen);
        assertEquals(LiveStartActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(session.licence, Builder.getLiveConfig().getLicence());
        Activity detection = launch(live);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(detection.isFinishing());
        assertEquals("检测超时", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Builder.getFaceResult());
    }

    @Test
    public void faceTurnedOffOffersAlipayWhichIsNotInstalled() throws Exception {
        gateway.handler(FaceHandler.class).disableFace(user);
        FaceHandler.Session session = gateway.handler(FaceHandler.class).open(user, "00");
        CaptureActivity capture = scanBigScreenCode(session);
        Activity chooser = launch(nextStarted(capture));
        Intent other = nextStarted(chooser);
        assertEquals(FaceOtherCheckActivity.class.getName(), other.getComponent().getClassName());
        Activity routes = launch(other);

        ((CheckBox) routes.findViewById(R.id.no_read)).setChecked(true);
        click((android.view.View) withText(routes, "支付宝验证").getParent());
        shadowOf(app()).checkActivities(true);
        click(withText(shownDialog().getWindow().getDecorView(), "打开"));

        idleUntil(() -> routes.isFinishing());
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
        assertEquals(1, session.bizNos.size());
    }

    @Test
    public void faceSwitchOffStopsAtTheNotice() throws Exception {
        BaseSaveInstance.getInstance().setWstFaceSwitch(null);
        CaptureActivity capture = scanBigScreenCode(gateway.handler(FaceHandler.class).open(user, "00"));

        idleUntil(() -> "人脸认证功能正在升级中，敬请谅解".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(capture).getNextStartedActivity());
    }

    @Test
    public void pageHandsOffToAlipayWhichIsNotInstalled() throws Exception {
        Page page = Page.open("http://localhost:18090/page/face.html");
        page.send("WstFacePlugin", "wstAlipayFaceCheck", "{\"path\":\"alipays://platformapi/startapp?appId=20000067\"}");
        Intent handOff = page.openedForResult();
        assertEquals(AlipayFaceCheckActivity.class.getName(), handOff.getComponent().getClassName());
        Activity screen = launch(handOff);
        assertTrue(((TextView) screen.findViewById(R.id.hint_layout).findViewById(R.id.hint)).getText().toString()
                .endsWith("将跳转至支付宝进行验证"));

        shadowOf(app()).checkActivities(true);
        click(screen.findViewById(R.id.hint_layout).findViewById(R.id.ok));

        assertTrue(screen.isFinishing());
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
        page.resultOf(screen);
    }
}
