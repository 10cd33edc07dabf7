/*
 * Binds the activity_retention layout to an ImageView, two TextViews and the shared title binding.
 * bind checks the four ids in a fixed order, with the included title last. Only when every one
 * resolves does it build the holder around the RelativeLayout root.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityRetentionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView jumpName;

  @NonNull
  public final TextView retentedContent;

  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  /**
   * Reached only from bind, so all four views were found and the nested title binding already
   * exists.
   */
  private ActivityRetentionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull TextView jumpName, @NonNull TextView retentedContent,
      @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.img = img;
    this.jumpName = jumpName;
    this.retentedContent = retentedContent;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root gets layout parameters from parent but is added to it only by the explicit addView,
   * so attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static ActivityRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_retention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetentionBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.jumpName;
      TextView jumpName = ViewBindings.findChildViewById(rootView, id);
      if (jumpName == null) {
        break missingId;
      }

      id = R.id.retentedContent;
      TextView retentedContent = ViewBindings.findChildViewById(rootView, id);
      if (retentedContent == null) {
        break missingId;
      }

      // The title lookup comes last here, so its nested bind runs only after img, jumpName and
      // retentedContent have all been found.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      // The cast requires the inflated root to be a RelativeLayout, matching the declared return
      // type of getRoot.
      return new ActivityRetentionBinding((RelativeLayout) rootView, img, jumpName, retentedContent,
          binding_titleLayout);
    }
    // With, say, only retentedContent missing, the break leaves id at that value and the exception
    // text carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
