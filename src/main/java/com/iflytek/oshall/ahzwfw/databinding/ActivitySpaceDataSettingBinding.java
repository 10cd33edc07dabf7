/*
 * Binds the activity_space_data_setting layout to typed fields for its back area, save button,
 * settings list, scroll container, title area and three text views. Both inflate overloads create
 * the tree and defer to bind, which looks up all eight ids in a fixed order and throws naming the
 * first one it cannot find. A returned instance therefore has every field set, and getRoot returns
 * the top RelativeLayout.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ActivitySpaceDataSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final RecyclerView settingList;

  @NonNull
  public final NestedScrollView spaceScroll;

  /**
   * The view at title_layout is taken as a RelativeLayout itself; no nested binding is built for
   * it, so its children are not exposed through this object.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvWorning;

  @NonNull
  public final TextView txtReset;

  private ActivitySpaceDataSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull TextView saveBtn,
      @NonNull RecyclerView settingList, @NonNull NestedScrollView spaceScroll,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleTv, @NonNull TextView tvWorning,
      @NonNull TextView txtReset) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.saveBtn = saveBtn;
    this.settingList = settingList;
    this.spaceScroll = spaceScroll;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.tvWorning = tvWorning;
    this.txtReset = txtReset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpaceDataSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the caller places getRoot into the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpaceDataSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind expects; attachment,
    // when asked for, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_space_data_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpaceDataSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // A miss at any step leaves id set to that step's id; for example, if back_layout and
      // save_btn resolve but setting_list does not, the message names setting_list.
      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.setting_list;
      RecyclerView settingList = ViewBindings.findChildViewById(rootView, id);
      if (settingList == null) {
        break missingId;
      }

      id = R.id.space_scroll;
      NestedScrollView spaceScroll = ViewBindings.findChildViewById(rootView, id);
      if (spaceScroll == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_worning;
      TextView tvWorning = ViewBindings.findChildViewById(rootView, id);
      if (tvWorning == null) {
        break missingId;
      }

      id = R.id.txt_reset;
      TextView txtReset = ViewBindings.findChildViewById(rootView, id);
      if (txtReset == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; rootView must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new ActivitySpaceDataSettingBinding((RelativeLayout) rootView, backLayout, saveBtn,
          settingList, spaceScroll, titleLayout, titleTv, tvWorning, txtReset);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
