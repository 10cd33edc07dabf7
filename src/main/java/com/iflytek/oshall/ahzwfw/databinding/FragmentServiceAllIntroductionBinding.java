/*
 * Inflates the service-introduction fragment layout and collects its child views into final
 * fields, so callers reach views by field instead of by id lookups. Both inflate overloads route
 * the new view into bind, and bind is also the entry point for a view that is already inflated.
 * bind looks up each required child in a fixed order and stops at the first one absent. It then
 * throws with that view's resource name, so an instance only exists when every field holds a view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentServiceAllIntroductionBinding implements ViewBinding {
  /**
   * Returned by getRoot and never exposed directly; bind passes the same object here as into
   * refreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView evaluationBtn;

  @NonNull
  public final RecyclerView evaluationRecycler;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ImageView imgFlip;

  @NonNull
  public final RelativeLayout noMessageLayout;

  @NonNull
  public final RelativeLayout noMessageRl;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is always the same
   * object as the root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView text;

  private FragmentServiceAllIntroductionBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ImageView emptyImg, @NonNull RelativeLayout emptyLayout,
      @NonNull TextView evaluationBtn, @NonNull RecyclerView evaluationRecycler,
      @NonNull TextView hintTv, @NonNull ImageView imgFlip, @NonNull RelativeLayout noMessageLayout,
      @NonNull RelativeLayout noMessageRl, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.emptyImg = emptyImg;
    this.emptyLayout = emptyLayout;
    this.evaluationBtn = evaluationBtn;
    this.evaluationRecycler = evaluationRecycler;
    this.hintTv = hintTv;
    this.imgFlip = imgFlip;
    this.noMessageLayout = noMessageLayout;
    this.noMessageRl = noMessageRl;
    this.refreshLayout = refreshLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceAllIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout's root parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceAllIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when a parent is given; the parent only supplies layout
    // parameters, and attaching is done as a separate step below.
    View root = inflater.inflate(R.layout.fragment_service_all_introduction, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceAllIntroductionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step assigns id before the lookup, so a break leaves id naming the view that failed,
    // and the code after the block reports it.
    missingId: {
      id = R.id.empty_img;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.evaluation_btn;
      TextView evaluationBtn = ViewBindings.findChildViewById(rootView, id);
      if (evaluationBtn == null) {
        break missingId;
      }

      id = R.id.evaluation_recycler;
      RecyclerView evaluationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (evaluationRecycler == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.img_flip;
      ImageView imgFlip = ViewBindings.findChildViewById(rootView, id);
      if (imgFlip == null) {
        break missingId;
      }

      id = R.id.no_message_layout;
      RelativeLayout noMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (noMessageLayout == null) {
        break missingId;
      }

      id = R.id.no_message_rl;
      RelativeLayout noMessageRl = ViewBindings.findChildViewById(rootView, id);
      if (noMessageRl == null) {
        break missingId;
      }

      // The root view must be a SmartRefreshLayout, or this cast throws ClassCastException; the
      // child lookups search below the root, so the root is taken by cast instead.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no field of the new binding is null.
      return new FragmentServiceAllIntroductionBinding((SmartRefreshLayout) rootView, emptyImg,
          emptyLayout, evaluationBtn, evaluationRecycler, hintTv, imgFlip, noMessageLayout,
          noMessageRl, refreshLayout, text);
    }
    // For example, if empty_img is found but empty_layout is not, id still holds
    // R.id.empty_layout, and the message ends with the full resource name in the form
    // package:id/empty_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
