/*
 * Stand-in for the app's gateway server: the paths the service dispatcher calls on its way into a
 * service (lookup by id, rate limit, trust ticket, enterprise-app check, usage statistics), see
 * GatewayServer.
 */
package standin.gateway.handlers;

import com.google.gson.Gson;

import standin.gateway.Accounts;
import standin.gateway.GatewayHandler;
import standin.gateway.GatewayReply;
import standin.gateway.GatewayRoute;
import standin.gateway.GatewayRoutes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The services of the gateway's {@link ServiceCatalogue} by id (more with {@link #addService}) and what the dispatcher
 * asks about them.
 * <ul>
 * <li>GET /recommend/updateDyBmfwForAppV3D?ids=a,b,: the known services among ids, in that order (unknown ids are
 * left out). Without ids: errCode "400".</li>
 * <li>GET /v3/recommend/queryBmfwByXzqhbmAndId.do?bmfwId=&amp;xzqhbm=: the service when it is offered in that region
 * (by its "xzqhbm", the rule of {@link ServiceCatalogue#inArea}), else data null.</li>
 * <li>POST /serviceRateLimit/isAllowed serviceId: data false for a service made busy with {@link #setBusy}, else
 * true.</li>
 * <li>POST /v2/nation/h5trust/getTicket token: a new one-use ticket for the signed-in user the token names; an unknown
 * token gets errCode "401". {@link #ticketUser} tells whose a ticket is.</li>
 * <li>POST /wqt/checkServiceName serviceName: the enterprise app's id of a service registered with
 * {@link #addWqtService}; other names get errCode "404".</li>
 * <li>POST /collect/clickServiceLog (JSON): records the click ({@link #clickLogs}) and answers its new log id; without
 * serviceId errCode "400". POST /collect/closeServiceLog logId: marks that click closed ({@link #closedLogIds});
 * an unknown id gets errCode "404". POST /collect/clickServiceLogAkm (JSON): the same for a page opened by its
 * address (serviceUrl, serviceName); without serviceUrl errCode "400".</li>
 * </ul>
 */
public class ServiceDispatchHandler implements GatewayHandler {

    private static final Gson GSON = new Gson();

    private ServiceCatalogue catalogue;
    private final Set<String> busy = ConcurrentHashMap.newKeySet();
    private final Map<String, String> tickets = new ConcurrentHashMap<>();
    private final Map<String, String> wqtServices = new ConcurrentHashMap<>();
    private final List<Map<String, String>> clickLogs = new CopyOnWriteArrayList<>();
    private final List<String> closedLogIds = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextLogId = new AtomicInteger(1);
    private Accounts accounts;

    /** Adds a service to the catalogue: a ServiceCatalogue.Service, or a record such as a ServiceInfo made one. */
    public void addService(Object service) {
        catalogue.add(service instanceof ServiceCatalogue.Service ? (ServiceCatalogue.Service) service
                : GSON.fromJson(GSON.toJsonTree(service), ServiceCatalogue.Service.class));
    }

    public void setBusy(String serviceId, boolean isBusy) {
        if (isBusy) {
            busy.add(serviceId);
        } else {
            busy.remove(serviceId);
        }
    }

    /** Registers a service name with the enterprise app; returns the id the app gets for it. */
    public String addWqtService(String serviceName) {
        return wqtServices.computeIfAbsent(serviceName, name -> "wqt" + UUID.randomUUID().toString().substring(0, 8));
    }

    /** The user id a ticket was given to, or null. */
    public String ticketUser(String ticket) {
        return tickets.get(ticket);
    }

    /** The clicks logged so far: the parameters the app sent, plus "logId", the id the gateway gave the click. */
    public List<Map<String, String>> clickLogs() {
        return new ArrayList<>(clickLogs);
    }

    public List<String> closedLogIds() {
        return new ArrayList<>(closedLogIds);
    }

    @Override
    public void routes(GatewayRoutes routes) {
        accounts = routes.accounts();
        catalogue = ServiceCatalogue.of(accounts);
        routes.on("/recommend/updateDyBmfwForAppV3D", request -> {
            String ids = request.param("ids");
            if (ids == null || ids.trim().isEmpty()) {
                return GatewayReply.fail("400", "缺少参数：ids");
            }
            List<ServiceCatalogue.Service> found = new ArrayList<>();
            for (String id : ids.split(",")) {
                ServiceCatalogue.Service service = catalogue.get(id.trim());
                if (service != null) {
                    found.add(service);
                }
            }
            return GatewayReply.ok(found);
        });
        routes.on("/v3/recommend/queryBmfwByXzqhbmAndId.do", request -> {
            ServiceCatalogue.Service service = catalogue.get(request.param("bmfwId", ""));
            boolean offered = service != null && ServiceCatalogue.inArea(service.xzqhbm, request.param("xzqhbm"));
            return GatewayReply.ok(offered ? service : null);
        });
        routes.on("/serviceRateLimit/isAllowed", request ->
                GatewayReply.ok(!busy.contains(request.param("serviceId", ""))));
        routes.on("/v2/nation/h5trust/getTicket", request -> {
            Accounts.Account account = accounts.byToken(request.param("token"));
            if (account == null) {
                return GatewayReply.fail("401", "登录已失效");
            }
            String ticket = "tk" + UUID.randomUUID().toString().replace("-", "");
            tickets.put(ticket, account.userId);
            return GatewayReply.ok(ticket);
        });
        routes.on("/wqt/checkServiceName", request -> {
            String wqtId = wqtServices.get(request.param("serviceName", ""));
            return wqtId == null ? GatewayReply.fail("404", "企业端无此服务") : GatewayReply.ok(wqtId);
        });
        routes.on("/collect/clickServiceLog", clickLog("serviceId"));
        routes.on("/collect/clickServiceLogAkm", clickLog("serviceUrl"));
        routes.on("/collect/closeServiceLog", request -> {
            String logId = request.param("logId", "");
            if (clickLogs.stream().noneMatch(log -> logId.equals(log.get("logId")))) {
                return GatewayReply.fail("404", "无此记录");
            }
            closedLogIds.add(logId);
            return GatewayReply.ok(null);
        });
    }

    /** Records a click that names what was opened by the parameter `required`, and answers its new log id. */
    private GatewayRoute clickLog(String required) {
        return request -> {
            if (request.param(required) == null) {
                return GatewayReply.fail("400", "缺少参数：" + required);
            }
            String logId = "log" + nextLogId.getAndIncrement();
            Map<String, String> log = new LinkedHashMap<>(request.params());
            log.put("logId", logId);
            clickLogs.add(log);
            return GatewayReply.ok(logId);
        };
    }
}
