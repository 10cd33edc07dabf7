/*
 * Gives typed, non-null references to the views of the activity_service_new_evaluation layout,
 * whose root must be a RelativeLayout. The inflate overloads inflate that layout and pass the root
 * to bind, which can also be used on a view inflated elsewhere. bind checks nine ids in a fixed
 * order, wraps the included title_layout view in a LayoutTitleNewBinding and throws on the first
 * id not found, so no field of a returned instance is null.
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
 * Only bind creates instances; all fields are final and point straight into the inflated view
 * tree.
 */
public final class ActivityServiceNewEvaluationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView serviceIcon;

  @NonNull
  public final RelativeLayout serviceLayout;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final ViewPager2 servicePager;

  @NonNull
  public final TabLayout serviceTab;

  @NonNull
  public final LinearLayout tabLayout;

  /**
   * A nested binding for the include, not a view; the title bar's children are reached through it.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final TextView useTv;

  @NonNull
  public final TextView usedNum;

  private ActivityServiceNewEvaluationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView serviceIcon, @NonNull RelativeLayout serviceLayout,
      @NonNull TextView serviceName, @NonNull ViewPager2 servicePager,
      @NonNull TabLayout serviceTab, @NonNull LinearLayout tabLayout,
      @NonNull LayoutTitleNewBinding titleLayout, @NonNull TextView useTv,
      @NonNull TextView usedNum) {
    this.rootView = rootView;
    this.serviceIcon = serviceIcon;
    this.serviceLayout = serviceLayout;
    this.serviceName = serviceName;
    this.servicePager = servicePager;
    this.serviceTab = serviceTab;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.useTv = useTv;
    this.usedNum = usedNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root's XML layout params have no container to be
   * resolved against.
   */
  @NonNull
  public static ActivityServiceNewEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, which keeps the
   * returned binding on the layout's own root; that case needs a non-null parent or parent.addView
   * throws.
   */
  @NonNull
  public static ActivityServiceNewEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_service_new_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The RelativeLayout cast of rootView happens only once all nine views have been found.
   */
  @NonNull
  public static ActivityServiceNewEvaluationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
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

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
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

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Found as a plain View because only the nested binding built from it is stored.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind resolves the title layout's own children.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.use_tv;
      TextView useTv = ViewBindings.findChildViewById(rootView, id);
      if (useTv == null) {
        break missingId;
      }

      id = R.id.used_num;
      TextView usedNum = ViewBindings.findChildViewById(rootView, id);
      if (usedNum == null) {
        break missingId;
      }

      return new ActivityServiceNewEvaluationBinding((RelativeLayout) rootView, serviceIcon,
          serviceLayout, serviceName, servicePager, serviceTab, tabLayout, binding_titleLayout,
          useTv, usedNum);
    }
    // With use_tv and used_num both missing, the checks stop at use_tv, so the message names only
    // that id, as its full package:id/use_tv resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
