/*
 * Binds the dialog_wst_loading layout, a RelativeLayout root with a text view and an animated-GIF
 * view from the pl.droidsonroids.gif library. inflate builds the tree, bind looks up both children
 * and throws if either is missing, and getRoot returns the root for display.
 */
package com.iflytek.oshall.wst.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.wst.base.R;

import pl.droidsonroids.gif.GifImageView;

public final class DialogWstLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTv;

  /**
   * The layout must declare this class for the gif_imageView ID; the assignment in bind casts the
   * found view, so any other widget type there throws ClassCastException.
   */
  @NonNull
  public final GifImageView gifImageView;

  private DialogWstLoadingBinding(@NonNull RelativeLayout rootView, @NonNull TextView contentTv,
      @NonNull GifImageView gifImageView) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.gifImageView = gifImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWstLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWstLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind always receives the layout root; a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_wst_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWstLoadingBinding bind(@NonNull View rootView) {
    int id;
    // If content_tv is missing, gif_imageView is never checked and the error names content_tv.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.gif_imageView;
      GifImageView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      return new DialogWstLoadingBinding((RelativeLayout) rootView, contentTv, gifImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
