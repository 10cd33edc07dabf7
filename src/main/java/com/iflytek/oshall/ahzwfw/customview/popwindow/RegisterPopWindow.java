/*
 * Shows a drop-down menu popup whose rows display each list item's toString text, with an icon for
 * two specific labels, and passes row taps to the AdapterView listener given at construction.
 * MyAdapter reads the outer list and inflater directly, so the list given to the constructor is
 * the one displayed, and no method replaces it. On API 24 and above, showAsDropDown stretches the
 * popup down to the bottom of the screen.
 */
package com.iflytek.oshall.ahzwfw.customview.popwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogRegisterBinding;

import java.util.List;

public class RegisterPopWindow<T> extends PopupWindow {
    public DialogRegisterBinding binding;

    private List<T> list;
    /**
     * Built from the constructor's context and used by MyAdapter to inflate each row.
     */
    private LayoutInflater inflater;
    private MyAdapter mAdapter;

    /**
     * 为窗口设置View
     *
     * @param context  上下文
     * @param list     集合
     * @param listener 点击监听
     */
    public RegisterPopWindow(Context context, List<T> list, AdapterView.OnItemClickListener listener) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.list = list;

        init(listener);
    }

    private void init(AdapterView.OnItemClickListener listener) {
        //为窗口设置View
        binding = DialogRegisterBinding.inflate(inflater);
        setContentView(binding.getRoot());
        //设置弹出窗口的宽
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置弹出窗口的高
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置弹出窗口是否可以获取焦点
        setFocusable(true);
        //设置背景颜色
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        mAdapter = new MyAdapter();
        binding.listview.setAdapter(mAdapter);
        binding.listview.setOnItemClickListener(listener);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24+ the height is the screen height minus the anchor's visible bottom: a
        // 2400-pixel display with the anchor bottom at 400 gives 2000. The height stays set for
        // later shows.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    public class MyAdapter extends BaseAdapter {

        private MyAdapter() {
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
            // Row position serves as the id, since items carry no id of their own here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A fresh row is inflated and its two views are cached in a ViewHolder stored as the
            // tag; recycled rows reuse the cached views instead of looking them up again.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_ppw_register, null);
                vh.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                vh.ivLeft = (ImageView) convertView.findViewById(R.id.iv_left);

                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            vh.tvName.setText(getItem(position).toString());
            // The item's toString text picks the icon; labels other than the two listed cases
            // leave ivLeft as it is.
            switch (getItem(position).toString()) {
                case "我要咨询":
                    vh.ivLeft.setVisibility(View.VISIBLE);
                    vh.ivLeft.setImageResource(R.drawable.want_consult);
                    break;
                case "我要评价":
                    vh.ivLeft.setVisibility(View.VISIBLE);
                    vh.ivLeft.setImageResource(R.drawable.want_evaluate);
                    break;
            }

            return convertView;
        }
    }

    /**
     * Holds the two row views found once per inflated row and stored as that row's tag.
     */
    public class ViewHolder {
        private TextView tvName;
        private ImageView ivLeft;

        private ViewHolder() {
        }
    }
}
