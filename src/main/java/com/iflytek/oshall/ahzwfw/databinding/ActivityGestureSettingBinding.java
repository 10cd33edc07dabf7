/*
 * Wraps the gesture-setting layout in typed references. The layout holds the pattern view, two
 * text views, a grid and an included title bar. inflate creates the tree detached and hands it to
 * bind, which resolves each child by id. bind stops at the first child it cannot find and throws
 * with that id's resource name. The root is cast to LinearLayout, and the title bar is exposed as
 * a nested binding.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.biometric.wst.customview.view.LocusPassWordView;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityGestureSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocusPassWordView locusPaasswordLpv;

  @NonNull
  public final TextView loginToast;

  @NonNull
  public final TextView noticeDescTv;

  @NonNull
  public final GridView showGv;

  /**
   * Built from the included title view in bind, so it is never a raw View.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  private ActivityGestureSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LocusPassWordView locusPaasswordLpv, @NonNull TextView loginToast,
      @NonNull TextView noticeDescTv, @NonNull GridView showGv,
      @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.locusPaasswordLpv = locusPaasswordLpv;
    this.loginToast = loginToast;
    this.noticeDescTv = noticeDescTv;
    this.showGv = showGv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestureSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the returned root has no parent
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestureSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually keeps one path to bind regardless of
    // attachToParent.
    View root = inflater.inflate(R.layout.activity_gesture_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestureSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // id is overwritten before every lookup, so after a break it names exactly the child that was
    // absent.
    missingId: {
      id = R.id.locus_paassword_lpv;
      LocusPassWordView locusPaasswordLpv = ViewBindings.findChildViewById(rootView, id);
      if (locusPaasswordLpv == null) {
        break missingId;
      }

      id = R.id.login_toast;
      TextView loginToast = ViewBindings.findChildViewById(rootView, id);
      if (loginToast == null) {
        break missingId;
      }

      id = R.id.notice_desc_tv;
      TextView noticeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeDescTv == null) {
        break missingId;
      }

      id = R.id.show_gv;
      GridView showGv = ViewBindings.findChildViewById(rootView, id);
      if (showGv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The title is looked up as a View and then bound, so a missing title is reported here
      // before its own binding is attempted.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      // Reached only when all five children were found; the cast requires the root to be a
      // LinearLayout.
      return new ActivityGestureSettingBinding((LinearLayout) rootView, locusPaasswordLpv,
          loginToast, noticeDescTv, showGv, binding_titleLayout);
    }
    // The message uses the resource name, not the number, so the failing layout entry can be found
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
