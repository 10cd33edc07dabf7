/*
 * Gives typed access to the eight required children of the activity_preview_file layout: three
 * RelativeLayout containers, two ImageViews, two TextViews, and the title area wrapped as a
 * LayoutTitleNewBinding. The inflate methods build the tree and pass its root to bind. bind looks
 * the ids up in a fixed order and throws on the first absent one, so a returned instance has all
 * fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityPreviewFileBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot; bind casts the given view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout imgBox;

  @NonNull
  public final TextView mDownloadBtn;

  @NonNull
  public final ImageView matterPageDown;

  @NonNull
  public final ImageView matterPageUp;

  @NonNull
  public final TextView matterTitle;

  @NonNull
  public final RelativeLayout middleBox;

  /**
   * Nested binding for the included title bar, so its inner views are reached through it rather
   * than through this class.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final RelativeLayout webviewBox;

  /**
   * Only bind calls this, once every view has been found.
   */
  private ActivityPreviewFileBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout imgBox, @NonNull TextView mDownloadBtn,
      @NonNull ImageView matterPageDown, @NonNull ImageView matterPageUp,
      @NonNull TextView matterTitle, @NonNull RelativeLayout middleBox,
      @NonNull LayoutTitleNewBinding titleLayout, @NonNull RelativeLayout webviewBox) {
    this.rootView = rootView;
    this.imgBox = imgBox;
    this.mDownloadBtn = mDownloadBtn;
    this.matterPageDown = matterPageDown;
    this.matterPageUp = matterPageUp;
    this.matterTitle = matterTitle;
    this.middleBox = middleBox;
    this.titleLayout = titleLayout;
    this.webviewBox = webviewBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container's layout parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads parent to build layout parameters; attaching is done by hand, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_preview_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewFileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // id is assigned before each lookup so a break leaves the failing id for the message and
      // keeps id definitely assigned after the block.
      id = R.id.img_box;
      RelativeLayout imgBox = ViewBindings.findChildViewById(rootView, id);
      if (imgBox == null) {
        break missingId;
      }

      id = R.id.mDownloadBtn;
      TextView mDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (mDownloadBtn == null) {
        break missingId;
      }

      id = R.id.matter_page_down;
      ImageView matterPageDown = ViewBindings.findChildViewById(rootView, id);
      if (matterPageDown == null) {
        break missingId;
      }

      id = R.id.matter_page_up;
      ImageView matterPageUp = ViewBindings.findChildViewById(rootView, id);
      if (matterPageUp == null) {
        break missingId;
      }

      id = R.id.matter_title;
      TextView matterTitle = ViewBindings.findChildViewById(rootView, id);
      if (matterTitle == null) {
        break missingId;
      }

      id = R.id.middle_box;
      RelativeLayout middleBox = ViewBindings.findChildViewById(rootView, id);
      if (middleBox == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The included title root is found as a plain View and wrapped by
      // LayoutTitleNewBinding.bind.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      // webview_box is checked last, so it is reported only when the other seven were all found.
      id = R.id.webview_box;
      RelativeLayout webviewBox = ViewBindings.findChildViewById(rootView, id);
      if (webviewBox == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityPreviewFileBinding((LinearLayout) rootView, imgBox, mDownloadBtn,
          matterPageDown, matterPageUp, matterTitle, middleBox, binding_titleLayout, webviewBox);
    }
    // A missing matter_title gives a qualified name ending in id/matter_title, so the message
    // shows which view failed instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
