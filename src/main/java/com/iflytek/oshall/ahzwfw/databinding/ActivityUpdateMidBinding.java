/*
 * Binds the form screen of R.layout.activity_update_mid, whose root is a RelativeLayout rather
 * than a LinearLayout. inflate builds the tree and passes it to bind. bind looks up fourteen child
 * views by id in the order written: two CheckBoxes, two EditTexts, five TextViews and five
 * RelativeLayouts. It stops at the first missing one with a NullPointerException naming its id.
 * The instance is built only after all fourteen are found, so every public field is set and final.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

/**
 * Typed references to the views of R.layout.activity_update_mid: name and card number inputs, the
 * validity period rows, the long-term check box, the privacy line and the submit button.
 */
public final class ActivityUpdateMidBinding implements ViewBinding {
  /**
   * Held as RelativeLayout, the type bind casts the root to, and returned with that type by
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox agreeCheckoutBox;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final TextView button;

  /**
   * card_number is bound as a TextView; the editable card field is cardNumberTv below.
   */
  @NonNull
  public final TextView cardNumber;

  /**
   * The EditText for the card number, despite the Tv suffix in its name.
   */
  @NonNull
  public final EditText cardNumberTv;

  @NonNull
  public final RelativeLayout closeName;

  /**
   * The second EditText of the form; every other view here is a CheckBox, TextView or
   * RelativeLayout.
   */
  @NonNull
  public final EditText inputName;

  /**
   * A second CheckBox, separate from agreeCheckoutBox; its row longTimeLayout is bound as its own
   * field.
   */
  @NonNull
  public final CheckBox longTimeCb;

  @NonNull
  public final RelativeLayout longTimeLayout;

  @NonNull
  public final TextView userprivacy;

  @NonNull
  public final RelativeLayout validityEndLayout;

  @NonNull
  public final TextView validityEndTv;

  @NonNull
  public final RelativeLayout validityStartLayout;

  @NonNull
  public final TextView validityStartTv;

  /**
   * Private; bind passes the root first and then the fourteen children in field order.
   */
  private ActivityUpdateMidBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox agreeCheckoutBox, @NonNull RelativeLayout backLayout,
      @NonNull TextView button, @NonNull TextView cardNumber, @NonNull EditText cardNumberTv,
      @NonNull RelativeLayout closeName, @NonNull EditText inputName, @NonNull CheckBox longTimeCb,
      @NonNull RelativeLayout longTimeLayout, @NonNull TextView userprivacy,
      @NonNull RelativeLayout validityEndLayout, @NonNull TextView validityEndTv,
      @NonNull RelativeLayout validityStartLayout, @NonNull TextView validityStartTv) {
    this.rootView = rootView;
    this.agreeCheckoutBox = agreeCheckoutBox;
    this.backLayout = backLayout;
    this.button = button;
    this.cardNumber = cardNumber;
    this.cardNumberTv = cardNumberTv;
    this.closeName = closeName;
    this.inputName = inputName;
    this.longTimeCb = longTimeCb;
    this.longTimeLayout = longTimeLayout;
    this.userprivacy = userprivacy;
    this.validityEndLayout = validityEndLayout;
    this.validityEndTv = validityEndTv;
    this.validityStartLayout = validityStartLayout;
    this.validityStartTv = validityStartTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns RelativeLayout rather than View, so callers need no cast to use the root's type.
    return rootView;
  }

  @NonNull
  public static ActivityUpdateMidBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching inflates the tree standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards; a null parent with attachToParent true makes
    // addView throw.
    View root = inflater.inflate(R.layout.activity_update_mid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateMidBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    missingId: {
      // Checks run in the order written, so with several views absent the message names the
      // earliest one, e.g. agree_checkout_box before button.
      id = R.id.agree_checkout_box;
      CheckBox agreeCheckoutBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckoutBox == null) {
        break missingId;
      }

      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_number_tv;
      // If the view with this id is not an EditText, this assignment throws ClassCastException
      // rather than reaching the missing-view error.
      EditText cardNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTv == null) {
        break missingId;
      }

      id = R.id.close_name;
      RelativeLayout closeName = ViewBindings.findChildViewById(rootView, id);
      if (closeName == null) {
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

      id = R.id.userprivacy;
      TextView userprivacy = ViewBindings.findChildViewById(rootView, id);
      if (userprivacy == null) {
        break missingId;
      }

      id = R.id.validity_end_layout;
      RelativeLayout validityEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (validityEndLayout == null) {
        break missingId;
      }

      id = R.id.validity_end_tv;
      // The start and end validity rows are each bound as a RelativeLayout plus a TextView, found
      // end first.
      TextView validityEndTv = ViewBindings.findChildViewById(rootView, id);
      if (validityEndTv == null) {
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

      // Any other root type throws ClassCastException here.
      return new ActivityUpdateMidBinding((RelativeLayout) rootView, agreeCheckoutBox, backLayout,
          button, cardNumber, cardNumberTv, closeName, inputName, longTimeCb, longTimeLayout,
          userprivacy, validityEndLayout, validityEndTv, validityStartLayout, validityStartTv);
    }
    // id holds the failed lookup's id; getResourceName turns it into its full resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
