/*
 * Gives typed access to the views of R.layout.activity_jpushidentifycheck. inflate builds the
 * tree, and bind looks up five required views under the LinearLayout root, including a
 * JpushEditText and the title area, which it wraps in a nested binding. Construction fails with a
 * NullPointerException naming the first missing id, so any binding that exists holds all five.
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
import com.iflytek.oshall.ahzwfw.customview.view.JpushEditText;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityJpushidentifycheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JpushEditText codeLayout;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final TextView txtErrorName;

  @NonNull
  public final TextView txtName;

  private ActivityJpushidentifycheckBinding(@NonNull LinearLayout rootView,
      @NonNull JpushEditText codeLayout, @NonNull TextView errorMsg,
      @NonNull LayoutTitleNewBinding titleLayout, @NonNull TextView txtErrorName,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.codeLayout = codeLayout;
    this.errorMsg = errorMsg;
    this.titleLayout = titleLayout;
    this.txtErrorName = txtErrorName;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJpushidentifycheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJpushidentifycheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the call returns this layout's root. The parent only supplies
    // layout params until the addView below.
    View root = inflater.inflate(R.layout.activity_jpushidentifycheck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJpushidentifycheckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The id variable is set before each lookup, so a break leaves it naming the view that was not
    // found. The return inside the block means the lines after it run only in that case.
    missingId: {
      id = R.id.code_layout;
      // The generic lookup result is cast to JpushEditText at this assignment. An element under
      // code_layout of another class fails here with ClassCastException, not with the missing-view
      // error.
      JpushEditText codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Only the nested binding produced from the title view is kept, not the raw view.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.txt_error_name;
      TextView txtErrorName = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorName == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new ActivityJpushidentifycheckBinding((LinearLayout) rootView, codeLayout, errorMsg,
          binding_titleLayout, txtErrorName, txtName);
    }
    // Converts the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
