/*
 * Shows a full-screen, dimmed three-column grid of XzqhInfo entries. When a different entry is
 * tapped, it passes that entry's dm and mc to the EsscSelectCityImp callback and closes. The field
 * mc holds the current name, and both the adapter's check mark and the click handler use it.
 */
package com.iflytek.oshall.ahzwfw.customview.popwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;

import com.iflytek.oshall.ahzwfw.data.model.XzqhInfo;
import com.iflytek.oshall.ahzwfw.databinding.DialogEsscBinding;
import com.iflytek.oshall.ahzwfw.impl.EsscSelectCityImp;
import com.iflytek.oshall.ahzwfw.ui.adapter.dialog.EsscPopAdapter;

import java.util.List;

public class EsscPopupWindow extends PopupWindow {
    public DialogEsscBinding binding;
    private Context mContext;
    private String mc = "";
    private List<XzqhInfo> xzqhList;
    private EsscSelectCityImp onSelectCallback;
    private EsscPopAdapter esscPopAdapter;

    public EsscPopupWindow(Context mContext, List<XzqhInfo> xzqhList, EsscSelectCityImp onSelectCallback
            , String mc) {
        super(mContext);
        this.mContext = mContext;
        this.xzqhList = xzqhList;
        this.onSelectCallback = onSelectCallback;

        binding = DialogEsscBinding.inflate(LayoutInflater.from(mContext));
        setContentView(binding.getRoot());

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // A translucent black background dims whatever the layout leaves uncovered.
        this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        setFocusable(true);// 获取焦点
        setTouchable(true);// 设置PopupWindow可触摸
        setOutsideTouchable(true);// 设置非PopupWindow区域可触摸

        // This must be set before initWidget, because the adapter is built with mc; if it were set
        // later, the adapter would get an empty string.
        this.mc = mc;
        initWidget();
    }

    private void initWidget() {
        binding.esscClose.setOnClickListener(view -> {
            dismiss();
        });

        // The grid itself never scrolls vertically.
        binding.rvList.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        esscPopAdapter = new EsscPopAdapter(xzqhList, mc);
        binding.rvList.setAdapter(esscPopAdapter);
        esscPopAdapter.setNewData(xzqhList);
        esscPopAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the entry whose mc equals the current one re-marks it and closes without
            // calling onSelect; entries that share that name count as already selected.
            if (xzqhList.get(position).getMc().equals(mc)) {
                esscPopAdapter.setCheck(mc);
                dismiss();
            } else {
                // A different entry becomes current before it is marked and reported.
                mc = xzqhList.get(position).getMc();
                esscPopAdapter.setCheck(mc);
                onSelectCallback.onSelect(xzqhList.get(position).getDm(), xzqhList.get(position).getMc());
                dismiss();
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 高度限制为锚点下方的剩余空间
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // This fits the popup to the space below the anchor: for example, heightPixels 1920
            // minus a visible bottom of 300 gives 1620; below API 24 the MATCH_PARENT height
            // stays.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
