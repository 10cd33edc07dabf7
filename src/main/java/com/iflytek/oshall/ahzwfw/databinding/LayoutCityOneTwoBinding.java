/*
 * Binds the layout_city_one_two resource to a RelativeLayout root plus one LinearLayout, three
 * ImageViews and a TextView, found by id. Both inflate methods inflate without attaching and then
 * hand the root to bind, which is also the entry point for a view inflated elsewhere. bind checks
 * the five children in a fixed order and throws NullPointerException naming the first one that is
 * missing. Only bind calls the private constructor, and only after all five lookups succeed, so
 * every public field is non-null.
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

public final class LayoutCityOneTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout imgContent;

  @NonNull
  public final ImageView oneTwoLeft;

  @NonNull
  public final ImageView oneTwoRightDown;

  @NonNull
  public final ImageView oneTwoRightUp;

  @NonNull
  public final TextView oneTwoTitle;

  private LayoutCityOneTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout imgContent, @NonNull ImageView oneTwoLeft,
      @NonNull ImageView oneTwoRightDown, @NonNull ImageView oneTwoRightUp,
      @NonNull TextView oneTwoTitle) {
    this.rootView = rootView;
    this.imgContent = imgContent;
    this.oneTwoLeft = oneTwoLeft;
    this.oneTwoRightDown = oneTwoRightDown;
    this.oneTwoRightUp = oneTwoRightUp;
    this.oneTwoTitle = oneTwoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCityOneTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCityOneTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own top view; the optional
    // addView afterwards gives the same tree as attaching, while bind still gets the right view.
    View root = inflater.inflate(R.layout.layout_city_one_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCityOneTwoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set;
    // for example, if one_two_right_down is missing, the lookups for one_two_right_up and
    // one_two_title never run.
    missingId: {
      id = R.id.img_content;
      LinearLayout imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.one_two_left;
      ImageView oneTwoLeft = ViewBindings.findChildViewById(rootView, id);
      if (oneTwoLeft == null) {
        break missingId;
      }

      id = R.id.one_two_right_down;
      ImageView oneTwoRightDown = ViewBindings.findChildViewById(rootView, id);
      if (oneTwoRightDown == null) {
        break missingId;
      }

      id = R.id.one_two_right_up;
      ImageView oneTwoRightUp = ViewBindings.findChildViewById(rootView, id);
      if (oneTwoRightUp == null) {
        break missingId;
      }

      id = R.id.one_two_title;
      TextView oneTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (oneTwoTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the cast fails with ClassCastException
      // if the root is not a RelativeLayout.
      return new LayoutCityOneTwoBinding((RelativeLayout) rootView, imgContent, oneTwoLeft,
          oneTwoRightDown, oneTwoRightUp, oneTwoTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
