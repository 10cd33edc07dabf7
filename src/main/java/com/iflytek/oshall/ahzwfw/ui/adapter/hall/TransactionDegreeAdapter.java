package com.iflytek.oshall.ahzwfw.ui.adapter.hall;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.oshall.ahzwfw.data.model.MyTransactionDegree;
import com.iflytek.oshall.ahzwfw.databinding.ItemTransactionDegreeBinding;
import com.iflytek.oshall.wst.base.utils.WstDateUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 办件进度: one timeline row per handling step, in the order the server gives them. Each row shows
 * the step name, its result and its time; the line above the first dot and below the last one is
 * hidden, and the dot takes the step's colour when it has one.
 */
public class TransactionDegreeAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<MyTransactionDegree> list;

    public TransactionDegreeAdapter(Context context, List<MyTransactionDegree> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list == null ? new ArrayList<MyTransactionDegree>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemTransactionDegreeBinding binding;
        if (convertView == null) {
            binding = ItemTransactionDegreeBinding.inflate(inflater, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemTransactionDegreeBinding) convertView.getTag();
        }
        MyTransactionDegree degree = list.get(position);

        binding.lineUp.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        binding.lineDown.setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        String stepName = WstStringUtils.isNotBlank(degree.getNodeName()) ? degree.getNodeName() : degree.getPhaseName();
        binding.tvTransactionResultName.setText(stepName == null ? "" : stepName);
        String result = WstStringUtils.isNotBlank(degree.getCurHandleResultName()) ? degree.getCurHandleResultName() : degree.getHandlestateName();
        binding.tvTransactionResult.setText(result == null ? "" : result);
        // Times come as yyyyMMddHHmmss; one in another form is shown as it is.
        String time = WstStringUtils.isNotBlank(degree.getCurHandleTime()) ? degree.getCurHandleTime() : degree.getCreateTime();
        binding.tvTransactionCreateTime.setText(WstStringUtils.isNotBlank(time)
                ? WstDateUtil.getDate(time, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm") : "");

        binding.btCircle.setBackgroundTintList(null);
        if (WstStringUtils.isNotBlank(degree.getColor())) {
            try {
                binding.btCircle.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(degree.getColor())));
            } catch (IllegalArgumentException e) {
                // An unreadable colour keeps the dot's own colour.
            }
        }
        return convertView;
    }
}
