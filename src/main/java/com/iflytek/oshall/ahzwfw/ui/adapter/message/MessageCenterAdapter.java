package com.iflytek.oshall.ahzwfw.ui.adapter.message;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.event.MessageDotEvent;
import com.iflytek.oshall.ahzwfw.data.model.MessageFormsBean;
import com.iflytek.oshall.ahzwfw.utils.TimeUtil;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

/**
 * Binds one message form per row: title, icon, latest message preview and an unread dot. While
 * binding, it also records unread form ids in the shared unread list.
 */
public class MessageCenterAdapter extends BaseQuickAdapter<MessageFormsBean, BaseViewHolder> {


    public MessageCenterAdapter(@Nullable List<MessageFormsBean> data) {
        super(R.layout.item_message_center, data);

    }

    @Override
    public void convert(BaseViewHolder helper, MessageFormsBean item) {
        // Every branch sets the text, even to empty, because row views are recycled and would
        // otherwise keep the previous item's values.
        if (WstStringUtils.isNotBlank(item.getFormsName())){
            helper.setText(R.id.title_tv, item.getFormsName());
        }else {
            helper.setText(R.id.title_tv, "");
        }
        if (WstStringUtils.isNotBlank(item.getImgUrl())){
           // "bmzxImage" is a marker value, not a URL. It selects the bundled drawable instead of
           // a network load.
           if ("bmzxImage".equals(item.getImgUrl())){
               WstImageUtil.loadDefaltImage(mContext, R.drawable.message_bmzx_icon,
                       R.drawable.recommend_circle, R.drawable.recommend_circle, helper.getView(R.id.icon));
           }else {
               WstImageUtil.loadDefaltImage(mContext, item.getImgUrl(),
                       R.drawable.recommend_circle, R.drawable.recommend_circle, helper.getView(R.id.icon));
           }
        }else {
            WstImageUtil.loadDefaltImage(mContext, "",
                    R.drawable.recommend_circle, R.drawable.recommend_circle, helper.getView(R.id.icon));

        }
        // With no latest message log, the row shows a placeholder text and no time.
        if (item.getMessagePushLogVo() != null){
            if (WstStringUtils.isNotBlank(item.getMessagePushLogVo().getMessageHeadline())){
                helper.setText(R.id.content_tv, item.getMessagePushLogVo().getMessageHeadline());
            }else {
                helper.setText(R.id.content_tv, "");
            }
            if (WstStringUtils.isNotBlank(item.getMessagePushLogVo().getSendTime())){
                helper.setText(R.id.time_tv, TimeUtil.showSendTime(item.getMessagePushLogVo().getSendTime()));
            }else {
                helper.setText(R.id.time_tv, "");

            }
        }else {
            helper.setText(R.id.time_tv, "");
            helper.setText(R.id.content_tv, "暂无消息");

        }

        // 未开启免打扰且有未读消息时，记录未读服务id并显示红点
        if (!item.isOpenNotDisturb() && item.getReadsState() != 0) {
            // The stored value is a comma-terminated list of ids, e.g. "12,34,". Each new id is
            // appended with its own trailing comma.
            String temp_UnRead_MessageFormsUnReadId = BaseSaveInstance.getInstance().getMessageFormsUnRead();
            // The show-dot event is posted only when the list goes from blank to its first id;
            // later appends post nothing.
            if (WstStringUtils.isBlank(temp_UnRead_MessageFormsUnReadId)) {
                BaseSaveInstance.getInstance().setMessageFormsUnRead(item.getId() + ",");
                MessageDotEvent event = new MessageDotEvent();
                event.setMsgDotIcon("show");
                LiveEventBus.get(MessageDotEvent.class).post(event);
            }else {
                if(! temp_UnRead_MessageFormsUnReadId.contains(item.getId()) ){
                    BaseSaveInstance.getInstance().setMessageFormsUnRead(temp_UnRead_MessageFormsUnReadId + item.getId() + "," );
                }
            }
            helper.getView(R.id.dot_icon).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.dot_icon).setVisibility(View.GONE);

        }

    }




}
