/*
 * Gives the safe-password screen typed, non-null references to the views of the
 * activity_safe_password layout. An instance comes either from inflate, which inflates that layout
 * and passes its root on, or from bind on a root that is already inflated. bind looks up every
 * required view below that root in a fixed order and calls the private constructor only after all
 * of them are found, so no instance ever holds a null field. The root must be a RelativeLayout and
 * each listed ID must exist, or bind throws. The title bar is reached through a nested
 * LayoutTitleNewBinding built from the included title view.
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
import com.iflytek.oshall.ahzwfw.customview.view.SplitEditText;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;
import com.mpaas.safekeyboard.view.SafeKeyboardView;

public final class ActivitySafePasswordBinding implements ViewBinding {
  /**
   * Backing value for getRoot; it is the same object as the public root field, since both come
   * from the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardTypeName;

  @NonNull
  public final TextView checkInfo;

  @NonNull
  public final RelativeLayout closeCard;

  @NonNull
  public final RelativeLayout closeName;

  @NonNull
  public final TextView dxyz;

  @NonNull
  public final RelativeLayout hintLayout;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView idButton;

  @NonNull
  public final EditText inputCardNum;

  @NonNull
  public final TextView inputHint;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final SafeKeyboardView keyboard;

  @NonNull
  public final TextView passwordButton;

  @NonNull
  public final SplitEditText passwordLayout;

  /**
   * Not looked up by ID: bind fills it with the same rootView cast to RelativeLayout, so this
   * field and getRoot() return one object.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout safePasswordLayout;

  @NonNull
  public final TextView settingHint;

  @NonNull
  public final TextView sfyz;

  @NonNull
  public final LinearLayout sfzCodeLayout;

  @NonNull
  public final RelativeLayout sfzLayout;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final TextView szaqmm;

  /**
   * Wraps the included title view in its own binding, so the title bar's child views are reached
   * through that object rather than through fields here.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final TextView warmPrompt;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of these arguments is
   * null; the final fields keep these references for the binding's whole life.
   */
  private ActivitySafePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cardTypeName, @NonNull TextView checkInfo,
      @NonNull RelativeLayout closeCard, @NonNull RelativeLayout closeName, @NonNull TextView dxyz,
      @NonNull RelativeLayout hintLayout, @NonNull TextView hintTv, @NonNull TextView idButton,
      @NonNull EditText inputCardNum, @NonNull TextView inputHint, @NonNull EditText inputName,
      @NonNull SafeKeyboardView keyboard, @NonNull TextView passwordButton,
      @NonNull SplitEditText passwordLayout, @NonNull RelativeLayout root,
      @NonNull RelativeLayout safePasswordLayout, @NonNull TextView settingHint,
      @NonNull TextView sfyz, @NonNull LinearLayout sfzCodeLayout,
      @NonNull RelativeLayout sfzLayout, @NonNull ImageView statusImg, @NonNull TextView szaqmm,
      @NonNull LayoutTitleNewBinding titleLayout, @NonNull TextView warmPrompt) {
    this.rootView = rootView;
    this.cardTypeName = cardTypeName;
    this.checkInfo = checkInfo;
    this.closeCard = closeCard;
    this.closeName = closeName;
    this.dxyz = dxyz;
    this.hintLayout = hintLayout;
    this.hintTv = hintTv;
    this.idButton = idButton;
    this.inputCardNum = inputCardNum;
    this.inputHint = inputHint;
    this.inputName = inputName;
    this.keyboard = keyboard;
    this.passwordButton = passwordButton;
    this.passwordLayout = passwordLayout;
    this.root = root;
    this.safePasswordLayout = safePasswordLayout;
    this.settingHint = settingHint;
    this.sfyz = sfyz;
    this.sfzCodeLayout = sfzCodeLayout;
    this.sfzLayout = sfzLayout;
    this.statusImg = statusImg;
    this.szaqmm = szaqmm;
    this.titleLayout = titleLayout;
    this.warmPrompt = warmPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attach is
    // always false here so that the call returns the layout root, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_safe_password, parent, false);
    // Attaching is done by hand, so a non-null parent is required whenever attachToParent is true;
    // with false the parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that finds nothing breaks out of this labeled block, skipping the constructor
    // and falling through to the throw below; because id is set just before each lookup, it still
    // names the view that was not found.
    missingId: {
      // Worked case: if card_type_name is found but check_info is not, id holds R.id.check_info at
      // the break and the error names that ID. Only the first missing view in this order is
      // reported, even if several are absent.
      id = R.id.card_type_name;
      TextView cardTypeName = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeName == null) {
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

      id = R.id.dxyz;
      TextView dxyz = ViewBindings.findChildViewById(rootView, id);
      if (dxyz == null) {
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

      id = R.id.id_button;
      TextView idButton = ViewBindings.findChildViewById(rootView, id);
      if (idButton == null) {
        break missingId;
      }

      id = R.id.input_card_num;
      EditText inputCardNum = ViewBindings.findChildViewById(rootView, id);
      if (inputCardNum == null) {
        break missingId;
      }

      id = R.id.input_hint;
      TextView inputHint = ViewBindings.findChildViewById(rootView, id);
      if (inputHint == null) {
        break missingId;
      }

      id = R.id.input_name;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.keyboard;
      SafeKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.password_button;
      TextView passwordButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordButton == null) {
        break missingId;
      }

      id = R.id.password_layout;
      SplitEditText passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // The root is the bound view itself, not an ID lookup; the cast throws ClassCastException if
      // that view is not a RelativeLayout, after the lookups above have already run.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.safe_password_layout;
      RelativeLayout safePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (safePasswordLayout == null) {
        break missingId;
      }

      id = R.id.setting_hint;
      TextView settingHint = ViewBindings.findChildViewById(rootView, id);
      if (settingHint == null) {
        break missingId;
      }

      id = R.id.sfyz;
      TextView sfyz = ViewBindings.findChildViewById(rootView, id);
      if (sfyz == null) {
        break missingId;
      }

      id = R.id.sfz_code_layout;
      LinearLayout sfzCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sfzCodeLayout == null) {
        break missingId;
      }

      id = R.id.sfz_layout;
      RelativeLayout sfzLayout = ViewBindings.findChildViewById(rootView, id);
      if (sfzLayout == null) {
        break missingId;
      }

      id = R.id.status_img;
      ImageView statusImg = ViewBindings.findChildViewById(rootView, id);
      if (statusImg == null) {
        break missingId;
      }

      id = R.id.szaqmm;
      TextView szaqmm = ViewBindings.findChildViewById(rootView, id);
      if (szaqmm == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title binding is built as soon as its view is found, before warm_prompt is checked.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.warm_prompt;
      TextView warmPrompt = ViewBindings.findChildViewById(rootView, id);
      if (warmPrompt == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the same rootView is passed twice, once for the
      // private rootView and once for the public root field.
      return new ActivitySafePasswordBinding((RelativeLayout) rootView, cardTypeName, checkInfo,
          closeCard, closeName, dxyz, hintLayout, hintTv, idButton, inputCardNum, inputHint,
          inputName, keyboard, passwordButton, passwordLayout, root, safePasswordLayout,
          settingHint, sfyz, sfzCodeLayout, sfzLayout, statusImg, szaqmm, binding_titleLayout,
          warmPrompt);
    }
    // getResourceName turns the numeric ID into its package, type and entry name, so the message
    // shows which layout ID is missing instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, not by returning null, so callers never receive a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
