/*
 * Connects the views of the activity_change_password layout to 27 typed public fields. inflate
 * builds the tree from the layout resource and passes its root to bind. bind resolves each
 * required child by ID in a fixed order, binds the included title_layout through
 * LayoutTitleNewBinding and hands every result to the private constructor. The fields include
 * three EditText inputs along with the image, text and layout views named beside them. If any
 * lookup fails, bind throws NullPointerException naming the first missing ID and no binding object
 * is created.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

/**
 * Each public field is assigned once in the constructor and never changes; since only bind calls
 * that constructor after every lookup has succeeded, all 27 stay non-null for the object's
 * lifetime.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final RelativeLayout closeNewPasswordLayout;

  @NonNull
  public final RelativeLayout closeOldPasswordLayout;

  @NonNull
  public final RelativeLayout closeSurePasswordLayout;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ImageView imgLevel;

  /**
   * The three EditText fields refer to the live widgets, so text read through them is whatever the
   * field holds at the moment of the call.
   */
  @NonNull
  public final EditText inputNewPassword;

  @NonNull
  public final EditText inputOldPassword;

  @NonNull
  public final EditText inputSurePassword;

  @NonNull
  public final TextView nameLevel;

  @NonNull
  public final ImageView newEyeIcon;

  @NonNull
  public final RelativeLayout newEyeLayout;

  @NonNull
  public final LinearLayout newPasswordLayout;

  @NonNull
  public final LinearLayout newPasswordLayoutOne;

  @NonNull
  public final ImageView oldEyeIcon;

  @NonNull
  public final RelativeLayout oldEyeLayout;

  @NonNull
  public final LinearLayout oldPasswordLayout;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final ImageView selectIconTwo;

  @NonNull
  public final ImageView sureEyeIcon;

  @NonNull
  public final RelativeLayout sureEyeLayout;

  @NonNull
  public final LinearLayout surePasswordLayout;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  /**
   * Holds the binding of the included title layout rather than a view; its children are reached
   * through that object.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final TextView txtOne;

  /**
   * Takes the root plus one argument per field, in alphabetical ID order. Many neighbours share a
   * type: besides the root there are six RelativeLayout, four LinearLayout, six ImageView and
   * seven TextView parameters. Swapping two of the same type still compiles but wires the wrong
   * views.
   */
  private ActivityChangePasswordBinding(@NonNull RelativeLayout rootView, @NonNull TextView button,
      @NonNull RelativeLayout closeNewPasswordLayout,
      @NonNull RelativeLayout closeOldPasswordLayout,
      @NonNull RelativeLayout closeSurePasswordLayout, @NonNull TextView forgetPassword,
      @NonNull TextView hintTv, @NonNull ImageView imgLevel, @NonNull EditText inputNewPassword,
      @NonNull EditText inputOldPassword, @NonNull EditText inputSurePassword,
      @NonNull TextView nameLevel, @NonNull ImageView newEyeIcon,
      @NonNull RelativeLayout newEyeLayout, @NonNull LinearLayout newPasswordLayout,
      @NonNull LinearLayout newPasswordLayoutOne, @NonNull ImageView oldEyeIcon,
      @NonNull RelativeLayout oldEyeLayout, @NonNull LinearLayout oldPasswordLayout,
      @NonNull ImageView selectIcon, @NonNull ImageView selectIconTwo,
      @NonNull ImageView sureEyeIcon, @NonNull RelativeLayout sureEyeLayout,
      @NonNull LinearLayout surePasswordLayout, @NonNull TextView textThree,
      @NonNull TextView textTwo, @NonNull LayoutTitleNewBinding titleLayout,
      @NonNull TextView txtOne) {
    this.rootView = rootView;
    this.button = button;
    this.closeNewPasswordLayout = closeNewPasswordLayout;
    this.closeOldPasswordLayout = closeOldPasswordLayout;
    this.closeSurePasswordLayout = closeSurePasswordLayout;
    this.forgetPassword = forgetPassword;
    this.hintTv = hintTv;
    this.imgLevel = imgLevel;
    this.inputNewPassword = inputNewPassword;
    this.inputOldPassword = inputOldPassword;
    this.inputSurePassword = inputSurePassword;
    this.nameLevel = nameLevel;
    this.newEyeIcon = newEyeIcon;
    this.newEyeLayout = newEyeLayout;
    this.newPasswordLayout = newPasswordLayout;
    this.newPasswordLayoutOne = newPasswordLayoutOne;
    this.oldEyeIcon = oldEyeIcon;
    this.oldEyeLayout = oldEyeLayout;
    this.oldPasswordLayout = oldPasswordLayout;
    this.selectIcon = selectIcon;
    this.selectIconTwo = selectIconTwo;
    this.sureEyeIcon = sureEyeIcon;
    this.sureEyeLayout = sureEyeLayout;
    this.surePasswordLayout = surePasswordLayout;
    this.textThree = textThree;
    this.textTwo = textTwo;
    this.titleLayout = titleLayout;
    this.txtOne = txtOne;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here because attachToRoot is false;
    // attaching is done by hand next.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // id is declared without a value; the block's first statement assigns it, which is what makes
    // the read after the block legal.
    missingId: {
      // The IDs are checked in the order written, which is alphabetical, so the error names the
      // earliest absent one; with input_old_password and input_sure_password both missing, the
      // message names input_old_password.
      id = R.id.button;
      // findChildViewById returns the type the local variable declares; a layout element of
      // another type under this ID would fail here with ClassCastException instead of the
      // missing-view error.
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close_new_password_layout;
      RelativeLayout closeNewPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeNewPasswordLayout == null) {
        break missingId;
      }

      id = R.id.close_old_password_layout;
      RelativeLayout closeOldPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeOldPasswordLayout == null) {
        break missingId;
      }

      id = R.id.close_sure_password_layout;
      RelativeLayout closeSurePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeSurePasswordLayout == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.img_level;
      ImageView imgLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgLevel == null) {
        break missingId;
      }

      id = R.id.input_new_password;
      EditText inputNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputNewPassword == null) {
        break missingId;
      }

      id = R.id.input_old_password;
      EditText inputOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputOldPassword == null) {
        break missingId;
      }

      id = R.id.input_sure_password;
      EditText inputSurePassword = ViewBindings.findChildViewById(rootView, id);
      if (inputSurePassword == null) {
        break missingId;
      }

      id = R.id.name_level;
      TextView nameLevel = ViewBindings.findChildViewById(rootView, id);
      if (nameLevel == null) {
        break missingId;
      }

      id = R.id.new_eye_icon;
      ImageView newEyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (newEyeIcon == null) {
        break missingId;
      }

      id = R.id.new_eye_layout;
      RelativeLayout newEyeLayout = ViewBindings.findChildViewById(rootView, id);
      if (newEyeLayout == null) {
        break missingId;
      }

      id = R.id.new_password_layout;
      LinearLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.new_password_layout_one;
      LinearLayout newPasswordLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayoutOne == null) {
        break missingId;
      }

      id = R.id.old_eye_icon;
      ImageView oldEyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (oldEyeIcon == null) {
        break missingId;
      }

      id = R.id.old_eye_layout;
      RelativeLayout oldEyeLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldEyeLayout == null) {
        break missingId;
      }

      id = R.id.old_password_layout;
      LinearLayout oldPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordLayout == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.select_icon_two;
      ImageView selectIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (selectIconTwo == null) {
        break missingId;
      }

      id = R.id.sure_eye_icon;
      ImageView sureEyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (sureEyeIcon == null) {
        break missingId;
      }

      id = R.id.sure_eye_layout;
      RelativeLayout sureEyeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sureEyeLayout == null) {
        break missingId;
      }

      id = R.id.sure_password_layout;
      LinearLayout surePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (surePasswordLayout == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The included layout's root is looked up as a plain View; its own children are resolved by
      // LayoutTitleNewBinding.bind, not by this method.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // This runs before txt_one is checked, so the nested lookups happen even when a later view
      // then turns out to be missing.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.txt_one;
      TextView txtOne = ViewBindings.findChildViewById(rootView, id);
      if (txtOne == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeed; the cast requires the layout's root element to
      // be a RelativeLayout, otherwise ClassCastException is thrown here rather than the
      // missing-view error.
      return new ActivityChangePasswordBinding((RelativeLayout) rootView, button,
          closeNewPasswordLayout, closeOldPasswordLayout, closeSurePasswordLayout, forgetPassword,
          hintTv, imgLevel, inputNewPassword, inputOldPassword, inputSurePassword, nameLevel,
          newEyeIcon, newEyeLayout, newPasswordLayout, newPasswordLayoutOne, oldEyeIcon,
          oldEyeLayout, oldPasswordLayout, selectIcon, selectIconTwo, sureEyeIcon, sureEyeLayout,
          surePasswordLayout, textThree, textTwo, binding_titleLayout, txtOne);
    }
    // id still holds the value assigned just before the failed lookup, for example R.id.hint_tv
    // when hint_tv is the first absent view. getResourceName turns it into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
