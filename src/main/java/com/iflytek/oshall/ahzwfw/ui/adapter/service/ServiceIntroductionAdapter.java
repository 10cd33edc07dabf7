/*
 * Renders a numbered question-and-answer list as an accordion in which at most one answer is
 * expanded. openedNum holds the item position value of the expanded row, or -1 for none. convert
 * shows the answer and an up arrow for that row, and hides the answer with a down arrow for every
 * other row. Tapping a title updates openedNum and calls notifyItemChanged for the old and new
 * rows so convert redraws them. This relies on each item's getPosition matching its adapter
 * position, since that value is what gets passed to notifyItemChanged.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.service;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.ServiceIntroductionInfo;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class ServiceIntroductionAdapter extends BaseQuickAdapter<ServiceIntroductionInfo, BaseViewHolder> {

    private List<ServiceIntroductionInfo> mList;

    /**
     * Starts at -1, so every row is collapsed when the list first appears.
     */
    private int openedNum = -1;

    public ServiceIntroductionAdapter(@Nullable List<ServiceIntroductionInfo> data) {
        super(R.layout.item_service_introduction, data);
        this.mList = data;
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceIntroductionInfo item) {
        // getPosition is zero-based, so position 0 is labelled "Q1".
        helper.setText(R.id.question_num, "Q" + (item.getPosition() + 1));
        //设置问题标题
        if (WstStringUtils.isNotBlank(item.getTitle())) {
            helper.setText(R.id.question_title, item.getTitle());
        }
        //设置回答的内容
        if (WstStringUtils.isNotBlank(item.getContent())) {
            helper.setText(R.id.question_content, item.getContent());
        }

        //根据打开的位置来设定对应条目属性
        if (openedNum == item.getPosition()) {
            //当前条目打开状态
            helper.getView(R.id.question_content).setVisibility(View.VISIBLE);
            WstImageUtil.loadDefaltImage(mContext, R.drawable.service_question_up, R.drawable.service_question_up,
                    R.drawable.service_question_up, helper.getView(R.id.arrow_icon));
        } else {
            //当前条目关闭状态
            helper.getView(R.id.question_content).setVisibility(View.GONE);
            WstImageUtil.loadDefaltImage(mContext, R.drawable.service_question_down, R.drawable.service_question_down,
                    R.drawable.service_question_down, helper.getView(R.id.arrow_icon));
        }

        //标题点击展开或折叠
        helper.getView(R.id.title_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace with row 2 open. Tapping row 2 resets openedNum to -1 and refreshes only
                // row 2, collapsing it. Tapping row 5 refreshes row 2 to collapse it and row 5 to
                // expand it. Starting from -1, only the tapped row is refreshed.
                int lastOpenNum = openedNum;
                openedNum = item.getPosition();
                if (lastOpenNum == openedNum) {
                    //一样的变化则折叠
                    openedNum = -1;
                    notifyItemChanged(lastOpenNum);
                } else {
                    if (lastOpenNum != -1) {
                        notifyItemChanged(lastOpenNum);
                    }
                    notifyItemChanged(openedNum);
                }
            }
        });
    }
}
