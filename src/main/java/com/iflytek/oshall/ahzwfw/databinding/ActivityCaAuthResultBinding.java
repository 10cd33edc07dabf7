/*
 * Connects the views of the activity_ca_auth_result layout to typed fields. inflate builds the
 * view tree and hands its root to bind. bind looks up each required child by ID, wraps the
 * included title_layout in its own LayoutTitleNewBinding and passes everything to the private
 * constructor. A binding object exists only when every lookup has succeeded, so callers can use
 * each public field without null checks. A missing view instead raises NullPointerException naming
 * the absent ID.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

/**
 * Each public field is assigned once, in the constructor, and only bind calls that constructor
 * after all lookups succeed, so none of the fields is ever null once an object exists.
 */
public final class ActivityCaAuthResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView applyTv;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final TextView beforeContent;

  @NonNull
  public final RelativeLayout beforeLayout;

  @NonNull
  public final TextView beforeTitie;

  @NonNull
  public final ImageView iconKey;

  @NonNull
  public final ImageView iconOk;

  @NonNull
  public final TextView okTitie;

  @NonNull
  public final RelativeLayout resultLayout;

  /**
   * Unlike the other fields this holds a binding of the included title layout rather than a view;
   * that layout's own children are reached through it.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final TextView worningTv;

  private ActivityCaAuthResultBinding(@NonNull RelativeLayout rootView, @NonNull TextView applyTv,
      @NonNull TextView backBtn, @NonNull TextView beforeContent,
      @NonNull RelativeLayout beforeLayout, @NonNull TextView beforeTitie,
      @NonNull ImageView iconKey, @NonNull ImageView iconOk, @NonNull TextView okTitie,
      @NonNull RelativeLayout resultLayout, @NonNull LayoutTitleNewBinding titleLayout,
      @NonNull TextView worningTv) {
    this.rootView = rootView;
    this.applyTv = applyTv;
    this.backBtn = backBtn;
    this.beforeContent = beforeContent;
    this.beforeLayout = beforeLayout;
    this.beforeTitie = beforeTitie;
    this.iconKey = iconKey;
    this.iconOk = iconOk;
    this.okTitie = okTitie;
    this.resultLayout = resultLayout;
    this.titleLayout = titleLayout;
    this.worningTv = worningTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaAuthResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters that suit it, while false keeps
    // it from attaching; attaching, when asked for, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_ca_auth_result, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaAuthResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that was not
      // found; because the order is fixed, if both icon_ok and worning_tv were absent the message
      // would name icon_ok.
      id = R.id.apply_tv;
      TextView applyTv = ViewBindings.findChildViewById(rootView, id);
      if (applyTv == null) {
        break missingId;
      }

      id = R.id.back_btn;
      TextView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.before_content;
      TextView beforeContent = ViewBindings.findChildViewById(rootView, id);
      if (beforeContent == null) {
        break missingId;
      }

      id = R.id.before_layout;
      RelativeLayout beforeLayout = ViewBindings.findChildViewById(rootView, id);
      if (beforeLayout == null) {
        break missingId;
      }

      id = R.id.before_titie;
      TextView beforeTitie = ViewBindings.findChildViewById(rootView, id);
      if (beforeTitie == null) {
        break missingId;
      }

      id = R.id.icon_key;
      ImageView iconKey = ViewBindings.findChildViewById(rootView, id);
      if (iconKey == null) {
        break missingId;
      }

      id = R.id.icon_ok;
      ImageView iconOk = ViewBindings.findChildViewById(rootView, id);
      if (iconOk == null) {
        break missingId;
      }

      id = R.id.ok_titie;
      TextView okTitie = ViewBindings.findChildViewById(rootView, id);
      if (okTitie == null) {
        break missingId;
      }

      id = R.id.result_layout;
      RelativeLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Found as a plain View because it is the root of an included layout, which
      // LayoutTitleNewBinding.bind then binds.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.worning_tv;
      TextView worningTv = ViewBindings.findChildViewById(rootView, id);
      if (worningTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the layout's root
      // element to be a RelativeLayout.
      return new ActivityCaAuthResultBinding((RelativeLayout) rootView, applyTv, backBtn,
          beforeContent, beforeLayout, beforeTitie, iconKey, iconOk, okTitie, resultLayout,
          binding_titleLayout, worningTv);
    }
    // getResourceName turns the numeric ID into a package:type/entry string, ending in id/apply_tv
    // when apply_tv is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
