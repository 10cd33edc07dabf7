/*
 * Gives typed access to the views of the activity_service_authorize_list layout: a list, a hint
 * text, the title bar and two included empty and exception layouts. inflate creates the tree and
 * passes its root to bind. bind finds each required child in a fixed order, wraps each of the
 * three includes in its own nested binding, and throws on the first absent id. Only bind calls the
 * private constructor, so every field of a returned instance is filled.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityServiceAuthorizeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView authorizeRecycler;

  /**
   * Nested binding for the included empty layout, built from the include's root in bind.
   */
  @NonNull
  public final LayoutAhEmptyViewBinding emptyView;

  /**
   * Nested binding for the included exception layout; like the empty view it is bound even when
   * not shown.
   */
  @NonNull
  public final LayoutAhExceptionViewBinding exceptionView;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  private ActivityServiceAuthorizeListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView authorizeRecycler, @NonNull LayoutAhEmptyViewBinding emptyView,
      @NonNull LayoutAhExceptionViewBinding exceptionView, @NonNull TextView hintTv,
      @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.authorizeRecycler = authorizeRecycler;
    this.emptyView = emptyView;
    this.exceptionView = exceptionView;
    this.hintTv = hintTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceAuthorizeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceAuthorizeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so bind receives the layout's own root; attaching,
    // when asked, follows by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_service_authorize_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceAuthorizeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Before each lookup id takes the id about to be searched, so leaving the block early leaves
    // id naming the first absent view.
    missingId: {
      id = R.id.authorize_recycler;
      RecyclerView authorizeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (authorizeRecycler == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Includes are found as plain Views, since only their nested bindings know their children's
      // types.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind checks the include's own children and can throw before the remaining
      // lookups here run.
      LayoutAhEmptyViewBinding binding_emptyView = LayoutAhEmptyViewBinding.bind(emptyView);

      id = R.id.exception_view;
      View exceptionView = ViewBindings.findChildViewById(rootView, id);
      if (exceptionView == null) {
        break missingId;
      }
      LayoutAhExceptionViewBinding binding_exceptionView = LayoutAhExceptionViewBinding.bind(exceptionView);

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      // Reached only when all five lookups and the three nested binds succeeded; the root is cast
      // to RelativeLayout, so another root type fails with ClassCastException.
      return new ActivityServiceAuthorizeListBinding((RelativeLayout) rootView, authorizeRecycler,
          binding_emptyView, binding_exceptionView, hintTv, binding_titleLayout);
    }
    // The numeric id is turned into its package:id/entry resource name so the exception text names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
