/*
 * Gives typed access to the views of the adapter_special_topics layout: a RelativeLayout root
 * holding an ImageView, two TextViews, a plain View, a RecyclerView and a nested RelativeLayout.
 * Both inflate overloads build the tree and pass its root to bind. bind looks up every child by id
 * and only then calls the private constructor, so any instance has all fields set. getRoot returns
 * the inflated root itself.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class AdapterSpecialTopicsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTopics;

  @NonNull
  public final TextView intoTopics;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView topicRl;

  @NonNull
  public final RelativeLayout topicsRl;

  @NonNull
  public final TextView txtTopicsTitle;

  private AdapterSpecialTopicsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgTopics, @NonNull TextView intoTopics, @NonNull View line,
      @NonNull RecyclerView topicRl, @NonNull RelativeLayout topicsRl,
      @NonNull TextView txtTopicsTitle) {
    this.rootView = rootView;
    this.imgTopics = imgTopics;
    this.intoTopics = intoTopics;
    this.line = line;
    this.topicRl = topicRl;
    this.topicsRl = topicsRl;
    this.txtTopicsTitle = txtTopicsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSpecialTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so its layout_
    // attributes take effect only once a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSpecialTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root rather than parent, while a
    // non-null parent still supplies layout params; passing attachToParent as true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_special_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSpecialTopicsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view: if into_topics and line were both absent, the message names into_topics, which is
    // checked second.
    missingId: {
      id = R.id.img_topics;
      ImageView imgTopics = ViewBindings.findChildViewById(rootView, id);
      if (imgTopics == null) {
        break missingId;
      }

      id = R.id.into_topics;
      TextView intoTopics = ViewBindings.findChildViewById(rootView, id);
      if (intoTopics == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.topic_rl;
      RecyclerView topicRl = ViewBindings.findChildViewById(rootView, id);
      if (topicRl == null) {
        break missingId;
      }

      id = R.id.topics_rl;
      RelativeLayout topicsRl = ViewBindings.findChildViewById(rootView, id);
      if (topicsRl == null) {
        break missingId;
      }

      id = R.id.txt_topics_title;
      TextView txtTopicsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTopicsTitle == null) {
        break missingId;
      }

      // Casting throws ClassCastException unless the root is a RelativeLayout.
      return new AdapterSpecialTopicsBinding((RelativeLayout) rootView, imgTopics, intoTopics, line,
          topicRl, topicsRl, txtTopicsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
