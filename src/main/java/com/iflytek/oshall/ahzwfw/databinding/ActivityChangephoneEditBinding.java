/*
 * Holds typed references to the views of the activity_changephone_edit layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * resolves thirteen ids in a fixed order and then either calls the private constructor with every
 * view it found or throws for the first id that is absent. The title area is wrapped in its own
 * LayoutTitleNewBinding instead of being stored as a plain view.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

/**
 * Every public field is final and is set once in the constructor, so a binding is a fixed snapshot
 * of one inflated tree; after inflating again, build a new binding.
 */
public final class ActivityChangephoneEditBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned unchanged by getRoot; bind casts it to RelativeLayout only
   * after all lookups pass, so a layout whose top element has another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardButton;

  @NonNull
  public final RelativeLayout closeMsgCode;

  @NonNull
  public final RelativeLayout closeNumber;

  @NonNull
  public final RelativeLayout closePhone;

  @NonNull
  public final TextView getMsgCode;

  @NonNull
  public final EditText inputIdNumber;

  @NonNull
  public final EditText inputMsgCode;

  @NonNull
  public final EditText inputNewPhone;

  @NonNull
  public final LinearLayout msgCodeLayout;

  @NonNull
  public final LinearLayout newPhoneLayout;

  @NonNull
  public final LinearLayout numberLayout;

  @NonNull
  public final ScrollView scrollLayout;

  /**
   * This is the nested binding of the included title layout, not a View, so the views inside the
   * title are reached through it.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  private ActivityChangephoneEditBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cardButton, @NonNull RelativeLayout closeMsgCode,
      @NonNull RelativeLayout closeNumber, @NonNull RelativeLayout closePhone,
      @NonNull TextView getMsgCode, @NonNull EditText inputIdNumber,
      @NonNull EditText inputMsgCode, @NonNull EditText inputNewPhone,
      @NonNull LinearLayout msgCodeLayout, @NonNull LinearLayout newPhoneLayout,
      @NonNull LinearLayout numberLayout, @NonNull ScrollView scrollLayout,
      @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.cardButton = cardButton;
    this.closeMsgCode = closeMsgCode;
    this.closeNumber = closeNumber;
    this.closePhone = closePhone;
    this.getMsgCode = getMsgCode;
    this.inputIdNumber = inputIdNumber;
    this.inputMsgCode = inputMsgCode;
    this.inputNewPhone = inputNewPhone;
    this.msgCodeLayout = msgCodeLayout;
    this.newPhoneLayout = newPhoneLayout;
    this.numberLayout = numberLayout;
    this.scrollLayout = scrollLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached; the caller must add getRoot() itself.
   */
  @NonNull
  public static ActivityChangephoneEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangephoneEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because a true value would make inflate return parent, and bind
    // must receive this layout's own root; parent is still used to build fitting layout params,
    // and the add is done by hand below.
    View root = inflater.inflate(R.layout.activity_changephone_edit, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangephoneEditBinding bind(@NonNull View rootView) {
    // On any missing view, id holds the resource ID reported in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, and only a full
    // pass reaches the return; if both close_number and scroll_layout are missing, only
    // close_number is reported because it is checked first.
    missingId: {
      id = R.id.card_button;
      TextView cardButton = ViewBindings.findChildViewById(rootView, id);
      if (cardButton == null) {
        break missingId;
      }

      id = R.id.close_msg_code;
      RelativeLayout closeMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (closeMsgCode == null) {
        break missingId;
      }

      id = R.id.close_number;
      RelativeLayout closeNumber = ViewBindings.findChildViewById(rootView, id);
      if (closeNumber == null) {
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

      id = R.id.input_id_number;
      EditText inputIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputIdNumber == null) {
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

      id = R.id.new_phone_layout;
      LinearLayout newPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneLayout == null) {
        break missingId;
      }

      id = R.id.number_layout;
      LinearLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title view is looked up as a plain View and then handed to LayoutTitleNewBinding.bind,
      // which resolves that layout's own ids inside it.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      return new ActivityChangephoneEditBinding((RelativeLayout) rootView, cardButton,
          closeMsgCode, closeNumber, closePhone, getMsgCode, inputIdNumber, inputMsgCode,
          inputNewPhone, msgCodeLayout, newPhoneLayout, numberLayout, scrollLayout,
          binding_titleLayout);
    }
    // getResourceName yields a package-qualified name such as <package>:id/card_button, so the
    // message names the missing id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
