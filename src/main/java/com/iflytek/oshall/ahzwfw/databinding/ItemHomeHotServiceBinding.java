/*
 * Binds a RelativeLayout section made of a title area with an icon and text, an all_layout area
 * with its own text and arrow icon, a divider view and a RecyclerView. inflate builds the view
 * tree and hands it to bind. bind checks the eight ids in a fixed order and stops at the first one
 * it cannot find, throwing an exception that names it. A binding returned from bind therefore has
 * every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ItemHomeHotServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout allLayout;

  @NonNull
  public final TextView allTv;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * bind only locates the RecyclerView; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView hotChildRecycler;

  @NonNull
  public final ImageView hotIcon;

  @NonNull
  public final TextView hotTv;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout titleLayout;

  private ItemHomeHotServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout allLayout, @NonNull TextView allTv, @NonNull ImageView arrowIcon,
      @NonNull RecyclerView hotChildRecycler, @NonNull ImageView hotIcon, @NonNull TextView hotTv,
      @NonNull View line, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.allLayout = allLayout;
    this.allTv = allTv;
    this.arrowIcon = arrowIcon;
    this.hotChildRecycler = hotChildRecycler;
    this.hotIcon = hotIcon;
    this.hotTv = hotTv;
    this.line = line;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHotServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHotServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout parameters apply; attaching happens just
    // below and only on request.
    View root = inflater.inflate(R.layout.item_home_hot_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHotServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still set to that child's id, so the error after the
    // block names the first missing view in check order.
    missingId: {
      id = R.id.all_layout;
      RelativeLayout allLayout = ViewBindings.findChildViewById(rootView, id);
      if (allLayout == null) {
        break missingId;
      }

      id = R.id.all_tv;
      TextView allTv = ViewBindings.findChildViewById(rootView, id);
      if (allTv == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // The generic lookup casts to RecyclerView; a different widget under hot_child_recycler
      // throws ClassCastException rather than yielding null.
      id = R.id.hot_child_recycler;
      RecyclerView hotChildRecycler = ViewBindings.findChildViewById(rootView, id);
      if (hotChildRecycler == null) {
        break missingId;
      }

      id = R.id.hot_icon;
      ImageView hotIcon = ViewBindings.findChildViewById(rootView, id);
      if (hotIcon == null) {
        break missingId;
      }

      id = R.id.hot_tv;
      TextView hotTv = ViewBindings.findChildViewById(rootView, id);
      if (hotTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // title_layout resolves to a RelativeLayout here but to a LinearLayout in
      // ItemHomeHotChildServiceBinding; each binding searches only its own root, so the same id
      // can carry a different type in each layout.
      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all eight children exist; the root itself must be a RelativeLayout or
      // this cast throws.
      return new ItemHomeHotServiceBinding((RelativeLayout) rootView, allLayout, allTv, arrowIcon,
          hotChildRecycler, hotIcon, hotTv, line, titleLayout);
    }
    // If both line and title_layout are absent, only line is reported, because the checks stop at
    // line first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
