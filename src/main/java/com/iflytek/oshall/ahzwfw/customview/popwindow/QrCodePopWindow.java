/*
 * Wraps a list of strings in a drop-down popup whose rows show each string and report taps to the
 * BaseQuickAdapter listener given at construction. The constructor builds QrAdapter over that
 * list, and update swaps its data. On API 24 and above, showAsDropDown stretches the popup from
 * the anchor down to the bottom of the screen.
 */
package com.iflytek.oshall.ahzwfw.customview.popwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogQrCodeBinding;
import com.iflytek.oshall.wst.base.customview.view.RecyclerViewDivider;

import java.util.List;

public class QrCodePopWindow<T> extends PopupWindow {
    public DialogQrCodeBinding binding;

    private Context context;
    private List<String> list;
    private QrAdapter qrAdapter;

    /**
     * 为窗口设置View
     *
     * @param context  上下文
     * @param list     集合
     * @param listener 点击监听
     */
    public QrCodePopWindow(Context context, List<String> list, BaseQuickAdapter.OnItemClickListener listener) {
        super(context);
        this.context = context;
        this.list = list;
        init(listener);
    }

    private void init(BaseQuickAdapter.OnItemClickListener listener) {
        //为窗口设置View
        binding = DialogQrCodeBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        //设置弹出窗口的宽
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置弹出窗口的高
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置弹出窗口是否可以获取焦点
        setFocusable(true);
        //设置背景颜色
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        qrAdapter = new QrAdapter(list);

        //list
        binding.rvList.setLayoutManager(new LinearLayoutManager(context));
        // Dividers are drawn between rows and after the last row, in the given color resource.
        binding.rvList.addItemDecoration(new RecyclerViewDivider
                .Builder(context)
                .setStyle(RecyclerViewDivider.STYLE_BETWEEN_AND_END)
                .setColorRes(R.color.color_e0e0e3)
                .build());
        binding.rvList.setAdapter(qrAdapter);
        qrAdapter.setOnItemClickListener(listener);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24+ the height becomes the screen height minus the anchor's visible bottom edge:
        // a 1920-pixel display with the anchor ending at 300 gives 1620. The height stays set for
        // later shows.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Replaces the adapter's rows without rebuilding the popup or its listener.
     */
    public void update(List data) {
        qrAdapter.setNewData(data);
    }

    public class QrAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public QrAdapter(List<String> data) {
            super(R.layout.item_ppw_qr, data);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            // Each row shows the string unchanged in tv_name.
            helper.setText(R.id.tv_name, item);
        }
    }
}
