/*
 * Binds the dialog_personality_chosen layout to typed fields: the root LinearLayout, exposed both
 * as rootView and as bg, plus eight children found by id. Either inflate overload inflates the
 * layout and passes its root to bind, and bind can also be called on a view inflated elsewhere.
 * bind checks the ids in a fixed order and throws on the first one absent, so every public field
 * of a returned instance is non-null.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class DialogPersonalityChosenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns the root itself here, so bg and getRoot() are the same object.
   */
  @NonNull
  public final LinearLayout bg;

  /**
   * This is looked up under the id closeLayout and held as an ImageView, unlike the RelativeLayout
   * fields editLayout and titleRl.
   */
  @NonNull
  public final ImageView closeLayout;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final View outWindow;

  @NonNull
  public final RecyclerView personalRecycler;

  @NonNull
  public final EditText reasonEdit;

  @NonNull
  public final TextView submitReason;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final RelativeLayout titleRl;

  private DialogPersonalityChosenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bg, @NonNull ImageView closeLayout,
      @NonNull RelativeLayout editLayout, @NonNull View outWindow,
      @NonNull RecyclerView personalRecycler, @NonNull EditText reasonEdit,
      @NonNull TextView submitReason, @NonNull ImageView titleImg,
      @NonNull RelativeLayout titleRl) {
    this.rootView = rootView;
    this.bg = bg;
    this.closeLayout = closeLayout;
    this.editLayout = editLayout;
    this.outWindow = outWindow;
    this.personalRecycler = personalRecycler;
    this.reasonEdit = reasonEdit;
    this.submitReason = submitReason;
    this.titleImg = titleImg;
    this.titleRl = titleRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPersonalityChosenBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it has no container layout parameters and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalityChosenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters for that parent without attaching
    // it. addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_personality_chosen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonalityChosenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, and a failed lookup breaks out of the block. The
    // statements after the block therefore always see the id of the first view missing in this
    // order.
    missingId: {
      // This unchecked cast of the root runs before any lookup, so a root that is not a
      // LinearLayout throws ClassCastException before any missing id is reported.
      LinearLayout bg = (LinearLayout) rootView;

      id = R.id.closeLayout;
      // findChildViewById searches only the descendants of the root and returns null for an absent
      // id. The assignment to ImageView throws ClassCastException if a view of another class
      // carries this id.
      ImageView closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.out_window;
      View outWindow = ViewBindings.findChildViewById(rootView, id);
      if (outWindow == null) {
        break missingId;
      }

      id = R.id.personal_recycler;
      RecyclerView personalRecycler = ViewBindings.findChildViewById(rootView, id);
      if (personalRecycler == null) {
        break missingId;
      }

      id = R.id.reason_edit;
      EditText reasonEdit = ViewBindings.findChildViewById(rootView, id);
      if (reasonEdit == null) {
        break missingId;
      }

      id = R.id.submit_reason;
      TextView submitReason = ViewBindings.findChildViewById(rootView, id);
      if (submitReason == null) {
        break missingId;
      }

      id = R.id.title_img;
      ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      // Both rootView and bg receive the same root view. This return is reached only when all
      // eight lookups found their views.
      return new DialogPersonalityChosenBinding((LinearLayout) rootView, bg, closeLayout, editLayout,
          outWindow, personalRecycler, reasonEdit, submitReason, titleImg, titleRl);
    }
    // getResourceName gives the full package:type/entry name of the missing id, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
