/*
 * Binds the activity_face_other_check layout, a ScrollView root holding three included
 * sub-layouts, each exposed as its own nested binding rather than a plain view. inflate builds the
 * view tree and hands it to bind, and bind returns a binding only after every required child is
 * found, so a returned instance always has all fields set.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityFaceOtherCheckBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Nested binding for the chose_layout include; reach the views inside it through this object,
   * since this class holds no direct reference to them.
   */
  @NonNull
  public final LayoutFaceChoseBinding choseLayout;

  @NonNull
  public final LayoutFaceTitleBinding hintLayout;

  @NonNull
  public final LayoutTitleNewBinding title;

  private ActivityFaceOtherCheckBinding(@NonNull ScrollView rootView,
      @NonNull LayoutFaceChoseBinding choseLayout, @NonNull LayoutFaceTitleBinding hintLayout,
      @NonNull LayoutTitleNewBinding title) {
    this.rootView = rootView;
    this.choseLayout = choseLayout;
    this.hintLayout = hintLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceOtherCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceOtherCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets it supply layout params, while attaching is left to the
    // next step; attachToParent true therefore needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_face_other_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceOtherCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.chose_layout;
      View choseLayout = ViewBindings.findChildViewById(rootView, id);
      if (choseLayout == null) {
        break missingId;
      }
      // The nested bind runs its own checks, so a view missing inside the included layout is
      // reported by that binding's exception, naming its own id.
      LayoutFaceChoseBinding binding_choseLayout = LayoutFaceChoseBinding.bind(choseLayout);

      id = R.id.hint_layout;
      View hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }
      LayoutFaceTitleBinding binding_hintLayout = LayoutFaceTitleBinding.bind(hintLayout);

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_title = LayoutTitleNewBinding.bind(title);

      // The cast assumes the layout root is a ScrollView; any other root type throws
      // ClassCastException here.
      return new ActivityFaceOtherCheckBinding((ScrollView) rootView, binding_choseLayout,
          binding_hintLayout, binding_title);
    }
    // getResourceName turns the int id into a "package:id/name" string, so the message names the
    // view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
