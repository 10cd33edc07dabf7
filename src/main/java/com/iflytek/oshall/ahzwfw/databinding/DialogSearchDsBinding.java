/*
 * Inflates or wraps the dialog_search_ds layout and exposes its title, four numbered text views,
 * close image and close layout, refresh layout and an out_window view as typed fields. inflate
 * creates the view tree and hands it to bind. bind casts the root to LinearLayout for bg, then
 * looks up the nine child ids in order, and on the first null it throws NullPointerException
 * naming that id. Only fully bound instances are returned, so every public field is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class DialogSearchDsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind stores the root view here, so bg and getRoot() refer to the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final TextView fourText;

  @NonNull
  public final TextView oneText;

  @NonNull
  public final View outWindow;

  @NonNull
  public final RelativeLayout refreshLayout;

  @NonNull
  public final TextView threeText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView twoText;

  private DialogSearchDsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bg,
      @NonNull ImageView closeImg, @NonNull RelativeLayout closeLayout, @NonNull TextView fourText,
      @NonNull TextView oneText, @NonNull View outWindow, @NonNull RelativeLayout refreshLayout,
      @NonNull TextView threeText, @NonNull TextView title, @NonNull TextView twoText) {
    this.rootView = rootView;
    this.bg = bg;
    this.closeImg = closeImg;
    this.closeLayout = closeLayout;
    this.fourText = fourText;
    this.oneText = oneText;
    this.outWindow = outWindow;
    this.refreshLayout = refreshLayout;
    this.threeText = threeText;
    this.title = title;
    this.twoText = twoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchDsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchDsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return the parent, and bind needs
    // the inflated root itself. Attaching happens through addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_search_ds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchDsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block jumps past the return to the exception, and id keeps the value of
    // the lookup that failed.
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any id is checked.
      LinearLayout bg = (LinearLayout) rootView;

      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.close_layout;
      RelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.four_text;
      TextView fourText = ViewBindings.findChildViewById(rootView, id);
      if (fourText == null) {
        break missingId;
      }

      id = R.id.one_text;
      TextView oneText = ViewBindings.findChildViewById(rootView, id);
      if (oneText == null) {
        break missingId;
      }

      id = R.id.out_window;
      View outWindow = ViewBindings.findChildViewById(rootView, id);
      if (outWindow == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      RelativeLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.three_text;
      TextView threeText = ViewBindings.findChildViewById(rootView, id);
      if (threeText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.two_text;
      TextView twoText = ViewBindings.findChildViewById(rootView, id);
      if (twoText == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both casts act on one object, so bg and
      // rootView are identical.
      return new DialogSearchDsBinding((LinearLayout) rootView, bg, closeImg, closeLayout, fourText,
          oneText, outWindow, refreshLayout, threeText, title, twoText);
    }
    // For example, if out_window is absent, the lookups from close_img through one_text have
    // succeeded, id equals R.id.out_window, and the message carries that id's full resource name.
    // The later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
