/*
 * Binds the layout_ah_empty_view layout, whose RelativeLayout root is also exposed as the
 * emptyView field. inflate builds the tree and hands its root to bind. bind must find the
 * empty_img and empty_textview children, in that order, before building the instance; the first
 * absent one produces a NullPointerException naming its ID.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class LayoutAhEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final TextView emptyTextview;

  /**
   * This is the same object as rootView, so emptyView and getRoot() return one view.
   */
  @NonNull
  public final RelativeLayout emptyView;

  private LayoutAhEmptyViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView emptyImg,
      @NonNull TextView emptyTextview, @NonNull RelativeLayout emptyView) {
    this.rootView = rootView;
    this.emptyImg = emptyImg;
    this.emptyTextview = emptyTextview;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAhEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAhEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so its return value is the layout root that bind
    // expects; attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_ah_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAhEmptyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.empty_img;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.empty_textview;
      TextView emptyTextview = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextview == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it cannot be missing and needs no ID
      // check; the root must be a RelativeLayout or this cast throws ClassCastException.
      RelativeLayout emptyView = (RelativeLayout) rootView;

      return new LayoutAhEmptyViewBinding((RelativeLayout) rootView, emptyImg, emptyTextview,
          emptyView);
    }
    // Only the two searched IDs, empty_img and empty_textview, can reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
