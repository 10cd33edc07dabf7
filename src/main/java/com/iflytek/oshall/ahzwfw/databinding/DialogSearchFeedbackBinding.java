/*
 * Inflates or wraps the dialog_search_feedback layout and exposes an icon, two text views, a
 * nested RelativeLayout and a line view, plus the root itself as content. inflate builds the tree
 * and calls bind. bind casts the root, then resolves the five child ids in order and throws
 * NullPointerException for the first one missing. A returned binding therefore has every field
 * non-null.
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

public final class DialogSearchFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root view, cast by bind, not a child found by id; it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View line;

  /**
   * Looked up by id like the other children, so it is a view inside the root and distinct from
   * content.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  private DialogSearchFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull ImageView icon, @NonNull View line,
      @NonNull RelativeLayout rl, @NonNull TextView textOne, @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.line = line;
    this.rl = rl;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached by addView below when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_search_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any break lands after the return, and id names the lookup that returned null.
    missingId: {
      // A non-RelativeLayout root throws ClassCastException here, before any child is searched.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      return new DialogSearchFeedbackBinding((RelativeLayout) rootView, content, icon, line, rl,
          textOne, textTwo);
    }
    // For example, a missing textOne leaves id equal to R.id.textOne once icon, line and rl have
    // been found, and textTwo is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
