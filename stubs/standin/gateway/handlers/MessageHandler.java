/*
 * Stand-in for the app's gateway server: the message area (message forms, pushed messages with their read state,
 * subscriptions, convenience news and release notes), see GatewayServer.
 */
package standin.gateway.handlers;

import static standin.gateway.handlers.ServiceHandler.expired;
import static standin.gateway.handlers.ServiceHandler.map;
import static standin.gateway.handlers.ServiceHandler.page;

import standin.gateway.Accounts;
import standin.gateway.GatewayHandler;
import standin.gateway.GatewayReply;
import standin.gateway.GatewayRoute;
import standin.gateway.GatewayRoutes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Message paths. Messages are pushed to a user ({@link #push}) under a message form (a category such as 办件通知) and a
 * template; a template the user unsubscribed from delivers nothing until it is subscribed again. A form's readsState
 * is its count of unread messages (0 when all are read), as the message centre draws its red dot.
 * <ul>
 * <li>/v4/mPaasMessage/queryMessageFormsByUserToken and /messageForms/queryMessageFormsByUserToken: the user's forms
 * with messages, newest first, each with its latest message (messagePushLogVo) and unread count.</li>
 * <li>/v4/mPaasMessage/messageReadByUserTokenAndMessageFormsId: messageFormsIds (comma separated) become read;
 * "allMessage" is every message of the user and the convenience news, "bmzx" the convenience news.</li>
 * <li>/v4/mPaasMessage/queryMessagePushLogPageV4: one form's messages, newest first; delMessageByIdAndToken deletes
 * one by docId.</li>
 * <li>/v4/subMessage/unsubscribeMessage, subscribeMessage, queryUnsubscribeMessageList: by templateId.</li>
 * <li>/v3/messageForms/queryInformationInfoByToken: the convenience-news form of the area (latest news), readsState 1
 * while the signed-in user has not marked the latest item read, else 0;
 * /v3/information/pageConfigListForHomeD: the area's news (columnName filters when given);
 * /v3/information/queryConfigListForHomeByName: news whose name holds `name`; /information/queryUpdateAppInfoList:
 * the release notes.</li>
 * </ul>
 */
public class MessageHandler implements GatewayHandler {

    /** The form id of the convenience news. */
    private static final String NEWS_FORM = "bmzx";

    /** One pushed message, in the JSON shape of MessagemPaasPushLogVoEntity. */
    public static final class PushedMessage {
        public String id;
        public String docId;
        public String messIndex;
        public String messageFormsId;
        public String formsName;
        public String templateId;
        public String messageHeadline;
        public String messageViceHeadline;
        public String context;
        public String serviceName;
        public String sendTime;
        public String isShowDetails = "0";
        public String jumpType;
        public String value;
        public String unSubscribeTemplate = "0";
        transient String userId;
        transient volatile boolean read;
    }

    /** One news item or release note, in the JSON shape of MsgInformationItemInfo.RowsBean. */
    public static final class Information {
        public String id;
        public String name;
        public String content;
        public String postTime;
        public String jumpUrl2;
        public String source;
        transient String xzqhbm;
        transient String columnName;
    }

    private final AtomicInteger ids = new AtomicInteger();
    private final List<PushedMessage> messages = new CopyOnWriteArrayList<>();
    private final Map<String, String> templateNames = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> unsubscribed = new ConcurrentHashMap<>();
    private final List<Information> news = new CopyOnWriteArrayList<>();
    private final List<Information> releaseNotes = new CopyOnWriteArrayList<>();
    /** Per user, the news items that were there when the user marked the convenience news read. */
    private final Map<String, Set<String>> newsRead = new ConcurrentHashMap<>();
    private Accounts accounts;

    public MessageHandler() {
        addNews(ServiceCatalogue.PROVINCE, "便民资讯", "社保卡线上申领指南", "20261201093000");
        addNews(ServiceCatalogue.PROVINCE, "媒体聚焦", "政务服务一网通办", "20261130150000");
        addNews("340100000000", "便民资讯", "公积金提取新规", "20261128080000");
        Information note = new Information();
        note.id = "v" + ids.incrementAndGet();
        note.name = "新版本上线：搜索支持语音";
        note.postTime = "20261101120000";
        releaseNotes.add(note);
    }

    /**
     * Pushes a message to a user, unless the user unsubscribed from the template; returns it, or null when it was
     * not delivered. sendTime is now, as yyyyMMddHHmm.
     */
    public PushedMessage push(String userId, String formsId, String formsName, String templateId, String templateName,
                              String headline, String text) {
        templateNames.put(templateId, templateName);
        if (unsubscribed.getOrDefault(userId, Set.of()).contains(templateId)) {
            return null;
        }
        PushedMessage message = new PushedMessage();
        message.id = String.valueOf(ids.incrementAndGet());
        message.docId = "doc" + message.id;
        message.messIndex = message.id;
        message.userId = userId;
        message.messageFormsId = formsId;
        message.formsName = formsName;
        message.templateId = templateId;
        message.serviceName = templateName;
        message.messageHeadline = headline;
        message.context = text;
        message.sendTime = new SimpleDateFormat("yyyyMMddHHmm", Locale.ROOT).format(new Date());
        messages.add(message);
        return message;
    }

    public Information addNews(String area, String column, String name, String postTime) {
        Information item = new Information();
        item.id = "n" + ids.incrementAndGet();
        item.name = name;
        item.content = name;
        item.postTime = postTime;
        item.jumpUrl2 = "https://news.example/" + item.id;
        item.xzqhbm = area;
        item.columnName = column;
        news.add(item);
        return item;
    }

    /** The user's messages that are not deleted, newest first. */
    public List<PushedMessage> messagesOf(String userId) {
        List<PushedMessage> found = new ArrayList<>();
        for (PushedMessage message : messages) {
            if (message.userId.equals(userId)) {
                found.add(0, message);
            }
        }
        return found;
    }

    /** Whether the user receives messages of the template (not unsubscribed). */
    public boolean isSubscribed(String userId, String templateId) {
        return !unsubscribed.getOrDefault(userId, Set.of()).contains(templateId);
    }

    public boolean isRead(PushedMessage message) {
        return message.read;
    }

    @Override
    public void routes(GatewayRoutes routes) {
        accounts = routes.accounts();
        GatewayRoute forms = request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            Map<String, Map<String, Object>> byForm = new LinkedHashMap<>();
            for (PushedMessage message : messagesOf(user.userId)) {
                Map<String, Object> form = byForm.computeIfAbsent(message.messageFormsId, id -> map("id", id,
                        "formsName", message.formsName, "state", "1", "messagePushLogVo", message,
                        "readsState", 0, "unReadCount", 0));
                if (!message.read) {
                    form.put("readsState", (Integer) form.get("readsState") + 1);
                    form.put("unReadCount", form.get("readsState"));
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>(byForm.values());
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).put("px", i);
            }
            return GatewayReply.ok(page(rows, request));
        };
        routes.on("/v4/mPaasMessage/queryMessageFormsByUserToken", forms);
        routes.on("/messageForms/queryMessageFormsByUserToken", forms);
        routes.on("/v4/mPaasMessage/messageReadByUserTokenAndMessageFormsId", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            List<String> formIds = Arrays.asList(request.param("messageFormsIds", "").split(","));
            boolean all = formIds.contains("allMessage");
            for (PushedMessage message : messagesOf(user.userId)) {
                if (all || formIds.contains(message.messageFormsId)) {
                    message.read = true;
                }
            }
            if (all || formIds.contains(NEWS_FORM)) {
                Set<String> read = newsRead.computeIfAbsent(user.userId, key -> ConcurrentHashMap.newKeySet());
                news.forEach(item -> read.add(item.id));
            }
            return GatewayReply.ok(true);
        });
        routes.on("/v4/mPaasMessage/queryMessagePushLogPageV4", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            List<PushedMessage> rows = new ArrayList<>();
            Set<String> off = unsubscribed.getOrDefault(user.userId, Set.of());
            for (PushedMessage message : messagesOf(user.userId)) {
                if (message.messageFormsId.equals(request.param("messageFormsId"))) {
                    message.unSubscribeTemplate = off.contains(message.templateId) ? "1" : "0";
                    rows.add(message);
                }
            }
            return GatewayReply.ok(page(rows, request));
        });
        routes.on("/v4/mPaasMessage/delMessageByIdAndToken", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            for (PushedMessage message : messagesOf(user.userId)) {
                if (message.docId.equals(request.param("docId"))) {
                    messages.remove(message);
                    return GatewayReply.ok(true);
                }
            }
            return GatewayReply.fail("400", "消息不存在");
        });
        subscriptionRoutes(routes);
        informationRoutes(routes);
    }

    private void subscriptionRoutes(GatewayRoutes routes) {
        routes.on("/v4/subMessage/unsubscribeMessage", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            if (!templateNames.containsKey(request.param("templateId", ""))) {
                return GatewayReply.fail("400", "消息模板不存在");
            }
            unsubscribed.computeIfAbsent(user.userId, key -> ConcurrentHashMap.newKeySet()).add(request.param("templateId"));
            return GatewayReply.ok(true);
        });
        routes.on("/v4/subMessage/subscribeMessage", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            if (!unsubscribed.getOrDefault(user.userId, Set.of()).remove(request.param("templateId", ""))) {
                return GatewayReply.fail("400", "未屏蔽该消息");
            }
            return GatewayReply.ok(true);
        });
        routes.on("/v4/subMessage/queryUnsubscribeMessageList", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return expired();
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (String templateId : unsubscribed.getOrDefault(user.userId, Set.of())) {
                data.add(map("templateId", templateId, "templateName", templateNames.get(templateId),
                        "templateHeadline", templateNames.get(templateId)));
            }
            return GatewayReply.ok(data);
        });
    }

    private void informationRoutes(GatewayRoutes routes) {
        routes.on("/v3/messageForms/queryInformationInfoByToken", request -> {
            List<Information> found = news(request.param("xzqhbm"), request.param("columnName"), null);
            if (found.isEmpty()) {
                return GatewayReply.ok(null);
            }
            Accounts.Account user = accounts.byToken(request.param("token"));
            boolean unread = user != null && !newsRead.getOrDefault(user.userId, Set.of()).contains(found.get(0).id);
            return GatewayReply.ok(map("id", NEWS_FORM, "formsName", "便民资讯", "readsState", unread ? 1 : 0,
                    "tbsdtInformation", map("name", found.get(0).name, "postTime", found.get(0).postTime)));
        });
        routes.on("/v3/information/pageConfigListForHomeD",
                request -> GatewayReply.ok(page(news(request.param("xzqhbm"), request.param("columnName"), null), request)));
        routes.on("/v3/information/queryConfigListForHomeByName", request -> {
            String name = request.param("name", "").trim();
            if (name.isEmpty()) {
                return GatewayReply.fail("400", "搜索内容不能为空");
            }
            return GatewayReply.ok(page(news(request.param("xzqhbm"), null, name), request));
        });
        routes.on("/information/queryUpdateAppInfoList", request -> {
            List<Information> notes = new ArrayList<>(releaseNotes);
            notes.sort((a, b) -> b.postTime.compareTo(a.postTime));
            return GatewayReply.ok(page(notes, request));
        });
    }

    /** News of an area, newest first; columns (comma separated) and a name part narrow it when given. */
    private List<Information> news(String area, String columns, String namePart) {
        List<String> wanted = columns == null || columns.trim().isEmpty() ? null : Arrays.asList(columns.split(","));
        List<Information> found = new ArrayList<>();
        for (Information item : news) {
            if (ServiceCatalogue.inArea(item.xzqhbm, area) && (wanted == null || wanted.contains(item.columnName))
                    && (namePart == null || item.name.contains(namePart))) {
                found.add(item);
            }
        }
        found.sort((a, b) -> b.postTime.compareTo(a.postTime));
        return found;
    }
}
