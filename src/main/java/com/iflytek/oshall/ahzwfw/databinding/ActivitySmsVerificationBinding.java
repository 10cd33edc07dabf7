/*
 * Maps the three TextViews and the title bar of the activity_sms_verification layout to typed
 * fields. inflate delegates to bind, which looks up button_tv, hint_content, hint_tv and
 * title_layout in that order and wraps title_layout in LayoutTitleNewBinding. It creates the
 * instance only when all four exist, and throws for the first one that does not.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivitySmsVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonTv;

  @NonNull
  public final TextView hintContent;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  private ActivitySmsVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonTv, @NonNull TextView hintContent, @NonNull TextView hintTv,
      @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.buttonTv = buttonTv;
    this.hintContent = hintContent;
    this.hintTv = hintTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller is responsible for attaching the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns this layout's root, not the parent;
    // attachment, when asked for, is done with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sms_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsVerificationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id unchanged: if hint_tv were missing, the exception would
    // name hint_tv, and title_layout would not be checked.
    missingId: {
      id = R.id.button_tv;
      TextView buttonTv = ViewBindings.findChildViewById(rootView, id);
      if (buttonTv == null) {
        break missingId;
      }

      id = R.id.hint_content;
      TextView hintContent = ViewBindings.findChildViewById(rootView, id);
      if (hintContent == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivitySmsVerificationBinding((RelativeLayout) rootView, buttonTv, hintContent,
          hintTv, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
