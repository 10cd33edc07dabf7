/*
 * Holds typed references to the views of the activity_about_wst layout, so callers do not look
 * each one up again. inflate builds the layout and hands its root to bind. bind finds each
 * required child by id in a fixed order, wraps the included title view in its own
 * LayoutTitleNewBinding, and builds the object only when every view is present. The first missing
 * view ends the lookup with a NullPointerException that names its id. Every field is final and set
 * once in the private constructor, so a binding always reflects the one tree it was bound to.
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
 * getRoot returns the same RelativeLayout that bind received, typed more narrowly than View.
 */
public final class ActivityAboutWstBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView beian;

  @NonNull
  public final RelativeLayout checkUpdateLayout;

  @NonNull
  public final View checkUpdateLine;

  @NonNull
  public final RelativeLayout feedBackLayout;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final TextView phoneTex;

  @NonNull
  public final RelativeLayout privacyAgreementLayout;

  @NonNull
  public final View privacyAgreementLine;

  @NonNull
  public final RelativeLayout secretChildLayout;

  @NonNull
  public final View secretChildLine;

  @NonNull
  public final RelativeLayout secretHistoryLayout;

  @NonNull
  public final View secretHistoryLine;

  @NonNull
  public final TextView servicePhone;

  /**
   * A nested binding, not a View: reach the title's own views through its fields and the title
   * view itself through its getRoot.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final RelativeLayout userServiceLayout;

  @NonNull
  public final View userServiceLayoutLine;

  @NonNull
  public final TextView versionTv;

  @NonNull
  public final TextView wstTv;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ActivityAboutWstBinding(@NonNull RelativeLayout rootView, @NonNull TextView beian,
      @NonNull RelativeLayout checkUpdateLayout, @NonNull View checkUpdateLine,
      @NonNull RelativeLayout feedBackLayout, @NonNull ImageView logoImg,
      @NonNull TextView phoneTex, @NonNull RelativeLayout privacyAgreementLayout,
      @NonNull View privacyAgreementLine, @NonNull RelativeLayout secretChildLayout,
      @NonNull View secretChildLine, @NonNull RelativeLayout secretHistoryLayout,
      @NonNull View secretHistoryLine, @NonNull TextView servicePhone,
      @NonNull LayoutTitleNewBinding titleLayout, @NonNull RelativeLayout userServiceLayout,
      @NonNull View userServiceLayoutLine, @NonNull TextView versionTv, @NonNull TextView wstTv) {
    this.rootView = rootView;
    this.beian = beian;
    this.checkUpdateLayout = checkUpdateLayout;
    this.checkUpdateLine = checkUpdateLine;
    this.feedBackLayout = feedBackLayout;
    this.logoImg = logoImg;
    this.phoneTex = phoneTex;
    this.privacyAgreementLayout = privacyAgreementLayout;
    this.privacyAgreementLine = privacyAgreementLine;
    this.secretChildLayout = secretChildLayout;
    this.secretChildLine = secretChildLine;
    this.secretHistoryLayout = secretHistoryLayout;
    this.secretHistoryLine = secretHistoryLine;
    this.servicePhone = servicePhone;
    this.titleLayout = titleLayout;
    this.userServiceLayout = userServiceLayout;
    this.userServiceLayoutLine = userServiceLayoutLine;
    this.versionTv = versionTv;
    this.wstTv = wstTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutWstBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout root's layout_ attributes have no parent to resolve
    // against and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutWstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because inflating with attach set to true would
    // return the parent. bind needs the layout's own root, so the root is added to the parent by
    // hand below.
    View root = inflater.inflate(R.layout.activity_about_wst, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutWstBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // id is set before each search. When break leaves the block, id still holds the view that
    // failed. On success the method returns from inside the block and never reaches the throw
    // below.
    missingId: {
      id = R.id.beian;
      // Searches under rootView. A null result means this layout has no view with that id.
      TextView beian = ViewBindings.findChildViewById(rootView, id);
      if (beian == null) {
        break missingId;
      }

      id = R.id.check_update_layout;
      RelativeLayout checkUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateLayout == null) {
        break missingId;
      }

      id = R.id.check_update_line;
      View checkUpdateLine = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateLine == null) {
        break missingId;
      }

      id = R.id.feed_back_layout;
      RelativeLayout feedBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedBackLayout == null) {
        break missingId;
      }

      id = R.id.logo_img;
      ImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.phone_tex;
      TextView phoneTex = ViewBindings.findChildViewById(rootView, id);
      if (phoneTex == null) {
        break missingId;
      }

      id = R.id.privacy_agreement_layout;
      RelativeLayout privacyAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementLayout == null) {
        break missingId;
      }

      id = R.id.privacy_agreement_line;
      View privacyAgreementLine = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementLine == null) {
        break missingId;
      }

      id = R.id.secret_child_layout;
      RelativeLayout secretChildLayout = ViewBindings.findChildViewById(rootView, id);
      if (secretChildLayout == null) {
        break missingId;
      }

      id = R.id.secret_child_line;
      View secretChildLine = ViewBindings.findChildViewById(rootView, id);
      if (secretChildLine == null) {
        break missingId;
      }

      id = R.id.secret_history_layout;
      RelativeLayout secretHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secretHistoryLayout == null) {
        break missingId;
      }

      id = R.id.secret_history_line;
      View secretHistoryLine = ViewBindings.findChildViewById(rootView, id);
      if (secretHistoryLine == null) {
        break missingId;
      }

      id = R.id.service_phone;
      TextView servicePhone = ViewBindings.findChildViewById(rootView, id);
      if (servicePhone == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View because the field stores the title's binding, not a widget.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Only the wrapping binding is passed on; the raw title view is not kept.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.user_service_layout;
      RelativeLayout userServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (userServiceLayout == null) {
        break missingId;
      }

      id = R.id.user_service_layout_line;
      View userServiceLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (userServiceLayoutLine == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.wst_tv;
      TextView wstTv = ViewBindings.findChildViewById(rootView, id);
      if (wstTv == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after all the children were found.
      return new ActivityAboutWstBinding((RelativeLayout) rootView, beian, checkUpdateLayout,
          checkUpdateLine, feedBackLayout, logoImg, phoneTex, privacyAgreementLayout,
          privacyAgreementLine, secretChildLayout, secretChildLine, secretHistoryLayout,
          secretHistoryLine, servicePhone, binding_titleLayout, userServiceLayout,
          userServiceLayoutLine, versionTv, wstTv);
    }
    // For example, if secret_child_line is absent but every earlier view exists, id holds
    // R.id.secret_child_line, and getResourceName gives its full package:id/secret_child_line name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled as a NullPointerException, so code that catches a failed bind must
    // expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
