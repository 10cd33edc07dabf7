/*
 * Binds the dialog_feixun_av layout to typed references, so callers reach its call controls,
 * timers and the two MeetingVideoView surfaces without repeated findViewById calls. Either inflate
 * overload creates the view tree and hands it to bind. bind resolves each required child, fails on
 * the first absent id and passes every reference to the private constructor. The resulting object
 * holds only references and keeps no other state, so it shares the same views with anything else
 * that holds the tree. The root must be a RelativeLayout because bind casts it.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.view.MeetingVideoView;

/**
 * Instances are created only through bind, so each field is non-null and points into the same tree
 * that getRoot returns.
 */
public final class DialogFeixunAvBinding implements ViewBinding {
  /**
   * The top-level RelativeLayout of the inflated layout; layoutRel refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout audioBottomLayout;

  @NonNull
  public final RelativeLayout audioHangLayout;

  @NonNull
  public final ImageView audioMic;

  @NonNull
  public final RelativeLayout audioMicLayout;

  @NonNull
  public final TextView audioTime;

  @NonNull
  public final ImageView audioVoice;

  @NonNull
  public final RelativeLayout audioVoiceLayout;

  /**
   * bgBig and bgSmall have the same MeetingVideoView type and are told apart only by their ids,
   * bg_big and bg_small.
   */
  @NonNull
  public final MeetingVideoView bgBig;

  @NonNull
  public final MeetingVideoView bgSmall;

  @NonNull
  public final ImageView camera;

  @NonNull
  public final RelativeLayout cameraLayout;

  @NonNull
  public final LinearLayout flContainerBig;

  @NonNull
  public final LinearLayout flContainerBigParent;

  @NonNull
  public final LinearLayout flContainerSmall;

  @NonNull
  public final LinearLayout flContainerSmallParent;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout hangOutLayout;

  /**
   * This field is not filled by a child lookup: bind assigns the root view itself, so it is
   * identical to rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout layoutRel;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView mic;

  @NonNull
  public final RelativeLayout micLayout;

  @NonNull
  public final ImageView serviceImg;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final ImageView shrinkPage;

  @NonNull
  public final ImageView switchCamera;

  @NonNull
  public final LinearLayout videoBottomLayout;

  @NonNull
  public final TextView videoTime;

  @NonNull
  public final ImageView voice;

  @NonNull
  public final RelativeLayout voiceCallLayout;

  @NonNull
  public final RelativeLayout voiceLayout;

  /**
   * Private and called only from bind after every lookup has succeeded, so no argument can be
   * null; it only stores the references.
   */
  private DialogFeixunAvBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout audioBottomLayout, @NonNull RelativeLayout audioHangLayout,
      @NonNull ImageView audioMic, @NonNull RelativeLayout audioMicLayout,
      @NonNull TextView audioTime, @NonNull ImageView audioVoice,
      @NonNull RelativeLayout audioVoiceLayout, @NonNull MeetingVideoView bgBig,
      @NonNull MeetingVideoView bgSmall, @NonNull ImageView camera,
      @NonNull RelativeLayout cameraLayout, @NonNull LinearLayout flContainerBig,
      @NonNull LinearLayout flContainerBigParent, @NonNull LinearLayout flContainerSmall,
      @NonNull LinearLayout flContainerSmallParent, @NonNull FrameLayout frameLayout,
      @NonNull RelativeLayout hangOutLayout, @NonNull RelativeLayout layoutRel,
      @NonNull TextView message, @NonNull ImageView mic, @NonNull RelativeLayout micLayout,
      @NonNull ImageView serviceImg, @NonNull TextView serviceName, @NonNull ImageView shrinkPage,
      @NonNull ImageView switchCamera, @NonNull LinearLayout videoBottomLayout,
      @NonNull TextView videoTime, @NonNull ImageView voice,
      @NonNull RelativeLayout voiceCallLayout, @NonNull RelativeLayout voiceLayout) {
    this.rootView = rootView;
    this.audioBottomLayout = audioBottomLayout;
    this.audioHangLayout = audioHangLayout;
    this.audioMic = audioMic;
    this.audioMicLayout = audioMicLayout;
    this.audioTime = audioTime;
    this.audioVoice = audioVoice;
    this.audioVoiceLayout = audioVoiceLayout;
    this.bgBig = bgBig;
    this.bgSmall = bgSmall;
    this.camera = camera;
    this.cameraLayout = cameraLayout;
    this.flContainerBig = flContainerBig;
    this.flContainerBigParent = flContainerBigParent;
    this.flContainerSmall = flContainerSmall;
    this.flContainerSmallParent = flContainerSmallParent;
    this.frameLayout = frameLayout;
    this.hangOutLayout = hangOutLayout;
    this.layoutRel = layoutRel;
    this.message = message;
    this.mic = mic;
    this.micLayout = micLayout;
    this.serviceImg = serviceImg;
    this.serviceName = serviceName;
    this.shrinkPage = shrinkPage;
    this.switchCamera = switchCamera;
    this.videoBottomLayout = videoBottomLayout;
    this.videoTime = videoTime;
    this.voice = voice;
    this.voiceCallLayout = voiceCallLayout;
    this.voiceLayout = voiceLayout;
  }

  /**
   * Returns the RelativeLayout that bind received; this is the view a caller places in a dialog or
   * container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() itself.
   */
  @NonNull
  public static DialogFeixunAvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeixunAvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it. Passing false
    // makes inflate return the layout root instead of the parent, and the explicit addView below
    // does any attaching.
    View root = inflater.inflate(R.layout.dialog_feixun_av, parent, false);
    // parent must be non-null when attachToParent is true, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree of this layout that was inflated elsewhere. rootView must be a
   * RelativeLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static DialogFeixunAvBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, skipping
    // the constructor call. At that jump, id still holds the id that was being searched.
    missingId: {
      // Lookups run in alphabetical order of field name. For example, if bg_small is absent, the
      // eight lookups before it pass, the break leaves id at R.id.bg_small, and the message names
      // that entry.
      id = R.id.audio_bottom_layout;
      LinearLayout audioBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioBottomLayout == null) {
        break missingId;
      }

      id = R.id.audio_hang_layout;
      RelativeLayout audioHangLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioHangLayout == null) {
        break missingId;
      }

      id = R.id.audio_mic;
      ImageView audioMic = ViewBindings.findChildViewById(rootView, id);
      if (audioMic == null) {
        break missingId;
      }

      id = R.id.audio_mic_layout;
      RelativeLayout audioMicLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioMicLayout == null) {
        break missingId;
      }

      id = R.id.audio_time;
      TextView audioTime = ViewBindings.findChildViewById(rootView, id);
      if (audioTime == null) {
        break missingId;
      }

      id = R.id.audio_voice;
      ImageView audioVoice = ViewBindings.findChildViewById(rootView, id);
      if (audioVoice == null) {
        break missingId;
      }

      id = R.id.audio_voice_layout;
      RelativeLayout audioVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioVoiceLayout == null) {
        break missingId;
      }

      id = R.id.bg_big;
      MeetingVideoView bgBig = ViewBindings.findChildViewById(rootView, id);
      if (bgBig == null) {
        break missingId;
      }

      id = R.id.bg_small;
      MeetingVideoView bgSmall = ViewBindings.findChildViewById(rootView, id);
      if (bgSmall == null) {
        break missingId;
      }

      id = R.id.camera;
      ImageView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.camera_layout;
      RelativeLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.fl_container_big;
      LinearLayout flContainerBig = ViewBindings.findChildViewById(rootView, id);
      if (flContainerBig == null) {
        break missingId;
      }

      id = R.id.fl_container_big_parent;
      LinearLayout flContainerBigParent = ViewBindings.findChildViewById(rootView, id);
      if (flContainerBigParent == null) {
        break missingId;
      }

      id = R.id.fl_container_small;
      LinearLayout flContainerSmall = ViewBindings.findChildViewById(rootView, id);
      if (flContainerSmall == null) {
        break missingId;
      }

      id = R.id.fl_container_small_parent;
      LinearLayout flContainerSmallParent = ViewBindings.findChildViewById(rootView, id);
      if (flContainerSmallParent == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.hang_out_layout;
      RelativeLayout hangOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (hangOutLayout == null) {
        break missingId;
      }

      // The root itself is used for layoutRel, so this field gets no lookup and no null check. The
      // cast means a root that is not a RelativeLayout throws ClassCastException here, before the
      // later lookups run.
      RelativeLayout layoutRel = (RelativeLayout) rootView;

      // This is the only lookup that uses a platform id, so a layout that names this view with an
      // app-defined id fails here.
      id = android.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.mic;
      ImageView mic = ViewBindings.findChildViewById(rootView, id);
      if (mic == null) {
        break missingId;
      }

      id = R.id.mic_layout;
      RelativeLayout micLayout = ViewBindings.findChildViewById(rootView, id);
      if (micLayout == null) {
        break missingId;
      }

      id = R.id.serviceImg;
      ImageView serviceImg = ViewBindings.findChildViewById(rootView, id);
      if (serviceImg == null) {
        break missingId;
      }

      id = R.id.serviceName;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.shrink_page;
      ImageView shrinkPage = ViewBindings.findChildViewById(rootView, id);
      if (shrinkPage == null) {
        break missingId;
      }

      id = R.id.switch_camera;
      ImageView switchCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.video_bottom_layout;
      LinearLayout videoBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoBottomLayout == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      id = R.id.voice;
      ImageView voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      id = R.id.voiceCallLayout;
      RelativeLayout voiceCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceCallLayout == null) {
        break missingId;
      }

      id = R.id.voice_layout;
      RelativeLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice, once as rootView and
      // once as layoutRel.
      return new DialogFeixunAvBinding((RelativeLayout) rootView, audioBottomLayout, audioHangLayout,
          audioMic, audioMicLayout, audioTime, audioVoice, audioVoiceLayout, bgBig, bgSmall, camera,
          cameraLayout, flContainerBig, flContainerBigParent, flContainerSmall,
          flContainerSmallParent, frameLayout, hangOutLayout, layoutRel, message, mic, micLayout,
          serviceImg, serviceName, shrinkPage, switchCamera, videoBottomLayout, videoTime, voice,
          voiceCallLayout, voiceLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a partly filled binding, keeps the rule that any
    // existing binding has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
