/*
 * Gives the safe-password choice screen typed references to the views of the
 * activity_safe_pwd_chose layout. inflate produces the layout root and passes it to bind, which
 * looks up each required view below that root in a fixed order. It wraps the included title view
 * in a LayoutTitleNewBinding and constructs the holder only when every view was found. If one is
 * missing, bind throws with the resource name of the first absent ID, so no instance holds a null
 * field; the root itself is not looked up and must be a RelativeLayout.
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
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivitySafePwdChoseBinding implements ViewBinding {
  /**
   * Backing value for getRoot; this binding has no separate public root field, so callers reach
   * the layout root only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bankCardLayout;

  /**
   * Holds the title bar's own binding, not its raw view, so its child views come from that object.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView videoContent;

  @NonNull
  public final ImageView videoImg;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final RelativeLayout wauthLayout;

  @NonNull
  public final TextView wordTv;

  @NonNull
  public final RelativeLayout worningLayout;

  @NonNull
  public final TextView worningTxt;

  private ActivitySafePwdChoseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bankCardLayout, @NonNull LayoutTitleNewBinding titleLayout,
      @NonNull TextView titleTv, @NonNull TextView videoContent, @NonNull ImageView videoImg,
      @NonNull RelativeLayout videoLayout, @NonNull TextView videoTitle,
      @NonNull RelativeLayout wauthLayout, @NonNull TextView wordTv,
      @NonNull RelativeLayout worningLayout, @NonNull TextView worningTxt) {
    this.rootView = rootView;
    this.bankCardLayout = bankCardLayout;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.videoContent = videoContent;
    this.videoImg = videoImg;
    this.videoLayout = videoLayout;
    this.videoTitle = videoTitle;
    this.wauthLayout = wauthLayout;
    this.wordTv = wordTv;
    this.worningLayout = worningLayout;
    this.worningTxt = worningTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafePwdChoseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafePwdChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root that bind expects; the
    // parent only provides layout params, and a requested attach is done afterwards with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_safe_pwd_chose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafePwdChoseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of this block with id still holding that lookup's ID, so the
    // code after it names the view; with bank_card_layout found but title_layout missing, the
    // message names title_layout.
    missingId: {
      id = R.id.bank_card_layout;
      RelativeLayout bankCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankCardLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title view is bound here, second in the order, before the remaining views are checked.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.video_content;
      TextView videoContent = ViewBindings.findChildViewById(rootView, id);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.video_img;
      ImageView videoImg = ViewBindings.findChildViewById(rootView, id);
      if (videoImg == null) {
        break missingId;
      }

      id = R.id.video_layout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.wauth_layout;
      RelativeLayout wauthLayout = ViewBindings.findChildViewById(rootView, id);
      if (wauthLayout == null) {
        break missingId;
      }

      id = R.id.word_tv;
      TextView wordTv = ViewBindings.findChildViewById(rootView, id);
      if (wordTv == null) {
        break missingId;
      }

      id = R.id.worning_layout;
      RelativeLayout worningLayout = ViewBindings.findChildViewById(rootView, id);
      if (worningLayout == null) {
        break missingId;
      }

      id = R.id.worningTxt;
      TextView worningTxt = ViewBindings.findChildViewById(rootView, id);
      if (worningTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a RelativeLayout; it runs only
      // after all lookups have succeeded.
      return new ActivitySafePwdChoseBinding((RelativeLayout) rootView, bankCardLayout,
          binding_titleLayout, titleTv, videoContent, videoImg, videoLayout, videoTitle, wauthLayout,
          wordTv, worningLayout, worningTxt);
    }
    // getResourceName turns the numeric ID into its package, type and entry name, and the
    // NullPointerException thrown next carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
