/*
 * Binds the views of the three-certification screen once. inflate builds the tree from
 * R.layout.activity_three_certification and passes it to bind, which looks up each required child
 * by id, binds the included title bar and stops with a NullPointerException naming the first
 * missing id. The result holds final references: callers take the tree from getRoot and reach each
 * view through its public field.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

/**
 * Typed references to the views of R.layout.activity_three_certification: the title bar, the two
 * hint lines and the authorize and disagree buttons.
 */
public final class ActivityThreeCertificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authorizeLogin;

  @NonNull
  public final TextView disagree;

  @NonNull
  public final TextView hintOne;

  @NonNull
  public final TextView hintTwo;

  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  /**
   * Private, so every instance comes from bind, which has already null-checked each argument.
   */
  private ActivityThreeCertificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authorizeLogin, @NonNull TextView disagree, @NonNull TextView hintOne,
      @NonNull TextView hintTwo, @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.authorizeLogin = authorizeLogin;
    this.disagree = disagree;
    this.hintOne = hintOne;
    this.hintTwo = hintTwo;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received and cast, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static ActivityThreeCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the tree is inflated standalone and not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThreeCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards; a null parent with attachToParent true makes
    // addView throw.
    View root = inflater.inflate(R.layout.activity_three_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThreeCertificationBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    missingId: {
      // Lookups run in the order written, so when several views are absent the message names
      // authorize_login before the later ones.
      id = R.id.authorize_login;
      TextView authorizeLogin = ViewBindings.findChildViewById(rootView, id);
      if (authorizeLogin == null) {
        break missingId;
      }

      id = R.id.disagree;
      TextView disagree = ViewBindings.findChildViewById(rootView, id);
      if (disagree == null) {
        break missingId;
      }

      id = R.id.hint_one;
      TextView hintOne = ViewBindings.findChildViewById(rootView, id);
      if (hintOne == null) {
        break missingId;
      }

      id = R.id.hint_two;
      TextView hintTwo = ViewBindings.findChildViewById(rootView, id);
      if (hintTwo == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Fetched as a plain View because only the nested LayoutTitleNewBinding needs its typed
      // children.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included title bar is bound in turn and reports its own missing views.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      // Any other root type throws ClassCastException here.
      return new ActivityThreeCertificationBinding((LinearLayout) rootView, authorizeLogin,
          disagree, hintOne, hintTwo, binding_titleLayout);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
