/*
 * Binds the views of the layout_id_card resource to typed fields, following an inflate-then-bind
 * flow: the inflate overloads inflate the layout and pass its root to bind. bind resolves each
 * required child by id and builds the binding only when all of them are present. The root here is
 * a RelativeLayout, and the children include two EditText inputs and a CheckBox alongside text,
 * image and layout containers. A missing child stops the whole bind with an exception naming that
 * child, so bind never returns a partly filled binding.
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
 * Each public field is final and set only by the private constructor, so its reference belongs to
 * the view tree passed to bind.
 */
public final class LayoutIdCardBinding implements ViewBinding {
  /**
   * Private root typed as RelativeLayout to match the cast in bind; callers reach it through
   * getRoot.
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

  /**
   * The two EditText fields give callers direct access to the input widgets; this class neither
   * reads nor writes their text.
   */
  @NonNull
  public final EditText inputIdNumber;

  @NonNull
  public final EditText inputName;

  /**
   * Bound as CheckBox, so the layout must declare long_time_cb as a CheckBox or a subclass of it;
   * otherwise the assignment in bind throws ClassCastException.
   */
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

  /**
   * Only bind calls this, after checking every view for null; the argument order matches the field
   * order.
   */
  private LayoutIdCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView cardButton,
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
    // Returns the root that was originally passed to bind.
    return rootView;
  }

  /**
   * Inflates with no container and does not attach, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static LayoutIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only to derive layout parameters. With attachToRoot false the
   * inflater returns the inflated root, which this method attaches itself when attachToParent is
   * true; parent must be non-null in that case.
   */
  @NonNull
  public static LayoutIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_id_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up twenty required children among the descendants of rootView in the order written
   * below, and returns a binding only if every lookup succeeds.
   */
  @NonNull
  public static LayoutIdCardBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, on an early exit, it holds the id of the first child
    // that could not be found.
    int id;
    // A null from any lookup breaks to the code after this block; only a run with no nulls reaches
    // the return.
    missingId: {
      id = R.id.card_button;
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

      // The cast assumes the layout's root is a RelativeLayout; a different root type fails here
      // with ClassCastException.
      return new LayoutIdCardBinding((RelativeLayout) rootView, cardButton, closeName, closeNumber,
          idCard, inputIdNumber, inputName, longTimeCb, longTimeLayout, nameLayout, numberLayout,
          typeLayout, validityEnd, validityEndArrowIcon, validityEndLayout, validityEndTv,
          validityLayout, validityStart, validityStartArrowIcon, validityStartLayout,
          validityStartTv);
    }
    // Example: if validity_end_tv is missing, id was last set to R.id.validity_end_tv before the
    // break, so the NullPointerException message ends with id/validity_end_tv. Children found
    // earlier, such as card_button, are simply discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
