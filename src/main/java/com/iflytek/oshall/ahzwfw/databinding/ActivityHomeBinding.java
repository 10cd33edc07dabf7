/*
 * Wraps the home screen's layout, whose root is a DrawerLayout. The root holds a content area with
 * a pager, a movable view with an icon, a fragment container and an included side menu. inflate
 * builds the tree and passes it to bind. bind resolves the children, wraps the menu in its own
 * binding, and throws at the first missing id. The drawer itself is not looked up: it is the root
 * view, cast and stored twice.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.customview.view.XCMoveView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final XCMoveView digitalMoveView;

  @NonNull
  public final ImageView digitalSpaceIcon;

  @NonNull
  public final FragmentContainerView digitalView;

  /**
   * Same object as the root view; bind fills it by casting rootView, not by a child lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout homeContentLayout;

  /**
   * Nested binding for the included menu layout, built in bind once its view is found.
   */
  @NonNull
  public final LayoutHomeMenuBinding homeMenu;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull XCMoveView digitalMoveView,
      @NonNull ImageView digitalSpaceIcon, @NonNull FragmentContainerView digitalView,
      @NonNull DrawerLayout drawerLayout, @NonNull RelativeLayout homeContentLayout,
      @NonNull LayoutHomeMenuBinding homeMenu, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.digitalMoveView = digitalMoveView;
    this.digitalSpaceIcon = digitalSpaceIcon;
    this.digitalView = digitalView;
    this.drawerLayout = drawerLayout;
    this.homeContentLayout = homeContentLayout;
    this.homeMenu = homeMenu;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the drawer root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false; adding to the parent is a separate step so bind sees the
    // same root either way.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each break keeps id at the child that failed; the drawer root has no id check because it is
    // never searched for.
    missingId: {
      id = R.id.digital_move_view;
      XCMoveView digitalMoveView = ViewBindings.findChildViewById(rootView, id);
      if (digitalMoveView == null) {
        break missingId;
      }

      id = R.id.digital_space_icon;
      ImageView digitalSpaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (digitalSpaceIcon == null) {
        break missingId;
      }

      id = R.id.digital_view;
      FragmentContainerView digitalView = ViewBindings.findChildViewById(rootView, id);
      if (digitalView == null) {
        break missingId;
      }

      // The drawer cannot be missing here, only the wrong type: this cast throws
      // ClassCastException if the layout root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.home_content_layout;
      RelativeLayout homeContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeContentLayout == null) {
        break missingId;
      }

      id = R.id.home_menu;
      // The menu is fetched as a generic View because it is an included layout, then wrapped after
      // the null check.
      View homeMenu = ViewBindings.findChildViewById(rootView, id);
      if (homeMenu == null) {
        break missingId;
      }
      LayoutHomeMenuBinding binding_homeMenu = LayoutHomeMenuBinding.bind(homeMenu);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as drawerLayout.
      return new ActivityHomeBinding((DrawerLayout) rootView, digitalMoveView, digitalSpaceIcon,
          digitalView, drawerLayout, homeContentLayout, binding_homeMenu, viewPager);
    }
    // Reports the failing child by resource name rather than by raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
