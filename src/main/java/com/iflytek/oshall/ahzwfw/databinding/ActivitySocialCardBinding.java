/*
 * Wraps the activity_social_card layout tree in one object whose final fields give typed access to
 * its named child views, plus a nested binding for the included title bar. Callers either inflate
 * the layout through one of the two inflate methods or pass an existing tree to bind, and both
 * paths end in bind, the only caller of the private constructor. bind resolves 23 required ids in
 * a fixed order and either returns an instance with every field set or throws, so callers never
 * get a partly filled object. The instance holds nothing but these references, and getRoot hands
 * back the top RelativeLayout.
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

public final class ActivitySocialCardBinding implements ViewBinding {
  /**
   * Top of the tree, kept private and exposed only through getRoot, which returns it typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final TextView cardTv;

  @NonNull
  public final RelativeLayout closeCard;

  @NonNull
  public final RelativeLayout closeMsgCode;

  @NonNull
  public final RelativeLayout closeName;

  @NonNull
  public final RelativeLayout closePhone;

  @NonNull
  public final TextView getMsgCode;

  @NonNull
  public final EditText inputCard;

  @NonNull
  public final EditText inputMsgCode;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final LinearLayout msgCodeLayout;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView reservePhone;

  @NonNull
  public final RelativeLayout reservePhoneLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final RelativeLayout timeLayout;

  /**
   * Not a View but the binding for the included title bar, built from the view found under
   * title_layout, so the bar's own children are reached through this object's fields.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  /**
   * Called only from bind, after every lookup has succeeded; it stores the references as given and
   * performs no checks of its own.
   */
  private ActivitySocialCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull TextView button, @NonNull ImageView cardIcon, @NonNull LinearLayout cardLayout,
      @NonNull TextView cardTv, @NonNull RelativeLayout closeCard,
      @NonNull RelativeLayout closeMsgCode, @NonNull RelativeLayout closeName,
      @NonNull RelativeLayout closePhone, @NonNull TextView getMsgCode,
      @NonNull EditText inputCard, @NonNull EditText inputMsgCode, @NonNull EditText inputName,
      @NonNull EditText inputPhone, @NonNull LinearLayout msgCodeLayout,
      @NonNull LinearLayout nameLayout, @NonNull LinearLayout phoneLayout,
      @NonNull TextView phoneNumber, @NonNull TextView reservePhone,
      @NonNull RelativeLayout reservePhoneLayout, @NonNull TextView time,
      @NonNull RelativeLayout timeLayout, @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.button = button;
    this.cardIcon = cardIcon;
    this.cardLayout = cardLayout;
    this.cardTv = cardTv;
    this.closeCard = closeCard;
    this.closeMsgCode = closeMsgCode;
    this.closeName = closeName;
    this.closePhone = closePhone;
    this.getMsgCode = getMsgCode;
    this.inputCard = inputCard;
    this.inputMsgCode = inputMsgCode;
    this.inputName = inputName;
    this.inputPhone = inputPhone;
    this.msgCodeLayout = msgCodeLayout;
    this.nameLayout = nameLayout;
    this.phoneLayout = phoneLayout;
    this.phoneNumber = phoneNumber;
    this.reservePhone = reservePhone;
    this.reservePhoneLayout = reservePhoneLayout;
    this.time = time;
    this.timeLayout = timeLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the root gets no layout params from a parent and
    // the caller must place getRoot into the view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's own root, which bind needs,
    // rather than the parent; the parent is passed only so the root's layout params can be built
    // for it. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_social_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains every id below; rootView itself must be a RelativeLayout
   * or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivitySocialCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is set before each lookup so that on a miss it names exactly the view that failed. For
      // example, if arrow_icon and button are found but card_icon is not, the block exits at the
      // third check and the exception names card_icon; a later missing view is not reported until
      // the earlier ones exist.
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_layout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.card_tv;
      TextView cardTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTv == null) {
        break missingId;
      }

      id = R.id.close_card;
      RelativeLayout closeCard = ViewBindings.findChildViewById(rootView, id);
      if (closeCard == null) {
        break missingId;
      }

      id = R.id.close_msg_code;
      RelativeLayout closeMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (closeMsgCode == null) {
        break missingId;
      }

      id = R.id.close_name;
      RelativeLayout closeName = ViewBindings.findChildViewById(rootView, id);
      if (closeName == null) {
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

      id = R.id.input_card;
      EditText inputCard = ViewBindings.findChildViewById(rootView, id);
      if (inputCard == null) {
        break missingId;
      }

      id = R.id.input_msg_code;
      EditText inputMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (inputMsgCode == null) {
        break missingId;
      }

      id = R.id.input_name;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_phone;
      EditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.msg_code_layout;
      LinearLayout msgCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgCodeLayout == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.reserve_phone;
      TextView reservePhone = ViewBindings.findChildViewById(rootView, id);
      if (reservePhone == null) {
        break missingId;
      }

      id = R.id.reserve_phone_layout;
      RelativeLayout reservePhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (reservePhoneLayout == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_layout;
      RelativeLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // title_layout is fetched as a plain View because it is the root of an included layout; it
      // is wrapped by LayoutTitleNewBinding.bind only after all 22 earlier lookups and this one
      // have succeeded.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      // Reached only when all 23 lookups have returned views.
      return new ActivitySocialCardBinding((RelativeLayout) rootView, arrowIcon, button, cardIcon,
          cardLayout, cardTv, closeCard, closeMsgCode, closeName, closePhone, getMsgCode, inputCard,
          inputMsgCode, inputName, inputPhone, msgCodeLayout, nameLayout, phoneLayout, phoneNumber,
          reservePhone, reservePhoneLayout, time, timeLayout, binding_titleLayout);
    }
    // Reached only through a break, with id holding the first unresolved id; getResourceName gives
    // its full package:type/name form for the message, and the exception replaces any partial
    // result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
