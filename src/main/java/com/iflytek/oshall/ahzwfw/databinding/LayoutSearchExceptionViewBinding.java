/*
 * Binds a view tree inflated from R.layout.layout_search_exception_view, looking up two TextViews,
 * contentTxt and error_refresh_exce, under a RelativeLayout root that also serves as the
 * exceptionView field. Both inflate overloads end in bind. bind either returns a binding with all
 * three references set or throws, naming the first id it could not find.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

/**
 * A view binding class for the layout file {@code layout_search_exception_view.xml}.
 */
public final class LayoutSearchExceptionViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final TextView errorRefreshExce;

  @NonNull
  public final RelativeLayout exceptionView;

  private LayoutSearchExceptionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentTxt, @NonNull TextView errorRefreshExce,
      @NonNull RelativeLayout exceptionView) {
    this.rootView = rootView;
    this.contentTxt = contentTxt;
    this.errorRefreshExce = errorRefreshExce;
    this.exceptionView = exceptionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchExceptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static LayoutSearchExceptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_exception_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run contentTxt first, then error_refresh_exce. If contentTxt is missing, the second is
   * never searched, so the message names contentTxt even when both are absent.
   */
  @NonNull
  public static LayoutSearchExceptionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentTxt;
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      id = R.id.error_refresh_exce;
      TextView errorRefreshExce = ViewBindings.findChildViewById(rootView, id);
      if (errorRefreshExce == null) {
        break missingId;
      }

      // exceptionView and rootView refer to one object produced by the same cast. A root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout exceptionView = (RelativeLayout) rootView;

      return new LayoutSearchExceptionViewBinding((RelativeLayout) rootView, contentTxt,
          errorRefreshExce, exceptionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
