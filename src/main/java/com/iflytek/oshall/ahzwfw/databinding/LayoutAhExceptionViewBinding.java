/*
 * Binds the layout_ah_exception_view layout: two required TextViews found by ID and the
 * RelativeLayout root, exposed both through getRoot() and as exceptionView. inflate creates the
 * tree and hands its root to bind. bind looks up contentTxt, then error_refresh_exce, and throws a
 * NullPointerException naming the first one absent; otherwise it returns an instance with all
 * fields set.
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

public final class LayoutAhExceptionViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final TextView errorRefreshExce;

  @NonNull
  public final RelativeLayout exceptionView;

  private LayoutAhExceptionViewBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutAhExceptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAhExceptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that root is the layout root, not parent; a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.layout_ah_exception_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAhExceptionViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so if contentTxt exists but error_refresh_exce does not,
    // the message names error_refresh_exce.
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

      // Uses the root directly, so only the two searched IDs can trigger the exception.
      RelativeLayout exceptionView = (RelativeLayout) rootView;

      return new LayoutAhExceptionViewBinding((RelativeLayout) rootView, contentTxt,
          errorRefreshExce, exceptionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
