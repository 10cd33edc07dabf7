/*
 * Gives H5 pages one action that shows or hides a loading dialog, with an optional toast. One
 * dialog instance is kept in pDialog and reused across calls. A nonblank "content" with waitFlag
 * "0" shows the dialog with that text. Any other waitFlag closes the dialog and shows the text as
 * a toast. With blank content, showFlag "1" shows the dialog with default text and anything else
 * closes it.
 */
package com.iflytek.oshall.ahzwfw.mpaas.plugins;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.iflytek.oshall.h5.base.MpaasPlugin;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

public class WaitViewPlugin extends MpaasPlugin {

    /**
     * Created lazily on the first show for the activity current at that time, then reused by later
     * calls.
     */
    private WstLoadingDialog pDialog;

    /**
     * 执行插件处理
     */
    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
      if(event==null||context==null){
          return false;
      }
      String action = event.getAction();
      if(WstStringUtils.isNotBlank(action)){
          switch (action){
              case "WaitViewPlugin.action":
                  //显示或关闭loading框
                  showLoading(event,context);
                  break;
          }
          // Returns true for any nonblank action, including names with no case.
          return true;
      }
      return false;
    }

    private void showLoading(H5Event event, H5BridgeContext context) {
        // Without parameters or an activity the call is ignored and the dialog keeps its current
        // state.
        if(event.getParam()==null||context.getActivity()==null){
            return;
        }
        String waitFlag = event.getParam().getString("waitFlag");
        String showFlag = event.getParam().getString("showFlag");
        String tip = event.getParam().getString("content");
        if (WstStringUtils.isNotBlank(tip)) {
            // waitFlag is compared only to "0". Null or any other value takes the close-and-toast
            // branch.
            if ("0".equals(waitFlag)) {
                if(!context.getActivity().isFinishing()){
                    if (pDialog == null) {
                        pDialog = new WstLoadingDialog(context.getActivity());
                    }
                    // A dialog that is already showing keeps its old text. The new content applies
                    // only to the next time it is shown.
                    if(!pDialog.isShowing()){
                        pDialog.setContent(tip).show();
                    }
                }
            } else {
                //关闭loading框并提示内容
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // The toast shows even when no dialog was open.
                WstToastUtil.showToast(context.getActivity(), tip);
            }
        } else {
            // Only showFlag "1" shows the default loading text. Any other value or a missing value
            // closes the dialog.
            if ("1".equals(showFlag)) {
                if(!context.getActivity().isFinishing()){
                    if (pDialog == null) {
                        pDialog = new WstLoadingDialog(context.getActivity());
                    }
                    if(!pDialog.isShowing()){
                        pDialog.setContent("正在努力加载...").show();
                    }
                }
            } else {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        filter.addAction("WaitViewPlugin.action");

    }

}
