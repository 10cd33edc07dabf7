/*
 * Gives typed access to the views of the layout_face_hint layout, so callers do not need their own
 * findViewById calls. Both inflate overloads build the view tree from that layout and pass its
 * root to bind. bind looks up fifteen child ids in a fixed order and throws on the first one it
 * cannot find. Otherwise it builds an instance whose final fields stay fixed from then on, and
 * getRoot hands back the RelativeLayout root that bind received.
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

public final class LayoutFaceHintBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout. It is the root of the tree, not one of the
   * fifteen looked-up children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView faceIcon;

  @NonNull
  public final TextView hint;

  /**
   * line and line2 are typed as plain View, so only View methods can be called on them without a
   * cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final CheckBox noRead;

  @NonNull
  public final TextView ok;

  @NonNull
  public final RelativeLayout readLayout;

  @NonNull
  public final CheckBox switchBtn;

  @NonNull
  public final TextView textRead;

  @NonNull
  public final TextView voiceName;

  @NonNull
  public final LinearLayout voiceOpenRl;

  @NonNull
  public final RelativeLayout voiceSwitchRl;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final RelativeLayout warningLayout;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * returned non-null; no field can hold null.
   */
  private LayoutFaceHintBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView faceIcon, @NonNull TextView hint, @NonNull View line,
      @NonNull View line2, @NonNull CheckBox noRead, @NonNull TextView ok,
      @NonNull RelativeLayout readLayout, @NonNull CheckBox switchBtn, @NonNull TextView textRead,
      @NonNull TextView voiceName, @NonNull LinearLayout voiceOpenRl,
      @NonNull RelativeLayout voiceSwitchRl, @NonNull ImageView warningIcon,
      @NonNull RelativeLayout warningLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.faceIcon = faceIcon;
    this.hint = hint;
    this.line = line;
    this.line2 = line2;
    this.noRead = noRead;
    this.ok = ok;
    this.readLayout = readLayout;
    this.switchBtn = switchBtn;
    this.textRead = textRead;
    this.voiceName = voiceName;
    this.voiceOpenRl = voiceOpenRl;
    this.voiceSwitchRl = voiceSwitchRl;
    this.warningIcon = warningIcon;
    this.warningLayout = warningLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes are not turned into LayoutParams and
   * the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static LayoutFaceHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaceHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build LayoutParams that fit it. attachToRoot
    // stays false because a true value would make inflate return the parent, and bind would then
    // search the wrong tree.
    View root = inflater.inflate(R.layout.layout_face_hint, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaceHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still holding the id just tried. Reaching the return
    // statement means all fifteen views were found.
    missingId: {
      // The lookup order decides which id is reported: if both cancel and hint are absent, the
      // message names cancel because it is checked first.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.face_icon;
      ImageView faceIcon = ViewBindings.findChildViewById(rootView, id);
      if (faceIcon == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.no_read;
      CheckBox noRead = ViewBindings.findChildViewById(rootView, id);
      if (noRead == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.read_layout;
      RelativeLayout readLayout = ViewBindings.findChildViewById(rootView, id);
      if (readLayout == null) {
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

      id = R.id.voice_open_rl;
      LinearLayout voiceOpenRl = ViewBindings.findChildViewById(rootView, id);
      if (voiceOpenRl == null) {
        break missingId;
      }

      id = R.id.voice_switch_rl;
      RelativeLayout voiceSwitchRl = ViewBindings.findChildViewById(rootView, id);
      if (voiceSwitchRl == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      id = R.id.warning_layout;
      RelativeLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout. The cast runs only after all lookups succeed, so a
      // missing child is reported before a wrong root type.
      return new LayoutFaceHintBinding((RelativeLayout) rootView, cancel, faceIcon, hint, line,
          line2, noRead, ok, readLayout, switchBtn, textRead, voiceName, voiceOpenRl, voiceSwitchRl,
          warningIcon, warningLayout);
    }
    // getResourceName turns the numeric id into the package:type/entry form. If face_icon were
    // absent, the message would end in "id/face_icon". Throwing here keeps the @NonNull return
    // contract: bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
