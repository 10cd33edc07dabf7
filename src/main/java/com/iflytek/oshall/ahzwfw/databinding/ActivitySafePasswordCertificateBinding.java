/*
 * Gives the certificate password screen typed references to the views of the
 * activity_safe_password_certificate layout, with the title bar exposed as a nested
 * LayoutTitleNewBinding. inflate inflates that layout and hands its root to bind. bind finds each
 * required view below the root in a fixed order and builds the holder only if all are present;
 * otherwise it throws naming the first missing ID.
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
import com.iflytek.oshall.ahzwfw.customview.view.SplitEditText;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;
import com.mpaas.safekeyboard.view.SafeKeyboardView;

public final class ActivitySafePasswordCertificateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView dunIcon;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final SafeKeyboardView keyboard;

  @NonNull
  public final SplitEditText passwordLayout;

  @NonNull
  public final TextView resetTv;

  /**
   * Filled in bind by casting rootView rather than by an ID lookup, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final TextView warringTv;

  private ActivitySafePasswordCertificateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView button, @NonNull ImageView dunIcon, @NonNull TextView hintTv,
      @NonNull SafeKeyboardView keyboard, @NonNull SplitEditText passwordLayout,
      @NonNull TextView resetTv, @NonNull RelativeLayout root,
      @NonNull LayoutTitleNewBinding titleLayout, @NonNull TextView warringTv) {
    this.rootView = rootView;
    this.button = button;
    this.dunIcon = dunIcon;
    this.hintTv = hintTv;
    this.keyboard = keyboard;
    this.passwordLayout = passwordLayout;
    this.resetTv = resetTv;
    this.root = root;
    this.titleLayout = titleLayout;
    this.warringTv = warringTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafePasswordCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafePasswordCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is always the layout root that
    // bind needs, never the parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_safe_password_certificate, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafePasswordCertificateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out here with id still set to the ID just searched, so the code after
    // the block reports it; if dun_icon is absent, the message names dun_icon, not hint_tv.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dun_icon;
      ImageView dunIcon = ViewBindings.findChildViewById(rootView, id);
      if (dunIcon == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.keyboard;
      SafeKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.password_layout;
      SplitEditText passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.reset_tv;
      TextView resetTv = ViewBindings.findChildViewById(rootView, id);
      if (resetTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound view is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included title view is wrapped in its own binding, which the field exposes in place of
      // the raw view.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.warring_tv;
      TextView warringTv = ViewBindings.findChildViewById(rootView, id);
      if (warringTv == null) {
        break missingId;
      }

      return new ActivitySafePasswordCertificateBinding((RelativeLayout) rootView, button, dunIcon,
          hintTv, keyboard, passwordLayout, resetTv, root, binding_titleLayout, warringTv);
    }
    // Converts the numeric ID into its resource name for the message, then throws rather than
    // returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
