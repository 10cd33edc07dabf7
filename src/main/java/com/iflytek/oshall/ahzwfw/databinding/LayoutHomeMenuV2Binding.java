/*
 * Binds the views of the layout_home_menu_v2 layout to typed fields. There are five entries, each
 * a RelativeLayout with an ImageView, and every entry except speech also has a TextView. inflate
 * builds the tree and passes its root to bind. bind looks up fourteen children by id in a fixed
 * order, throws at the first absent one, and otherwise gives every reference to the private
 * constructor. Unlike LayoutHomeMenuBinding, no public field aliases the root; it is reached only
 * through getRoot.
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

public final class LayoutHomeMenuV2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind requires the root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout homeMenuHall;

  @NonNull
  public final ImageView homeMenuHallImg;

  @NonNull
  public final TextView homeMenuHallTxt;

  @NonNull
  public final RelativeLayout homeMenuHome;

  @NonNull
  public final ImageView homeMenuHomeImg;

  @NonNull
  public final TextView homeMenuHomeTxt;

  @NonNull
  public final RelativeLayout homeMenuMessage;

  @NonNull
  public final ImageView homeMenuMessageImg;

  @NonNull
  public final TextView homeMenuMessageTxt;

  @NonNull
  public final RelativeLayout homeMenuMine;

  @NonNull
  public final ImageView homeMenuMineImg;

  @NonNull
  public final TextView homeMenuMineTxt;

  /**
   * The speech entry binds only a container and an image; no text view is looked up for it.
   */
  @NonNull
  public final RelativeLayout homeMenuSpeech;

  @NonNull
  public final ImageView homeMenuSpeechImg;

  /**
   * Private, so the only route to an instance is bind, after all fourteen references are found
   * non-null.
   */
  private LayoutHomeMenuV2Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout homeMenuHall, @NonNull ImageView homeMenuHallImg,
      @NonNull TextView homeMenuHallTxt, @NonNull RelativeLayout homeMenuHome,
      @NonNull ImageView homeMenuHomeImg, @NonNull TextView homeMenuHomeTxt,
      @NonNull RelativeLayout homeMenuMessage, @NonNull ImageView homeMenuMessageImg,
      @NonNull TextView homeMenuMessageTxt, @NonNull RelativeLayout homeMenuMine,
      @NonNull ImageView homeMenuMineImg, @NonNull TextView homeMenuMineTxt,
      @NonNull RelativeLayout homeMenuSpeech, @NonNull ImageView homeMenuSpeechImg) {
    this.rootView = rootView;
    this.homeMenuHall = homeMenuHall;
    this.homeMenuHallImg = homeMenuHallImg;
    this.homeMenuHallTxt = homeMenuHallTxt;
    this.homeMenuHome = homeMenuHome;
    this.homeMenuHomeImg = homeMenuHomeImg;
    this.homeMenuHomeTxt = homeMenuHomeTxt;
    this.homeMenuMessage = homeMenuMessage;
    this.homeMenuMessageImg = homeMenuMessageImg;
    this.homeMenuMessageTxt = homeMenuMessageTxt;
    this.homeMenuMine = homeMenuMine;
    this.homeMenuMineImg = homeMenuMineImg;
    this.homeMenuMineTxt = homeMenuMineTxt;
    this.homeMenuSpeech = homeMenuSpeech;
    this.homeMenuSpeechImg = homeMenuSpeechImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMenuV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMenuV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false applies the parent's layout params but
    // returns the layout root, which bind must receive.
    View root = inflater.inflate(R.layout.layout_home_menu_v2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMenuV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break exits this block with id holding the id that failed, so the constructor call at
    // its end is reached only when nothing is missing.
    missingId: {
      id = R.id.home_menu_hall;
      // The generic result is cast to RelativeLayout on assignment, so a view with this id but of
      // another class throws ClassCastException instead of breaking.
      RelativeLayout homeMenuHall = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuHall == null) {
        break missingId;
      }

      id = R.id.home_menu_hall_img;
      ImageView homeMenuHallImg = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuHallImg == null) {
        break missingId;
      }

      id = R.id.home_menu_hall_txt;
      TextView homeMenuHallTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuHallTxt == null) {
        break missingId;
      }

      id = R.id.home_menu_home;
      RelativeLayout homeMenuHome = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuHome == null) {
        break missingId;
      }

      id = R.id.home_menu_home_img;
      ImageView homeMenuHomeImg = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuHomeImg == null) {
        break missingId;
      }

      id = R.id.home_menu_home_txt;
      TextView homeMenuHomeTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuHomeTxt == null) {
        break missingId;
      }

      id = R.id.home_menu_message;
      RelativeLayout homeMenuMessage = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuMessage == null) {
        break missingId;
      }

      id = R.id.home_menu_message_img;
      ImageView homeMenuMessageImg = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuMessageImg == null) {
        break missingId;
      }

      id = R.id.home_menu_message_txt;
      TextView homeMenuMessageTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuMessageTxt == null) {
        break missingId;
      }

      id = R.id.home_menu_mine;
      RelativeLayout homeMenuMine = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuMine == null) {
        break missingId;
      }

      id = R.id.home_menu_mine_img;
      ImageView homeMenuMineImg = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuMineImg == null) {
        break missingId;
      }

      id = R.id.home_menu_mine_txt;
      TextView homeMenuMineTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuMineTxt == null) {
        break missingId;
      }

      id = R.id.home_menu_speech;
      RelativeLayout homeMenuSpeech = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuSpeech == null) {
        break missingId;
      }

      // This is the last lookup. If only home_menu_speech_img is absent, id still holds its value
      // when the break fires, and that name is what the exception reports.
      id = R.id.home_menu_speech_img;
      ImageView homeMenuSpeechImg = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuSpeechImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutHomeMenuV2Binding((LinearLayout) rootView, homeMenuHall, homeMenuHallImg,
          homeMenuHallTxt, homeMenuHome, homeMenuHomeImg, homeMenuHomeTxt, homeMenuMessage,
          homeMenuMessageImg, homeMenuMessageTxt, homeMenuMine, homeMenuMineImg, homeMenuMineTxt,
          homeMenuSpeech, homeMenuSpeechImg);
    }
    // getResourceName converts the failed numeric id into its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
