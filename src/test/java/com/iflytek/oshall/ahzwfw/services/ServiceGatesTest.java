/*
 * Robolectric tests for what the app puts between the user and a service: a retention notice,
 * related-service suggestions on closing, device permissions, personal-data authorisation and
 * service agreements. Each test gets a new gateway, signed-in user and home screen, and the
 * gateway is stopped after it. Some tests go through openService and the service's popup; others
 * drive ServiceAuthorizeHandler or ServiceAgreementHandler directly with home as their context and
 * catch the callback in an AtomicBoolean. Results are checked on the screens, in the gateway's
 * ServiceHandler, or in the local permission table read through ServiceAuthorityDao.
 */
package com.iflytek.oshall.ahzwfw.services;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.assertToast;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.follow;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.gatewayForServices;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.stop;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.home;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.offer;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.openService;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.row;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.settle;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.tap;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceAgreementHandler;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceAuthorizeHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.GuessServiceDialog;
import com.iflytek.oshall.ahzwfw.customview.popwindow.ServiceMoreWindow;
import com.iflytek.oshall.ahzwfw.data.dao.ServiceAuthorityDao;
import com.iflytek.oshall.ahzwfw.data.table.ServiceAuthorityTable;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.RetentedActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceAgreementActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceAuthoritySettingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceAuthorizeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.setting.ServiceAuthorizeDetailActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.setting.ServiceAuthorizeListActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import standin.gateway.Accounts;
import standin.gateway.GatewayServer;
import standin.gateway.handlers.ServiceCatalogue;
import standin.gateway.handlers.ServiceHandler;

/** What stands between a service and the user: retention, related services, device permissions and agreements. */
@RunWith(RobolectricTestRunner.class)
public class ServiceGatesTest {

    /**
     * Serves the app's requests; ServiceHandler holds the authorisations checked below.
     */
    private GatewayServer gateway;
    /**
     * The signed-in account; its userId keys the saved permissions and the gateway's
     * authorisations.
     */
    private Accounts.Account user;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // signIn takes the gateway, so it is created first.
        gateway = gatewayForServices();
        user = signIn(gateway);
        home = home();
    }

    @After
    public void tearDown() {
        stop(gateway);
    }

    @Test
    public void aRetainedServiceExplainsAndLeadsToItsSuccessor() throws Exception {
        // Builds a service record "sbk000" that the gateway does not list until offer adds it.
        ServiceCatalogue.Service moved = ServiceCatalogue.h5("sbk000", "旧社保查询", ServiceCatalogue.PROVINCE, "社保", "01",
                "社会保障", "https://service.example/old");
        // With the retention fields set, opening sbk000 shows RetentedActivity with this text
        // instead of the page, and jumpServiceId names the service its link opens.
        moved.retentionType = "1";
        moved.retentionContent = "本服务已迁移至新版";
        moved.jumpServiceId = "sbk002";
        moved.jumpServiceName = "社保缴费查询";
        offer(gateway, moved);

        RetentedActivity retention = openService(home, "sbk000");

        assertEquals("本服务已迁移至新版", ((TextView) retention.findViewById(R.id.retentedContent)).getText().toString());
        tap(retention.findViewById(R.id.jumpName));
        // The successor is started with its id as the "service_id" extra.
        assertEquals("sbk002", nextStarted(retention).getStringExtra("service_id"));
    }

    @Test
    public void leavingAServiceSuggestsItsRelatedServices() throws Exception {
        CrossActivity page = openService(home, "sbk001");

        // Lets the page's replies arrive, since the dialog shown on close lists the related
        // services they bring.
        settle();

        tap(page.findViewById(R.id.cross_close));

        // Closing shows the suggestion dialog, with one related service, and leaves the page open.
        GuessServiceDialog guess = (GuessServiceDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, guess.binding.guessRv.getAdapter().getItemCount());
        assertFalse(page.isFinishing());
    }

    @Test
    public void devicePermissionsGivenToAServiceCanBeWithdrawn() throws Exception {
        // A permission row for this user and sbk001 is saved locally before the page opens, so the
        // settings screen has something to list and switch.
        ServiceAuthorityDao permissions = new ServiceAuthorityDao();
        ServiceAuthorityTable granted = new ServiceAuthorityTable();
        granted.setUserId(user.userId);
        granted.setServiceId("sbk001");
        granted.setEnabledPermission("3");
        granted.setNowPermission("2");
        permissions.saveOrUpdateServiceInfo(granted);
        CrossActivity page = openService(home, "sbk001");
        tap(page.findViewById(R.id.service_more));
        ServiceMoreWindow more = (ServiceMoreWindow) shadowOf(app()).getLatestPopupWindow();

        // Row 3 of the second list opens the permission settings of the service.
        tapRow(more.binding.recyclerTwo, 3);

        ServiceAuthoritySettingActivity settings = follow(page);
        assertEquals(2, settings.binding.permissionRecycler.getAdapter().getItemCount());
        // Switching row 1 off and leaving through the back button changes the stored value from
        // "2" to "0"; it is read only after leaving.
        tap(row(settings.binding.permissionRecycler, 1).findViewById(R.id.switch_btn));
        tap(settings.binding.titleLayout.backLayout);
        assertEquals("0", permissions.getServiceAuthority(user.userId, "sbk001").getNowPermission());
    }

    @Test
    public void personalDataIsReadOnlyAfterTheUserAllowsItOnce() throws Exception {
        // Receives the handler's result through setAuthorizeInterface.
        AtomicBoolean allowed = new AtomicBoolean();
        ServiceAuthorizeHandler ask = new ServiceAuthorizeHandler(home).setServiceId("sbk001").setServiceName("社保卡申领")
                .setAuthorizeInterface(allowed::set);

        // The first request opens the authorisation screen, which lists one item of personal data
        // before OK is tapped.
        ask.startAuthorize();
        ServiceAuthorizeActivity authorize = follow(home);
        idleUntil(() -> authorize.binding.infoRecycler.getAdapter().getItemCount() == 1);
        tap(authorize.binding.okTv);

        idleUntil(allowed::get);
        // Accepting is stored at the gateway for this user and service.
        assertTrue(gateway.handler(ServiceHandler.class).authorised(user.userId).contains("sbk001"));
        // The flag is cleared so the second request must set it again; it does so at once, without
        // any screen being started.
        allowed.set(false);
        ask.startAuthorize();
        assertTrue(allowed.get());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aServiceAgreementMustBeAcceptedBeforeEntering() throws Exception {
        AtomicBoolean entered = new AtomicBoolean();
        // Service description handed to the handler as JSON text; its id and name match the
        // service id given alongside.
        String service = "{\"id\":\"sbk001\",\"fwmc\":\"社保卡申领\",\"isLogin\":\"1\",\"disclaimers\":\"1\",\"authNum\":\"1\"}";
        new ServiceAgreementHandler(home).setServiceId("sbk001").setServiceInfo(service)
                .startServiceAgreement(() -> entered.set(true));
        ServiceAgreementActivity agreement = follow(home);

        // Entering before ticking the agreement only shows a toast; after select_layout is tapped,
        // entering calls the callback and closes the screen.
        tap(agreement.findViewById(R.id.enter_btn));
        assertToast("请您先阅读协议或声明并勾选同意");
        tap(agreement.findViewById(R.id.select_layout));
        tap(agreement.findViewById(R.id.enter_btn));

        assertTrue(entered.get());
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void anAllowedServiceIsWithdrawnFromTheSettingsList() throws Exception {
        // Adding to the gateway's set directly gives the settings list one authorised service to
        // show.
        gateway.handler(ServiceHandler.class).authorised(user.userId).add("sbk001");
        // the list the settings screen opens
        ServiceAuthorizeListActivity list = launch(new Intent(app(), ServiceAuthorizeListActivity.class));
        tapRow(list.binding.authorizeRecycler, 0);
        // The list starts the detail screen for a result; Robolectric only records it, so the test
        // launches it from the recorded intent.
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        ServiceAuthorizeDetailActivity detail = launch(opened.intent);

        tap(detail.findViewById(R.id.button));
        // Withdrawing asks for confirmation; OK sends it to the gateway and closes the detail
        // screen.
        tap(((CommonDialog) ShadowDialog.getLatestDialog()).binding.tvOk);

        idleUntil(detail::isFinishing);
        assertTrue(gateway.handler(ServiceHandler.class).authorised(user.userId).isEmpty());
        // The detail screen's result is handed back to the list by hand, after which the list has
        // no rows left.
        shadowOf(list).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(0, list.binding.authorizeRecycler.getAdapter().getItemCount());
    }
}
