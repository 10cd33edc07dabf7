/*
 * Gives typed, non-null access to the views of the newer CA auth privacy layout, which holds a
 * RecyclerView list and a single included title sub-layout. inflate builds the tree from
 * R.layout.activity_ca_auth_privacy_new and passes its root to bind. bind checks all thirteen
 * required ids, binds the title include, and gives the results to the private constructor, which
 * sets every field once.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityCaAuthPrivacyNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allowTv;

  @NonNull
  public final RelativeLayout authContent;

  @NonNull
  public final RelativeLayout authLayout;

  @NonNull
  public final TextView caContent;

  /**
   * Only the view reference is held; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView caContentList;

  @NonNull
  public final TextView caTitle;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final RelativeLayout hintLayout;

  @NonNull
  public final TextView hintTv;

  /**
   * Typed as plain View, so its lookup accepts any widget class.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final RelativeLayout selectLayout;

  /**
   * A nested binding for the included title view, not the view itself.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  private ActivityCaAuthPrivacyNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allowTv, @NonNull RelativeLayout authContent,
      @NonNull RelativeLayout authLayout, @NonNull TextView caContent,
      @NonNull RecyclerView caContentList, @NonNull TextView caTitle, @NonNull TextView cancelTv,
      @NonNull RelativeLayout hintLayout, @NonNull TextView hintTv, @NonNull View line,
      @NonNull ImageView selectIcon, @NonNull RelativeLayout selectLayout,
      @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.allowTv = allowTv;
    this.authContent = authContent;
    this.authLayout = authLayout;
    this.caContent = caContent;
    this.caContentList = caContentList;
    this.caTitle = caTitle;
    this.cancelTv = cancelTv;
    this.hintLayout = hintLayout;
    this.hintTv = hintTv;
    this.line = line;
    this.selectIcon = selectIcon;
    this.selectLayout = selectLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same object bind received, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityCaAuthPrivacyNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout parameters are not resolved and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaAuthPrivacyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here, so it returns the layout root. Attachment is left to addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ca_auth_privacy_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaAuthPrivacyNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of the block to the throw below, with id left on the failing
    // lookup. Checks run alphabetically by id name, so only the first absent view is named; for
    // example, with hint_tv and select_icon both missing, hint_tv is reported.
    missingId: {
      id = R.id.allow_tv;
      TextView allowTv = ViewBindings.findChildViewById(rootView, id);
      if (allowTv == null) {
        break missingId;
      }

      id = R.id.auth_content;
      RelativeLayout authContent = ViewBindings.findChildViewById(rootView, id);
      if (authContent == null) {
        break missingId;
      }

      id = R.id.auth_layout;
      RelativeLayout authLayout = ViewBindings.findChildViewById(rootView, id);
      if (authLayout == null) {
        break missingId;
      }

      id = R.id.ca_content;
      TextView caContent = ViewBindings.findChildViewById(rootView, id);
      if (caContent == null) {
        break missingId;
      }

      id = R.id.ca_content_list;
      // The RecyclerView local casts the result, so a different class under ca_content_list fails
      // with ClassCastException rather than the missing-id error.
      RecyclerView caContentList = ViewBindings.findChildViewById(rootView, id);
      if (caContentList == null) {
        break missingId;
      }

      id = R.id.ca_title;
      TextView caTitle = ViewBindings.findChildViewById(rootView, id);
      if (caTitle == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Bound only after all other ids were found; anything LayoutTitleNewBinding.bind throws
      // propagates from here.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      // Requires the layout root to be a RelativeLayout, else ClassCastException.
      return new ActivityCaAuthPrivacyNewBinding((RelativeLayout) rootView, allowTv, authContent,
          authLayout, caContent, caContentList, caTitle, cancelTv, hintLayout, hintTv, line,
          selectIcon, selectLayout, binding_titleLayout);
    }
    // getResourceName supplies the full package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
