/*
 * Holds typed references into the item_complaints_type layout: a LinearLayout root with a checked
 * image, an unchecked image and a type text view. inflate builds the tree and passes it to bind,
 * which checks the three children in order and throws a NullPointerException naming the first one
 * missing.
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

public final class ItemComplaintsTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView typeContent;

  @NonNull
  public final ImageView uncheckImage;

  /**
   * Private; only bind creates instances, after all three lookups succeed.
   */
  private ItemComplaintsTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkImage,
      @NonNull TextView typeContent, @NonNull ImageView uncheckImage) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.typeContent = typeContent;
    this.uncheckImage = uncheckImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComplaintsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComplaintsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false sizes the root for that parent but still returns the
    // root for bind.
    View root = inflater.inflate(R.layout.item_complaints_type, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComplaintsTypeBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    // Example: if check_image is missing, the break happens at once with id set to
    // R.id.check_image, and type_content and uncheck_image are never looked up.
    missingId: {
      id = R.id.check_image;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.type_content;
      TextView typeContent = ViewBindings.findChildViewById(rootView, id);
      if (typeContent == null) {
        break missingId;
      }

      id = R.id.uncheck_image;
      ImageView uncheckImage = ViewBindings.findChildViewById(rootView, id);
      if (uncheckImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with any other root class throws
      // ClassCastException.
      return new ItemComplaintsTypeBinding((LinearLayout) rootView, checkImage, typeContent,
          uncheckImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
