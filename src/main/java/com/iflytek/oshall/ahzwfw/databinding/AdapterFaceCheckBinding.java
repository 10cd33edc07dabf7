/*
 * Binds the adapter_face_check layout: a LinearLayout root with a plain View, an ImageView and two
 * TextViews found by id. inflate builds the tree from the layout and bind resolves the four
 * children, so a returned instance has every field set; an absent child yields a
 * NullPointerException that names its id.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class AdapterFaceCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, because bind requests no narrower type for it.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final ImageView wathIcon;

  @NonNull
  public final TextView wathText;

  @NonNull
  public final TextView wauthSuggest;

  /**
   * Only bind calls this; wathText and wauthSuggest are both TextViews, so swapping them in bind's
   * call would still compile.
   */
  private AdapterFaceCheckBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull ImageView wathIcon, @NonNull TextView wathText, @NonNull TextView wauthSuggest) {
    this.rootView = rootView;
    this.line1 = line1;
    this.wathIcon = wathIcon;
    this.wathText = wathText;
    this.wauthSuggest = wauthSuggest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFaceCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFaceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters to the inflater; attachment happens through addView
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_face_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFaceCheckBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends up in the exception below.
    int id;
    // id holds the id being looked up, so after a break it names the first absent view; with
    // wath_icon absent, line1 was found and the message names wath_icon.
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.wath_icon;
      ImageView wathIcon = ViewBindings.findChildViewById(rootView, id);
      if (wathIcon == null) {
        break missingId;
      }

      id = R.id.wath_text;
      TextView wathText = ViewBindings.findChildViewById(rootView, id);
      if (wathText == null) {
        break missingId;
      }

      id = R.id.wauth_suggest;
      TextView wauthSuggest = ViewBindings.findChildViewById(rootView, id);
      if (wauthSuggest == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new AdapterFaceCheckBinding((LinearLayout) rootView, line1, wathIcon, wathText,
          wauthSuggest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
