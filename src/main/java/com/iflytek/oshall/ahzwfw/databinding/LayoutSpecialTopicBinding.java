/*
 * Binds the layout_special_topic layout, a RelativeLayout root holding a divider View, a
 * RecyclerView, a title RelativeLayout and an ImageView. The inflate methods run LayoutInflater
 * and then bind. bind looks up each child by ID in a fixed order and builds the binding only if
 * all four are present. Callers keep the returned object and read its public final fields.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class LayoutSpecialTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvListTopic;

  @NonNull
  public final RelativeLayout serviceTitle;

  @NonNull
  public final ImageView serviceTitleImg;

  private LayoutSpecialTopicBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull RecyclerView rvListTopic, @NonNull RelativeLayout serviceTitle,
      @NonNull ImageView serviceTitleImg) {
    this.rootView = rootView;
    this.line = line;
    this.rvListTopic = rvListTopic;
    this.serviceTitle = serviceTitle;
    this.serviceTitleImg = serviceTitleImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpecialTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpecialTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to LayoutInflater. The parent only resolves layout params
    // here, and the addView below attaches the root, throwing if the flag is true but parent is
    // null.
    View root = inflater.inflate(R.layout.layout_special_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpecialTopicBinding bind(@NonNull View rootView) {
    // The first required child that is missing breaks out to the error below.
    int id;
    // id always holds the last ID tried, so the error after the block names exactly that view. For
    // example, if line and rv_list_topic resolve but service_title does not, the message ends with
    // service_title's resource name and service_title_img is never looked up.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_list_topic;
      RecyclerView rvListTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvListTopic == null) {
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

      return new LayoutSpecialTopicBinding((RelativeLayout) rootView, line, rvListTopic,
          serviceTitle, serviceTitleImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
