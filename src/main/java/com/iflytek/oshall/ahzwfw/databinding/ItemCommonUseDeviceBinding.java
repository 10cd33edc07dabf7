/*
 * Holds typed references into the item_common_use_device layout: an arrow image and three text
 * views for the current device, name and time, under a RelativeLayout root. inflate builds the
 * view tree and hands it to bind, which looks up the four children in a fixed order. The first
 * missing child stops the search, and its resource name goes into the thrown NullPointerException.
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

public final class ItemCommonUseDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView currentDevice;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceTime;

  /**
   * Private; bind calls it only once all four lookups are non-null.
   */
  private ItemCommonUseDeviceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView currentDevice, @NonNull TextView deviceName, @NonNull TextView deviceTime) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.currentDevice = currentDevice;
    this.deviceName = deviceName;
    this.deviceTime = deviceTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonUseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonUseDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, so bind receives the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.item_common_use_device, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonUseDeviceBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    // Example: if arrow and current_device are found but device_name is not, id is
    // R.id.device_name at the break, so the message names device_name and device_time is never
    // looked up.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.current_device;
      TextView currentDevice = ViewBindings.findChildViewById(rootView, id);
      if (currentDevice == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_time;
      TextView deviceTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemCommonUseDeviceBinding((RelativeLayout) rootView, arrow, currentDevice,
          deviceName, deviceTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
