/*
 * Wraps the hall web screen's layout in typed references. The layout holds an error panel with a
 * refresh control, a speech control group, a progress image on its own background, and a share
 * row. inflate produces the tree and passes it to bind. bind resolves the eight children in a
 * fixed order and throws at the first absent one. The root is cast to RelativeLayout, so that
 * layout must use one at its top level.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ActivityHallWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorRefresh;

  /**
   * Error panel container; errorRefresh is resolved separately, so both must exist in the layout
   * for bind to succeed.
   */
  @NonNull
  public final RelativeLayout errorView;

  @NonNull
  public final RelativeLayout hallSpeechControl;

  @NonNull
  public final CheckBox hallSpeechOpen;

  @NonNull
  public final ImageView hallSpeechReload;

  @NonNull
  public final ImageView progress;

  /**
   * Container paired with the progress image; both are required children found independently of
   * each other.
   */
  @NonNull
  public final RelativeLayout progressBg;

  @NonNull
  public final LinearLayout shareLinearlayout;

  private ActivityHallWebBinding(@NonNull RelativeLayout rootView, @NonNull TextView errorRefresh,
      @NonNull RelativeLayout errorView, @NonNull RelativeLayout hallSpeechControl,
      @NonNull CheckBox hallSpeechOpen, @NonNull ImageView hallSpeechReload,
      @NonNull ImageView progress, @NonNull RelativeLayout progressBg,
      @NonNull LinearLayout shareLinearlayout) {
    this.rootView = rootView;
    this.errorRefresh = errorRefresh;
    this.errorView = errorView;
    this.hallSpeechControl = hallSpeechControl;
    this.hallSpeechOpen = hallSpeechOpen;
    this.hallSpeechReload = hallSpeechReload;
    this.progress = progress;
    this.progressBg = progressBg;
    this.shareLinearlayout = shareLinearlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHallWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHallWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attach false so the single addView below is the only attachment, avoiding a double add
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_hall_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHallWebBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in declaration order, so if both hall_speech_open and progress were missing,
    // only hall_speech_open is reported.
    missingId: {
      id = R.id.error_refresh;
      TextView errorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (errorRefresh == null) {
        break missingId;
      }

      id = R.id.error_view;
      RelativeLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.hall_speech_control;
      RelativeLayout hallSpeechControl = ViewBindings.findChildViewById(rootView, id);
      if (hallSpeechControl == null) {
        break missingId;
      }

      id = R.id.hall_speech_open;
      CheckBox hallSpeechOpen = ViewBindings.findChildViewById(rootView, id);
      if (hallSpeechOpen == null) {
        break missingId;
      }

      id = R.id.hall_speech_reload;
      ImageView hallSpeechReload = ViewBindings.findChildViewById(rootView, id);
      if (hallSpeechReload == null) {
        break missingId;
      }

      id = R.id.progress;
      ImageView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bg;
      RelativeLayout progressBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBg == null) {
        break missingId;
      }

      // The field name matches this resource name exactly as written in the layout.
      id = R.id.shareLinearlayout;
      LinearLayout shareLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLinearlayout == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a RelativeLayout fails
      // this cast.
      return new ActivityHallWebBinding((RelativeLayout) rootView, errorRefresh, errorView,
          hallSpeechControl, hallSpeechOpen, hallSpeechReload, progress, progressBg,
          shareLinearlayout);
    }
    // The numeric id from the failed step becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
