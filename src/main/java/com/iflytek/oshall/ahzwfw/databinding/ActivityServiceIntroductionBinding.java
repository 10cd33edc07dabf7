/*
 * Gives typed, non-null references to the views of the activity_service_introduction layout, whose
 * root must be a RelativeLayout. Both inflate overloads end in bind, which can also be called on a
 * view already inflated from that layout. bind looks up eleven required children by id in a fixed
 * order, wraps the included title view in its own LayoutTitleNewBinding, and throws on the first
 * id it cannot find, so a returned instance never holds a null field. Nothing here changes after
 * construction.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

/**
 * The constructor is private, so bind is the only way an instance is made.
 */
public final class ActivityServiceIntroductionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View lineLeft;

  @NonNull
  public final View lineRight;

  @NonNull
  public final ImageView serviceIcon;

  @NonNull
  public final RelativeLayout serviceLayout;

  @NonNull
  public final ViewPager2 servicePager;

  @NonNull
  public final TabLayout serviceTab;

  @NonNull
  public final TextView serviceTitle;

  @NonNull
  public final LinearLayout tabLayout;

  /**
   * Holds the binding built from the view with id title, not that view itself; the include's inner
   * views are reached through it.
   */
  @NonNull
  public final LayoutTitleNewBinding title;

  @NonNull
  public final TextView useHint;

  @NonNull
  public final TextView useNum;

  private ActivityServiceIntroductionBinding(@NonNull RelativeLayout rootView,
      @NonNull View lineLeft, @NonNull View lineRight, @NonNull ImageView serviceIcon,
      @NonNull RelativeLayout serviceLayout, @NonNull ViewPager2 servicePager,
      @NonNull TabLayout serviceTab, @NonNull TextView serviceTitle,
      @NonNull LinearLayout tabLayout, @NonNull LayoutTitleNewBinding title,
      @NonNull TextView useHint, @NonNull TextView useNum) {
    this.rootView = rootView;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.serviceIcon = serviceIcon;
    this.serviceLayout = serviceLayout;
    this.servicePager = servicePager;
    this.serviceTab = serviceTab;
    this.serviceTitle = serviceTitle;
    this.tabLayout = tabLayout;
    this.title = title;
    this.useHint = useHint;
    this.useNum = useNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the inflater has no container to build the root's
   * layout params against.
   */
  @NonNull
  public static ActivityServiceIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only for layout params and adds the root itself when
   * attachToParent is true, so the binding wraps the layout's own root rather than parent;
   * attachToParent true with a null parent fails at parent.addView.
   */
  @NonNull
  public static ActivityServiceIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_service_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to RelativeLayout runs only after every child is found, so if all children are found
   * under a root of another type the cast throws ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public static ActivityServiceIntroductionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // Lookups run in this order; reordering them changes which id is reported when several are
      // missing.
      id = R.id.line_left;
      View lineLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.line_right;
      View lineRight = ViewBindings.findChildViewById(rootView, id);
      if (lineRight == null) {
        break missingId;
      }

      id = R.id.service_icon;
      ImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.service_layout;
      RelativeLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.service_pager;
      ViewPager2 servicePager = ViewBindings.findChildViewById(rootView, id);
      if (servicePager == null) {
        break missingId;
      }

      id = R.id.service_tab;
      TabLayout serviceTab = ViewBindings.findChildViewById(rootView, id);
      if (serviceTab == null) {
        break missingId;
      }

      id = R.id.service_title;
      TextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The include's root goes to LayoutTitleNewBinding.bind, which resolves the title layout's
      // own children; only the nested binding is kept.
      LayoutTitleNewBinding binding_title = LayoutTitleNewBinding.bind(title);

      id = R.id.use_hint;
      TextView useHint = ViewBindings.findChildViewById(rootView, id);
      if (useHint == null) {
        break missingId;
      }

      id = R.id.use_num;
      TextView useNum = ViewBindings.findChildViewById(rootView, id);
      if (useNum == null) {
        break missingId;
      }

      return new ActivityServiceIntroductionBinding((RelativeLayout) rootView, lineLeft, lineRight,
          serviceIcon, serviceLayout, servicePager, serviceTab, serviceTitle, tabLayout,
          binding_title, useHint, useNum);
    }
    // For example, if service_tab and use_num are both missing, the lookups stop at service_tab
    // and the message ends in the package name followed by :id/service_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
