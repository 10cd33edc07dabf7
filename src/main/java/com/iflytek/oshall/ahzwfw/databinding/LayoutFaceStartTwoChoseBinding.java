/*
 * Gives typed access to the fourteen views of the layout_face_start_two_chose layout. Callers
 * either inflate the layout, optionally adding it to a parent, or hand an existing root to bind.
 * bind resolves every id in a fixed order and throws a NullPointerException naming the first
 * absent one. Only a full set produces an instance, whose public final fields and RelativeLayout
 * root then stay fixed.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class LayoutFaceStartTwoChoseBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. It is the same object passed to bind, so it is not a child
   * looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout choseFaceLayout;

  @NonNull
  public final RelativeLayout chosePwdLayout;

  @NonNull
  public final ImageView dunIcon;

  @NonNull
  public final TextView faceTv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final CheckBox noRead;

  @NonNull
  public final TextView pwdName;

  @NonNull
  public final TextView pwdTv;

  @NonNull
  public final RelativeLayout readLayout;

  /**
   * Typed LinearLayout, not TextView, so text setters are not available on it without a cast to
   * some other type.
   */
  @NonNull
  public final LinearLayout sureTv;

  @NonNull
  public final CheckBox switchBtn;

  @NonNull
  public final TextView textRead;

  @NonNull
  public final TextView voiceName;

  @NonNull
  public final RelativeLayout voiceSwitchRl;

  /**
   * Reachable only through bind, after all fourteen views were resolved; the assignments below
   * just store them.
   */
  private LayoutFaceStartTwoChoseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout choseFaceLayout, @NonNull RelativeLayout chosePwdLayout,
      @NonNull ImageView dunIcon, @NonNull TextView faceTv, @NonNull TextView hintTv,
      @NonNull CheckBox noRead, @NonNull TextView pwdName, @NonNull TextView pwdTv,
      @NonNull RelativeLayout readLayout, @NonNull LinearLayout sureTv,
      @NonNull CheckBox switchBtn, @NonNull TextView textRead, @NonNull TextView voiceName,
      @NonNull RelativeLayout voiceSwitchRl) {
    this.rootView = rootView;
    this.choseFaceLayout = choseFaceLayout;
    this.chosePwdLayout = chosePwdLayout;
    this.dunIcon = dunIcon;
    this.faceTv = faceTv;
    this.hintTv = hintTv;
    this.noRead = noRead;
    this.pwdName = pwdName;
    this.pwdTv = pwdTv;
    this.readLayout = readLayout;
    this.sureTv = sureTv;
    this.switchBtn = switchBtn;
    this.textRead = textRead;
    this.voiceName = voiceName;
    this.voiceSwitchRl = voiceSwitchRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and no attach step. The caller
   * adds the returned root to a hierarchy.
   */
  @NonNull
  public static LayoutFaceStartTwoChoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaceStartTwoChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the result is the layout's RelativeLayout root itself,
    // which bind then searches.
    View root = inflater.inflate(R.layout.layout_face_start_two_chose, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaceStartTwoChoseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id first, so a break leaves the block knowing which view failed. Falling
    // through the end is impossible, because the block ends in a return.
    missingId: {
      id = R.id.chose_face_layout;
      RelativeLayout choseFaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (choseFaceLayout == null) {
        break missingId;
      }

      id = R.id.chose_pwd_layout;
      RelativeLayout chosePwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (chosePwdLayout == null) {
        break missingId;
      }

      id = R.id.dun_icon;
      ImageView dunIcon = ViewBindings.findChildViewById(rootView, id);
      if (dunIcon == null) {
        break missingId;
      }

      id = R.id.face_tv;
      TextView faceTv = ViewBindings.findChildViewById(rootView, id);
      if (faceTv == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      // no_read, read_layout, switch_btn, text_read, voice_name and voice_switch_rl are also
      // looked up by LayoutFaceHintBinding. Each binding searches only its own root, so these
      // views are separate objects.
      id = R.id.no_read;
      CheckBox noRead = ViewBindings.findChildViewById(rootView, id);
      if (noRead == null) {
        break missingId;
      }

      id = R.id.pwd_name;
      TextView pwdName = ViewBindings.findChildViewById(rootView, id);
      if (pwdName == null) {
        break missingId;
      }

      id = R.id.pwd_tv;
      TextView pwdTv = ViewBindings.findChildViewById(rootView, id);
      if (pwdTv == null) {
        break missingId;
      }

      id = R.id.read_layout;
      RelativeLayout readLayout = ViewBindings.findChildViewById(rootView, id);
      if (readLayout == null) {
        break missingId;
      }

      id = R.id.sure_tv;
      LinearLayout sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      CheckBox switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.text_read;
      TextView textRead = ViewBindings.findChildViewById(rootView, id);
      if (textRead == null) {
        break missingId;
      }

      id = R.id.voice_name;
      TextView voiceName = ViewBindings.findChildViewById(rootView, id);
      if (voiceName == null) {
        break missingId;
      }

      id = R.id.voice_switch_rl;
      RelativeLayout voiceSwitchRl = ViewBindings.findChildViewById(rootView, id);
      if (voiceSwitchRl == null) {
        break missingId;
      }

      // Casts the root only after all lookups succeed. A root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new LayoutFaceStartTwoChoseBinding((RelativeLayout) rootView, choseFaceLayout,
          chosePwdLayout, dunIcon, faceTv, hintTv, noRead, pwdName, pwdTv, readLayout, sureTv,
          switchBtn, textRead, voiceName, voiceSwitchRl);
    }
    // Builds the message from the resource name of the first failed id. For example, if sure_tv is
    // absent, the text ends in "id/sure_tv" and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
