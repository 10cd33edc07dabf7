/*
 * Gives typed access to the views of the activity_service_authorize_detail layout: a service
 * header, authorization text and time, a list, a divider and a button. inflate produces the tree
 * and hands its root to bind. bind looks up eleven required children plus the included title bar
 * in a fixed order and stops at the first one absent. The private constructor only stores what
 * bind found, so every public field is non-null on a returned instance.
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
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityServiceAuthorizeDetailBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind requires it to be a LinearLayout and casts it
   * unchecked.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authorizeContent;

  @NonNull
  public final TextView authorizeTime;

  @NonNull
  public final TextView button;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Typed as View, so any widget carrying the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView serviceImg;

  @NonNull
  public final RelativeLayout serviceLayout;

  @NonNull
  public final TextView serviceTitle;

  @NonNull
  public final TextView time;

  /**
   * Nested binding built from the included title bar, giving access to its children through their
   * own fields.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  private ActivityServiceAuthorizeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authorizeContent, @NonNull TextView authorizeTime,
      @NonNull TextView button, @NonNull RelativeLayout contentLayout, @NonNull View line,
      @NonNull RecyclerView recycler, @NonNull ImageView serviceImg,
      @NonNull RelativeLayout serviceLayout, @NonNull TextView serviceTitle, @NonNull TextView time,
      @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.authorizeContent = authorizeContent;
    this.authorizeTime = authorizeTime;
    this.button = button;
    this.contentLayout = contentLayout;
    this.line = line;
    this.recycler = recycler;
    this.serviceImg = serviceImg;
    this.serviceLayout = serviceLayout;
    this.serviceTitle = serviceTitle;
    this.time = time;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceAuthorizeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceAuthorizeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced to false so the inflated root, not the parent, is what bind receives;
    // the parent, if given, only contributes layout params.
    View root = inflater.inflate(R.layout.activity_service_authorize_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceAuthorizeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still holding the id
    // just tried; the first absent view in this order is the one reported.
    missingId: {
      id = R.id.authorize_content;
      TextView authorizeContent = ViewBindings.findChildViewById(rootView, id);
      if (authorizeContent == null) {
        break missingId;
      }

      id = R.id.authorize_time;
      TextView authorizeTime = ViewBindings.findChildViewById(rootView, id);
      if (authorizeTime == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.line;
      // The only lookup here typed as a plain View, matching the field; the search is the same as
      // for the typed views.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.service_img;
      ImageView serviceImg = ViewBindings.findChildViewById(rootView, id);
      if (serviceImg == null) {
        break missingId;
      }

      id = R.id.service_layout;
      RelativeLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.service_title;
      TextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The include is found like any other child, then wrapped; LayoutTitleNewBinding.bind may
      // itself throw if the include lacks one of its own views.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      // Every lookup above succeeded, including the nested title binding.
      return new ActivityServiceAuthorizeDetailBinding((LinearLayout) rootView, authorizeContent,
          authorizeTime, button, contentLayout, line, recycler, serviceImg, serviceLayout,
          serviceTitle, time, binding_titleLayout);
    }
    // getResourceName maps the id back to a package:id/entry string, so the exception names the
    // absent view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
