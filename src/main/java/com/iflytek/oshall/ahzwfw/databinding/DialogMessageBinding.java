/*
 * Binds the dialog_message layout: a RelativeLayout root and eight required descendants,
 * consisting of an upper and a lower pair of RelativeLayout and TextView views with "del" ids, two
 * "shield" TextViews, and two ImageViews. Both inflate overloads inflate the layout and delegate
 * to bind. bind looks up the eight ids in a fixed order and throws on the first one absent. The
 * del_rl_up, del_rl_down, del_tv_up and del_tv_down ids are the same id constants that
 * DialogMessageDelBinding looks up in its own layout.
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

public final class DialogMessageBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout delRlDown;

  @NonNull
  public final RelativeLayout delRlUp;

  @NonNull
  public final TextView delTvDown;

  @NonNull
  public final TextView delTvUp;

  @NonNull
  public final ImageView line;

  @NonNull
  public final ImageView lineUp;

  @NonNull
  public final TextView shieldTvDown;

  @NonNull
  public final TextView shieldTvUp;

  /**
   * Reached only from bind, after all eight children were found, so no field is ever null.
   */
  private DialogMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout delRlDown, @NonNull RelativeLayout delRlUp,
      @NonNull TextView delTvDown, @NonNull TextView delTvUp, @NonNull ImageView line,
      @NonNull ImageView lineUp, @NonNull TextView shieldTvDown, @NonNull TextView shieldTvUp) {
    this.rootView = rootView;
    this.delRlDown = delRlDown;
    this.delRlUp = delRlUp;
    this.delTvDown = delTvDown;
    this.delTvUp = delTvUp;
    this.line = line;
    this.lineUp = lineUp;
    this.shieldTvDown = shieldTvDown;
    this.shieldTvUp = shieldTvUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value the dialog_message root; attaching is done on
    // the next lines only when requested.
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups search only below rootView and go in this order; the first null ends the block
      // with id naming that view.
      id = R.id.del_rl_down;
      RelativeLayout delRlDown = ViewBindings.findChildViewById(rootView, id);
      if (delRlDown == null) {
        break missingId;
      }

      id = R.id.del_rl_up;
      RelativeLayout delRlUp = ViewBindings.findChildViewById(rootView, id);
      if (delRlUp == null) {
        break missingId;
      }

      id = R.id.del_tv_down;
      TextView delTvDown = ViewBindings.findChildViewById(rootView, id);
      if (delTvDown == null) {
        break missingId;
      }

      id = R.id.del_tv_up;
      TextView delTvUp = ViewBindings.findChildViewById(rootView, id);
      if (delTvUp == null) {
        break missingId;
      }

      // line is the same id constant also used in dialog_hall_area_select; here it is resolved
      // only within this layout's tree.
      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_up;
      ImageView lineUp = ViewBindings.findChildViewById(rootView, id);
      if (lineUp == null) {
        break missingId;
      }

      id = R.id.shield_tv_down;
      TextView shieldTvDown = ViewBindings.findChildViewById(rootView, id);
      if (shieldTvDown == null) {
        break missingId;
      }

      id = R.id.shield_tv_up;
      TextView shieldTvUp = ViewBindings.findChildViewById(rootView, id);
      if (shieldTvUp == null) {
        break missingId;
      }

      // All eight lookups have succeeded; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new DialogMessageBinding((RelativeLayout) rootView, delRlDown, delRlUp, delTvDown,
          delTvUp, line, lineUp, shieldTvDown, shieldTvUp);
    }
    // For example, if shield_tv_down is absent, the six earlier checks pass, id is
    // R.id.shield_tv_down, and the message names it as package:id/shield_tv_down.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
