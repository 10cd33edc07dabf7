/*
 * Wraps the adapter_service_think layout: a RelativeLayout root plus a RelativeLayout, an
 * ImageView and a TextView resolved by id. inflate builds the tree and passes it to bind, which
 * returns a populated instance or throws a NullPointerException naming the first id it could not
 * find.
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

public final class AdapterServiceThinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by lookup under R.id.content, unlike rootView, which is the view passed to bind.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView thinkTxt;

  /**
   * rootView and content are adjacent RelativeLayout parameters, so swapping them in bind's call
   * would still compile.
   */
  private AdapterServiceThinkBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull ImageView searchIcon, @NonNull TextView thinkTxt) {
    this.rootView = rootView;
    this.content = content;
    this.searchIcon = searchIcon;
    this.thinkTxt = thinkTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterServiceThinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterServiceThinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs layout parameters; when attachToParent is true, addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_service_think, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterServiceThinkBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends up in the exception below.
    int id;
    // If thinkTxt is absent, content and searchIcon were found and id equals R.id.thinkTxt at the
    // throw.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.thinkTxt;
      TextView thinkTxt = ViewBindings.findChildViewById(rootView, id);
      if (thinkTxt == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new AdapterServiceThinkBinding((RelativeLayout) rootView, content, searchIcon,
          thinkTxt);
    }
    // Reached only by a break, so id is one of the three looked-up ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
