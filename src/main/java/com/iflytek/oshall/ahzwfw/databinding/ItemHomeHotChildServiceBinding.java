/*
 * Binds a RelativeLayout item holding an icon, a LinearLayout title container and two text views,
 * titleTv and useNum. inflate builds the view tree and calls bind. bind resolves the four children
 * in a fixed order and builds the binding only when all are present. The first failed lookup
 * raises an exception naming that id, so no binding exists with a null field.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ItemHomeHotChildServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hotIcon;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView useNum;

  private ItemHomeHotChildServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView hotIcon, @NonNull LinearLayout titleLayout, @NonNull TextView titleTv,
      @NonNull TextView useNum) {
    this.rootView = rootView;
    this.hotIcon = hotIcon;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.useNum = useNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHotChildServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHotChildServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent's layout parameters still apply; the view is added to the
    // parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_hot_child_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHotChildServiceBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still naming that child, which the statements after the
    // block use for the error text.
    missingId: {
      id = R.id.hot_icon;
      ImageView hotIcon = ViewBindings.findChildViewById(rootView, id);
      if (hotIcon == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // title_layout must be a LinearLayout in this layout; the generic lookup throws
      // ClassCastException if the view under that id has another type.
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.use_num;
      TextView useNum = ViewBindings.findChildViewById(rootView, id);
      if (useNum == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast fails with ClassCastException
      // unless the layout root is a RelativeLayout.
      return new ItemHomeHotChildServiceBinding((RelativeLayout) rootView, hotIcon, titleLayout,
          titleTv, useNum);
    }
    // Converts the failed id to its package:type/entry name, for example an id/use_num entry when
    // that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
