/*
 * Gives typed access to the views of the activity_service_edit_evaluation layout, including the
 * text box, the row of score images, the send button and the service header. Either inflate
 * overload inflates the layout and hands its root to bind; bind can also be called alone on a view
 * that is already inflated. bind resolves each required id in turn, wraps the included title
 * layout in its own binding, and builds the instance through the private constructor. A missing
 * view ends the lookup at its id and throws a NullPointerException with that id's resource name,
 * so a returned binding never holds a null field.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

/**
 * Every field is final and set once by the constructor, which only bind calls.
 */
public final class ActivityServiceEditEvaluationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editEvaluation;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final RelativeLayout evaluationLayout;

  @NonNull
  public final ImageView fiveScoreImg;

  @NonNull
  public final ImageView fourScoreImg;

  /**
   * Typed as plain View, so only View methods can be used without a cast; its lookup succeeds
   * whatever widget class the layout uses for line_one.
   */
  @NonNull
  public final View lineOne;

  @NonNull
  public final ImageView oneScoreImg;

  @NonNull
  public final TextView sendBtn;

  @NonNull
  public final ImageView serviceIcon;

  @NonNull
  public final RelativeLayout serviceLayout;

  @NonNull
  public final TextView serviceTitle;

  @NonNull
  public final ImageView threeScoreImg;

  /**
   * A binding for the included title layout rather than a view; the views inside the title are
   * reached through its fields.
   */
  @NonNull
  public final LayoutTitleNewBinding title;

  @NonNull
  public final ImageView twoScoreImg;

  @NonNull
  public final TextView useHint;

  @NonNull
  public final TextView useNum;

  private ActivityServiceEditEvaluationBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editEvaluation, @NonNull RelativeLayout editLayout,
      @NonNull RelativeLayout evaluationLayout, @NonNull ImageView fiveScoreImg,
      @NonNull ImageView fourScoreImg, @NonNull View lineOne, @NonNull ImageView oneScoreImg,
      @NonNull TextView sendBtn, @NonNull ImageView serviceIcon,
      @NonNull RelativeLayout serviceLayout, @NonNull TextView serviceTitle,
      @NonNull ImageView threeScoreImg, @NonNull LayoutTitleNewBinding title,
      @NonNull ImageView twoScoreImg, @NonNull TextView useHint, @NonNull TextView useNum) {
    this.rootView = rootView;
    this.editEvaluation = editEvaluation;
    this.editLayout = editLayout;
    this.evaluationLayout = evaluationLayout;
    this.fiveScoreImg = fiveScoreImg;
    this.fourScoreImg = fourScoreImg;
    this.lineOne = lineOne;
    this.oneScoreImg = oneScoreImg;
    this.sendBtn = sendBtn;
    this.serviceIcon = serviceIcon;
    this.serviceLayout = serviceLayout;
    this.serviceTitle = serviceTitle;
    this.threeScoreImg = threeScoreImg;
    this.title = title;
    this.twoScoreImg = twoScoreImg;
    this.useHint = useHint;
    this.useNum = useNum;
  }

  /**
   * Returns the RelativeLayout passed to bind, the root of the inflated layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attaching off, so the root is inflated without parent layout
   * parameters.
   */
  @NonNull
  public static ActivityServiceEditEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is always called with attaching off; a given parent only supplies layout parameters.
   * When attachToParent is true the parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static ActivityServiceEditEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_service_edit_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceEditEvaluationBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that after a break it still names the view that failed.
    int id;
    missingId: {
      // id is set before each lookup. If use_num were missing, all fifteen earlier lookups and the
      // title wrap would succeed first, and the message would name R.id.use_num.
      id = R.id.edit_evaluation;
      EditText editEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (editEvaluation == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.evaluation_layout;
      RelativeLayout evaluationLayout = ViewBindings.findChildViewById(rootView, id);
      if (evaluationLayout == null) {
        break missingId;
      }

      id = R.id.five_score_img;
      ImageView fiveScoreImg = ViewBindings.findChildViewById(rootView, id);
      if (fiveScoreImg == null) {
        break missingId;
      }

      id = R.id.four_score_img;
      ImageView fourScoreImg = ViewBindings.findChildViewById(rootView, id);
      if (fourScoreImg == null) {
        break missingId;
      }

      id = R.id.line_one;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.one_score_img;
      ImageView oneScoreImg = ViewBindings.findChildViewById(rootView, id);
      if (oneScoreImg == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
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

      id = R.id.service_title;
      TextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.three_score_img;
      ImageView threeScoreImg = ViewBindings.findChildViewById(rootView, id);
      if (threeScoreImg == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title view is wrapped here, after its null check; the nested bind may throw for views
      // missing inside the title layout.
      LayoutTitleNewBinding binding_title = LayoutTitleNewBinding.bind(title);

      id = R.id.two_score_img;
      ImageView twoScoreImg = ViewBindings.findChildViewById(rootView, id);
      if (twoScoreImg == null) {
        break missingId;
      }

      id = R.id.use_hint;
      TextView useHint = ViewBindings.findChildViewById(rootView, id);
      if (useHint == null) {
        break missingId;
      }

      id = R.id.use_num;
      TextView useNum = ViewBindings.findChildViewById(rootView, id);
      if (useNum == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout for this cast; another root type throws
      // ClassCastException.
      return new ActivityServiceEditEvaluationBinding((RelativeLayout) rootView, editEvaluation,
          editLayout, evaluationLayout, fiveScoreImg, fourScoreImg, lineOne, oneScoreImg, sendBtn,
          serviceIcon, serviceLayout, serviceTitle, threeScoreImg, binding_title, twoScoreImg,
          useHint, useNum);
    }
    // Only reachable by a break, so one lookup returned null; getResourceName gives the message a
    // readable form of the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
