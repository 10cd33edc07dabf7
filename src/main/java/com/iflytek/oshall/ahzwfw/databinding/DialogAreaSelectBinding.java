/*
 * Binds the dialog_area_select layout, whose LinearLayout root holds area TextViews, a
 * RecyclerView, a RelativeLayout, five LinearLayouts, five ImageViews, a View named outWindow and
 * two more TextViews. inflate builds the tree and hands the root to bind. bind resolves twenty
 * children by id, reuses the root as bg, and only then calls the private constructor, so a binding
 * exists only when every view is present. The root is exposed twice, through getRoot and through
 * the bg field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class DialogAreaSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView areaArea;

  @NonNull
  public final RecyclerView areaRecycler;

  /**
   * Refers to the same LinearLayout as rootView, so setting a background or visibility through bg
   * changes the whole dialog root.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView cityAnhui;

  @NonNull
  public final TextView cityArea;

  @NonNull
  public final TextView hallArea;

  @NonNull
  public final RelativeLayout homeTitle;

  /**
   * The five ll fields and five page fields are separate lookups with no link between them in this
   * class; each one must exist or bind throws.
   */
  @NonNull
  public final LinearLayout llFive;

  @NonNull
  public final LinearLayout llFour;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final LinearLayout llTwo;

  /**
   * Typed as a plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View outWindow;

  @NonNull
  public final ImageView pagefive;

  @NonNull
  public final ImageView pagefour;

  @NonNull
  public final ImageView pageone;

  @NonNull
  public final ImageView pagethree;

  @NonNull
  public final ImageView pagetwo;

  @NonNull
  public final TextView streetArea;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtSure;

  /**
   * Private, so bind is the only path to an instance, and every argument has been checked for null
   * before it arrives.
   */
  private DialogAreaSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView areaArea,
      @NonNull RecyclerView areaRecycler, @NonNull LinearLayout bg, @NonNull TextView cityAnhui,
      @NonNull TextView cityArea, @NonNull TextView hallArea, @NonNull RelativeLayout homeTitle,
      @NonNull LinearLayout llFive, @NonNull LinearLayout llFour, @NonNull LinearLayout llOne,
      @NonNull LinearLayout llThree, @NonNull LinearLayout llTwo, @NonNull View outWindow,
      @NonNull ImageView pagefive, @NonNull ImageView pagefour, @NonNull ImageView pageone,
      @NonNull ImageView pagethree, @NonNull ImageView pagetwo, @NonNull TextView streetArea,
      @NonNull TextView txtCancel, @NonNull TextView txtSure) {
    this.rootView = rootView;
    this.areaArea = areaArea;
    this.areaRecycler = areaRecycler;
    this.bg = bg;
    this.cityAnhui = cityAnhui;
    this.cityArea = cityArea;
    this.hallArea = hallArea;
    this.homeTitle = homeTitle;
    this.llFive = llFive;
    this.llFour = llFour;
    this.llOne = llOne;
    this.llThree = llThree;
    this.llTwo = llTwo;
    this.outWindow = outWindow;
    this.pagefive = pagefive;
    this.pagefour = pagefour;
    this.pageone = pageone;
    this.pagethree = pagethree;
    this.pagetwo = pagetwo;
    this.streetArea = streetArea;
    this.txtCancel = txtCancel;
    this.txtSure = txtSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the root's layout_ attributes until the dialog root is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAreaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so this returns the dialog root, not parent; parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.dialog_area_select, parent, false);
    // addView runs on parent, so this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAreaSelectBinding bind(@NonNull View rootView) {
    // Holds whichever id the latest lookup used; that id is the one reported if the block is left
    // early.
    int id;
    // With ll_two and ll_four both missing, the check for ll_four comes first, so the message
    // names ll_four.
    missingId: {
      id = R.id.area_area;
      TextView areaArea = ViewBindings.findChildViewById(rootView, id);
      if (areaArea == null) {
        break missingId;
      }

      id = R.id.area_recycler;
      RecyclerView areaRecycler = ViewBindings.findChildViewById(rootView, id);
      if (areaRecycler == null) {
        break missingId;
      }

      // The root layout itself is the "bg" view.
      LinearLayout bg = (LinearLayout) rootView;

      // bg was taken without a search because findChildViewById only examines descendants of
      // rootView and would never match the root, so bg can never cause the throw.
      id = R.id.city_anhui;
      TextView cityAnhui = ViewBindings.findChildViewById(rootView, id);
      if (cityAnhui == null) {
        break missingId;
      }

      id = R.id.city_area;
      TextView cityArea = ViewBindings.findChildViewById(rootView, id);
      if (cityArea == null) {
        break missingId;
      }

      id = R.id.hall_area;
      TextView hallArea = ViewBindings.findChildViewById(rootView, id);
      if (hallArea == null) {
        break missingId;
      }

      id = R.id.home_title;
      RelativeLayout homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.ll_five;
      LinearLayout llFive = ViewBindings.findChildViewById(rootView, id);
      if (llFive == null) {
        break missingId;
      }

      id = R.id.ll_four;
      LinearLayout llFour = ViewBindings.findChildViewById(rootView, id);
      if (llFour == null) {
        break missingId;
      }

      id = R.id.ll_one;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.ll_three;
      LinearLayout llThree = ViewBindings.findChildViewById(rootView, id);
      if (llThree == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      // out_window is checked after all ll ids and before the page ids, so it is reported only
      // when every ll view exists.
      id = R.id.out_window;
      View outWindow = ViewBindings.findChildViewById(rootView, id);
      if (outWindow == null) {
        break missingId;
      }

      id = R.id.pagefive;
      ImageView pagefive = ViewBindings.findChildViewById(rootView, id);
      if (pagefive == null) {
        break missingId;
      }

      id = R.id.pagefour;
      ImageView pagefour = ViewBindings.findChildViewById(rootView, id);
      if (pagefour == null) {
        break missingId;
      }

      id = R.id.pageone;
      ImageView pageone = ViewBindings.findChildViewById(rootView, id);
      if (pageone == null) {
        break missingId;
      }

      id = R.id.pagethree;
      ImageView pagethree = ViewBindings.findChildViewById(rootView, id);
      if (pagethree == null) {
        break missingId;
      }

      id = R.id.pagetwo;
      ImageView pagetwo = ViewBindings.findChildViewById(rootView, id);
      if (pagetwo == null) {
        break missingId;
      }

      id = R.id.street_area;
      TextView streetArea = ViewBindings.findChildViewById(rootView, id);
      if (streetArea == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_sure;
      TextView txtSure = ViewBindings.findChildViewById(rootView, id);
      if (txtSure == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as bg; a non-LinearLayout root whose first two
      // children resolve already fails at the earlier bg cast with ClassCastException.
      return new DialogAreaSelectBinding((LinearLayout) rootView, areaArea, areaRecycler, bg,
          cityAnhui, cityArea, hallArea, homeTitle, llFive, llFour, llOne, llThree, llTwo,
          outWindow, pagefive, pagefour, pageone, pagethree, pagetwo, streetArea, txtCancel,
          txtSure);
    }
    // The message joins the fixed prefix with getResourceName's package:type/name string for the
    // first missing id, e.g. the txt_sure id when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
