/*
 * Binds a view tree inflated from R.layout.layout_search_before, whose root is a ScrollView, to an
 * object exposing nineteen children as public final fields: three ImageViews, five
 * RelativeLayouts, five TextViews, three RecyclerViews, two ConstraintLayouts and a TagFlowLayout
 * from the app's customview package. The inflate overloads inflate the layout and pass it to bind.
 * bind looks up each child in a fixed order and then either builds the binding through the private
 * constructor or throws, naming the first id it could not find. Nothing here sets adapters or
 * content on any of the views; the binding only stores references.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.flowlayout.TagFlowLayout;

/**
 * A view binding class for the layout file {@code layout_search_before.xml}.
 */
public final class LayoutSearchBeforeBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, typed as ScrollView so callers get the concrete root
   * type without casting.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final RelativeLayout changeMoreLayout;

  @NonNull
  public final TextView changeTv;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final RelativeLayout deleteLayout;

  @NonNull
  public final TagFlowLayout flSearchRecords;

  @NonNull
  public final RelativeLayout flip;

  @NonNull
  public final RelativeLayout flipClick;

  @NonNull
  public final TextView flipTxt;

  @NonNull
  public final RelativeLayout historyLayout;

  @NonNull
  public final RecyclerView historyRecycler;

  @NonNull
  public final TextView historyTv;

  @NonNull
  public final RecyclerView hotSearchRecycler;

  @NonNull
  public final TextView hotSearchTxt;

  @NonNull
  public final ImageView imgFlip;

  @NonNull
  public final TextView wantTv;

  @NonNull
  public final ConstraintLayout youWantLayout;

  @NonNull
  public final RecyclerView youWantRecycler;

  @NonNull
  public final ConstraintLayout youWantRl;

  /**
   * Called only from bind, once all nineteen views are known to be non-null. The parameter order
   * must match the argument list in bind: several neighbouring parameters share a type, such as
   * flip and flipClick, so a swap would still compile.
   */
  private LayoutSearchBeforeBinding(@NonNull ScrollView rootView,
      @NonNull ImageView backgroundImageView, @NonNull RelativeLayout changeMoreLayout,
      @NonNull TextView changeTv, @NonNull ImageView deleteImg,
      @NonNull RelativeLayout deleteLayout, @NonNull TagFlowLayout flSearchRecords,
      @NonNull RelativeLayout flip, @NonNull RelativeLayout flipClick, @NonNull TextView flipTxt,
      @NonNull RelativeLayout historyLayout, @NonNull RecyclerView historyRecycler,
      @NonNull TextView historyTv, @NonNull RecyclerView hotSearchRecycler,
      @NonNull TextView hotSearchTxt, @NonNull ImageView imgFlip, @NonNull TextView wantTv,
      @NonNull ConstraintLayout youWantLayout, @NonNull RecyclerView youWantRecycler,
      @NonNull ConstraintLayout youWantRl) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.changeMoreLayout = changeMoreLayout;
    this.changeTv = changeTv;
    this.deleteImg = deleteImg;
    this.deleteLayout = deleteLayout;
    this.flSearchRecords = flSearchRecords;
    this.flip = flip;
    this.flipClick = flipClick;
    this.flipTxt = flipTxt;
    this.historyLayout = historyLayout;
    this.historyRecycler = historyRecycler;
    this.historyTv = historyTv;
    this.hotSearchRecycler = hotSearchRecycler;
    this.hotSearchTxt = hotSearchTxt;
    this.imgFlip = imgFlip;
    this.wantTv = wantTv;
    this.youWantLayout = youWantLayout;
    this.youWantRecycler = youWantRecycler;
    this.youWantRl = youWantRl;
  }

  /**
   * Overrides ViewBinding.getRoot with a covariant ScrollView return type.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and the caller must add getRoot() to
   * a hierarchy itself.
   */
  @NonNull
  public static LayoutSearchBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to inflate with attachToRoot false lets parent supply layout parameters while
   * inflate still returns the layout's own root; otherwise bind would receive parent instead.
   * parent must be non-null whenever attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static LayoutSearchBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_before, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step assigns id first, then searches rootView's children for it and breaks out of the
   * labelled block on null, so after a break id holds exactly the missing view's id. Lookups stop
   * at the first miss, so only one missing id is reported even if several are absent.
   */
  @NonNull
  public static LayoutSearchBeforeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.change_more_layout;
      RelativeLayout changeMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeMoreLayout == null) {
        break missingId;
      }

      id = R.id.change_tv;
      TextView changeTv = ViewBindings.findChildViewById(rootView, id);
      if (changeTv == null) {
        break missingId;
      }

      id = R.id.delete_img;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      RelativeLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      // The lookup's type comes from the variable. A view with this id that is not a TagFlowLayout
      // therefore fails with ClassCastException at this assignment, not with the missing-view
      // message.
      id = R.id.fl_search_records;
      TagFlowLayout flSearchRecords = ViewBindings.findChildViewById(rootView, id);
      if (flSearchRecords == null) {
        break missingId;
      }

      id = R.id.flip;
      RelativeLayout flip = ViewBindings.findChildViewById(rootView, id);
      if (flip == null) {
        break missingId;
      }

      id = R.id.flip_click;
      RelativeLayout flipClick = ViewBindings.findChildViewById(rootView, id);
      if (flipClick == null) {
        break missingId;
      }

      id = R.id.flip_txt;
      TextView flipTxt = ViewBindings.findChildViewById(rootView, id);
      if (flipTxt == null) {
        break missingId;
      }

      id = R.id.history_layout;
      RelativeLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.history_recycler;
      RecyclerView historyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (historyRecycler == null) {
        break missingId;
      }

      id = R.id.history_tv;
      TextView historyTv = ViewBindings.findChildViewById(rootView, id);
      if (historyTv == null) {
        break missingId;
      }

      id = R.id.hot_search_recycler;
      RecyclerView hotSearchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchRecycler == null) {
        break missingId;
      }

      id = R.id.hot_search_txt;
      TextView hotSearchTxt = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchTxt == null) {
        break missingId;
      }

      id = R.id.img_flip;
      ImageView imgFlip = ViewBindings.findChildViewById(rootView, id);
      if (imgFlip == null) {
        break missingId;
      }

      id = R.id.want_tv;
      TextView wantTv = ViewBindings.findChildViewById(rootView, id);
      if (wantTv == null) {
        break missingId;
      }

      id = R.id.you_want_layout;
      ConstraintLayout youWantLayout = ViewBindings.findChildViewById(rootView, id);
      if (youWantLayout == null) {
        break missingId;
      }

      id = R.id.you_want_recycler;
      RecyclerView youWantRecycler = ViewBindings.findChildViewById(rootView, id);
      if (youWantRecycler == null) {
        break missingId;
      }

      id = R.id.you_want_rl;
      ConstraintLayout youWantRl = ViewBindings.findChildViewById(rootView, id);
      if (youWantRl == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all nineteen lookups succeed, so a root of another
      // type gets through every lookup and then throws ClassCastException here.
      return new LayoutSearchBeforeBinding((ScrollView) rootView, backgroundImageView,
          changeMoreLayout, changeTv, deleteImg, deleteLayout, flSearchRecords, flip, flipClick,
          flipTxt, historyLayout, historyRecycler, historyTv, hotSearchRecycler, hotSearchTxt,
          imgFlip, wantTv, youWantLayout, youWantRecycler, youWantRl);
    }
    // Reached only by a break. For example, if every view up to hot_search_txt is found but
    // img_flip is not, id still holds R.id.img_flip. getResourceName turns it into the full
    // resource name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
