/*
 * Gives typed access to the views of the activity_my_transaction layout: a root LinearLayout with
 * a title area, a TabLayout and a ViewPager2. inflate builds the view tree from that layout and
 * hands it to bind, and bind can also wrap a tree inflated elsewhere. bind resolves each required
 * child in a fixed order and throws on the first one that is absent, so every instance holds six
 * non-null children that are set once and never change.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityMyTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout commonTitleParent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBack;

  @NonNull
  public final View titleBar;

  @NonNull
  public final ViewPager2 transactionViewPager;

  private ActivityMyTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout commonTitleParent, @NonNull TabLayout tabLayout,
      @NonNull TextView title, @NonNull RelativeLayout titleBack, @NonNull View titleBar,
      @NonNull ViewPager2 transactionViewPager) {
    this.rootView = rootView;
    this.commonTitleParent = commonTitleParent;
    this.tabLayout = tabLayout;
    this.title = title;
    this.titleBack = titleBack;
    this.titleBar = titleBar;
    this.transactionViewPager = transactionViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root receives layout params suited to it, but attaching is left
    // to the addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTransactionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.common_title_parent;
      RelativeLayout commonTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleParent == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The lookup's result is implicitly cast to the variable's type, so a view with this id that
      // is not a TabLayout raises ClassCastException rather than giving null.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_back;
      RelativeLayout titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.transaction_viewPager;
      ViewPager2 transactionViewPager = ViewBindings.findChildViewById(rootView, id);
      if (transactionViewPager == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast requires the given view to be a
      // LinearLayout.
      return new ActivityMyTransactionBinding((LinearLayout) rootView, commonTitleParent, tabLayout,
          title, titleBack, titleBar, transactionViewPager);
    }
    // id still holds the lookup that failed, so if only the title view is absent the message ends
    // in id/title. If both tabLayout and title are absent, the message names tabLayout, because it
    // is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
