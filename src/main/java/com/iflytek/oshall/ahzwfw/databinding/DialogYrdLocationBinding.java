/*
 * Binds the dialog_yrd_location layout, whose root must be a FrameLayout. It exposes a close
 * image, cancel and goto TextViews, a context text, and a LinearLayout background container.
 * inflate creates the tree and hands it to bind, which resolves the five children by ID in order.
 * A missing child aborts with a NullPointerException naming it; otherwise all references are kept
 * in final fields.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class DialogYrdLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView baiduClose;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView contextTv;

  @NonNull
  public final TextView gotoBtn;

  @NonNull
  public final LinearLayout viewFirstBg;

  private DialogYrdLocationBinding(@NonNull FrameLayout rootView, @NonNull ImageView baiduClose,
      @NonNull TextView cancelBtn, @NonNull TextView contextTv, @NonNull TextView gotoBtn,
      @NonNull LinearLayout viewFirstBg) {
    this.rootView = rootView;
    this.baiduClose = baiduClose;
    this.cancelBtn = cancelBtn;
    this.contextTv = contextTv;
    this.gotoBtn = gotoBtn;
    this.viewFirstBg = viewFirstBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYrdLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYrdLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the view joins parent below and only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_yrd_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYrdLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is assigned before its search, so any break leaves id on the absent view. For
    // example, a layout lacking gotoBtn fails after baidu_close, cancelBtn and contextTv have
    // resolved, and the message names gotoBtn.
    missingId: {
      id = R.id.baidu_close;
      ImageView baiduClose = ViewBindings.findChildViewById(rootView, id);
      if (baiduClose == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.contextTv;
      TextView contextTv = ViewBindings.findChildViewById(rootView, id);
      if (contextTv == null) {
        break missingId;
      }

      id = R.id.gotoBtn;
      TextView gotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotoBtn == null) {
        break missingId;
      }

      id = R.id.view_first_bg;
      LinearLayout viewFirstBg = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstBg == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The FrameLayout cast is the last check, so a
      // wrong root type surfaces here as ClassCastException.
      return new DialogYrdLocationBinding((FrameLayout) rootView, baiduClose, cancelBtn, contextTv,
          gotoBtn, viewFirstBg);
    }
    // Looks up the full resource name of the ID left by the break for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
