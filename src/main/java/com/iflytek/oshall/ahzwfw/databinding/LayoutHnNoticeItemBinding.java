/*
 * Binds the three text views of the layout_hn_notice_item layout to typed fields so that callers
 * can reach them without their own findViewById calls. Either inflate method builds the view tree
 * and passes its root to bind. bind looks up each required child by id, throws if one is absent,
 * and otherwise stores all of them. A caller that already holds the inflated view can call bind
 * directly.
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

public final class LayoutHnNoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeTv1;

  @NonNull
  public final TextView noticeTv2;

  @NonNull
  public final TextView noticeTv3;

  private LayoutHnNoticeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView noticeTv1,
      @NonNull TextView noticeTv2, @NonNull TextView noticeTv3) {
    this.rootView = rootView;
    this.noticeTv1 = noticeTv1;
    this.noticeTv2 = noticeTv2;
    this.noticeTv3 = noticeTv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHnNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHnNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params while still
    // returning the layout's own root instead of the parent. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_hn_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHnNoticeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the constructor and goes to the error path, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.notice_tv1;
      TextView noticeTv1 = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv1 == null) {
        break missingId;
      }

      id = R.id.notice_tv2;
      TextView noticeTv2 = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv2 == null) {
        break missingId;
      }

      id = R.id.notice_tv3;
      TextView noticeTv3 = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutHnNoticeItemBinding((LinearLayout) rootView, noticeTv1, noticeTv2,
          noticeTv3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a layout that lacks a required view is
    // caught by handlers for that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
