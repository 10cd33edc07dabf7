/*
 * Stand-in for the app's gateway server: the home area (weather, banners, the header background, the home service
 * grid and fixed services, service sites, flagship stores, county zones, the area list, the divisions under an area and
 * the area page addresses, the user's last area, care mode, the app version, the mine page's menus, the hand-over code
 * for the companion app, the city life zone and the theme zones), see GatewayServer.
 */
package standin.gateway.handlers;

import static standin.gateway.handlers.ServiceHandler.expired;
import static standin.gateway.handlers.ServiceHandler.map;
import static standin.gateway.handlers.ServiceHandler.page;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import standin.gateway.Accounts;
import standin.gateway.GatewayHandler;
import standin.gateway.GatewayReply;
import standin.gateway.GatewayRequest;
import standin.gateway.GatewayRoute;
import standin.gateway.GatewayRoutes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Home paths, answered per area code (xzqhbm, 12 digits) from this handler's own tables: the divisions (name and
 * parent), the weather of each division, banners, flagship stores, and a {@link ServiceCatalogue} of its own for the
 * services. A thing of an area is shown in that area and every area under it; the weather of an area without its own
 * report is that of the nearest area above it.
 * <ul>
 * <li>/v3/home/getWeather: {condition, temp}.</li>
 * <li>/lunboPhotoV2/queryLunbotuRecommend, /v4/lunboPhotoV2/queryLunbotuListVisitor: the area's banners {total,
 * rows}; each links its service (bsdtBmfwVo).</li>
 * <li>/home/queryHomeRecommendGrid, /v3/home/queryHomeServiceVisitor: {citiesRecommendeds} the area's services (those
 * under a label), nearest area first; /v3/jgq/queryJgqFwByPage: the same as fixed entries (cdName) {total, rows}.</li>
 * <li>/v3/operatingSite/getOperatingSite, /v3/operatingSite/getOperatingSiteV3: the area's service site {topic,
 * details, globalDetails}; /v3/qjd/qjdInfo/getAppQjdList: flagship stores {list, qjdMoreUrl};
 * /v3/home/queryAreaSpecColByHomeV3: the county zones (divisions right under the area).</li>
 * <li>/common/getAreaList: the cities of the province {dm, mc}; /xzqh/qryChildAdminDivByCodeV2: the divisions right
 * under the area sjdm {dm, mc, jb (the level, the province 1)}; /common/getCityPzglByXzqh: the page addresses of a
 * known division (one entry, regionName the address of the division's site) or none.</li>
 * <li>/backgroundImage/queryHomeBackground: the header background published with {@link #setBackground} (none until
 * then); /feature/queryLastXzqhbm: the area the signed-in user last used ({@link #setLastArea}) {xzqhbm, xzqhName},
 * none when there is none.</li>
 * <li>The city life zone: /v3/city/queryLifeZoneLbt.do the banners, /v3/city/queryLifeZoneJgg.do the province's
 * services, /v3/city/queryLifeZone.do one column of them per label; each a list of modules {moduleName, moduleType,
 * list [{imgName, jumpType "1", serviceId}]}. /home/queryThemeZoneByPage: one theme zone per theme of the area's
 * services {total, rows [{themeName, jumpType "2", jumpUrl}]}.</li>
 * <li>/v3/careModel/queryCareModelState, /v3/careModel/updateCareModelState: each user's care-mode switch and the
 * care-mode service.</li>
 * <li>/appVersion/getLastedVersion: the latest release when it is newer than currentVersion, else errCode 201.</li>
 * <li>/home/feature/queryGuessService: guesses for the signed-in user {totalCount, resList}: the first three of the
 * area's services.</li>
 * <li>/homePopBizV2/queryHomePopBizForRecommend: the area's advert, none for a user who asked for no adverts with
 * /homePopBizV2/noPoppingInFewDays (for three days).</li>
 * <li>The drawer ("my space"): /v3/ftpzBj/queryftpzBj the area's hall entries; /ftpzFz/queryftpzFzV5 the signed-in
 * user's service groups, one per label, shown or hidden and ordered as the user saved them with
 * /ftpzFz/saveftpzFzV3.</li>
 * <li>The Yangtze River Delta zone: /csj/queryCsjNameD its name for an area of Shanghai, Jiangsu, Zhejiang or Anhui
 * (for another area a success without data);
 * /csj/queryCsjUrlDetail the zone's page once the user bound an address in the area with /csj/saveCsjAddressBind,
 * else the address to bind.</li>
 * <li>/v3/myV2/queryMyMenuList: the mine page menus of the area; /v3/user/getAuthCodeV2: a one-time code that hands
 * the signed-in user over to the companion app (kept in the account's extra "handOverCode").</li>
 * <li>The card strip: /home/queryHomeDzkbByXzqhCode the electronic cards offered in the area (xzqhCode);
 * /dzkb/judgeIsBind "yes" when the signed-in user has bound a card of that type ({@link #bindCard}), else "no".</li>
 * </ul>
 * Paths that need a user take the token of {@link Accounts}; an unknown token is refused with errCode "403".
 */
public class HomeHandler implements GatewayHandler {

    /** The care-mode service opened for a user who switched care mode on. */
    public static final String CARE_SERVICE_ID = "care001";

    /** One banner of an area, opening a service. */
    public static final class Banner {
        public final String id = UUID.randomUUID().toString().replace("-", "");
        public final String xzqhbm;
        public final String name;
        public final String serviceId;

        public Banner(String xzqhbm, String name, String serviceId) {
            this.xzqhbm = xzqhbm;
            this.name = name;
            this.serviceId = serviceId;
        }
    }

    /** One release of the app. */
    public static final class Release {
        public final int version;
        public final String versionName;
        public final String notes;
        /** "1" a forced update. */
        public final String type;
        /** Where the release's APK is served, and the MD5 of that file ("" when not checked). */
        public String url = "";
        public String md5 = "";

        public Release(int version, String versionName, String notes, String type) {
            this.version = version;
            this.versionName = versionName;
            this.notes = notes;
            this.type = type;
        }
    }

    /** The gateway's one service catalogue ({@link ServiceCatalogue#of}), set with the routes. */
    private ServiceCatalogue catalogue;
    private final Map<String, String[]> divisions = new LinkedHashMap<>();
    private final Map<String, String[]> weather = new ConcurrentHashMap<>();
    private final List<Banner> banners = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> flagships = new CopyOnWriteArrayList<>();
    private final Map<String, String> careMode = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> adverts = new CopyOnWriteArrayList<>();
    private final Map<String, Long> noAdvertsUntil = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> cards = new CopyOnWriteArrayList<>();
    private final Map<String, List<String>> boundCards = new ConcurrentHashMap<>();
    /** Per user: the "my space" groups as last saved (group name -> state "1" shown or "" hidden), in the saved order. */
    private final Map<String, Map<String, String>> spaceGroups = new ConcurrentHashMap<>();
    /** Per user: the areas of the Yangtze River Delta zone the user bound an address in. */
    private final Map<String, List<String>> zoneAddresses = new ConcurrentHashMap<>();
    private volatile Release latest;
    private volatile Map<String, Object> background;
    /** Per user: the area last used. */
    private final Map<String, String> lastAreas = new ConcurrentHashMap<>();
    private Accounts accounts;

    public HomeHandler() {
        division(ServiceCatalogue.PROVINCE, "安徽省", null);
        division("340100000000", "合肥市", ServiceCatalogue.PROVINCE);
        division("340200000000", "芜湖市", ServiceCatalogue.PROVINCE);
        division("340300000000", "蚌埠市", ServiceCatalogue.PROVINCE);
        division("341000000000", "黄山市", ServiceCatalogue.PROVINCE);
        division("340102000000", "瑶海区", "340100000000");
        division("340103000000", "庐阳区", "340100000000");
        division("340202000000", "镜湖区", "340200000000");
        setWeather(ServiceCatalogue.PROVINCE, "晴", "25");
        setWeather("340100000000", "多云", "22");
        setWeather("340200000000", "小雨", "18");
        banners.add(new Banner(ServiceCatalogue.PROVINCE, "社保卡线上申领", "sbk001"));
        banners.add(new Banner("340100000000", "公积金提取指南", "gjj001"));
        cards.add(map("dzkbType", "B", "dzkbName", "电子身份证明", "userType", "1", "xzqhbm", ServiceCatalogue.PROVINCE,
                "dzkbUrl", "https://card.example/sfz/show", "bindUrl", "https://card.example/sfz/bind", "dzkbIcon", ""));
        cards.add(map("dzkbType", "A0003", "dzkbName", "医保电子凭证", "userType", "3", "xzqhbm", ServiceCatalogue.PROVINCE,
                "dzkbUrl", "https://card.example/yb/show", "bindUrl", "", "dzkbIcon", ""));
        flagships.add(map("id", "qjd1", "qjdName", "社保旗舰店", "jumpType", "1", "appImgUrl", "",
                "qjdQueryUrl", "https://qjd.example/sbk", "xzqhbm", ServiceCatalogue.PROVINCE));
    }

    public void setWeather(String area, String condition, String temp) {
        weather.put(area, new String[]{condition, temp});
    }

    public void addBanner(Banner banner) {
        banners.add(banner);
    }

    /** Publishes the home header's background: its name, picture address and text colour (#RRGGBB). */
    public void setBackground(String name, String path, String color) {
        background = map("id", UUID.randomUUID().toString().replace("-", ""), "backgroundName", name,
                "backgroundPath", path, "backgroundColor", color);
    }

    /** The area the user last used the app in (e.g. on another device). */
    public void setLastArea(String userId, String xzqhbm) {
        lastAreas.put(userId, xzqhbm);
    }

    /** Publishes a release; null withdraws it. */
    public void setLatest(Release release) {
        this.latest = release;
    }

    /** The user's care-mode state, "1" on ("0" until switched on). */
    public String careMode(String userId) {
        return careMode.getOrDefault(userId, "0");
    }

    /** Whether the user bound an address in that area of the Yangtze River Delta zone. */
    public boolean zoneAddressBound(String userId, String xzqhbm) {
        return zoneAddresses.getOrDefault(userId, new ArrayList<>()).contains(xzqhbm);
    }

    /** The state the user saved for a group of "my space": "1" shown (also when never saved), "" hidden. */
    public String spaceGroupState(String userId, String group) {
        return spaceGroups.getOrDefault(userId, new LinkedHashMap<>()).getOrDefault(group, "1");
    }

    public void setCareMode(String userId, String state) {
        careMode.put(userId, state);
    }

    /** A hand-over code for the user, as the companion app gets it from the gateway for its own user. */
    public String handOverCode(Accounts.Account account) {
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        account.extra.put("handOverCode", code);
        return code;
    }

    /** The user has bound an electronic card of this type. */
    public void bindCard(Accounts.Account account, String dzkbType) {
        boundCards.computeIfAbsent(account.userId, id -> new CopyOnWriteArrayList<>()).add(dzkbType);
    }

    private void division(String code, String name, String parent) {
        divisions.put(code, new String[]{name, parent});
    }

    /** The area asked for: the request's xzqhbm (or the given parameter), the province when blank. */
    private static String area(GatewayRequest request, String name) {
        return request.param(name, ServiceCatalogue.PROVINCE).trim();
    }

    String nameOf(String area) {
        String[] division = divisions.get(area);
        return division == null ? null : division[0];
    }

    /** The divisions right under the area, in table order. */
    List<String> children(String area) {
        List<String> found = new ArrayList<>();
        divisions.forEach((code, division) -> {
            if (area.equals(division[1])) {
                found.add(code);
            }
        });
        return found;
    }

    @Override
    public void routes(GatewayRoutes routes) {
        accounts = routes.accounts();
        catalogue = ServiceCatalogue.of(accounts);
        adverts.add(map("id", "pop1", "popName", "社保卡申领", "icon", "https://img.example/pop1.png", "popRate", "1",
                "popUp", "0", "jumpType", "1", "bmfwId", "sbk001", "xzqhbm", ServiceCatalogue.PROVINCE,
                "bsdtBmfwVo", catalogue.get("sbk001")));
        routes.on("/v3/home/getWeather", request -> {
            for (String area = area(request, "xzqhbm"); area != null; area = parentOf(area)) {
                String[] report = weather.get(area);
                if (report != null) {
                    return GatewayReply.ok(map("condition", report[0], "temp", report[1]));
                }
            }
            return GatewayReply.fail("404", "暂无该地区天气");
        });
        GatewayRoute banner = request -> GatewayReply.ok(page(bannersOf(area(request, "xzqhbm")), request));
        routes.on("/lunboPhotoV2/queryLunbotuRecommend", banner);
        routes.on("/v4/lunboPhotoV2/queryLunbotuListVisitor", banner);
        GatewayRoute grid = request -> GatewayReply.ok(map("citiesRecommendeds", recommended(area(request, "xzqhbm"))));
        routes.on("/home/queryHomeRecommendGrid", grid);
        routes.on("/v3/home/queryHomeServiceVisitor", grid);
        routes.on("/v3/jgq/queryJgqFwByPage", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (ServiceCatalogue.Service service : recommended(area(request, "xzqhbm"))) {
                rows.add(entry(service, "cdName", service.fwmc));
            }
            return GatewayReply.ok(page(rows, request));
        });
        GatewayRoute site = request -> {
            String area = area(request, "xzqhbm");
            List<Map<String, Object>> details = new ArrayList<>();
            for (ServiceCatalogue.Service service : recommended(area)) {
                details.add(entry(service, "serviceName", service.fwmc));
            }
            String name = nameOf(area) == null ? "" : nameOf(area);
            return GatewayReply.ok(map("id", "site" + area, "template", String.valueOf(Math.min(3, Math.max(1,
                    details.size()))), "topic", name + "热点服务", "xzqhbm", area, "details", details,
                    "globalDetails", details));
        };
        routes.on("/v3/operatingSite/getOperatingSite", site);
        routes.on("/v3/operatingSite/getOperatingSiteV3", site);
        routes.on("/v3/qjd/qjdInfo/getAppQjdList", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> store : flagships) {
                if (ServiceCatalogue.inArea((String) store.get("xzqhbm"), area(request, "xzqhbm"))) {
                    list.add(store);
                }
            }
            return GatewayReply.ok(map("list", list, "qjdMoreUrl", "https://qjd.example/all"));
        });
        routes.on("/v3/home/queryAreaSpecColByHomeV3", request -> {
            List<Map<String, Object>> zones = new ArrayList<>();
            String area = area(request, "xzqhbm");
            divisions.forEach((code, division) -> {
                if (area.equals(division[1])) {
                    zones.add(map("id", "zone" + code, "area", code, "areaName", division[0], "xzqhbm", code,
                            "xzqhbmTxt", division[0], "jumpType", "0", "imgUrl", ""));
                }
            });
            return GatewayReply.ok(zones);
        });
        routes.on("/home/feature/queryGuessService", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            List<ServiceCatalogue.Service> guesses = recommended(area(request, "xzqhbm"));
            return GatewayReply.ok(map("totalCount", String.valueOf(guesses.size()),
                    "resList", guesses.subList(0, Math.min(3, guesses.size()))));
        });
        advertRoutes(routes);
        drawerRoutes(routes);
        areaRoutes(routes);
        zoneRoutes(routes);
        userRoutes(routes);
        lifeRoutes(routes);
    }

    private void advertRoutes(GatewayRoutes routes) {
        routes.on("/homePopBizV2/queryHomePopBizForRecommend", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user != null && noAdvertsUntil.getOrDefault(user.userId, 0L) > System.currentTimeMillis()) {
                return GatewayReply.ok(null);
            }
            Map<String, Object> found = null;
            for (Map<String, Object> advert : adverts) {
                String owner = (String) advert.get("xzqhbm");
                if (ServiceCatalogue.inArea(owner, area(request, "xzqhbm")) && (found == null
                        || owner.replaceAll("(00)+$", "").length() > ((String) found.get("xzqhbm")).replaceAll("(00)+$", "").length())) {
                    found = advert;
                }
            }
            return GatewayReply.ok(found);
        });
        routes.on("/homePopBizV2/noPoppingInFewDays", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            noAdvertsUntil.put(user.userId, System.currentTimeMillis() + 3L * 24 * 3600 * 1000);
            return GatewayReply.ok(true);
        });
    }

    private void drawerRoutes(GatewayRoutes routes) {
        routes.on("/v3/ftpzBj/queryftpzBj", request -> {
            List<Map<String, Object>> halls = new ArrayList<>();
            for (ServiceCatalogue.Service service : recommended(area(request, "xzqhbm"))) {
                halls.add(entry(service, "cdName", service.fwmc));
            }
            return GatewayReply.ok(halls);
        });
        routes.on("/ftpzFz/queryftpzFzV5", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            Map<String, List<Map<String, Object>>> byLabel = new LinkedHashMap<>();
            for (ServiceCatalogue.Service service : recommended(area(request, "xzqhbm"))) {
                byLabel.computeIfAbsent(service.label.get(0), label -> new ArrayList<>())
                        .add(entry(service, "cdName", service.fwmc));
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            List<String> order = new ArrayList<>(spaceGroups.getOrDefault(user.userId, new LinkedHashMap<>()).keySet());
            List<String> labels = new ArrayList<>(byLabel.keySet());
            labels.sort((a, b) -> Integer.compare(order.contains(a) ? order.indexOf(a) : order.size(),
                    order.contains(b) ? order.indexOf(b) : order.size()));
            for (String label : labels) {
                String state = spaceGroups.getOrDefault(user.userId, new LinkedHashMap<>()).getOrDefault(label, "1");
                groups.add(map("id", "fz" + groups.size(), "fzName", label, "state", state,
                        "orderBy", String.valueOf(groups.size()), "wstFtpzAppFzpzVos", byLabel.get(label)));
            }
            return GatewayReply.ok(groups);
        });
        // The user's choice of shown groups and their order: json, the groups [{id, fzName, orderBy, state}] in order.
        routes.on("/ftpzFz/saveftpzFzV3", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            Map<String, String> saved = new LinkedHashMap<>();
            for (JsonElement group : JsonParser.parseString(request.param("json", "[]")).getAsJsonArray()) {
                JsonObject item = group.getAsJsonObject();
                saved.put(item.get("fzName").getAsString(), item.has("state") ? item.get("state").getAsString() : "");
            }
            spaceGroups.put(user.userId, saved);
            return GatewayReply.ok(null);
        });
    }

    /** The Yangtze River Delta zone: its services open to located users of Shanghai, Jiangsu, Zhejiang and Anhui. */
    private void zoneRoutes(GatewayRoutes routes) {
        routes.on("/csj/queryCsjNameD", request -> {
            String area = request.param("xzqhbm", "");
            // Outside the zone no data member at all: the app takes blank data as "no zone" (a JSON null reaches it
            // as the text "null", which it would parse as an object).
            return area.matches("3[1-4].*") ? GatewayReply.ok(map("xzqhbm", area, "xzqhbmTxt", "长三角"))
                    : GatewayReply.json(map("flag", true, "errCode", "200", "errMsg", "success"));
        });
        // The zone's page for the user in that area once the user bound an address there, else the address to bind.
        routes.on("/csj/queryCsjUrlDetail", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            String area = request.param("xzqhbm", "");
            return zoneAddressBound(user.userId, area)
                    ? GatewayReply.ok(map("isAuth", "1", "jumpUrl", "https://yrd.example/zone?xzqhbm=" + area, "outName", "长三角无感漫游"))
                    : GatewayReply.ok(map("isAuth", "0", "id", "csj-" + area, "xzqhbm", area));
        });
        routes.on("/csj/saveCsjAddressBind", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            String area = request.param("xzqhbm", "");
            if (!("csj-" + area).equals(request.param("addressId"))) {
                return GatewayReply.fail("1001", "地址不存在");
            }
            zoneAddresses.computeIfAbsent(user.userId, id -> new CopyOnWriteArrayList<>()).add(area);
            return GatewayReply.ok(true);
        });
    }

    private void areaRoutes(GatewayRoutes routes) {
        routes.on("/common/getAreaList", request -> {
            List<Map<String, Object>> cities = new ArrayList<>();
            divisions.forEach((code, division) -> {
                if (division[1] == null || ServiceCatalogue.PROVINCE.equals(division[1])) {
                    cities.add(map("id", code, "dm", code, "mc", division[0], "xzqhdm", code, "xzqhmc", division[0],
                            "sjdm", division[1]));
                }
            });
            return GatewayReply.ok(cities);
        });
        routes.on("/common/getCityPzglByXzqh", request -> {
            String area = area(request, "xzqhbm");
            String name = nameOf(area);
            if (name == null) {
                return GatewayReply.ok(new ArrayList<>());
            }
            String site = "https://" + area + ".hall.example";
            String base = site + "/";
            Map<String, Object> pages = map("id", "pz" + area, "xzqh", area, "name", name, "regionName", site,
                    "sjxzqh", parentOf(area), "bsdtPageUrl", base + "bsdt", "queryPageUrl", base + "query",
                    "consultPageUrl", base + "consult", "apasinfoPageUrl", base + "apasinfo", "appiontmentPageUrl",
                    base + "appointment", "evaluatePageUrl", base + "evaluate", "complainPageUrl", base + "complain");
            return GatewayReply.ok(List.of(pages));
        });
        routes.on("/xzqh/qryChildAdminDivByCodeV2", request -> {
            String area = request.param("sjdm", "").trim();
            if (area.isEmpty()) {
                return GatewayReply.fail("400", "缺少参数：sjdm");
            }
            int level = 1;
            for (String up = area; up != null; up = parentOf(up)) {
                level++;
            }
            List<Map<String, Object>> children = new ArrayList<>();
            for (String code : children(area)) {
                children.add(map("id", code, "dm", code, "mc", nameOf(code), "xzqhdm", code, "xzqhmc", nameOf(code),
                        "sjdm", area, "jb", String.valueOf(level)));
            }
            return GatewayReply.ok(children);
        });
        routes.on("/backgroundImage/queryHomeBackground", request -> GatewayReply.ok(background));
        routes.on("/feature/queryLastXzqhbm", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            String area = lastAreas.get(user.userId);
            return GatewayReply.ok(area == null ? null : map("xzqhbm", area, "xzqhName", nameOf(area)));
        });
    }

    /** The city life zone and the theme zones, made of the catalogue's services. */
    private void lifeRoutes(GatewayRoutes routes) {
        routes.on("/v3/city/queryLifeZoneLbt.do", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Banner banner : banners) {
                list.add(lifeEntry(banner.name, banner.serviceId));
            }
            return GatewayReply.ok(List.of(map("id", "lbt", "moduleName", "轮播", "moduleType", "1", "list", list)));
        });
        routes.on("/v3/city/queryLifeZoneJgg.do", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (ServiceCatalogue.Service service : recommended(ServiceCatalogue.PROVINCE)) {
                list.add(lifeEntry(service.fwmc, service.id));
            }
            return GatewayReply.ok(List.of(map("id", "jgg", "moduleName", "九宫格", "moduleType", "1", "list", list)));
        });
        routes.on("/v3/city/queryLifeZone.do", request -> {
            Map<String, List<Map<String, Object>>> byLabel = new LinkedHashMap<>();
            for (ServiceCatalogue.Service service : recommended(ServiceCatalogue.PROVINCE)) {
                byLabel.computeIfAbsent(service.label.get(0), label -> new ArrayList<>())
                        .add(lifeEntry(service.fwmc, service.id));
            }
            List<Map<String, Object>> columns = new ArrayList<>();
            byLabel.forEach((label, list) -> columns.add(map("id", "lz" + columns.size(), "moduleName", label,
                    "moduleType", "1", "isShowName", "1", "orderBy", String.valueOf(columns.size()), "list", list)));
            return GatewayReply.ok(columns);
        });
        routes.on("/home/queryThemeZoneByPage", request -> {
            String area = area(request, "xzqhbm");
            Map<String, String> themes = new LinkedHashMap<>();
            for (ServiceCatalogue.Service service : catalogue.inArea(area)) {
                if (service.sslm != null) {
                    themes.putIfAbsent(service.sslm, service.sslmTxt);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            themes.forEach((theme, name) -> rows.add(map("id", "theme" + theme, "themeName", name, "themePageImg", "",
                    "jumpType", "2", "jumpUrl", "https://theme.example/zone?sslm=" + theme + "&xzqhbm=" + area,
                    "isNeedBack", "1", "xzqhbm", area)));
            return GatewayReply.ok(page(rows, request));
        });
    }

    /** One entry of the life zone (CityInfo) opening a service. */
    private static Map<String, Object> lifeEntry(String name, String serviceId) {
        return map("id", serviceId, "imgName", name, "imgUrl", "", "jumpType", "1", "serviceId", serviceId,
                "serviceName", name);
    }

    private void userRoutes(GatewayRoutes routes) {
        routes.on("/v3/careModel/queryCareModelState", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            return GatewayReply.ok(map("serviceId", CARE_SERVICE_ID, "state", careMode(user.userId)));
        });
        routes.on("/v3/careModel/updateCareModelState", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            String state = request.param("state", "");
            if (!"0".equals(state) && !"1".equals(state)) {
                return GatewayReply.fail("400", "状态不正确");
            }
            careMode.put(user.userId, state);
            return GatewayReply.ok(true);
        });
        routes.on("/appVersion/getLastedVersion", request -> {
            Release release = latest;
            int current;
            try {
                current = Integer.parseInt(request.param("currentVersion", "0").trim());
            } catch (NumberFormatException e) {
                return GatewayReply.fail("400", "版本号不正确");
            }
            if (release == null || release.version <= current) {
                return GatewayReply.fail("201", "当前已是最新版本");
            }
            return GatewayReply.ok(map("type", release.type, "version", String.valueOf(release.version),
                    "versionName", release.versionName, "notes", release.notes, "md5Length", release.md5,
                    "url", release.url));
        });
        routes.on("/v3/myV2/queryMyMenuList", request -> {
            List<Map<String, Object>> cityMenus = new ArrayList<>();
            for (ServiceCatalogue.Service service : catalogue.inArea(area(request, "xzqhbm"))) {
                if ("2".equals(service.terminalAccess)) {
                    cityMenus.add(map("menuName", service.fwmc, "icon", "", "jumpType", "1", "bsdtBmfwVo", service));
                }
            }
            List<Map<String, Object>> systemMenus = List.of(map("menuName", "帮助中心", "icon", "", "jumpType", "0",
                    "jumpUrl", "https://help.example/app", "isNeedHead", "1", "isNeedBack", "1"));
            return GatewayReply.ok(map("cityMenuList", cityMenus, "systemMenuList", systemMenus));
        });
        routes.on("/home/queryHomeDzkbByXzqhCode", request -> {
            List<Map<String, Object>> offered = new ArrayList<>();
            for (Map<String, Object> card : cards) {
                if (ServiceCatalogue.inArea((String) card.get("xzqhbm"), area(request, "xzqhCode"))) {
                    offered.add(card);
                }
            }
            return GatewayReply.ok(offered);
        });
        routes.on("/dzkb/judgeIsBind", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            String type = request.param("dzkbType", "");
            if (cards.stream().noneMatch(card -> type.equals(card.get("dzkbType")))) {
                return GatewayReply.fail("400", "卡包类型不存在");
            }
            return GatewayReply.ok(boundCards.getOrDefault(user.userId, List.of()).contains(type) ? "yes" : "no");
        });
        routes.on("/v3/user/getAuthCodeV2", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            return GatewayReply.ok(map("authCode", handOverCode(user)));
        });
    }

    private String parentOf(String area) {
        String[] division = divisions.get(area);
        if (division != null) {
            return division[1];
        }
        // An area not in the table belongs to the nearest known one above it, by its code.
        for (String prefix = area.replaceAll("(00)+$", ""); prefix.length() > 2; ) {
            prefix = prefix.substring(0, prefix.length() - 2);
            String code = (prefix + "000000000000").substring(0, 12);
            if (divisions.containsKey(code)) {
                return code;
            }
        }
        return null;
    }

    /** The services of the area under a label, those of the area itself first, then the areas above. */
    private List<ServiceCatalogue.Service> recommended(String area) {
        List<ServiceCatalogue.Service> found = new ArrayList<>();
        for (ServiceCatalogue.Service service : catalogue.inArea(area)) {
            if (!service.label.isEmpty()) {
                found.add(service);
            }
        }
        found.sort((a, b) -> b.xzqhbm.replaceAll("(00)+$", "").length() - a.xzqhbm.replaceAll("(00)+$", "").length());
        return found;
    }

    private List<Map<String, Object>> bannersOf(String area) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Banner banner : banners) {
            if (ServiceCatalogue.inArea(banner.xzqhbm, area)) {
                ServiceCatalogue.Service service = catalogue.get(banner.serviceId);
                rows.add(map("id", banner.id, "fwName", banner.name, "cdName", banner.name, "icon", "",
                        "serviceId", banner.serviceId, "fwId", banner.serviceId, "xzqhbm", banner.xzqhbm,
                        "bsdtBmfwVo", service));
            }
        }
        return rows;
    }

    /** A service as a WstServiceInfo entry, with one more member naming it. */
    private static Map<String, Object> entry(ServiceCatalogue.Service service, String nameField, String name) {
        return map("id", service.id, nameField, name, "fwName", service.fwmc, "fwId", service.id,
                "serviceId", service.id, "icon", service.icon, "xzqhbm", service.xzqhbm, "bsdtBmfwVo", service);
    }
}
