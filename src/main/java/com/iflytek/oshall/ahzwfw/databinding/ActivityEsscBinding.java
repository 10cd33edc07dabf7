/*
 * Binds the views of the activity_essc layout, including a RecyclerView and an included exception
 * layout wrapped in LayoutAhExceptionViewBinding. inflate produces the tree and passes its root to
 * bind. bind resolves each id in a fixed sequence, binds the included layout as it goes, and
 * returns an instance only when nothing is missing. The first unresolved id is converted to a
 * resource name and thrown as a NullPointerException.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ActivityEsscBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the given root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final CheckBox esscArea;

  @NonNull
  public final LinearLayout esscHome;

  @NonNull
  public final LinearLayout esscQr;

  @NonNull
  public final LinearLayout esscScan;

  @NonNull
  public final RelativeLayout esscTitle;

  /**
   * Holds the nested binding, so the included layout's own views are reached through it rather
   * than through this class.
   */
  @NonNull
  public final LayoutAhExceptionViewBinding exceptionView;

  @NonNull
  public final LinearLayout normal;

  /**
   * Only a reference; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ImageView statistics03;

  @NonNull
  public final LinearLayout titleBackgroundImg;

  private ActivityEsscBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnBack,
      @NonNull CheckBox esscArea, @NonNull LinearLayout esscHome, @NonNull LinearLayout esscQr,
      @NonNull LinearLayout esscScan, @NonNull RelativeLayout esscTitle,
      @NonNull LayoutAhExceptionViewBinding exceptionView, @NonNull LinearLayout normal,
      @NonNull RecyclerView rvList, @NonNull ImageView statistics03,
      @NonNull LinearLayout titleBackgroundImg) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.esscArea = esscArea;
    this.esscHome = esscHome;
    this.esscQr = esscQr;
    this.esscScan = esscScan;
    this.esscTitle = esscTitle;
    this.exceptionView = exceptionView;
    this.normal = normal;
    this.rvList = rvList;
    this.statistics03 = statistics03;
    this.titleBackgroundImg = titleBackgroundImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEsscBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEsscBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false in this call so the layout root, not the parent, comes back for
    // bind.
    View root = inflater.inflate(R.layout.activity_essc, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEsscBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.btnBack;
      // The first lookup. A null here ends the block at once, and the message names btnBack even
      // if later views are missing too.
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.essc_area;
      CheckBox esscArea = ViewBindings.findChildViewById(rootView, id);
      if (esscArea == null) {
        break missingId;
      }

      id = R.id.essc_home;
      LinearLayout esscHome = ViewBindings.findChildViewById(rootView, id);
      if (esscHome == null) {
        break missingId;
      }

      id = R.id.essc_qr;
      LinearLayout esscQr = ViewBindings.findChildViewById(rootView, id);
      if (esscQr == null) {
        break missingId;
      }

      id = R.id.essc_scan;
      LinearLayout esscScan = ViewBindings.findChildViewById(rootView, id);
      if (esscScan == null) {
        break missingId;
      }

      id = R.id.essc_title;
      RelativeLayout esscTitle = ViewBindings.findChildViewById(rootView, id);
      if (esscTitle == null) {
        break missingId;
      }

      id = R.id.exception_view;
      // Found as a plain View because the stored field is the binding made from it, not the view.
      View exceptionView = ViewBindings.findChildViewById(rootView, id);
      if (exceptionView == null) {
        break missingId;
      }
      // If the included layout lacks one of its own required views, this throws from inside the
      // nested bind, so the message may name an id from that layout rather than one checked here.
      LayoutAhExceptionViewBinding binding_exceptionView =
          LayoutAhExceptionViewBinding.bind(exceptionView);

      id = R.id.normal;
      LinearLayout normal = ViewBindings.findChildViewById(rootView, id);
      if (normal == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.statistics03;
      ImageView statistics03 = ViewBindings.findChildViewById(rootView, id);
      if (statistics03 == null) {
        break missingId;
      }

      id = R.id.title_background_img;
      LinearLayout titleBackgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (titleBackgroundImg == null) {
        break missingId;
      }

      // The nested binding, not the raw exception view, is what gets passed to the constructor.
      return new ActivityEsscBinding((LinearLayout) rootView, btnBack, esscArea, esscHome, esscQr,
          esscScan, esscTitle, binding_exceptionView, normal, rvList, statistics03,
          titleBackgroundImg);
    }
    // Example: if only rv_list is absent, every step before it succeeds, id holds R.id.rv_list,
    // and the message ends with id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
