/*
 * Connects the views of the activity_cc_object layout to typed fields. inflate builds the tree and
 * hands the root to bind, which resolves each required child by ID and wraps the included
 * empty_view in a LayoutAhEmptyViewBinding. bind then passes all eleven results to the private
 * constructor. The refresh and list children come back typed as SmartRefreshLayout and
 * RecyclerView, so callers use them without casting. An object is returned only when every lookup
 * succeeds; otherwise bind throws NullPointerException naming the first missing ID.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityCcObjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView CCODel;

  @NonNull
  public final RelativeLayout commonTitleParent;

  /**
   * A binding of the included empty-view layout, not a view; its own children are reached through
   * this object.
   */
  @NonNull
  public final LayoutAhEmptyViewBinding emptyView;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout mineTitle;

  @NonNull
  public final EditText objectSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RelativeLayout tBarParent;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBack;

  private ActivityCcObjectBinding(@NonNull LinearLayout rootView, @NonNull ImageView CCODel,
      @NonNull RelativeLayout commonTitleParent, @NonNull LayoutAhEmptyViewBinding emptyView,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout mineTitle, @NonNull EditText objectSearch,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList,
      @NonNull RelativeLayout tBarParent, @NonNull TextView title,
      @NonNull RelativeLayout titleBack) {
    this.rootView = rootView;
    this.CCODel = CCODel;
    this.commonTitleParent = commonTitleParent;
    this.emptyView = emptyView;
    this.llLeft = llLeft;
    this.mineTitle = mineTitle;
    this.objectSearch = objectSearch;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.tBarParent = tBarParent;
    this.title = title;
    this.titleBack = titleBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCcObjectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCcObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because attachToRoot is false; attaching
    // happens below.
    View root = inflater.inflate(R.layout.activity_cc_object, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails at this call, so callers must pass
      // both or neither.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCcObjectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // The lookups run in this order, so the error names the earliest absent ID; with both
      // mine_title and rv_list missing it reports mine_title.
      id = R.id.CCO_del;
      // findChildViewById returns whatever type the local variable declares; if the layout held a
      // different widget under this ID, this assignment would fail with ClassCastException rather
      // than reporting a missing view.
      ImageView CCODel = ViewBindings.findChildViewById(rootView, id);
      if (CCODel == null) {
        break missingId;
      }

      id = R.id.common_title_parent;
      RelativeLayout commonTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleParent == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Kept as a plain View because it is the root of an included layout, bound next through
      // LayoutAhEmptyViewBinding.bind.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutAhEmptyViewBinding binding_emptyView = LayoutAhEmptyViewBinding.bind(emptyView);

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.mine_title;
      LinearLayout mineTitle = ViewBindings.findChildViewById(rootView, id);
      if (mineTitle == null) {
        break missingId;
      }

      id = R.id.object_search;
      EditText objectSearch = ViewBindings.findChildViewById(rootView, id);
      if (objectSearch == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.t_bar_parent;
      RelativeLayout tBarParent = ViewBindings.findChildViewById(rootView, id);
      if (tBarParent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_back;
      RelativeLayout titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      // Only reached after all eleven lookups succeed; the cast requires the layout's root element
      // to be a LinearLayout.
      return new ActivityCcObjectBinding((LinearLayout) rootView, CCODel, commonTitleParent,
          binding_emptyView, llLeft, mineTitle, objectSearch, refreshLayout, rvList, tBarParent,
          title, titleBack);
    }
    // id still holds the ID assigned just before the failed lookup, and getResourceName turns it
    // into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
