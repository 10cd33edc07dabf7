/*
 * Gives typed access to the views of the dialog_voice_start layout. inflate builds the view tree
 * and hands its root to bind, which looks up nine required descendants by ID and stores them with
 * the root in final fields. The root must be a LinearLayout, and it is stored both as rootView and
 * as the public bg field. If any descendant is absent, binding stops with a NullPointerException
 * naming the first ID that failed, so callers get either a fully populated object or nothing.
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

public final class DialogVoiceStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by a child lookup: bind passes the cast root here, so bg and getRoot() return the
   * same LinearLayout object.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final TextView contentWorning;

  /**
   * Typed as plain View because bind asks for no subclass, so out_window may be any view type in
   * the layout.
   */
  @NonNull
  public final View outWindow;

  @NonNull
  public final ImageView progress;

  @NonNull
  public final RelativeLayout progressBg;

  @NonNull
  public final TextView tileWorning;

  @NonNull
  public final ImageView voiceBtn;

  @NonNull
  public final TextView voiceWorning;

  private DialogVoiceStartBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bg,
      @NonNull ImageView closeImg, @NonNull RelativeLayout closeLayout,
      @NonNull TextView contentWorning, @NonNull View outWindow, @NonNull ImageView progress,
      @NonNull RelativeLayout progressBg, @NonNull TextView tileWorning,
      @NonNull ImageView voiceBtn, @NonNull TextView voiceWorning) {
    this.rootView = rootView;
    this.bg = bg;
    this.closeImg = closeImg;
    this.closeLayout = closeLayout;
    this.contentWorning = contentWorning;
    this.outWindow = outWindow;
    this.progress = progress;
    this.progressBg = progressBg;
    this.tileWorning = tileWorning;
    this.voiceBtn = voiceBtn;
    this.voiceWorning = voiceWorning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the view
    // detached. Attaching is done separately below, so bind always receives the inflated root
    // itself.
    View root = inflater.inflate(R.layout.dialog_voice_start, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceStartBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root that is not a LinearLayout fails with ClassCastException
    // before any child lookup runs.
    LinearLayout progressDialog = (LinearLayout) rootView;

    int id;
    // Each step stores its ID before searching, so a break leaves id naming the view that is
    // missing. For example, if close_img is found but close_layout is not, id holds
    // R.id.close_layout when control reaches the throw.
    missingId: {
      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.close_layout;
      RelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.content_worning;
      TextView contentWorning = ViewBindings.findChildViewById(rootView, id);
      if (contentWorning == null) {
        break missingId;
      }

      id = R.id.out_window;
      View outWindow = ViewBindings.findChildViewById(rootView, id);
      if (outWindow == null) {
        break missingId;
      }

      id = R.id.progress;
      ImageView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bg;
      RelativeLayout progressBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBg == null) {
        break missingId;
      }

      id = R.id.tile_worning;
      TextView tileWorning = ViewBindings.findChildViewById(rootView, id);
      if (tileWorning == null) {
        break missingId;
      }

      id = R.id.voice_btn;
      ImageView voiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (voiceBtn == null) {
        break missingId;
      }

      id = R.id.voice_worning;
      TextView voiceWorning = ViewBindings.findChildViewById(rootView, id);
      if (voiceWorning == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. progressDialog, which is the root, fills the
      // bg parameter.
      return new DialogVoiceStartBinding((LinearLayout) rootView, progressDialog, closeImg,
          closeLayout, contentWorning, outWindow, progress, progressBg, tileWorning, voiceBtn,
          voiceWorning);
    }
    // Turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
