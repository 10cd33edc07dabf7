/*
 * Gives typed access to the views of the dialog_ds_feedback layout. Both inflate overloads pass
 * the inflated view to bind. bind looks up seven child views by id, one after another, and builds
 * the binding only when all are present. Otherwise it throws a NullPointerException carrying the
 * resource name of the first id that was not found. getRoot returns the RelativeLayout at the top
 * of the layout.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

/**
 * ViewBinding bindings for {@link R.layout.dialog_ds_feedback}.
 */
public final class DialogDsFeedbackBinding implements ViewBinding {
  /**
   * bind casts the passed root to RelativeLayout, so this binding only fits a layout whose top
   * element is that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final EditText editFeedback;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final TextView sureBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so bind is the only way in, and every instance therefore holds all seven views
   * non-null.
   */
  private DialogDsFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelBtn,
      @NonNull ImageView closeDialog, @NonNull RelativeLayout content,
      @NonNull EditText editFeedback, @NonNull RelativeLayout editLayout, @NonNull TextView sureBtn,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.closeDialog = closeDialog;
    this.content = content;
    this.editFeedback = editFeedback;
    this.editLayout = editLayout;
    this.sureBtn = sureBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDsFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDsFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params for the root;
    // attaching is decided on the next lines instead.
    View root = inflater.inflate(R.layout.dialog_ds_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDsFeedbackBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Checks run from cancel_btn through title_tv, and the first null ends the block. If
    // edit_feedback and sure_btn were both absent, only edit_feedback would be reported, because
    // it is checked first.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.close_dialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      // The same R.id.content is bound as a LinearLayout in dialog_evaluate. The type here comes
      // from this layout alone.
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.edit_feedback;
      EditText editFeedback = ViewBindings.findChildViewById(rootView, id);
      if (editFeedback == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      TextView sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new DialogDsFeedbackBinding((RelativeLayout) rootView, cancelBtn, closeDialog, content,
          editFeedback, editLayout, sureBtn, titleTv);
    }
    // Builds the message from the id left by the last lookup, which is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
