/*
 * Maps the activity_common_use_device_new layout onto typed fields. Its root is a LinearLayout,
 * not a RelativeLayout as in the other bindings. bind looks up ten ids in a fixed order and builds
 * the object only when all of them are found; otherwise it throws a NullPointerException naming
 * the first missing one. Three of the found views are wrapped in bindings of included layouts:
 * device_show_view and web_show_view both become LayoutPhoneLoginBinding, and title_layout becomes
 * LayoutTitleNewBinding.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityCommonUseDeviceNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * deviceShowView and webShowView share one binding type, but each is bound separately from a
   * different found view.
   */
  @NonNull
  public final LayoutPhoneLoginBinding deviceShowView;

  @NonNull
  public final RelativeLayout phoneLayout;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final View phoneView;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final RelativeLayout webLayout;

  @NonNull
  public final LayoutPhoneLoginBinding webShowView;

  @NonNull
  public final TextView webTv;

  /**
   * webView is typed as a plain View, so the lookup accepts whatever view carries web_view.
   */
  @NonNull
  public final View webView;

  private ActivityCommonUseDeviceNewBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutPhoneLoginBinding deviceShowView, @NonNull RelativeLayout phoneLayout,
      @NonNull TextView phoneTv, @NonNull View phoneView, @NonNull LinearLayout tabLayout,
      @NonNull LayoutTitleNewBinding titleLayout, @NonNull RelativeLayout webLayout,
      @NonNull LayoutPhoneLoginBinding webShowView, @NonNull TextView webTv, @NonNull View webView) {
    this.rootView = rootView;
    this.deviceShowView = deviceShowView;
    this.phoneLayout = phoneLayout;
    this.phoneTv = phoneTv;
    this.phoneView = phoneView;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.webLayout = webLayout;
    this.webShowView = webShowView;
    this.webTv = webTv;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonUseDeviceNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonUseDeviceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters while attaching is done by addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_common_use_device_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonUseDeviceNewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.device_show_view;
      View deviceShowView = ViewBindings.findChildViewById(rootView, id);
      if (deviceShowView == null) {
        break missingId;
      }
      // Each included view is bound as soon as it is found, so an exception from
      // LayoutPhoneLoginBinding.bind stops bind before phone_layout is searched.
      LayoutPhoneLoginBinding binding_deviceShowView = LayoutPhoneLoginBinding.bind(deviceShowView);

      id = R.id.phone_layout;
      RelativeLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.phone_view;
      View phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // If every earlier view is found but title_layout is missing, id holds R.id.title_layout
      // when the block is left, and the message names id/title_layout.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.web_layout;
      RelativeLayout webLayout = ViewBindings.findChildViewById(rootView, id);
      if (webLayout == null) {
        break missingId;
      }

      id = R.id.web_show_view;
      View webShowView = ViewBindings.findChildViewById(rootView, id);
      if (webShowView == null) {
        break missingId;
      }
      // The second LayoutPhoneLoginBinding.bind call wraps the web_show_view result, apart from
      // the one made for device_show_view.
      LayoutPhoneLoginBinding binding_webShowView = LayoutPhoneLoginBinding.bind(webShowView);

      id = R.id.web_tv;
      TextView webTv = ViewBindings.findChildViewById(rootView, id);
      if (webTv == null) {
        break missingId;
      }

      id = R.id.web_view;
      View webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException. The
      // arguments follow the private constructor's order, with the two bindings of the same type
      // in the second and ninth slots.
      return new ActivityCommonUseDeviceNewBinding((LinearLayout) rootView, binding_deviceShowView,
          phoneLayout, phoneTv, phoneView, tabLayout, binding_titleLayout, webLayout,
          binding_webShowView, webTv, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
