/*
 * Gives typed access to the views of the activity_safepwd_verify_code layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and pass the tree to bind. bind resolves
 * six required children by ID, nests a LayoutTitleNewBinding for the title block, and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.view.VerifyEditText;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivitySafepwdVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerifyEditText codeLayout;

  @NonNull
  public final TextView getMsgCode;

  @NonNull
  public final TextView phoneTxt;

  /**
   * Nested binding for the included title view rather than a view itself.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final TextView txtErrorName;

  @NonNull
  public final TextView txtOne;

  private ActivitySafepwdVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull VerifyEditText codeLayout, @NonNull TextView getMsgCode, @NonNull TextView phoneTxt,
      @NonNull LayoutTitleNewBinding titleLayout, @NonNull TextView txtErrorName,
      @NonNull TextView txtOne) {
    this.rootView = rootView;
    this.codeLayout = codeLayout;
    this.getMsgCode = getMsgCode;
    this.phoneTxt = phoneTxt;
    this.titleLayout = titleLayout;
    this.txtErrorName = txtErrorName;
    this.txtOne = txtOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafepwdVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafepwdVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the returned view is the layout root. The
    // explicit addView then attaches it, and fails with a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_safepwd_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafepwdVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.code_layout;
      VerifyEditText codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.get_msg_code;
      TextView getMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (getMsgCode == null) {
        break missingId;
      }

      id = R.id.phone_txt;
      TextView phoneTxt = ViewBindings.findChildViewById(rootView, id);
      if (phoneTxt == null) {
        break missingId;
      }

      // Lookups run in field order, so the title block is found and bound before txt_error_name
      // and txt_one are checked. If either of those is missing, the nested binding just built is
      // discarded along with the rest.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.txt_error_name;
      TextView txtErrorName = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorName == null) {
        break missingId;
      }

      id = R.id.txt_one;
      TextView txtOne = ViewBindings.findChildViewById(rootView, id);
      if (txtOne == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a tree with another root type passes every
      // lookup and then fails with ClassCastException.
      return new ActivitySafepwdVerifyCodeBinding((LinearLayout) rootView, codeLayout, getMsgCode,
          phoneTxt, binding_titleLayout, txtErrorName, txtOne);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
