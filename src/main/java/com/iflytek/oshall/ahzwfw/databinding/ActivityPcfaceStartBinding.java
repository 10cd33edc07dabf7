/*
 * Gives typed access to the activity_pcface_start layout, whose six required children are all
 * included layouts with their own binding classes. The inflate methods build the tree and pass its
 * root to bind. bind finds each included root by id in a fixed order, wraps it with that layout's
 * bind method, and throws on the first id it cannot find. The result exposes only nested bindings,
 * so a caller reaches single views through them, such as title's fields for the title bar.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityPcfaceStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds a nested binding for an included layout, not the included view
   * itself.
   */
  @NonNull
  public final LayoutFaceAndPwdBinding faceAndPwd;

  @NonNull
  public final LayoutFaceHintBinding hintLayout;

  @NonNull
  public final LayoutFaceStartBinding startLayout;

  @NonNull
  public final LayoutFaceStartTwoChoseBinding startLayoutChoice;

  @NonNull
  public final LayoutStartFaceOldBinding startLayoutOld;

  @NonNull
  public final LayoutTitleNewBinding title;

  private ActivityPcfaceStartBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutFaceAndPwdBinding faceAndPwd, @NonNull LayoutFaceHintBinding hintLayout,
      @NonNull LayoutFaceStartBinding startLayout,
      @NonNull LayoutFaceStartTwoChoseBinding startLayoutChoice,
      @NonNull LayoutStartFaceOldBinding startLayoutOld, @NonNull LayoutTitleNewBinding title) {
    this.rootView = rootView;
    this.faceAndPwd = faceAndPwd;
    this.hintLayout = hintLayout;
    this.startLayout = startLayout;
    this.startLayoutChoice = startLayoutChoice;
    this.startLayoutOld = startLayoutOld;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPcfaceStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPcfaceStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root, which is what bind
    // casts; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pcface_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPcfaceStartBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.face_and_pwd;
      // Found as a plain View because only its id matters here; the bind call that follows wraps
      // it into the nested binding.
      View faceAndPwd = ViewBindings.findChildViewById(rootView, id);
      if (faceAndPwd == null) {
        break missingId;
      }
      LayoutFaceAndPwdBinding binding_faceAndPwd = LayoutFaceAndPwdBinding.bind(faceAndPwd);

      id = R.id.hint_layout;
      View hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }
      LayoutFaceHintBinding binding_hintLayout = LayoutFaceHintBinding.bind(hintLayout);

      id = R.id.start_layout;
      View startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }
      LayoutFaceStartBinding binding_startLayout = LayoutFaceStartBinding.bind(startLayout);

      id = R.id.start_layout_choice;
      View startLayoutChoice = ViewBindings.findChildViewById(rootView, id);
      if (startLayoutChoice == null) {
        break missingId;
      }
      LayoutFaceStartTwoChoseBinding binding_startLayoutChoice = LayoutFaceStartTwoChoseBinding.bind(startLayoutChoice);

      id = R.id.start_layout_old;
      View startLayoutOld = ViewBindings.findChildViewById(rootView, id);
      if (startLayoutOld == null) {
        break missingId;
      }
      LayoutStartFaceOldBinding binding_startLayoutOld = LayoutStartFaceOldBinding.bind(startLayoutOld);

      // title is checked last, so a layout missing both an earlier child and title reports only
      // the earlier one.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_title = LayoutTitleNewBinding.bind(title);

      // Reached once all six included roots were found and wrapped; the cast requires the root to
      // be a LinearLayout.
      return new ActivityPcfaceStartBinding((LinearLayout) rootView, binding_faceAndPwd,
          binding_hintLayout, binding_startLayout, binding_startLayoutChoice, binding_startLayoutOld,
          binding_title);
    }
    // id still holds the last id assigned: if face_and_pwd was found but hint_layout was not, the
    // message names hint_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
