/*
 * Binds the activity_find_password layout, a LinearLayout root with 28 required children: text
 * views, edit fields, icons, sub-layouts and one included title bar kept as a nested
 * LayoutTitleNewBinding. Callers get an instance from inflate, which builds the view tree and
 * hands it to bind, or from bind on a tree they already have. bind looks the children up one by
 * one in a fixed order and throws at the first one absent, so no partly filled binding is ever
 * returned.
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

public final class ActivityFindPasswordBinding implements ViewBinding {
  /**
   * Private so it is reached only through getRoot, which returns it with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final RelativeLayout closePassword;

  @NonNull
  public final RelativeLayout closePhone;

  @NonNull
  public final RelativeLayout closeSurePasswordLayout;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final RelativeLayout eyeLayout;

  @NonNull
  public final RelativeLayout hintLayout;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ImageView imgLevel;

  /**
   * Typed as EditText, like inputPhone and inputSurePassword, so callers can read and set input
   * without casting.
   */
  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final EditText inputSurePassword;

  @NonNull
  public final TextView nameLevel;

  @NonNull
  public final RelativeLayout newPasswordLayout;

  @NonNull
  public final LinearLayout newPasswordLayoutOne;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final RelativeLayout phoneMsgLayout;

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
   * Holds a binding rather than a View; its root is the view found under title_layout, and the
   * title bar's own children are reached through it.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final TextView txtOne;

  @NonNull
  public final TextView warmPrompt;

  /**
   * Private, so bind is the only place instances are made and every argument has already passed a
   * null check; the parameters follow the same order as the lookups in bind.
   */
  private ActivityFindPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView button,
      @NonNull RelativeLayout closePassword, @NonNull RelativeLayout closePhone,
      @NonNull RelativeLayout closeSurePasswordLayout, @NonNull ImageView eyeIcon,
      @NonNull RelativeLayout eyeLayout, @NonNull RelativeLayout hintLayout,
      @NonNull TextView hintTv, @NonNull ImageView imgLevel, @NonNull EditText inputPassword,
      @NonNull EditText inputPhone, @NonNull EditText inputSurePassword,
      @NonNull TextView nameLevel, @NonNull RelativeLayout newPasswordLayout,
      @NonNull LinearLayout newPasswordLayoutOne, @NonNull LinearLayout passwordLayout,
      @NonNull LinearLayout phoneLayout, @NonNull RelativeLayout phoneMsgLayout,
      @NonNull ImageView selectIcon, @NonNull ImageView selectIconTwo,
      @NonNull ImageView sureEyeIcon, @NonNull RelativeLayout sureEyeLayout,
      @NonNull LinearLayout surePasswordLayout, @NonNull TextView textThree,
      @NonNull TextView textTwo, @NonNull LayoutTitleNewBinding titleLayout,
      @NonNull TextView txtOne, @NonNull TextView warmPrompt) {
    this.rootView = rootView;
    this.button = button;
    this.closePassword = closePassword;
    this.closePhone = closePhone;
    this.closeSurePasswordLayout = closeSurePasswordLayout;
    this.eyeIcon = eyeIcon;
    this.eyeLayout = eyeLayout;
    this.hintLayout = hintLayout;
    this.hintTv = hintTv;
    this.imgLevel = imgLevel;
    this.inputPassword = inputPassword;
    this.inputPhone = inputPhone;
    this.inputSurePassword = inputSurePassword;
    this.nameLevel = nameLevel;
    this.newPasswordLayout = newPasswordLayout;
    this.newPasswordLayoutOne = newPasswordLayoutOne;
    this.passwordLayout = passwordLayout;
    this.phoneLayout = phoneLayout;
    this.phoneMsgLayout = phoneMsgLayout;
    this.selectIcon = selectIcon;
    this.selectIconTwo = selectIconTwo;
    this.sureEyeIcon = sureEyeIcon;
    this.sureEyeLayout = sureEyeLayout;
    this.surePasswordLayout = surePasswordLayout;
    this.textThree = textThree;
    this.textTwo = textTwo;
    this.titleLayout = titleLayout;
    this.txtOne = txtOne;
    this.warmPrompt = warmPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is neither attached nor given parent-derived layout params.
   */
  @NonNull
  public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately below, so
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_find_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever path built the tree, bind does all lookups and the null checks.
    return bind(root);
  }

  @NonNull
  public static ActivityFindPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // The order of the lookups decides which id is reported: if hint_tv and warm_prompt are both
    // absent, hint_tv is checked first, so the message names hint_tv and warm_prompt is never
    // looked up.
    missingId: {
      id = R.id.button;
      // findChildViewById searches the descendants of rootView, not rootView itself; the result
      // type is inferred from the variable, so a view with this id that is not a TextView throws
      // ClassCastException.
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close_password;
      RelativeLayout closePassword = ViewBindings.findChildViewById(rootView, id);
      if (closePassword == null) {
        break missingId;
      }

      id = R.id.close_phone;
      RelativeLayout closePhone = ViewBindings.findChildViewById(rootView, id);
      if (closePhone == null) {
        break missingId;
      }

      id = R.id.close_sure_password_layout;
      RelativeLayout closeSurePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeSurePasswordLayout == null) {
        break missingId;
      }

      id = R.id.eye_icon;
      ImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.eye_layout;
      RelativeLayout eyeLayout = ViewBindings.findChildViewById(rootView, id);
      if (eyeLayout == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      RelativeLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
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

      id = R.id.input_password;
      // The same inferred cast applies here: the layout must declare input_password as an EditText
      // or a subclass of it.
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_phone;
      EditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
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

      id = R.id.new_password_layout;
      RelativeLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.new_password_layout_one;
      // Unlike new_password_layout just above, this id must resolve to a LinearLayout; swapping
      // the two view types in the layout breaks the cast.
      LinearLayout newPasswordLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayoutOne == null) {
        break missingId;
      }

      id = R.id.password_layout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_msg_layout;
      RelativeLayout phoneMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneMsgLayout == null) {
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
      // Looked up as a plain View because it is only handed to LayoutTitleNewBinding.bind, which
      // checks the include's own children and throws with its own missing id.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.txt_one;
      TextView txtOne = ViewBindings.findChildViewById(rootView, id);
      if (txtOne == null) {
        break missingId;
      }

      id = R.id.warm_prompt;
      TextView warmPrompt = ViewBindings.findChildViewById(rootView, id);
      if (warmPrompt == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout; any other root throws
      // ClassCastException.
      return new ActivityFindPasswordBinding((LinearLayout) rootView, button, closePassword,
          closePhone, closeSurePasswordLayout, eyeIcon, eyeLayout, hintLayout, hintTv, imgLevel,
          inputPassword, inputPhone, inputSurePassword, nameLevel, newPasswordLayout,
          newPasswordLayoutOne, passwordLayout, phoneLayout, phoneMsgLayout, selectIcon,
          selectIconTwo, sureEyeIcon, sureEyeLayout, surePasswordLayout, textThree, textTwo,
          binding_titleLayout, txtOne, warmPrompt);
    }
    // getResourceName turns the int id into a "package:id/name" string, so the message names the
    // view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
