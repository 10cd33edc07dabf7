/*
 * Stand-in for the app's gateway server: the service catalogue that ServiceHandler and ServiceDispatchHandler answer
 * from (see GatewayServer).
 */
package standin.gateway.handlers;

import standin.gateway.Accounts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The services the gateway offers, with the fields the app reads into ServiceInfo, and the search terms around them:
 * hot terms per area and direct-jump terms. An area code is the 12-digit division code; a service of an area is
 * offered in that area and in every area under it (a province service everywhere in the province).
 */
public final class ServiceCatalogue {

    /** The province, where the app starts before a city is chosen. */
    public static final String PROVINCE = "340000000000";

    /** One service, in the JSON shape of the app's ServiceInfo (the fields are sent by their names). */
    public static final class Service {
        public String id;
        public String fwId;
        public String fwmc;
        public String highlight;
        public String xzqhbm;
        /**
         * "1" H5 page, "2" native screen (nativePage), "5" mPaaS mini program (mpaasAppletId), "6" mPaaS offline app
         * (mpaasOfflineId), "7" mini program (ftAppletId), as ClickServiceHandler reads it.
         */
        public String terminalAccess;
        public String androidServiceinterfaceurl;
        public String nativePage;
        public String isLogin = "0";
        public String userType = "0";
        public List<String> label = new ArrayList<>();
        public String sslm;
        public String sslmTxt;
        public String bmfwType;
        public String bmfwTypeTxt;
        public String serviceUnit;
        public String serviceIntroduce;
        public String serviceBrief;
        public String icon = "";
        public String clickCount = "0";
        public String retentionType;
        public String retentionContent;
        public String jumpServiceId;
        public String jumpServiceName;
        public String linkType;
        public String linkPhone;
        /** The mini program a service of terminal access 7 opens. */
        public String ftAppletId;
        /** The mPaaS mini program a service of terminal access 5 opens. */
        public String mpaasAppletId;
        /** The mPaaS offline app a service of terminal access 6 opens. */
        public String mpaasOfflineId;

        Service copy() {
            Service copy = new Service();
            for (java.lang.reflect.Field field : Service.class.getFields()) {
                try {
                    Object value = field.get(this);
                    field.set(copy, value instanceof List ? new ArrayList<>((List<?>) value) : value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return copy;
        }
    }

    /** A hot search term of an area, opening a service when tapped. */
    public static final class HotTerm {
        public final String prompt;
        public final String serviceId;
        public final String xzqhbm;

        public HotTerm(String prompt, String serviceId, String xzqhbm) {
            this.prompt = prompt;
            this.serviceId = serviceId;
            this.xzqhbm = xzqhbm;
        }
    }

    private final Map<String, Service> services = Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    private final List<HotTerm> hotTerms = new CopyOnWriteArrayList<>();
    /** Keyword typed in full -> the service a search jumps to directly. */
    private final Map<String, String> directTerms = new ConcurrentHashMap<>();

    private static final Map<Accounts, ServiceCatalogue> OF_GATEWAY = Collections.synchronizedMap(new WeakHashMap<>());

    /** The catalogue of one gateway (named by its shared accounts), which its service areas answer from. */
    public static ServiceCatalogue of(Accounts accounts) {
        return OF_GATEWAY.computeIfAbsent(accounts, key -> new ServiceCatalogue());
    }

    ServiceCatalogue() {
        add(h5("sbk001", "社保卡申领", PROVINCE, "社保", "01", "社会保障", "https://service.example/sbk/apply"));
        add(h5("sbk002", "社保缴费查询", PROVINCE, "社保", "01", "社会保障", "https://service.example/sbk/query"));
        add(h5("gjj001", "公积金提取", "340100000000", "公积金", "02", "住房保障", "https://service.example/gjj/draw"));
        add(h5("jtj001", "驾驶证换证", "340200000000", "交通出行", "03", "交通出行", "https://service.example/jt/licence"));
        add(h5("jtj002", "违章查询", PROVINCE, "交通出行", "03", "交通出行", "https://service.example/jt/fines"));
        String mine = "com.iflytek.oshall.ahzwfw.ui.activity.";
        add(nativeService("mine001", "我的收藏", mine + "service.ServiceCollectActivity"));
        add(nativeService("mine002", "我的评价", mine + "mine.MyEvaluationActivity"));
        add(nativeService("mine003", "我的办件", mine + "mine.MyTransactionActivity"));
        add(nativeService("mine004", "我的缴费", mine + "mine.MyPayActivity"));
        add(nativeService("mine005", "事项收藏", mine + "mine.MyCollectActivity"));
        add(nativeService("life001", "数字生活", mine + "life.CityLifeActivity"));
        add(nativeService("zone001", "主题专区", mine + "service.ThemeZoneActivity"));
        add(nativeService("zone002", "特殊群体服务", mine + "service.HomePeopleLowServiceActivity"));
        add(nativeService("hall001", "办事大厅", mine + "hall.WorkHallActivity"));
        add(mpaasApp("jtj003", "公交到站查询", "交通出行", "5", "20210003"));
        add(mpaasApp("jtj004", "高速路况", "交通出行", "6", "20210001"));
        hotTerms.add(new HotTerm("社保卡", "sbk001", PROVINCE));
        hotTerms.add(new HotTerm("公积金", "gjj001", "340100000000"));
        directTerms.put("社保卡申领", "sbk001");
    }

    /** An H5 service (terminal access 1) under one label and theme. */
    public static Service h5(String id, String name, String area, String label, String theme, String themeName,
                             String url) {
        Service service = new Service();
        service.id = id;
        service.fwmc = name;
        service.xzqhbm = area;
        service.terminalAccess = "1";
        service.androidServiceinterfaceurl = url;
        service.label.add(label);
        service.sslm = theme;
        service.sslmTxt = themeName;
        service.bmfwType = "appbmfw";
        service.bmfwTypeTxt = "便民服务";
        service.serviceUnit = themeName + "主管部门";
        service.serviceIntroduce = name + "的在线办理。";
        return service;
    }

    /** A native screen of the app (terminal access 2) offered in the whole province and listed under no label. */
    public static Service nativeService(String id, String name, String activityClass) {
        Service service = new Service();
        service.id = id;
        service.fwmc = name;
        service.xzqhbm = PROVINCE;
        service.terminalAccess = "2";
        service.nativePage = activityClass;
        return service;
    }

    /**
     * An app of the mPaaS container offered in the whole province under a label: a mini program (terminal access "5")
     * or an offline app ("6") of that id.
     */
    public static Service mpaasApp(String id, String name, String label, String terminalAccess, String appId) {
        Service service = new Service();
        service.id = id;
        service.fwmc = name;
        service.xzqhbm = PROVINCE;
        service.terminalAccess = terminalAccess;
        service.label.add(label);
        if ("5".equals(terminalAccess)) {
            service.mpaasAppletId = appId;
        } else {
            service.mpaasOfflineId = appId;
        }
        return service;
    }

    public void add(Service service) {
        service.fwId = service.id;
        services.put(service.id, service);
    }

    public Service get(String id) {
        return id == null ? null : services.get(id);
    }

    public void addHotTerm(HotTerm term) {
        hotTerms.add(term);
    }

    public void addDirectTerm(String keyword, String serviceId) {
        directTerms.put(keyword, serviceId);
    }

    String directTerm(String keyword) {
        return keyword == null ? null : directTerms.get(keyword.trim());
    }

    /** Whether a thing of area `owner` is offered in area `asked` (blank asks for the province). */
    public static boolean inArea(String owner, String asked) {
        String area = asked == null || asked.trim().isEmpty() ? PROVINCE : asked.trim();
        String prefix = owner == null ? "" : owner.replaceAll("(00)+$", "");
        return area.startsWith(prefix);
    }

    /** Every service, in catalogue order. */
    public List<Service> all() {
        synchronized (services) {
            return new ArrayList<>(services.values());
        }
    }

    /** The services of an area, in catalogue order. */
    public List<Service> inArea(String area) {
        List<Service> found = new ArrayList<>();
        synchronized (services) {
            for (Service service : services.values()) {
                if (inArea(service.xzqhbm, area)) {
                    found.add(service);
                }
            }
        }
        return found;
    }

    /** The services of an area whose name holds every word of the keyword, their names marked as the app shows them. */
    public List<Service> search(String area, String keyword) {
        List<Service> found = new ArrayList<>();
        List<String> words = keyword == null ? Collections.emptyList()
                : Arrays.asList(keyword.trim().split("\\s+"));
        if (words.isEmpty() || words.get(0).isEmpty()) {
            return found;
        }
        for (Service service : inArea(area)) {
            if (words.stream().allMatch(service.fwmc::contains)) {
                Service hit = service.copy();
                String marked = service.fwmc;
                for (String word : words) {
                    marked = marked.replace(word, "<font color='red'>" + word + "</font>");
                }
                hit.highlight = marked;
                hit.fwmc = marked;
                found.add(hit);
            }
        }
        return found;
    }

    /** The hot terms of an area, nearest area first. */
    public List<HotTerm> hotTerms(String area) {
        List<HotTerm> found = new ArrayList<>();
        for (HotTerm term : hotTerms) {
            if (inArea(term.xzqhbm, area)) {
                found.add(term);
            }
        }
        found.sort((a, b) -> b.xzqhbm.replaceAll("(00)+$", "").length() - a.xzqhbm.replaceAll("(00)+$", "").length());
        return found;
    }
}
