/*
 * Lists SearchHallBean results whose titles have highlight spans turned into red font tags and are
 * then rendered as HTML. The setBackground helper gives a TextView text in one color and a rounded
 * background of the same color at low alpha.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.search;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.SearchHallBean;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class SearchHallAdapter extends BaseQuickAdapter<SearchHallBean, BaseViewHolder> {

     private Context context;

    public SearchHallAdapter(List<SearchHallBean> data, Context context) {
        super(R.layout.item_search_hall_list, data);
        this.context = context;
    }

    /**
     * The alpha is (int)(255 * 0.1), so 25.5 truncates to 25, and a stroke width of 0 draws no
     * visible border.
     */
    private void setBackground(TextView textView, @ColorInt int color) {
        textView.setTextColor(color);
        GradientDrawable gradientDrawable = new GradientDrawable();// 创建drawable
        gradientDrawable.setColor(color);// 设置背景色
        gradientDrawable.setAlpha((int) (255 * 0.1));// 10%透明度
        gradientDrawable.setCornerRadius(10);// 设置圆角半径
        gradientDrawable.setStroke(0, color);// 设置边框颜色
        textView.setBackgroundDrawable(gradientDrawable);// 设置给TextView

    }

    @Override
    public void convert(BaseViewHolder helper, SearchHallBean item) {

        if (WstStringUtils.isNotBlank(item.getTitle())) {
            String title = item.getTitle();
            // replaceAll takes regexes, but neither pattern contains a regex metacharacter, so
            // both match literally. For example, "<span class='high-light'>tax</span> office"
            // becomes "<font color='red'>tax</font> office". Every "</span>" is replaced,
            // including any that closes a different span.
            title = title.replaceAll("<span class='high-light'>", "<font color='red'>");
            title = title.replaceAll("</span>", "</font>");

            // Html.fromHtml renders the font tags as colored text; the overload with a flag needs
            // API 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                helper.setText(R.id.service_name, Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
            } else {
                helper.setText(R.id.service_name, Html.fromHtml(title));
            }
        } else {
            // Setting "" clears the title a recycled row may still show.
            helper.setText(R.id.service_name, "");
        }





    }
}
