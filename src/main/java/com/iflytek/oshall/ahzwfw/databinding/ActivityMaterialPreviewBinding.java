/*
 * Wraps the activity_material_preview layout in an object that holds typed references to ten of
 * its views, all plain widgets with no nested bindings, rooted at a LinearLayout. Both inflate
 * methods end in bind. bind checks that every view exists before building the instance, and throws
 * on the first one that is absent, so the fields of a returned object are never null.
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

public final class ActivityMaterialPreviewBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot. bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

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

  @NonNull
  public final RelativeLayout mineTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout webviewBox;

  /**
   * Private, so bind is the only way to get an instance. Several neighbouring parameters share a
   * type (TextView, ImageView, RelativeLayout), so a swapped argument in the call from bind would
   * still compile.
   */
  private ActivityMaterialPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull RelativeLayout imgBox,
      @NonNull TextView mDownloadBtn, @NonNull ImageView matterPageDown,
      @NonNull ImageView matterPageUp, @NonNull TextView matterTitle,
      @NonNull RelativeLayout middleBox, @NonNull RelativeLayout mineTitle,
      @NonNull TextView title, @NonNull RelativeLayout webviewBox) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.imgBox = imgBox;
    this.mDownloadBtn = mDownloadBtn;
    this.matterPageDown = matterPageDown;
    this.matterPageUp = matterPageUp;
    this.matterTitle = matterTitle;
    this.middleBox = middleBox;
    this.mineTitle = mineTitle;
    this.title = title;
    this.webviewBox = webviewBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes have no container to turn into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching picks up that parent's layout params. The view is
    // added only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_material_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialPreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // Lookups follow the alphabetical order of the id names; mDownloadBtn comes before
    // matter_page_down because an uppercase letter sorts before a lowercase one. With several
    // views absent, only the first in this order is named.
    missingId: {
      id = R.id.back_layout;
      // findChildViewById looks only below rootView, so an id set on rootView itself is never
      // matched.
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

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

      id = R.id.mine_title;
      RelativeLayout mineTitle = ViewBindings.findChildViewById(rootView, id);
      if (mineTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webview_box;
      RelativeLayout webviewBox = ViewBindings.findChildViewById(rootView, id);
      if (webviewBox == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly, since same-typed
      // views sit next to each other.
      return new ActivityMaterialPreviewBinding((LinearLayout) rootView, backLayout, imgBox,
          mDownloadBtn, matterPageDown, matterPageUp, matterTitle, middleBox, mineTitle, title,
          webviewBox);
    }
    // Only reached after a break. The numeric id is turned into a resource name such as
    // <package>:id/webview_box, so the message names the view that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
