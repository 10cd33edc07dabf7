/*
 * Gives typed access to the views of the activity_service_authority_setting layout, so callers
 * reach them without repeated lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind resolves each required child by id, wraps the included title bar in its own
 * LayoutTitleNewBinding, and only then builds the instance. All fields are set once in the private
 * constructor, so an instance comes only from bind or inflate, and a layout lacking any required
 * id fails at once.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityServiceAuthoritySettingBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed through getRoot; bind casts the given root to
   * RelativeLayout, so a root of another type fails with ClassCastException before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ImageView noneImg;

  @NonNull
  public final RelativeLayout noneLayout;

  @NonNull
  public final RecyclerView permissionRecycler;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final TextView title;

  /**
   * Nested binding for the included title bar, which holds that include's own child views instead
   * of a bare View.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final RelativeLayout userInfoLayout;

  private ActivityServiceAuthoritySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowImg, @NonNull TextView hintTv, @NonNull ImageView noneImg,
      @NonNull RelativeLayout noneLayout, @NonNull RecyclerView permissionRecycler,
      @NonNull ScrollView scrollLayout, @NonNull TextView title,
      @NonNull LayoutTitleNewBinding titleLayout, @NonNull RelativeLayout userInfoLayout) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.hintTv = hintTv;
    this.noneImg = noneImg;
    this.noneLayout = noneLayout;
    this.permissionRecycler = permissionRecycler;
    this.scrollLayout = scrollLayout;
    this.title = title;
    this.titleLayout = titleLayout;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceAuthoritySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceAuthoritySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false, so inflate returns the layout's own root rather than
    // the parent, and bind can run on it; a parent here only supplies layout params.
    View root = inflater.inflate(R.layout.activity_service_authority_setting, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceAuthoritySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the view that was not
    // found; lookups run in this fixed order, so when hint_tv and title are both absent, hint_tv
    // is the one reported.
    missingId: {
      id = R.id.arrow_img;
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.none_img;
      ImageView noneImg = ViewBindings.findChildViewById(rootView, id);
      if (noneImg == null) {
        break missingId;
      }

      id = R.id.none_layout;
      RelativeLayout noneLayout = ViewBindings.findChildViewById(rootView, id);
      if (noneLayout == null) {
        break missingId;
      }

      id = R.id.permission_recycler;
      RecyclerView permissionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (permissionRecycler == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View because the target is an included layout;
      // LayoutTitleNewBinding.bind then checks that include's children and can throw for those
      // too.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.user_info_layout;
      RelativeLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views.
      return new ActivityServiceAuthoritySettingBinding((RelativeLayout) rootView, arrowImg, hintTv,
          noneImg, noneLayout, permissionRecycler, scrollLayout, title, binding_titleLayout,
          userInfoLayout);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, which makes
    // the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
