/*
 * Provides typed fields for the nine required views of the activity_sms_certificate layout,
 * including an EditText, a LinearLayout, several TextViews and a nested binding for the title bar.
 * Callers get an instance from an inflate overload, which inflates the layout and passes its root
 * to bind, or they call bind on an existing root. bind checks each ID in turn and constructs the
 * object only after all are found; otherwise it throws for the first absent ID.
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

/**
 * The object is immutable after construction: bind fills every final field once, and no setter
 * exists.
 */
public final class ActivitySmsCertificateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final RelativeLayout closeMsgCode;

  @NonNull
  public final TextView getMsgCode;

  @NonNull
  public final EditText inputMsgCode;

  @NonNull
  public final LinearLayout msgCodeLayout;

  @NonNull
  public final TextView notUsePhone;

  @NonNull
  public final TextView nowPhone;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  private ActivitySmsCertificateBinding(@NonNull RelativeLayout rootView, @NonNull TextView button,
      @NonNull RelativeLayout closeMsgCode, @NonNull TextView getMsgCode,
      @NonNull EditText inputMsgCode, @NonNull LinearLayout msgCodeLayout,
      @NonNull TextView notUsePhone, @NonNull TextView nowPhone, @NonNull TextView phoneNumber,
      @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.button = button;
    this.closeMsgCode = closeMsgCode;
    this.getMsgCode = getMsgCode;
    this.inputMsgCode = inputMsgCode;
    this.msgCodeLayout = msgCodeLayout;
    this.notUsePhone = notUsePhone;
    this.nowPhone = nowPhone;
    this.phoneNumber = phoneNumber;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller attaches the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the View returned is the layout root that
    // bind expects; attaching, if requested, is a separate addView on the parent.
    View root = inflater.inflate(R.layout.activity_sms_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsCertificateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Every missing view exits this labeled block with id holding its ID. For example, if button
    // and phone_number were both absent, id would still be R.id.button at the break, and only
    // button would be named.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close_msg_code;
      RelativeLayout closeMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (closeMsgCode == null) {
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

      id = R.id.msg_code_layout;
      LinearLayout msgCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgCodeLayout == null) {
        break missingId;
      }

      id = R.id.not_use_phone;
      TextView notUsePhone = ViewBindings.findChildViewById(rootView, id);
      if (notUsePhone == null) {
        break missingId;
      }

      id = R.id.now_phone;
      TextView nowPhone = ViewBindings.findChildViewById(rootView, id);
      if (nowPhone == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title_layout view becomes a LayoutTitleNewBinding here, and that object, not the raw
      // view, is passed to the constructor.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      // This is reached only with all nine views found; the cast means bind's root must be a
      // RelativeLayout or a ClassCastException follows.
      return new ActivitySmsCertificateBinding((RelativeLayout) rootView, button, closeMsgCode,
          getMsgCode, inputMsgCode, msgCodeLayout, notUsePhone, nowPhone, phoneNumber,
          binding_titleLayout);
    }
    // Resolves the failing ID to its package:type/entry name so the message identifies the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
