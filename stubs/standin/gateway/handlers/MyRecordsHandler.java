/*
 * Stand-in for the app's gateway server: the user's records (cases with their handling steps, case evaluations and
 * favourite items of the service hall), see GatewayServer.
 */
package standin.gateway.handlers;

import static standin.gateway.handlers.ServiceHandler.expired;
import static standin.gateway.handlers.ServiceHandler.map;
import static standin.gateway.handlers.ServiceHandler.page;

import standin.gateway.Accounts;
import standin.gateway.GatewayHandler;
import standin.gateway.GatewayReply;
import standin.gateway.GatewayRoutes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Record paths, answered from the cases filed for each user ({@link #fileCase}), the evaluations given on them and the
 * hall items a user marked as favourite ({@link #favouriteItem}). All take the caller's token ({@link Accounts}); an
 * unknown token is refused with errCode "403".
 * <ul>
 * <li>/yztRest/queryMyApasInfoQueryForApp: the user's cases, newest first, filtered by handleStateCode ("" all, "1"
 * still being handled, "2" finished) and projNo when given.</li>
 * <li>/yztRest/queryProcessInfo: the handling steps of one case (projNo) of the user, in order.</li>
 * <li>/yztRest/queryMyEvalutionPage: the user's evaluated cases.</li>
 * <li>/app/queryMyFavoriteList: the user's favourite hall items.</li>
 * </ul>
 */
public class MyRecordsHandler implements GatewayHandler {

    /** A case in the JSON shape of MyTransactionInfo; its steps are sent by queryProcessInfo. */
    public static final class Case {
        public String projNo;
        public String serviceId;
        public String serviceName;
        public String handleStateCode;
        public String handleStateName;
        public String applyTime;
        public String accepttime;
        public String transacttime;
        public String evaluate_exist = "0";
        public String evaluateStatus = "0";
        public String hcpUrl;
        transient String userId;
        transient boolean finished;
        transient final List<Map<String, Object>> steps = new CopyOnWriteArrayList<>();
        transient String evaluation;
    }

    private final List<Case> cases = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> favouriteItems = new CopyOnWriteArrayList<>();
    private Accounts accounts;

    /**
     * Files a case for a user: accepted at applyTime (yyyyMMddHHmmss) and, when finished, closed an hour later with
     * state 0501 办结; otherwise it is in state 0101 受理.
     */
    public Case fileCase(String userId, String projNo, String serviceName, String applyTime, boolean finished) {
        Case item = new Case();
        item.userId = userId;
        item.projNo = projNo;
        item.serviceId = "sx-" + projNo;
        item.serviceName = serviceName;
        item.applyTime = applyTime;
        item.accepttime = applyTime;
        item.finished = finished;
        item.handleStateCode = finished ? "0501" : "0101";
        item.handleStateName = finished ? "办结" : "受理";
        item.hcpUrl = "https://evaluate.example/hcp?projNo=" + projNo;
        item.steps.add(map("projNo", projNo, "nodeName", "受理", "curHandleResultName", "通过", "curHandleTime", applyTime));
        if (finished) {
            item.transacttime = String.valueOf(Long.parseLong(applyTime) + 10000);
            item.steps.add(map("projNo", projNo, "nodeName", "办结", "curHandleResultName", "准予许可",
                    "curHandleTime", item.transacttime));
        }
        cases.add(item);
        return item;
    }

    /** Marks a case as evaluated with the given result text. */
    public void evaluate(Case item, String result) {
        item.evaluation = result;
        item.evaluate_exist = "1";
        item.evaluateStatus = "1";
    }

    /** Adds a hall item (by its ssqd code) to a user's favourites. */
    public void favouriteItem(String userId, String ssqdCode, String name) {
        favouriteItems.add(map("userId", userId, "serviceId", ssqdCode, "serviceCode", ssqdCode, "serviceName", name,
                "hasFavorite", "1"));
    }

    @Override
    public void routes(GatewayRoutes routes) {
        accounts = routes.accounts();
        routes.on("/yztRest/queryMyApasInfoQueryForApp", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            String state = request.param("handleStateCode", "");
            String projNo = request.param("projNo", "");
            List<Case> rows = new ArrayList<>();
            for (Case item : casesOf(user.userId)) {
                boolean stateOk = state.isEmpty() || ("1".equals(state) && !item.finished)
                        || ("2".equals(state) && item.finished);
                if (stateOk && (projNo.isEmpty() || projNo.equals(item.projNo))) {
                    rows.add(item);
                }
            }
            return GatewayReply.ok(page(rows, request));
        });
        routes.on("/yztRest/queryProcessInfo", request -> {
            for (Case item : cases) {
                if (item.projNo.equals(request.param("projNo"))) {
                    return GatewayReply.ok(item.steps);
                }
            }
            return GatewayReply.fail("400", "办件不存在");
        });
        routes.on("/yztRest/queryMyEvalutionPage", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Case item : casesOf(user.userId)) {
                if (item.evaluation != null) {
                    rows.add(map("projNo", item.projNo, "projName", item.serviceName, "evaluateResult", item.evaluation,
                            "evaluate_exist", "1", "hcpUrl", item.hcpUrl));
                }
            }
            return GatewayReply.ok(map("total", String.valueOf(rows.size()), "rows", page(rows, request).get("rows")));
        });
        routes.on("/app/queryMyFavoriteList", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> item : favouriteItems) {
                if (user.userId.equals(item.get("userId"))) {
                    rows.add(item);
                }
            }
            return GatewayReply.ok(page(rows, request));
        });
    }

    private List<Case> casesOf(String userId) {
        List<Case> found = new ArrayList<>();
        for (Case item : cases) {
            if (item.userId.equals(userId)) {
                found.add(item);
            }
        }
        found.sort((a, b) -> b.applyTime.compareTo(a.applyTime));
        return found;
    }
}
