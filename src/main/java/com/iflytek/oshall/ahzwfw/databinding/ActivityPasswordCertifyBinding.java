/*
 * Holds typed references to the views of the activity_password_certify layout, so callers reach
 * them without their own id lookups. A caller gets an instance from an inflate method or by
 * calling bind directly on a tree that is already inflated. The inflate methods build the tree
 * from that layout and pass its root to bind. bind looks up eleven required children in a fixed
 * order and throws on the first one it cannot find, so a returned instance has every field set.
 * The title area is kept as its own LayoutTitleNewBinding rather than as a plain view.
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
import com.iflytek.oshall.wst.base.customview.view.CircleImageView;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityPasswordCertifyBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind casts the view it is given to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout closePasswordLayout;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final RelativeLayout eyeLayout;

  @NonNull
  public final View linePassword;

  @NonNull
  public final TextView loginAgain;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final LinearLayout passwordLayout;

  /**
   * The included title bar is held as its own binding, so its inner views are reached through this
   * object's fields, not through this class.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final CircleImageView userHead;

  @NonNull
  public final EditText userPassword;

  @NonNull
  public final TextView userPhone;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives null.
   */
  private ActivityPasswordCertifyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout closePasswordLayout, @NonNull ImageView eyeIcon,
      @NonNull RelativeLayout eyeLayout, @NonNull View linePassword, @NonNull TextView loginAgain,
      @NonNull TextView loginBtn, @NonNull LinearLayout passwordLayout,
      @NonNull LayoutTitleNewBinding titleLayout, @NonNull CircleImageView userHead,
      @NonNull EditText userPassword, @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.closePasswordLayout = closePasswordLayout;
    this.eyeIcon = eyeIcon;
    this.eyeLayout = eyeLayout;
    this.linePassword = linePassword;
    this.loginAgain = loginAgain;
    this.loginBtn = loginBtn;
    this.passwordLayout = passwordLayout;
    this.titleLayout = titleLayout;
    this.userHead = userHead;
    this.userPassword = userPassword;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordCertifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordCertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for
    // parent's type without adding the view, and the inflater then returns the layout's own root.
    // Adding is done by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_password_certify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordCertifyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Setting id before each lookup records which view failed and keeps id definitely assigned
      // at every break, which the read after the block requires; a new lookup must follow the same
      // pattern.
      id = R.id.close_password_layout;
      RelativeLayout closePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (closePasswordLayout == null) {
        break missingId;
      }

      id = R.id.eye_icon;
      ImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.eye_layout;
      RelativeLayout eyeLayout = ViewBindings.findChildViewById(rootView, id);
      if (eyeLayout == null) {
        break missingId;
      }

      id = R.id.line_password;
      View linePassword = ViewBindings.findChildViewById(rootView, id);
      if (linePassword == null) {
        break missingId;
      }

      id = R.id.login_again;
      TextView loginAgain = ViewBindings.findChildViewById(rootView, id);
      if (loginAgain == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.password_layout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The included title root is looked up as a plain View and then handed to
      // LayoutTitleNewBinding.bind, which builds the nested binding from it.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.user_head;
      CircleImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_password;
      EditText userPassword = ViewBindings.findChildViewById(rootView, id);
      if (userPassword == null) {
        break missingId;
      }

      id = R.id.user_phone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The cast needs the layout's root to be
      // a RelativeLayout, or a ClassCastException is thrown.
      return new ActivityPasswordCertifyBinding((RelativeLayout) rootView, closePasswordLayout,
          eyeIcon, eyeLayout, linePassword, loginAgain, loginBtn, passwordLayout,
          binding_titleLayout, userHead, userPassword, userPhone);
    }
    // getResourceName gives the qualified name, so a missing eye icon yields a message ending in
    // id/eye_icon rather than a bare number. Later views are not checked once one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
