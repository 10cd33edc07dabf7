/*
 * Maps the activity_common_nfc layout onto typed fields. inflate builds the view tree and passes
 * its root to bind. bind finds each of the three required children by id and builds the object
 * only when all of them exist; otherwise it throws a NullPointerException that names the missing
 * id.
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

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.customview.view.XCMoveView;

public final class ActivityCommonNfcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout crossWebviewContent;

  @NonNull
  public final TextView nfcResultTv;

  @NonNull
  public final XCMoveView nfcWebGoback;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityCommonNfcBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout crossWebviewContent, @NonNull TextView nfcResultTv,
      @NonNull XCMoveView nfcWebGoback) {
    this.rootView = rootView;
    this.crossWebviewContent = crossWebviewContent;
    this.nfcResultTv = nfcResultTv;
    this.nfcWebGoback = nfcWebGoback;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonNfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here and attaching is done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_common_nfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonNfcBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups stop at the first failure, so only one id is reported: if nfc_result_tv and
    // nfc_web_goback are both absent, the message names nfc_result_tv.
    missingId: {
      id = R.id.cross_webview_content;
      LinearLayout crossWebviewContent = ViewBindings.findChildViewById(rootView, id);
      if (crossWebviewContent == null) {
        break missingId;
      }

      id = R.id.nfc_result_tv;
      TextView nfcResultTv = ViewBindings.findChildViewById(rootView, id);
      if (nfcResultTv == null) {
        break missingId;
      }

      id = R.id.nfc_web_goback;
      XCMoveView nfcWebGoback = ViewBindings.findChildViewById(rootView, id);
      if (nfcWebGoback == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityCommonNfcBinding((RelativeLayout) rootView, crossWebviewContent,
          nfcResultTv, nfcWebGoback);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
