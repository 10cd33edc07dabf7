/*
 * Binds the dialog_message_del layout: a RelativeLayout root holding an upper and a lower pair of
 * RelativeLayout and TextView views with "del" ids. The inflate overloads inflate the layout and
 * pass its root to bind. bind resolves the four ids in order and throws naming the first one
 * missing. These four ids are the same constants that DialogMessageBinding also looks up in its
 * layout.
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

public final class DialogMessageDelBinding implements ViewBinding {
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

  /**
   * Only bind calls this, after all four lookups returned non-null.
   */
  private DialogMessageDelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout delRlDown, @NonNull RelativeLayout delRlUp,
      @NonNull TextView delTvDown, @NonNull TextView delTvUp) {
    this.rootView = rootView;
    this.delRlDown = delRlDown;
    this.delRlUp = delRlUp;
    this.delTvDown = delTvDown;
    this.delTvUp = delTvUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageDelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this layout's root rather than parent; attaching happens below
    // only when asked.
    View root = inflater.inflate(R.layout.dialog_message_del, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageDelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById searches below rootView; the first null breaks out with id left on that
      // view.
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

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after all
      // four children were found.
      return new DialogMessageDelBinding((RelativeLayout) rootView, delRlDown, delRlUp, delTvDown,
          delTvUp);
    }
    // If del_tv_up is missing, the three earlier checks pass, id is R.id.del_tv_up, and the
    // message ends with package:id/del_tv_up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
