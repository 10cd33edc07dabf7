/*
 * Gives typed access to the inputs, buttons, icons and title parts of
 * R.layout.activity_legal_login. inflate builds the tree and hands its root to bind. bind takes
 * the LinearLayout root itself as activityLogin and resolves nineteen required children by id,
 * then passes all of them to the private constructor. If a child is missing, construction aborts
 * with a NullPointerException naming the first id not found, in the order the lookups run.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityLegalLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView. bind takes it straight from the root cast rather than
   * by lookup, so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout activityLogin;

  @NonNull
  public final TextView forgetPasswordTv;

  @NonNull
  public final RelativeLayout hintLayout;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final Button loginBt;

  @NonNull
  public final TextView loginTelInfo;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final ImageView passwordSwitchIcon;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final RelativeLayout selectLayout;

  @NonNull
  public final LinearLayout thirdLoginLl;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout uaacBack;

  @NonNull
  public final TextView uaacRegist;

  @NonNull
  public final RelativeLayout uaacTitle;

  @NonNull
  public final ImageView userDelName;

  @NonNull
  public final ImageView userDelPassword;

  @NonNull
  public final EditText userName;

  @NonNull
  public final EditText userPassword;

  /**
   * Declared as a plain View, so any view type under view_status is accepted without a cast
   * failure.
   */
  @NonNull
  public final View viewStatus;

  /**
   * Private, so bind is the only way in, and every argument reaching here has already been checked
   * non-null.
   */
  private ActivityLegalLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityLogin, @NonNull TextView forgetPasswordTv,
      @NonNull RelativeLayout hintLayout, @NonNull TextView hintTv, @NonNull Button loginBt,
      @NonNull TextView loginTelInfo, @NonNull ImageView passwordIcon,
      @NonNull ImageView passwordSwitchIcon, @NonNull ImageView selectIcon,
      @NonNull RelativeLayout selectLayout, @NonNull LinearLayout thirdLoginLl,
      @NonNull TextView title, @NonNull RelativeLayout uaacBack, @NonNull TextView uaacRegist,
      @NonNull RelativeLayout uaacTitle, @NonNull ImageView userDelName,
      @NonNull ImageView userDelPassword, @NonNull EditText userName,
      @NonNull EditText userPassword, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.forgetPasswordTv = forgetPasswordTv;
    this.hintLayout = hintLayout;
    this.hintTv = hintTv;
    this.loginBt = loginBt;
    this.loginTelInfo = loginTelInfo;
    this.passwordIcon = passwordIcon;
    this.passwordSwitchIcon = passwordSwitchIcon;
    this.selectIcon = selectIcon;
    this.selectLayout = selectLayout;
    this.thirdLoginLl = thirdLoginLl;
    this.title = title;
    this.uaacBack = uaacBack;
    this.uaacRegist = uaacRegist;
    this.uaacTitle = uaacTitle;
    this.userDelName = userDelName;
    this.userDelPassword = userDelPassword;
    this.userName = userName;
    this.userPassword = userPassword;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegalLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout's own root is returned. The parent, if given, shapes only
    // its layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_legal_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegalLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break jumps past the return with id still holding the view that could not be found. The
    // lines after the block therefore run only on failure.
    missingId: {
      // findChildViewById searches below the root but never matches the root itself, so the root
      // is taken directly by cast. A root that is not a LinearLayout throws ClassCastException
      // here, before any lookup runs.
      LinearLayout activityLogin = (LinearLayout) rootView;

      // Checks stop at the first failure. If forget_password_tv and user_name are both absent,
      // only forget_password_tv appears in the error.
      id = R.id.forget_password_tv;
      TextView forgetPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordTv == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      RelativeLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.login_bt;
      // The lookup result is cast to Button at this assignment, so an element with id login_bt of
      // an unrelated type fails with ClassCastException rather than the missing-view error.
      Button loginBt = ViewBindings.findChildViewById(rootView, id);
      if (loginBt == null) {
        break missingId;
      }

      id = R.id.login_tel_info;
      TextView loginTelInfo = ViewBindings.findChildViewById(rootView, id);
      if (loginTelInfo == null) {
        break missingId;
      }

      id = R.id.password_icon;
      ImageView passwordIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordIcon == null) {
        break missingId;
      }

      id = R.id.password_switch_icon;
      ImageView passwordSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordSwitchIcon == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.select_layout;
      RelativeLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.third_login_ll;
      LinearLayout thirdLoginLl = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoginLl == null) {
        break missingId;
      }

      id = R.id.title;
      // The search matches the id anywhere beneath the root. If several descendants carry id
      // title, the first one found is bound.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.uaac_back;
      RelativeLayout uaacBack = ViewBindings.findChildViewById(rootView, id);
      if (uaacBack == null) {
        break missingId;
      }

      id = R.id.uaac_regist;
      TextView uaacRegist = ViewBindings.findChildViewById(rootView, id);
      if (uaacRegist == null) {
        break missingId;
      }

      id = R.id.uaac_title;
      RelativeLayout uaacTitle = ViewBindings.findChildViewById(rootView, id);
      if (uaacTitle == null) {
        break missingId;
      }

      id = R.id.user_del_name;
      ImageView userDelName = ViewBindings.findChildViewById(rootView, id);
      if (userDelName == null) {
        break missingId;
      }

      id = R.id.user_del_password;
      ImageView userDelPassword = ViewBindings.findChildViewById(rootView, id);
      if (userDelPassword == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_password;
      EditText userPassword = ViewBindings.findChildViewById(rootView, id);
      if (userPassword == null) {
        break missingId;
      }

      id = R.id.view_status;
      // Last check. Reaching the return below means all nineteen lookups succeeded.
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as activityLogin, so both fields end up pointing
      // at the same LinearLayout.
      return new ActivityLegalLoginBinding((LinearLayout) rootView, activityLogin, forgetPasswordTv,
          hintLayout, hintTv, loginBt, loginTelInfo, passwordIcon, passwordSwitchIcon, selectIcon,
          selectLayout, thirdLoginLl, title, uaacBack, uaacRegist, uaacTitle, userDelName,
          userDelPassword, userName, userPassword, viewStatus);
    }
    // getResourceName converts the numeric id into package:type/name form, so the exception names
    // the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
