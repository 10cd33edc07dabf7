/*
 * Stand-in for the app's gateway server: the login help centre (/v3/help/...), see GatewayServer.
 */
package standin.gateway.handlers;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.gateway.GatewayHandler;
import standin.gateway.GatewayReply;
import standin.gateway.GatewayRoutes;

/**
 * The help articles, the handler's own state (a test adds some with addArticle; it starts with a few).
 * <p>
 * GET /v3/help/queryPageList.do?pageNum=N&pageSize=S answers data as a JSON string holding the JSON text of
 * {@code {"rows":[...], "total":T}}: page N (from 1) of S articles, each {id, name, jumpUrl}. A page number or size that is no positive
 * number is refused with errCode "400".
 */
public class HelpHandler implements GatewayHandler {

    private final List<Map<String, String>> articles = new CopyOnWriteArrayList<>();

    public HelpHandler() {
        addArticle("忘记密码怎么办？", "https://help.example/forget-password.html");
        addArticle("手机号无法接收短信怎么办？", "https://help.example/change-phone.html");
        addArticle("如何在新设备上登录？", "https://help.example/new-device.html");
    }

    public void addArticle(String name, String jumpUrl) {
        Map<String, String> article = new LinkedHashMap<>();
        article.put("id", String.valueOf(articles.size() + 1));
        article.put("name", name);
        article.put("jumpUrl", jumpUrl);
        articles.add(article);
    }

    public int articleCount() {
        return articles.size();
    }

    @Override
    public void routes(GatewayRoutes routes) {
        routes.on("/v3/help/queryPageList.do", request -> {
            int pageNum;
            int pageSize;
            try {
                pageNum = Integer.parseInt(request.param("pageNum", "1"));
                pageSize = Integer.parseInt(request.param("pageSize", "20"));
            } catch (NumberFormatException e) {
                return GatewayReply.fail("400", "分页参数有误");
            }
            if (pageNum < 1 || pageSize < 1) {
                return GatewayReply.fail("400", "分页参数有误");
            }
            List<Map<String, String>> rows = new ArrayList<>();
            for (int i = (pageNum - 1) * pageSize; i < articles.size() && rows.size() < pageSize; i++) {
                rows.add(articles.get(i));
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("rows", rows);
            page.put("total", articles.size());
            // data is a JSON string holding the page's JSON text, which LoginHelpingActivity unwraps
            return GatewayReply.ok(new Gson().toJson(page));
        });
    }
}
