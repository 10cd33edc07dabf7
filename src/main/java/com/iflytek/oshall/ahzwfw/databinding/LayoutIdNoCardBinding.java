/*
 * Binds the layout_id_no_card layout to typed references for twenty of its child views: text
 * views, two text inputs, a checkbox, image views and container layouts. Control enters through
 * either inflate overload, which inflates the layout and hands the root to bind, or directly
 * through bind for a view tree that already exists. bind looks up each required child in a fixed
 * order, then either builds the binding through the private constructor or throws on the first
 * child it cannot find. Every reference is final, so a binding stays tied to the one view tree it
 * was built from.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

/**
 * Instances come only from bind, since the constructor is private; each holds twenty child
 * references plus the root.
 */
public final class LayoutIdNoCardBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind casts the passed view to RelativeLayout, so a root of any
   * other class throws ClassCastException, but only after all lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardButton;

  @NonNull
  public final RelativeLayout closeName;

  @NonNull
  public final RelativeLayout closeNumber;

  @NonNull
  public final TextView idCard;

  @NonNull
  public final EditText inputIdNumber;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final CheckBox longTimeCb;

  @NonNull
  public final RelativeLayout longTimeLayout;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout numberLayout;

  @NonNull
  public final RelativeLayout typeLayout;

  @NonNull
  public final TextView validityEnd;

  @NonNull
  public final ImageView validityEndArrowIcon;

  @NonNull
  public final RelativeLayout validityEndLayout;

  @NonNull
  public final TextView validityEndTv;

  @NonNull
  public final RelativeLayout validityLayout;

  @NonNull
  public final TextView validityStart;

  @NonNull
  public final ImageView validityStartArrowIcon;

  @NonNull
  public final RelativeLayout validityStartLayout;

  @NonNull
  public final TextView validityStartTv;

  private LayoutIdNoCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView cardButton,
      @NonNull RelativeLayout closeName, @NonNull RelativeLayout closeNumber,
      @NonNull TextView idCard, @NonNull EditText inputIdNumber, @NonNull EditText inputName,
      @NonNull CheckBox longTimeCb, @NonNull RelativeLayout longTimeLayout,
      @NonNull LinearLayout nameLayout, @NonNull LinearLayout numberLayout,
      @NonNull RelativeLayout typeLayout, @NonNull TextView validityEnd,
      @NonNull ImageView validityEndArrowIcon, @NonNull RelativeLayout validityEndLayout,
      @NonNull TextView validityEndTv, @NonNull RelativeLayout validityLayout,
      @NonNull TextView validityStart, @NonNull ImageView validityStartArrowIcon,
      @NonNull RelativeLayout validityStartLayout, @NonNull TextView validityStartTv) {
    this.rootView = rootView;
    this.cardButton = cardButton;
    this.closeName = closeName;
    this.closeNumber = closeNumber;
    this.idCard = idCard;
    this.inputIdNumber = inputIdNumber;
    this.inputName = inputName;
    this.longTimeCb = longTimeCb;
    this.longTimeLayout = longTimeLayout;
    this.nameLayout = nameLayout;
    this.numberLayout = numberLayout;
    this.typeLayout = typeLayout;
    this.validityEnd = validityEnd;
    this.validityEndArrowIcon = validityEndArrowIcon;
    this.validityEndLayout = validityEndLayout;
    this.validityEndTv = validityEndTv;
    this.validityLayout = validityLayout;
    this.validityStart = validityStart;
    this.validityStartArrowIcon = validityStartArrowIcon;
    this.validityStartLayout = validityStartLayout;
    this.validityStartTv = validityStartTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Lets code that only knows the ViewBinding interface attach or display the bound tree.
    return rootView;
  }

  @NonNull
  public static LayoutIdNoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes produce no
    // layout params; use the three-argument form when a container's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIdNoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and the call always returns
    // the inflated root, which bind needs; with true it would return the parent instead, so
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_id_no_card, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIdNoCardBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the ID of the first view
    // that was not found.
    int id;
    // Labeled block used as a jump target: a failed lookup breaks out to the error path, while
    // full success returns from inside, so code after the block runs only on failure.
    missingId: {
      id = R.id.card_button;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when the ID is absent; a found view of another class throws ClassCastException at
      // this assignment instead of taking the missing-ID path.
      TextView cardButton = ViewBindings.findChildViewById(rootView, id);
      if (cardButton == null) {
        break missingId;
      }

      id = R.id.close_name;
      RelativeLayout closeName = ViewBindings.findChildViewById(rootView, id);
      if (closeName == null) {
        break missingId;
      }

      id = R.id.close_number;
      RelativeLayout closeNumber = ViewBindings.findChildViewById(rootView, id);
      if (closeNumber == null) {
        break missingId;
      }

      id = R.id.id_card;
      TextView idCard = ViewBindings.findChildViewById(rootView, id);
      if (idCard == null) {
        break missingId;
      }

      id = R.id.input_id_number;
      EditText inputIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputIdNumber == null) {
        break missingId;
      }

      id = R.id.input_name;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.long_time_cb;
      CheckBox longTimeCb = ViewBindings.findChildViewById(rootView, id);
      if (longTimeCb == null) {
        break missingId;
      }

      id = R.id.long_time_layout;
      RelativeLayout longTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (longTimeLayout == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.number_layout;
      LinearLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.type_layout;
      RelativeLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.validity_end;
      TextView validityEnd = ViewBindings.findChildViewById(rootView, id);
      if (validityEnd == null) {
        break missingId;
      }

      id = R.id.validity_end_arrow_icon;
      ImageView validityEndArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (validityEndArrowIcon == null) {
        break missingId;
      }

      id = R.id.validity_end_layout;
      RelativeLayout validityEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (validityEndLayout == null) {
        break missingId;
      }

      id = R.id.validity_end_tv;
      TextView validityEndTv = ViewBindings.findChildViewById(rootView, id);
      if (validityEndTv == null) {
        break missingId;
      }

      id = R.id.validity_layout;
      RelativeLayout validityLayout = ViewBindings.findChildViewById(rootView, id);
      if (validityLayout == null) {
        break missingId;
      }

      id = R.id.validity_start;
      TextView validityStart = ViewBindings.findChildViewById(rootView, id);
      if (validityStart == null) {
        break missingId;
      }

      id = R.id.validity_start_arrow_icon;
      ImageView validityStartArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (validityStartArrowIcon == null) {
        break missingId;
      }

      id = R.id.validity_start_layout;
      RelativeLayout validityStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (validityStartLayout == null) {
        break missingId;
      }

      id = R.id.validity_start_tv;
      TextView validityStartTv = ViewBindings.findChildViewById(rootView, id);
      if (validityStartTv == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root cast to RelativeLayout happens
      // here.
      return new LayoutIdNoCardBinding((RelativeLayout) rootView, cardButton, closeName,
          closeNumber, idCard, inputIdNumber, inputName, longTimeCb, longTimeLayout, nameLayout,
          numberLayout, typeLayout, validityEnd, validityEndArrowIcon, validityEndLayout,
          validityEndTv, validityLayout, validityStart, validityStartArrowIcon,
          validityStartLayout, validityStartTv);
    }
    // Turns the numeric ID into its resource name, in the form package:id/card_button, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also catch a layout mismatch;
    // only the first missing ID is reported even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
