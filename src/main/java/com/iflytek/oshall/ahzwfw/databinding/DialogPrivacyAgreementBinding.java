/*
 * Binds the root RelativeLayout of the dialog_privacy_agreement layout and five of its children
 * (four TextViews and one LinearLayout) to fields. Either inflate overload inflates the layout and
 * passes its root to bind. bind looks up exit, html_content, privacy_agreement_content, sure and
 * view_first_bg in that order and throws naming the first one absent, so a returned instance has
 * no null fields.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class DialogPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView exit;

  @NonNull
  public final TextView htmlContent;

  @NonNull
  public final TextView privacyAgreementContent;

  @NonNull
  public final TextView sure;

  /**
   * This is found by id among the descendants of the root, so it is a child LinearLayout and not
   * the root RelativeLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout viewFirstBg;

  private DialogPrivacyAgreementBinding(@NonNull RelativeLayout rootView, @NonNull TextView exit,
      @NonNull TextView htmlContent, @NonNull TextView privacyAgreementContent,
      @NonNull TextView sure, @NonNull LinearLayout viewFirstBg) {
    this.rootView = rootView;
    this.exit = exit;
    this.htmlContent = htmlContent;
    this.privacyAgreementContent = privacyAgreementContent;
    this.sure = sure;
    this.viewFirstBg = viewFirstBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. The attach is done by
    // addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_privacy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyAgreementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Setting id before each search means that a break leaves id holding the failed lookup. If
    // exit is present but html_content is absent, the message names html_content.
    missingId: {
      id = R.id.exit;
      TextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.html_content;
      TextView htmlContent = ViewBindings.findChildViewById(rootView, id);
      if (htmlContent == null) {
        break missingId;
      }

      id = R.id.privacy_agreement_content;
      TextView privacyAgreementContent = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementContent == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.view_first_bg;
      LinearLayout viewFirstBg = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstBg == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a RelativeLayout throws
      // ClassCastException here after all five lookups pass.
      return new DialogPrivacyAgreementBinding((RelativeLayout) rootView, exit, htmlContent,
          privacyAgreementContent, sure, viewFirstBg);
    }
    // getResourceName converts the int id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
