/*
 * Binds the dialog_web_permission layout: a RelativeLayout root with two TextViews (cancelTv and
 * sureTv), a content TextView, a CheckBox with its containing RelativeLayout, and a plain flag
 * view. inflate creates the tree and defers to bind, which resolves all six children by ID in a
 * fixed order. The first one that is absent aborts binding with a NullPointerException that
 * carries its resource name. Otherwise the views are stored in final fields for callers to read.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class DialogWebPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView contentTv;

  /**
   * Declared as plain View, so the layout can use any widget for flag_view without this class
   * changing.
   */
  @NonNull
  public final View flagView;

  @NonNull
  public final CheckBox permissionCb;

  @NonNull
  public final RelativeLayout permissionCbLayout;

  @NonNull
  public final TextView sureTv;

  private DialogWebPermissionBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView contentTv, @NonNull View flagView, @NonNull CheckBox permissionCb,
      @NonNull RelativeLayout permissionCbLayout, @NonNull TextView sureTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
    this.flagView = flagView;
    this.permissionCb = permissionCb;
    this.permissionCbLayout = permissionCbLayout;
    this.sureTv = sureTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached even when a parent is given; the parent only supplies layout
    // params until the addView call that follows.
    View root = inflater.inflate(R.layout.dialog_web_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebPermissionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the throw, skipping the
    // constructor. id always holds the last ID tried, so if cancel_tv and content_tv resolve but
    // flag_view does not, the message names flag_view.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.flag_view;
      View flagView = ViewBindings.findChildViewById(rootView, id);
      if (flagView == null) {
        break missingId;
      }

      id = R.id.permission_cb;
      CheckBox permissionCb = ViewBindings.findChildViewById(rootView, id);
      if (permissionCb == null) {
        break missingId;
      }

      id = R.id.permission_cb_layout;
      RelativeLayout permissionCbLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionCbLayout == null) {
        break missingId;
      }

      id = R.id.sure_tv;
      TextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed. A non-RelativeLayout root
      // therefore gets through the lookups and then fails with ClassCastException.
      return new DialogWebPermissionBinding((RelativeLayout) rootView, cancelTv, contentTv,
          flagView, permissionCb, permissionCbLayout, sureTv);
    }
    // Reached only by a break, at which point id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
