/*
 * Binds the activity_changephone_nocard layout, whose root is a RelativeLayout, into thirteen
 * typed final fields plus the root. inflate builds the tree and passes its root to bind. bind
 * looks up each id in turn and wraps the title view in a LayoutTitleNewBinding. It then either
 * constructs the instance or throws for the first id it cannot find.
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

public final class ActivityChangephoneNocardBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to RelativeLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardButton;

  @NonNull
  public final RelativeLayout closeMsgCode;

  @NonNull
  public final TextView getMsgCode;

  @NonNull
  public final TextView hintTv;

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
  public final ScrollView scrollLayout;

  /**
   * This is the nested binding of the included title layout, not a View, and the title's own views
   * are reached through it.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final TextView warmPrompt;

  @NonNull
  public final RelativeLayout worningLayout;

  /**
   * Only bind calls this, and only after each lookup has returned non-null, so no field is null
   * once an instance exists.
   */
  private ActivityChangephoneNocardBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cardButton, @NonNull RelativeLayout closeMsgCode,
      @NonNull TextView getMsgCode, @NonNull TextView hintTv, @NonNull EditText inputMsgCode,
      @NonNull LinearLayout msgCodeLayout, @NonNull TextView notUsePhone,
      @NonNull TextView nowPhone, @NonNull TextView phoneNumber, @NonNull ScrollView scrollLayout,
      @NonNull LayoutTitleNewBinding titleLayout, @NonNull TextView warmPrompt,
      @NonNull RelativeLayout worningLayout) {
    this.rootView = rootView;
    this.cardButton = cardButton;
    this.closeMsgCode = closeMsgCode;
    this.getMsgCode = getMsgCode;
    this.hintTv = hintTv;
    this.inputMsgCode = inputMsgCode;
    this.msgCodeLayout = msgCodeLayout;
    this.notUsePhone = notUsePhone;
    this.nowPhone = nowPhone;
    this.phoneNumber = phoneNumber;
    this.scrollLayout = scrollLayout;
    this.titleLayout = titleLayout;
    this.warmPrompt = warmPrompt;
    this.worningLayout = worningLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangephoneNocardBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is inflated without a container's layout params and is
    // returned unattached inside the binding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangephoneNocardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false even when attaching, because a true value would make inflate
    // return parent while bind must see this layout's own root; parent still shapes the layout
    // params.
    View root = inflater.inflate(R.layout.activity_changephone_nocard, parent, false);
    // attachToParent true with a null parent throws NullPointerException here, before any binding
    // happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangephoneNocardBinding bind(@NonNull View rootView) {
    // On any missing view, id holds the resource ID reported in the exception.
    int id;
    // The labelled block turns each missing view into a jump to the throw after it, so the id
    // reported is the first missing one in lookup order.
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
      // Because the title is bound here, in the middle of the sequence, any failure inside
      // LayoutTitleNewBinding.bind surfaces before warm_prompt and worning_layout are checked.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.warm_prompt;
      TextView warmPrompt = ViewBindings.findChildViewById(rootView, id);
      if (warmPrompt == null) {
        break missingId;
      }

      id = R.id.worning_layout;
      RelativeLayout worningLayout = ViewBindings.findChildViewById(rootView, id);
      if (worningLayout == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout passes every lookup and
      // then fails with ClassCastException.
      return new ActivityChangephoneNocardBinding((RelativeLayout) rootView, cardButton,
          closeMsgCode, getMsgCode, hintTv, inputMsgCode, msgCodeLayout, notUsePhone, nowPhone,
          phoneNumber, scrollLayout, binding_titleLayout, warmPrompt, worningLayout);
    }
    // Resolves the int id to its resource name, for example <package>:id/hint_tv, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
