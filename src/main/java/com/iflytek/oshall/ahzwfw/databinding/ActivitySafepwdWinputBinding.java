/*
 * Holds typed references to the views of the activity_safepwd_winput layout, whose root is a
 * RelativeLayout. Callers get an instance either from inflate, which inflates the layout and
 * optionally attaches it to a parent before delegating, or from bind on an existing tree. bind
 * checks ten required children one after another, including the title block wrapped in its own
 * LayoutTitleNewBinding. It returns the holder only after all are found; otherwise it throws a
 * NullPointerException carrying the resource name of the missing view.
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

public final class ActivitySafepwdWinputBinding implements ViewBinding {
  /**
   * Root of the bound tree, set from the view passed to bind and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bankContent;

  @NonNull
  public final RelativeLayout bankRl;

  @NonNull
  public final TextView bankTv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView hintTvNew;

  /**
   * Wraps the included title view; its inner views are reached through this nested binding, not
   * through fields here.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final TextView warmPrompt;

  @NonNull
  public final TextView winputContent;

  @NonNull
  public final RelativeLayout winputRl;

  @NonNull
  public final TextView winputTv;

  private ActivitySafepwdWinputBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bankContent, @NonNull RelativeLayout bankRl, @NonNull TextView bankTv,
      @NonNull TextView hintTv, @NonNull TextView hintTvNew, @NonNull LayoutTitleNewBinding titleLayout,
      @NonNull TextView warmPrompt, @NonNull TextView winputContent, @NonNull RelativeLayout winputRl,
      @NonNull TextView winputTv) {
    this.rootView = rootView;
    this.bankContent = bankContent;
    this.bankRl = bankRl;
    this.bankTv = bankTv;
    this.hintTv = hintTv;
    this.hintTvNew = hintTvNew;
    this.titleLayout = titleLayout;
    this.warmPrompt = warmPrompt;
    this.winputContent = winputContent;
    this.winputRl = winputRl;
    this.winputTv = winputTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafepwdWinputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters from the XML are not resolved
    // against any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafepwdWinputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_safepwd_winput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafepwdWinputBinding bind(@NonNull View rootView) {
    // Each step stores the ID before its lookup, so whichever lookup breaks out of the labeled
    // block leaves its own ID behind for the error message.
    int id;
    missingId: {
      id = R.id.bank_content;
      TextView bankContent = ViewBindings.findChildViewById(rootView, id);
      if (bankContent == null) {
        break missingId;
      }

      id = R.id.bank_rl;
      RelativeLayout bankRl = ViewBindings.findChildViewById(rootView, id);
      if (bankRl == null) {
        break missingId;
      }

      id = R.id.bank_tv;
      TextView bankTv = ViewBindings.findChildViewById(rootView, id);
      if (bankTv == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.hint_tv_new;
      TextView hintTvNew = ViewBindings.findChildViewById(rootView, id);
      if (hintTvNew == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as the title view is found, before warm_prompt and the later
      // views are checked.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.warm_prompt;
      TextView warmPrompt = ViewBindings.findChildViewById(rootView, id);
      if (warmPrompt == null) {
        break missingId;
      }

      id = R.id.winput_content;
      TextView winputContent = ViewBindings.findChildViewById(rootView, id);
      if (winputContent == null) {
        break missingId;
      }

      id = R.id.winput_rl;
      RelativeLayout winputRl = ViewBindings.findChildViewById(rootView, id);
      if (winputRl == null) {
        break missingId;
      }

      id = R.id.winput_tv;
      TextView winputTv = ViewBindings.findChildViewById(rootView, id);
      if (winputTv == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all lookups pass, so a tree with the wrong
      // root type gets through every check and then throws ClassCastException.
      return new ActivitySafepwdWinputBinding((RelativeLayout) rootView, bankContent, bankRl,
          bankTv, hintTv, hintTvNew, binding_titleLayout, warmPrompt, winputContent, winputRl,
          winputTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
