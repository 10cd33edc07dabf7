/*
 * Maps the activity_common_url layout onto typed fields. inflate builds the view tree and hands
 * its root to bind. bind checks that the back and ll_webview children exist before building the
 * object. activityEntrance needs no search, because it is the root view itself.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ActivityCommonUrlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityEntrance;

  @NonNull
  public final View back;

  @NonNull
  public final LinearLayout llWebview;

  private ActivityCommonUrlBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityEntrance, @NonNull View back,
      @NonNull LinearLayout llWebview) {
    this.rootView = rootView;
    this.activityEntrance = activityEntrance;
    this.back = back;
    this.llWebview = llWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters and attaching is done through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_common_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonUrlBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The root is cast rather than looked up, so activityEntrance and the view returned by
      // getRoot are the same object. A root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout activityEntrance = (RelativeLayout) rootView;

      // back is typed as a plain View, so any widget carrying this id is accepted.
      id = R.id.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ll_webview;
      LinearLayout llWebview = ViewBindings.findChildViewById(rootView, id);
      if (llWebview == null) {
        break missingId;
      }

      return new ActivityCommonUrlBinding((RelativeLayout) rootView, activityEntrance, back,
          llWebview);
    }
    // Reached only by a break, so id holds back or ll_webview, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
