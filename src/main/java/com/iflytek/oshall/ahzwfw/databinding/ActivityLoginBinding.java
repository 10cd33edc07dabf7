/*
 * Holds typed references to the views of a login screen layout whose root is a ScrollView, so
 * callers can use them without their own id lookups or casts. The path is always
 * inflate(inflater), then inflate(inflater, parent, attach), then bind(root), then the private
 * constructor. bind checks that every required child exists before it builds anything, so a
 * binding either has all its references or is never made. Each reference is final and set once, so
 * the object can be shared after binding, but it only points at the views: the view tree itself
 * stays mutable.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.customview.view.CircleImageView;

/**
 * Callers get an instance only through the static inflate or bind methods, because the constructor
 * is private.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, and exposed only through getRoot so that the root has a
   * single ScrollView-typed accessor.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final RelativeLayout accountLogin;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final RelativeLayout blank;

  @NonNull
  public final TextView changeAccountLogin;

  @NonNull
  public final RelativeLayout closeAccountLayout;

  @NonNull
  public final RelativeLayout closeMsgCodeLayout;

  @NonNull
  public final RelativeLayout closePasswordLayout;

  @NonNull
  public final RelativeLayout closePhoneLayout;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final RelativeLayout eyeLayout;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final TextView getMsgCode;

  @NonNull
  public final RelativeLayout hintLayout;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ImageView legalImg;

  @NonNull
  public final RelativeLayout legalLayout;

  @NonNull
  public final TextView legalTx;

  /**
   * Declared as plain View, so only View methods are available here unless the caller casts, and
   * bind accepts any view type for this id.
   */
  @NonNull
  public final View lineAccount;

  @NonNull
  public final View linePassword;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TextView loginHelp;

  @NonNull
  public final TextView loginHelpOne;

  @NonNull
  public final LinearLayout loginedLayout;

  @NonNull
  public final ImageView logoImg;

  /**
   * The EditText fields are the only text-entry references here; any reading of their content
   * happens in the code that holds this binding.
   */
  @NonNull
  public final EditText msgCode;

  @NonNull
  public final LinearLayout msgCodeLayout;

  /**
   * Like lineAccount, typed as plain View, so the layout may place any view class under this id.
   */
  @NonNull
  public final View noAccount;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final LinearLayout otherLogin;

  @NonNull
  public final LinearLayout otherTypeLogin;

  @NonNull
  public final RelativeLayout passwordCode;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView registerTv;

  @NonNull
  public final LinearLayout sbLogin;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final RelativeLayout selectLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout unLoginLayout;

  @NonNull
  public final EditText userAccount;

  @NonNull
  public final TextView userCard;

  /**
   * Uses a custom image view class rather than a framework one, so bind needs the layout's view
   * under this id to be that class or a subclass of it.
   */
  @NonNull
  public final CircleImageView userHead;

  @NonNull
  public final TextView userName;

  @NonNull
  public final EditText userPassword;

  @NonNull
  public final EditText userPhone;

  @NonNull
  public final LinearLayout wauthLogin;

  @NonNull
  public final LinearLayout zfbLogin;

  /**
   * Stores each argument in the matching field with no checks of its own; non-null holds only
   * because bind returns early or throws before it reaches this call with a null.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull LinearLayout accountLayout,
      @NonNull RelativeLayout accountLogin, @NonNull RelativeLayout backLayout,
      @NonNull RelativeLayout blank, @NonNull TextView changeAccountLogin,
      @NonNull RelativeLayout closeAccountLayout, @NonNull RelativeLayout closeMsgCodeLayout,
      @NonNull RelativeLayout closePasswordLayout, @NonNull RelativeLayout closePhoneLayout,
      @NonNull ImageView eyeIcon, @NonNull RelativeLayout eyeLayout,
      @NonNull TextView forgetPassword, @NonNull TextView getMsgCode,
      @NonNull RelativeLayout hintLayout, @NonNull TextView hintTv, @NonNull ImageView legalImg,
      @NonNull RelativeLayout legalLayout, @NonNull TextView legalTx, @NonNull View lineAccount,
      @NonNull View linePassword, @NonNull TextView loginBtn, @NonNull TextView loginHelp,
      @NonNull TextView loginHelpOne, @NonNull LinearLayout loginedLayout, @NonNull ImageView logoImg,
      @NonNull EditText msgCode, @NonNull LinearLayout msgCodeLayout, @NonNull View noAccount,
      @NonNull LinearLayout otherLayout, @NonNull LinearLayout otherLogin,
      @NonNull LinearLayout otherTypeLogin, @NonNull RelativeLayout passwordCode,
      @NonNull LinearLayout passwordLayout, @NonNull LinearLayout phoneLayout,
      @NonNull TextView registerTv, @NonNull LinearLayout sbLogin, @NonNull ImageView selectIcon,
      @NonNull RelativeLayout selectLayout, @NonNull RelativeLayout titleLayout,
      @NonNull RelativeLayout unLoginLayout, @NonNull EditText userAccount,
      @NonNull TextView userCard, @NonNull CircleImageView userHead, @NonNull TextView userName,
      @NonNull EditText userPassword, @NonNull EditText userPhone, @NonNull LinearLayout wauthLogin,
      @NonNull LinearLayout zfbLogin) {
    // The assignment order has no effect, since each one only copies a reference.
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.accountLogin = accountLogin;
    this.backLayout = backLayout;
    this.blank = blank;
    this.changeAccountLogin = changeAccountLogin;
    this.closeAccountLayout = closeAccountLayout;
    this.closeMsgCodeLayout = closeMsgCodeLayout;
    this.closePasswordLayout = closePasswordLayout;
    this.closePhoneLayout = closePhoneLayout;
    this.eyeIcon = eyeIcon;
    this.eyeLayout = eyeLayout;
    this.forgetPassword = forgetPassword;
    this.getMsgCode = getMsgCode;
    this.hintLayout = hintLayout;
    this.hintTv = hintTv;
    this.legalImg = legalImg;
    this.legalLayout = legalLayout;
    this.legalTx = legalTx;
    this.lineAccount = lineAccount;
    this.linePassword = linePassword;
    this.loginBtn = loginBtn;
    this.loginHelp = loginHelp;
    this.loginHelpOne = loginHelpOne;
    this.loginedLayout = loginedLayout;
    this.logoImg = logoImg;
    this.msgCode = msgCode;
    this.msgCodeLayout = msgCodeLayout;
    this.noAccount = noAccount;
    this.otherLayout = otherLayout;
    this.otherLogin = otherLogin;
    this.otherTypeLogin = otherTypeLogin;
    this.passwordCode = passwordCode;
    this.passwordLayout = passwordLayout;
    this.phoneLayout = phoneLayout;
    this.registerTv = registerTv;
    this.sbLogin = sbLogin;
    this.selectIcon = selectIcon;
    this.selectLayout = selectLayout;
    this.titleLayout = titleLayout;
    this.unLoginLayout = unLoginLayout;
    this.userAccount = userAccount;
    this.userCard = userCard;
    this.userHead = userHead;
    this.userName = userName;
    this.userPassword = userPassword;
    this.userPhone = userPhone;
    this.wauthLogin = wauthLogin;
    this.zfbLogin = zfbLogin;
  }

  /**
   * Narrows the return type of ViewBinding's getRoot from View to ScrollView, so callers need no
   * cast to use scroll methods.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the case with no container, which suits setContentView-style use; without a
   * parent the inflater cannot build layout params for the root, so the root's layout_ attributes
   * are not applied at inflation.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the inflated root itself; with true it would
    // return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching is done by hand only when asked, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      // The root is added to parent before bind runs, so if a required child is missing the
      // exception is thrown after the root is already in parent.
      parent.addView(root);
    }
    // The view binding and layout are checked only here; inflate adds no checks of its own.
    return bind(root);
  }

  /**
   * Works on a view that is already inflated, for example one from a fragment's onCreateView or a
   * list item, and it is also the last step of both inflate paths.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one aborts with its resource name.
    int id;
    // Labeled block: each failed lookup does break missingId, which jumps straight past the block
    // to the error path, and the return at its end is the only normal exit.
    missingId: {
      // id is reassigned before each lookup so that, after a break, it holds the id of the view
      // that was not found. Example: if account_layout and account_login are found but back_layout
      // is not, id holds the back_layout constant when the block is left.
      id = R.id.account_layout;
      // findChildViewById searches rootView's descendants and returns null when none has the id;
      // its generic result is cast to the local's type, so a view of another class under this id
      // fails with ClassCastException rather than reaching the null check.
      LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name, and that order decides which id is
      // reported when several views are missing at once, because only the first failure is
      // reported.
      id = R.id.account_login;
      RelativeLayout accountLogin = ViewBindings.findChildViewById(rootView, id);
      if (accountLogin == null) {
        break missingId;
      }

      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.blank;
      RelativeLayout blank = ViewBindings.findChildViewById(rootView, id);
      if (blank == null) {
        break missingId;
      }

      id = R.id.change_account_login;
      TextView changeAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (changeAccountLogin == null) {
        break missingId;
      }

      id = R.id.close_account_layout;
      RelativeLayout closeAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeAccountLayout == null) {
        break missingId;
      }

      id = R.id.close_msg_code_layout;
      RelativeLayout closeMsgCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeMsgCodeLayout == null) {
        break missingId;
      }

      id = R.id.close_password_layout;
      RelativeLayout closePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (closePasswordLayout == null) {
        break missingId;
      }

      id = R.id.close_phone_layout;
      RelativeLayout closePhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (closePhoneLayout == null) {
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

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.get_msg_code;
      TextView getMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (getMsgCode == null) {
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

      id = R.id.legal_img;
      ImageView legalImg = ViewBindings.findChildViewById(rootView, id);
      if (legalImg == null) {
        break missingId;
      }

      id = R.id.legal_layout;
      RelativeLayout legalLayout = ViewBindings.findChildViewById(rootView, id);
      if (legalLayout == null) {
        break missingId;
      }

      id = R.id.legal_tx;
      TextView legalTx = ViewBindings.findChildViewById(rootView, id);
      if (legalTx == null) {
        break missingId;
      }

      // Declared as View, so the null check is the only condition here; no class check can fail
      // for this id.
      id = R.id.line_account;
      View lineAccount = ViewBindings.findChildViewById(rootView, id);
      if (lineAccount == null) {
        break missingId;
      }

      id = R.id.line_password;
      View linePassword = ViewBindings.findChildViewById(rootView, id);
      if (linePassword == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_help;
      TextView loginHelp = ViewBindings.findChildViewById(rootView, id);
      if (loginHelp == null) {
        break missingId;
      }

      id = R.id.login_help_one;
      TextView loginHelpOne = ViewBindings.findChildViewById(rootView, id);
      if (loginHelpOne == null) {
        break missingId;
      }

      id = R.id.logined_layout;
      LinearLayout loginedLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginedLayout == null) {
        break missingId;
      }

      id = R.id.logo_img;
      ImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      // Checked like all the others, so a layout variant that leaves out this EditText makes bind
      // throw instead of producing a binding with a null field.
      id = R.id.msg_code;
      EditText msgCode = ViewBindings.findChildViewById(rootView, id);
      if (msgCode == null) {
        break missingId;
      }

      id = R.id.msg_code_layout;
      LinearLayout msgCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgCodeLayout == null) {
        break missingId;
      }

      id = R.id.no_account;
      View noAccount = ViewBindings.findChildViewById(rootView, id);
      if (noAccount == null) {
        break missingId;
      }

      id = R.id.other_layout;
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.other_login;
      LinearLayout otherLogin = ViewBindings.findChildViewById(rootView, id);
      if (otherLogin == null) {
        break missingId;
      }

      id = R.id.other_type_login;
      LinearLayout otherTypeLogin = ViewBindings.findChildViewById(rootView, id);
      if (otherTypeLogin == null) {
        break missingId;
      }

      id = R.id.password_code;
      RelativeLayout passwordCode = ViewBindings.findChildViewById(rootView, id);
      if (passwordCode == null) {
        break missingId;
      }

      id = R.id.password_layout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.register_tv;
      TextView registerTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTv == null) {
        break missingId;
      }

      id = R.id.sb_login;
      LinearLayout sbLogin = ViewBindings.findChildViewById(rootView, id);
      if (sbLogin == null) {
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

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.un_login_layout;
      RelativeLayout unLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (unLoginLayout == null) {
        break missingId;
      }

      id = R.id.user_account;
      EditText userAccount = ViewBindings.findChildViewById(rootView, id);
      if (userAccount == null) {
        break missingId;
      }

      id = R.id.user_card;
      TextView userCard = ViewBindings.findChildViewById(rootView, id);
      if (userCard == null) {
        break missingId;
      }

      id = R.id.user_head;
      // The cast to the custom class is checked here, so a layout that uses a plain image view
      // under this id fails in bind and not at first use.
      CircleImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_password;
      EditText userPassword = ViewBindings.findChildViewById(rootView, id);
      if (userPassword == null) {
        break missingId;
      }

      id = R.id.user_phone;
      EditText userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      id = R.id.wauth_login;
      LinearLayout wauthLogin = ViewBindings.findChildViewById(rootView, id);
      if (wauthLogin == null) {
        break missingId;
      }

      // The last of the required ids; passing this check is the only way to reach the constructor
      // call below.
      id = R.id.zfb_login;
      LinearLayout zfbLogin = ViewBindings.findChildViewById(rootView, id);
      if (zfbLogin == null) {
        break missingId;
      }

      // The cast runs only after every child is found, and it needs rootView to be a ScrollView,
      // so binding any other root fails here with ClassCastException even when all the children
      // exist.
      return new ActivityLoginBinding((ScrollView) rootView, accountLayout, accountLogin,
          backLayout, blank, changeAccountLogin, closeAccountLayout, closeMsgCodeLayout,
          closePasswordLayout, closePhoneLayout, eyeIcon, eyeLayout, forgetPassword, getMsgCode,
          hintLayout, hintTv, legalImg, legalLayout, legalTx, lineAccount, linePassword, loginBtn,
          loginHelp, loginHelpOne, loginedLayout, logoImg, msgCode, msgCodeLayout, noAccount,
          otherLayout, otherLogin, otherTypeLogin, passwordCode, passwordLayout, phoneLayout,
          registerTv, sbLogin, selectIcon, selectLayout, titleLayout, unLoginLayout, userAccount,
          userCard, userHead, userName, userPassword, userPhone, wauthLogin, zfbLogin);
    }
    // Turns the int id into its full resource name, in the package:type/entry form, so the message
    // names the missing view and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that catch that exception
    // type also catch layout mismatches from this method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
