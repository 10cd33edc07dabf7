/*
 * Tests what ClickServiceHandler and the service permission plugin keep in the local database.
 * saveLongUse stores a user's recently opened services as one JSON list under the name
 * USER_LONG_USE, and recentServiceIds reads that list back through LongUseListDao and Gson;
 * tourists get nothing stored. answerPermission drives a Nebula page's location request through
 * the ServiceAuthorizeActivity screen. The permission tests then check that a grant is kept for
 * the service, while a refusal makes the next request ask again in a dialog. setUp clears app
 * state and grants the system location permissions, so only the service-level permission is in
 * play.
 */
package com.iflytek.oshall.ahzwfw.mpaas;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.setPreference;
import static com.iflytek.oshall.ahzwfw.mpaas.MpaasSupport.openPage;
import static com.iflytek.oshall.ahzwfw.mpaas.MpaasSupport.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.InitSdkHandler;
import com.iflytek.oshall.ahzwfw.data.dao.LongUseListDao;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceAuthorizeActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.mpaas.nebula.adapter.api.H5BridgeCall;
import com.mpaas.nebula.adapter.api.MPNebulaPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The local database (the ORM over SQLite) as its callers store and read it. */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    /**
     * The reason appears in the permission dialog's text after the service name, as in
     * "社保查询想访问您的位置信息，为了查找附近网点".
     */
    private static final String LOCATION = "{\"reason\":\"查找附近网点\",\"coorType\":\"gcj02\"}";

    @Before
    public void setUp() {
        MpaasSupport.resetAppState();
        InitSdkHandler.onCreate(app()).privacyAgree();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static List<String> recentServiceIds() {
        // get(0) expects the USER_LONG_USE row to exist; its list column holds the services as
        // JSON.
        List<ServiceInfo> recent = new Gson().fromJson(new LongUseListDao().getLongUseListByName("USER_LONG_USE")
                .get(0).getList(), new TypeToken<List<ServiceInfo>>() {
        }.getType());
        List<String> ids = new ArrayList<>();
        recent.forEach(service -> ids.add(service.getId()));
        return ids;
    }

    private static ServiceInfo service(String id) {
        ServiceInfo service = new ServiceInfo();
        service.setId(id);
        service.setFwmc("服务" + id);
        return service;
    }

    @Test
    public void openedServicesAreKeptNewestFirstOnceEachAtMostEight() {
        // Nine saves keep only eight, s9 down to s2 with the newest first, and s1 is dropped.
        // Saving s5 again moves it to the front instead of adding a second entry.
        for (int i = 1; i <= 9; i++) {
            ClickServiceHandler.getInstance().saveLongUse(service("s" + i), app());
        }
        ClickServiceHandler.getInstance().saveLongUse(service("s5"), app());

        assertEquals(List.of("s5", "s9", "s8", "s7", "s6", "s4", "s3", "s2"), recentServiceIds());
        // Every save updates a single USER_LONG_USE row rather than adding rows.
        assertEquals(1, new LongUseListDao().getLongUseListByName("USER_LONG_USE").size());
    }

    @Test
    public void touristsOpenedServicesAreNotKept() {
        // The TOURIST_VISIT preference set to tourist_version marks a tourist, for whom
        // saveLongUse stores no row.
        setPreference("TOURIST_VISIT", "tourist_version");

        ClickServiceHandler.getInstance().saveLongUse(service("s1"), app());

        assertTrue(new LongUseListDao().getLongUseListByName("USER_LONG_USE").isEmpty());
    }

    /** The page asks for the location; the service's permission screen opens; the user answers with the button. */
    private static MPNebulaPageActivity answerPermission(int button) throws Exception {
        MPNebulaPageActivity page = openPage();
        page.dispatch("ServicePermissionPlugin.getLocation", LOCATION);
        Intent asked = shadowOf(page).getNextStartedActivity();
        assertEquals(ServiceAuthorizeActivity.class.getName(), asked.getComponent().getClassName());
        // permissionCode 1 is the code a location request asks for here.
        assertEquals(1, asked.getIntExtra("permissionCode", 0));
        Activity authorize = launch(asked);
        authorize.findViewById(button).performClick();
        assertTrue(authorize.isFinishing());
        return page;
    }

    @Test
    public void servicePermissionGrantedOnceIsKeptForTheService() throws Exception {
        MPNebulaPageActivity page = answerPermission(R.id.ok_tv);

        // The second request goes straight to the location client without the authorization
        // screen; it fails only because the test environment has no positioning service.
        assertEquals("no location fix: no positioning service", reply(page.dispatch("ServicePermissionPlugin.getLocation", LOCATION)).getString("errMsg"));
    }

    @Test
    public void servicePermissionRefusedIsAskedAgainAndRefusalReachesThePage() throws Exception {
        MPNebulaPageActivity page = answerPermission(R.id.cancel_tv);

        H5BridgeCall again = page.dispatch("ServicePermissionPlugin.getLocation", LOCATION);

        // After a refusal the request asks again in a CommonDialog, whose text joins the service
        // name from openPage's parameters with LOCATION's reason.
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals("社保查询想访问您的位置信息，为了查找附近网点", dialog.binding.contentTv.getText().toString());
        dialog.binding.tvCancel.performClick();
        assertEquals("用户拒绝授权位置信息", reply(again).getString("errMsg"));
    }
}
