/*
 * Keeps typed references to the views of the activity_dzzz_entry layout, which include a
 * BridgeWebView. inflate creates the tree and passes the root to bind. bind checks the ids one
 * after another and builds the instance only when all of them exist; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cntrust.com.github.lzyzsd.jsbridge.BridgeWebView;

import com.iflytek.oshall.ahzwfw.R;

public final class ActivityDzzzEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final BridgeWebView webView;

  private ActivityDzzzEntryBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnLeft,
      @NonNull TextView textViewTitle, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.textViewTitle = textViewTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDzzzEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDzzzEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned view is always the layout root
    // that bind expects. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_dzzz_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDzzzEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.btn_left;
      // The first required lookup; if it is missing, no later id is checked and the message names
      // btn_left.
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      // The result is cast to BridgeWebView on assignment, so a view of another class under this
      // id gives a ClassCastException rather than taking the missing-id path.
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new ActivityDzzzEntryBinding((LinearLayout) rootView, btnLeft, textViewTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
