/*
 * Inflates or wraps the dialog_service_guide layout and exposes its guide image, two text buttons
 * and the layout holding them. inflate builds the tree and passes it to bind. bind looks up the
 * four child ids in order and throws NullPointerException naming the first missing one. The root
 * is cast only when the instance is built, so every field of a returned binding is non-null.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class DialogServiceGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final ImageView guideImg;

  @NonNull
  public final TextView jumpBtn;

  @NonNull
  public final TextView stepBtn;

  private DialogServiceGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonLayout, @NonNull ImageView guideImg, @NonNull TextView jumpBtn,
      @NonNull TextView stepBtn) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.guideImg = guideImg;
    this.jumpBtn = jumpBtn;
    this.stepBtn = stepBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServiceGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServiceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root, not the parent; addView then
    // attaches it when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_service_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServiceGuideBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break skips the constructor and leaves id at the value whose lookup failed.
    missingId: {
      id = R.id.button_layout;
      RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.guide_img;
      ImageView guideImg = ViewBindings.findChildViewById(rootView, id);
      if (guideImg == null) {
        break missingId;
      }

      id = R.id.jump_btn;
      // The found view is cast on assignment; a view with this id that is not a TextView throws
      // ClassCastException instead.
      TextView jumpBtn = ViewBindings.findChildViewById(rootView, id);
      if (jumpBtn == null) {
        break missingId;
      }

      id = R.id.step_btn;
      TextView stepBtn = ViewBindings.findChildViewById(rootView, id);
      if (stepBtn == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before a root of the wrong type is noticed.
      return new DialogServiceGuideBinding((RelativeLayout) rootView, buttonLayout, guideImg,
          jumpBtn, stepBtn);
    }
    // For example, if step_btn alone is absent, the first three lookups pass, id equals
    // R.id.step_btn, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
