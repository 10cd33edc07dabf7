/*
 * Holds four views of one item_hall_area_selected row under a LinearLayout root: a dot image, a
 * RelativeLayout line container, a tag image and a name text. Inflation produces the tree, and
 * bind resolves the children in the order dot, dot_line, img_tag, name. A holder is built only
 * when all four exist; otherwise the first absent id is reported through a NullPointerException.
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

/** A view binding class for the {@code R.layout.item_hall_area_selected} layout. */
public final class ItemHallAreaSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dot;

  /**
   * A nested RelativeLayout, not the root; none of its own children are bound here.
   */
  @NonNull
  public final RelativeLayout dotLine;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final TextView name;

  private ItemHallAreaSelectedBinding(@NonNull LinearLayout rootView, @NonNull ImageView dot,
      @NonNull RelativeLayout dotLine, @NonNull ImageView imgTag, @NonNull TextView name) {
    this.rootView = rootView;
    this.dot = dot;
    this.dotLine = dotLine;
    this.imgTag = imgTag;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ItemHallAreaSelectedBinding} from {@code R.layout.item_hall_area_selected}.
   */
  @NonNull
  public static ItemHallAreaSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither parent nor attach is given, so the caller must place the returned root in a
    // container itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.item_hall_area_selected}, optionally attaching it to the parent.
   */
  @NonNull
  public static ItemHallAreaSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hall_area_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHallAreaSelectedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.dot_line;
      // The lookup result is cast to RelativeLayout at this assignment, so a dot_line view of
      // another type throws ClassCastException.
      RelativeLayout dotLine = ViewBindings.findChildViewById(rootView, id);
      if (dotLine == null) {
        break missingId;
      }

      id = R.id.img_tag;
      ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
      if (imgTag == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemHallAreaSelectedBinding((LinearLayout) rootView, dot, dotLine, imgTag, name);
    }
    // Example: if dot is present but dot_line is absent, the block breaks with id set to
    // R.id.dot_line, and img_tag and name are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
