/*
 * Binds the security-complaint screen's layout, whose root is a LinearLayout, to three typed
 * fields: a TextView, a plain View and an included title layout wrapped in LayoutTitleNewBinding
 * from another package. inflate loads R.layout.activity_security_complaint, bind checks the three
 * children in order, and the private constructor stores them. A missing child aborts with an error
 * naming its id.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivitySecurityComplaintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final View line;

  /**
   * Its binding class lives in another package, so the title bar's views are resolved by that
   * class's bind.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  private ActivitySecurityComplaintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTv, @NonNull View line, @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.line = line;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout root. The parent only shapes its layout
    // params until addView below.
    View root = inflater.inflate(R.layout.activity_security_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityComplaintBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if content_tv and line are both missing, content_tv is the id reported.
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included title layout is found as a plain View and then wrapped, so its inner views
      // come from LayoutTitleNewBinding rather than from this class.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      // The root is cast to LinearLayout only after all three children are found.
      return new ActivitySecurityComplaintBinding((LinearLayout) rootView, contentTv, line,
          binding_titleLayout);
    }
    // Turns the recorded id into its package:id/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
