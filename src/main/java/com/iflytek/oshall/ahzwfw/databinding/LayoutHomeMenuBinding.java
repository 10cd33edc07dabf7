/*
 * Binds the views of the layout_home_menu layout to typed fields, so that code driving this menu
 * reaches each icon, text and container directly. The inflate methods build the view tree and pass
 * its root to bind. bind looks up sixteen children by id in a fixed order and throws at the first
 * absent one; otherwise it hands every reference to the private constructor. homeMenu is not
 * looked up but is the root itself, so that field and getRoot return the same object.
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

import com.iflytek.oshall.ahzwfw.R;

public final class LayoutHomeMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class carrying dot_icon in the layout is accepted.
   */
  @NonNull
  public final View dotIcon;

  /**
   * The same object as rootView; bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final LinearLayout homeMenu;

  @NonNull
  public final ImageView homeSelectImg;

  @NonNull
  public final RelativeLayout homeSelectLayout;

  @NonNull
  public final RelativeLayout homeUnselectLayout;

  @NonNull
  public final RelativeLayout tabBarHall;

  @NonNull
  public final ImageView tabBarHallImg;

  @NonNull
  public final TextView tabBarHallTxt;

  @NonNull
  public final LinearLayout tabBarHome;

  @NonNull
  public final ImageView tabBarHomeImg;

  @NonNull
  public final RelativeLayout tabBarMessage;

  @NonNull
  public final ImageView tabBarMessageImg;

  @NonNull
  public final TextView tabBarMessageTxt;

  @NonNull
  public final RelativeLayout tabBarMine;

  @NonNull
  public final ImageView tabBarMineImg;

  @NonNull
  public final TextView tabBarMineTxt;

  @NonNull
  public final TextView whTabBarHomeTxt;

  /**
   * Private, so instances come only from bind, after every reference has been checked as non-null.
   */
  private LayoutHomeMenuBinding(@NonNull LinearLayout rootView, @NonNull View dotIcon,
      @NonNull LinearLayout homeMenu, @NonNull ImageView homeSelectImg,
      @NonNull RelativeLayout homeSelectLayout, @NonNull RelativeLayout homeUnselectLayout,
      @NonNull RelativeLayout tabBarHall, @NonNull ImageView tabBarHallImg,
      @NonNull TextView tabBarHallTxt, @NonNull LinearLayout tabBarHome,
      @NonNull ImageView tabBarHomeImg, @NonNull RelativeLayout tabBarMessage,
      @NonNull ImageView tabBarMessageImg, @NonNull TextView tabBarMessageTxt,
      @NonNull RelativeLayout tabBarMine, @NonNull ImageView tabBarMineImg,
      @NonNull TextView tabBarMineTxt, @NonNull TextView whTabBarHomeTxt) {
    this.rootView = rootView;
    this.dotIcon = dotIcon;
    this.homeMenu = homeMenu;
    this.homeSelectImg = homeSelectImg;
    this.homeSelectLayout = homeSelectLayout;
    this.homeUnselectLayout = homeUnselectLayout;
    this.tabBarHall = tabBarHall;
    this.tabBarHallImg = tabBarHallImg;
    this.tabBarHallTxt = tabBarHallTxt;
    this.tabBarHome = tabBarHome;
    this.tabBarHomeImg = tabBarHomeImg;
    this.tabBarMessage = tabBarMessage;
    this.tabBarMessageImg = tabBarMessageImg;
    this.tabBarMessageTxt = tabBarMessageTxt;
    this.tabBarMine = tabBarMine;
    this.tabBarMineImg = tabBarMineImg;
    this.tabBarMineTxt = tabBarMineTxt;
    this.whTabBarHomeTxt = whTabBarHomeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout params but
    // returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.layout_home_menu, parent, false);
    // The caller must pass a non-null parent whenever attachToParent is true, or this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id holding the lookup that failed, and skips the
    // constructor call at its end.
    missingId: {
      id = R.id.dot_icon;
      // This searches below the root for the id and yields null when no view carries it, which is
      // the only case that triggers the break.
      View dotIcon = ViewBindings.findChildViewById(rootView, id);
      if (dotIcon == null) {
        break missingId;
      }

      // The root fills this field directly, because findChildViewById searches below the root and
      // would not match the root's own id. A root of another class throws ClassCastException here.
      LinearLayout homeMenu = (LinearLayout) rootView;

      id = R.id.home_select_img;
      ImageView homeSelectImg = ViewBindings.findChildViewById(rootView, id);
      if (homeSelectImg == null) {
        break missingId;
      }

      id = R.id.home_select_layout;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // of another class throws ClassCastException rather than reaching the missing-id path.
      RelativeLayout homeSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeSelectLayout == null) {
        break missingId;
      }

      id = R.id.home_unselect_layout;
      RelativeLayout homeUnselectLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeUnselectLayout == null) {
        break missingId;
      }

      id = R.id.tab_bar_hall;
      RelativeLayout tabBarHall = ViewBindings.findChildViewById(rootView, id);
      if (tabBarHall == null) {
        break missingId;
      }

      id = R.id.tab_bar_hall_img;
      ImageView tabBarHallImg = ViewBindings.findChildViewById(rootView, id);
      if (tabBarHallImg == null) {
        break missingId;
      }

      id = R.id.tab_bar_hall_txt;
      TextView tabBarHallTxt = ViewBindings.findChildViewById(rootView, id);
      if (tabBarHallTxt == null) {
        break missingId;
      }

      id = R.id.tab_bar_home;
      LinearLayout tabBarHome = ViewBindings.findChildViewById(rootView, id);
      if (tabBarHome == null) {
        break missingId;
      }

      id = R.id.tab_bar_home_img;
      ImageView tabBarHomeImg = ViewBindings.findChildViewById(rootView, id);
      if (tabBarHomeImg == null) {
        break missingId;
      }

      id = R.id.tab_bar_message;
      RelativeLayout tabBarMessage = ViewBindings.findChildViewById(rootView, id);
      if (tabBarMessage == null) {
        break missingId;
      }

      id = R.id.tab_bar_message_img;
      ImageView tabBarMessageImg = ViewBindings.findChildViewById(rootView, id);
      if (tabBarMessageImg == null) {
        break missingId;
      }

      id = R.id.tab_bar_message_txt;
      TextView tabBarMessageTxt = ViewBindings.findChildViewById(rootView, id);
      if (tabBarMessageTxt == null) {
        break missingId;
      }

      id = R.id.tab_bar_mine;
      RelativeLayout tabBarMine = ViewBindings.findChildViewById(rootView, id);
      if (tabBarMine == null) {
        break missingId;
      }

      id = R.id.tab_bar_mine_img;
      ImageView tabBarMineImg = ViewBindings.findChildViewById(rootView, id);
      if (tabBarMineImg == null) {
        break missingId;
      }

      id = R.id.tab_bar_mine_txt;
      TextView tabBarMineTxt = ViewBindings.findChildViewById(rootView, id);
      if (tabBarMineTxt == null) {
        break missingId;
      }

      // Lookups stop at the first miss. For example, if both tab_bar_hall_txt and
      // wh_tab_bar_home_txt are absent, only tab_bar_hall_txt is named in the exception.
      id = R.id.wh_tab_bar_home_txt;
      TextView whTabBarHomeTxt = ViewBindings.findChildViewById(rootView, id);
      if (whTabBarHomeTxt == null) {
        break missingId;
      }

      return new LayoutHomeMenuBinding((LinearLayout) rootView, dotIcon, homeMenu, homeSelectImg,
          homeSelectLayout, homeUnselectLayout, tabBarHall, tabBarHallImg, tabBarHallTxt, tabBarHome,
          tabBarHomeImg, tabBarMessage, tabBarMessageImg, tabBarMessageTxt, tabBarMine,
          tabBarMineImg, tabBarMineTxt, whTabBarHomeTxt);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
