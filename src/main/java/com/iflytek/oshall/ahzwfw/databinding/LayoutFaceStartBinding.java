/*
 * Gives typed access to the seventeen child views of the layout_face_start layout. Flow and rules
 * match the other bindings here. inflate builds the tree from the layout without attaching it,
 * then attaches it only on request and passes the root to bind. bind finds each id in a fixed
 * order, stops at the first absent one and throws with its resource name. A complete set of views
 * yields an immutable instance. getRoot returns the RelativeLayout that bind was given. The fields
 * give no hint of visibility or state; callers set those on the returned views.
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

public final class LayoutFaceStartBinding implements ViewBinding {
  /**
   * Holds the view given to bind. Because of the cast in bind, the root of layout_face_start must
   * be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hintTvNew;

  @NonNull
  public final ImageView imgReason;

  @NonNull
  public final RelativeLayout lightRl;

  @NonNull
  public final TextView lightTwo;

  @NonNull
  public final TextView lightTxt;

  @NonNull
  public final RelativeLayout moreReason;

  /**
   * Typed LinearLayout to match its lookup. The resource id is pwdAndface exactly as written, in
   * camelCase rather than underscores.
   */
  @NonNull
  public final LinearLayout pwdAndface;

  @NonNull
  public final TextView safePwd;

  @NonNull
  public final TextView startFace;

  @NonNull
  public final TextView startFacePwd;

  @NonNull
  public final RelativeLayout timeRl;

  @NonNull
  public final TextView timeTwo;

  @NonNull
  public final TextView timeTxt;

  @NonNull
  public final TextView txtReason;

  @NonNull
  public final RelativeLayout versionRl;

  @NonNull
  public final TextView versionTwo;

  @NonNull
  public final TextView versionTxt;

  /**
   * Only bind calls this constructor, and only once all seventeen lookups are non-null, so every
   * public field is set exactly once and never null.
   */
  private LayoutFaceStartBinding(@NonNull RelativeLayout rootView, @NonNull TextView hintTvNew,
      @NonNull ImageView imgReason, @NonNull RelativeLayout lightRl, @NonNull TextView lightTwo,
      @NonNull TextView lightTxt, @NonNull RelativeLayout moreReason,
      @NonNull LinearLayout pwdAndface, @NonNull TextView safePwd, @NonNull TextView startFace,
      @NonNull TextView startFacePwd, @NonNull RelativeLayout timeRl, @NonNull TextView timeTwo,
      @NonNull TextView timeTxt, @NonNull TextView txtReason, @NonNull RelativeLayout versionRl,
      @NonNull TextView versionTwo, @NonNull TextView versionTxt) {
    this.rootView = rootView;
    this.hintTvNew = hintTvNew;
    this.imgReason = imgReason;
    this.lightRl = lightRl;
    this.lightTwo = lightTwo;
    this.lightTxt = lightTxt;
    this.moreReason = moreReason;
    this.pwdAndface = pwdAndface;
    this.safePwd = safePwd;
    this.startFace = startFace;
    this.startFacePwd = startFacePwd;
    this.timeRl = timeRl;
    this.timeTwo = timeTwo;
    this.timeTxt = timeTxt;
    this.txtReason = txtReason;
    this.versionRl = versionRl;
    this.versionTwo = versionTwo;
    this.versionTxt = versionTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root without a parent, so the caller must attach it. Layout attributes on the root
   * tag are not applied as LayoutParams until it is added somewhere.
   */
  @NonNull
  public static LayoutFaceStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaceStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent. The
    // parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.layout_face_start, parent, false);
    // Adding the view here instead of through inflate keeps the returned root pointing at the
    // inflated RelativeLayout. A null parent with true here fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaceStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so when a break leaves the block it holds the id of
    // the first view that was not found.
    missingId: {
      id = R.id.hint_tv_new;
      TextView hintTvNew = ViewBindings.findChildViewById(rootView, id);
      if (hintTvNew == null) {
        break missingId;
      }

      id = R.id.img_reason;
      ImageView imgReason = ViewBindings.findChildViewById(rootView, id);
      if (imgReason == null) {
        break missingId;
      }

      id = R.id.light_rl;
      RelativeLayout lightRl = ViewBindings.findChildViewById(rootView, id);
      if (lightRl == null) {
        break missingId;
      }

      id = R.id.light_two;
      TextView lightTwo = ViewBindings.findChildViewById(rootView, id);
      if (lightTwo == null) {
        break missingId;
      }

      id = R.id.light_txt;
      TextView lightTxt = ViewBindings.findChildViewById(rootView, id);
      if (lightTxt == null) {
        break missingId;
      }

      id = R.id.more_reason;
      RelativeLayout moreReason = ViewBindings.findChildViewById(rootView, id);
      if (moreReason == null) {
        break missingId;
      }

      // Fails the whole bind if pwdAndface is missing, even though views earlier in the order were
      // found. Nothing partial is returned.
      id = R.id.pwdAndface;
      LinearLayout pwdAndface = ViewBindings.findChildViewById(rootView, id);
      if (pwdAndface == null) {
        break missingId;
      }

      id = R.id.safe_pwd;
      TextView safePwd = ViewBindings.findChildViewById(rootView, id);
      if (safePwd == null) {
        break missingId;
      }

      id = R.id.start_face;
      TextView startFace = ViewBindings.findChildViewById(rootView, id);
      if (startFace == null) {
        break missingId;
      }

      id = R.id.start_face_pwd;
      TextView startFacePwd = ViewBindings.findChildViewById(rootView, id);
      if (startFacePwd == null) {
        break missingId;
      }

      id = R.id.time_rl;
      RelativeLayout timeRl = ViewBindings.findChildViewById(rootView, id);
      if (timeRl == null) {
        break missingId;
      }

      id = R.id.time_two;
      TextView timeTwo = ViewBindings.findChildViewById(rootView, id);
      if (timeTwo == null) {
        break missingId;
      }

      id = R.id.time_txt;
      TextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      id = R.id.txt_reason;
      TextView txtReason = ViewBindings.findChildViewById(rootView, id);
      if (txtReason == null) {
        break missingId;
      }

      id = R.id.version_rl;
      RelativeLayout versionRl = ViewBindings.findChildViewById(rootView, id);
      if (versionRl == null) {
        break missingId;
      }

      id = R.id.version_two;
      TextView versionTwo = ViewBindings.findChildViewById(rootView, id);
      if (versionTwo == null) {
        break missingId;
      }

      id = R.id.version_txt;
      TextView versionTxt = ViewBindings.findChildViewById(rootView, id);
      if (versionTxt == null) {
        break missingId;
      }

      // The cast to RelativeLayout is reached only after every child is found. A root of another
      // type then raises ClassCastException rather than the missing-view error.
      return new LayoutFaceStartBinding((RelativeLayout) rootView, hintTvNew, imgReason, lightRl,
          lightTwo, lightTxt, moreReason, pwdAndface, safePwd, startFace, startFacePwd, timeRl,
          timeTwo, timeTxt, txtReason, versionRl, versionTwo, versionTxt);
    }
    // Resolves the failed id to its package:type/entry name. For example, a missing time_rl gives
    // a message ending in "id/time_rl", with the entries before it in the order already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
