/*
 * Shows the chosen area path as a list, one row per level: the row whose dm equals code is blue,
 * and each name has a dot image beside it. The dot depends on mList's size and the item's jb
 * level. Level 1 gets pageone, the deepest level gets pagethree, and the levels in between get
 * pagetwo. A level-2 row whose name holds 请选择 gets pagethree as the open end of the path. Only
 * sizes 2 to 5 set a dot; other sizes leave the image as it was.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.dialog;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.XzqhInfo;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

/**
 * 办事反显地区选择adapter
 */
public class AreaSelectedNewAdapter extends BaseQuickAdapter<XzqhInfo, BaseViewHolder> {

    private int mPosition = 0;
    /**
     * The list last given to the constructor or setNewData; convert reads only its size, to pick
     * the dot pattern.
     */
    private List<XzqhInfo> mList;
    private String code;
    private String tag = "";

    public AreaSelectedNewAdapter(@Nullable List<XzqhInfo> data) {
        super(R.layout.item_area_selected_new, data);
        mList = data;
    }

    /**
     * Replaces the rows and the highlighted code together, and updates mList so the dot pattern
     * follows the new size.
     */
    public void setNewData(@Nullable List<XzqhInfo> data, String dm) {
        code = dm;
        mList = data;
        super.setNewData(data);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateItem(String dm) {
        code = dm;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, XzqhInfo item) {
        if (WstStringUtils.isNotBlank(item.getMc())) {
            helper.setText(R.id.name, item.getMc());
        }
        // getJb is compared with equals, so every item needs a non-null jb when the list holds 2
        // to 5 entries, and a non-null name at level 2 once it holds 3 or more.
        ImageView imageView = helper.getView(R.id.dot);

        if (WstStringUtils.isNotBlank(item.getDm())) {
            if (item.getDm().equals(code)) {
                helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.color_288ff4));
            } else {
                helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.color_333333));
            }
        }
        if (mList.size() == 2) {
            if (item.getJb().equals("1")) {
                imageView.setImageResource(R.drawable.pageone);
            } else if (item.getJb().equals("2")) {
                imageView.setImageResource(R.drawable.pagethree);
            }
        }
        // Example: three rows with jb 1, 2, 3 and names A, B and 请选择 get pageone, pagetwo and
        // pagethree; if the level-2 name holds 请选择, that row also gets pagethree.
        if (mList.size() == 3) {
            if (item.getJb().equals("1")) {
                imageView.setImageResource(R.drawable.pageone);
            } else if (item.getJb().equals("2")) {
                if (item.getMc().contains("请选择")) {
                    imageView.setImageResource(R.drawable.pagethree);
                } else {
                    imageView.setImageResource(R.drawable.pagetwo);
                }
            } else if (item.getJb().equals("3")) {
                imageView.setImageResource(R.drawable.pagethree);
            }
        }
        if (mList.size() == 4) {
            if (item.getJb().equals("1")) {
                imageView.setImageResource(R.drawable.pageone);
            } else if (item.getJb().equals("2")) {
                if (item.getMc().contains("请选择")) {
                    imageView.setImageResource(R.drawable.pagethree);
                } else {
                    imageView.setImageResource(R.drawable.pagetwo);
                }
            } else if (item.getJb().equals("3")) {
                imageView.setImageResource(R.drawable.pagetwo);
            } else if (item.getJb().equals("4")) {
                imageView.setImageResource(R.drawable.pagethree);
            }
        }
        if (mList.size() == 5) {
            if (item.getJb().equals("1")) {
                imageView.setImageResource(R.drawable.pageone);
            } else if (item.getJb().equals("2")) {
                if (item.getMc().contains("请选择")) {
                    imageView.setImageResource(R.drawable.pagethree);
                } else {
                    imageView.setImageResource(R.drawable.pagetwo);
                }
            } else if (item.getJb().equals("3")) {
                imageView.setImageResource(R.drawable.pagetwo);
            } else if (item.getJb().equals("4")) {
                imageView.setImageResource(R.drawable.pagetwo);
            } else if (item.getJb().equals("5")) {
                // At five levels the last row gets pagethree only when its name is exactly 请选择,
                // and pagefour otherwise, unlike the contains check at level 2.
                if ("请选择".equals(item.getMc())) {
                    imageView.setImageResource(R.drawable.pagethree);
                } else {
                    imageView.setImageResource(R.drawable.pagefour);
                }
            }
        }
    }
}
