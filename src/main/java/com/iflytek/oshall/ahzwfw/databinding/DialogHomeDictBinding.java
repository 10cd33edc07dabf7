/*
 * Binds the dialog_home_dict layout: a LinearLayout root plus twelve required descendants,
 * including a RecyclerView list and several location and city TextViews. The inflate overloads
 * inflate the layout and hand its root to bind. bind takes the root itself as bg, then checks the
 * other twelve ids in order, stopping at the first one missing. The private constructor stores all
 * thirteen views in final fields, and getRoot returns the same root object that bg holds.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class DialogHomeDictBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind fills both from the root view it is given.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final ImageView locationImg;

  @NonNull
  public final RelativeLayout locationLayout;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final TextView nowCityTv;

  @NonNull
  public final TextView outProvince;

  @NonNull
  public final View outWindow;

  @NonNull
  public final RelativeLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView selectCityTv;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, after the twelve lookups have all returned non-null.
   */
  private DialogHomeDictBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bg,
      @NonNull ImageView closeImg, @NonNull RelativeLayout closeLayout,
      @NonNull ImageView locationImg, @NonNull RelativeLayout locationLayout,
      @NonNull TextView locationTv, @NonNull TextView nowCityTv, @NonNull TextView outProvince,
      @NonNull View outWindow, @NonNull RelativeLayout refreshLayout, @NonNull RecyclerView rvList,
      @NonNull TextView selectCityTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.bg = bg;
    this.closeImg = closeImg;
    this.closeLayout = closeLayout;
    this.locationImg = locationImg;
    this.locationLayout = locationLayout;
    this.locationTv = locationTv;
    this.nowCityTv = nowCityTv;
    this.outProvince = outProvince;
    this.outWindow = outWindow;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.selectCityTv = selectCityTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeDictBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeDictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent; the optional attach
    // happens by hand on the next lines.
    View root = inflater.inflate(R.layout.dialog_home_dict, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeDictBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // bg is the root itself, so it is cast rather than looked up: findChildViewById searches
      // only below rootView and would never match the root. The cast also fails with
      // ClassCastException before any child lookup if the root is not a LinearLayout.
      LinearLayout bg = (LinearLayout) rootView;

      id = R.id.close_img;
      // Each lookup sets id first, so a break leaves id on the view that was not found.
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.close_layout;
      RelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.location_img;
      ImageView locationImg = ViewBindings.findChildViewById(rootView, id);
      if (locationImg == null) {
        break missingId;
      }

      id = R.id.location_layout;
      RelativeLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.now_city_tv;
      TextView nowCityTv = ViewBindings.findChildViewById(rootView, id);
      if (nowCityTv == null) {
        break missingId;
      }

      id = R.id.out_province;
      TextView outProvince = ViewBindings.findChildViewById(rootView, id);
      if (outProvince == null) {
        break missingId;
      }

      // R.id values are shared across the app, so out_window here is the same id constant used by
      // other layouts; only this layout's tree is searched.
      id = R.id.out_window;
      View outWindow = ViewBindings.findChildViewById(rootView, id);
      if (outWindow == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      RelativeLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.select_city_tv;
      TextView selectCityTv = ViewBindings.findChildViewById(rootView, id);
      if (selectCityTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and bg are the same object, passed twice so that getRoot and the public bg field
      // both refer to it.
      return new DialogHomeDictBinding((LinearLayout) rootView, bg, closeImg, closeLayout,
          locationImg, locationLayout, locationTv, nowCityTv, outProvince, outWindow, refreshLayout,
          rvList, selectCityTv, title);
    }
    // For example, if rv_list is missing, the first eight checks pass, id is R.id.rv_list, and the
    // message names it as package:id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
