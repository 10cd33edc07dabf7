/*
 * Binds the views of the layout_home_service resource to typed fields so callers can reach them
 * without repeated lookups. Callers get an instance from one of the inflate overloads, which
 * inflate the layout and pass its root to bind, or by calling bind directly on a view already
 * inflated from that layout. bind looks up each required child by id in a fixed order and either
 * builds the binding with every reference filled or throws, so a returned binding never holds a
 * null view. The root must be a LinearLayout, and getRoot returns that same root.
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

/**
 * Each public field is final and set only by the private constructor, so every reference stays
 * tied to the view tree that was passed to bind.
 */
public final class LayoutHomeServiceBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it is typed as LinearLayout because bind
   * casts the inflated root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alwaysChecked;

  @NonNull
  public final RelativeLayout alwaysRl;

  @NonNull
  public final ImageView imgOne;

  @NonNull
  public final ImageView imgTwo;

  /**
   * Three RecyclerView children are bound here; this class only stores them and sets no adapter or
   * layout manager on them.
   */
  @NonNull
  public final RecyclerView middleAlwaysRecycler;

  @NonNull
  public final RecyclerView middleRecycler;

  @NonNull
  public final RecyclerView middleUsedRecycler;

  @NonNull
  public final ImageView sellChecked;

  @NonNull
  public final RelativeLayout sellRl;

  @NonNull
  public final RelativeLayout serviceAlwaysNoData;

  @NonNull
  public final RelativeLayout serviceAlwaysRl;

  @NonNull
  public final TextView serviceAlwaysTxt;

  @NonNull
  public final RelativeLayout serviceSellRl;

  @NonNull
  public final TextView serviceSellTxt;

  @NonNull
  public final RelativeLayout serviceUsedNoData;

  @NonNull
  public final RelativeLayout serviceUsedRl;

  @NonNull
  public final TextView serviceUsedTxt;

  @NonNull
  public final TextView textSetting;

  @NonNull
  public final TextView tvTextOne;

  @NonNull
  public final TextView tvTextTwo;

  @NonNull
  public final ImageView usedChecked;

  @NonNull
  public final RelativeLayout usedRl;

  /**
   * Private, so the only way to build an instance is through bind, which passes views it has
   * already checked for null; the parameters follow the field order.
   */
  private LayoutHomeServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView alwaysChecked,
      @NonNull RelativeLayout alwaysRl, @NonNull ImageView imgOne, @NonNull ImageView imgTwo,
      @NonNull RecyclerView middleAlwaysRecycler, @NonNull RecyclerView middleRecycler,
      @NonNull RecyclerView middleUsedRecycler, @NonNull ImageView sellChecked,
      @NonNull RelativeLayout sellRl, @NonNull RelativeLayout serviceAlwaysNoData,
      @NonNull RelativeLayout serviceAlwaysRl, @NonNull TextView serviceAlwaysTxt,
      @NonNull RelativeLayout serviceSellRl, @NonNull TextView serviceSellTxt,
      @NonNull RelativeLayout serviceUsedNoData, @NonNull RelativeLayout serviceUsedRl,
      @NonNull TextView serviceUsedTxt, @NonNull TextView textSetting, @NonNull TextView tvTextOne,
      @NonNull TextView tvTextTwo, @NonNull ImageView usedChecked, @NonNull RelativeLayout usedRl) {
    this.rootView = rootView;
    this.alwaysChecked = alwaysChecked;
    this.alwaysRl = alwaysRl;
    this.imgOne = imgOne;
    this.imgTwo = imgTwo;
    this.middleAlwaysRecycler = middleAlwaysRecycler;
    this.middleRecycler = middleRecycler;
    this.middleUsedRecycler = middleUsedRecycler;
    this.sellChecked = sellChecked;
    this.sellRl = sellRl;
    this.serviceAlwaysNoData = serviceAlwaysNoData;
    this.serviceAlwaysRl = serviceAlwaysRl;
    this.serviceAlwaysTxt = serviceAlwaysTxt;
    this.serviceSellRl = serviceSellRl;
    this.serviceSellTxt = serviceSellTxt;
    this.serviceUsedNoData = serviceUsedNoData;
    this.serviceUsedRl = serviceUsedRl;
    this.serviceUsedTxt = serviceUsedTxt;
    this.textSetting = textSetting;
    this.tvTextOne = tvTextOne;
    this.tvTextTwo = tvTextTwo;
    this.usedChecked = usedChecked;
    this.usedRl = usedRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, so a caller that adds it to a window or a
    // parent works with the inflated tree itself.
    return rootView;
  }

  /**
   * Inflates without a container and leaves the result detached, so the root gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static LayoutHomeServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater so the root gets layout parameters suited to that container.
   * attachToRoot is false so the inflater returns the inflated view itself rather than the parent.
   * When attachToParent is true the view is then added by hand, which needs a non-null parent.
   */
  @NonNull
  public static LayoutHomeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so if a child is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Searches the descendants of rootView, not rootView itself, for twenty-two required ids in the
   * order written below and stops at the first one that is absent.
   */
  @NonNull
  public static LayoutHomeServiceBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when the block is left early it still holds the id of
    // the view that was not found.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the
    // exception below; only a run in which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.always_checked;
      ImageView alwaysChecked = ViewBindings.findChildViewById(rootView, id);
      if (alwaysChecked == null) {
        break missingId;
      }

      id = R.id.always_rl;
      RelativeLayout alwaysRl = ViewBindings.findChildViewById(rootView, id);
      if (alwaysRl == null) {
        break missingId;
      }

      id = R.id.img_one;
      ImageView imgOne = ViewBindings.findChildViewById(rootView, id);
      if (imgOne == null) {
        break missingId;
      }

      id = R.id.img_two;
      ImageView imgTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgTwo == null) {
        break missingId;
      }

      id = R.id.middle_always_recycler;
      RecyclerView middleAlwaysRecycler = ViewBindings.findChildViewById(rootView, id);
      if (middleAlwaysRecycler == null) {
        break missingId;
      }

      id = R.id.middle_recycler;
      RecyclerView middleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (middleRecycler == null) {
        break missingId;
      }

      id = R.id.middle_used_recycler;
      RecyclerView middleUsedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (middleUsedRecycler == null) {
        break missingId;
      }

      id = R.id.sell_checked;
      ImageView sellChecked = ViewBindings.findChildViewById(rootView, id);
      if (sellChecked == null) {
        break missingId;
      }

      id = R.id.sell_rl;
      RelativeLayout sellRl = ViewBindings.findChildViewById(rootView, id);
      if (sellRl == null) {
        break missingId;
      }

      id = R.id.service_always_no_data;
      RelativeLayout serviceAlwaysNoData = ViewBindings.findChildViewById(rootView, id);
      if (serviceAlwaysNoData == null) {
        break missingId;
      }

      id = R.id.service_always_rl;
      RelativeLayout serviceAlwaysRl = ViewBindings.findChildViewById(rootView, id);
      if (serviceAlwaysRl == null) {
        break missingId;
      }

      id = R.id.serviceAlways_txt;
      TextView serviceAlwaysTxt = ViewBindings.findChildViewById(rootView, id);
      if (serviceAlwaysTxt == null) {
        break missingId;
      }

      id = R.id.service_sell_rl;
      RelativeLayout serviceSellRl = ViewBindings.findChildViewById(rootView, id);
      if (serviceSellRl == null) {
        break missingId;
      }

      id = R.id.serviceSell_txt;
      TextView serviceSellTxt = ViewBindings.findChildViewById(rootView, id);
      if (serviceSellTxt == null) {
        break missingId;
      }

      id = R.id.service_used_no_data;
      RelativeLayout serviceUsedNoData = ViewBindings.findChildViewById(rootView, id);
      if (serviceUsedNoData == null) {
        break missingId;
      }

      id = R.id.service_used_rl;
      RelativeLayout serviceUsedRl = ViewBindings.findChildViewById(rootView, id);
      if (serviceUsedRl == null) {
        break missingId;
      }

      id = R.id.serviceUsed_txt;
      TextView serviceUsedTxt = ViewBindings.findChildViewById(rootView, id);
      if (serviceUsedTxt == null) {
        break missingId;
      }

      id = R.id.text_setting;
      TextView textSetting = ViewBindings.findChildViewById(rootView, id);
      if (textSetting == null) {
        break missingId;
      }

      id = R.id.tv_text_one;
      TextView tvTextOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTextOne == null) {
        break missingId;
      }

      id = R.id.tv_text_two;
      TextView tvTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTwo == null) {
        break missingId;
      }

      id = R.id.used_checked;
      ImageView usedChecked = ViewBindings.findChildViewById(rootView, id);
      if (usedChecked == null) {
        break missingId;
      }

      id = R.id.used_rl;
      RelativeLayout usedRl = ViewBindings.findChildViewById(rootView, id);
      if (usedRl == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout; any other root type makes this line throw
      // ClassCastException even though every child was found.
      return new LayoutHomeServiceBinding((LinearLayout) rootView, alwaysChecked, alwaysRl, imgOne,
          imgTwo, middleAlwaysRecycler, middleRecycler, middleUsedRecycler, sellChecked, sellRl,
          serviceAlwaysNoData, serviceAlwaysRl, serviceAlwaysTxt, serviceSellRl, serviceSellTxt,
          serviceUsedNoData, serviceUsedRl, serviceUsedTxt, textSetting, tvTextOne, tvTextTwo,
          usedChecked, usedRl);
    }
    // Turns the numeric id back into its resource name for the message. For example, if both
    // img_one and used_rl are missing, img_one is checked earlier, so id holds R.id.img_one and
    // the message ends with id/img_one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
