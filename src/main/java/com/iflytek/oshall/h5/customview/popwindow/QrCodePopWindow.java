/*
 * Shows a focusable, wrap-content popup holding a vertical list of strings, one row per item, with
 * dividers between rows and after the last. The constructor inflates the layout and builds a
 * BaseQuickAdapter over the given list. It passes the caller's item-click listener straight to
 * that adapter, and update swaps in new data later.
 */
package com.iflytek.oshall.h5.customview.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.h5.R;
import com.iflytek.oshall.wst.base.customview.view.RecyclerViewDivider;

import java.util.List;

public class QrCodePopWindow<T> extends PopupWindow {
    private Context context;
    private LayoutInflater inflater;
    private RecyclerView rv_list;
    private QrAdapter qrAdapter;
    private List<String> list;

    public QrCodePopWindow(Context context, List<String> list, BaseQuickAdapter.OnItemClickListener listener) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.context = context;
        // Used only to seed the adapter in init; update replaces the adapter's data without
        // touching this field.
        this.list = list;
        init(listener);
    }

    private void init(BaseQuickAdapter.OnItemClickListener listener) {
        // Inflated with a null parent, so layout params on the XML root are ignored and the
        // popup's size comes from setWidth and setHeight.
        View view = inflater.inflate(R.layout.popwindow_qr_code, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true); // 设置PopupWindow可获得焦点
        // ARGB 0xb0000000 is black at alpha 0xb0 (176 of 255, about 69% opaque).
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        rv_list = view.findViewById(R.id.rv_list);
        qrAdapter = new QrAdapter(list);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.addItemDecoration(new RecyclerViewDivider.Builder(context)
                .setStyle(RecyclerViewDivider.STYLE_BETWEEN_AND_END)
                .setColorRes(R.color.color_e0e0e3)
                .build());
        rv_list.setAdapter(qrAdapter);
        // Clicks report adapter positions, so the listener must read the item from the adapter's
        // current data, which update may have replaced.
        qrAdapter.setOnItemClickListener(listener);
    }

    /**
     * Takes a raw List, so nothing here forces String elements, yet convert expects each item to
     * be a String.
     */
    public void update(List list) {
        qrAdapter.setNewData(list);
    }

    public class QrAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public QrAdapter(List<String> data) {
            super(R.layout.item_ppw_qr, data);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name, item);
        }
    }
}
