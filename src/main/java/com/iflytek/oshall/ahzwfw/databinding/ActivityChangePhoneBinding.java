/*
 * Wraps the change-phone screen layout so callers get its views as typed fields instead of looking
 * each one up by id. Either inflate overload builds R.layout.activity_change_phone and passes the
 * result to bind, which finds nine child views plus the included title layout. bind can also be
 * called directly on a view that was inflated elsewhere. The binding holds nothing besides final
 * references set once in the private constructor, so every field is non-null once an instance
 * exists.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

/**
 * Immutable holder whose instances come only from bind, either directly or through inflate.
 */
public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final RelativeLayout closeMsgCode;

  @NonNull
  public final TextView getMsgCode;

  @NonNull
  public final EditText inputMsgCode;

  @NonNull
  public final LinearLayout msgCodeLayout;

  @NonNull
  public final TextView notUsePhone;

  @NonNull
  public final TextView nowPhone;

  @NonNull
  public final RelativeLayout oneLayout;

  @NonNull
  public final TextView phoneNumber;

  /**
   * Holds the nested title binding rather than the raw included view, so the title's own children
   * are reached through this field's members.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  private ActivityChangePhoneBinding(@NonNull RelativeLayout rootView, @NonNull TextView button,
      @NonNull RelativeLayout closeMsgCode, @NonNull TextView getMsgCode,
      @NonNull EditText inputMsgCode, @NonNull LinearLayout msgCodeLayout,
      @NonNull TextView notUsePhone, @NonNull TextView nowPhone, @NonNull RelativeLayout oneLayout,
      @NonNull TextView phoneNumber, @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.button = button;
    this.closeMsgCode = closeMsgCode;
    this.getMsgCode = getMsgCode;
    this.inputMsgCode = inputMsgCode;
    this.msgCodeLayout = msgCodeLayout;
    this.notUsePhone = notUsePhone;
    this.nowPhone = nowPhone;
    this.oneLayout = oneLayout;
    this.phoneNumber = phoneNumber;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached; placing it is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs, while a
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Each lookup stores its id first, so when a break leaves this block, id names exactly the
    // view that was not found.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close_msg_code;
      RelativeLayout closeMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (closeMsgCode == null) {
        break missingId;
      }

      id = R.id.get_msg_code;
      TextView getMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (getMsgCode == null) {
        break missingId;
      }

      id = R.id.input_msg_code;
      EditText inputMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (inputMsgCode == null) {
        break missingId;
      }

      id = R.id.msg_code_layout;
      LinearLayout msgCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgCodeLayout == null) {
        break missingId;
      }

      id = R.id.not_use_phone;
      TextView notUsePhone = ViewBindings.findChildViewById(rootView, id);
      if (notUsePhone == null) {
        break missingId;
      }

      id = R.id.now_phone;
      TextView nowPhone = ViewBindings.findChildViewById(rootView, id);
      if (nowPhone == null) {
        break missingId;
      }

      id = R.id.one_layout;
      RelativeLayout oneLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneLayout == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Reached only after the title view was found, so the nested bind is never given null.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityChangePhoneBinding((RelativeLayout) rootView, button, closeMsgCode,
          getMsgCode, inputMsgCode, msgCodeLayout, notUsePhone, nowPhone, oneLayout, phoneNumber,
          binding_titleLayout);
    }
    // getResourceName turns the int id into its package:id/entry form; for example, a missing
    // phone_number view gives a message ending in id/phone_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
