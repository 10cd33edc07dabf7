/*
 * Binds the activity_verify_id_card layout, a RelativeLayout root with four required children, to
 * typed fields. Two of them, card_layout and title_layout, are held as nested LayoutIdCardBinding
 * and LayoutTitleNewBinding objects; the inflate overloads defer to bind, which stops at the first
 * absent id and throws a NullPointerException naming it.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityVerifyIdCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding for the card_layout child, the same binding type
   * ActivityVerifyInfoBinding uses for its own card_layout.
   */
  @NonNull
  public final LayoutIdCardBinding cardLayout;

  @NonNull
  public final RelativeLayout hintLayout;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  private ActivityVerifyIdCardBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutIdCardBinding cardLayout, @NonNull RelativeLayout hintLayout,
      @NonNull ImageView statusImg, @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.hintLayout = hintLayout;
    this.statusImg = statusImg;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment, when requested, happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_verify_id_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyIdCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checked first, so if both card_layout and status_img are absent the error names
      // card_layout.
      id = R.id.card_layout;
      View cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so the sub-layout is wrapped as soon as
      // its root is found.
      LayoutIdCardBinding binding_cardLayout = LayoutIdCardBinding.bind(cardLayout);

      id = R.id.hint_layout;
      RelativeLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.status_img;
      ImageView statusImg = ViewBindings.findChildViewById(rootView, id);
      if (statusImg == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      // Throws ClassCastException if the root of the inflated tree is not a RelativeLayout.
      return new ActivityVerifyIdCardBinding((RelativeLayout) rootView, binding_cardLayout,
          hintLayout, statusImg, binding_titleLayout);
    }
    // getResourceName maps the id reached by the break to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
