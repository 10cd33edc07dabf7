/*
 * Exercises the native plugin bridge of a service web page. Each test opens a service page through
 * HydraPage on a local gateway and issues a plugin name, action and JSON arguments the way page
 * script would. It then checks the JSON reply and the Android side effects. call returns the reply
 * directly. send leaves the reply to be collected with reply once an intermediate screen,
 * permission prompt, sensor event or resume has been driven by hand. Replies carry a numeric code
 * and a message whose JSON is read with payload. tearDown closes every page before stopping the
 * gateway.
 */
package com.iflytek.oshall.ahzwfw.hydra;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static com.iflytek.oshall.ahzwfw.hydra.HydraPage.payload;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.iflytek.oshall.ahzwfw.AppTestSupport;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.util.Base64;

import com.iflytek.hydra.framework.Hydra;
import com.iflytek.hydra.framework.HydraProxyActivity;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.hydra.control.HydraPluginHelper;
import com.iflytek.oshall.ahzwfw.ui.activity.other.WstAuthorizationActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.scan.CaptureActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceAuthorizeActivity;
import com.iflytek.oshall.ahzwfw.ui.service.DownloadService;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.core.GetPositionHandler;
import com.lzy.imagepicker.ui.ImageBrowseActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.gateway.Accounts;
import standin.gateway.GatewayServer;
import standin.gateway.handlers.H5ServiceHandler;
import standin.gateway.handlers.HydraPluginHandler;

/** The page's bridge calls in a service page, one plugin group each, as a service page's JavaScript makes them. */
@RunWith(RobolectricTestRunner.class)
public class HydraBridgeTest {

    private GatewayServer gateway;
    private HydraPage page;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        // Every test starts on the same page with service id svc1, which later reappears as the
        // serviceId an authorization request carries.
        page = HydraPage.openService("svc1", "不动产登记", "http://localhost:18090/hydra/page.html");
    }

    @After
    public void tearDown() {
        HydraPage.closeAll();
        gateway.stop();
    }

    private void grant(String... permissions) {
        // Grants on the application's shadow so any context sees them. It must run before the call
        // whose plugin checks the permission.
        shadowOf(app()).grantPermissions(permissions);
    }

    @Test
    public void everyRegisteredPluginAnswersAnUnknownAction() throws Exception {
        List<String> services = new ArrayList<>();
        // An anonymous Hydra subclass records each service name addAllPlugin registers instead of
        // registering it, giving the full plugin list.
        new HydraPluginHelper().addAllPlugin(new Hydra((CrossActivity) page.activity, null) {
            @Override
            public void registerPlugin(String service, String pluginClass) {
                services.add(service);
            }
        });
        // Requiring more than 30 keeps the loop below from passing with an empty list.
        assertTrue(services.size() > 30);
        for (String service : services) {
            // The service name is the assert message, so a failure names the plugin; every
            // registered plugin must answer 50002 to an unknown action.
            assertEquals(service, 50002, page.call(service, "noSuchAction", "{}").getInt("code"));
        }
        assertEquals(50001, page.call("NoSuchPlugin", "copy", "{}").getInt("code"));
    }

    @Test
    public void downloadOutsideTheStorageIsRefused() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // downloadDir climbs out of the storage directory with ../, and the plugin must answer
        // 70027 instead.
        JSONObject reply = page.call("DownloadPlugin", "download",
                "{\"url\":\"http://localhost:18090/rest/download?id=0\",\"downloadDir\":\"../../data\"}");
        assertEquals(70027, reply.getInt("code"));
    }

    @Test
    public void baseCopiesToTheClipboard() throws Exception {
        JSONObject reply = page.call("BasePlugin", "copy", "{\"content\":\"办件编号 2024-001\"}");

        assertEquals(10000, reply.getInt("code"));
        ClipboardManager clipboard = app().getSystemService(ClipboardManager.class);
        assertEquals("办件编号 2024-001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void userTokenIsRenewedWithTheLongToken() throws Exception {
        Accounts.Account account = signIn(gateway);
        // The token before the call: checkTokenValid must hand back a different token that the
        // gateway still maps to the same user id.
        String before = WstSpHandler.getToken();

        JSONObject user = payload(page.call("UserPlugin", "checkTokenValid", "{}"));

        assertNotEquals(before, user.getString("token"));
        assertEquals(account.userId, gateway.accounts().byToken(user.getString("token")).userId);
        assertEquals("1", user.getString("userType"));
    }

    @Test
    public void navigationJumpOpensAPageAndCallsBackWhenItCloses() throws Exception {
        // send rather than call, since the callback comes only after the opened page closes.
        page.send("CustomJumpPlugin", "jump", "{\"extra_url\":\"http://localhost:18090/hydra/next.html\"}");

        ShadowActivity.IntentForResult next = page.startedForResult();
        assertEquals(CrossActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("http://localhost:18090/hydra/next.html", next.intent.getStringExtra("extra_url"));
        // The opened page's RESULT_OK is fed back by hand; the service page must then load a
        // javascript: URL beginning with the callback guard.
        shadowOf(page.activity).receiveResult(next.intent, Activity.RESULT_OK, null);
        page.loaded("javascript:if(typeof callBackFromNative==='function')");
    }

    @Test
    public void hallMaterialOpensItsPreview() throws Exception {
        // file is a URL-encoded JSON array. The preview URL must carry the entry's filePath as an
        // encoded fileid parameter.
        String file = URLEncoder.encode("[{\"fileName\":\"申请表.pdf\",\"filePath\":\"f-1001\"}]", "UTF-8");
        page.send("BsdtPlugin", "file", "{\"file\":\"" + file + "\"}");

        String preview = nextStarted(page.activity).getStringExtra("extra_url");
        assertTrue(preview, preview.startsWith("http://localhost:18090/wps/preview?fileUrl="));
        assertTrue(preview, preview.contains(URLEncoder.encode("fileid=f-1001&fileName=", "UTF-8")));
    }

    @Test
    public void shareBySmsHandsTheTextToTheComposer() throws Exception {
        JSONObject share = payload(page.call("AppSharePlugin", "shareSms",
                "{\"title\":\"不动产登记\",\"text\":\"在线办理\",\"url\":\"http://localhost:18090/hydra/page.html\"}"));

        // state 1 comes with a SENDTO intent whose sms_body contains the text argument.
        assertEquals("1", share.getString("state"));
        Intent composer = nextStarted(page.activity);
        assertEquals(Intent.ACTION_SENDTO, composer.getAction());
        assertTrue(composer.getStringExtra("sms_body").contains("在线办理"));
    }

    @Test
    public void calendarEventIsAddedAndDeleted() throws Exception {
        // Registering the provider under CalendarContract.AUTHORITY routes the plugin's content
        // resolver calls to it. Both calendar permissions are granted before the call.
        CalendarProviderDouble calendar = Robolectric.buildContentProvider(CalendarProviderDouble.class)
                .create(CalendarContract.AUTHORITY).get();
        grant(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        JSONObject added = payload(page.call("ServicePermissionPlugin", "addCalendarEvent",
                "{\"title\":\"现场核验\",\"startTime\":1735700000000,\"endTime\":1735703600000,\"alarmTime\":30,"
                        + "\"location\":\"政务中心\",\"notes\":\"带身份证\"}"));
        // deleteId is the id the provider gave the event row, so the same string reads the row
        // back and then deletes it.
        String eventId = added.getString("deleteId");
        ContentValues event = calendar.table(CalendarContract.Events.CONTENT_URI).get(Long.valueOf(eventId));
        assertEquals("现场核验", event.getAsString(CalendarContract.Events.TITLE));

        JSONObject deleted = payload(page.call("ServicePermissionPlugin", "deleteCalendarEvent",
                "{\"deleteId\":\"" + eventId + "\"}"));
        assertEquals("true", deleted.getString("flag"));
        // The delete must leave the events table empty; reminder rows, if any, sit in their own
        // table.
        assertTrue(calendar.table(CalendarContract.Events.CONTENT_URI).isEmpty());
    }

    @Test
    public void locationAsksTheLocationClient() throws Exception {
        // The privacy agreement is recorded and both location permissions are granted. With no
        // positioning service on the host, the reply carries the client's error message.
        GetPositionHandler.setAgreePrivacy(app());
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        JSONObject location = payload(page.call("BaiduMapPlugin", "getLocation", "{\"coorType\":\"gcj02\"}"));

        assertEquals("no location fix: no positioning service", location.getString("errMsg"));
    }

    @Test
    public void serviceLocationWaitsForTheServicesGrant() throws Exception {
        GetPositionHandler.setAgreePrivacy(app());
        // No location permission is granted here; the plugin first goes through the service
        // authorization screen via the proxy activity.
        page.send("ServicePermissionPlugin", "getLocation", "{\"reason\":\"查找附近网点\",\"coorType\":\"gcj02\"}");

        // The authorization screen is answered with RESULT_OK and isAuth true. Its request must
        // name svc1 and permission code 1, and the page's reply then comes from the location
        // client.
        ShadowActivity.IntentForResult authorize = page.answerThroughProxy(Activity.RESULT_OK,
                new Intent().putExtra("isAuth", "true"));

        assertEquals(ServiceAuthorizeActivity.class.getName(), authorize.intent.getComponent().getClassName());
        assertEquals("svc1", authorize.intent.getStringExtra("serviceId"));
        assertEquals(1, authorize.intent.getIntExtra("permissionCode", 0));
        assertEquals("no location fix: no positioning service", payload(page.reply()).getString("errMsg"));
    }

    @Test
    public void recordingAskedBeforeTheGrantRecordsInTheAskedFormatOnceGranted() throws Exception {
        // Without RECORD_AUDIO the plugin starts HydraProxyActivity, which requests it. After
        // granting, the request result is replayed into the proxy by hand.
        page.send("AudioPlugin", "startRecord", "{\"audioFormat\":\"aac\"}");
        Intent proxy = nextStarted(page.activity);
        assertEquals(HydraProxyActivity.class.getName(), proxy.getComponent().getClassName());
        Activity ask = launch(proxy);
        ShadowActivity.PermissionsRequest asked = shadowOf(ask).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);

        grant(Manifest.permission.RECORD_AUDIO); // the user allows recording
        ask.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // startRecord answers only after the grant. stopRecord then returns a path ending in .m4a
        // for the aac format asked.
        assertEquals(10000, page.reply().getInt("code"));

        String file = payload(page.call("AudioPlugin", "stopRecord", "{}")).getString("filePath");
        assertTrue(file, file.endsWith(".m4a"));
    }

    @Test
    public void utilityReadsAFileForThePage() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(app().getCacheDir(), "材料.txt");
        Files.write(file.toPath(), "申请材料".getBytes(StandardCharsets.UTF_8));

        JSONObject data = payload(page.call("UtilPlugin", "getFileData", "{\"filePath\":\"" + file + "\"}"));
        // The file content comes back base64 encoded in the file field.
        assertEquals("申请材料", new String(Base64.decode(data.getString("file"), Base64.DEFAULT), StandardCharsets.UTF_8));

        // A Wi-Fi connection is set on the WifiManager shadow, and isLinkWifi must report its
        // SSID.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("政务大厅");
        shadowOf(app().getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        assertEquals("政务大厅", payload(page.call("WifiPlugin", "isLinkWifi", "{}")).getString("ssid"));
    }

    @Test
    public void utilityAnswersWhenTheFileIsNotThere() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(app().getCacheDir(), "已删除.txt");

        // A missing file is answered with flag false inside a normal payload.
        assertEquals("false", payload(page.call("UtilPlugin", "getFileData", "{\"filePath\":\"" + file + "\"}"))
                .getString("flag"));
    }

    @Test
    public void notificationsOffAreReportedAndOpenTheirSettings() throws Exception {
        // With notifications disabled on the shadow, canNotify answers false.
        shadowOf(app().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals("false", payload(page.call("PermissionPlugin", "canNotify", "{}")).getString("flag"));

        page.send("PermissionPlugin", "openNotify", "{}");
        Intent settings = nextStarted(page.activity);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // Pausing and resuming the page acts as the return from the settings screen, after which
        // the page must run the callback guard.
        page.controller.pause().resume();
        page.loaded("javascript:if(typeof callBackFromNative==='function')");
    }

    @Test
    public void storageKeepsValuesAndUploadSendsFiles() throws Exception {
        // add stores each key of the argument object; get takes the key name and answers an object
        // keyed by it.
        assertEquals(10000, page.call("StoragePlugin", "add", "{\"draft\":\"第一稿\"}").getInt("code"));
        assertEquals("第一稿", payload(page.call("StoragePlugin", "get", "{\"key\":\"draft\"}")).getString("draft"));

        File file = new File(app().getCacheDir(), "form.txt");
        Files.write(file.toPath(), "姓名=张三".getBytes(StandardCharsets.UTF_8));
        // files is a JSON string inside the arguments, mapping a form field to a list of paths.
        // The gateway records the field name and the file's text.
        JSONObject upload = payload(page.call("UploadPlugin", "upload", "{\"method\":\"saveMaterial\","
                + "\"files\":\"{\\\"material\\\":[\\\"" + file + "\\\"]}\"}"));

        assertEquals("1", upload.getString("status"));
        HydraPluginHandler.UploadedFile uploaded = gateway.handler(HydraPluginHandler.class).uploadedFiles().get(0);
        assertEquals("姓名=张三", uploaded.text);
        assertEquals("material", uploaded.field);
    }

    @Test
    public void downloadSavesTheFile() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Bytes 0 to 255 cover every byte value, so any text decoding or truncation on the way
        // shows in the comparison.
        byte[] picture = new byte[256];
        for (int i = 0; i < picture.length; i++) {
            picture[i] = (byte) i;
        }
        // The space in the name checks that the downloaded file keeps the exact name it was
        // uploaded with.
        File photo = new File(app().getCacheDir(), "照片 正面.png");
        Files.write(photo.toPath(), picture);
        JSONObject upload = payload(page.call("UploadPlugin", "upload", "{\"method\":\"saveMaterial\","
                + "\"files\":\"{\\\"material\\\":[\\\"" + photo + "\\\"]}\"}"));
        // upload answers result as a JSON array string whose first element is the id the download
        // URL asks for.
        String id = new JSONArray(upload.getString("result")).getString(0);

        JSONObject download = payload(page.call("DownloadPlugin", "download",
                "{\"url\":\"http://localhost:18090/rest/download?id=" + id + "\"}"));
        // download answers repeatedly as it progresses; replies are read until one has finished
        // true.
        while (!download.getBoolean("finished")) {
            download = payload(page.reply());
        }

        assertEquals("照片 正面.png", download.getString("fileName"));
        assertArrayEquals(picture, Files.readAllBytes(new File(download.getString("path"), "照片 正面.png").toPath()));
        // A second download for id 9 is expected to reach downloadStatus 3 without any reply
        // marked finished.
        JSONObject missing = payload(page.call("DownloadPlugin", "download",
                "{\"url\":\"http://localhost:18090/rest/download?id=9\"}"));
        while (missing.getInt("downloadStatus") != 3) { // 3: failed
            assertFalse(missing.getBoolean("finished"));
            missing = payload(page.reply());
        }
    }

    @Test
    public void waitViewShowsTheLoadingDialogUntilThePageSaysItIsDone() throws Exception {
        // waitFlag 0 shows the loading dialog once the main looper runs.
        page.send("WaitViewPlugin", "action", "{\"waitFlag\":\"0\",\"content\":\"正在提交\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof WstLoadingDialog && loading.isShowing());

        // waitFlag 1 dismisses the same dialog and toasts its content.
        page.send("WaitViewPlugin", "action", "{\"waitFlag\":\"1\",\"content\":\"提交成功\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qrCodeScanReturnsTheCodeThroughTheProxy() throws Exception {
        grant(Manifest.permission.CAMERA);
        page.send("QRCodePlugin", "scanCode", "{\"permissionPurpose\":\"扫码取件\"}");

        // Result code 2 with a result extra is returned through the proxy. The scanner intent must
        // carry isQRCodePlugin true, and the reply passes the scanned string on.
        ShadowActivity.IntentForResult scan = page.answerThroughProxy(2, new Intent().putExtra("result", "QJ-2024-001"));

        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals("true", scan.intent.getStringExtra("isQRCodePlugin"));
        assertEquals("QJ-2024-001", payload(page.reply()).getString("result"));
    }

    @Test
    public void stepCounterAnswersOneReading() throws Exception {
        grant(Manifest.permission.ACTIVITY_RECOGNITION);
        SensorManager sensors = page.activity.getSystemService(SensorManager.class);
        // The step counter is added before getStep so the plugin finds one and registers a
        // listener once the main looper runs.
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        page.send("WstStepPlugin", "getStep", "{}");
        shadowOf(Looper.getMainLooper()).idle();

        // One reading of 1234.6 must yield step 1234, so the value is truncated rather than
        // rounded, and the listener must be unregistered afterwards.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{1234.6f}).build());

        JSONObject step = payload(page.reply());
        assertEquals("0", step.getString("flag"));
        assertEquals("1234", step.getString("step"));
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void stepCounterOnADeviceWithoutOneSaysSo() throws Exception {
        grant(Manifest.permission.ACTIVITY_RECOGNITION);
        // No sensor is added, so the plugin answers flag 1 with its message instead of waiting for
        // a reading.
        page.send("WstStepPlugin", "getStep", "{}");

        JSONObject step = payload(page.reply());
        assertEquals("1", step.getString("flag"));
        assertEquals("设备不支持计步传感器", step.getString("errMsg"));
    }

    @Test
    public void filePluginsReadAndUploadFilesAndCheckTheirParameters() throws Exception {
        File file = new File(app().getCacheDir(), "证明.txt");
        Files.write(file.toPath(), "在职证明".getBytes(StandardCharsets.UTF_8));
        // getInfo must report that the file exists and give its length in bytes.
        JSONObject info = payload(page.call("FilePlugin", "getInfo", "{\"path\":\"" + file + "\"}"));
        assertTrue(info.getBoolean("exists"));
        assertEquals(file.length(), info.getLong("size"));

        page.send("FileUploadPlugin", "upload", "{\"url\":\"http://localhost:18090/rest/upload\",\"fileKey\":\"proof\","
                + "\"filePaths\":[\"file://" + file + "\"],\"formData\":{\"method\":\"saveProof\"}}");
        JSONObject reply = page.reply();
        while (reply.getInt("code") != 10000 || !new JSONObject(reply.getString("message")).has("result")) {
            reply = page.reply();
        }
        assertEquals("saveProof", new JSONObject(payload(reply).getString("result")).getString("method"));
        HydraPluginHandler.UploadedFile uploaded = gateway.handler(HydraPluginHandler.class).uploadedFiles().get(0);
        assertEquals("proof", uploaded.field);
        assertEquals("在职证明", uploaded.text);

        // An upload without filePaths and startPlay with no arguments both answer 20004. HallArea
        // answers 340000000000 since no area was chosen in this test.
        assertEquals(20004, page.call("FileUploadPlugin", "upload", "{\"url\":\"http://localhost:18090/rest/upload\"}")
                .getInt("code"));
        assertEquals(20004, page.call("AudioPlugin", "startPlay", "{}").getInt("code"));
        assertEquals("340000000000", payload(page.call("HallArea", "getArea", "{}")).getString("areaCode"));
    }

    @Test
    public void healthCodeAuthorisationIsAnsweredByTheUser() throws Exception {
        H5ServiceHandler akm = gateway.handler(H5ServiceHandler.class);
        // The gateway holds authorization request auth-1 asking for two fields; without
        // serviceName the call answers 20003.
        akm.addAuthorization("auth-1", "姓名", "身份证号");
        assertEquals(20003, page.call("CustomJumpPlugin", "akmAuthJump", "{\"authToken\":\"auth-1\"}").getInt("code"));

        page.send("CustomJumpPlugin", "akmAuthJump", "{\"authToken\":\"auth-1\",\"serviceName\":\"核酸检测预约\"}");
        // The proxy starts the confirmation screen for a result, and the test waits for both
        // requested fields to be listed before confirming.
        Activity proxy = launch(nextStarted(page.activity));
        ShadowActivity.IntentForResult asked = shadowOf(proxy).getNextStartedActivityForResult();
        WstAuthorizationActivity confirm = launch(asked.intent);
        idleUntil(() -> confirm.binding.recyclerLayout.getAdapter().getItemCount() == 2);
        AppTestSupport.allowTap();
        confirm.binding.sureBtn.performClick();
        idleUntil(confirm::isFinishing);
        // The confirmation result is fed back to the proxy by hand. The page must get flag true
        // with authResult 2, and the gateway must record the same answer.
        shadowOf(proxy).receiveResult(asked.intent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());

        JSONObject answer = payload(page.reply());
        assertEquals("true", answer.getString("flag"));
        assertEquals("2", answer.getString("authResult"));
        assertEquals("2", akm.authorizationAnswer("auth-1"));
    }

    @Test
    public void healthCodeServiceOfAMissingPartnerAppDownloadsItsPackageFromTheGateway() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true); // the user lets the app install apps
        H5ServiceHandler akm = gateway.handler(H5ServiceHandler.class);
        akm.addPartnerApp("akm-app", "企业开办", "com.partner.example", "com.partner.example.MainActivity");

        // The partner app is not installed, so the plugin offers to download its package.
        page.send("CustomJumpPlugin", "akmIdJump", "{\"akmId\":\"akm-app\"}");
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null); // no wifi: the user agrees to download
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Accepting starts DownloadService, which is run by hand. It enqueues a DownloadManager
        // request and stores its id under DOWNLOAD_ID, which locates the request.
        Intent download = shadowOf(app()).getNextStartedService();
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        long id = WstPreferencesUtils.getLong(app(), "DOWNLOAD_ID", 0);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(app().getSystemService(DownloadManager.class))
                .getRequest(id));
        String url = request.getUri().toString();
        assertTrue(url, url.startsWith(gateway.getBaseUrl() + "/"));
        // The request URL must point at the gateway and serve the partner's package bytes
        // unchanged.
        byte[] apk = new URL(url).openStream().readAllBytes();
        assertArrayEquals(akm.partnerPackage("com.partner.example"), apk);
        // the system's download manager saves the package where the request names, then tells the app
        File saved = new File(request.getDestination().getPath());
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), apk);
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        // After the completion broadcast for that id, the app must start an installer intent with
        // the package MIME type.
        assertEquals("application/vnd.android.package-archive", shadowOf(app()).getNextStartedActivity().getType());
    }

    @Test
    public void imagePreviewOpensTheBrowserAtAnImageOfTheList() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String paths = "[\"" + new File(app().getCacheDir(), "正面.png") + "\",\"" + new File(app().getCacheDir(), "反面.png") + "\"]";

        // Index 2 is out of range for two paths and answers 20003. Index 1 is accepted and becomes
        // the browser's selected position.
        assertEquals(20003, page.call("ImagePlugin", "preview", "{\"paths\":" + paths + ",\"index\":2}").getInt("code"));
        assertEquals(10000, page.call("ImagePlugin", "preview", "{\"paths\":" + paths + ",\"index\":1}").getInt("code"));

        Intent browser = nextStarted(page.activity);
        assertEquals(ImageBrowseActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(1, browser.getIntExtra("selected_image_position", -1));
    }
}
