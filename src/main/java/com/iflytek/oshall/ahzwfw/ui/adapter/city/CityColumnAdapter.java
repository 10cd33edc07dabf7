/*
 * Binds a list of city service modules, each CityBean drawing one row whose layout follows its
 * item type. Type 2 fills a fixed block of one large and two small images. Types 1 and 3 share one
 * list layout and fill a nested two-column grid, through CityOneOneAdapter or CityTwoTwoAdapter.
 * Every clickable image or grid cell hands its CityInfo, together with the activity given to the
 * constructor, to a new CityLifeClickHandler.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.city;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.CityLifeClickHandler;
import com.iflytek.oshall.ahzwfw.data.model.CityBean;
import com.iflytek.oshall.ahzwfw.data.model.CityInfo;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用列表适配器
 */
public class CityColumnAdapter extends BaseMultiItemQuickAdapter<CityBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Replaced on each bind of a matching row, so it holds only the adapter built most recently.
     */
    private CityOneOneAdapter oneOneAdapter;
    private CityTwoTwoAdapter twoTwoAdapter;
    private static final int DEFAULT_POSITION = 0;

    public CityColumnAdapter(List<CityBean> data, Activity activity) {
        super(data);
        this.activity = activity;
        // Types 1 and 3 share a layout and differ only in which inner adapter fills their grid.
        addItemType(2, R.layout.layout_city_one_two);
        addItemType(1, R.layout.layout_city_list);
        addItemType(3, R.layout.layout_city_list);
    }

    @Override
    public void convert(BaseViewHolder helper, CityBean city) {
        // A row whose type is not 1, 2 or 3 is left unbound.
        if (helper.getItemViewType() == 2) {
            setOneTwoData(helper, city);
        } else if (helper.getItemViewType() == 1) {
            setOneOneData(helper, city);
        } else if (helper.getItemViewType() == 3) {
            setTwoTwoData(helper, city);
        }
    }

    //1+2布局的数据
    private void setOneTwoData(BaseViewHolder helper, CityBean city) {
        ImageView leftImg = helper.getView(R.id.one_two_left);
        ImageView rightUpImg = helper.getView(R.id.one_two_right_up);
        ImageView rightDownImg = helper.getView(R.id.one_two_right_down);

        //是否显示模块名称 标识1显示0隐藏
        if ("1".equals(city.getIsShowName())) {
            // Any value other than "1", including null, hides the title.
            helper.getView(R.id.one_two_title).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.one_two_title).setVisibility(View.GONE);
        }
        //标题
        if (WstStringUtils.isNotBlank(city.getModuleName())) {
            // A blank module name leaves the view's current text unchanged.
            helper.setText(R.id.one_two_title, city.getModuleName());
        }

        // The entries are copied so the click listeners keep the entries this row was bound with.
        final List<CityInfo> list = new ArrayList<>();
        if (city.getList().size() > 0) {
            list.addAll(city.getList());
        }

        // With fewer than three entries the images show the default and are not clickable.
        if (list.size() < 3) {
            leftImg.setImageResource(R.mipmap.default_image);
            rightUpImg.setImageResource(R.mipmap.default_image);
            rightDownImg.setImageResource(R.mipmap.default_image);
            // Rows are recycled, so listeners are cleared here; otherwise a short row would keep
            // the click targets of an earlier row.
            leftImg.setOnClickListener(null);
            rightUpImg.setOnClickListener(null);
            rightDownImg.setOnClickListener(null);
            return;
        }
        // Only the first three entries are shown: index 0 on the left and 1 and 2 stacked on the
        // right. Any further entries are ignored.
        WstImageUtil.loadDefaltImage(mContext, list.get(0).getImgUrl(),
                R.mipmap.default_image, R.mipmap.default_image, leftImg);

        WstImageUtil.loadDefaltImage(mContext, list.get(1).getImgUrl(),
                R.mipmap.default_image, R.mipmap.default_image, rightUpImg);

        WstImageUtil.loadDefaltImage(mContext, list.get(2).getImgUrl(),
                R.mipmap.default_image, R.mipmap.default_image, rightDownImg);

        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener reads the copied list at a fixed index, which the size check above
                // guarantees exists.
                new CityLifeClickHandler().clickCityLife(activity, list.get(0));
            }
        });

        rightUpImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CityLifeClickHandler().clickCityLife(activity, list.get(1));
            }
        });

        rightDownImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CityLifeClickHandler().clickCityLife(activity, list.get(2));
            }
        });


    }

    //1+1布局的数据
    private void setOneOneData(BaseViewHolder helper, CityBean city) {
        //是否显示模块名称 标识1显示0隐藏
        if ("1".equals(city.getIsShowName())) {
            helper.getView(R.id.list_title).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.list_title).setVisibility(View.GONE);
        }
        //标题
        if (WstStringUtils.isNotBlank(city.getModuleName())) {
            helper.setText(R.id.list_title, city.getModuleName());
        }

        final List<CityInfo> list = new ArrayList<>();
        if (city.getList().size() > 0) {
            list.addAll(city.getList());
        }

        // A new inner adapter is created on every bind, over the copied entries.
        oneOneAdapter = new CityOneOneAdapter(list);
        RecyclerView recyclerview = helper.getView(R.id.ryview);
        // Two columns with vertical scrolling turned off, so scrolling is left to the outer list;
        // five entries give three rows, the last holding one cell.
        GridLayoutManager manager = new GridLayoutManager(activity, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(oneOneAdapter);
        oneOneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same copied list that the inner adapter displays.
                new CityLifeClickHandler().clickCityLife(activity, list.get(position));
            }
        });
        // Refreshes the freshly attached adapter so the grid draws the copied entries.
        oneOneAdapter.notifyDataSetChanged();

    }

    //2+2布局的数据
    private void setTwoTwoData(BaseViewHolder helper, CityBean city) {

        //是否显示模块名称 标识1显示0隐藏
        if ("1".equals(city.getIsShowName())) {
            helper.getView(R.id.list_title).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.list_title).setVisibility(View.GONE);
        }
        //标题
        if (WstStringUtils.isNotBlank(city.getModuleName())) {
            helper.setText(R.id.list_title, city.getModuleName());
        }

        final List<CityInfo> list = new ArrayList<>();
        if (city.getList().size() > 0) {
            list.addAll(city.getList());
        }

        // Same setup as the type 1 row, but the cells use CityTwoTwoAdapter and its own item
        // layout.
        twoTwoAdapter = new CityTwoTwoAdapter(list);
        RecyclerView recyclerview = helper.getView(R.id.ryview);
        GridLayoutManager manager = new GridLayoutManager(activity, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(twoTwoAdapter);
        twoTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the copied list held by this row's inner adapter.
                new CityLifeClickHandler().clickCityLife(activity, list.get(position));
            }
        });
        twoTwoAdapter.notifyDataSetChanged();

    }

}
