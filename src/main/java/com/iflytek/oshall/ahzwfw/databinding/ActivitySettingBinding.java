/*
 * Gives typed, non-null references to the views of the activity_setting layout, whose root must be
 * a RelativeLayout. The inflate overloads inflate that layout and hand its root to bind, which can
 * also wrap a view inflated elsewhere from the same layout. bind checks twenty-three ids one after
 * another, wraps the included title_layout view in a LayoutTitleNewBinding and throws on the first
 * id not found, so every field of a returned instance is set. The binding only hands out
 * references; it sets no listeners, text or state on the views.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Made only through bind, since the constructor is private; the fields are final, so an instance
 * always points at the view tree it was bound to.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Returned by getRoot, and typed as RelativeLayout because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aboutArrow;

  @NonNull
  public final RelativeLayout accountSecurityLayout;

  @NonNull
  public final RelativeLayout authorizeLayout;

  /**
   * Despite the name, it is held as a TextView, which is the type bind looks it up as.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final RelativeLayout commonUseDevice;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final RelativeLayout homeItemCard;

  @NonNull
  public final RelativeLayout informationCollection;

  @NonNull
  public final ImageView informationCollectionArrow;

  /**
   * A plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View oneLine;

  @NonNull
  public final RelativeLayout permissionLayout;

  @NonNull
  public final RelativeLayout privacyAgreement;

  @NonNull
  public final ImageView privacyAgreementArrow;

  @NonNull
  public final RelativeLayout secretLayout;

  @NonNull
  public final RelativeLayout settingComplaintRl;

  @NonNull
  public final RelativeLayout threeSdk;

  @NonNull
  public final ImageView threeSdkArrow;

  /**
   * Holds the LayoutTitleNewBinding for the included title bar rather than the include view
   * itself.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final RelativeLayout userSettingsAbout;

  @NonNull
  public final RelativeLayout userSettingsClearCache;

  @NonNull
  public final TextView versionTv;

  /**
   * The only CheckBox here, so it is the only field that carries a checked state.
   */
  @NonNull
  public final CheckBox voiceAssistantCb;

  @NonNull
  public final RelativeLayout voiceAssistantRl;

  /**
   * Receives views that bind has already checked and stores them without further checks.
   */
  private ActivitySettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aboutArrow,
      @NonNull RelativeLayout accountSecurityLayout, @NonNull RelativeLayout authorizeLayout,
      @NonNull TextView button, @NonNull RelativeLayout commonUseDevice, @NonNull TextView hintTv,
      @NonNull RelativeLayout homeItemCard, @NonNull RelativeLayout informationCollection,
      @NonNull ImageView informationCollectionArrow, @NonNull View oneLine,
      @NonNull RelativeLayout permissionLayout, @NonNull RelativeLayout privacyAgreement,
      @NonNull ImageView privacyAgreementArrow, @NonNull RelativeLayout secretLayout,
      @NonNull RelativeLayout settingComplaintRl, @NonNull RelativeLayout threeSdk,
      @NonNull ImageView threeSdkArrow, @NonNull LayoutTitleNewBinding titleLayout,
      @NonNull RelativeLayout userSettingsAbout, @NonNull RelativeLayout userSettingsClearCache,
      @NonNull TextView versionTv, @NonNull CheckBox voiceAssistantCb,
      @NonNull RelativeLayout voiceAssistantRl) {
    this.rootView = rootView;
    this.aboutArrow = aboutArrow;
    this.accountSecurityLayout = accountSecurityLayout;
    this.authorizeLayout = authorizeLayout;
    this.button = button;
    this.commonUseDevice = commonUseDevice;
    this.hintTv = hintTv;
    this.homeItemCard = homeItemCard;
    this.informationCollection = informationCollection;
    this.informationCollectionArrow = informationCollectionArrow;
    this.oneLine = oneLine;
    this.permissionLayout = permissionLayout;
    this.privacyAgreement = privacyAgreement;
    this.privacyAgreementArrow = privacyAgreementArrow;
    this.secretLayout = secretLayout;
    this.settingComplaintRl = settingComplaintRl;
    this.threeSdk = threeSdk;
    this.threeSdkArrow = threeSdkArrow;
    this.titleLayout = titleLayout;
    this.userSettingsAbout = userSettingsAbout;
    this.userSettingsClearCache = userSettingsClearCache;
    this.versionTv = versionTv;
    this.voiceAssistantCb = voiceAssistantCb;
    this.voiceAssistantRl = voiceAssistantRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; attaching happens afterwards by hand, so
   * the binding wraps the layout's root and not parent. attachToParent true with a null parent
   * throws at parent.addView.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the layout's root; the RelativeLayout cast runs only after all twenty-three lookups
   * succeed, so a root of another type throws ClassCastException only once every child has been
   * found.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // Lookups run in this order; reordering them changes which id is reported when several are
      // missing.
      id = R.id.about_arrow;
      ImageView aboutArrow = ViewBindings.findChildViewById(rootView, id);
      if (aboutArrow == null) {
        break missingId;
      }

      id = R.id.account_security_layout;
      RelativeLayout accountSecurityLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountSecurityLayout == null) {
        break missingId;
      }

      id = R.id.authorize_layout;
      RelativeLayout authorizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorizeLayout == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.common_use_device;
      RelativeLayout commonUseDevice = ViewBindings.findChildViewById(rootView, id);
      if (commonUseDevice == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.home_item_card;
      RelativeLayout homeItemCard = ViewBindings.findChildViewById(rootView, id);
      if (homeItemCard == null) {
        break missingId;
      }

      id = R.id.information_collection;
      RelativeLayout informationCollection = ViewBindings.findChildViewById(rootView, id);
      if (informationCollection == null) {
        break missingId;
      }

      id = R.id.information_collection_arrow;
      ImageView informationCollectionArrow = ViewBindings.findChildViewById(rootView, id);
      if (informationCollectionArrow == null) {
        break missingId;
      }

      id = R.id.one_line;
      View oneLine = ViewBindings.findChildViewById(rootView, id);
      if (oneLine == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      RelativeLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.privacy_agreement;
      RelativeLayout privacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreement == null) {
        break missingId;
      }

      id = R.id.privacy_agreement_arrow;
      ImageView privacyAgreementArrow = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementArrow == null) {
        break missingId;
      }

      id = R.id.secret_layout;
      RelativeLayout secretLayout = ViewBindings.findChildViewById(rootView, id);
      if (secretLayout == null) {
        break missingId;
      }

      id = R.id.setting_complaint_rl;
      RelativeLayout settingComplaintRl = ViewBindings.findChildViewById(rootView, id);
      if (settingComplaintRl == null) {
        break missingId;
      }

      id = R.id.three_sdk;
      RelativeLayout threeSdk = ViewBindings.findChildViewById(rootView, id);
      if (threeSdk == null) {
        break missingId;
      }

      id = R.id.three_sdk_arrow;
      ImageView threeSdkArrow = ViewBindings.findChildViewById(rootView, id);
      if (threeSdkArrow == null) {
        break missingId;
      }

      // Looked up as a plain View since only the nested binding built from it is stored.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind resolves the title layout's own children.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.user_settings_about;
      RelativeLayout userSettingsAbout = ViewBindings.findChildViewById(rootView, id);
      if (userSettingsAbout == null) {
        break missingId;
      }

      id = R.id.user_settings_clear_cache;
      RelativeLayout userSettingsClearCache = ViewBindings.findChildViewById(rootView, id);
      if (userSettingsClearCache == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.voice_assistant_cb;
      CheckBox voiceAssistantCb = ViewBindings.findChildViewById(rootView, id);
      if (voiceAssistantCb == null) {
        break missingId;
      }

      id = R.id.voice_assistant_rl;
      RelativeLayout voiceAssistantRl = ViewBindings.findChildViewById(rootView, id);
      if (voiceAssistantRl == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; many of them share the RelativeLayout
      // type, so swapping two would still compile but bind the wrong views.
      return new ActivitySettingBinding((RelativeLayout) rootView, aboutArrow, accountSecurityLayout,
          authorizeLayout, button, commonUseDevice, hintTv, homeItemCard, informationCollection,
          informationCollectionArrow, oneLine, permissionLayout, privacyAgreement,
          privacyAgreementArrow, secretLayout, settingComplaintRl, threeSdk, threeSdkArrow,
          binding_titleLayout, userSettingsAbout, userSettingsClearCache, versionTv, voiceAssistantCb,
          voiceAssistantRl);
    }
    // If hint_tv and version_tv are both absent, hint_tv is checked first, so the message names
    // only it, as the full resource name ending in :id/hint_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
