/*
 * Gives typed access to the dialog_common layout, whose twelve required children are a title and
 * content text, a close image, a TextView buttonOne, a LinearLayout buttonTwo, tvCancel and tvOk
 * texts, a plain View button2Line, and a RelativeLayout videoLayout with its own title, text and
 * image. inflate produces the tree and hands it to bind, which looks up each child and builds the
 * binding; getRoot returns the RelativeLayout to display.
 */
package com.iflytek.oshall.wst.base.databinding;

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

import com.iflytek.oshall.wst.base.R;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so any widget carrying the button2_line ID satisfies the lookup.
   */
  @NonNull
  public final View button2Line;

  @NonNull
  public final TextView buttonOne;

  @NonNull
  public final LinearLayout buttonTwo;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView videoContent;

  @NonNull
  public final ImageView videoImg;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final TextView videoTitle;

  private DialogCommonBinding(@NonNull RelativeLayout rootView, @NonNull View button2Line,
      @NonNull TextView buttonOne, @NonNull LinearLayout buttonTwo, @NonNull ImageView closeImg,
      @NonNull TextView contentTv, @NonNull TextView titleTv, @NonNull TextView tvCancel,
      @NonNull TextView tvOk, @NonNull TextView videoContent, @NonNull ImageView videoImg,
      @NonNull RelativeLayout videoLayout, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.button2Line = button2Line;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.closeImg = closeImg;
    this.contentTv = contentTv;
    this.titleTv = titleTv;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.videoContent = videoContent;
    this.videoImg = videoImg;
    this.videoLayout = videoLayout;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Never attaches; the caller must add getRoot to whatever window or dialog shows it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done manually afterwards, so bind receives the inflated root
    // itself rather than the parent that LayoutInflater returns when attaching.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    int id;
    // All twelve lookups search the tree under rootView rather than a child container, so tvOk is
    // found even if it sits inside buttonTwo. This order decides which ID the error names when
    // several are missing: button2_line is checked first and video_title last.
    missingId: {
      id = R.id.button2_line;
      View button2Line = ViewBindings.findChildViewById(rootView, id);
      if (button2Line == null) {
        break missingId;
      }

      id = R.id.button_one;
      TextView buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.button_two;
      LinearLayout buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.video_content;
      TextView videoContent = ViewBindings.findChildViewById(rootView, id);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.video_img;
      ImageView videoImg = ViewBindings.findChildViewById(rootView, id);
      if (videoImg == null) {
        break missingId;
      }

      id = R.id.video_layout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what the @NonNull fields
      // promise to callers.
      return new DialogCommonBinding((RelativeLayout) rootView, button2Line, buttonOne, buttonTwo,
          closeImg, contentTv, titleTv, tvCancel, tvOk, videoContent, videoImg, videoLayout,
          videoTitle);
    }
    // getResourceName turns the numeric ID into package:id/name text, so a missing tvOk gives a
    // message ending in id/tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
