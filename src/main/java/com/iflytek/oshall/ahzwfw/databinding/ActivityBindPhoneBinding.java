/*
 * Gives typed, non-null access to the views of the bind-phone layout. inflate builds the tree from
 * R.layout.activity_bind_phone and hands its root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind resolves each required id in a fixed order, wraps the included title
 * view in its own binding, and passes everything to the private constructor, so a returned
 * instance always has every field set.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final RelativeLayout closeMsgCode;

  @NonNull
  public final RelativeLayout closePhone;

  @NonNull
  public final TextView getMsgCode;

  @NonNull
  public final EditText inputMsgCode;

  @NonNull
  public final EditText inputNewPhone;

  @NonNull
  public final LinearLayout msgCodeLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  /**
   * A nested binding for the included title view, not a view; its children are reached through its
   * own fields.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  private ActivityBindPhoneBinding(@NonNull RelativeLayout rootView, @NonNull TextView button,
      @NonNull RelativeLayout closeMsgCode, @NonNull RelativeLayout closePhone,
      @NonNull TextView getMsgCode, @NonNull EditText inputMsgCode, @NonNull EditText inputNewPhone,
      @NonNull LinearLayout msgCodeLayout, @NonNull LinearLayout phoneLayout,
      @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.button = button;
    this.closeMsgCode = closeMsgCode;
    this.closePhone = closePhone;
    this.getMsgCode = getMsgCode;
    this.inputMsgCode = inputMsgCode;
    this.inputNewPhone = inputNewPhone;
    this.msgCodeLayout = msgCodeLayout;
    this.phoneLayout = phoneLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not the
    // parent. Attaching is done by addView instead, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of this block and leaves id on the failing id for the throw
    // below. Ids are checked in alphabetical order, so if both close_phone and phone_layout are
    // absent, only close_phone is reported.
    missingId: {
      id = R.id.button;
      // The type comes from the local variable, so a view with this id that is not a TextView
      // fails with ClassCastException, not with the missing-id error.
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

      id = R.id.get_msg_code;
      TextView getMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (getMsgCode == null) {
        break missingId;
      }

      id = R.id.input_msg_code;
      EditText inputMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (inputMsgCode == null) {
        break missingId;
      }

      id = R.id.input_new_phone;
      EditText inputNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputNewPhone == null) {
        break missingId;
      }

      id = R.id.msg_code_layout;
      LinearLayout msgCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgCodeLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      // The cast requires the layout's root element to be a RelativeLayout.
      return new ActivityBindPhoneBinding((RelativeLayout) rootView, button, closeMsgCode,
          closePhone, getMsgCode, inputMsgCode, inputNewPhone, msgCodeLayout, phoneLayout,
          binding_titleLayout);
    }
    // getResourceName gives the full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
