/*
 * Connects the dialog_app_update layout to typed view fields: inflate creates the view tree, bind
 * finds each required child by ID, and the private constructor stores them with the RelativeLayout
 * root. Callers set text and click handlers through the public fields and show getRoot. All seven
 * children are mandatory, so a layout lacking any of them fails in bind instead of later at first
 * use.
 */
package com.iflytek.oshall.wst.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.wst.base.R;

public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView notUpdateNow;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView updateBackground;

  @NonNull
  public final TextView updateInfo;

  @NonNull
  public final TextView updateNow;

  @NonNull
  public final ScrollView updateSv;

  @NonNull
  public final TextView versionCode;

  private DialogAppUpdateBinding(@NonNull RelativeLayout rootView, @NonNull TextView notUpdateNow,
      @NonNull TextView titleTv, @NonNull ImageView updateBackground, @NonNull TextView updateInfo,
      @NonNull TextView updateNow, @NonNull ScrollView updateSv, @NonNull TextView versionCode) {
    this.rootView = rootView;
    this.notUpdateNow = notUpdateNow;
    this.titleTv = titleTv;
    this.updateBackground = updateBackground;
    this.updateInfo = updateInfo;
    this.updateNow = updateNow;
    this.updateSv = updateSv;
    this.versionCode = versionCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, because inflating with attach true would
    // return the parent rather than the layout root that bind needs; passing parent still supplies
    // LayoutParams. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the ID just
    // tried, so only the first missing view is reported; if update_info is absent, id is
    // R.id.update_info and the message ends with its resource name.
    missingId: {
      id = R.id.not_update_now;
      TextView notUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (notUpdateNow == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.update_background;
      ImageView updateBackground = ViewBindings.findChildViewById(rootView, id);
      if (updateBackground == null) {
        break missingId;
      }

      id = R.id.update_info;
      TextView updateInfo = ViewBindings.findChildViewById(rootView, id);
      if (updateInfo == null) {
        break missingId;
      }

      id = R.id.update_now;
      TextView updateNow = ViewBindings.findChildViewById(rootView, id);
      if (updateNow == null) {
        break missingId;
      }

      id = R.id.update_sv;
      ScrollView updateSv = ViewBindings.findChildViewById(rootView, id);
      if (updateSv == null) {
        break missingId;
      }

      id = R.id.version_code;
      TextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root throws
      // ClassCastException.
      return new DialogAppUpdateBinding((RelativeLayout) rootView, notUpdateNow, titleTv,
          updateBackground, updateInfo, updateNow, updateSv, versionCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
