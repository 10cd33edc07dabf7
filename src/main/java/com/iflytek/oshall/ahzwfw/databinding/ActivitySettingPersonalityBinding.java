/*
 * Gives typed access to the views of the activity_setting_personality layout, so screen code needs
 * no ID lookups of its own. Both inflate overloads end in bind, which can also be called on a root
 * inflated elsewhere. bind looks up ten required children by ID in a fixed order and wraps the
 * title_layout child in a LayoutTitleNewBinding. It builds the instance only if every lookup finds
 * a view; the first miss aborts with an exception naming that ID.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Every field is final and assigned once in the private constructor, so an instance keeps pointing
 * at the view tree it was bound to; binding another tree needs a fresh call to bind.
 */
public final class ActivitySettingPersonalityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cardNoticeRl;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final RelativeLayout highSafetyRl;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final View oneLine;

  @NonNull
  public final CheckBox switchCb;

  @NonNull
  public final TextView title;

  /**
   * This is a nested binding rather than a raw View, so the title bar's inner views are reached
   * through this object.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final View twoLine;

  private ActivitySettingPersonalityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardNoticeRl, @NonNull RelativeLayout content,
      @NonNull TextView contentTv, @NonNull RelativeLayout highSafetyRl, @NonNull ImageView imgBg,
      @NonNull View oneLine, @NonNull CheckBox switchCb, @NonNull TextView title,
      @NonNull LayoutTitleNewBinding titleLayout, @NonNull View twoLine) {
    this.rootView = rootView;
    this.cardNoticeRl = cardNoticeRl;
    this.content = content;
    this.contentTv = contentTv;
    this.highSafetyRl = highSafetyRl;
    this.imgBg = imgBg;
    this.oneLine = oneLine;
    this.switchCb = switchCb;
    this.title = title;
    this.titleLayout = titleLayout;
    this.twoLine = twoLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPersonalityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the root is inflated without parent layout params
    // and the caller must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPersonalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent
    // rather than the layout root; the parent only lends layout params, and attaching happens in
    // the step below.
    View root = inflater.inflate(R.layout.activity_setting_personality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPersonalityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw after it, so the return
    // inside is the single success path. Lookups run in alphabetical ID order: if content_tv and
    // two_line were both absent, id would hold R.id.content_tv at the break and only that name
    // would be reported.
    missingId: {
      id = R.id.card_notice_rl;
      RelativeLayout cardNoticeRl = ViewBindings.findChildViewById(rootView, id);
      if (cardNoticeRl == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.high_safety_rl;
      RelativeLayout highSafetyRl = ViewBindings.findChildViewById(rootView, id);
      if (highSafetyRl == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.one_line;
      View oneLine = ViewBindings.findChildViewById(rootView, id);
      if (oneLine == null) {
        break missingId;
      }

      id = R.id.switch_cb;
      CheckBox switchCb = ViewBindings.findChildViewById(rootView, id);
      if (switchCb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.two_line;
      View twoLine = ViewBindings.findChildViewById(rootView, id);
      if (twoLine == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a RelativeLayout; any other root type
      // fails with ClassCastException even though all lookups passed.
      return new ActivitySettingPersonalityBinding((RelativeLayout) rootView, cardNoticeRl, content,
          contentTv, highSafetyRl, imgBg, oneLine, switchCb, title, binding_titleLayout, twoLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
