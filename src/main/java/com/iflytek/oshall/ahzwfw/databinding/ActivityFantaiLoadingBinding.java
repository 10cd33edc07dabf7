/*
 * Binds the activity_fantai_loading layout: a RelativeLayout root with a TextView and a
 * GifImageView, both required. inflate builds the tree and passes it to bind, which looks each
 * child up by id and returns a binding only when both are found, otherwise throwing.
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

import pl.droidsonroids.gif.GifImageView;

public final class ActivityFantaiLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * GifImageView comes from the pl.droidsonroids.gif library, not from the platform widgets.
   */
  @NonNull
  public final GifImageView wstLogo;

  private ActivityFantaiLoadingBinding(@NonNull RelativeLayout rootView, @NonNull TextView title,
      @NonNull GifImageView wstLogo) {
    this.rootView = rootView;
    this.title = title;
    this.wstLogo = wstLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFantaiLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFantaiLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fantai_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFantaiLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.title;
      // The result type is inferred from the variable, so if the view with this id is not a
      // TextView the assignment throws ClassCastException.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wst_logo;
      GifImageView wstLogo = ViewBindings.findChildViewById(rootView, id);
      if (wstLogo == null) {
        break missingId;
      }

      return new ActivityFantaiLoadingBinding((RelativeLayout) rootView, title, wstLogo);
    }
    // Lookups stop at the first failure: if title and wst_logo are both missing, the message names
    // only title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
