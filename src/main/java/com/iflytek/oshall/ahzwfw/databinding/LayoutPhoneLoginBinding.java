/*
 * Binds layout_phone_login to typed references for eleven child views: text views, LinearLayout
 * and RelativeLayout containers, a RecyclerView and a SmartRefreshLayout from the SmartRefresh
 * library. inflate produces the tree and passes its root to bind. bind resolves each child by ID
 * in a fixed order, then either builds the binding through the private constructor or throws a
 * NullPointerException naming the first ID it could not find. The binding only holds references;
 * no adapter, listener or visibility is set here.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * The constructor is private, so bind is the only way to obtain an instance.
 */
public final class LayoutPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final RecyclerView deviceRecycler;

  @NonNull
  public final LinearLayout exceptionView;

  @NonNull
  public final TextView recentlyBtn;

  @NonNull
  public final TextView recentlyOneYear;

  @NonNull
  public final TextView recentlyTxt;

  @NonNull
  public final LinearLayout recentlyView;

  /**
   * Typed as the library's SmartRefreshLayout, so the view with this ID must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvPhoneListTitle;

  @NonNull
  public final TextView tvWorning;

  /**
   * Called from bind with each argument already checked non-null; stored as-is.
   */
  private LayoutPhoneLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView contentTxt,
      @NonNull RelativeLayout contentView, @NonNull RecyclerView deviceRecycler,
      @NonNull LinearLayout exceptionView, @NonNull TextView recentlyBtn,
      @NonNull TextView recentlyOneYear, @NonNull TextView recentlyTxt,
      @NonNull LinearLayout recentlyView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvPhoneListTitle, @NonNull TextView tvWorning) {
    this.rootView = rootView;
    this.contentTxt = contentTxt;
    this.contentView = contentView;
    this.deviceRecycler = deviceRecycler;
    this.exceptionView = exceptionView;
    this.recentlyBtn = recentlyBtn;
    this.recentlyOneYear = recentlyOneYear;
    this.recentlyTxt = recentlyTxt;
    this.recentlyView = recentlyView;
    this.refreshLayout = refreshLayout;
    this.tvPhoneListTitle = tvPhoneListTitle;
    this.tvWorning = tvWorning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root rather than the parent; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneLoginBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves the first missing ID here.
    int id;
    missingId: {
      // IDs in this layout mix camelCase and snake_case names; each R.id constant must match the
      // layout file exactly, while the field names are camelCase in both cases, for example
      // content_view becomes contentView.
      id = R.id.contentTxt;
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      id = R.id.content_view;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.device_recycler;
      // A view found under this ID that is not a RecyclerView throws ClassCastException here
      // instead of taking the missing-ID path.
      RecyclerView deviceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecycler == null) {
        break missingId;
      }

      id = R.id.exceptionView;
      LinearLayout exceptionView = ViewBindings.findChildViewById(rootView, id);
      if (exceptionView == null) {
        break missingId;
      }

      id = R.id.recentlyBtn;
      TextView recentlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (recentlyBtn == null) {
        break missingId;
      }

      id = R.id.recently_one_year;
      TextView recentlyOneYear = ViewBindings.findChildViewById(rootView, id);
      if (recentlyOneYear == null) {
        break missingId;
      }

      id = R.id.recentlyTxt;
      TextView recentlyTxt = ViewBindings.findChildViewById(rootView, id);
      if (recentlyTxt == null) {
        break missingId;
      }

      id = R.id.recently_view;
      LinearLayout recentlyView = ViewBindings.findChildViewById(rootView, id);
      if (recentlyView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Lookups stop at the first null, so if refreshLayout and a later view are both missing,
      // only refreshLayout's ID is reported.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_phone_list_title;
      TextView tvPhoneListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneListTitle == null) {
        break missingId;
      }

      id = R.id.tv_worning;
      TextView tvWorning = ViewBindings.findChildViewById(rootView, id);
      if (tvWorning == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root is cast to RelativeLayout here.
      return new LayoutPhoneLoginBinding((RelativeLayout) rootView, contentTxt, contentView,
          deviceRecycler, exceptionView, recentlyBtn, recentlyOneYear, recentlyTxt, recentlyView,
          refreshLayout, tvPhoneListTitle, tvWorning);
    }
    // Resolves the recorded ID to a name of the form package:id/entry, for example ending in
    // id/tv_worning, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
