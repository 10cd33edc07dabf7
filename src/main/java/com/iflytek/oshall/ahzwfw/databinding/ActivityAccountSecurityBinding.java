/*
 * Gives typed access to the views of the activity_account_security layout: the row layouts,
 * arrows, labels and the four checkboxes. inflate creates the tree without attaching it, then
 * calls bind. bind looks up each child by id in a fixed order and casts the root itself to fill
 * the root field. It also turns the included title into a LayoutTitleNewBinding. Lookup stops at
 * the first absent id and throws with that id's resource name; otherwise the private constructor
 * stores every reference once.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

/**
 * Every public field is final and non-null once bind returns.
 */
public final class ActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout alipayAccountLayout;

  @NonNull
  public final ImageView alipayArrow;

  @NonNull
  public final TextView alipayAuth;

  @NonNull
  public final RelativeLayout changePasswordLayout;

  @NonNull
  public final RelativeLayout changePhoneLayout;

  /**
   * bind assigns the found view straight to a CheckBox variable. A view with this id of another
   * type throws ClassCastException there instead of taking the missing-view path. The same holds
   * for gestureCb, safepwdCb and safetyCb.
   */
  @NonNull
  public final CheckBox fingerCb;

  @NonNull
  public final CheckBox gestureCb;

  @NonNull
  public final RelativeLayout highSafetyRl;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView hintTvSafepwd;

  @NonNull
  public final RelativeLayout modifyGesturePwdRl;

  @NonNull
  public final View oneLine;

  @NonNull
  public final ImageView phoneArrow;

  @NonNull
  public final TextView phoneEdit;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final ImageView resetArrow;

  @NonNull
  public final RelativeLayout resetSafePwdLayout;

  /**
   * The same object as rootView: bind casts the root instead of searching for it, so this field
   * never causes a missing-view failure.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CheckBox safepwdCb;

  @NonNull
  public final CheckBox safetyCb;

  @NonNull
  public final RelativeLayout settingFingerRl;

  @NonNull
  public final RelativeLayout settingGestureRl;

  @NonNull
  public final RelativeLayout settingLogoutRl;

  @NonNull
  public final RelativeLayout settingSafePwd;

  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final View twoLine;

  /**
   * Receives root and rootView as one instance, because bind passes the cast root for both.
   */
  private ActivityAccountSecurityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout alipayAccountLayout, @NonNull ImageView alipayArrow,
      @NonNull TextView alipayAuth, @NonNull RelativeLayout changePasswordLayout,
      @NonNull RelativeLayout changePhoneLayout, @NonNull CheckBox fingerCb,
      @NonNull CheckBox gestureCb, @NonNull RelativeLayout highSafetyRl, @NonNull TextView hintTv,
      @NonNull TextView hintTvSafepwd, @NonNull RelativeLayout modifyGesturePwdRl,
      @NonNull View oneLine, @NonNull ImageView phoneArrow, @NonNull TextView phoneEdit,
      @NonNull TextView phoneTv, @NonNull ImageView resetArrow,
      @NonNull RelativeLayout resetSafePwdLayout, @NonNull RelativeLayout root,
      @NonNull CheckBox safepwdCb, @NonNull CheckBox safetyCb,
      @NonNull RelativeLayout settingFingerRl, @NonNull RelativeLayout settingGestureRl,
      @NonNull RelativeLayout settingLogoutRl, @NonNull RelativeLayout settingSafePwd,
      @NonNull LayoutTitleNewBinding titleLayout, @NonNull View twoLine) {
    this.rootView = rootView;
    this.alipayAccountLayout = alipayAccountLayout;
    this.alipayArrow = alipayArrow;
    this.alipayAuth = alipayAuth;
    this.changePasswordLayout = changePasswordLayout;
    this.changePhoneLayout = changePhoneLayout;
    this.fingerCb = fingerCb;
    this.gestureCb = gestureCb;
    this.highSafetyRl = highSafetyRl;
    this.hintTv = hintTv;
    this.hintTvSafepwd = hintTvSafepwd;
    this.modifyGesturePwdRl = modifyGesturePwdRl;
    this.oneLine = oneLine;
    this.phoneArrow = phoneArrow;
    this.phoneEdit = phoneEdit;
    this.phoneTv = phoneTv;
    this.resetArrow = resetArrow;
    this.resetSafePwdLayout = resetSafePwdLayout;
    this.root = root;
    this.safepwdCb = safepwdCb;
    this.safetyCb = safetyCb;
    this.settingFingerRl = settingFingerRl;
    this.settingGestureRl = settingGestureRl;
    this.settingLogoutRl = settingLogoutRl;
    this.settingSafePwd = settingSafePwd;
    this.titleLayout = titleLayout;
    this.twoLine = twoLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflate returns the layout's own root, which bind requires.
    // Attaching, when it is asked for, happens on the next line.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Each step writes id before it searches, so a break leaves the id of the first absent view. A
    // full pass returns from inside and skips the throw after the block.
    missingId: {
      id = R.id.alipay_account_layout;
      // Searches under rootView. The root's own id is never matched this way, which is why root is
      // taken by cast further down.
      RelativeLayout alipayAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (alipayAccountLayout == null) {
        break missingId;
      }

      id = R.id.alipay_arrow;
      ImageView alipayArrow = ViewBindings.findChildViewById(rootView, id);
      if (alipayArrow == null) {
        break missingId;
      }

      id = R.id.alipay_auth;
      TextView alipayAuth = ViewBindings.findChildViewById(rootView, id);
      if (alipayAuth == null) {
        break missingId;
      }

      id = R.id.change_password_layout;
      RelativeLayout changePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordLayout == null) {
        break missingId;
      }

      id = R.id.change_phone_layout;
      RelativeLayout changePhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneLayout == null) {
        break missingId;
      }

      id = R.id.finger_cb;
      CheckBox fingerCb = ViewBindings.findChildViewById(rootView, id);
      if (fingerCb == null) {
        break missingId;
      }

      id = R.id.gesture_cb;
      CheckBox gestureCb = ViewBindings.findChildViewById(rootView, id);
      if (gestureCb == null) {
        break missingId;
      }

      id = R.id.high_safety_rl;
      RelativeLayout highSafetyRl = ViewBindings.findChildViewById(rootView, id);
      if (highSafetyRl == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.hint_tv_safepwd;
      TextView hintTvSafepwd = ViewBindings.findChildViewById(rootView, id);
      if (hintTvSafepwd == null) {
        break missingId;
      }

      id = R.id.modify_gesture_pwd_rl;
      RelativeLayout modifyGesturePwdRl = ViewBindings.findChildViewById(rootView, id);
      if (modifyGesturePwdRl == null) {
        break missingId;
      }

      id = R.id.one_line;
      View oneLine = ViewBindings.findChildViewById(rootView, id);
      if (oneLine == null) {
        break missingId;
      }

      id = R.id.phone_arrow;
      ImageView phoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (phoneArrow == null) {
        break missingId;
      }

      // This id is written in camel case, unlike its neighbours, so any rename in the layout file
      // must keep this exact spelling.
      id = R.id.phoneEdit;
      TextView phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.reset_arrow;
      ImageView resetArrow = ViewBindings.findChildViewById(rootView, id);
      if (resetArrow == null) {
        break missingId;
      }

      id = R.id.reset_safe_pwd_layout;
      RelativeLayout resetSafePwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetSafePwdLayout == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups. A root that is not a RelativeLayout throws
      // ClassCastException here, so a later missing view such as safepwd_cb would never be
      // reported.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.safepwd_cb;
      CheckBox safepwdCb = ViewBindings.findChildViewById(rootView, id);
      if (safepwdCb == null) {
        break missingId;
      }

      id = R.id.safety_cb;
      CheckBox safetyCb = ViewBindings.findChildViewById(rootView, id);
      if (safetyCb == null) {
        break missingId;
      }

      id = R.id.setting_finger_rl;
      RelativeLayout settingFingerRl = ViewBindings.findChildViewById(rootView, id);
      if (settingFingerRl == null) {
        break missingId;
      }

      id = R.id.setting_gesture_rl;
      RelativeLayout settingGestureRl = ViewBindings.findChildViewById(rootView, id);
      if (settingGestureRl == null) {
        break missingId;
      }

      id = R.id.setting_logout_rl;
      RelativeLayout settingLogoutRl = ViewBindings.findChildViewById(rootView, id);
      if (settingLogoutRl == null) {
        break missingId;
      }

      id = R.id.setting_safe_pwd;
      RelativeLayout settingSafePwd = ViewBindings.findChildViewById(rootView, id);
      if (settingSafePwd == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Taken as a plain View because only its wrapping binding is stored.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title's binding takes the place of the raw view in the constructor call.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.two_line;
      View twoLine = ViewBindings.findChildViewById(rootView, id);
      if (twoLine == null) {
        break missingId;
      }

      // root is passed twice, once as rootView for getRoot and once as the public root field.
      return new ActivityAccountSecurityBinding(root, alipayAccountLayout, alipayArrow, alipayAuth,
          changePasswordLayout, changePhoneLayout, fingerCb, gestureCb, highSafetyRl, hintTv,
          hintTvSafepwd, modifyGesturePwdRl, oneLine, phoneArrow, phoneEdit, phoneTv, resetArrow,
          resetSafePwdLayout, root, safepwdCb, safetyCb, settingFingerRl, settingGestureRl,
          settingLogoutRl, settingSafePwd, binding_titleLayout, twoLine);
    }
    // For example, if only two_line is absent, every earlier step passes, id ends as
    // R.id.two_line, and the message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a checked exception, so callers get no compile-time prompt to
    // handle a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
