/*
 * Exposes the four required children of the activity_setting_secret layout as typed fields. The
 * inflate overloads delegate to bind, which finds the three RelativeLayout rows and the
 * title_layout child by ID. It binds title_layout through LayoutTitleNewBinding and builds the
 * instance only once all four are found.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivitySettingSecretBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout commonUseDevice;

  @NonNull
  public final RelativeLayout permissionLayout;

  @NonNull
  public final RelativeLayout personalityLayout;

  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  private ActivitySettingSecretBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout commonUseDevice, @NonNull RelativeLayout permissionLayout,
      @NonNull RelativeLayout personalityLayout, @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.commonUseDevice = commonUseDevice;
    this.permissionLayout = permissionLayout;
    this.personalityLayout = personalityLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingSecretBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingSecretBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so the returned View is the layout root itself; the parent,
    // if given, only supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.activity_setting_secret, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingSecretBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup leaves id at that view's ID and jumps past the return; with
    // permission_layout missing, the message names permission_layout and personality_layout is
    // never looked up.
    missingId: {
      id = R.id.common_use_device;
      RelativeLayout commonUseDevice = ViewBindings.findChildViewById(rootView, id);
      if (commonUseDevice == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      RelativeLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.personality_layout;
      RelativeLayout personalityLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalityLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Only this child is wrapped in a nested binding, so its inner views are reached as
      // titleLayout's fields rather than by further lookups here.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      // Casting the root means bind accepts only a RelativeLayout root; any other type throws
      // ClassCastException.
      return new ActivitySettingSecretBinding((RelativeLayout) rootView, commonUseDevice,
          permissionLayout, personalityLayout, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
