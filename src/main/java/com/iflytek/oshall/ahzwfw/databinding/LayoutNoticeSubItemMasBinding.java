/*
 * Binds layout_notice_sub_item_mas to typed references: an image view, a text view and the
 * RelativeLayout root, which is also exposed as noticeSubItem. inflate builds the tree and passes
 * it to bind, which looks up the two children in order and builds the binding, or throws naming
 * the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class LayoutNoticeSubItemMasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView noticeItem;

  /**
   * Same object as rootView; taken from the root cast rather than a lookup.
   */
  @NonNull
  public final RelativeLayout noticeSubItem;

  private LayoutNoticeSubItemMasBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemIcon, @NonNull TextView noticeItem,
      @NonNull RelativeLayout noticeSubItem) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.noticeItem = noticeItem;
    this.noticeSubItem = noticeSubItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoticeSubItemMasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoticeSubItemMasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root; attaching, which needs a
    // non-null parent, happens below.
    View root = inflater.inflate(R.layout.layout_notice_sub_item_mas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoticeSubItemMasBinding bind(@NonNull View rootView) {
    // Records the ID being looked up, so after a break it names the missing view; for example, it
    // holds item_icon's ID when the first lookup returns null.
    int id;
    missingId: {
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.notice_item;
      TextView noticeItem = ViewBindings.findChildViewById(rootView, id);
      if (noticeItem == null) {
        break missingId;
      }

      // Cast only after both lookups succeed, so a root of the wrong class shows up as
      // ClassCastException rather than a missing-ID error.
      RelativeLayout noticeSubItem = (RelativeLayout) rootView;

      return new LayoutNoticeSubItemMasBinding((RelativeLayout) rootView, itemIcon, noticeItem,
          noticeSubItem);
    }
    // Converts the recorded ID into its resource name, which becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
