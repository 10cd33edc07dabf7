/*
 * Binds the video-recording layout: a SurfaceView preview, record, restart and finish controls, a
 * timer with its indicator, top and bottom tips, a title and a back area. inflate creates the tree
 * from the layout resource and passes it to bind, and bind can also wrap a tree that is already
 * inflated. bind looks up each of the seventeen child ids in a fixed order and stops at the first
 * one that is missing, so no instance is ever built with a gap. The fields are final and public,
 * and callers work with the views through them after binding.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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

public final class ActivityVideoRecordBinding implements ViewBinding {
  /**
   * The top of the tree and the only view getRoot returns; it is the view to set as content or
   * attach to a parent, while the other fields point at its descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomTip;

  @NonNull
  public final RelativeLayout bottomTipRel;

  /**
   * Typed as plain View, so head_view may be any widget type in the layout without breaking the
   * lookup below.
   */
  @NonNull
  public final View headView;

  @NonNull
  public final TextView topTip;

  @NonNull
  public final RelativeLayout topTipRel;

  @NonNull
  public final RelativeLayout videoBtnBack;

  @NonNull
  public final ImageView videoButton;

  @NonNull
  public final RelativeLayout videoButtonRel;

  @NonNull
  public final ImageView videoFinish;

  /**
   * The preview surface; a camera or recorder that draws into it needs this reference, and the
   * binding only exposes it without touching its surface.
   */
  @NonNull
  public final SurfaceView videoPreview;

  @NonNull
  public final RelativeLayout videoRel;

  @NonNull
  public final ImageView videoRestart;

  @NonNull
  public final LinearLayout videoRestartLin;

  @NonNull
  public final TextView videoTimer;

  @NonNull
  public final ImageView videoTimerPoint;

  @NonNull
  public final RelativeLayout videoTimerRel;

  @NonNull
  public final TextView videoTitle;

  /**
   * Private, so instances come only from bind, after all lookups have succeeded; the argument
   * order must match the call at the end of bind.
   */
  private ActivityVideoRecordBinding(@NonNull RelativeLayout rootView, @NonNull TextView bottomTip,
      @NonNull RelativeLayout bottomTipRel, @NonNull View headView, @NonNull TextView topTip,
      @NonNull RelativeLayout topTipRel, @NonNull RelativeLayout videoBtnBack,
      @NonNull ImageView videoButton, @NonNull RelativeLayout videoButtonRel,
      @NonNull ImageView videoFinish, @NonNull SurfaceView videoPreview,
      @NonNull RelativeLayout videoRel, @NonNull ImageView videoRestart,
      @NonNull LinearLayout videoRestartLin, @NonNull TextView videoTimer,
      @NonNull ImageView videoTimerPoint, @NonNull RelativeLayout videoTimerRel,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.bottomTip = bottomTip;
    this.bottomTipRel = bottomTipRel;
    this.headView = headView;
    this.topTip = topTip;
    this.topTipRel = topTipRel;
    this.videoBtnBack = videoBtnBack;
    this.videoButton = videoButton;
    this.videoButtonRel = videoButtonRel;
    this.videoFinish = videoFinish;
    this.videoPreview = videoPreview;
    this.videoRel = videoRel;
    this.videoRestart = videoRestart;
    this.videoRestartLin = videoRestartLin;
    this.videoTimer = videoTimer;
    this.videoTimerPoint = videoTimerPoint;
    this.videoTimerRel = videoTimerRel;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater size the root from the parent's
    // layout params without attaching it, which happens in the next step only when attachToParent
    // is true; in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_video_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step first stores the id in id and then looks it up, so on a break the handler below
    // always knows which id failed. Reordering these steps changes which id is reported when
    // several are missing, but not whether bind succeeds.
    missingId: {
      id = R.id.bottomTip;
      TextView bottomTip = ViewBindings.findChildViewById(rootView, id);
      if (bottomTip == null) {
        break missingId;
      }

      id = R.id.bottomTipRel;
      RelativeLayout bottomTipRel = ViewBindings.findChildViewById(rootView, id);
      if (bottomTipRel == null) {
        break missingId;
      }

      id = R.id.head_view;
      // The lookup uses View as its target type, so this step only fails when no view carries the
      // id, never because of its type.
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.topTip;
      TextView topTip = ViewBindings.findChildViewById(rootView, id);
      if (topTip == null) {
        break missingId;
      }

      id = R.id.topTipRel;
      RelativeLayout topTipRel = ViewBindings.findChildViewById(rootView, id);
      if (topTipRel == null) {
        break missingId;
      }

      id = R.id.video_btnBack;
      RelativeLayout videoBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (videoBtnBack == null) {
        break missingId;
      }

      id = R.id.video_button;
      ImageView videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      id = R.id.video_button_Rel;
      RelativeLayout videoButtonRel = ViewBindings.findChildViewById(rootView, id);
      if (videoButtonRel == null) {
        break missingId;
      }

      id = R.id.video_finish;
      ImageView videoFinish = ViewBindings.findChildViewById(rootView, id);
      if (videoFinish == null) {
        break missingId;
      }

      id = R.id.video_preview;
      SurfaceView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      id = R.id.video_Rel;
      RelativeLayout videoRel = ViewBindings.findChildViewById(rootView, id);
      if (videoRel == null) {
        break missingId;
      }

      id = R.id.video_restart;
      ImageView videoRestart = ViewBindings.findChildViewById(rootView, id);
      if (videoRestart == null) {
        break missingId;
      }

      id = R.id.video_restart_Lin;
      LinearLayout videoRestartLin = ViewBindings.findChildViewById(rootView, id);
      if (videoRestartLin == null) {
        break missingId;
      }

      id = R.id.video_timer;
      TextView videoTimer = ViewBindings.findChildViewById(rootView, id);
      if (videoTimer == null) {
        break missingId;
      }

      id = R.id.video_timer_point;
      ImageView videoTimerPoint = ViewBindings.findChildViewById(rootView, id);
      if (videoTimerPoint == null) {
        break missingId;
      }

      id = R.id.video_timer_Rel;
      RelativeLayout videoTimerRel = ViewBindings.findChildViewById(rootView, id);
      if (videoTimerRel == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // All seventeen lookups succeeded at this point; the cast requires the root of
      // activity_video_record to be a RelativeLayout, otherwise a ClassCastException is thrown
      // instead of the missing-view error.
      return new ActivityVideoRecordBinding((RelativeLayout) rootView, bottomTip, bottomTipRel,
          headView, topTip, topTipRel, videoBtnBack, videoButton, videoButtonRel, videoFinish,
          videoPreview, videoRel, videoRestart, videoRestartLin, videoTimer, videoTimerPoint,
          videoTimerRel, videoTitle);
    }
    // getResourceName turns the numeric id into its full resource name, e.g. a missing video_timer
    // reports that entry's name, as long as the ids before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
