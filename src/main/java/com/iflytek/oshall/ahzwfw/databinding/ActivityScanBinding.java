/*
 * Exposes the views of the activity_scan layout, a FrameLayout whose children include an
 * APTextureView, a ScanView and several RelativeLayout, ImageView and plain View children.
 * Instances come from inflate, which inflates the layout and delegates to bind, or directly from
 * bind on an existing tree. bind resolves fourteen required children by ID in alphabetical field
 * order and constructs the holder only when none is missing. The first absent child stops the
 * search and is reported by resource name in a NullPointerException.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.scan.customview.view.APTextureView;
import com.iflytek.oshall.scan.customview.view.ScanView;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast; the same holds
   * for payFlag, scanFlag and yrdFlag.
   */
  @NonNull
  public final View esscFlag;

  @NonNull
  public final ImageView esscImg;

  @NonNull
  public final View payFlag;

  @NonNull
  public final ImageView payImg;

  @NonNull
  public final RelativeLayout scanDefaultLayout;

  @NonNull
  public final RelativeLayout scanEssc;

  @NonNull
  public final View scanFlag;

  @NonNull
  public final ImageView scanImg;

  @NonNull
  public final RelativeLayout scanPay;

  /**
   * Both scanView and surfaceView are custom view classes from the scan package. bind checks their
   * IDs like any other child, so a layout lacking either one fails binding.
   */
  @NonNull
  public final ScanView scanView;

  @NonNull
  public final RelativeLayout scanYrd;

  @NonNull
  public final APTextureView surfaceView;

  @NonNull
  public final View yrdFlag;

  @NonNull
  public final ImageView yrdImg;

  private ActivityScanBinding(@NonNull FrameLayout rootView, @NonNull View esscFlag,
      @NonNull ImageView esscImg, @NonNull View payFlag, @NonNull ImageView payImg,
      @NonNull RelativeLayout scanDefaultLayout, @NonNull RelativeLayout scanEssc,
      @NonNull View scanFlag, @NonNull ImageView scanImg, @NonNull RelativeLayout scanPay,
      @NonNull ScanView scanView, @NonNull RelativeLayout scanYrd, @NonNull APTextureView surfaceView,
      @NonNull View yrdFlag, @NonNull ImageView yrdImg) {
    this.rootView = rootView;
    this.esscFlag = esscFlag;
    this.esscImg = esscImg;
    this.payFlag = payFlag;
    this.payImg = payImg;
    this.scanDefaultLayout = scanDefaultLayout;
    this.scanEssc = scanEssc;
    this.scanFlag = scanFlag;
    this.scanImg = scanImg;
    this.scanPay = scanPay;
    this.scanView = scanView;
    this.scanYrd = scanYrd;
    this.surfaceView = surfaceView;
    this.yrdFlag = yrdFlag;
    this.yrdImg = yrdImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: it passes a null parent and false, so the new tree is never attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false in the inflater call, so the method can always return the layout
    // root and pass it to bind; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Shared by every lookup step and overwritten before each findChildViewById call, so after a
    // break it names the first view that was not found. For example, if the first eight lookups
    // succeed and the ninth fails, it holds R.id.scan_pay.
    int id;
    missingId: {
      id = R.id.essc_flag;
      View esscFlag = ViewBindings.findChildViewById(rootView, id);
      if (esscFlag == null) {
        break missingId;
      }

      id = R.id.essc_img;
      ImageView esscImg = ViewBindings.findChildViewById(rootView, id);
      if (esscImg == null) {
        break missingId;
      }

      id = R.id.pay_flag;
      View payFlag = ViewBindings.findChildViewById(rootView, id);
      if (payFlag == null) {
        break missingId;
      }

      id = R.id.pay_img;
      ImageView payImg = ViewBindings.findChildViewById(rootView, id);
      if (payImg == null) {
        break missingId;
      }

      id = R.id.scan_default_layout;
      RelativeLayout scanDefaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanDefaultLayout == null) {
        break missingId;
      }

      id = R.id.scan_essc;
      RelativeLayout scanEssc = ViewBindings.findChildViewById(rootView, id);
      if (scanEssc == null) {
        break missingId;
      }

      id = R.id.scan_flag;
      View scanFlag = ViewBindings.findChildViewById(rootView, id);
      if (scanFlag == null) {
        break missingId;
      }

      id = R.id.scan_img;
      ImageView scanImg = ViewBindings.findChildViewById(rootView, id);
      if (scanImg == null) {
        break missingId;
      }

      id = R.id.scan_pay;
      RelativeLayout scanPay = ViewBindings.findChildViewById(rootView, id);
      if (scanPay == null) {
        break missingId;
      }

      id = R.id.scan_view;
      ScanView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.scan_yrd;
      RelativeLayout scanYrd = ViewBindings.findChildViewById(rootView, id);
      if (scanYrd == null) {
        break missingId;
      }

      id = R.id.surface_view;
      APTextureView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.yrd_flag;
      View yrdFlag = ViewBindings.findChildViewById(rootView, id);
      if (yrdFlag == null) {
        break missingId;
      }

      id = R.id.yrd_img;
      ImageView yrdImg = ViewBindings.findChildViewById(rootView, id);
      if (yrdImg == null) {
        break missingId;
      }

      // The cast to FrameLayout is not checked until this point, so a tree whose root is another
      // type passes all fourteen lookups and then throws ClassCastException.
      return new ActivityScanBinding((FrameLayout) rootView, esscFlag, esscImg, payFlag, payImg,
          scanDefaultLayout, scanEssc, scanFlag, scanImg, scanPay, scanView, scanYrd, surfaceView,
          yrdFlag, yrdImg);
    }
    // Control only gets here by breaking out of the labeled block; the successful path returns
    // from inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
