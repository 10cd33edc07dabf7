/*
 * Gives typed access to twelve views of the dialog_device_verify layout, among them an EditText,
 * two plain View lines and a nested RelativeLayout. inflate builds the tree from the layout and
 * hands its root to bind, which can also wrap a tree built elsewhere. bind looks the ids up in a
 * fixed order and constructs the object only when all are found. Otherwise it throws a
 * NullPointerException naming the first absent id, and the views after it are left unchecked.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

/**
 * The only constructor is private and called from bind after every lookup succeeds, so no field is
 * ever null.
 */
public final class DialogDeviceVerifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final View codeLine;

  @NonNull
  public final TextView contentTv;

  /**
   * dialogContent is found by the dialog_content id, unlike rootView, which bind receives and
   * casts without a lookup.
   */
  @NonNull
  public final RelativeLayout dialogContent;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView phoneContent;

  @NonNull
  public final View phoneLine;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView titleTv;

  private DialogDeviceVerifyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeImg,
      @NonNull EditText codeEt, @NonNull LinearLayout codeLayout, @NonNull View codeLine,
      @NonNull TextView contentTv, @NonNull RelativeLayout dialogContent, @NonNull TextView hintTv,
      @NonNull TextView phoneContent, @NonNull View phoneLine, @NonNull TextView sendCode,
      @NonNull TextView sure, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.codeEt = codeEt;
    this.codeLayout = codeLayout;
    this.codeLine = codeLine;
    this.contentTv = contentTv;
    this.dialogContent = dialogContent;
    this.hintTv = hintTv;
    this.phoneContent = phoneContent;
    this.phoneLine = phoneLine;
    this.sendCode = sendCode;
    this.sure = sure;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without layout params from a container and comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root parent-based layout params while
    // leaving attachment to addView. If attachToParent is true, parent must be non-null, or that
    // call fails.
    View root = inflater.inflate(R.layout.dialog_device_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceVerifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Worked case: if send_code is absent, the nine lookups from close_img through phone_line
    // succeed. The block then breaks with id set to send_code, sure and title_tv are never
    // searched, and the message names send_code.
    missingId: {
      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.code_et;
      // The found view is cast to EditText on assignment, so a view of another class under code_et
      // raises ClassCastException rather than the missing-view error.
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.code_layout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.code_line;
      View codeLine = ViewBindings.findChildViewById(rootView, id);
      if (codeLine == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      RelativeLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.phone_content;
      TextView phoneContent = ViewBindings.findChildViewById(rootView, id);
      if (phoneContent == null) {
        break missingId;
      }

      id = R.id.phone_line;
      View phoneLine = ViewBindings.findChildViewById(rootView, id);
      if (phoneLine == null) {
        break missingId;
      }

      id = R.id.send_code;
      TextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all twelve lookups have succeeded.
      return new DialogDeviceVerifyBinding((RelativeLayout) rootView, closeImg, codeEt, codeLayout,
          codeLine, contentTv, dialogContent, hintTv, phoneContent, phoneLine, sendCode, sure,
          titleTv);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the full resource
    // name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
