/*
 * Wraps the activity_login_helping layout in an object that holds typed references to eight of its
 * views and to three nested layout bindings, so callers use fields instead of looking views up by
 * id. Callers either inflate the layout through one of the two inflate methods, which both end in
 * bind, or pass an already inflated root straight to bind. bind looks up every id once, up front.
 * It then either returns an instance with every field filled or throws, so no field of a returned
 * instance is null.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityLoginHelpingBinding implements ViewBinding {
  /**
   * Root of the layout; it is kept private and handed out only through getRoot. bind casts it to
   * RelativeLayout before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final RelativeLayout callRl;

  /**
   * Holds a binding object, not a view. The child found under empty_view is passed to
   * LayoutAhEmptyViewBinding.bind, and errorView and exceptionView below are built the same way.
   */
  @NonNull
  public final LayoutAhEmptyViewBinding emptyView;

  @NonNull
  public final LayoutAhErrorViewBinding errorView;

  @NonNull
  public final LayoutAhExceptionViewBinding exceptionView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RecyclerView itemRecycler;

  @NonNull
  public final SmartRefreshLayout messageRefreshLayout;

  @NonNull
  public final RelativeLayout settingLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking that
   * it is not null.
   */
  private ActivityLoginHelpingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull RelativeLayout callRl,
      @NonNull LayoutAhEmptyViewBinding emptyView, @NonNull LayoutAhErrorViewBinding errorView,
      @NonNull LayoutAhExceptionViewBinding exceptionView, @NonNull ImageView img,
      @NonNull RecyclerView itemRecycler, @NonNull SmartRefreshLayout messageRefreshLayout,
      @NonNull RelativeLayout settingLayout, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.callRl = callRl;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.exceptionView = exceptionView;
    this.img = img;
    this.itemRecycler = itemRecycler;
    this.messageRefreshLayout = messageRefreshLayout;
    this.settingLayout = settingLayout;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginHelpingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to build layout params for the root from.
    // Use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginHelpingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it; the add happens below only on request. attachToParent true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_login_helping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginHelpingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // The ids are checked in alphabetical order of their names, so when several views are absent
    // only the first in that order is reported. For example, if back_layout is found but call_rl
    // is absent, the block breaks with id equal to R.id.call_rl.
    missingId: {
      id = R.id.back_layout;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.call_rl;
      RelativeLayout callRl = ViewBindings.findChildViewById(rootView, id);
      if (callRl == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups. If
      // a later view is missing, that binding is dropped along with everything else.
      LayoutAhEmptyViewBinding binding_emptyView = LayoutAhEmptyViewBinding.bind(emptyView);

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      LayoutAhErrorViewBinding binding_errorView = LayoutAhErrorViewBinding.bind(errorView);

      id = R.id.exception_view;
      View exceptionView = ViewBindings.findChildViewById(rootView, id);
      if (exceptionView == null) {
        break missingId;
      }
      LayoutAhExceptionViewBinding binding_exceptionView = LayoutAhExceptionViewBinding.bind(exceptionView);

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.item_recycler;
      RecyclerView itemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycler == null) {
        break missingId;
      }

      id = R.id.message_refreshLayout;
      SmartRefreshLayout messageRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageRefreshLayout == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      RelativeLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast needs the bound root to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new ActivityLoginHelpingBinding((RelativeLayout) rootView, backLayout, callRl,
          binding_emptyView, binding_errorView, binding_exceptionView, img, itemRecycler,
          messageRefreshLayout, settingLayout, titleLayout, titleTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, e.g. <package>:id/call_rl, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
