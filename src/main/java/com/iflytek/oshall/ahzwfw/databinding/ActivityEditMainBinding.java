/*
 * Gives typed access to the views of the activity_edit_main layout: secure-keyboard text fields
 * with their clear and finish buttons, text labels, and the on-screen keyboard view. Callers get
 * an instance either from inflate, which builds the tree and delegates to bind, or from bind on a
 * tree that is already inflated. bind walks the required ids in a set sequence and stops at the
 * first one it cannot find, turning that id into a resource name for the exception message. The
 * private rootView and the public root field end up pointing at the same RelativeLayout.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.view.SplitEditText;
import com.mpaas.safekeyboard.view.SafeKeyboardEditText;
import com.mpaas.safekeyboard.view.SafeKeyboardView;

public final class ActivityEditMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView edit1DecryptionResult;

  @NonNull
  public final TextView edit2DecryptionResult;

  @NonNull
  public final TextView edit3DecryptionResult;

  @NonNull
  public final Button hide;

  @NonNull
  public final SafeKeyboardView keyboard;

  /**
   * Not a separate child: bind fills it with the cast root view, so it and getRoot always return
   * the same view.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Typed as SplitEditText while the other three edit fields use SafeKeyboardEditText, so code
   * that treats all four alike must allow for the different class.
   */
  @NonNull
  public final SplitEditText safeEdit1;

  @NonNull
  public final Button safeEdit1Clear;

  @NonNull
  public final Button safeEdit1Finish;

  @NonNull
  public final SafeKeyboardEditText safeEdit2;

  @NonNull
  public final Button safeEdit2Clear;

  @NonNull
  public final Button safeEdit2Finish;

  @NonNull
  public final SafeKeyboardEditText safeEdit3;

  @NonNull
  public final Button safeEdit3Clear;

  @NonNull
  public final Button safeEdit3Finish;

  @NonNull
  public final SafeKeyboardEditText safeEdit4;

  /**
   * The parameter order must match the argument order in bind. Many neighbouring parameters share
   * a type, such as the Button ones, so a swap there would still compile and bind the wrong button
   * to a field.
   */
  private ActivityEditMainBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView edit1DecryptionResult, @NonNull TextView edit2DecryptionResult,
      @NonNull TextView edit3DecryptionResult, @NonNull Button hide,
      @NonNull SafeKeyboardView keyboard, @NonNull RelativeLayout root,
      @NonNull SplitEditText safeEdit1, @NonNull Button safeEdit1Clear,
      @NonNull Button safeEdit1Finish, @NonNull SafeKeyboardEditText safeEdit2,
      @NonNull Button safeEdit2Clear, @NonNull Button safeEdit2Finish,
      @NonNull SafeKeyboardEditText safeEdit3, @NonNull Button safeEdit3Clear,
      @NonNull Button safeEdit3Finish, @NonNull SafeKeyboardEditText safeEdit4) {
    this.rootView = rootView;
    this.edit1DecryptionResult = edit1DecryptionResult;
    this.edit2DecryptionResult = edit2DecryptionResult;
    this.edit3DecryptionResult = edit3DecryptionResult;
    this.hide = hide;
    this.keyboard = keyboard;
    this.root = root;
    this.safeEdit1 = safeEdit1;
    this.safeEdit1Clear = safeEdit1Clear;
    this.safeEdit1Finish = safeEdit1Finish;
    this.safeEdit2 = safeEdit2;
    this.safeEdit2Clear = safeEdit2Clear;
    this.safeEdit2Finish = safeEdit2Finish;
    this.safeEdit3 = safeEdit3;
    this.safeEdit3Clear = safeEdit3Clear;
    this.safeEdit3Finish = safeEdit3Finish;
    this.safeEdit4 = safeEdit4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root keeps default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below, so the inflater hands
    // back the layout root for bind.
    View root = inflater.inflate(R.layout.activity_edit_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.edit1_decryption_result;
      TextView edit1DecryptionResult = ViewBindings.findChildViewById(rootView, id);
      if (edit1DecryptionResult == null) {
        break missingId;
      }

      id = R.id.edit2_decryption_result;
      TextView edit2DecryptionResult = ViewBindings.findChildViewById(rootView, id);
      if (edit2DecryptionResult == null) {
        break missingId;
      }

      id = R.id.edit3_decryption_result;
      TextView edit3DecryptionResult = ViewBindings.findChildViewById(rootView, id);
      if (edit3DecryptionResult == null) {
        break missingId;
      }

      id = R.id.hide;
      Button hide = ViewBindings.findChildViewById(rootView, id);
      if (hide == null) {
        break missingId;
      }

      id = R.id.keyboard;
      // The keyboard view is checked before the edit fields, so if both it and a field are absent,
      // the error names keyboard.
      SafeKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      // The root itself, cast without a lookup; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.safe_edit1;
      // findChildViewById returns a generic type, so this assignment casts to SplitEditText. A
      // different class under safe_edit1 throws ClassCastException instead of reaching the
      // missing-id path.
      SplitEditText safeEdit1 = ViewBindings.findChildViewById(rootView, id);
      if (safeEdit1 == null) {
        break missingId;
      }

      id = R.id.safe_edit1_clear;
      Button safeEdit1Clear = ViewBindings.findChildViewById(rootView, id);
      if (safeEdit1Clear == null) {
        break missingId;
      }

      id = R.id.safe_edit1_finish;
      Button safeEdit1Finish = ViewBindings.findChildViewById(rootView, id);
      if (safeEdit1Finish == null) {
        break missingId;
      }

      id = R.id.safe_edit2;
      SafeKeyboardEditText safeEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (safeEdit2 == null) {
        break missingId;
      }

      id = R.id.safe_edit2_clear;
      Button safeEdit2Clear = ViewBindings.findChildViewById(rootView, id);
      if (safeEdit2Clear == null) {
        break missingId;
      }

      id = R.id.safe_edit2_finish;
      Button safeEdit2Finish = ViewBindings.findChildViewById(rootView, id);
      if (safeEdit2Finish == null) {
        break missingId;
      }

      id = R.id.safe_edit3;
      SafeKeyboardEditText safeEdit3 = ViewBindings.findChildViewById(rootView, id);
      if (safeEdit3 == null) {
        break missingId;
      }

      id = R.id.safe_edit3_clear;
      Button safeEdit3Clear = ViewBindings.findChildViewById(rootView, id);
      if (safeEdit3Clear == null) {
        break missingId;
      }

      id = R.id.safe_edit3_finish;
      Button safeEdit3Finish = ViewBindings.findChildViewById(rootView, id);
      if (safeEdit3Finish == null) {
        break missingId;
      }

      id = R.id.safe_edit4;
      // The last check; reaching the return below means every view looked up above was found.
      SafeKeyboardEditText safeEdit4 = ViewBindings.findChildViewById(rootView, id);
      if (safeEdit4 == null) {
        break missingId;
      }

      return new ActivityEditMainBinding((RelativeLayout) rootView, edit1DecryptionResult,
          edit2DecryptionResult, edit3DecryptionResult, hide, keyboard, root, safeEdit1,
          safeEdit1Clear, safeEdit1Finish, safeEdit2, safeEdit2Clear, safeEdit2Finish, safeEdit3,
          safeEdit3Clear, safeEdit3Finish, safeEdit4);
    }
    // Example: if safe_edit2_clear is absent, every lookup before it succeeds, id holds
    // R.id.safe_edit2_clear, and the message ends with id/safe_edit2_clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
