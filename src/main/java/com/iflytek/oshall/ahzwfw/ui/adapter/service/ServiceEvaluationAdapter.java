/*
 * Binds evaluation records into item_service_evaluation rows. For each item, convert toggles the
 * worning_tv view from the constructor flag, loads the avatar with def_head as placeholder and
 * error image, and fills the account and evaluation text. It shows the reply block only when a
 * reply exists. The star rating arrives as a string, is parsed to an int and handed to
 * setStarView, which draws it across the five star views. The only shared state is the show flag,
 * fixed at construction.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.service;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.ServiceEvaluationListInfo;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class ServiceEvaluationAdapter extends BaseQuickAdapter<ServiceEvaluationListInfo, BaseViewHolder> {

    /**
     * Decides for every row whether worning_tv is visible, independently of whether the item has a
     * state description to put in it.
     */
    private boolean show;

    public ServiceEvaluationAdapter(@Nullable List<ServiceEvaluationListInfo> data, boolean show) {
        super(R.layout.item_service_evaluation, data);
        this.show = show;
    }

    /**
     * All five stars are reset to zero_score before any are filled, so a reused row that showed
     * more stars does not keep them. For example, stars = 3 fills one to three with one_score and
     * leaves four and five empty. Any value outside 1 to 5, including 0, negative or larger
     * numbers, falls through to default and leaves all five empty.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void setStarView(ImageView one, ImageView two, ImageView three, ImageView four, ImageView five, int stars) {
        one.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zero_score));
        two.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zero_score));
        three.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zero_score));
        four.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zero_score));
        five.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zero_score));
        switch (stars) {
            case 1:
                one.setImageDrawable(mContext.getResources().getDrawable(R.drawable.one_score));
                break;
            case 2:
                one.setImageDrawable(mContext.getResources().getDrawable(R.drawable.one_score));
                two.setImageDrawable(mContext.getResources().getDrawable(R.drawable.one_score));
                break;
            case 3:
                one.setImageDrawable(mContext.getResources().getDrawable(R.drawable.one_score));
                two.setImageDrawable(mContext.getResources().getDrawable(R.drawable.one_score));
                three.setImageDrawable(mContext.getResources().getDrawable(R.drawable.one_score));
                break;
            case 4:
                one.setImageDrawable(mContext.getResources().getDrawable(R.drawable.one_score));
                two.setImageDrawable(mContext.getResources().getDrawable(R.drawable.one_score));
                three.setImageDrawable(mContext.getResources().getDrawable(R.drawable.one_score));
                four.setImageDrawable(mContext.getResources().getDrawable(R.drawable.one_score));
                break;
            case 5:
                one.setImageDrawable(mContext.getResources().getDrawable(R.drawable.one_score));
                two.setImageDrawable(mContext.getResources().getDrawable(R.drawable.one_score));
                three.setImageDrawable(mContext.getResources().getDrawable(R.drawable.one_score));
                four.setImageDrawable(mContext.getResources().getDrawable(R.drawable.one_score));
                five.setImageDrawable(mContext.getResources().getDrawable(R.drawable.one_score));
                break;
            case 0:
            default:
                break;
        }
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceEvaluationListInfo item) {
        // Visibility is set on every bind, but the text is only written when the description is
        // not blank; otherwise the view keeps whatever text it already holds.
        helper.getView(R.id.worning_tv).setVisibility(show ? View.VISIBLE : View.GONE);
        if (WstStringUtils.isNotBlank(item.getStateDesc())) {
            helper.setText(R.id.worning_tv, item.getStateDesc());
        }
        // A blank icon is replaced with the empty string on the item itself before it reaches the
        // loader, which is given def_head for both the placeholder and the error image.
        if (WstStringUtils.isBlank(item.getIcon())) {
            item.setIcon("");
        }
        WstImageUtil.loadDefaltImage(mContext, item.getIcon(), R.drawable.def_head, R.drawable.def_head, helper.getView(R.id.head_icon));
        // The else branch writes an empty string explicitly so a reused row never shows the
        // previous item's account.
        if (WstStringUtils.isNotBlank(item.getHiddenAccount())) {
            helper.setText(R.id.account_tv, item.getHiddenAccount());
        } else {
            helper.setText(R.id.account_tv, "");
        }
        //设置评分
        try {
            // A blank star value skips drawing entirely. A non-numeric value makes parseInt throw,
            // which is caught and printed below. In both cases setStarView is not called and the
            // star views are left as they were.
            if (WstStringUtils.isNotBlank(item.getStars())) {
                int score = Integer.parseInt(item.getStars());
                setStarView(helper.getView(R.id.one_score), helper.getView(R.id.two_score), helper.getView(R.id.three_score), helper.getView(R.id.four_score), helper.getView(R.id.five_score), score);
            }
        } catch (Exception ei) {
            ei.printStackTrace();
        }
        //设置评分内容
        if (WstStringUtils.isNotBlank(item.getContent())) {
            helper.setText(R.id.evaluation_tv, item.getContent());
        } else {
            helper.setText(R.id.evaluation_tv, "");
        }
        //设置回复内容
        if (WstStringUtils.isNotBlank(item.getAuditContent())) {
            helper.getView(R.id.answer_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.answer_content, item.getAuditContent());
        } else {
            helper.getView(R.id.answer_layout).setVisibility(View.GONE);
        }

    }
}
