/*
 * Gives typed, non-null references to the five required views of the activity_service_map_web
 * layout, whose root must be a RelativeLayout. Both inflate overloads end in bind, which checks
 * each id in order and throws on the first missing one, so a built instance has no null field.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

/**
 * Made only by bind because the constructor is private; it holds no nested binding, and the title
 * bar's views are plain fields.
 */
public final class ActivityServiceMapWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox areaCb;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final LinearLayout serviceMapContainer;

  @NonNull
  public final RelativeLayout serviceMapTitle;

  @NonNull
  public final TextView titleTxt;

  private ActivityServiceMapWebBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox areaCb, @NonNull RelativeLayout backLayout,
      @NonNull LinearLayout serviceMapContainer, @NonNull RelativeLayout serviceMapTitle,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.areaCb = areaCb;
    this.backLayout = backLayout;
    this.serviceMapContainer = serviceMapContainer;
    this.serviceMapTitle = serviceMapTitle;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceMapWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only for layout params and attaches by hand when attachToParent is true, so the
   * returned binding wraps the layout root, not parent; a null parent with attachToParent true
   * throws at parent.addView.
   */
  @NonNull
  public static ActivityServiceMapWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_service_map_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The RelativeLayout cast of rootView runs only after all five lookups succeed.
   */
  @NonNull
  public static ActivityServiceMapWebBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.area_cb;
      CheckBox areaCb = ViewBindings.findChildViewById(rootView, id);
      if (areaCb == null) {
        break missingId;
      }

      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.service_map_container;
      LinearLayout serviceMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceMapContainer == null) {
        break missingId;
      }

      id = R.id.service_map_title;
      RelativeLayout serviceMapTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceMapTitle == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      return new ActivityServiceMapWebBinding((RelativeLayout) rootView, areaCb, backLayout,
          serviceMapContainer, serviceMapTitle, titleTxt);
    }
    // If back_layout is absent, the lookups stop there and the message gives the full resource
    // name ending in :id/back_layout, even if later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
