/*
 * Gives typed access to the views of the dialog_evaluate layout: text views, a close image, a
 * checkbox and several containers. Both inflate overloads send the inflated view to bind. bind
 * looks up nine child views by id in a fixed order and builds the binding only when every lookup
 * succeeds. The first failed lookup makes bind throw, naming that view's id. The finished object
 * holds the RelativeLayout root and the nine views in final fields.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * ViewBinding bindings for {@link R.layout.dialog_evaluate}.
 */
public final class DialogEvaluateBinding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout, so the layout's top element must be of that type
   * or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout dialogContent;

  @NonNull
  public final TextView evaluateContent;

  @NonNull
  public final TextView evaluateLater;

  @NonNull
  public final TextView evaluateNow;

  @NonNull
  public final RelativeLayout longTimeLayout;

  /**
   * noNext is the only CheckBox bound here; the lookup in bind assigns straight to this type.
   */
  @NonNull
  public final CheckBox noNext;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; bind creates instances only after all nine views were found, so none of these fields
   * is ever null.
   */
  private DialogEvaluateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeImg,
      @NonNull LinearLayout content, @NonNull RelativeLayout dialogContent,
      @NonNull TextView evaluateContent, @NonNull TextView evaluateLater,
      @NonNull TextView evaluateNow, @NonNull RelativeLayout longTimeLayout,
      @NonNull CheckBox noNext, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.content = content;
    this.dialogContent = dialogContent;
    this.evaluateContent = evaluateContent;
    this.evaluateLater = evaluateLater;
    this.evaluateNow = evaluateNow;
    this.longTimeLayout = longTimeLayout;
    this.noNext = noNext;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container and without attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root during inflation; whether it is added is
    // decided just below.
    View root = inflater.inflate(R.layout.dialog_evaluate, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since addView is called on it whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEvaluateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookups go from close_img to title_tv, and each writes its id first. If evaluate_later is
    // the first view absent, id stays R.id.evaluate_later and the later checks never run.
    missingId: {
      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      // The same R.id.content is a RelativeLayout in other dialog layouts. Here it is a
      // LinearLayout because this layout declares it that way.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      RelativeLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.evaluate_content;
      TextView evaluateContent = ViewBindings.findChildViewById(rootView, id);
      if (evaluateContent == null) {
        break missingId;
      }

      id = R.id.evaluate_later;
      TextView evaluateLater = ViewBindings.findChildViewById(rootView, id);
      if (evaluateLater == null) {
        break missingId;
      }

      id = R.id.evaluate_now;
      TextView evaluateNow = ViewBindings.findChildViewById(rootView, id);
      if (evaluateNow == null) {
        break missingId;
      }

      id = R.id.long_time_layout;
      RelativeLayout longTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (longTimeLayout == null) {
        break missingId;
      }

      id = R.id.no_next;
      CheckBox noNext = ViewBindings.findChildViewById(rootView, id);
      if (noNext == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all nine lookups, so every argument is non-null.
      return new DialogEvaluateBinding((RelativeLayout) rootView, closeImg, content, dialogContent,
          evaluateContent, evaluateLater, evaluateNow, longTimeLayout, noNext, titleTv);
    }
    // Resolves the id left by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
