/*
 * Gives typed access to the views of the dialog_face_or_wauth layout: a title, a close image, two
 * images and several containers. Both inflate overloads hand the inflated view to bind. bind looks
 * up nine child views by id one at a time and returns a binding only if every one exists. If one
 * is absent, bind throws, naming the first missing id. The fields are final and set once in the
 * private constructor.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

/**
 * ViewBinding bindings for {@link R.layout.dialog_face_or_wauth}.
 */
public final class DialogFaceOrWauthBinding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout, so only a layout with that top element can be
   * bound.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout faceRl;

  @NonNull
  public final ImageView imgOne;

  @NonNull
  public final ImageView imgTwo;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout wauthRl;

  /**
   * Typed LinearLayout while the other views ending in Rl are RelativeLayout; the declared type
   * must match the layout element, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout wauthRlAll;

  @NonNull
  public final RelativeLayout winputRl;

  /**
   * Only bind calls this, after all nine lookups succeeded, so each field is non-null.
   */
  private DialogFaceOrWauthBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeDialog,
      @NonNull RelativeLayout content, @NonNull RelativeLayout faceRl, @NonNull ImageView imgOne,
      @NonNull ImageView imgTwo, @NonNull TextView titleTv, @NonNull RelativeLayout wauthRl,
      @NonNull LinearLayout wauthRlAll, @NonNull RelativeLayout winputRl) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.content = content;
    this.faceRl = faceRl;
    this.imgOne = imgOne;
    this.imgTwo = imgTwo;
    this.titleTv = titleTv;
    this.wauthRl = wauthRl;
    this.wauthRlAll = wauthRlAll;
    this.winputRl = winputRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFaceOrWauthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFaceOrWauthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params from it;
    // adding the view happens only in the branch below.
    View root = inflater.inflate(R.layout.dialog_face_or_wauth, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because this call runs whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaceOrWauthBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookups run from close_dialog to winput_rl, and id is set before each one. If img_two is the
    // first view absent, the block is left with id equal to R.id.img_two, and nothing after it is
    // looked up.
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

      id = R.id.face_rl;
      RelativeLayout faceRl = ViewBindings.findChildViewById(rootView, id);
      if (faceRl == null) {
        break missingId;
      }

      id = R.id.img_one;
      ImageView imgOne = ViewBindings.findChildViewById(rootView, id);
      if (imgOne == null) {
        break missingId;
      }

      id = R.id.img_two;
      ImageView imgTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgTwo == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.wauth_rl;
      RelativeLayout wauthRl = ViewBindings.findChildViewById(rootView, id);
      if (wauthRl == null) {
        break missingId;
      }

      // The generic lookup is cast at this assignment, so a view of another type under
      // wauth_rl_all fails here.
      id = R.id.wauth_rl_all;
      LinearLayout wauthRlAll = ViewBindings.findChildViewById(rootView, id);
      if (wauthRlAll == null) {
        break missingId;
      }

      id = R.id.winput_rl;
      RelativeLayout winputRl = ViewBindings.findChildViewById(rootView, id);
      if (winputRl == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new DialogFaceOrWauthBinding((RelativeLayout) rootView, closeDialog, content, faceRl,
          imgOne, imgTwo, titleTv, wauthRl, wauthRlAll, winputRl);
    }
    // Turns the id of the first missing view into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
