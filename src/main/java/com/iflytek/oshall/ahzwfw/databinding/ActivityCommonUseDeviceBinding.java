/*
 * Maps the activity_common_use_device layout onto typed fields, two of which are included
 * sub-layouts wrapped in their own binding types. bind walks six ids in a fixed order, from
 * device_layout through title_layout. It either builds the object from all of them or throws a
 * NullPointerException naming the first id it could not find. inflate only creates the view tree
 * and hands its root to bind.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityCommonUseDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout deviceLayout;

  @NonNull
  public final RecyclerView deviceRecycler;

  /**
   * Held as a LayoutAhExceptionViewBinding rather than as the found View; the raw view is not kept
   * in a field.
   */
  @NonNull
  public final LayoutAhExceptionViewBinding exceptionView;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView none;

  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  private ActivityCommonUseDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout deviceLayout, @NonNull RecyclerView deviceRecycler,
      @NonNull LayoutAhExceptionViewBinding exceptionView, @NonNull View line,
      @NonNull ImageView none, @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.deviceLayout = deviceLayout;
    this.deviceRecycler = deviceRecycler;
    this.exceptionView = exceptionView;
    this.line = line;
    this.none = none;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonUseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonUseDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout parameters from it. attachToParent true
    // then adds the root with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_common_use_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonUseDeviceBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.device_layout;
      LinearLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.device_recycler;
      RecyclerView deviceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecycler == null) {
        break missingId;
      }

      id = R.id.exception_view;
      View exceptionView = ViewBindings.findChildViewById(rootView, id);
      if (exceptionView == null) {
        break missingId;
      }
      // The included view is bound right after it is found and before line is looked up, so any
      // exception thrown by this bind propagates before the later ids are checked.
      LayoutAhExceptionViewBinding binding_exceptionView = LayoutAhExceptionViewBinding.bind(exceptionView);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.none;
      ImageView none = ViewBindings.findChildViewById(rootView, id);
      if (none == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Same pattern for the title: the found View is replaced by a LayoutTitleNewBinding, which
      // is what the titleLayout field stores.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      return new ActivityCommonUseDeviceBinding((RelativeLayout) rootView, deviceLayout,
          deviceRecycler, binding_exceptionView, line, none, binding_titleLayout);
    }
    // id holds whichever lookup failed first. For example, if only none is missing, the message
    // ends in id/none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
