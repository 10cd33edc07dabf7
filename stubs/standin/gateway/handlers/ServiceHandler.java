/*
 * Stand-in for the app's gateway server: the service area (catalogue, search, favourites, evaluations, help and
 * usage statistics), see GatewayServer.
 */
package standin.gateway.handlers;

import standin.gateway.Accounts;
import standin.gateway.GatewayHandler;
import standin.gateway.GatewayReply;
import standin.gateway.GatewayRequest;
import standin.gateway.GatewayRoute;
import standin.gateway.GatewayRoutes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Service paths, answered from the {@link ServiceCatalogue} (services by area, hot and direct search terms) and this
 * handler's own records: each user's favourites, the evaluations given, the "not interested" feedback, the help
 * entries of a service and the usage logs. Paths that need a user take the token of {@link Accounts}; an unknown token
 * is refused with errCode "403", as the app expects of an expired login.
 * <ul>
 * <li>Catalogue: /v3/searchLabel/getLabelList (groups by label), /v3/recommend/queryBmfwByAllList.do,
 * /recommend/queryBmfwByAllListV2.do and /recommend/queryBmfwLowsList (groups by theme), /feature/queryAssociationServiceV2 (same label),
 * /feature/queryGuessService and /feature/feedback, all for the area xzqhbm.</li>
 * <li>Search: /recommend/pageBmfwForpageBmfwForQueryListV3QueryListV3 and its short form (names holding fwmc),
 * /recommend/queryDirectList (a direct-jump term or no data), /v3/home/queryPromptByXzqhbmV3 and
 * /v3/home/queryPopularPromptByXzqhbmV3 (hot terms), /recommend/pageZtfwForQueryList (themes whose name or
 * services match), /homePopBizV2/pageBmfwForByDs (the recommendation after a search: the area's services whose
 * names hold fwmc, as {id, name}).</li>
 * <li>Favourites: /myCollect/addOrDelCollectByServiceId (status "1" adds, "0" removes), /myCollect/checkServiceIsCollect,
 * /myCollect/pageMyCollectList, /myCollect/cleanMyCollect.</li>
 * <li>Evaluations: /v3/serviceIntroduceV2/saveServiceEvaluate (stars 1..5 required, one per user and service),
 * queryMyEvaluate, queryServiceEvaluatePageV2 (isCut "1" leaves out those without text), queryServiceEvaluatePage,
 * queryServiceMyEvaluatePage, queryAvgEvaluateByService, /serviceIntroduceV2/queryServiceEvaluateBool,
 * queryServiceHelpList.</li>
 * <li>Help: /serviceTrouble/queryServiceTroubleList, /serviceTrouble/checkIsHasServiceTrouble;
 * /my/querySuggestUrlByXzqhbm: the complaint page of the area xzqhbm on this server (without xzqhbm errCode "400").</li>
 * <li>Statistics: /collect/clickActionLog, /collect/clickEventLog (each answers a log id).</li>
 * <li>Personal-data authorisation: /serviceAuthorization/queryServiceNeedRoleByServiceId (the data a service reads),
 * saveUserServiceAuth and releaseUserServiceAuth (by id), queryUserServiceAuthByToken (the user's services).</li>
 * </ul>
 * Looking a service up by id (/recommend/updateDyBmfwForAppV3D, /v3/recommend/queryBmfwByXzqhbmAndId.do) and the
 * service click logs are ServiceDispatchHandler's paths, answered from the same catalogue.
 */
public class ServiceHandler implements GatewayHandler {

    /** One evaluation as the app lists it (ServiceEvaluationListInfo). */
    public static final class Evaluation {
        public String id;
        public String serviceId;
        public String serviceName;
        public String userId;
        public String hiddenAccount;
        public String stars;
        public String content;
        public String createTimeStr;
        public String state = "1";
    }

    /** One usage log: an action of a user on a service. */
    public static final class UsageLog {
        public final String id = UUID.randomUUID().toString().replace("-", "");
        public String serviceId;
        public String userId;
        public String action;
    }

    private ServiceCatalogue catalogue;
    private final Map<String, Set<String>> favourites = new ConcurrentHashMap<>();
    private final List<Evaluation> evaluations = new CopyOnWriteArrayList<>();
    private final Map<String, Set<String>> notInterested = new ConcurrentHashMap<>();
    private final Map<String, List<String>> troubles = new ConcurrentHashMap<>();
    private final List<UsageLog> logs = new CopyOnWriteArrayList<>();
    private final Map<String, Set<String>> authorisations = new ConcurrentHashMap<>();
    private Accounts accounts;

    public ServiceHandler() {
        troubles.put("sbk001", new CopyOnWriteArrayList<>(List.of("社保卡丢失怎么办", "社保卡多久可以领取")));
    }

    public ServiceCatalogue catalogue() {
        return catalogue;
    }

    /** The service ids a user collected, oldest first. */
    public Set<String> favourites(String userId) {
        return favourites.computeIfAbsent(userId, key -> java.util.Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    public List<Evaluation> evaluations() {
        return evaluations;
    }

    public List<UsageLog> logs() {
        return logs;
    }

    @Override
    public void routes(GatewayRoutes routes) {
        accounts = routes.accounts();
        catalogue = ServiceCatalogue.of(accounts);
        catalogueRoutes(routes);
        searchRoutes(routes);
        favouriteRoutes(routes);
        evaluationRoutes(routes);
        helpAndLogRoutes(routes);
        authorisationRoutes(routes);
    }

    /** The service ids a user allowed to read his personal data, in the order given. */
    public Set<String> authorised(String userId) {
        return authorisations.computeIfAbsent(userId, key -> java.util.Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    private void authorisationRoutes(GatewayRoutes routes) {
        routes.on("/serviceAuthorization/queryServiceNeedRoleByServiceId", request -> {
            ServiceCatalogue.Service service = catalogue.get(request.param("serviceId"));
            if (service == null) {
                return GatewayReply.fail("304", "该服务已下架");
            }
            return GatewayReply.ok(List.of(map("name", "基本身份信息", "allParamsName", "姓名、证件号码、手机号码")));
        });
        routes.on("/serviceAuthorization/saveUserServiceAuth", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            if (catalogue.get(request.param("id")) == null) {
                return GatewayReply.fail("304", "该服务已下架");
            }
            authorised(user.userId).add(request.param("id"));
            return GatewayReply.ok(true);
        });
        routes.on("/serviceAuthorization/queryUserServiceAuthByToken", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (String id : new ArrayList<>(authorised(user.userId))) {
                ServiceCatalogue.Service service = catalogue.get(id);
                data.add(map("id", id, "serviceName", service.fwmc, "icon", service.icon));
            }
            return GatewayReply.ok(data);
        });
        routes.on("/serviceAuthorization/releaseUserServiceAuth", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            if (!authorised(user.userId).remove(request.param("id", ""))) {
                return GatewayReply.fail("400", "未授权该服务");
            }
            return GatewayReply.ok(true);
        });
    }

    private void catalogueRoutes(GatewayRoutes routes) {
        routes.on("/v3/searchLabel/getLabelList", request -> {
            Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            for (ServiceCatalogue.Service service : catalogue.inArea(request.param("xzqhbm"))) {
                for (String label : service.label) {
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("classifyName", service.fwmc);
                    entry.put("classifyType", "0");
                    entry.put("classifyExplain", service.serviceBrief);
                    entry.put("iconUrl", service.icon);
                    entry.put("bsdtBmfwVo", service);
                    groups.computeIfAbsent(label, key -> new ArrayList<>()).add(entry);
                }
            }
            List<Map<String, Object>> data = new ArrayList<>();
            groups.forEach((label, entries) -> data.add(map("labelName", label, "classifyVos", entries)));
            return GatewayReply.ok(data);
        });
        routes.on("/v3/recommend/queryBmfwByAllList.do", request -> GatewayReply.ok(byTheme(request.param("xzqhbm"))));
        routes.on("/recommend/queryBmfwByAllListV2.do", request -> GatewayReply.ok(byTheme(request.param("xzqhbm"))));
        routes.on("/recommend/queryBmfwLowsList", request -> GatewayReply.ok(byTheme(request.param("xzqhbm"))));
        routes.on("/feature/queryAssociationServiceV2", request -> {
            ServiceCatalogue.Service opened = catalogue.get(request.param("serviceId"));
            List<ServiceCatalogue.Service> related = new ArrayList<>();
            for (ServiceCatalogue.Service service : catalogue.inArea(request.param("xzqhbm"))) {
                if (opened != null && service != opened && service.label.stream().anyMatch(opened.label::contains)) {
                    related.add(service);
                }
            }
            return GatewayReply.ok(related);
        });
        routes.on("/feature/queryGuessService", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            List<ServiceCatalogue.Service> guesses = new ArrayList<>();
            for (ServiceCatalogue.Service service : catalogue.inArea(request.param("xzqhbm"))) {
                if (!service.label.isEmpty() && !notInterested.getOrDefault(user.userId, Set.of()).contains(service.id)) {
                    guesses.add(service);
                }
            }
            return GatewayReply.ok(map("totalCount", String.valueOf(guesses.size()),
                    "resList", guesses.subList(0, Math.min(3, guesses.size()))));
        });
        routes.on("/feature/feedback", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            if (catalogue.get(request.param("serviceId")) == null) {
                return GatewayReply.fail("400", "无此服务");
            }
            notInterested.computeIfAbsent(user.userId, key -> ConcurrentHashMap.newKeySet()).add(request.param("serviceId"));
            return GatewayReply.ok(true);
        });
    }

    /** The services of an area grouped by theme, as AllServiceInfo (rows with one child list each). */
    private Map<String, Object> byTheme(String area) {
        Map<String, List<ServiceCatalogue.Service>> themes = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        int total = 0;
        for (ServiceCatalogue.Service service : catalogue.inArea(area)) {
            if (service.sslm != null) {
                themes.computeIfAbsent(service.sslm, key -> new ArrayList<>()).add(service);
                names.put(service.sslm, service.sslmTxt);
                total++;
            }
        }
        List<Map<String, Object>> codes = new ArrayList<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        themes.forEach((code, list) -> {
            codes.add(map("dm", code, "mc", names.get(code)));
            Map<String, Object> child = map("code", code, "name", names.get(code), "title", names.get(code),
                    "bmfwList", list);
            rows.add(map("code", code, "name", names.get(code), "bmfwNum", String.valueOf(list.size()),
                    "bmfwList", list, "childrenFwType", List.of(child)));
        });
        return map("totalBmfwNum", String.valueOf(total), "code", codes, "rows", rows);
    }

    private void searchRoutes(GatewayRoutes routes) {
        GatewayRoute byName = request -> {
            String keyword = request.param("fwmc", "");
            if (keyword.trim().isEmpty()) {
                return GatewayReply.fail("400", "搜索内容不能为空");
            }
            return GatewayReply.ok(page(catalogue.search(request.param("xzqhbm"), keyword), request));
        };
        routes.on("/recommend/pageBmfwForpageBmfwForQueryListV3QueryListV3", byName);
        routes.on("/recommend/pageBmfwForpageBmfwForQueryListV3", byName);
        routes.on("/homePopBizV2/pageBmfwForByDs", request -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (ServiceCatalogue.Service service : catalogue.search(request.param("xzqhbm"), request.param("fwmc"))) {
                data.add(map("id", service.id, "name", catalogue.get(service.id).fwmc));
            }
            return GatewayReply.ok(data);
        });
        routes.on("/recommend/queryDirectList", request -> {
            ServiceCatalogue.Service service = catalogue.get(catalogue.directTerm(request.param("fwmc")));
            if (service == null || !ServiceCatalogue.inArea(service.xzqhbm, request.param("xzqhbm"))) {
                return GatewayReply.ok(null);
            }
            return GatewayReply.ok(map("jumpType", "1", "serviceId", service.id, "fwName", service.fwmc));
        });
        routes.on("/v3/home/queryPromptByXzqhbmV3", request -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (ServiceCatalogue.HotTerm term : catalogue.hotTerms(request.param("xzqhCode"))) {
                data.add(map("prompt", term.prompt, "serviceId", term.serviceId, "isPopular", "1"));
            }
            return GatewayReply.ok(data);
        });
        routes.on("/v3/home/queryPopularPromptByXzqhbmV3", request -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (ServiceCatalogue.HotTerm term : catalogue.hotTerms(request.param("xzqhCode"))) {
                data.add(map("prompt", term.prompt));
            }
            return GatewayReply.ok(data);
        });
        routes.on("/recommend/pageZtfwForQueryList", request -> {
            String keyword = request.param("fwmc", "").trim();
            Map<String, Object> themes = byTheme(request.param("xzqhbm"));
            List<Map<String, Object>> topics = new ArrayList<>();
            for (Object row : (List<?>) themes.get("rows")) {
                Map<?, ?> theme = (Map<?, ?>) row;
                List<?> services = (List<?>) theme.get("bmfwList");
                boolean hit = !keyword.isEmpty() && (String.valueOf(theme.get("name")).contains(keyword)
                        || services.stream().anyMatch(s -> ((ServiceCatalogue.Service) s).fwmc.contains(keyword)));
                if (hit) {
                    List<Map<String, Object>> children = new ArrayList<>();
                    for (Object s : services) {
                        ServiceCatalogue.Service service = (ServiceCatalogue.Service) s;
                        children.add(map("id", service.id, "ztName", service.fwmc, "ztJumpType", "1",
                                "jumpServiceId", service.id, "jumpServiceName", service.fwmc, "bmfw", service));
                    }
                    topics.add(map("id", theme.get("code"), "fwmc", theme.get("name") + "专题",
                            "xzqhbm", request.param("xzqhbm"), "children", children));
                }
            }
            return GatewayReply.ok(page(topics, request));
        });
    }

    private void favouriteRoutes(GatewayRoutes routes) {
        routes.on("/myCollect/addOrDelCollectByServiceId", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            String serviceId = request.param("serviceId");
            if (catalogue.get(serviceId) == null) {
                return GatewayReply.fail("304", "该服务已下架");
            }
            Set<String> mine = favourites(user.userId);
            if ("1".equals(request.param("status"))) {
                if (!mine.add(serviceId)) {
                    return GatewayReply.fail("11002", "已收藏");
                }
            } else if (!mine.remove(serviceId)) {
                return GatewayReply.fail("11003", "未收藏该服务");
            }
            return GatewayReply.ok(true);
        });
        routes.on("/myCollect/checkServiceIsCollect", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            return GatewayReply.ok(favourites(user.userId).contains(request.param("serviceId")));
        });
        routes.on("/myCollect/pageMyCollectList", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            List<String> ids = new ArrayList<>(favourites(user.userId));
            java.util.Collections.reverse(ids);
            for (String id : ids) {
                ServiceCatalogue.Service service = catalogue.get(id);
                rows.add(map("serviceId", id, "serviceName", service.fwmc, "serviceIcon", service.icon));
            }
            return GatewayReply.ok(page(rows, request));
        });
        routes.on("/myCollect/cleanMyCollect", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            favourites(user.userId).clear();
            return GatewayReply.ok(true);
        });
    }

    private void evaluationRoutes(GatewayRoutes routes) {
        String base = "/v3/serviceIntroduceV2/";
        routes.on(base + "saveServiceEvaluate", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            ServiceCatalogue.Service service = catalogue.get(request.param("serviceId"));
            if (service == null) {
                return GatewayReply.fail("304", "该服务已下架");
            }
            int stars;
            try {
                stars = Integer.parseInt(request.param("stars", ""));
            } catch (NumberFormatException e) {
                stars = 0;
            }
            if (stars < 1 || stars > 5) {
                return GatewayReply.fail("400", "请先评分");
            }
            Evaluation evaluation = mine(user.userId, service.id);
            if (evaluation == null) {
                evaluation = new Evaluation();
                evaluation.id = UUID.randomUUID().toString().replace("-", "");
                evaluation.serviceId = service.id;
                evaluation.serviceName = service.fwmc;
                evaluation.userId = user.userId;
                evaluation.hiddenAccount = hide(user.name);
                evaluations.add(evaluation);
            }
            evaluation.stars = String.valueOf(stars);
            evaluation.content = request.param("content", "");
            evaluation.createTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
            return GatewayReply.ok(true);
        });
        routes.on(base + "queryMyEvaluate", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            return GatewayReply.ok(mine(user.userId, request.param("serviceId")));
        });
        routes.on(base + "queryServiceEvaluatePageV2", request -> {
            boolean cut = !"0".equals(request.param("isCut"));
            List<Evaluation> rows = new ArrayList<>();
            for (Evaluation evaluation : of(request.param("serviceId"))) {
                if (!cut || !evaluation.content.isEmpty()) {
                    rows.add(evaluation);
                }
            }
            return GatewayReply.ok(page(rows, request));
        });
        routes.on(base + "queryServiceEvaluatePage", request -> GatewayReply.ok(page(of(request.param("serviceId")), request)));
        routes.on("/serviceIntroduceV2/queryServiceEvaluateBool", request -> {
            List<Evaluation> all = of(request.param("serviceId"));
            return GatewayReply.ok(map("hasContent", all.stream().anyMatch(e -> !e.content.isEmpty()),
                    "hasNoContent", all.stream().anyMatch(e -> e.content.isEmpty())));
        });
        routes.on(base + "queryServiceMyEvaluatePage", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            Evaluation evaluation = mine(user.userId, request.param("serviceId"));
            return GatewayReply.ok(evaluation == null ? List.of() : List.of(evaluation));
        });
        routes.on(base + "queryAvgEvaluateByService", request -> {
            List<Evaluation> all = of(request.param("serviceId"));
            int[] counts = new int[6];
            int sum = 0;
            for (Evaluation evaluation : all) {
                int stars = Integer.parseInt(evaluation.stars);
                counts[stars]++;
                sum += stars;
            }
            Map<String, Object> data = map("totalEva", String.valueOf(all.size()),
                    "avgStars", all.isEmpty() ? "0" : String.format(Locale.ROOT, "%.1f", (double) sum / all.size()));
            for (int stars = 1; stars <= 5; stars++) {
                data.put("star" + stars, String.valueOf(counts[stars]));
            }
            return GatewayReply.ok(data);
        });
        routes.on(base + "queryServiceHelpList", request -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (String title : troubles.getOrDefault(request.param("serviceId", ""), List.of())) {
                data.add(map("title", title, "content", title + "：请按服务页面提示办理。"));
            }
            return GatewayReply.ok(data);
        });
    }

    private void helpAndLogRoutes(GatewayRoutes routes) {
        routes.on("/serviceTrouble/queryServiceTroubleList", request -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (String title : troubles.getOrDefault(request.param("serviceId", ""), List.of())) {
                String id = request.param("serviceId") + "-" + data.size();
                data.add(map("id", id, "troubleTitle", title, "troublePath", "https://service.example/help/" + id));
            }
            return GatewayReply.ok(data.isEmpty() ? null : data);
        });
        routes.on("/my/querySuggestUrlByXzqhbm", request -> {
            String area = request.param("xzqhbm", "").trim();
            if (area.isEmpty()) {
                return GatewayReply.fail("400", "缺少参数：xzqhbm");
            }
            return GatewayReply.ok("http://" + request.header("host") + "/suggest/index.html?xzqhbm=" + area);
        });
        routes.on("/serviceTrouble/checkIsHasServiceTrouble",
                request -> GatewayReply.ok(troubles.containsKey(request.param("serviceId", ""))));
        for (String action : List.of("clickActionLog", "clickEventLog")) {
            routes.on("/collect/" + action, request -> {
                UsageLog log = new UsageLog();
                log.serviceId = request.param("serviceId");
                log.userId = request.param("userId");
                log.action = action;
                logs.add(log);
                return GatewayReply.ok(log.id);
            });
        }
    }

    private Evaluation mine(String userId, String serviceId) {
        for (Evaluation evaluation : evaluations) {
            if (evaluation.userId.equals(userId) && evaluation.serviceId.equals(serviceId)) {
                return evaluation;
            }
        }
        return null;
    }

    private List<Evaluation> of(String serviceId) {
        List<Evaluation> found = new ArrayList<>();
        for (Evaluation evaluation : evaluations) {
            if (evaluation.serviceId.equals(serviceId)) {
                found.add(0, evaluation);
            }
        }
        return found;
    }

    private static String hide(String name) {
        return name == null || name.isEmpty() ? "***" : name.charAt(0) + "**";
    }

    static GatewayReply expired() {
        return GatewayReply.fail("403", "您的登录信息已经过期，请重新登录");
    }

    /** One page {total, rows} of a list, by pageNum (or currentPageNo) and pageSize (default 20). */
    static Map<String, Object> page(List<?> all, GatewayRequest request) {
        int size = Math.max(1, Integer.parseInt(request.param("pageSize", "20")));
        int number = Math.max(1, Integer.parseInt(request.param("pageNum", request.param("currentPageNo", "1"))));
        int from = Math.min(all.size(), (number - 1) * size);
        return map("total", all.size(), "rows", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }
}
