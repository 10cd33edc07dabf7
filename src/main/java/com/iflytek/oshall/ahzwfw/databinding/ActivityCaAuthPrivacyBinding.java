/*
 * Gives typed, non-null access to the views of the CA auth privacy layout, including two included
 * sub-layouts that are exposed as their own bindings. inflate builds the tree from
 * R.layout.activity_ca_auth_privacy and passes its root to bind. bind looks up all twenty-three
 * required ids, binds the alert and title includes, and hands the results to the private
 * constructor. Once an instance exists its fields never change, and none of them is null.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

/**
 * Every field is final and set only by the constructor, and only bind calls the constructor, so
 * the view references are fixed for the life of the instance.
 */
public final class ActivityCaAuthPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of the included alert view rather than the view itself; LayoutCaCardAlertBinding.bind
   * produced it from the view found under alert_layout.
   */
  @NonNull
  public final LayoutCaCardAlertBinding alertLayout;

  @NonNull
  public final TextView allowTv;

  @NonNull
  public final TextView authButton;

  @NonNull
  public final RelativeLayout authLayout;

  @NonNull
  public final TextView authTv;

  @NonNull
  public final TextView caCard;

  @NonNull
  public final RelativeLayout caCardLayout;

  @NonNull
  public final TextView caContent;

  @NonNull
  public final TextView caTitle;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView card;

  @NonNull
  public final RelativeLayout cardLayout;

  @NonNull
  public final TextView cardTv;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout detailLayout;

  /**
   * Declared as plain View, so no widget-specific methods are available without a cast.
   */
  @NonNull
  public final View flag;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final TextView statusTv;

  /**
   * Binding of the included title view, built the same way as alertLayout.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  private ActivityCaAuthPrivacyBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutCaCardAlertBinding alertLayout, @NonNull TextView allowTv,
      @NonNull TextView authButton, @NonNull RelativeLayout authLayout, @NonNull TextView authTv,
      @NonNull TextView caCard, @NonNull RelativeLayout caCardLayout, @NonNull TextView caContent,
      @NonNull TextView caTitle, @NonNull TextView cancelTv, @NonNull TextView card,
      @NonNull RelativeLayout cardLayout, @NonNull TextView cardTv,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout detailLayout,
      @NonNull View flag, @NonNull RelativeLayout itemLayout, @NonNull TextView name,
      @NonNull TextView nameTv, @NonNull ImageView rightIcon, @NonNull RelativeLayout statusLayout,
      @NonNull TextView statusTv, @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.alertLayout = alertLayout;
    this.allowTv = allowTv;
    this.authButton = authButton;
    this.authLayout = authLayout;
    this.authTv = authTv;
    this.caCard = caCard;
    this.caCardLayout = caCardLayout;
    this.caContent = caContent;
    this.caTitle = caTitle;
    this.cancelTv = cancelTv;
    this.card = card;
    this.cardLayout = cardLayout;
    this.cardTv = cardTv;
    this.contentLayout = contentLayout;
    this.detailLayout = detailLayout;
    this.flag = flag;
    this.itemLayout = itemLayout;
    this.name = name;
    this.nameTv = nameTv;
    this.rightIcon = rightIcon;
    this.statusLayout = statusLayout;
    this.statusTv = statusTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root handed to bind, already cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityCaAuthPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against any
    // container, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaAuthPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, while a
    // non-null parent still supplies layout parameters. Attaching happens afterwards through
    // addView, so attachToParent true with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.activity_ca_auth_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaAuthPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Reaching the return inside this block is the only success path. Any null lookup breaks out
    // to the throw below, with id still naming the lookup that failed. The order is alphabetical
    // by id name, so when several views are absent only the first is reported; for example, with
    // cancel_tv and status_tv both missing, the message names cancel_tv.
    missingId: {
      id = R.id.alert_layout;
      View alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }
      // The alert view is bound as soon as it is found, so anything LayoutCaCardAlertBinding.bind
      // throws surfaces before any later id in this layout is checked.
      LayoutCaCardAlertBinding binding_alertLayout = LayoutCaCardAlertBinding.bind(alertLayout);

      id = R.id.allow_tv;
      TextView allowTv = ViewBindings.findChildViewById(rootView, id);
      if (allowTv == null) {
        break missingId;
      }

      id = R.id.auth_button;
      TextView authButton = ViewBindings.findChildViewById(rootView, id);
      if (authButton == null) {
        break missingId;
      }

      id = R.id.auth_layout;
      RelativeLayout authLayout = ViewBindings.findChildViewById(rootView, id);
      if (authLayout == null) {
        break missingId;
      }

      id = R.id.auth_tv;
      TextView authTv = ViewBindings.findChildViewById(rootView, id);
      if (authTv == null) {
        break missingId;
      }

      id = R.id.ca_card;
      TextView caCard = ViewBindings.findChildViewById(rootView, id);
      if (caCard == null) {
        break missingId;
      }

      id = R.id.ca_card_layout;
      RelativeLayout caCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (caCardLayout == null) {
        break missingId;
      }

      id = R.id.ca_content;
      TextView caContent = ViewBindings.findChildViewById(rootView, id);
      if (caContent == null) {
        break missingId;
      }

      id = R.id.ca_title;
      TextView caTitle = ViewBindings.findChildViewById(rootView, id);
      if (caTitle == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.card;
      TextView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_layout;
      RelativeLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.card_tv;
      TextView cardTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      RelativeLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.flag;
      // A View local needs no cast, so any widget type under the flag id is accepted.
      View flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.item_layout;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.right_icon;
      // For typed locals like this one, the result is cast to the declared type, so a view with
      // this id but of another class fails with ClassCastException instead of the missing-id
      // message.
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.status_layout;
      RelativeLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Bound last, after every other id was found; anything LayoutTitleNewBinding.bind throws
      // propagates out of this method.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      // Because of the root cast, bind also fails with ClassCastException on a tree whose root is
      // not a RelativeLayout.
      return new ActivityCaAuthPrivacyBinding((RelativeLayout) rootView, binding_alertLayout,
          allowTv, authButton, authLayout, authTv, caCard, caCardLayout, caContent, caTitle,
          cancelTv, card, cardLayout, cardTv, contentLayout, detailLayout, flag, itemLayout, name,
          nameTv, rightIcon, statusLayout, statusTv, binding_titleLayout);
    }
    // The message carries the full package:id/entry name of the failed id; in the case above it
    // ends in id/cancel_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
