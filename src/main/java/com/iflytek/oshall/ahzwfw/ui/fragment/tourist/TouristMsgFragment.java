/*
 * Inflates the Mine page layout through FragmentMineBinding and leaves every hook and the click
 * handler empty, so it shows that layout with no data filled and no listeners attached.
 */
package com.iflytek.oshall.ahzwfw.ui.fragment.tourist;

import android.view.View;

import com.iflytek.oshall.ahzwfw.databinding.FragmentMineBinding;
import com.iflytek.oshall.wst.base.baseUI.BaseUIFragment;

public class TouristMsgFragment extends BaseUIFragment implements View.OnClickListener {

    public FragmentMineBinding binding;



    @Override
    public View getLayoutId() {
        // No view in this binding is filled or given a listener.
        binding = FragmentMineBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }


    @Override
    public void noVisibleData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onClick(View v) {
    }

}
