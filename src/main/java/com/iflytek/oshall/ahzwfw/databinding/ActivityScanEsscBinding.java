/*
 * Binds the activity_scan_essc layout, a FrameLayout root with two required children, a ScanView
 * and an APTextureView. inflate inflates the layout, optionally adds it to a parent, and hands it
 * to bind. bind looks up both IDs in order and throws a NullPointerException naming the first one
 * missing.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.scan.customview.view.APTextureView;
import com.iflytek.oshall.scan.customview.view.ScanView;

public final class ActivityScanEsscBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScanView scanView;

  @NonNull
  public final APTextureView surfaceView;

  private ActivityScanEsscBinding(@NonNull FrameLayout rootView, @NonNull ScanView scanView,
      @NonNull APTextureView surfaceView) {
    this.rootView = rootView;
    this.scanView = scanView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanEsscBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanEsscBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_essc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up scan_view before surface_view, so if both are absent the error names scan_view only.
   */
  @NonNull
  public static ActivityScanEsscBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scan_view;
      ScanView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.surface_view;
      APTextureView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // The root cast to FrameLayout throws ClassCastException for any other root type, even when
      // both children were found.
      return new ActivityScanEsscBinding((FrameLayout) rootView, scanView, surfaceView);
    }
    // id holds the ID of the lookup that failed, turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
