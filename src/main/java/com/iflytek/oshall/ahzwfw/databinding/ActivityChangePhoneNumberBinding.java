/*
 * Binds the change-phone-number layout. inflate builds R.layout.activity_change_phone_number and
 * hands its root to bind, which looks up sixteen child views by id and wraps the included title
 * layout in its own binding. Fields keep the types the layout declares: two EditText inputs, one
 * ImageView, several TextViews, and RelativeLayout and LinearLayout containers. All fields are
 * final and assigned only in the private constructor, so a constructed binding never holds a null
 * view; a layout lacking any one of them makes bind throw instead of returning.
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
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityChangePhoneNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final RelativeLayout closeMsgCode;

  @NonNull
  public final RelativeLayout closePhone;

  @NonNull
  public final TextView getMsgCode;

  @NonNull
  public final RelativeLayout hintLayout;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final EditText inputMsgCode;

  @NonNull
  public final EditText inputNewPhone;

  @NonNull
  public final LinearLayout msgCodeLayout;

  @NonNull
  public final LinearLayout newPhoneLayout;

  @NonNull
  public final RelativeLayout noCardRl;

  @NonNull
  public final TextView nowPhone;

  @NonNull
  public final RelativeLayout phoneLayout;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final ImageView statusImg;

  /**
   * The included title view is exposed as its own binding, so its children are reached through
   * this field rather than by further lookups here.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final TextView warmPrompt;

  /**
   * Argument order must match the call at the end of bind; several parameters share a type, so
   * swapping two of them still compiles but wires the wrong views.
   */
  private ActivityChangePhoneNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView button, @NonNull RelativeLayout closeMsgCode,
      @NonNull RelativeLayout closePhone, @NonNull TextView getMsgCode,
      @NonNull RelativeLayout hintLayout, @NonNull TextView hintTv,
      @NonNull EditText inputMsgCode, @NonNull EditText inputNewPhone,
      @NonNull LinearLayout msgCodeLayout, @NonNull LinearLayout newPhoneLayout,
      @NonNull RelativeLayout noCardRl, @NonNull TextView nowPhone,
      @NonNull RelativeLayout phoneLayout, @NonNull TextView phoneNumber,
      @NonNull ImageView statusImg, @NonNull LayoutTitleNewBinding titleLayout,
      @NonNull TextView warmPrompt) {
    this.rootView = rootView;
    this.button = button;
    this.closeMsgCode = closeMsgCode;
    this.closePhone = closePhone;
    this.getMsgCode = getMsgCode;
    this.hintLayout = hintLayout;
    this.hintTv = hintTv;
    this.inputMsgCode = inputMsgCode;
    this.inputNewPhone = inputNewPhone;
    this.msgCodeLayout = msgCodeLayout;
    this.newPhoneLayout = newPhoneLayout;
    this.noCardRl = noCardRl;
    this.nowPhone = nowPhone;
    this.phoneLayout = phoneLayout;
    this.phoneNumber = phoneNumber;
    this.statusImg = statusImg;
    this.titleLayout = titleLayout;
    this.warmPrompt = warmPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself; attaching,
    // when asked for, is done separately below.
    View root = inflater.inflate(R.layout.activity_change_phone_number, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneNumberBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Lookups run in the order below, and id is reassigned before each one, so after a break it
    // holds the id that failed.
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

      id = R.id.close_phone;
      RelativeLayout closePhone = ViewBindings.findChildViewById(rootView, id);
      if (closePhone == null) {
        break missingId;
      }

      id = R.id.get_msg_code;
      TextView getMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (getMsgCode == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      RelativeLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.input_msg_code;
      EditText inputMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (inputMsgCode == null) {
        break missingId;
      }

      id = R.id.input_new_phone;
      EditText inputNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputNewPhone == null) {
        break missingId;
      }

      id = R.id.msg_code_layout;
      LinearLayout msgCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgCodeLayout == null) {
        break missingId;
      }

      id = R.id.new_phone_layout;
      LinearLayout newPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneLayout == null) {
        break missingId;
      }

      id = R.id.no_card_rl;
      RelativeLayout noCardRl = ViewBindings.findChildViewById(rootView, id);
      if (noCardRl == null) {
        break missingId;
      }

      id = R.id.now_phone;
      TextView nowPhone = ViewBindings.findChildViewById(rootView, id);
      if (nowPhone == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      RelativeLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.status_img;
      ImageView statusImg = ViewBindings.findChildViewById(rootView, id);
      if (statusImg == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind runs before warm_prompt is checked, so it executes even when bind later
      // throws because warm_prompt is missing.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.warm_prompt;
      TextView warmPrompt = ViewBindings.findChildViewById(rootView, id);
      if (warmPrompt == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityChangePhoneNumberBinding((RelativeLayout) rootView, button, closeMsgCode,
          closePhone, getMsgCode, hintLayout, hintTv, inputMsgCode, inputNewPhone, msgCodeLayout,
          newPhoneLayout, noCardRl, nowPhone, phoneLayout, phoneNumber, statusImg,
          binding_titleLayout, warmPrompt);
    }
    // For example, if hint_tv is absent, id still holds R.id.hint_tv here and the message ends
    // with its resource name, id/hint_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
