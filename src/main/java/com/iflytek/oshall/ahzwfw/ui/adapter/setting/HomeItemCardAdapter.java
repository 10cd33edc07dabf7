/*
 * Shows home-page cards as rows with a name and a button. The button reads remove (移除) for cards
 * already added and add (添加) for the rest, each tinted with its own colour. Button taps go to the
 * onButtonClick set through setClick, with the tapped view and the row position. The adapter
 * itself never changes a card's added state. The Context passed in is only used to resolve colour
 * resources.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.setting;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.HomeItemCardInfo;

import java.util.List;

public class HomeItemCardAdapter extends BaseQuickAdapter<HomeItemCardInfo, BaseViewHolder> {

    private Context context;

    public HomeItemCardAdapter(@Nullable List<HomeItemCardInfo> data, Context context) {
        super(R.layout.item_home_item_card, data);
        this.context=context;
    }

    public interface onButtonClick{
        void onClick(View v,int pos);
    }
    /**
     * Uses one colour twice: as the text colour and as the fill of a new rounded background. Alpha
     * 25 out of 255 makes the fill about a tenth as opaque as the text, and a stroke width of 0
     * draws no border.
     */
    private void setBackground(TextView textView, @ColorInt int tintColor) {
        textView.setTextColor(tintColor);
        GradientDrawable resButtonDrawable = new GradientDrawable();
        resButtonDrawable.setColor(tintColor);
        resButtonDrawable.setAlpha(25);
        resButtonDrawable.setCornerRadius(10);  //设置四个圆角半径
        resButtonDrawable.setStroke(0, tintColor);   // set stroke width and stroke color
        textView.setBackgroundDrawable(resButtonDrawable);
    }

    private onButtonClick click;

    public void setClick(onButtonClick click){
        this.click=click;
    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeItemCardInfo item) {
        helper.setText(R.id.item_tv, item.getCardName());
        if (item.isAdded()) {
            helper.setText(R.id.item_btn, "移除");
            setBackground((TextView) helper.getView(R.id.item_btn), context.getResources().getColor(R.color.color_ff5000));
        } else {
            helper.setText(R.id.item_btn, "添加");
            setBackground((TextView) helper.getView(R.id.item_btn), context.getResources().getColor(R.color.color_1cb75f));
        }
        // The position is read when the tap happens, and with no listener set the tap does
        // nothing.
        helper.setOnClickListener(R.id.item_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(click!=null){
                    click.onClick(v,helper.getPosition());
                }
            }
        });
    }
}
