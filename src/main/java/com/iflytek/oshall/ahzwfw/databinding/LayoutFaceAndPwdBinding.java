/*
 * Binds the layout_face_and_pwd resource by resolving eleven child views under a RelativeLayout
 * root: an ImageView, three RelativeLayouts, four TextViews, two CheckBoxes and a LinearLayout.
 * inflate creates the view tree without attaching it, attaches it only when asked, and then calls
 * bind. bind performs the eleven lookups in sequence and throws NullPointerException naming the
 * first missing id, so an instance is only built once all eleven were found. Callers read the
 * views through the public final fields and the root through getRoot.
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

public final class LayoutFaceAndPwdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dunIcon;

  @NonNull
  public final RelativeLayout facePwdLayout;

  @NonNull
  public final TextView faceTv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final CheckBox noRead;

  @NonNull
  public final RelativeLayout readLayout;

  /**
   * Typed as LinearLayout, matching the type requested for sure_tv in bind, so only LinearLayout
   * members are available through this field.
   */
  @NonNull
  public final LinearLayout sureTv;

  /**
   * noRead and switchBtn are both CheckBox fields, so their checked state is read and set through
   * the CheckBox API.
   */
  @NonNull
  public final CheckBox switchBtn;

  @NonNull
  public final TextView textRead;

  @NonNull
  public final TextView voiceName;

  @NonNull
  public final RelativeLayout voiceSwitchRl;

  private LayoutFaceAndPwdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dunIcon,
      @NonNull RelativeLayout facePwdLayout, @NonNull TextView faceTv, @NonNull TextView hintTv,
      @NonNull CheckBox noRead, @NonNull RelativeLayout readLayout, @NonNull LinearLayout sureTv,
      @NonNull CheckBox switchBtn, @NonNull TextView textRead, @NonNull TextView voiceName,
      @NonNull RelativeLayout voiceSwitchRl) {
    this.rootView = rootView;
    this.dunIcon = dunIcon;
    this.facePwdLayout = facePwdLayout;
    this.faceTv = faceTv;
    this.hintTv = hintTv;
    this.noRead = noRead;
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

  @NonNull
  public static LayoutFaceAndPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaceAndPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand rather than by the inflater: inflating with true would
    // return parent, and bind would then search the wrong view and cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.layout_face_and_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaceAndPwdBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a check breaks out of this block, id is
    // exactly the view that was missing; later lookups are skipped.
    missingId: {
      id = R.id.dun_icon;
      ImageView dunIcon = ViewBindings.findChildViewById(rootView, id);
      if (dunIcon == null) {
        break missingId;
      }

      id = R.id.face_pwd_layout;
      // findChildViewById is generic, so the declared variable type picks the view type; a view
      // with this id but another class would fail with a ClassCastException rather than return
      // null.
      RelativeLayout facePwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (facePwdLayout == null) {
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

      id = R.id.no_read;
      CheckBox noRead = ViewBindings.findChildViewById(rootView, id);
      if (noRead == null) {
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

      // Reached only after all eleven lookups succeed; the root must be a RelativeLayout for this
      // cast to pass.
      return new LayoutFaceAndPwdBinding((RelativeLayout) rootView, dunIcon, facePwdLayout, faceTv,
          hintTv, noRead, readLayout, sureTv, switchBtn, textRead, voiceName, voiceSwitchRl);
    }
    // The message carries the full resource name of the missing id, for example the name for
    // R.id.voice_switch_rl when that lookup alone failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
