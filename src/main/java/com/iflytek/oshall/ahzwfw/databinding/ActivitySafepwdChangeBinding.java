/*
 * Binds the views of the activity_safepwd_change layout to typed fields, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which hand the new tree to bind, or passes an already inflated tree straight to bind.
 * bind looks up each required child by ID in a fixed order and nests a LayoutTitleNewBinding for
 * the included title block. It builds the immutable holder only when every lookup succeeds; the
 * first missing ID aborts with a NullPointerException naming that resource.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;
import com.mpaas.safekeyboard.view.SafeKeyboardEditText;
import com.mpaas.safekeyboard.view.SafeKeyboardView;

public final class ActivitySafepwdChangeBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. bind obtains it by casting the view it
   * was given, so it is the same object as the public root field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView checkInfo;

  @NonNull
  public final RelativeLayout closeCard;

  @NonNull
  public final RelativeLayout closeName;

  @NonNull
  public final RelativeLayout closeNum;

  @NonNull
  public final SafeKeyboardView keyboard;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final SafeKeyboardEditText safeBefore;

  @NonNull
  public final SafeKeyboardEditText safeConfirm;

  @NonNull
  public final TextView safeForget;

  @NonNull
  public final SafeKeyboardEditText safeNew;

  @NonNull
  public final LinearLayout sfzCodeLayout;

  /**
   * Not a view but a nested binding over the included title view, built by
   * LayoutTitleNewBinding.bind during bind.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  private ActivitySafepwdChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView button, @NonNull TextView checkInfo, @NonNull RelativeLayout closeCard,
      @NonNull RelativeLayout closeName, @NonNull RelativeLayout closeNum,
      @NonNull SafeKeyboardView keyboard, @NonNull RelativeLayout root,
      @NonNull SafeKeyboardEditText safeBefore, @NonNull SafeKeyboardEditText safeConfirm,
      @NonNull TextView safeForget, @NonNull SafeKeyboardEditText safeNew,
      @NonNull LinearLayout sfzCodeLayout, @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.button = button;
    this.checkInfo = checkInfo;
    this.closeCard = closeCard;
    this.closeName = closeName;
    this.closeNum = closeNum;
    this.keyboard = keyboard;
    this.root = root;
    this.safeBefore = safeBefore;
    this.safeConfirm = safeConfirm;
    this.safeForget = safeForget;
    this.safeNew = safeNew;
    this.sfzCodeLayout = sfzCodeLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafepwdChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent can still supply layout parameters, then adds
   * the tree to the parent itself when asked. If attachToParent is true while parent is null,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ActivitySafepwdChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_safepwd_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafepwdChangeBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break out of the labeled block the
    // error path knows which view was missing.
    int id;
    missingId: {
      id = R.id.button;
      // findChildViewById searches below rootView, not rootView itself. A null result breaks out
      // to the error path, so the later views are never looked up.
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.check_info;
      TextView checkInfo = ViewBindings.findChildViewById(rootView, id);
      if (checkInfo == null) {
        break missingId;
      }

      id = R.id.close_card;
      RelativeLayout closeCard = ViewBindings.findChildViewById(rootView, id);
      if (closeCard == null) {
        break missingId;
      }

      id = R.id.close_name;
      RelativeLayout closeName = ViewBindings.findChildViewById(rootView, id);
      if (closeName == null) {
        break missingId;
      }

      id = R.id.close_num;
      RelativeLayout closeNum = ViewBindings.findChildViewById(rootView, id);
      if (closeNum == null) {
        break missingId;
      }

      id = R.id.keyboard;
      SafeKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      // The root itself is not looked up; it is the passed view cast to RelativeLayout, which
      // throws ClassCastException if bind is handed a tree with another root type.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.safe_before;
      SafeKeyboardEditText safeBefore = ViewBindings.findChildViewById(rootView, id);
      if (safeBefore == null) {
        break missingId;
      }

      id = R.id.safe_confirm;
      SafeKeyboardEditText safeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (safeConfirm == null) {
        break missingId;
      }

      id = R.id.safe_forget;
      TextView safeForget = ViewBindings.findChildViewById(rootView, id);
      if (safeForget == null) {
        break missingId;
      }

      id = R.id.safe_new;
      SafeKeyboardEditText safeNew = ViewBindings.findChildViewById(rootView, id);
      if (safeNew == null) {
        break missingId;
      }

      id = R.id.sfz_code_layout;
      LinearLayout sfzCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sfzCodeLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title view is only known here as a plain View, so its own children are resolved by the
      // nested binding's bind.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      return new ActivitySafepwdChangeBinding((RelativeLayout) rootView, button, checkInfo,
          closeCard, closeName, closeNum, keyboard, root, safeBefore, safeConfirm, safeForget,
          safeNew, sfzCodeLayout, binding_titleLayout);
    }
    // Reached only through a break. getResourceName turns the saved numeric ID into its
    // package:type/name form for the message; a missing safe_new, for example, is reported by that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
