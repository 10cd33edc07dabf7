/*
 * Gives typed access to the views of the activity_service_evaluation layout: a refreshable
 * evaluation list, an empty-state block, the service header and the title bar. Callers create it
 * through either inflate overload, which inflates the layout and passes the root to bind, or call
 * bind directly on an existing view. bind resolves each required id in a fixed order, wraps the
 * included title layout in its own binding, and passes the results to the private constructor.
 * When a required view is absent, the lookup stops at its id and a NullPointerException naming
 * that id is thrown, so a returned binding has every field set.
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
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityServiceEvaluationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allEvaluation;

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

  /**
   * Looked up under the id refresh_layout, which differs from the refreshLayout id used by the
   * collect screen binding, so the two layouts cannot share the id.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView serviceIcon;

  @NonNull
  public final RelativeLayout serviceLayout;

  @NonNull
  public final TextView serviceName;

  /**
   * A binding for the included title layout, not a view; its inner views are reached through that
   * binding's fields.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final TextView useTv;

  @NonNull
  public final TextView usedNum;

  private ActivityServiceEvaluationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allEvaluation, @NonNull ImageView emptyImg,
      @NonNull RelativeLayout emptyLayout, @NonNull TextView evaluationBtn,
      @NonNull RecyclerView evaluationRecycler, @NonNull TextView hintTv,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView serviceIcon,
      @NonNull RelativeLayout serviceLayout, @NonNull TextView serviceName,
      @NonNull LayoutTitleNewBinding titleLayout, @NonNull TextView useTv,
      @NonNull TextView usedNum) {
    this.rootView = rootView;
    this.allEvaluation = allEvaluation;
    this.emptyImg = emptyImg;
    this.emptyLayout = emptyLayout;
    this.evaluationBtn = evaluationBtn;
    this.evaluationRecycler = evaluationRecycler;
    this.hintTv = hintTv;
    this.refreshLayout = refreshLayout;
    this.serviceIcon = serviceIcon;
    this.serviceLayout = serviceLayout;
    this.serviceName = serviceName;
    this.titleLayout = titleLayout;
    this.useTv = useTv;
    this.usedNum = usedNum;
  }

  /**
   * Returns the RelativeLayout that bind received, which is the root of the inflated layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attaching off, so no parent layout parameters apply to the
   * root.
   */
  @NonNull
  public static ActivityServiceEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout parameters, since inflate is always told not to attach. A true
   * attachToParent calls addView on the parent, so it then needs a non-null parent.
   */
  @NonNull
  public static ActivityServiceEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_service_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceEvaluationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      // Each step stores its id before the lookup. If empty_img were absent, all_evaluation would
      // pass, id would stay R.id.empty_img, and the message would end with a name such as
      // package:id/empty_img.
      id = R.id.all_evaluation;
      TextView allEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (allEvaluation == null) {
        break missingId;
      }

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

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.service_icon;
      ImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.service_layout;
      RelativeLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title is found as a plain View and then wrapped; the nested bind can throw for views
      // missing inside the title layout.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.use_tv;
      TextView useTv = ViewBindings.findChildViewById(rootView, id);
      if (useTv == null) {
        break missingId;
      }

      id = R.id.used_num;
      TextView usedNum = ViewBindings.findChildViewById(rootView, id);
      if (usedNum == null) {
        break missingId;
      }

      // This cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityServiceEvaluationBinding((RelativeLayout) rootView, allEvaluation,
          emptyImg, emptyLayout, evaluationBtn, evaluationRecycler, hintTv, refreshLayout,
          serviceIcon, serviceLayout, serviceName, binding_titleLayout, useTv, usedNum);
    }
    // Reached only after a break, so one required view was missing; getResourceName converts the
    // numeric id to a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
