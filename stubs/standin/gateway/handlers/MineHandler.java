/*
 * Stand-in for the app's gateway server: the mine area (the user's points, the mine page's backgrounds and switches,
 * the place where the user's social security, medical insurance and housing fund are paid and their accounts there,
 * the check of a face verification's token, the network-number identity check and the device mapping), see
 * GatewayServer.
 */
package standin.gateway.handlers;

import static standin.gateway.handlers.ServiceHandler.expired;
import static standin.gateway.handlers.ServiceHandler.map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.wst.base.utils.sm.SM4Utils;

import standin.gateway.Accounts;
import standin.gateway.GatewayHandler;
import standin.gateway.GatewayReply;
import standin.gateway.GatewayRoutes;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Mine paths. The pay places are the cities of the province (the home area's divisions); a pay place offers the
 * medical insurance (医保), social security (社保) and housing fund (公积金) of the catalogue's first service under that
 * label offered there. Each user has a chosen pay place, accounts at pay places ({@link #fund}) and points
 * ({@link #addPoints}). A face verification of the user that passed (the face area's fvtoken) is the access token
 * that shows the user's accounts.
 * <ul>
 * <li>/v2/integral/getIntegralUserSum (token): the user's points (a number).</li>
 * <li>/v3/myV2/getMyBackgroundImageList: the mine page's header pictures [{xzqhCode, imageUrl}];
 * /faceVerify/queryAppSwitch: the app's switches {myIntegralSwitch, myIntegralPath (the points page on this server),
 * wstSafePwdTipsAndroid}.</li>
 * <li>/v3/myV2/queryJcdZhxxList: the pay places [{xzqhbm, xzqhbmTxt, hasYb, hasSb, hasGjj ("1" offered)}];
 * /v3/myV2/saveMyJcdSbgjj (token, xzqhbm) chooses one (another area: errCode 400); /v3/my/queryMyJcdSbgjjByToken
 * (token) the chosen one {xzqhbm, xzqhbmTxt}, none before; /v3/myV2/queryBmfwByZzqhbm (xzqhbm) its services
 * {ybBsdtBmfwVo, sbBsdtBmfwVo, gjjBsdtBmfwVo}.</li>
 * <li>/my/queryMyJcdSbgjjInfoByTokenV3 (token, xzqhbm, accessToken): the user's accounts at that pay place {ybzhye,
 * sbjcjs, gjjzhye}; an accessToken that is no passed face verification of the user gets errCode 20001.
 * /faceVerify/accessCheckToken (token, accessToken): true when it is one, else false.</li>
 * <li>/netNumberVerify/verifyUentranceIdentity (bizSeq, and token or name and idNo, both SM4 cipher texts under the
 * identity screen's key): the identity of a network-number verification. For a token: errCode 20000 when the user's
 * name and ID number are on file, else 20218. For name and idNo: errCode 20000 when they are an account's, 20213 when
 * the account of that ID number has another name, 20024 when no account has it, 20218 when they cannot be read.</li>
 * <li>/deviceMapping/refreshMapping (deviceMappingStr: the device's ids as JSON, AES-encrypted with the app's key):
 * answers the user id and the new device id it maps; a text that does not decrypt gets errCode 400.</li>
 * </ul>
 * Paths that need a user take the token of {@link Accounts}; an unknown token is refused with errCode "403".
 */
public class MineHandler implements GatewayHandler {

    /** The key and offset the identity screen and the device mapping encrypt with (the app's placeholders). */
    private static final String IDENTITY_KEY = "YOUR_SM4_KEY";
    private static final String DEVICE_KEY = "AES_KEY_PLACEHOLDER";
    private static final String DEVICE_IV = "AES_IV_PLACEHOLDER";

    private final Map<String, Integer> points = new ConcurrentHashMap<>();
    private final Map<String, String> payPlaces = new ConcurrentHashMap<>();
    /** Per user and pay place: the accounts {ybzhye, sbjcjs, gjjzhye}. */
    private final Map<String, Map<String, Object>> funds = new ConcurrentHashMap<>();
    private final Map<String, String> backgrounds = new LinkedHashMap<>(Map.of(ServiceCatalogue.PROVINCE,
            "https://img.example/mine/340000000000.png"));
    private GatewayRoutes routes;
    private Accounts accounts;
    private ServiceCatalogue catalogue;

    public void addPoints(String userId, int earned) {
        points.merge(userId, earned, Integer::sum);
    }

    /** The user's accounts at a pay place: medical insurance balance, social security base and housing fund balance. */
    public void fund(String userId, String xzqhbm, String ybzhye, String sbjcjs, String gjjzhye) {
        funds.put(userId + xzqhbm, map("ybzhye", ybzhye, "sbjcjs", sbjcjs, "gjjzhye", gjjzhye));
    }

    public void choosePayPlace(String userId, String xzqhbm) {
        payPlaces.put(userId, xzqhbm);
    }

    @Override
    public void routes(GatewayRoutes routes) {
        this.routes = routes;
        accounts = routes.accounts();
        catalogue = ServiceCatalogue.of(accounts);
        routes.on("/v2/integral/getIntegralUserSum", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            return user == null ? expired() : GatewayReply.ok(points.getOrDefault(user.userId, 0));
        });
        routes.on("/v3/myV2/getMyBackgroundImageList", request -> {
            List<Map<String, Object>> images = new ArrayList<>();
            backgrounds.forEach((area, url) -> images.add(map("xzqhCode", area, "imageUrl", url)));
            return GatewayReply.ok(images);
        });
        routes.on("/faceVerify/queryAppSwitch", request -> GatewayReply.ok(map("myIntegralSwitch", "ON",
                "myIntegralPath", "http://" + request.header("host") + "/integral/index.html",
                "wstSafePwdTipsAndroid", "ON")));
        payPlaceRoutes(routes);
        routes.on("/faceVerify/accessCheckToken", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            return user == null ? expired() : GatewayReply.ok(faceChecked(user, request.param("accessToken")));
        });
        routes.on("/my/queryMyJcdSbgjjInfoByTokenV3", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            if (!faceChecked(user, request.param("accessToken"))) {
                return GatewayReply.fail("20001", "认证已失效，请重新认证");
            }
            return GatewayReply.ok(funds.getOrDefault(user.userId + request.param("xzqhbm", ""), map()));
        });
        routes.on("/netNumberVerify/verifyUentranceIdentity", request -> {
            Map<String, Object> data = map("bizSeq", request.param("bizSeq", ""));
            if (request.param("token") != null) {
                Accounts.Account user = accounts.byToken(request.param("token"));
                if (user == null) {
                    return expired();
                }
                boolean onFile = user.name != null && !user.name.isEmpty() && user.idCard != null && !user.idCard.isEmpty();
                return onFile ? GatewayReply.ok(data).with("errCode", "20000")
                        : GatewayReply.fail("20218", "请更新实名信息后，再进行网号认证");
            }
            String name = SM4Utils.decryptData_CBC(request.param("name", ""), IDENTITY_KEY, SM4Utils.SM4_IV);
            String idNo = SM4Utils.decryptData_CBC(request.param("idNo", ""), IDENTITY_KEY, SM4Utils.SM4_IV);
            if (name == null || name.isEmpty() || idNo == null || idNo.length() != 18) {
                return GatewayReply.fail("20218", "身份信息错误");
            }
            Accounts.Account holder = accounts.byIdCard(idNo);
            if (holder == null) {
                return GatewayReply.fail("20024", "该身份信息未注册");
            }
            return name.equals(holder.name) ? GatewayReply.ok(data).with("errCode", "20000")
                    : GatewayReply.fail("20213", "填写的身份信息与账户信息不一致");
        });
        routes.on("/deviceMapping/refreshMapping", request -> {
            String mapping = decryptDevice(request.param("deviceMappingStr", ""));
            if (mapping == null) {
                return GatewayReply.fail("400", "设备信息有误");
            }
            JsonObject device = JsonParser.parseString(mapping).getAsJsonObject();
            return GatewayReply.ok(map("userId", device.get("userId").getAsString(),
                    "newDeviceId", device.get("newDeviceId").getAsString()));
        });
    }

    private void payPlaceRoutes(GatewayRoutes routes) {
        routes.on("/v3/myV2/queryJcdZhxxList", request -> {
            List<Map<String, Object>> places = new ArrayList<>();
            for (String area : payPlaces()) {
                Map<String, Object> services = services(area);
                places.add(map("id", "jcd" + area, "xzqhbm", area, "xzqhbmTxt", home().nameOf(area),
                        "hasYb", services.containsKey("ybBsdtBmfwVo") ? "1" : "0",
                        "hasSb", services.containsKey("sbBsdtBmfwVo") ? "1" : "0",
                        "hasGjj", services.containsKey("gjjBsdtBmfwVo") ? "1" : "0"));
            }
            return GatewayReply.ok(places);
        });
        routes.on("/v3/myV2/saveMyJcdSbgjj", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            String area = request.param("xzqhbm", "");
            if (!payPlaces().contains(area)) {
                return GatewayReply.fail("400", "该地区未开通");
            }
            choosePayPlace(user.userId, area);
            return GatewayReply.ok(true);
        });
        routes.on("/v3/my/queryMyJcdSbgjjByToken", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            String area = payPlaces.get(user.userId);
            return GatewayReply.ok(area == null ? null : map("xzqhbm", area, "xzqhbmTxt", home().nameOf(area)));
        });
        routes.on("/v3/myV2/queryBmfwByZzqhbm", request -> GatewayReply.ok(services(request.param("xzqhbm", ""))));
    }

    private HomeHandler home() {
        return routes.handler(HomeHandler.class);
    }

    private List<String> payPlaces() {
        return home().children(ServiceCatalogue.PROVINCE);
    }

    /** The medical insurance, social security and housing fund services of a pay place, those it offers. */
    private Map<String, Object> services(String area) {
        Map<String, Object> services = new LinkedHashMap<>();
        String[][] kinds = {{"医保", "ybBsdtBmfwVo"}, {"社保", "sbBsdtBmfwVo"}, {"公积金", "gjjBsdtBmfwVo"}};
        for (String[] kind : kinds) {
            for (ServiceCatalogue.Service service : catalogue.inArea(area)) {
                if (service.label.contains(kind[0]) && !services.containsKey(kind[1])) {
                    services.put(kind[1], service);
                }
            }
        }
        return services;
    }

    /** Whether the access token is a face verification of the user that passed. */
    private boolean faceChecked(Accounts.Account user, String accessToken) {
        FaceHandler.Session session = routes.handler(FaceHandler.class).session(accessToken);
        return session != null && session.passed && user.userId.equals(session.userId);
    }

    private static String decryptDevice(String cipherText) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] key = Arrays.copyOf(DEVICE_KEY.getBytes(StandardCharsets.UTF_8), 24);
            byte[] iv = Arrays.copyOf(DEVICE_IV.getBytes(StandardCharsets.UTF_8), 16);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
