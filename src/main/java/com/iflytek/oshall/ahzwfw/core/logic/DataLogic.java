/*
 * Builds request parameters for several portal queries and sends each through the shared
 * WstRestClient instance; it also assembles the list of alternative identity-verification options
 * shown to the user. Each request method checks its positional string arguments and the stored
 * context, then fills a map with the keys its endpoint expects. It passes the handler given at
 * construction plus a distinct integer code, so every response from one DataLogic goes to the same
 * handler. getFaceOtherData does only local work: it keeps the options whose codes appear in the
 * supplied list, adds a conditional safe-password entry, and orders the result through
 * buildOrderMapFromAuthDtos and sortFaceListByOrder.
 */
package com.iflytek.oshall.ahzwfw.core.logic;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.AuthClientDtos;
import com.iflytek.oshall.ahzwfw.data.model.FaceOtherData;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataLogic {

    /**
     * Only ever tested for null; a null context makes every request method return without sending
     * anything.
     */
    private Context context;
    /**
     * Never called here directly; each request hands it to WstRestClient together with that
     * method's own code.
     */
    private Handler handler;

    public DataLogic(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
    }

    /**
     * Expects at least two values, in the order projNo then projPwd; null or shorter input sends
     * nothing, and extra values are ignored.
     */
    public void getQuery(String ...datas) {
        if (datas == null || datas.length < 2) {
            return;
        }
        if (context == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("projNo", datas[0]);
        map.put("projPwd", datas[1]);
        WstRestClient.getInstance().apiRequest("/portal/getApasInfoByProjPwdForApp", HttpMethod.POST_FORM, map,
                ResponseType.CUSTOM, handler, 4104);
    }

    /**
     * Expects currentPageNo, pageSize and xzqh; loginName, suggestTitle and handleState always go
     * as empty strings. Shares its endpoint with getSuggestAll, and the two are told apart only by
     * the code 4103 versus 4106.
     */
    public void getSuggest(String ...datas) {
        if (datas == null || datas.length < 3) {
            return;
        }
        if (context == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("loginName", "");
        map.put("currentPageNo", datas[0]);
        map.put("pageSize", datas[1]);
        map.put("xzqh", datas[2]);
        map.put("suggestTitle", "");
        map.put("handleState", "");
        WstRestClient.getInstance().apiRequest("/zmhd/portal/queryMySuggestPageForGov", HttpMethod.POST_FORM, map,
                ResponseType.CUSTOM, handler, 4103);

    }

    /**
     * Needs six values in the fixed order state, loginName, pageNum, pageSize, xzqh, token; a call
     * with only five values sends nothing.
     */
    public void getAskAll(String ...datas) {
        if (datas == null || datas.length < 6) {
            return;
        }
        if (context == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("state", datas[0]);
        map.put("loginName", datas[1]);
        map.put("pageNum", datas[2]);
        map.put("pageSize", datas[3]);
        map.put("xzqh", datas[4]);
        map.put("token", datas[5]);

        WstRestClient.getInstance().apiRequest("/zmhd/queryMyConsultPageForApp", HttpMethod.POST_FORM, map,
                ResponseType.CUSTOM, handler, 4105);

    }

    /**
     * The argument order differs from getSuggest: loginName comes first, then currentPageNo,
     * pageSize, xzqh, handleState and token, while suggestTitle stays empty.
     */
    public void getSuggestAll(String ...datas) {
        if (datas == null || datas.length < 6) {
            return;
        }
        if (context == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("loginName", datas[0]);
        map.put("currentPageNo", datas[1]);
        map.put("pageSize", datas[2]);
        map.put("xzqh", datas[3]);
        map.put("suggestTitle", "");
        map.put("handleState", datas[4]);
        map.put("token", datas[5]);
        WstRestClient.getInstance().apiRequest("/zmhd/portal/queryMySuggestPageForGov", HttpMethod.POST_FORM, map,
                ResponseType.CUSTOM, handler, 4106);

    }

    /**
     * Uses the same endpoint as getAskAll, but openState is fixed to "1" and no loginName or token
     * is sent.
     */
    public void getConsultation(String ...datas) {
        if (datas == null || datas.length < 3) {
            return;
        }
        if (context == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("openState", "1");
        map.put("pageNum", datas[0]);
        map.put("pageSize", datas[1]);
        map.put("xzqh", datas[2]);
        WstRestClient.getInstance().apiRequest("/zmhd/queryMyConsultPageForApp", HttpMethod.POST_FORM, map,
                ResponseType.CUSTOM, handler, 4102);
    }

    /**
     * The token is read from WstSpHandler at call time rather than taken from the arguments, so it
     * reflects whatever is stored when the call is made.
     */
    public void getCollect(String ...datas) {
        if (datas == null || datas.length < 2) {
            return;
        }
        if (context == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", datas[0]);
        map.put("pageSize", datas[1]);
        map.put("token", WstSpHandler.getToken());
        WstRestClient.getInstance().apiRequest("/app/queryMyFavoriteList", HttpMethod.POST_FORM, map,
                ResponseType.CUSTOM, handler, 4101);
    }

    /**
     * Takes a plain page number and has no argument-count check; the page size is fixed at 20, and
     * projNo and isOpen are sent empty.
     */
    public void getMyEvaluation(int pageNum) {
        if (context == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("projNo", "");
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(20));
        map.put("token", WstSpHandler.getToken());
        map.put("isOpen", "");
        WstRestClient.getInstance().apiRequest("/yztRest/queryMyEvalutionPage", HttpMethod.POST_FORM, map,
                ResponseType.CUSTOM, handler, 4100);
    }

    public void getHallData(String ...datas) {
        if (datas == null || datas.length < 2) {
            return;
        }
        if (context == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("lxjp", datas[0]);
        map.put("zoneCode", datas[1]);
        // This is the only request here sent as GET; all the others use POST_FORM.
        WstRestClient.getInstance().apiRequest("/zwfwRest/queryItemTypeD", HttpMethod.GET, map,
                ResponseType.CUSTOM, handler, 4099);
    }

    /**
     * Before sorting, the options are in the order network certificate, Alipay, safe password. The
     * safe-password entry depends only on YZdName and the stored user type both being "1", not on
     * the list, so it can appear even when authClientDtoList is null.
     */
    public List<FaceOtherData> getFaceOtherData(String  YZdName, List<AuthClientDtos> authClientDtoList) {
        List<FaceOtherData> list = new ArrayList<>();

        // 从传入的authClientDtoList中提取启用的验证方式（比如code为"NET_CETIFICATE"表示启用网证验证）
        Set<String> enabledTypes = new HashSet<>();
        if (authClientDtoList != null && !authClientDtoList.isEmpty()) {
            for (AuthClientDtos dto : authClientDtoList) {
                String code = dto.getCode();
                if (code != null && !code.isEmpty()) {
                    enabledTypes.add(code);
                }
            }
        }

        // 根据启用的类型，添加"国家网络身份认证"到展示列表
        if (enabledTypes.contains("NET_CETIFICATE")) {
            FaceOtherData data = new FaceOtherData();
            data.setTitle("国家网络身份认证");
            data.setDesc("下载国家网络身份认证APP进行网证验证");
            data.setIconRes(R.mipmap.wauth_login_new);
            data.setType("NET_CETIFICATE");
            list.add(data);
        }

        // 根据启用的类型，添加"支付宝验证"到展示列表
        if (enabledTypes.contains("ALI_PAY")) {
            FaceOtherData data = new FaceOtherData();
            data.setTitle("支付宝验证");
            data.setDesc("使用支付宝账号完成验证");
            data.setIconRes(R.drawable.zfb_login);
            data.setType("ALI_PAY");
            list.add(data);
        }

        // 安全密码验证
        if("1".equals(YZdName) && "1".equals(WstSpHandler.getUserType())) {
            FaceOtherData data = new FaceOtherData();
            data.setTitle("安全密码验证");
            data.setDesc("开启并设置安全密码，快速验证");
            data.setIconRes(R.drawable.safe_pwd_icon);
            data.setType("SAFE_PWD");
            list.add(data);
        }

        // 根据接口返回的数据调整选择框的顺序
        if (authClientDtoList != null && !authClientDtoList.isEmpty()) {
            // Sorting runs only for a non-empty list. Example: ALI_PAY with sortNo "1" and
            // NET_CETIFICATE with "2" give [ALI_PAY, NET_CETIFICATE, SAFE_PWD]; SAFE_PWD has no
            // order entry unless some dto carries that code, so it sorts last.
            Map<String, Integer> orderMap = buildOrderMapFromAuthDtos(authClientDtoList);
            sortFaceListByOrder(list, orderMap);
        }

        return list;
    }

    /**
     * Maps each code to its parsed sortNo. Blank or non-numeric values such as "a1" are left out,
     * which makes that option sort last; if a code repeats, the later dto's number overwrites the
     * earlier one.
     */
    private Map<String, Integer> buildOrderMapFromAuthDtos(List<AuthClientDtos> authClientDtoList) {
        Map<String, Integer> orderMap = new HashMap<>();
        for (AuthClientDtos dto : authClientDtoList) {
            String code = dto.getCode();
            String sortNoStr = dto.getSortNo();
            if (code != null && !code.isEmpty() && sortNoStr != null && !sortNoStr.isEmpty()) {
                try {
                    int sortNo = Integer.parseInt(sortNoStr);
                    orderMap.put(code, sortNo);
                } catch (NumberFormatException e) {
                    // 忽略解析错误
                }
            }
        }
        return orderMap;
    }

    private void sortFaceListByOrder(List<FaceOtherData> list, Map<String, Integer> orderMap) {
        if (list == null || list.isEmpty() || orderMap == null) {
            return;
        }

        Comparator<FaceOtherData> comparator = new Comparator<FaceOtherData>() {
            @Override
            public int compare(FaceOtherData o1, FaceOtherData o2) {
                Integer order1 = orderMap.get(o1.getType());
                Integer order2 = orderMap.get(o2.getType());

                // A missing order becomes Integer.MAX_VALUE, so unranked options go after ranked
                // ones.
                int value1 = (order1 != null) ? order1 : Integer.MAX_VALUE;
                int value2 = (order2 != null) ? order2 : Integer.MAX_VALUE;

                // Explicit comparison avoids the overflow that value1 - value2 could hit: with
                // value1 = -2 and value2 = MAX_VALUE, the subtraction wraps to a positive number
                // and would put -2 after the unranked option.
                if (value1 < value2) {
                    return -1;
                } else if (value1 > value2) {
                    return 1;
                } else {
                    return 0;
                }
            }
        };

        // List.sort exists from API 24, so older devices use Collections.sort. Both sorts are
        // stable, so options with equal order keep their insertion order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            list.sort(comparator);
        } else {
            Collections.sort(list, comparator);
        }
    }
}
