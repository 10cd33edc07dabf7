/*
 * Stand-in for the app's gateway server: the service hall (items to apply for, departments, consultations and
 * complaints), see GatewayServer.
 */
package standin.gateway.handlers;

import static standin.gateway.handlers.ServiceHandler.expired;
import static standin.gateway.handlers.ServiceHandler.map;
import static standin.gateway.handlers.ServiceHandler.page;

import com.google.gson.Gson;

import standin.gateway.Accounts;
import standin.gateway.GatewayHandler;
import standin.gateway.GatewayReply;
import standin.gateway.GatewayRoutes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hall paths, answered from the hall's items (事项, each of a department and area), its departments and the
 * consultations and complaints users sent.
 * <ul>
 * <li>/search/search.do: items whose title holds `context` (category 07), in the shape the app reads
 * ({"searchResult": "{\"data\":{\"result\":[...]}}"}); /zwfwRest/queryImplementByPageIncludeDownForWst by sxmc.</li>
 * <li>/ssqd/isExistSsqd.do: whether the province offers the item (ssqdName), with its page; /common/getXzqhBySjdm.do:
 * the cities that offer it, as a bare list of the app's HallInfo {value (the code), text, jb (the level, "2" a city),
 * isExist, linkUrl}; /zwfwRest/queryIsExistSsqd: the page of the item (ssqdName) in the area ssqdZoneCode
 * ({"data":{"jumpUrl":..}}, no data where the area does not offer it).</li>
 * <li>/zwfwRest/queryDeptPage: the departments of zoneCode; /zwfwRest/queryItemTypeD: the hall's dictionaries named in
 * lxjp (comma separated) and the departments of zoneCode (deptTwo); /dict/getDictionary: the complaint types (lxjp
 * tslx).</li>
 * <li>/zmhd/saveConsult, /zmhd/saveComplain: stored for the token's user; a title the user already used for the same
 * kind is refused with errCode "300" (DATA_REPEAT), as are missing title or content ("400"); an unknown token gets
 * errCode and errorName "403" (no data).</li>
 * </ul>
 */
public class HallHandler implements GatewayHandler {

    private static final Gson GSON = new Gson();
    /** The hall's dictionaries: kind (A08 personal themes, A09 legal themes, A10 personal subjects, A11 legal subjects,
     * GBSXLX item types), code, name. */
    private static final String[][] ITEM_TYPES = {
            {"A08", "0801", "社会保障"}, {"A08", "0802", "户籍办理"}, {"A09", "0901", "设立变更"},
            {"A10", "1001", "老年人"}, {"A10", "1002", "学生"}, {"A11", "1101", "企业"},
            {"GBSXLX", "01", "行政许可"}, {"GBSXLX", "02", "公共服务"}};

    private final List<Map<String, Object>> items = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> departments = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> letters = new CopyOnWriteArrayList<>();
    private Accounts accounts;

    public HallHandler() {
        addItem("sx001", "社保卡申领", ServiceCatalogue.PROVINCE, "rsj", "省人力资源社会保障厅");
        addItem("sx002", "住房公积金提取", "340100000000", "gjj", "合肥市住房公积金管理中心");
        departments.add(map("orgCode", "rsj", "mc", "省人力资源社会保障厅", "text", "省人力资源社会保障厅", "value", "rsj",
                "zone", ServiceCatalogue.PROVINCE));
        departments.add(map("orgCode", "gjj", "mc", "合肥市住房公积金管理中心", "text", "合肥市住房公积金管理中心", "value", "gjj",
                "zone", "340100000000"));
    }

    public void addItem(String id, String title, String area, String deptCode, String deptName) {
        items.add(map("id", id, "title", title, "areacode", area, "category", "07", "compDeptCode", deptCode,
                "compDeptName", deptName, "tmplSsqdCode", id, "linkUrl", "https://hall.example/bsdt-details-new?ssqdCode=" + id));
    }

    /** The consultations ("consult") and complaints ("complain") sent, each with kind, userId, title and content. */
    public List<Map<String, String>> letters() {
        return letters;
    }

    @Override
    public void routes(GatewayRoutes routes) {
        accounts = routes.accounts();
        routes.on("/search/search.do", request -> {
            String context = request.param("context", "").trim();
            List<Map<String, Object>> found = context.isEmpty() ? List.of() : titled(context, null);
            Map<String, Object> inner = map("data", map("result", page(found, request).get("rows"), "total", found.size()));
            return GatewayReply.ok(map("searchResult", GSON.toJson(inner)));
        });
        routes.on("/zwfwRest/queryImplementByPageIncludeDownForWst",
                request -> GatewayReply.ok(page(titled(request.param("sxmc", ""), request.param("xzqhbm")), request)));
        routes.on("/ssqd/isExistSsqd.do", request -> {
            List<Map<String, Object>> found = titled(request.param("ssqdName", ""), ServiceCatalogue.PROVINCE);
            boolean exists = !found.isEmpty() && ServiceCatalogue.PROVINCE.equals(found.get(0).get("areacode"));
            Map<String, Object> reply = map("status", exists);
            if (exists) {
                reply.put("data", map("linkUrl", found.get(0).get("linkUrl")));
            }
            return GatewayReply.json(reply);
        });
        routes.on("/zwfwRest/queryIsExistSsqd", request -> {
            String zone = request.param("ssqdZoneCode", "");
            for (Map<String, Object> item : titled(request.param("ssqdName", ""), null)) {
                if (zone.equals(item.get("areacode"))) {
                    return GatewayReply.json(map("data", map("jumpUrl", item.get("linkUrl"))));
                }
            }
            return GatewayReply.json(map());
        });
        routes.on("/common/getXzqhBySjdm.do", request -> {
            List<Map<String, Object>> cities = new ArrayList<>();
            for (Map<String, Object> item : titled(request.param("ssqdName", ""), null)) {
                if (!ServiceCatalogue.PROVINCE.equals(item.get("areacode"))) {
                    String area = (String) item.get("areacode");
                    cities.add(map("value", area, "text", area, "jb", level(area), "isExist", "1",
                            "linkUrl", item.get("linkUrl")));
                }
            }
            return GatewayReply.json(cities);
        });
        routes.on("/zwfwRest/queryItemTypeD", request -> {
            Map<String, Object> data = new java.util.LinkedHashMap<>();
            for (String kind : request.param("lxjp", "").split(",")) {
                List<Map<String, Object>> entries = new ArrayList<>();
                for (String[] entry : ITEM_TYPES) {
                    if (entry[0].equals(kind.trim())) {
                        entries.add(map("lxjp", entry[0], "dm", entry[1], "mc", entry[2]));
                    }
                }
                if (!entries.isEmpty()) {
                    data.put(kind.trim(), entries);
                }
            }
            List<Map<String, Object>> deptTwo = new ArrayList<>();
            for (Map<String, Object> department : departments) {
                if (ServiceCatalogue.inArea((String) department.get("zone"), request.param("zoneCode"))) {
                    deptTwo.add(map("dm", department.get("orgCode"), "orgCode", department.get("orgCode"),
                            "mc", department.get("mc"), "jc", String.valueOf(department.get("mc")).substring(0, 2)));
                }
            }
            data.put("deptTwo", deptTwo);
            return GatewayReply.ok(data);
        });
        routes.on("/zwfwRest/queryDeptPage", request -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> department : departments) {
                if (ServiceCatalogue.inArea((String) department.get("zone"), request.param("zoneCode"))) {
                    found.add(department);
                }
            }
            return GatewayReply.ok(page(found, request));
        });
        routes.on("/dict/getDictionary", request -> {
            if (!"tslx".equals(request.param("lxjp"))) {
                return GatewayReply.ok(List.of());
            }
            return GatewayReply.ok(List.of(map("dm", "1", "mc", "服务态度", "name", "服务态度", "value", "1"),
                    map("dm", "2", "mc", "办事效率", "name", "办事效率", "value", "2")));
        });
        routes.on("/zmhd/saveConsult", request -> save("consult", request.param("token"),
                request.param("consultTitle"), request.param("consultContent"), request.param("consultObjectName")));
        routes.on("/zmhd/saveComplain", request -> save("complain", request.param("token"),
                request.param("complainTitle"), request.param("complainContent"), request.param("complainObjectName")));
    }

    private GatewayReply save(String kind, String token, String title, String content, String department) {
        Accounts.Account user = accounts.byToken(token);
        if (user == null) {
            // the hall screen logs out on errorName "403"
            return expired().with("errorName", "403");
        }
        if (title == null || title.trim().isEmpty() || content == null || content.trim().isEmpty()) {
            return GatewayReply.fail("400", "标题和内容不能为空");
        }
        for (Map<String, String> letter : letters) {
            if (kind.equals(letter.get("kind")) && user.userId.equals(letter.get("userId")) && title.equals(letter.get("title"))) {
                return GatewayReply.fail("300", "DATA_REPEAT");
            }
        }
        letters.add(Map.of("kind", kind, "userId", user.userId, "title", title, "content", content,
                "department", department == null ? "" : department));
        return GatewayReply.ok(true);
    }

    /** The level of a 12-digit division code as the area window reads jb: "1" province, "2" city, "3" county, .. */
    private static String level(String area) {
        String code = area == null ? "" : area;
        int level = 1;
        for (int zeros : new int[]{10, 8, 6, 3}) {
            if (code.endsWith("0".repeat(zeros))) {
                break;
            }
            level++;
        }
        return String.valueOf(level);
    }

    private List<Map<String, Object>> titled(String part, String area) {
        List<Map<String, Object>> found = new ArrayList<>();
        String wanted = part == null ? "" : part.trim();
        for (Map<String, Object> item : items) {
            if (!wanted.isEmpty() && ((String) item.get("title")).contains(wanted)
                    && (area == null || ServiceCatalogue.inArea((String) item.get("areacode"), area))) {
                found.add(item);
            }
        }
        return found;
    }
}
