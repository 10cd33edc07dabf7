/*
 * Binds the tourist web screen. inflate builds R.layout.activity_tourist_web and passes it to
 * bind, which finds the WebView, the four title-bar areas, the title text and the hidden back view
 * by id in the order written, and throws a NullPointerException naming the first one absent.
 * Unlike the screens that include LayoutTitleNewBinding, this title bar sits directly in the
 * layout, so every view is looked up here with no nested binding.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

/**
 * Typed references to the views of R.layout.activity_tourist_web: the web title bar (back, close,
 * more, title text), the WebView and the hidden back area.
 */
public final class ActivityTouristWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only WebView in the layout; bind refuses to build the object without it, so this field is
   * never null.
   */
  @NonNull
  public final WebView authorizeWeb;

  @NonNull
  public final RelativeLayout crossBack;

  @NonNull
  public final RelativeLayout crossClose;

  @NonNull
  public final RelativeLayout crossTitle;

  @NonNull
  public final TextView crossTitleTxt;

  /**
   * Declared as View rather than a concrete widget, matching its untyped lookup in bind.
   */
  @NonNull
  public final View hideBack;

  @NonNull
  public final RelativeLayout serviceMore;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private ActivityTouristWebBinding(@NonNull LinearLayout rootView, @NonNull WebView authorizeWeb,
      @NonNull RelativeLayout crossBack, @NonNull RelativeLayout crossClose,
      @NonNull RelativeLayout crossTitle, @NonNull TextView crossTitleTxt, @NonNull View hideBack,
      @NonNull RelativeLayout serviceMore) {
    this.rootView = rootView;
    this.authorizeWeb = authorizeWeb;
    this.crossBack = crossBack;
    this.crossClose = crossClose;
    this.crossTitle = crossTitle;
    this.crossTitleTxt = crossTitleTxt;
    this.hideBack = hideBack;
    this.serviceMore = serviceMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned with its LinearLayout type, the same type bind cast the root to.
    return rootView;
  }

  @NonNull
  public static ActivityTouristWebBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching inflates the tree standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTouristWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards; a null parent with attachToParent true makes
    // addView throw.
    View root = inflater.inflate(R.layout.activity_tourist_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTouristWebBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so a break leaves id naming the view that was
      // not found.
      id = R.id.authorize_web;
      WebView authorizeWeb = ViewBindings.findChildViewById(rootView, id);
      if (authorizeWeb == null) {
        break missingId;
      }

      id = R.id.cross_back;
      // If the view with this id is not a RelativeLayout, this assignment throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout crossBack = ViewBindings.findChildViewById(rootView, id);
      if (crossBack == null) {
        break missingId;
      }

      id = R.id.cross_close;
      RelativeLayout crossClose = ViewBindings.findChildViewById(rootView, id);
      if (crossClose == null) {
        break missingId;
      }

      id = R.id.cross_title;
      RelativeLayout crossTitle = ViewBindings.findChildViewById(rootView, id);
      if (crossTitle == null) {
        break missingId;
      }

      id = R.id.cross_title_txt;
      TextView crossTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (crossTitleTxt == null) {
        break missingId;
      }

      id = R.id.hide_back;
      // Typed as plain View, so any view class with this id passes.
      View hideBack = ViewBindings.findChildViewById(rootView, id);
      if (hideBack == null) {
        break missingId;
      }

      id = R.id.service_more;
      RelativeLayout serviceMore = ViewBindings.findChildViewById(rootView, id);
      if (serviceMore == null) {
        break missingId;
      }

      // Any other root type throws ClassCastException here.
      return new ActivityTouristWebBinding((LinearLayout) rootView, authorizeWeb, crossBack,
          crossClose, crossTitle, crossTitleTxt, hideBack, serviceMore);
    }
    // Builds the message from the failed id, for example "Missing required view with ID:
    // <package>:id/cross_back" when cross_back is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
