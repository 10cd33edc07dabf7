/*
 * Binds the item_hot_search layout, a RelativeLayout root holding a TextView and an ImageView, to
 * typed fields. inflate creates the view tree and hands it to bind. bind finds hot_search_txt and
 * then search_icon below the root, and returns a binding only when both exist.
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

public final class ItemHotSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hotSearchTxt;

  @NonNull
  public final ImageView searchIcon;

  private ItemHotSearchBinding(@NonNull RelativeLayout rootView, @NonNull TextView hotSearchTxt,
      @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.hotSearchTxt = hotSearchTxt;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it. Attaching
    // is done by the explicit addView, so the same bind path runs whether or not the view is
    // attached.
    View root = inflater.inflate(R.layout.item_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A missing hot_search_txt ends the block at once, so search_icon is never looked up and only
    // the first absent id is reported.
    missingId: {
      id = R.id.hot_search_txt;
      TextView hotSearchTxt = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchTxt == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      return new ItemHotSearchBinding((RelativeLayout) rootView, hotSearchTxt, searchIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
