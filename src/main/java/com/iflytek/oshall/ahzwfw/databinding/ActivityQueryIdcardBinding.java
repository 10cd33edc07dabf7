/*
 * Binds the activity_query_idcard layout: inflate creates the tree, and bind looks up nine
 * required views by id and keeps them as final fields. The title area is an included layout, so
 * its view is found here and wrapped in its own LayoutTitleNewBinding, which is exposed as
 * titleLayout in place of a plain view. A missing view stops bind with a NullPointerException that
 * names the first absent id in lookup order.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityQueryIdcardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final RelativeLayout closePhone;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final EditText inputNewId;

  @NonNull
  public final LinearLayout newIdLayout;

  @NonNull
  public final RelativeLayout phoneLayout;

  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final TextView warmPrompt;

  @NonNull
  public final TextView worningTxt;

  /**
   * Private, so instances come only from bind, which passes the already wrapped title binding
   * rather than the raw included view.
   */
  private ActivityQueryIdcardBinding(@NonNull RelativeLayout rootView, @NonNull TextView button,
      @NonNull RelativeLayout closePhone, @NonNull TextView hintTv, @NonNull EditText inputNewId,
      @NonNull LinearLayout newIdLayout, @NonNull RelativeLayout phoneLayout,
      @NonNull LayoutTitleNewBinding titleLayout, @NonNull TextView warmPrompt,
      @NonNull TextView worningTxt) {
    this.rootView = rootView;
    this.button = button;
    this.closePhone = closePhone;
    this.hintTv = hintTv;
    this.inputNewId = inputNewId;
    this.newIdLayout = newIdLayout;
    this.phoneLayout = phoneLayout;
    this.titleLayout = titleLayout;
    this.warmPrompt = warmPrompt;
    this.worningTxt = worningTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQueryIdcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to size the root's layout parameters. Attaching happens through
   * addView afterwards, so attachToParent set to true requires a non-null parent.
   */
  @NonNull
  public static ActivityQueryIdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_query_idcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQueryIdcardBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, not the root view itself, so these ids
      // must sit below the top RelativeLayout.
      id = R.id.close_phone;
      RelativeLayout closePhone = ViewBindings.findChildViewById(rootView, id);
      if (closePhone == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.input_new_id;
      EditText inputNewId = ViewBindings.findChildViewById(rootView, id);
      if (inputNewId == null) {
        break missingId;
      }

      id = R.id.new_id_layout;
      LinearLayout newIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (newIdLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      RelativeLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested binding is created only after the include's root is confirmed present. Whatever
      // checks that layout needs run inside its own bind, before the last two lookups here.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.warm_prompt;
      TextView warmPrompt = ViewBindings.findChildViewById(rootView, id);
      if (warmPrompt == null) {
        break missingId;
      }

      // worningTxt is looked up last, so it is reported only when all eight earlier views exist.
      // For example, a layout missing both warm_prompt and worningTxt gives a message naming
      // warm_prompt.
      id = R.id.worningTxt;
      TextView worningTxt = ViewBindings.findChildViewById(rootView, id);
      if (worningTxt == null) {
        break missingId;
      }

      return new ActivityQueryIdcardBinding((RelativeLayout) rootView, button, closePhone, hintTv,
          inputNewId, newIdLayout, phoneLayout, binding_titleLayout, warmPrompt, worningTxt);
    }
    // The throw sits after the labeled block because a break leaves the block without reaching its
    // return, and at that point id holds the value whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
