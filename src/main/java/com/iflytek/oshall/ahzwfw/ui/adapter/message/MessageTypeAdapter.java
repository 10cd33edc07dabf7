/*
 * Lists pushed messages in a multi-type list and offers per-row delete and shield actions through
 * a pop-up window. Both registered item types are bound identically, and a tap on a row's "more"
 * button records its layout position in the shared pos field before opening a window. An
 * unSubscribeTemplate of "1" opens a delete-only window; any other value opens one with delete and
 * shield. Window taps forward the anchor view and pos to the listener set by setClick, and are
 * dropped when none is set.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.message;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.popwindow.MessagePopSingleWindow;
import com.iflytek.oshall.ahzwfw.customview.popwindow.MessagePopWindow;
import com.iflytek.oshall.ahzwfw.data.model.MessageFormsBean;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstDateUtil;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class MessageTypeAdapter extends BaseMultiItemQuickAdapter<MessageFormsBean.MessagemPaasPushLogVoEntity, BaseViewHolder> {
    private Context context;
    private onButtonClick click;
    //删除和屏蔽窗口
    private MessagePopWindow<String> mSpinerPopWindow;
    //单个窗口，只有删除
    private MessagePopSingleWindow<String> mSpinerDelPopWindow;
    /**
     * Screen width in pixels, read once in the constructor; each pop-up gets a third of it, e.g.
     * 360 px on a 1080 px screen.
     */
    private int width;
    /**
     * Layout position of the row whose "more" button was tapped last; written in the click handler
     * and read later by the window callbacks.
     */
    private int pos;

    public MessageTypeAdapter(List<MessageFormsBean.MessagemPaasPushLogVoEntity> data, Context context) {
        super(data);
        this.context =context;
        width = SystemUtils.getScreenWidthPx(context);
        // Types 0 and 1 share one layout, and convert binds only these two values; a row reporting
        // any other type gets nothing bound.
        addItemType(0, R.layout.item_message_service);
        addItemType(1, R.layout.item_message_service);
    }

    @Override
    public void convert(final BaseViewHolder helper, final MessageFormsBean.MessagemPaasPushLogVoEntity item) {
        // Both cases hold identical code, so a change to row binding must be made in each.
        switch (helper.getItemViewType()) {
            case 0:
                WstImageUtil.loadDefaltImage(mContext, item.getIcon(),
                        R.drawable.message_default_icon, R.drawable.message_default_icon, helper.getView(R.id.service_icon));
                if (WstStringUtils.isNotBlank(item.getServiceName())){
                    helper.setText(R.id.service_name,item.getServiceName());
                }else {
                    helper.setText(R.id.service_name,"皖事通");

                }
                if (WstStringUtils.isNotBlank(item.getSendTime())){
                    // The sendTime pattern has no seconds: a 12-digit yyyyMMddHHmm value becomes
                    // the year年month月day日 hour:minute form.
                    helper.setText(R.id.time_tv, WstDateUtil.getDate(item.getSendTime(),
                            "yyyyMMddHHmm", "yyyy年MM月dd日 HH:mm"));
                }
                if (WstStringUtils.isNotBlank(item.getMessageHeadline())){
                    helper.setText(R.id.title_tv, item.getMessageHeadline());
                }
                if (WstStringUtils.isNotBlank(item.getMessageViceHeadline())){
                    helper.getView(R.id.subhead_tv).setVisibility(View.VISIBLE);
                    helper.setText(R.id.subhead_tv, item.getMessageViceHeadline());
                }else {
                    helper.getView(R.id.subhead_tv).setVisibility(View.GONE);
                }
                if (WstStringUtils.isNotBlank(item.getContext())) {
                    // The content is parsed as HTML, so its tags render as styled text instead of
                    // appearing literally.
                    helper.setText(R.id.content_tv, Html.fromHtml(item.getContext()));
                }
                // The details row appears only for the strings "1" and "2"; null or any other
                // value hides it.
                if("1".equals(item.getIsShowDetails()) || "2".equals(item.getIsShowDetails())){
                    helper.getView(R.id.view_details_layout).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.view_details_layout).setVisibility(View.GONE);
                }
                helper.getView(R.id.more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at tap time rather than bind time, so it stays
                        // correct after rows above are inserted or removed without a rebind.
                        pos = helper.getLayoutPosition();
                        if (WstStringUtils.isNotBlank(item.getUnSubscribeTemplate()) &&
                                "1".equals(item.getUnSubscribeTemplate())){
                            initDelPPW(helper.getView(R.id.more));
                        }else {
                            initPPW(helper.getView(R.id.more));
                        }
                    }
                });
                break;
            case 1:
                WstImageUtil.loadDefaltImage(mContext, item.getIcon(),
                        R.drawable.message_default_icon, R.drawable.message_default_icon, helper.getView(R.id.service_icon));
                if (WstStringUtils.isNotBlank(item.getServiceName())){
                    helper.setText(R.id.service_name,item.getServiceName());
                }else {
                    helper.setText(R.id.service_name,"皖事通");

                }
                if (WstStringUtils.isNotBlank(item.getSendTime())){
                    helper.setText(R.id.time_tv, WstDateUtil.getDate(item.getSendTime(),
                            "yyyyMMddHHmm", "yyyy年MM月dd日 HH:mm"));
                }
                if (WstStringUtils.isNotBlank(item.getMessageHeadline())){
                    helper.setText(R.id.title_tv, item.getMessageHeadline());
                }
                if (WstStringUtils.isNotBlank(item.getMessageViceHeadline())){
                    helper.getView(R.id.subhead_tv).setVisibility(View.VISIBLE);
                    helper.setText(R.id.subhead_tv, item.getMessageViceHeadline());
                }else {
                    helper.getView(R.id.subhead_tv).setVisibility(View.GONE);
                }
                if (WstStringUtils.isNotBlank(item.getContext())) {
                    helper.setText(R.id.content_tv, Html.fromHtml(item.getContext()));
                }
                if("1".equals(item.getIsShowDetails()) || "2".equals(item.getIsShowDetails())){
                    helper.getView(R.id.view_details_layout).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.view_details_layout).setVisibility(View.GONE);
                }
                helper.getView(R.id.more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pos = helper.getLayoutPosition();
                        if (WstStringUtils.isNotBlank(item.getUnSubscribeTemplate()) &&
                                "1".equals(item.getUnSubscribeTemplate())){
                            initDelPPW(helper.getView(R.id.more));
                        }else {
                            initPPW(helper.getView(R.id.more));
                        }
                    }
                });
                break;
        }

    }
    /**
     * Pixels between the view's bottom edge and the display bottom: display height minus the
     * view's top y on screen minus its height. A view at y 1700 with height 60 on a 1920 px
     * display leaves 160.
     */
    private int getBottomDistance(View view) {
        int height = context.getResources().getDisplayMetrics().heightPixels;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int bottom = height - location[1] - view.getHeight();
        return bottom;
    }
    //初始化弹窗
    private void initPPW(View view) {
        // A new window is built on each tap and replaces the one held by the field.
        mSpinerPopWindow = new MessagePopWindow<>(context);
        //窗口宽度
        mSpinerPopWindow.setWidth(width/3);
        mSpinerPopWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        int distance= getBottomDistance(view);

        // Below 250 px of space under the anchor, the window is shifted 390 px up instead of 80;
        // both cases move it 230 px left. The 160 px example above takes this branch.
        if(distance<250){
            mSpinerPopWindow.setUpDown(false);
            mSpinerPopWindow.showAsDropDown(view,-230, -390);
        }else{
            mSpinerPopWindow.setUpDown(true);
            mSpinerPopWindow.showAsDropDown(view,-230, -80);
        }
        // The callbacks reuse the anchor passed to this method and read pos when tapped, not when
        // the window was opened.
        mSpinerPopWindow.setDelClickListener(new MessagePopWindow.DelClickListener() {
            @Override
            public void onDel() {
                if (click != null){
                    click.onDelClick(view, pos);
                }
            }

            @Override
            public void onShield() {
                if (click != null){
                    click.onShieldClick(view, pos);
                }
            }
        });
    }
    private void initDelPPW(View view) {
        mSpinerDelPopWindow = new MessagePopSingleWindow<>(context);
        //窗口宽度
        mSpinerDelPopWindow.setWidth(width/3);
        mSpinerDelPopWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        int distance= getBottomDistance(view);

        if(distance<250){
            mSpinerDelPopWindow.setUpDown(false);
            // The delete-only window shifts 250 px up in the near-bottom case, less than the 390
            // px used for the two-action window.
            mSpinerDelPopWindow.showAsDropDown(view,-230, -250);
        }else{
            mSpinerDelPopWindow.setUpDown(true);
            mSpinerDelPopWindow.showAsDropDown(view,-230, -80);
        }
        mSpinerDelPopWindow.setDelClickListener(new MessagePopSingleWindow.DelClickListener() {
            @Override
            public void onDel() {
                if (click != null){
                    click.onDelClick(view, pos);
                }
            }
        });
    }

    /**
     * Callbacks read this field when a window item is tapped, so the listener can be set or
     * replaced after rows are bound.
     */
    public void setClick(onButtonClick click){
        this.click = click;
    }
    /**
     * Both methods receive the "more" button and the row's layout position recorded at the tap.
     */
    public interface onButtonClick{
        void onDelClick(View view, int pos);
        void onShieldClick(View view, int pos);
    }
}
