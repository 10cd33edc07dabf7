/*
 * Gives typed access to the activity_personal layout. Its root RelativeLayout is exposed twice,
 * through getRoot and as activityEntrance, alongside two required children, back and llWebview.
 * The inflate methods build the tree and hand its root to bind, which throws an exception naming
 * the first of those two ids it cannot find.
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

public final class ActivityPersonalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityEntrance;

  /**
   * Typed as a plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View back;

  @NonNull
  public final LinearLayout llWebview;

  private ActivityPersonalBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // activityEntrance is the root itself rather than a lookup, so it can never be the missing
      // view and no id is set for it; the cast requires a RelativeLayout root.
      RelativeLayout activityEntrance = (RelativeLayout) rootView;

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

      return new ActivityPersonalBinding((RelativeLayout) rootView, activityEntrance, back,
          llWebview);
    }
    // Only back or ll_webview can reach here, with back reported first if both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
