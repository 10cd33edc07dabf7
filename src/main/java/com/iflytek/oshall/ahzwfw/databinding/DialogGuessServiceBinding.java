/*
 * Binds the dialog_guess_service layout, exposing its title, close image, a RecyclerView guessRv,
 * the TextView sure and a ConstraintLayout section. inflate builds the tree and passes it to bind.
 * bind resolves six children by id, uses the LinearLayout root itself as content, and throws,
 * naming the first absent id.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class DialogGuessServiceBinding implements ViewBinding {
  /**
   * The LinearLayout root; content refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final View codeLine;

  /**
   * Not found by id: bind fills this with the root view, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView guessRv;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ConstraintLayout viewConstraintLayout;

  private DialogGuessServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImg,
      @NonNull View codeLine, @NonNull LinearLayout content, @NonNull RecyclerView guessRv,
      @NonNull TextView sure, @NonNull TextView titleTv,
      @NonNull ConstraintLayout viewConstraintLayout) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.codeLine = codeLine;
    this.content = content;
    this.guessRv = guessRv;
    this.sure = sure;
    this.titleTv = titleTv;
    this.viewConstraintLayout = viewConstraintLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuessServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuessServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The addView below does any attaching, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_guess_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuessServiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Example: if guess_rv is missing, close_img and code_line pass, content is taken from the
    // root, and the break leaves id at R.id.guess_rv for the message.
    missingId: {
      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.code_line;
      View codeLine = ViewBindings.findChildViewById(rootView, id);
      if (codeLine == null) {
        break missingId;
      }

      // The root cast happens here, after close_img and code_line are found. A root that is not a
      // LinearLayout throws ClassCastException at this point, before the remaining lookups.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.guess_rv;
      RecyclerView guessRv = ViewBindings.findChildViewById(rootView, id);
      if (guessRv == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view_constraintLayout;
      ConstraintLayout viewConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewConstraintLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root is passed both as rootView and as
      // content.
      return new DialogGuessServiceBinding((LinearLayout) rootView, closeImg, codeLine, content,
          guessRv, sure, titleTv, viewConstraintLayout);
    }
    // The failed id becomes its resource name, so the exception text identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
