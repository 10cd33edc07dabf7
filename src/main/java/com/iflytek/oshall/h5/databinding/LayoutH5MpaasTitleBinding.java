/*
 * Binds the layout_h5_mpaas_title header. inflate creates the view tree, and bind resolves ten
 * required children by id in a fixed order, stopping at the first one that is missing. The result
 * exposes the back, close and more icons with their touch containers, the title container and
 * text, a status view and a flag view. The root RelativeLayout doubles as titleLayout, so callers
 * get the whole header either way.
 */
package com.iflytek.oshall.h5.databinding;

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

import com.iflytek.oshall.h5.R;

public final class LayoutH5MpaasTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout crossBack;

  @NonNull
  public final RelativeLayout crossClose;

  @NonNull
  public final RelativeLayout crossTitle;

  @NonNull
  public final TextView crossTitleTxt;

  @NonNull
  public final View flagView;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final RelativeLayout serviceMore;

  @NonNull
  public final View statusView;

  /**
   * Same object as rootView: bind assigns the root to it rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  private LayoutH5MpaasTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIcon,
      @NonNull ImageView closeIcon, @NonNull RelativeLayout crossBack,
      @NonNull RelativeLayout crossClose, @NonNull RelativeLayout crossTitle,
      @NonNull TextView crossTitleTxt, @NonNull View flagView, @NonNull ImageView moreIcon,
      @NonNull RelativeLayout serviceMore, @NonNull View statusView,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.closeIcon = closeIcon;
    this.crossBack = crossBack;
    this.crossClose = crossClose;
    this.crossTitle = crossTitle;
    this.crossTitleTxt = crossTitleTxt;
    this.flagView = flagView;
    this.moreIcon = moreIcon;
    this.serviceMore = serviceMore;
    this.statusView = statusView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutH5MpaasTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutH5MpaasTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind always receives the title layout's own root. When attachToParent
    // is true the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.layout_h5_mpaas_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutH5MpaasTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order below, and id is reassigned before each one. When several views are
    // missing, the error names the first in this order, for example back_icon before close_icon.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.cross_back;
      RelativeLayout crossBack = ViewBindings.findChildViewById(rootView, id);
      if (crossBack == null) {
        break missingId;
      }

      id = R.id.cross_close;
      RelativeLayout crossClose = ViewBindings.findChildViewById(rootView, id);
      if (crossClose == null) {
        break missingId;
      }

      id = R.id.cross_title;
      RelativeLayout crossTitle = ViewBindings.findChildViewById(rootView, id);
      if (crossTitle == null) {
        break missingId;
      }

      id = R.id.cross_title_txt;
      TextView crossTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (crossTitleTxt == null) {
        break missingId;
      }

      id = R.id.flag_view;
      // Declared as a plain View, so any widget type under flag_view satisfies the binding.
      View flagView = ViewBindings.findChildViewById(rootView, id);
      if (flagView == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.service_more;
      RelativeLayout serviceMore = ViewBindings.findChildViewById(rootView, id);
      if (serviceMore == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // No lookup here: the root view is reused, so titleLayout cannot be missing and adds no
      // entry to the error path.
      RelativeLayout titleLayout = (RelativeLayout) rootView;

      // The first and last arguments are the same root cast to RelativeLayout; a root of another
      // type fails here with ClassCastException.
      return new LayoutH5MpaasTitleBinding((RelativeLayout) rootView, backIcon, closeIcon,
          crossBack, crossClose, crossTitle, crossTitleTxt, flagView, moreIcon, serviceMore,
          statusView, titleLayout);
    }
    // Only reached through break, with id holding the failed view's id; getResourceName gives its
    // package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
