/*
 * Gives typed access to the seven child views of the layout_face_title layout, and its flow
 * matches the other bindings. inflate builds the tree without attaching it and adds it to parent
 * only on request, then bind resolves each id in a fixed order. The first absent id ends bind with
 * an exception. face_icon, hint, line, no_read, read_layout and text_read share ids with
 * LayoutFaceHintBinding, but each binding resolves them under its own root.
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

public final class LayoutFaceTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView faceIcon;

  @NonNull
  public final TextView hint;

  @NonNull
  public final View line;

  @NonNull
  public final CheckBox noRead;

  @NonNull
  public final RelativeLayout readLayout;

  @NonNull
  public final TextView textRead;

  @NonNull
  public final TextView titleSure;

  /**
   * Private and called only by bind once all seven views are non-null, so no public field is ever
   * null.
   */
  private LayoutFaceTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView faceIcon,
      @NonNull TextView hint, @NonNull View line, @NonNull CheckBox noRead,
      @NonNull RelativeLayout readLayout, @NonNull TextView textRead, @NonNull TextView titleSure) {
    this.rootView = rootView;
    this.faceIcon = faceIcon;
    this.hint = hint;
    this.line = line;
    this.noRead = noRead;
    this.readLayout = readLayout;
    this.textRead = textRead;
    this.titleSure = titleSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root is returned detached and its layout_* attributes get no
   * parent-based LayoutParams.
   */
  @NonNull
  public static LayoutFaceTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root rather than parent, and bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.layout_face_title, parent, false);
    // A true attachToParent with a null parent fails at addView, because parent is used without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaceTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any null lookup the block is left with id still set to that lookup's id, and no instance
    // is built.
    missingId: {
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

      id = R.id.text_read;
      TextView textRead = ViewBindings.findChildViewById(rootView, id);
      if (textRead == null) {
        break missingId;
      }

      id = R.id.title_sure;
      TextView titleSure = ViewBindings.findChildViewById(rootView, id);
      if (titleSure == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. The cast is reached only after all seven children have
      // been found.
      return new LayoutFaceTitleBinding((RelativeLayout) rootView, faceIcon, hint, line, noRead,
          readLayout, textRead, titleSure);
    }
    // Names the first missing id in package:type/entry form. A missing title_sure gives a message
    // ending in "id/title_sure".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
