/*
 * Turns the fragment_search_service layout into one object with typed fields for the twenty-six
 * views and include bindings that layout must contain. inflate builds the tree and passes the root
 * to bind. bind takes the root LinearLayout as activityCollect, then finds each other child by id
 * in a fixed order. As each include is found (empty, error, exception and special topics), it is
 * wrapped in its own binding. The first lookup that fails stops the work and throws a
 * NullPointerException that names the missing resource. The filled object exposes every view
 * through final fields, and getRoot returns the outer layout.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentSearchServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, since bind takes it from the root instead of looking it
   * up.
   */
  @NonNull
  public final LinearLayout activityCollect;

  /**
   * This view is typed as CheckBox, so the widget at btn_open in the layout must be a CheckBox or
   * a subclass; imgBad and imgGood carry the same rule.
   */
  @NonNull
  public final CheckBox btnOpen;

  @NonNull
  public final RelativeLayout dsContentLayout;

  @NonNull
  public final RecyclerView dsList;

  @NonNull
  public final LayoutSearchEmptyViewBinding emptyView;

  @NonNull
  public final LayoutSearchErrorViewBinding errorView;

  @NonNull
  public final LayoutSearchExceptionViewBinding exceptionView;

  @NonNull
  public final CheckBox imgBad;

  /**
   * Typed as GifImageView from the pl.droidsonroids.gif library, so the img_ds_thinking element
   * must be that widget for the assignment to succeed.
   */
  @NonNull
  public final GifImageView imgDsThinking;

  @NonNull
  public final CheckBox imgGood;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTitleLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * scrollView and showContent are both NestedScrollView but bound from different ids (scrollView
   * and show_content), so they are two separate views.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout serviceLayout;

  @NonNull
  public final RelativeLayout serviceTitle;

  @NonNull
  public final ImageView serviceTitleImg;

  @NonNull
  public final NestedScrollView showContent;

  /**
   * The special topics include is held through LayoutSpecialTopicBinding, whose bind runs inside
   * this class's bind.
   */
  @NonNull
  public final LayoutSpecialTopicBinding specialTopics;

  @NonNull
  public final TextView tex1;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvDsThinking;

  @NonNull
  public final ImageView wantTv;

  @NonNull
  public final RelativeLayout worningLayout;

  @NonNull
  public final TextView worningTv;

  @NonNull
  public final RelativeLayout youWantLayout;

  private FragmentSearchServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityCollect, @NonNull CheckBox btnOpen,
      @NonNull RelativeLayout dsContentLayout, @NonNull RecyclerView dsList,
      @NonNull LayoutSearchEmptyViewBinding emptyView,
      @NonNull LayoutSearchErrorViewBinding errorView,
      @NonNull LayoutSearchExceptionViewBinding exceptionView, @NonNull CheckBox imgBad,
      @NonNull GifImageView imgDsThinking, @NonNull CheckBox imgGood,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlTitleLayout,
      @NonNull RecyclerView rvList, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout serviceLayout, @NonNull RelativeLayout serviceTitle,
      @NonNull ImageView serviceTitleImg, @NonNull NestedScrollView showContent,
      @NonNull LayoutSpecialTopicBinding specialTopics, @NonNull TextView tex1,
      @NonNull TextView text, @NonNull TextView tvDsThinking, @NonNull ImageView wantTv,
      @NonNull RelativeLayout worningLayout, @NonNull TextView worningTv,
      @NonNull RelativeLayout youWantLayout) {
    this.rootView = rootView;
    this.activityCollect = activityCollect;
    this.btnOpen = btnOpen;
    this.dsContentLayout = dsContentLayout;
    this.dsList = dsList;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.exceptionView = exceptionView;
    this.imgBad = imgBad;
    this.imgDsThinking = imgDsThinking;
    this.imgGood = imgGood;
    this.refreshLayout = refreshLayout;
    this.rlTitleLayout = rlTitleLayout;
    this.rvList = rvList;
    this.scrollView = scrollView;
    this.serviceLayout = serviceLayout;
    this.serviceTitle = serviceTitle;
    this.serviceTitleImg = serviceTitleImg;
    this.showContent = showContent;
    this.specialTopics = specialTopics;
    this.tex1 = tex1;
    this.text = text;
    this.tvDsThinking = tvDsThinking;
    this.wantTv = wantTv;
    this.worningLayout = worningLayout;
    this.worningTv = worningTv;
    this.youWantLayout = youWantLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand only when attachToParent is true;
    // that case needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.fragment_search_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchServiceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break here skips the constructor and reaches the throw with id naming the step that
    // failed, so at most one view is ever reported.
    missingId: {
      // No search is made for this field, but the cast throws a ClassCastException before any
      // lookup if the root is not a LinearLayout.
      LinearLayout activityCollect = (LinearLayout) rootView;

      id = R.id.btn_open;
      CheckBox btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.ds_content_layout;
      RelativeLayout dsContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dsContentLayout == null) {
        break missingId;
      }

      id = R.id.ds_list;
      RecyclerView dsList = ViewBindings.findChildViewById(rootView, id);
      if (dsList == null) {
        break missingId;
      }

      // This layout's include ids are emptyView, errorView and exceptionView, not the empty_view
      // style the other search bindings use, so the XML ids must keep this spelling.
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The include is bound right after it is found, so a view missing inside it throws here
      // before errorView is looked up.
      LayoutSearchEmptyViewBinding binding_emptyView = LayoutSearchEmptyViewBinding.bind(emptyView);

      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      LayoutSearchErrorViewBinding binding_errorView = LayoutSearchErrorViewBinding.bind(errorView);

      id = R.id.exceptionView;
      View exceptionView = ViewBindings.findChildViewById(rootView, id);
      if (exceptionView == null) {
        break missingId;
      }
      LayoutSearchExceptionViewBinding binding_exceptionView = LayoutSearchExceptionViewBinding
          .bind(exceptionView);

      id = R.id.img_bad;
      CheckBox imgBad = ViewBindings.findChildViewById(rootView, id);
      if (imgBad == null) {
        break missingId;
      }

      // The lookup is generic, so the field type decides what the found view is cast to; another
      // widget type at this id fails there instead of breaking.
      id = R.id.img_ds_thinking;
      GifImageView imgDsThinking = ViewBindings.findChildViewById(rootView, id);
      if (imgDsThinking == null) {
        break missingId;
      }

      id = R.id.img_good;
      CheckBox imgGood = ViewBindings.findChildViewById(rootView, id);
      if (imgGood == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_title_layout;
      RelativeLayout rlTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.service_layout;
      RelativeLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.service_title;
      RelativeLayout serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.service_title_img;
      ImageView serviceTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleImg == null) {
        break missingId;
      }

      // This second NestedScrollView is found separately from scrollView; a layout that keeps only
      // one of the two ids fails at the other.
      id = R.id.show_content;
      NestedScrollView showContent = ViewBindings.findChildViewById(rootView, id);
      if (showContent == null) {
        break missingId;
      }

      id = R.id.special_topics;
      View specialTopics = ViewBindings.findChildViewById(rootView, id);
      if (specialTopics == null) {
        break missingId;
      }
      // Binding special_topics runs its own checks, so a child missing inside that include stops
      // binding before tex1 is searched.
      LayoutSpecialTopicBinding binding_specialTopics = LayoutSpecialTopicBinding.bind(specialTopics);

      id = R.id.tex1;
      TextView tex1 = ViewBindings.findChildViewById(rootView, id);
      if (tex1 == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_ds_thinking;
      TextView tvDsThinking = ViewBindings.findChildViewById(rootView, id);
      if (tvDsThinking == null) {
        break missingId;
      }

      id = R.id.want_tv;
      ImageView wantTv = ViewBindings.findChildViewById(rootView, id);
      if (wantTv == null) {
        break missingId;
      }

      id = R.id.worning_layout;
      RelativeLayout worningLayout = ViewBindings.findChildViewById(rootView, id);
      if (worningLayout == null) {
        break missingId;
      }

      id = R.id.worning_tv;
      TextView worningTv = ViewBindings.findChildViewById(rootView, id);
      if (worningTv == null) {
        break missingId;
      }

      id = R.id.you_want_layout;
      RelativeLayout youWantLayout = ViewBindings.findChildViewById(rootView, id);
      if (youWantLayout == null) {
        break missingId;
      }

      // Runs only after all lookups succeed; the arguments follow the constructor's order, and
      // includes are passed as their bindings, not as bare views.
      return new FragmentSearchServiceBinding((LinearLayout) rootView, activityCollect, btnOpen,
          dsContentLayout, dsList, binding_emptyView, binding_errorView, binding_exceptionView,
          imgBad, imgDsThinking, imgGood, refreshLayout, rlTitleLayout, rvList, scrollView,
          serviceLayout, serviceTitle, serviceTitleImg, showContent, binding_specialTopics, tex1,
          text, tvDsThinking, wantTv, worningLayout, worningTv, youWantLayout);
    }
    // Resolves the id left by the failed step, so a missing worning_tv gives a message ending in
    // id/worning_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
