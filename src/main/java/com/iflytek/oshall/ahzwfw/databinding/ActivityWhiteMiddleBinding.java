/*
 * Binds the white-middle layout: a title bar and back area, title and url text, a safety title and
 * content text, and close and continue areas, each with its own text. The inflate methods create
 * the tree and route it through bind, which looks up the ten child ids in turn. It throws on the
 * first id it cannot find, so a built binding has all ten fields filled. The fields are final and
 * public, and the same view objects stay bound for the life of the instance.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ActivityWhiteMiddleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final TextView close;

  @NonNull
  public final RelativeLayout closeRv;

  @NonNull
  public final RelativeLayout continueRv;

  @NonNull
  public final TextView continueTxt;

  @NonNull
  public final TextView safeContent;

  @NonNull
  public final TextView safeTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView url;

  @NonNull
  public final RelativeLayout whiteTitle;

  /**
   * Private, so bind is the only path to an instance; it passes the views in the same order as the
   * parameters, and a swap of two same-typed views such as title and url would compile but bind
   * the wrong widgets.
   */
  private ActivityWhiteMiddleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull TextView close,
      @NonNull RelativeLayout closeRv, @NonNull RelativeLayout continueRv,
      @NonNull TextView continueTxt, @NonNull TextView safeContent, @NonNull TextView safeTitle,
      @NonNull TextView title, @NonNull TextView url, @NonNull RelativeLayout whiteTitle) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.close = close;
    this.closeRv = closeRv;
    this.continueRv = continueRv;
    this.continueTxt = continueTxt;
    this.safeContent = safeContent;
    this.safeTitle = safeTitle;
    this.title = title;
    this.url = url;
    this.whiteTitle = whiteTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhiteMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhiteMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back, then adds it to parent only
    // on request; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_white_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhiteMiddleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The checks run in field order, from back_layout to white_title. If, for example, both
    // close_rv and url are missing, the error names close_rv, because it is checked first.
    missingId: {
      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_rv;
      RelativeLayout closeRv = ViewBindings.findChildViewById(rootView, id);
      if (closeRv == null) {
        break missingId;
      }

      id = R.id.continue_rv;
      RelativeLayout continueRv = ViewBindings.findChildViewById(rootView, id);
      if (continueRv == null) {
        break missingId;
      }

      id = R.id.continue_txt;
      TextView continueTxt = ViewBindings.findChildViewById(rootView, id);
      if (continueTxt == null) {
        break missingId;
      }

      id = R.id.safe_content;
      TextView safeContent = ViewBindings.findChildViewById(rootView, id);
      if (safeContent == null) {
        break missingId;
      }

      id = R.id.safe_title;
      TextView safeTitle = ViewBindings.findChildViewById(rootView, id);
      if (safeTitle == null) {
        break missingId;
      }

      // R.id.title is a shared id name; the lookup returns the first matching view under rootView,
      // so if the layout reused this id the binding would hold only one of them.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      id = R.id.white_title;
      RelativeLayout whiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (whiteTitle == null) {
        break missingId;
      }

      // Every lookup passed; the root must be a RelativeLayout or the cast throws
      // ClassCastException.
      return new ActivityWhiteMiddleBinding((RelativeLayout) rootView, backLayout, close, closeRv,
          continueRv, continueTxt, safeContent, safeTitle, title, url, whiteTitle);
    }
    // The resource name of the failed id is added to the message, so a layout change that drops a
    // view shows up as a NullPointerException naming that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
