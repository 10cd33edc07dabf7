/*
 * Binds the activity_city_life layout, whose root is a LinearLayout, to typed fields. These
 * include a Banner, two RecyclerViews, a NestedScrollView, a SmartRefreshLayout and the included
 * title. inflate creates the tree and delegates to bind, which resolves eight ids in order. bind
 * builds the instance only when all eight are present, and otherwise throws with the name of the
 * first missing id.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class ActivityCityLifeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is a LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RelativeLayout bannerRv;

  @NonNull
  public final RecyclerView columnRecycler;

  @NonNull
  public final NestedScrollView lifeScrollView;

  @NonNull
  public final RecyclerView middleRecycler;

  @NonNull
  public final LinearLayout middleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Nested LayoutTitleNewBinding for the included title, wrapped during bind.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  private ActivityCityLifeBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull RelativeLayout bannerRv, @NonNull RecyclerView columnRecycler,
      @NonNull NestedScrollView lifeScrollView, @NonNull RecyclerView middleRecycler,
      @NonNull LinearLayout middleView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerRv = bannerRv;
    this.columnRecycler = columnRecycler;
    this.lifeScrollView = lifeScrollView;
    this.middleRecycler = middleRecycler;
    this.middleView = middleView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityLifeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must place getRoot() in a window
    // or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself: with attachToRoot true, inflate would return
    // parent, but bind needs the layout's own root. When parent is given, it only shapes the
    // layout params.
    View root = inflater.inflate(R.layout.activity_city_life, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityLifeBinding bind(@NonNull View rootView) {
    // On any missing view, id holds the resource ID reported in the exception.
    int id;
    // A missing view jumps out of the block to the throw; ids are checked from banner to
    // title_layout, so with banner_rv and refreshLayout both absent, only banner_rv is named.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_rv;
      RelativeLayout bannerRv = ViewBindings.findChildViewById(rootView, id);
      if (bannerRv == null) {
        break missingId;
      }

      id = R.id.column_recycler;
      RecyclerView columnRecycler = ViewBindings.findChildViewById(rootView, id);
      if (columnRecycler == null) {
        break missingId;
      }

      id = R.id.life_scroll_view;
      NestedScrollView lifeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lifeScrollView == null) {
        break missingId;
      }

      id = R.id.middle_recycler;
      RecyclerView middleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (middleRecycler == null) {
        break missingId;
      }

      id = R.id.middle_view;
      LinearLayout middleView = ViewBindings.findChildViewById(rootView, id);
      if (middleView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title view is found as a plain View and then wrapped; LayoutTitleNewBinding.bind
      // resolves the ids inside it.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      return new ActivityCityLifeBinding((LinearLayout) rootView, banner, bannerRv, columnRecycler,
          lifeScrollView, middleRecycler, middleView, refreshLayout, binding_titleLayout);
    }
    // Turns the numeric id into a package:id/name string, such as <package>:id/refreshLayout, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
