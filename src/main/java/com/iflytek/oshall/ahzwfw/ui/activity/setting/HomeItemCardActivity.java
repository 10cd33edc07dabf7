/*
 * Lets the user choose which of four home page cards are shown. Each card is keyed by a preference
 * whose value "OFF" hides it, while any other value shows it. initData sorts the four keys into an
 * added list and a not-added list. Tapping a row's button writes the opposite value, appends a
 * fresh entry to the other adapter and removes the row, and showItem then hides any section that
 * is empty. On destroy a HomeItemCardEvent(true) is posted on LiveEventBus for subscribers.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.event.HomeItemCardEvent;
import com.iflytek.oshall.ahzwfw.data.model.HomeItemCardInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityHomeItemCardBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.setting.HomeItemCardAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class HomeItemCardActivity extends MpaasBaseActivity implements View.OnClickListener {
    public ActivityHomeItemCardBinding binding;
    private Activity activity;
    private HomeItemCardAdapter addedAdapter;
    private List<HomeItemCardInfo> addedList;
    private HomeItemCardAdapter notAddedAdapter;
    private List<HomeItemCardInfo> notAddedList;

    @Override
    public View getInflater() {
        binding = ActivityHomeItemCardBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // initView must have run first, because the lists and adapters are created there; any
        // stored value other than "OFF" puts the card in the added list.
        if ("OFF".equals(WstPreferencesUtils.getString(activity, "HOME_MY_CARD_SWITCH"))) {
            notAddedList.add(setList("HOME_MY_CARD_SWITCH"));
        } else {
            addedList.add(setList("HOME_MY_CARD_SWITCH"));
        }
        if ("OFF".equals(WstPreferencesUtils.getString(activity, "HOME_THEME_SWITCH"))) {
            notAddedList.add(setList("HOME_THEME_SWITCH"));
        } else {
            addedList.add(setList("HOME_THEME_SWITCH"));
        }
        if ("OFF".equals(WstPreferencesUtils.getString(activity, "HOME_HOT_SERVICE_SWITCH"))) {
            notAddedList.add(setList("HOME_HOT_SERVICE_SWITCH"));
        } else {
            addedList.add(setList("HOME_HOT_SERVICE_SWITCH"));
        }
        if ("OFF".equals(WstPreferencesUtils.getString(activity, "HOME_COUNTRY_CITY_SWITCH"))) {
            notAddedList.add(setList("HOME_COUNTRY_CITY_SWITCH"));
        } else {
            addedList.add(setList("HOME_COUNTRY_CITY_SWITCH"));
        }
        // Both adapters are filled before showItem, so the section visibility matches the loaded
        // lists.
        addedAdapter.setNewData(addedList);
        notAddedAdapter.setNewData(notAddedList);
        showItem();
    }

    @Override
    public void initView() {
        activity = this;
        binding.titleLayout.titleTv.setText(R.string.home_item_card);
        binding.titleLayout.backLayout.setOnClickListener(this);
        addedList = new ArrayList<>();
        binding.addedRecycler.setLayoutManager(new LinearLayoutManager(activity));
        addedAdapter = new HomeItemCardAdapter(addedList, activity);
        binding.addedRecycler.setAdapter(addedAdapter);
        binding.addedRecycler.setNestedScrollingEnabled(false);
        binding.addedRecycler.setItemAnimator(null);
        notAddedList = new ArrayList<>();
        binding.notAddedRecycler.setLayoutManager(new LinearLayoutManager(activity));
        notAddedAdapter = new HomeItemCardAdapter(notAddedList, activity);
        binding.notAddedRecycler.setAdapter(notAddedAdapter);
        binding.notAddedRecycler.setNestedScrollingEnabled(false);
        binding.notAddedRecycler.setItemAnimator(null);
        addedAdapter.setClick(new HomeItemCardAdapter.onButtonClick() {
            @Override
            public void onClick(View v, int position) {
                // The preference is written before setList builds the new entry, because setList
                // reads it back to set the added flag; here it gives false.
                WstPreferencesUtils.setString(activity, addedList.get(position).getSpKey(), "OFF");
                notAddedAdapter.addData(setList(addedList.get(position).getSpKey()));
                // The row is removed only after its key has been read from addedList, since remove
                // shifts the later positions.
                addedAdapter.remove(position);
                showItem();
            }
        });
        notAddedAdapter.setClick(new HomeItemCardAdapter.onButtonClick() {
            @Override
            public void onClick(View v, int position) {
                // This mirrors the added list: writing "ON" first makes setList mark the new entry
                // as added.
                WstPreferencesUtils.setString(activity, notAddedList.get(position).getSpKey(), "ON");
                addedAdapter.addData(setList(notAddedList.get(position).getSpKey()));
                notAddedAdapter.remove(position);
                showItem();
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Maps a key to its display name, and an unknown key gets an empty name. The added flag comes
     * from the preference as it stands, so callers must store the new value before calling this.
     */
    private HomeItemCardInfo setList(String key) {
        String cardName = "";
        switch (key) {
            case "HOME_THEME_SWITCH":
                cardName = "主题专区";
                break;
            case "HOME_COUNTRY_CITY_SWITCH":
                cardName = "市县区专栏";
                break;
            case "HOME_MY_CARD_SWITCH":
                cardName = "我的卡包";
                break;
            case "HOME_HOT_SERVICE_SWITCH":
                cardName = "热门服务";
                break;
            default:
                break;
        }
        HomeItemCardInfo info = new HomeItemCardInfo();
        info.setSpKey(key);
        info.setCardName(cardName);

        if ("OFF".equals(WstPreferencesUtils.getString(activity, key))) {
            info.setAdded(false);
        } else {
            info.setAdded(true);
        }
        return info;
    }

    /**
     * Each section's header and its recycler are hidden or shown together, depending only on
     * whether that list has any entries.
     */
    private void showItem(){
        if (notAddedList.size() > 0) {
            binding.notAdded.setVisibility(View.VISIBLE);
            binding.notAddedRecycler.setVisibility(View.VISIBLE);
        } else {
            binding.notAdded.setVisibility(View.GONE);
            binding.notAddedRecycler.setVisibility(View.GONE);
        }
        if (addedList.size() > 0) {
            binding.added.setVisibility(View.VISIBLE);
            binding.addedRecycler.setVisibility(View.VISIBLE);
        } else {
            binding.added.setVisibility(View.GONE);
            binding.addedRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The event is posted every time the page is destroyed, whether or not any card was moved.
        LiveEventBus.get(HomeItemCardEvent.class).post(new HomeItemCardEvent(true));
    }
}
