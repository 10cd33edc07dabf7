/*
 * Holds typed references into the item_common_use_device_new layout: four text views for the
 * current device, a delete action, the name and the time, plus a line view, under a RelativeLayout
 * root. Both inflate paths end in bind, which resolves the five children in a fixed order and
 * builds the holder only when all are found. Otherwise it throws a NullPointerException naming the
 * first id that was missing.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ItemCommonUseDeviceNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentDevice;

  @NonNull
  public final TextView deleteDevice;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceTime;

  /**
   * Typed only as View, so bind accepts any widget class under the line id.
   */
  @NonNull
  public final View line;

  /**
   * Private, so each instance has passed bind's five null checks.
   */
  private ItemCommonUseDeviceNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentDevice, @NonNull TextView deleteDevice, @NonNull TextView deviceName,
      @NonNull TextView deviceTime, @NonNull View line) {
    this.rootView = rootView;
    this.currentDevice = currentDevice;
    this.deleteDevice = deleteDevice;
    this.deviceName = deviceName;
    this.deviceTime = deviceTime;
    this.line = line;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonUseDeviceNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonUseDeviceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attach stays false so the inflated root, not the
    // parent, is returned.
    View root = inflater.inflate(R.layout.item_common_use_device_new, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonUseDeviceNewBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    // Lookup order is current_device, delete_device, device_name, device_time, line. If only line
    // is absent, the four text views are all resolved first, and the message then names line.
    missingId: {
      id = R.id.current_device;
      TextView currentDevice = ViewBindings.findChildViewById(rootView, id);
      if (currentDevice == null) {
        break missingId;
      }

      id = R.id.delete_device;
      TextView deleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (deleteDevice == null) {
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemCommonUseDeviceNewBinding((RelativeLayout) rootView, currentDevice,
          deleteDevice, deviceName, deviceTime, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
