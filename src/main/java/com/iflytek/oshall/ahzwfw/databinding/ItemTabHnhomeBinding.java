/*
 * Binds the item_tab_hnhome layout, whose LinearLayout root is exposed twice: as getRoot() and as
 * the tabAqhomeLl field. bind casts the root for that field without any lookup. It then finds
 * tab_iv and tab_tv by id and throws with the missing id's resource name if either is absent.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ItemTabHnhomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabAqhomeLl;

  @NonNull
  public final ImageView tabIv;

  @NonNull
  public final TextView tabTv;

  private ItemTabHnhomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tabAqhomeLl,
      @NonNull ImageView tabIv, @NonNull TextView tabTv) {
    this.rootView = rootView;
    this.tabAqhomeLl = tabAqhomeLl;
    this.tabIv = tabIv;
    this.tabTv = tabTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabHnhomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabHnhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab_hnhome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // With attachToParent true, the returned holder's root already sits inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemTabHnhomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // No id lookup is done for this view, so it can never trigger the missing-view exception. A
      // root that is not a LinearLayout throws ClassCastException here, before tab_iv is checked.
      LinearLayout tabAqhomeLl = (LinearLayout) rootView;

      id = R.id.tab_iv;
      ImageView tabIv = ViewBindings.findChildViewById(rootView, id);
      if (tabIv == null) {
        break missingId;
      }

      id = R.id.tab_tv;
      TextView tabTv = ViewBindings.findChildViewById(rootView, id);
      if (tabTv == null) {
        break missingId;
      }

      return new ItemTabHnhomeBinding((LinearLayout) rootView, tabAqhomeLl, tabIv, tabTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
