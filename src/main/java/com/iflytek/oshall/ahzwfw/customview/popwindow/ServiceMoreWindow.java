/*
 * Shows a bottom popup of extra actions for one service, laid out as two five-column grids of icon
 * items. The constructor inflates the layout and builds both adapters. setServiceInfo then parses
 * the service JSON, chooses the first row's items from its service class, and hides the second row
 * for classes 4 and 5. Callers chain setters before showing: setServiceInfo must come before
 * setQuestionLayoutShow or any first-row tap, setServiceTitle supplies the id and name passed to
 * started activities, and setContainer supplies the WebView used for sharing. A tap starts an
 * activity, calls back through ClickListener, or opens a customer-service dial or link.
 */
package com.iflytek.oshall.ahzwfw.customview.popwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alipay.mobile.nebula.webview.APWebView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.H5TitleShareHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.databinding.DialogServiceMoreBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceAuthoritySettingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceEvaluationNewActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceHelpingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceIntroductionNewActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.ServiceMoreAdapter;
import com.iflytek.oshall.share.data.ShareInfo;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务的更多功能弹窗
 */
public class ServiceMoreWindow extends PopupWindow implements View.OnClickListener {
   private Context context;
   /**
    * Shared by the first row's tap handler and the second row's authority item; each branch
    * overwrites it before starting an activity.
    */
   private Intent intent;
   private View parentView;
   private WebView webView;
   //全局h5
   private APWebView apWebView;
   /**
    * Raw JSON given to setServiceInfo. It is forwarded unparsed as the "serviceInfo" extra and to
    * the share handler, and clickCustomer parses it again.
    */
   private String serviceInfo;
   /**
    * Set only by setServiceTitle, so started activities and the rating URL get null until that
    * setter runs.
    */
   private String serviceId;
   private String serviceName;
   private ShareInfo shareInfo;
   private ServiceMoreAdapter serviceMoreAdapter;
   /**
    * First-row items. Their ids are positions within the row, so the same id means different
    * actions depending on the service class.
    */
   private List<ServiceInfo> serviceMoreList;
   private ServiceMoreAdapter secondMoreAdapter;
   /**
    * Second-row items built once by initDataSecond with four entries, ids "0" to "3". The collect
    * setters depend on index 2 being the collect item.
    */
   private List<ServiceInfo> secondMoreList;
   private boolean isShowQuestion;
   private ClickListener clickListener;
   /**
    * Created lazily on the first customer-phone tap and reused afterwards.
    */
   private CommonDialog commonDialog;
   /**
    * Parsed form of serviceInfo. It is null until setServiceInfo runs, and both
    * setQuestionLayoutShow and the first-row tap handler read its service class.
    */
   private ServiceInfo infoData;
   //默认binding
   public DialogServiceMoreBinding binding;

   /**
    * Callbacks for actions the popup cannot perform itself; each call site checks for a null
    * listener first.
    */
   public interface ClickListener {
      void refreshClick();//刷新事件
      void collectClick();//收藏事件
   }

   public ServiceMoreWindow setClickListener(ClickListener clickListener) {
      this.clickListener = clickListener;
      return this;
   }

   public ServiceMoreWindow(@NonNull Context context) {
      this.context = context;
      // initView runs at the end of this constructor, so both adapters exist before any setter
      // that fills them can be called.
      binding = DialogServiceMoreBinding.inflate(LayoutInflater.from(context));
      //设置View
      setContentView(binding.getRoot());
      setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
      setFocusable(true);
      setAnimationStyle(R.anim.out_bottomtop);
      // 设置背景颜色变暗
      setBackgroundDrawable(new ColorDrawable(0xb0000000));
      initView();
   }

   public ServiceMoreWindow setServiceInfo(String serviceInfo) {
      try {
         this.serviceInfo = serviceInfo;
         // A parse failure lands in the catch below, which prints it and still returns this, so
         // chaining continues with the menus left as they were.
         ServiceInfo data = new Gson().fromJson(serviceInfo, ServiceInfo.class);
         infoData = data;
         // For a blank class the second row's visibility is left unchanged.
         if (WstStringUtils.isNotBlank(data.getServiceClass())) {//服务分类
            if (data.getServiceClass().equals("4") || data.getServiceClass().equals("5")) {//分类4、5不显示第二行
               binding.recyclerTwo.setVisibility(View.GONE);
            } else {
               binding.recyclerTwo.setVisibility(View.VISIBLE);
            }
         }
         initData();
      } catch (Exception e) {
         e.printStackTrace();
      }
      return this;
   }

   private void initData() {//根据服务分类生成第一行菜单
      // Classes "1", "2", "3" or a blank class get the four-item row, "4" gets the three-item row,
      // and any other non-blank value, "5" included, gets the other three-item row.
      if (WstStringUtils.isNotBlank(infoData.getServiceClass())) {//服务分类
         if ("1".equals(infoData.getServiceClass()) || "2".equals(infoData.getServiceClass()) || "3".equals(infoData.getServiceClass())) {
            initDataClassAll();
         } else if ("4".equals(infoData.getServiceClass())) {
            initDataClassOne();
         } else {
            initDataClassTwo();
         }
      } else {//分类为空时
         initDataClassAll();
      }

   }

   private void initDataClassAll() {
      // Ids run "0", "1", "3", "4" with "2" left out; setQuestionLayoutShow may insert an id "2"
      // item at index 2 to close the gap.
      serviceMoreList = new ArrayList<>();
      ServiceInfo serviceInfo1 = new ServiceInfo();
      serviceInfo1.setFwmc("服务介绍");
      serviceInfo1.setId("0");
      serviceInfo1.setServiceMoreIcon(R.drawable.service_introduce);
      serviceMoreList.add(serviceInfo1);
      ServiceInfo serviceInfo2 = new ServiceInfo();
      serviceInfo2.setFwmc("查看评价");
      serviceInfo2.setId("1");
      serviceInfo2.setServiceMoreIcon(R.drawable.service_judge);
      serviceMoreList.add(serviceInfo2);
      ServiceInfo serviceInfo4 = new ServiceInfo();
      serviceInfo4.setFwmc("客服");
      serviceInfo4.setId("3");
      serviceInfo4.setServiceMoreIcon(R.drawable.service_customer);
      serviceMoreList.add(serviceInfo4);
      ServiceInfo serviceInfo5 = new ServiceInfo();
      serviceInfo5.setFwmc("分享");
      serviceInfo5.setId("4");
      serviceInfo5.setServiceMoreIcon(R.drawable.service_share_windows);
      serviceMoreList.add(serviceInfo5);
      // setNewData replaces the adapter's contents with this new list, discarding any earlier
      // items.
      serviceMoreAdapter.setNewData(serviceMoreList);
   }

   private void initDataClassOne() {
      // Used only for class "4". Items are refresh, introduction and share, with ids "0" to "2".
      serviceMoreList = new ArrayList<>();
      ServiceInfo serviceInfo1 = new ServiceInfo();
      serviceInfo1.setFwmc("刷新");
      serviceInfo1.setId("0");
      serviceInfo1.setServiceMoreIcon(R.drawable.service_refresh_new);
      serviceMoreList.add(serviceInfo1);
      ServiceInfo serviceInfo2 = new ServiceInfo();
      serviceInfo2.setFwmc("服务介绍");
      serviceInfo2.setId("1");
      serviceInfo2.setServiceMoreIcon(R.drawable.service_introduce);
      serviceMoreList.add(serviceInfo2);
      ServiceInfo serviceInfo4 = new ServiceInfo();
      serviceInfo4.setFwmc("分享");
      serviceInfo4.setId("2");
      serviceInfo4.setServiceMoreIcon(R.drawable.service_share_windows);
      serviceMoreList.add(serviceInfo4);
      serviceMoreAdapter.setNewData(serviceMoreList);
   }

   private void initDataClassTwo() {
      // Used for any non-blank class other than "1" to "4". Ids "0" to "2" match the branch of the
      // first-row tap handler for those classes.
      serviceMoreList = new ArrayList<>();
      ServiceInfo serviceInfo1 = new ServiceInfo();
      serviceInfo1.setFwmc("刷新");
      serviceInfo1.setId("0");
      serviceInfo1.setServiceMoreIcon(R.drawable.service_refresh_new);
      serviceMoreList.add(serviceInfo1);
      ServiceInfo serviceInfo2 = new ServiceInfo();
      serviceInfo2.setFwmc("授权管理");
      serviceInfo2.setId("1");
      serviceInfo2.setServiceMoreIcon(R.drawable.service_right);
      serviceMoreList.add(serviceInfo2);
      ServiceInfo serviceInfo3 = new ServiceInfo();
      serviceInfo3.setFwmc("分享");
      serviceInfo3.setId("2");
      serviceInfo3.setServiceMoreIcon(R.drawable.service_share_windows);
      serviceMoreList.add(serviceInfo3);
      serviceMoreAdapter.setNewData(serviceMoreList);
   }

   /**
    * 设置收藏按钮状态
    */
   public void setCollectImg(boolean isCollect) {
      // Builds a fresh collect item and swaps it in at index 2 of the second row. A highlight of
      // "1" together with the collected icon marks the collected state, while an empty highlight
      // and the uncollect icon mark the uncollected state.
      ServiceInfo serviceInfo = new ServiceInfo();
      serviceInfo.setFwmc("收藏");
      serviceInfo.setId("2");
      if (isCollect) {
         serviceInfo.setHighlight("1");
         serviceInfo.setServiceMoreIcon(R.drawable.collected_new);
      } else {
         serviceInfo.setHighlight("");
         serviceInfo.setServiceMoreIcon(R.drawable.uncollect);
      }
      // Removing and then re-adding at the same index keeps the row length at four, so the
      // authority item stays at index 3.
      secondMoreList.remove(2);
      secondMoreList.add(2, serviceInfo);
      secondMoreAdapter.setNewData(secondMoreList);
   }

   /**
    * 设置分享所用的容器
    *
    * @param webView
    * @param parentView
    * @return
    */
   public ServiceMoreWindow setContainer(@NonNull WebView webView, @NonNull View parentView) {
      // Only this WebView is passed to the share handler; the APWebView overload stores its view
      // in a separate field.
      this.webView = webView;
      this.parentView = parentView;
      return this;
   }
   /**
    * Same replacement as setCollectImg, but it returns this so it can be chained while the window
    * is being built.
    */
   public ServiceMoreWindow setDefaultCollectImg(boolean isCollect) {
      ServiceInfo serviceInfo = new ServiceInfo();
      serviceInfo.setFwmc("收藏");
      serviceInfo.setId("2");
      if (isCollect) {
         serviceInfo.setHighlight("1");
         serviceInfo.setServiceMoreIcon(R.drawable.collected_new);
      } else {
         serviceInfo.setHighlight("");
         serviceInfo.setServiceMoreIcon(R.drawable.uncollect);
      }
      secondMoreList.remove(2);
      secondMoreList.add(2, serviceInfo);
      secondMoreAdapter.setNewData(secondMoreList);
      return this;
   }
   /**
    * 是否显示常见问题入口
    *
    * @param isShow
    */
   public ServiceMoreWindow setQuestionLayoutShow(boolean isShow) {
      // Requires setServiceInfo to have run, since it reads infoData and adds to serviceMoreList.
      // Classes "4" and "5" return early and their rows are left unchanged.
      if (WstStringUtils.isNotBlank(infoData.getServiceClass())) {//服务分类
         if (infoData.getServiceClass().equals("4") || infoData.getServiceClass().equals("5")) {
            return this;
         }
      }
      this.isShowQuestion = isShow;
      if (isShow) {
         if (!serviceMoreList.contains("常见问题")) {
            ServiceInfo serviceInfo = new ServiceInfo();
            serviceInfo.setFwmc("常见问题");
            serviceInfo.setId("2");
            serviceInfo.setServiceMoreIcon(R.drawable.service_normal_question);
            // Inserting at index 2 puts it between evaluation (id "1") and customer service (id
            // "3"), so the row reads ids 0, 1, 2, 3, 4 in order.
            serviceMoreList.add(2, serviceInfo);
            serviceMoreAdapter.setNewData(serviceMoreList);
         }
      }
      return this;
   }

   @Override
   public void showAsDropDown(View anchor) {
      // From API 24 the height is the screen height minus the anchor's visible bottom. For
      // example, 2340 − 300 gives 2040 px, so the dim background covers everything below the
      // anchor. On older versions the WRAP_CONTENT height set in the constructor is kept.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         Rect rect = new Rect();
         anchor.getGlobalVisibleRect(rect);
         int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
         setHeight(h);
      }
      super.showAsDropDown(anchor);
   }

   @Override
   public void onClick(View v) {
      // Both the cancel text and the area outside the content close the popup; all other views are
      // ignored.
      switch (v.getId()) {
         case R.id.cancel_tv:
         case R.id.out_window:
            dismiss();
            break;
         default:
            break;
      }
   }

   private void initView() {
      binding.cancelTv.setOnClickListener(this);
      binding.outWindow.setOnClickListener(this);
      //初始化recyclerView
      binding.recyclerOne.setLayoutManager(new GridLayoutManager(context, 5) {
         @Override
         public boolean canScrollVertically() {
            return false;
         }
      });
      serviceMoreAdapter = new ServiceMoreAdapter(new ArrayList<>(), context);
      binding.recyclerOne.setNestedScrollingEnabled(false);
      binding.recyclerOne.setAdapter(serviceMoreAdapter);
      serviceMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

         @Override
         public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Item ids are matched against the service class read from infoData; that class
            // selects which of the three id-to-action tables below applies.
            ServiceInfo item = (ServiceInfo) adapter.getItem(position);
            // Actions run only when ClickCountUtil.isFastClick() returns true, which is the
            // debounce check named in the comment.
            if (ClickCountUtil.isFastClick()) {//防抖点击；
               if (WstStringUtils.isBlank(infoData.getServiceClass()) || infoData.getServiceClass().equals("1")
                  || infoData.getServiceClass().equals("2") || infoData.getServiceClass().equals("3")) {//分类为空或1、2、3
                  switch (item.getId()) {
                     // For blank or "1"–"3" classes: "0" introduction, "1" evaluations, "2" common
                     // questions, "3" customer service, "4" share.
                     case "0":
                        intent = new Intent(context, ServiceIntroductionNewActivity.class);
                        intent.putExtra("serviceInfo", serviceInfo);
                        intent.putExtra("serviceId", serviceId);
                        context.startActivity(intent);
                        break;
                     case "1":
                        intent = new Intent(context, ServiceEvaluationNewActivity.class);
                        intent.putExtra("serviceId", serviceId);
                        intent.putExtra("serviceInfo", serviceInfo);
                        context.startActivity(intent);
                        break;
                     case "2":
                        intent = new Intent(context, ServiceHelpingActivity.class);
                        intent.putExtra("serviceId", serviceId);
                        context.startActivity(intent);
                        break;
                     case "3":
                        clickCustomer();
                        break;
                     case "4":
                        // The share handler gets the raw JSON and the WebView and parent from
                        // setContainer; its dismiss callback does nothing, and this popup closes
                        // right after.
                        new H5TitleShareHandler(context).setServiceInfo(serviceInfo)
                           .setContainer(webView, parentView).clickTitleShare(new OnDismissListener() {
                              @Override
                              public void onDismiss() {

                              }
                           });
                        dismiss();
                        break;
                     default:
                        break;
                  }
               } else if (infoData.getServiceClass().equals("4")) {
                  switch (item.getId()) {
                     // For class "4": "0" asks the owner to refresh and closes, "1" opens the
                     // introduction, and "2" shares.
                     case "0":
                        if (clickListener != null) {
                           clickListener.refreshClick();
                        }
                        dismiss();
                        break;
                     case "1":
                        intent = new Intent(context, ServiceIntroductionNewActivity.class);
                        intent.putExtra("serviceInfo", serviceInfo);
                        intent.putExtra("serviceId", serviceId);
                        context.startActivity(intent);
                        break;
                     case "2":
                        new H5TitleShareHandler(context).setServiceInfo(serviceInfo)
                           .setContainer(webView, parentView).clickTitleShare(new OnDismissListener() {
                              @Override
                              public void onDismiss() {

                              }
                           });
                        dismiss();
                        break;
                     default:
                        break;
                  }
               } else {
                  switch (item.getId()) {
                     // For all other classes the ids map the same way as for class "4": refresh,
                     // introduction, then share.
                     case "0":
                        if (clickListener != null) {
                           clickListener.refreshClick();
                        }
                        dismiss();
                        break;
                     case "1":
                        intent = new Intent(context, ServiceIntroductionNewActivity.class);
                        intent.putExtra("serviceInfo", serviceInfo);
                        intent.putExtra("serviceId", serviceId);
                        context.startActivity(intent);
                        break;
                     case "2":
                        new H5TitleShareHandler(context).setServiceInfo(serviceInfo)
                           .setContainer(webView, parentView).clickTitleShare(new OnDismissListener() {
                              @Override
                              public void onDismiss() {
                              }
                           });
                        dismiss();
                        break;
                     default:
                        break;
                  }
               }
            }
         }
      });


      //初始化recyclerView
      binding.recyclerTwo.setLayoutManager(new GridLayoutManager(context, 5) {
         @Override
         public boolean canScrollVertically() {
            return false;
         }
      });
      secondMoreAdapter = new ServiceMoreAdapter(new ArrayList<>(), context);
      binding.recyclerTwo.setNestedScrollingEnabled(false);
      binding.recyclerTwo.setAdapter(secondMoreAdapter);
      // The second row is filled here once; later changes to it only replace the collect item at
      // index 2.
      initDataSecond();
      secondMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The same item ids map to the same actions for every service class, unlike the first
            // row.
            ServiceInfo serviceInfo = (ServiceInfo) adapter.getItem(position);
            if (ClickCountUtil.isFastClick()) {//防抖点击；
               switch (serviceInfo.getId()) {
                  case "0":
                     if (clickListener != null) {
                        clickListener.refreshClick();
                     }
                     dismiss();
                     break;
                  case "1":
                     // Without a login, the login flow is started with an empty argument and no
                     // page is opened.
                     if (WstSpHandler.isLogin()) {
                        Intent intent = new Intent(context, CrossActivity.class);
                        intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/harmony/myRating/index.html#/home?id=" + serviceId);
                        context.startActivity(intent);
                     } else {
                        new WstLoginHandler(context).startWstLogin("");
                     }
                     break;
                  case "2":
                     // The popup stays open here, so the owner can show the new state through
                     // setCollectImg.
                     if (clickListener != null) {
                        clickListener.collectClick();
                     }
                     break;
                  case "3":
                     // Passes serviceId and serviceName, both set by setServiceTitle.
                     intent = new Intent(context, ServiceAuthoritySettingActivity.class);
                     intent.putExtra("serviceId", serviceId);
                     intent.putExtra("serviceName", serviceName);
                     context.startActivity(intent);
                     break;
                  default:
                     break;
               }
            }
         }
      });
   }

   private void initDataSecond() {
      secondMoreList = new ArrayList<>();
      ServiceInfo serviceInfo1 = new ServiceInfo();
      serviceInfo1.setFwmc("刷新");
      serviceInfo1.setId("0");
      serviceInfo1.setServiceMoreIcon(R.drawable.service_refresh_new);
      secondMoreList.add(serviceInfo1);
      ServiceInfo serviceInfo2 = new ServiceInfo();
      serviceInfo2.setFwmc("我要评价");
      serviceInfo2.setId("1");
      serviceInfo2.setServiceMoreIcon(R.drawable.to_judge_img);
      secondMoreList.add(serviceInfo2);
      ServiceInfo serviceInfo3 = new ServiceInfo();
      serviceInfo3.setFwmc("收藏");
      serviceInfo3.setId("2");
      serviceInfo3.setServiceMoreIcon(R.drawable.uncollect);
      secondMoreList.add(serviceInfo3);
      ServiceInfo serviceInfo4 = new ServiceInfo();
      serviceInfo4.setFwmc("授权管理");
      serviceInfo4.setId("3");
      serviceInfo4.setServiceMoreIcon(R.drawable.service_right);
      secondMoreList.add(serviceInfo4);
      secondMoreAdapter.setNewData(secondMoreList);
   }

   public ServiceMoreWindow setServiceTitle(String serviceName, String serviceId) {
      this.serviceName = serviceName;
      this.serviceId = serviceId;
      return this;
   }

   private void clickCustomer() {
      try {
         // Parses serviceInfo again; if parsing throws, the infoData from the last setServiceInfo
         // call stays in use.
         ServiceInfo info = new Gson().fromJson(serviceInfo, ServiceInfo.class);
         infoData = info;
      } catch (Exception e) {
         e.printStackTrace();
      }
      if (infoData != null) {
         // The link type selects the contact route: "1" a phone number, "2" a smart-service URL,
         // "3" a 12345 URL. Any other value, or a blank target, does nothing.
         if ("1".equals(infoData.getLinkType())) {//客服电话
            if (WstStringUtils.isNotBlank(infoData.getLinkPhone())) {
               if (commonDialog == null) {
                  commonDialog = new CommonDialog(context);
               }
               // A dialog that is already showing is left alone, so repeated taps do not rebuild
               // it.
               if (!commonDialog.isShowing()) {
                  commonDialog.setCancelAble(false)
                     .setContentText("拨打客服电话 " + infoData.getLinkPhone())
                     .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                        @Override
                        public void onOkClick(View view) {
                           // ACTION_DIAL only fills in the dialer with the number, leaving the
                           // user to place the call.
                           Intent intent = new Intent(Intent.ACTION_DIAL);
                           intent.setData(Uri.parse("tel:" + infoData.getLinkPhone()));
                           context.startActivity(intent);
                        }

                        @Override
                        public void onCancelClick(View view) {
                        }
                     }, "取消", "确定").build();
               }
            }
         } else if ("2".equals(infoData.getLinkType())) {//智能导办
            if (WstStringUtils.isNotBlank(infoData.getSmartService())) {
               // CrossActivity receives the target through the "extra_url" extra, the same key the
               // rating page uses.
               Intent intent = new Intent(context, CrossActivity.class);
               intent.putExtra("extra_url", infoData.getSmartService());
               context.startActivity(intent);
            }
         } else if ("3".equals(infoData.getLinkType())) {//12345
            if (WstStringUtils.isNotBlank(infoData.getTel12345())) {
               Intent intent = new Intent(context, CrossActivity.class);
               intent.putExtra("extra_url", infoData.getTel12345());
               context.startActivity(intent);
            }
         }
      }
   }

   //h5
   public ServiceMoreWindow setContainer(@NonNull APWebView webView, @NonNull View parentView) {
      // Stores the H5 view separately from webView; the share actions in this class use webView,
      // not this field, while parentView is shared by both overloads.
      this.apWebView = webView;
      this.parentView = parentView;
      return this;
   }

}
