/*
 * Binds the activity_verify_info layout, whose root is a RelativeLayout, to final fields for 19
 * required children, including two EditText inputs and a ScrollView. Three children, card_layout,
 * card_layout_no_card and title_layout, are kept as nested bindings of their own types rather than
 * as Views. The inflate overloads create the tree and hand it to bind, which checks ids in a fixed
 * order and stops at the first absent one with a NullPointerException naming it, so a binding
 * exists only when all 19 are present.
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
 * Instances are immutable after bind builds them; all view references are final and assigned in
 * one constructor call.
 */
public final class ActivityVerifyInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardButtonNext;

  /**
   * Both card_layout and card_layout_no_card are required, each wrapped in its own binding type,
   * so the layout must contain both ids at the same time.
   */
  @NonNull
  public final LayoutIdCardBinding cardLayout;

  @NonNull
  public final LayoutIdNoCardBinding cardLayoutNoCard;

  @NonNull
  public final RelativeLayout closeMsgCode;

  @NonNull
  public final RelativeLayout closeNumber;

  @NonNull
  public final TextView getMsgCode;

  @NonNull
  public final TextView hintTv;

  /**
   * The binding keeps only view references, never their contents, so the current text of this
   * EditText and of inputMsgCode must be read from the views each time.
   */
  @NonNull
  public final EditText inputIdNumber;

  @NonNull
  public final EditText inputMsgCode;

  @NonNull
  public final LinearLayout msgCodeLayout;

  @NonNull
  public final TextView notUsePhone;

  @NonNull
  public final TextView nowPhone;

  @NonNull
  public final LinearLayout numberLayout;

  @NonNull
  public final TextView phoneNumber;

  /**
   * Typed as ScrollView, so bind fails with ClassCastException if scroll_layout is any other
   * class, such as a NestedScrollView.
   */
  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final TextView typeTv;

  @NonNull
  public final TextView warmPrompt;

  @NonNull
  public final RelativeLayout worningLayout;

  /**
   * Parameter order must match the call at the end of bind; many adjacent parameters share a type,
   * like closeMsgCode and closeNumber, so a swap would compile and bind the wrong views.
   */
  private ActivityVerifyInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cardButtonNext, @NonNull LayoutIdCardBinding cardLayout,
      @NonNull LayoutIdNoCardBinding cardLayoutNoCard, @NonNull RelativeLayout closeMsgCode,
      @NonNull RelativeLayout closeNumber, @NonNull TextView getMsgCode, @NonNull TextView hintTv,
      @NonNull EditText inputIdNumber, @NonNull EditText inputMsgCode,
      @NonNull LinearLayout msgCodeLayout, @NonNull TextView notUsePhone,
      @NonNull TextView nowPhone, @NonNull LinearLayout numberLayout,
      @NonNull TextView phoneNumber, @NonNull ScrollView scrollLayout,
      @NonNull LayoutTitleNewBinding titleLayout, @NonNull TextView typeTv,
      @NonNull TextView warmPrompt, @NonNull RelativeLayout worningLayout) {
    this.rootView = rootView;
    this.cardButtonNext = cardButtonNext;
    this.cardLayout = cardLayout;
    this.cardLayoutNoCard = cardLayoutNoCard;
    this.closeMsgCode = closeMsgCode;
    this.closeNumber = closeNumber;
    this.getMsgCode = getMsgCode;
    this.hintTv = hintTv;
    this.inputIdNumber = inputIdNumber;
    this.inputMsgCode = inputMsgCode;
    this.msgCodeLayout = msgCodeLayout;
    this.notUsePhone = notUsePhone;
    this.nowPhone = nowPhone;
    this.numberLayout = numberLayout;
    this.phoneNumber = phoneNumber;
    this.scrollLayout = scrollLayout;
    this.titleLayout = titleLayout;
    this.typeTv = typeTv;
    this.warmPrompt = warmPrompt;
    this.worningLayout = worningLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the layout root that bind expects; the
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_verify_info, parent, false);
    // Setting attachToParent to true requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding all 19 ids; on success the returned binding stores
   * the very view objects it found.
   */
  @NonNull
  public static ActivityVerifyInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.card_button_next;
      TextView cardButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (cardButtonNext == null) {
        break missingId;
      }

      id = R.id.card_layout;
      // Found as a plain View only to seed the nested LayoutIdCardBinding on the next step.
      View cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }
      LayoutIdCardBinding binding_cardLayout = LayoutIdCardBinding.bind(cardLayout);

      id = R.id.card_layout_no_card;
      View cardLayoutNoCard = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutNoCard == null) {
        break missingId;
      }
      // Each nested bind is called right after its root is found and before the next lookup, so
      // the order of work follows the order of ids.
      LayoutIdNoCardBinding binding_cardLayoutNoCard = LayoutIdNoCardBinding.bind(cardLayoutNoCard);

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

      id = R.id.get_msg_code;
      TextView getMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (getMsgCode == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.input_id_number;
      // The inferred EditText type means the assignment casts; an id pointing at a plain TextView
      // would fail here with ClassCastException.
      EditText inputIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputIdNumber == null) {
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

      id = R.id.number_layout;
      LinearLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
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
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      id = R.id.warm_prompt;
      TextView warmPrompt = ViewBindings.findChildViewById(rootView, id);
      if (warmPrompt == null) {
        break missingId;
      }

      // Checked last, so it is named in the error only when every earlier id was found.
      id = R.id.worning_layout;
      RelativeLayout worningLayout = ViewBindings.findChildViewById(rootView, id);
      if (worningLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if the root of the tree is
      // another class.
      return new ActivityVerifyInfoBinding((RelativeLayout) rootView, cardButtonNext,
          binding_cardLayout, binding_cardLayoutNoCard, closeMsgCode, closeNumber, getMsgCode,
          hintTv, inputIdNumber, inputMsgCode, msgCodeLayout, notUsePhone, nowPhone, numberLayout,
          phoneNumber, scrollLayout, binding_titleLayout, typeTv, warmPrompt, worningLayout);
    }
    // Runs only after a break; the full resource name of the failed id, for example one ending in
    // id/type_tv when that lookup failed, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
