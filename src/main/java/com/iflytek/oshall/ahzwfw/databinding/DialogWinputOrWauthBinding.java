/*
 * Binds the dialog_winput_or_wauth layout: a RelativeLayout root holding a close ImageView, a
 * content container, a title and two button-like TextViews, plus two RelativeLayouts named
 * wauth_rl and winput_rl. inflate builds the tree and passes it to bind, which finds the seven
 * children in declaration order. The first one missing stops binding with a NullPointerException
 * naming it. A successful bind yields an object whose public fields are all non-null and fixed for
 * its lifetime.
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

public final class DialogWinputOrWauthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView oneBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView twoBtn;

  @NonNull
  public final RelativeLayout wauthRl;

  @NonNull
  public final RelativeLayout winputRl;

  private DialogWinputOrWauthBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeDialog, @NonNull RelativeLayout content, @NonNull TextView oneBtn,
      @NonNull TextView titleTv, @NonNull TextView twoBtn, @NonNull RelativeLayout wauthRl,
      @NonNull RelativeLayout winputRl) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.content = content;
    this.oneBtn = oneBtn;
    this.titleTv = titleTv;
    this.twoBtn = twoBtn;
    this.wauthRl = wauthRl;
    this.winputRl = winputRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWinputOrWauthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWinputOrWauthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards means the returned binding wraps the
    // layout's own root, never the parent.
    View root = inflater.inflate(R.layout.dialog_winput_or_wauth, parent, false);
    // parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWinputOrWauthBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: if both oneBtn and twoBtn are missing, only oneBtn is
    // reported, because the search stops at the first gap.
    missingId: {
      id = R.id.close_dialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.oneBtn;
      TextView oneBtn = ViewBindings.findChildViewById(rootView, id);
      if (oneBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.twoBtn;
      TextView twoBtn = ViewBindings.findChildViewById(rootView, id);
      if (twoBtn == null) {
        break missingId;
      }

      id = R.id.wauth_rl;
      RelativeLayout wauthRl = ViewBindings.findChildViewById(rootView, id);
      if (wauthRl == null) {
        break missingId;
      }

      id = R.id.winput_rl;
      RelativeLayout winputRl = ViewBindings.findChildViewById(rootView, id);
      if (winputRl == null) {
        break missingId;
      }

      // The casts and the constructor call run only after all seven lookups succeed. A root of the
      // wrong type fails here with ClassCastException instead of a missing-view error.
      return new DialogWinputOrWauthBinding((RelativeLayout) rootView, closeDialog, content,
          oneBtn, titleTv, twoBtn, wauthRl, winputRl);
    }
    // Resolving the name at throw time gives a readable ID in the message instead of the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
