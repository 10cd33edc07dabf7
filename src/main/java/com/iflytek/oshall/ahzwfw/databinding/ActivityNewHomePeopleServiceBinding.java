/*
 * Gives typed access to the views of the activity_new_home_people_service layout, whose root is a
 * RelativeLayout holding a CheckBox, two RecyclerViews, a NestedScrollView and three child views
 * that are wrapped in their own binding classes. inflate builds the tree from that resource and
 * passes it to bind, and bind also wraps a tree inflated elsewhere. bind resolves each child in
 * field order and stops at the first missing id. For each wrapped child, it stores that child's
 * binding object rather than the raw view, so callers reach the nested views through emptyView,
 * errorView and exceptionView. Every reference is final and non-null once constructed.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ActivityNewHomePeopleServiceBinding implements ViewBinding {
  /**
   * The same object as autoRelativeLayout; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout allLayout;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot() always
   * refer to one view.
   */
  @NonNull
  public final RelativeLayout autoRelativeLayout;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final RelativeLayout customScrollView;

  /**
   * Holds the binding created from the view with id empty_view, not the view itself; the same
   * applies to errorView and exceptionView.
   */
  @NonNull
  public final LayoutAhEmptyViewBinding emptyView;

  @NonNull
  public final LayoutAhErrorViewBinding errorView;

  @NonNull
  public final LayoutAhExceptionViewBinding exceptionView;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvListAll;

  /**
   * A CheckBox, so bind requires the search_area child to be one; a view of another type with that
   * id fails with ClassCastException.
   */
  @NonNull
  public final CheckBox searchArea;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final RelativeLayout searchRl;

  @NonNull
  public final RelativeLayout serviceTitle;

  @NonNull
  public final NestedScrollView tabCustomScroll;

  @NonNull
  public final RecyclerView tabLayoutRecycler;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view;

  private ActivityNewHomePeopleServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout allLayout, @NonNull RelativeLayout autoRelativeLayout,
      @NonNull RelativeLayout backLayout, @NonNull RelativeLayout customScrollView,
      @NonNull LayoutAhEmptyViewBinding emptyView, @NonNull LayoutAhErrorViewBinding errorView,
      @NonNull LayoutAhExceptionViewBinding exceptionView, @NonNull View line,
      @NonNull RecyclerView rvListAll, @NonNull CheckBox searchArea,
      @NonNull RelativeLayout searchLayout, @NonNull RelativeLayout searchRl,
      @NonNull RelativeLayout serviceTitle, @NonNull NestedScrollView tabCustomScroll,
      @NonNull RecyclerView tabLayoutRecycler, @NonNull TextView title, @NonNull View view) {
    this.rootView = rootView;
    this.allLayout = allLayout;
    this.autoRelativeLayout = autoRelativeLayout;
    this.backLayout = backLayout;
    this.customScrollView = customScrollView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.exceptionView = exceptionView;
    this.line = line;
    this.rvListAll = rvListAll;
    this.searchArea = searchArea;
    this.searchLayout = searchLayout;
    this.searchRl = searchRl;
    this.serviceTitle = serviceTitle;
    this.tabCustomScroll = tabCustomScroll;
    this.tabLayoutRecycler = tabLayoutRecycler;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewHomePeopleServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached until the
    // caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewHomePeopleServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens in the explicit addView below,
    // which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_home_people_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewHomePeopleServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.all_layout;
      LinearLayout allLayout = ViewBindings.findChildViewById(rootView, id);
      if (allLayout == null) {
        break missingId;
      }

      // No lookup is made: the root is used directly. This cast, like the one in the return,
      // throws ClassCastException if the given view is not a RelativeLayout.
      RelativeLayout autoRelativeLayout = (RelativeLayout) rootView;

      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.customScrollView;
      RelativeLayout customScrollView = ViewBindings.findChildViewById(rootView, id);
      if (customScrollView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Found as a plain View and null-checked before being passed on, so the nested binding's
      // bind is only ever handed a real view.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Only this binding object is kept; the raw empty_view reference is dropped once it is
      // wrapped.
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_list_all;
      RecyclerView rvListAll = ViewBindings.findChildViewById(rootView, id);
      if (rvListAll == null) {
        break missingId;
      }

      id = R.id.search_area;
      CheckBox searchArea = ViewBindings.findChildViewById(rootView, id);
      if (searchArea == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_rl;
      RelativeLayout searchRl = ViewBindings.findChildViewById(rootView, id);
      if (searchRl == null) {
        break missingId;
      }

      id = R.id.service_title;
      RelativeLayout serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.tab_custom_scroll;
      NestedScrollView tabCustomScroll = ViewBindings.findChildViewById(rootView, id);
      if (tabCustomScroll == null) {
        break missingId;
      }

      id = R.id.tab_layout_recycler;
      RecyclerView tabLayoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutRecycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The last lookup; the generic View type accepts any view with id view.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; autoRelativeLayout and the root argument are the
      // same object.
      return new ActivityNewHomePeopleServiceBinding((RelativeLayout) rootView, allLayout,
          autoRelativeLayout, backLayout, customScrollView, binding_emptyView, binding_errorView,
          binding_exceptionView, line, rvListAll, searchArea, searchLayout, searchRl, serviceTitle,
          tabCustomScroll, tabLayoutRecycler, title, view);
    }
    // id still holds the lookup that failed, so if both line and title are absent the message ends
    // in id/line, since line is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
