/*
 * Binds the item_service_evaluation layout, a RelativeLayout root with twelve child views, to
 * public final fields. These include five score image views, a head icon of the project's
 * CircleImageView type, and several text views. inflate builds the view tree and passes its root
 * to bind. bind looks up all twelve children in a fixed order and calls the private constructor
 * only when every one is found, so a returned binding has no null fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.customview.view.CircleImageView;

public final class ItemServiceEvaluationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountTv;

  @NonNull
  public final TextView answerContent;

  @NonNull
  public final RelativeLayout answerLayout;

  @NonNull
  public final TextView answerTv;

  @NonNull
  public final TextView evaluationTv;

  /**
   * fiveScore through twoScore are five separate ImageViews from ids one_score to five_score.
   * Their fields and lookups are in alphabetical order, not numeric, so for example fourScore is
   * resolved before oneScore.
   */
  @NonNull
  public final ImageView fiveScore;

  @NonNull
  public final ImageView fourScore;

  /**
   * Declared as CircleImageView rather than ImageView, so the head_icon element must be that class
   * or a subclass.
   */
  @NonNull
  public final CircleImageView headIcon;

  @NonNull
  public final ImageView oneScore;

  @NonNull
  public final ImageView threeScore;

  @NonNull
  public final ImageView twoScore;

  /**
   * Read from the id worning_tv, spelled as the field is.
   */
  @NonNull
  public final TextView worningTv;

  private ItemServiceEvaluationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountTv, @NonNull TextView answerContent,
      @NonNull RelativeLayout answerLayout, @NonNull TextView answerTv,
      @NonNull TextView evaluationTv, @NonNull ImageView fiveScore, @NonNull ImageView fourScore,
      @NonNull CircleImageView headIcon, @NonNull ImageView oneScore, @NonNull ImageView threeScore,
      @NonNull ImageView twoScore, @NonNull TextView worningTv) {
    this.rootView = rootView;
    this.accountTv = accountTv;
    this.answerContent = answerContent;
    this.answerLayout = answerLayout;
    this.answerTv = answerTv;
    this.evaluationTv = evaluationTv;
    this.fiveScore = fiveScore;
    this.fourScore = fourScore;
    this.headIcon = headIcon;
    this.oneScore = oneScore;
    this.threeScore = threeScore;
    this.twoScore = twoScore;
    this.worningTv = worningTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the root element are not applied to the returned
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation time. Attaching is done by addView so
    // that bind still receives the layout root, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_service_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceEvaluationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block with id left at the id that failed. With twelve
    // lookups in sequence, the exception always names the earliest missing view in this order,
    // starting from account_tv.
    missingId: {
      id = R.id.account_tv;
      TextView accountTv = ViewBindings.findChildViewById(rootView, id);
      if (accountTv == null) {
        break missingId;
      }

      id = R.id.answer_content;
      TextView answerContent = ViewBindings.findChildViewById(rootView, id);
      if (answerContent == null) {
        break missingId;
      }

      id = R.id.answer_layout;
      RelativeLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout == null) {
        break missingId;
      }

      id = R.id.answer_tv;
      TextView answerTv = ViewBindings.findChildViewById(rootView, id);
      if (answerTv == null) {
        break missingId;
      }

      id = R.id.evaluation_tv;
      TextView evaluationTv = ViewBindings.findChildViewById(rootView, id);
      if (evaluationTv == null) {
        break missingId;
      }

      id = R.id.five_score;
      ImageView fiveScore = ViewBindings.findChildViewById(rootView, id);
      if (fiveScore == null) {
        break missingId;
      }

      id = R.id.four_score;
      ImageView fourScore = ViewBindings.findChildViewById(rootView, id);
      if (fourScore == null) {
        break missingId;
      }

      id = R.id.head_icon;
      // The result type is inferred from the variable, so a head_icon view of another class would
      // throw ClassCastException here instead of breaking out.
      CircleImageView headIcon = ViewBindings.findChildViewById(rootView, id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.one_score;
      ImageView oneScore = ViewBindings.findChildViewById(rootView, id);
      if (oneScore == null) {
        break missingId;
      }

      id = R.id.three_score;
      ImageView threeScore = ViewBindings.findChildViewById(rootView, id);
      if (threeScore == null) {
        break missingId;
      }

      id = R.id.two_score;
      ImageView twoScore = ViewBindings.findChildViewById(rootView, id);
      if (twoScore == null) {
        break missingId;
      }

      id = R.id.worning_tv;
      TextView worningTv = ViewBindings.findChildViewById(rootView, id);
      if (worningTv == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root must also be a RelativeLayout for
      // this cast.
      return new ItemServiceEvaluationBinding((RelativeLayout) rootView, accountTv, answerContent,
          answerLayout, answerTv, evaluationTv, fiveScore, fourScore, headIcon, oneScore,
          threeScore, twoScore, worningTv);
    }
    // getResourceName expands the failed int id into its full resource name, so the exception
    // names the missing view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
