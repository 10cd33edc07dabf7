/*
 * Gives the identity-check screen typed access to its views so callers need not look each one up.
 * Either inflate overload builds the view tree from R.layout.activity_identity_check and passes
 * its root to bind. bind finds thirteen required child views by id and hands them to the private
 * constructor, wrapping the title area in its own nested binding. A binding exists only when every
 * lookup succeeded, so the view fields it exposes are never null.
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
 * All fields are final and are set once by the private constructor, so each binding stays tied to
 * the single view tree it was built from.
 */
public final class ActivityIdentityCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final RelativeLayout closeMsgCode;

  @NonNull
  public final RelativeLayout closePhone;

  @NonNull
  public final RelativeLayout hintLayout;

  @NonNull
  public final EditText inputIdNumber;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final LinearLayout msgCodeLayout;

  @NonNull
  public final LinearLayout newPhoneLayout;

  @NonNull
  public final RelativeLayout phoneLayout;

  @NonNull
  public final ImageView statusImg;

  /**
   * Holds the nested binding built from the view with id title_layout rather than that view
   * itself.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  private ActivityIdentityCheckBinding(@NonNull RelativeLayout rootView, @NonNull TextView button,
      @NonNull RelativeLayout closeMsgCode, @NonNull RelativeLayout closePhone,
      @NonNull RelativeLayout hintLayout, @NonNull EditText inputIdNumber,
      @NonNull EditText inputName, @NonNull LinearLayout msgCodeLayout,
      @NonNull LinearLayout newPhoneLayout, @NonNull RelativeLayout phoneLayout,
      @NonNull ImageView statusImg, @NonNull LayoutTitleNewBinding titleLayout,
      @NonNull TextView tvId, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.button = button;
    this.closeMsgCode = closeMsgCode;
    this.closePhone = closePhone;
    this.hintLayout = hintLayout;
    this.inputIdNumber = inputIdNumber;
    this.inputName = inputName;
    this.msgCodeLayout = msgCodeLayout;
    this.newPhoneLayout = newPhoneLayout;
    this.phoneLayout = phoneLayout;
    this.statusImg = statusImg;
    this.titleLayout = titleLayout;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere, so
    // the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so LayoutInflater returns the layout's own root rather than the
    // parent. The parent is still passed so the root's layout params are resolved against it.
    // Attaching is then done by hand just below.
    View root = inflater.inflate(R.layout.activity_identity_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so when a lookup fails and breaks out, id names
    // exactly that view. The return at the end of the block means the lines after it run only on
    // failure. Checks run in this order, so if tv_id and tv_name are both absent, the error names
    // tv_id.
    missingId: {
      id = R.id.button;
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself.
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close_msg_code;
      RelativeLayout closeMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (closeMsgCode == null) {
        break missingId;
      }

      id = R.id.close_phone;
      RelativeLayout closePhone = ViewBindings.findChildViewById(rootView, id);
      if (closePhone == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      RelativeLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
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

      id = R.id.msg_code_layout;
      LinearLayout msgCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgCodeLayout == null) {
        break missingId;
      }

      id = R.id.new_phone_layout;
      LinearLayout newPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      RelativeLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.status_img;
      ImageView statusImg = ViewBindings.findChildViewById(rootView, id);
      if (statusImg == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title view becomes its nested binding before the later lookups run. Any failure inside
      // that binding therefore surfaces before tv_id or tv_name is checked.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityIdentityCheckBinding((RelativeLayout) rootView, button, closeMsgCode,
          closePhone, hintLayout, inputIdNumber, inputName, msgCodeLayout, newPhoneLayout,
          phoneLayout, statusImg, binding_titleLayout, tvId, tvName);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the missing view readably, for example ending in id/status_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
