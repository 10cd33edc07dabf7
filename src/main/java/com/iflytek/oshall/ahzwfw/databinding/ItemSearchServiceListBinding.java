/*
 * Wraps one inflated item_search_service_list layout in an object whose public final fields point
 * at its eight named child views, so callers reach them without repeated lookups. Both inflate
 * overloads end in bind, which looks up every child under the given root and only then calls the
 * private constructor, which just stores what bind found. A binding either holds all eight views
 * or is never built, because the first id that cannot be found makes bind throw with that id's
 * name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ItemSearchServiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final RecyclerView kwRyView;

  /**
   * Typed as plain View, so the element with id line can be of any view class without bind
   * failing.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView serviceContent;

  @NonNull
  public final ImageView serviceImg;

  @NonNull
  public final RelativeLayout serviceInfo;

  @NonNull
  public final TextView serviceTitle;

  @NonNull
  public final RelativeLayout serviceTitleRl;

  private ItemSearchServiceListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull RecyclerView kwRyView, @NonNull View line,
      @NonNull TextView serviceContent, @NonNull ImageView serviceImg,
      @NonNull RelativeLayout serviceInfo, @NonNull TextView serviceTitle,
      @NonNull RelativeLayout serviceTitleRl) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.kwRyView = kwRyView;
    this.line = line;
    this.serviceContent = serviceContent;
    this.serviceImg = serviceImg;
    this.serviceInfo = serviceInfo;
    this.serviceTitle = serviceTitle;
    this.serviceTitleRl = serviceTitleRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_ attributes on the layout's root element,
    // so the returned root has no layout params until something attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params built for it. Attaching is left to
    // addView because inflating with attachToRoot true would return the parent, and bind needs the
    // layout's own root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_search_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchServiceListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still holding the failed id. Lookups run in
    // this order, so if several views are absent only the first, such as arrow_icon before
    // kwRyView, is reported.
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.kwRyView;
      RecyclerView kwRyView = ViewBindings.findChildViewById(rootView, id);
      if (kwRyView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.service_content;
      TextView serviceContent = ViewBindings.findChildViewById(rootView, id);
      if (serviceContent == null) {
        break missingId;
      }

      id = R.id.service_img;
      ImageView serviceImg = ViewBindings.findChildViewById(rootView, id);
      if (serviceImg == null) {
        break missingId;
      }

      id = R.id.service_info;
      RelativeLayout serviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (serviceInfo == null) {
        break missingId;
      }

      id = R.id.service_title;
      TextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.service_title_rl;
      RelativeLayout serviceTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleRl == null) {
        break missingId;
      }

      // The cast runs only after all children are found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemSearchServiceListBinding((LinearLayout) rootView, arrowIcon, kwRyView, line,
          serviceContent, serviceImg, serviceInfo, serviceTitle, serviceTitleRl);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
