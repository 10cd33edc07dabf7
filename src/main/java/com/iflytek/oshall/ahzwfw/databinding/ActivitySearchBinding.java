/*
 * Binds the search screen's layout to typed fields. inflate builds the view tree from
 * R.layout.activity_search, bind looks up each required child by id and passes the found views to
 * the private constructor, and getRoot returns the outermost RelativeLayout. Two children,
 * searchBefore and searchResult, are included layouts, so bind wraps each in its own binding class
 * before storing it. Every field is final and set once, so a binding reflects exactly the tree it
 * was built from, and a missing child makes bind throw instead of returning a partial object.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.customview.view.XCMoveView;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child, so both
   * fields point to one view.
   */
  @NonNull
  public final RelativeLayout activityRootView;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final XCMoveView feedbackLayout;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final ImageView progress;

  @NonNull
  public final RelativeLayout progressBg;

  @NonNull
  public final CheckBox searchArea;

  /**
   * A nested binding for an included layout, not a view; that layout's own root and children are
   * reached through it.
   */
  @NonNull
  public final LayoutSearchBeforeBinding searchBefore;

  @NonNull
  public final RelativeLayout searchBtn;

  @NonNull
  public final ImageView searchCancel;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final LayoutSearchResultBinding searchResult;

  @NonNull
  public final LinearLayout searchVoice;

  @NonNull
  public final RecyclerView thinkRy;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Private so that every instance comes through bind, which has already checked each argument for
   * null.
   */
  private ActivitySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRootView, @NonNull RelativeLayout backLayout,
      @NonNull XCMoveView feedbackLayout, @NonNull FrameLayout fragment,
      @NonNull LinearLayout llLeft, @NonNull ImageView progress,
      @NonNull RelativeLayout progressBg, @NonNull CheckBox searchArea,
      @NonNull LayoutSearchBeforeBinding searchBefore, @NonNull RelativeLayout searchBtn,
      @NonNull ImageView searchCancel, @NonNull EditText searchEt,
      @NonNull LayoutSearchResultBinding searchResult, @NonNull LinearLayout searchVoice,
      @NonNull RecyclerView thinkRy, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.activityRootView = activityRootView;
    this.backLayout = backLayout;
    this.feedbackLayout = feedbackLayout;
    this.fragment = fragment;
    this.llLeft = llLeft;
    this.progress = progress;
    this.progressBg = progressBg;
    this.searchArea = searchArea;
    this.searchBefore = searchBefore;
    this.searchBtn = searchBtn;
    this.searchCancel = searchCancel;
    this.searchEt = searchEt;
    this.searchResult = searchResult;
    this.searchVoice = searchVoice;
    this.thinkRy = thinkRy;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so the call returns the
    // layout root rather than the parent. The parent is still passed so that the root's layout
    // params are built for it.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      RelativeLayout activityRootView = (RelativeLayout) rootView;

      // Each lookup stores its id before searching, so a break leaves the id of the view that
      // failed. The order of checks decides which id is reported when several are absent: if both
      // back_layout and fragment are missing, back_layout is named.
      id = R.id.back_layout;
      // findChildViewById returns its generic type through an unchecked cast, so a view of another
      // class under this id fails here with a ClassCastException rather than the missing-view
      // error.
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      XCMoveView feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.progress;
      ImageView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bg;
      RelativeLayout progressBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBg == null) {
        break missingId;
      }

      id = R.id.search_area;
      CheckBox searchArea = ViewBindings.findChildViewById(rootView, id);
      if (searchArea == null) {
        break missingId;
      }

      id = R.id.search_before;
      // Requested as a plain View and then handed to LayoutSearchBeforeBinding.bind, which yields
      // the nested binding stored in searchBefore.
      View searchBefore = ViewBindings.findChildViewById(rootView, id);
      if (searchBefore == null) {
        break missingId;
      }
      LayoutSearchBeforeBinding binding_searchBefore = LayoutSearchBeforeBinding.bind(searchBefore);

      id = R.id.search_btn;
      RelativeLayout searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      ImageView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_result;
      View searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }
      LayoutSearchResultBinding binding_searchResult = LayoutSearchResultBinding.bind(searchResult);

      id = R.id.search_voice;
      LinearLayout searchVoice = ViewBindings.findChildViewById(rootView, id);
      if (searchVoice == null) {
        break missingId;
      }

      id = R.id.thinkRy;
      RecyclerView thinkRy = ViewBindings.findChildViewById(rootView, id);
      if (thinkRy == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all 15 child lookups succeeded. rootView is passed twice, once as the
      // root and once as activityRootView.
      return new ActivitySearchBinding((RelativeLayout) rootView, activityRootView, backLayout,
          feedbackLayout, fragment, llLeft, progress, progressBg, searchArea, binding_searchBefore,
          searchBtn, searchCancel, searchEt, binding_searchResult, searchVoice, thinkRy,
          titleLayout);
    }
    // Turns the numeric id into its resource name, in the form package:id/name, so the error names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a binding with an
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
