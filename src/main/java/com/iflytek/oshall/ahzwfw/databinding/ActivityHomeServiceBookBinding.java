/*
 * Gives typed access to the views of the activity_home_service_book layout, whose root is a
 * LinearLayout, including a TabLayout with a tab_line image, three RecyclerViews and the three
 * status panels. inflate builds the layout and passes its root to bind, which can also be called
 * on a root inflated elsewhere. bind checks sixteen required children by id in a fixed order,
 * wraps the status panels in their own bindings, and throws on the first id it cannot find.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.oshall.ahzwfw.R;

public final class ActivityHomeServiceBookBinding implements ViewBinding {
  /**
   * The root type here is LinearLayout, so getRoot returns one and bind casts the given root to
   * it; no public field aliases the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

  /**
   * Included panels are held as their own binding objects, each built from the included layout's
   * root.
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

  @NonNull
  public final RecyclerView rvListMy;

  @NonNull
  public final TextView rvTextMy;

  @NonNull
  public final RelativeLayout serviceMy;

  @NonNull
  public final RelativeLayout serviceTitle;

  @NonNull
  public final RelativeLayout sureLayout;

  /**
   * Comes from the Material components library; bind finds it by the id tabLayout, so the layout
   * must keep that exact id.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView tabLine;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView usedRecently;

  @NonNull
  public final RecyclerView usedRecycler;

  /**
   * Private so instances come only from bind, which has already found every argument; the
   * constructor just stores them.
   */
  private ActivityHomeServiceBookBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull LayoutAhEmptyViewBinding emptyView,
      @NonNull LayoutAhErrorViewBinding errorView,
      @NonNull LayoutAhExceptionViewBinding exceptionView, @NonNull View line,
      @NonNull RecyclerView rvListAll, @NonNull RecyclerView rvListMy, @NonNull TextView rvTextMy,
      @NonNull RelativeLayout serviceMy, @NonNull RelativeLayout serviceTitle,
      @NonNull RelativeLayout sureLayout, @NonNull TabLayout tabLayout, @NonNull ImageView tabLine,
      @NonNull TextView title, @NonNull TextView usedRecently,
      @NonNull RecyclerView usedRecycler) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.exceptionView = exceptionView;
    this.line = line;
    this.rvListAll = rvListAll;
    this.rvListMy = rvListMy;
    this.rvTextMy = rvTextMy;
    this.serviceMy = serviceMy;
    this.serviceTitle = serviceTitle;
    this.sureLayout = sureLayout;
    this.tabLayout = tabLayout;
    this.tabLine = tabLine;
    this.title = title;
    this.usedRecently = usedRecently;
    this.usedRecycler = usedRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent no layout params come from a container and nothing is attached; the caller
   * places getRoot() itself.
   */
  @NonNull
  public static ActivityHomeServiceBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeServiceBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root for bind, while a non-null
    // parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.activity_home_service_book, parent, false);
    // Attaching is done by hand, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeServiceBookBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the throw after a break reports exactly the view that was
    // not found.
    int id;
    missingId: {
      // No cast of the root happens before the lookups; the LinearLayout cast is made only at the
      // return, so a root of another type fails there with ClassCastException after all ids were
      // found.
      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Bound as soon as its lookup succeeds, so an error inside the included layout's binding
      // surfaces before the remaining ids are checked.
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

      id = R.id.rv_list_my;
      RecyclerView rvListMy = ViewBindings.findChildViewById(rootView, id);
      if (rvListMy == null) {
        break missingId;
      }

      id = R.id.rv_text_my;
      TextView rvTextMy = ViewBindings.findChildViewById(rootView, id);
      if (rvTextMy == null) {
        break missingId;
      }

      id = R.id.service_my;
      RelativeLayout serviceMy = ViewBindings.findChildViewById(rootView, id);
      if (serviceMy == null) {
        break missingId;
      }

      id = R.id.service_title;
      RelativeLayout serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.sure_layout;
      RelativeLayout sureLayout = ViewBindings.findChildViewById(rootView, id);
      if (sureLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_line;
      ImageView tabLine = ViewBindings.findChildViewById(rootView, id);
      if (tabLine == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.used_recently;
      TextView usedRecently = ViewBindings.findChildViewById(rootView, id);
      if (usedRecently == null) {
        break missingId;
      }

      id = R.id.used_recycler;
      RecyclerView usedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (usedRecycler == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new ActivityHomeServiceBookBinding((LinearLayout) rootView, backLayout, binding_emptyView,
          binding_errorView, binding_exceptionView, line, rvListAll, rvListMy, rvTextMy, serviceMy,
          serviceTitle, sureLayout, tabLayout, tabLine, title, usedRecently, usedRecycler);
    }
    // Only a break reaches this line. Example: with rv_list_my absent, the first six lookups pass,
    // id holds R.id.rv_list_my when the seventh returns null, the message names that resource, and
    // the nine lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
