/*
 * Binds the activity_my_pay layout to typed fields: a LinearLayout root holding a title row, an
 * error panel with a refresh text, a notice area and a WebView. inflate builds the tree, and bind
 * looks up all eight children by id in order. There are no nested bindings, so each field is the
 * view found. The first missing id ends binding with a NullPointerException that names it, and
 * only a complete set reaches the private constructor.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ActivityMyPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout commonTitleParent;

  @NonNull
  public final TextView errorRefresh;

  /**
   * Unlike the error view in other bindings of this package, this one is a plain RelativeLayout,
   * not a nested binding.
   */
  @NonNull
  public final RelativeLayout errorView;

  @NonNull
  public final LinearLayout homeNotice;

  @NonNull
  public final RelativeLayout payBack;

  @NonNull
  public final TextView payTitle;

  @NonNull
  public final View titleBar;

  /**
   * The WebView instance inside the tree, so loading content or changing settings through this
   * field acts on the on-screen view.
   */
  @NonNull
  public final WebView webViewLayout;

  private ActivityMyPayBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout commonTitleParent, @NonNull TextView errorRefresh,
      @NonNull RelativeLayout errorView, @NonNull LinearLayout homeNotice,
      @NonNull RelativeLayout payBack, @NonNull TextView payTitle, @NonNull View titleBar,
      @NonNull WebView webViewLayout) {
    this.rootView = rootView;
    this.commonTitleParent = commonTitleParent;
    this.errorRefresh = errorRefresh;
    this.errorView = errorView;
    this.homeNotice = homeNotice;
    this.payBack = payBack;
    this.payTitle = payTitle;
    this.titleBar = titleBar;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent container and without attaching it anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; attaching is then done explicitly,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_my_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPayBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.common_title_parent;
      // The search starts at the children of rootView, so the root's own id is never matched; null
      // means absent and jumps to the error path.
      RelativeLayout commonTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleParent == null) {
        break missingId;
      }

      id = R.id.error_refresh;
      TextView errorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (errorRefresh == null) {
        break missingId;
      }

      id = R.id.error_view;
      RelativeLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.home_notice;
      LinearLayout homeNotice = ViewBindings.findChildViewById(rootView, id);
      if (homeNotice == null) {
        break missingId;
      }

      id = R.id.pay_back;
      RelativeLayout payBack = ViewBindings.findChildViewById(rootView, id);
      if (payBack == null) {
        break missingId;
      }

      id = R.id.pay_title;
      TextView payTitle = ViewBindings.findChildViewById(rootView, id);
      if (payTitle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.web_view_layout;
      // Last of the eight lookups; passing it means every required view exists.
      WebView webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }

      // The cast ties the layout to a LinearLayout root; a different root type throws
      // ClassCastException here.
      return new ActivityMyPayBinding((LinearLayout) rootView, commonTitleParent, errorRefresh,
          errorView, homeNotice, payBack, payTitle, titleBar, webViewLayout);
    }
    // id holds the lookup that broke out; if home_notice alone were missing, three lookups pass
    // and the message names home_notice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
