/*
 * Gives typed, non-null access to the root RelativeLayout and three child views of the
 * layout_city_list resource. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or calls bind on a view it already holds. bind looks up every
 * child by id and throws before construction if any is absent, so an instance never holds a null
 * view.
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

public final class LayoutCityListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout imgContent;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final RecyclerView ryview;

  private LayoutCityListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout imgContent,
      @NonNull TextView listTitle, @NonNull RecyclerView ryview) {
    this.rootView = rootView;
    this.imgContent = imgContent;
    this.listTitle = listTitle;
    this.ryview = ryview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false because with true the inflater would return the parent
    // instead of the inflated root, and bind must receive the layout's own root; parent is still
    // used for layout parameters.
    View root = inflater.inflate(R.layout.layout_city_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCityListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break the exception below names the first view
    // that was not found.
    missingId: {
      id = R.id.img_content;
      LinearLayout imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.ryview;
      RecyclerView ryview = ViewBindings.findChildViewById(rootView, id);
      if (ryview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LayoutCityListBinding((RelativeLayout) rootView, imgContent, listTitle, ryview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
