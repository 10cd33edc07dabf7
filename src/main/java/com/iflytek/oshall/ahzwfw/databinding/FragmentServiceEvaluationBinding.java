/*
 * Binds the views of the fragment_service_evaluation layout to typed final fields, so callers can
 * reach each child without repeated lookups. The inflate methods build the hierarchy from the
 * layout resource and pass its root to bind. bind looks up each required id under that root and
 * either builds the object through the private constructor or throws, naming the id that was
 * absent. The root must be a SmartRefreshLayout: bind casts it, and the same object serves both as
 * getRoot's result and as the refreshLayout field.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, because the constructor is private, and every field is set once
 * there and never changes, so a binding always points at one fixed view tree.
 */
public final class FragmentServiceEvaluationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it refers to the same object as the public
   * refreshLayout field, because bind passes the cast root for both.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final TextView allEvaluation;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final ImageView evaluateIcon;

  @NonNull
  public final RelativeLayout evaluateLayout;

  @NonNull
  public final TextView evaluationBtn;

  @NonNull
  public final RelativeLayout evaluationLayout;

  /**
   * Found by id like the other children; bind does no setup here, so adapter and layout manager
   * are left to the code that uses the binding.
   */
  @NonNull
  public final RecyclerView evaluationRecycler;

  /**
   * Starts one of five groups named one to five; each group has a layout, a progress bar, a score
   * image, an Img image and numbered images running from the group's own number up to 5, so
   * oneScore1 to oneScore5 gives five images while fiveScore5 gives one.
   */
  @NonNull
  public final RelativeLayout fiveLayout;

  @NonNull
  public final ProgressBar fivePb;

  @NonNull
  public final ImageView fiveScore;

  @NonNull
  public final ImageView fiveScore5;

  @NonNull
  public final ImageView fiveScoreImg;

  /**
   * Typed as plain View, like the line fields below, so only View methods are reachable without a
   * cast, and bind accepts any view class at this id.
   */
  @NonNull
  public final View flag1;

  @NonNull
  public final View flag2;

  @NonNull
  public final View flag3;

  @NonNull
  public final View flag4;

  @NonNull
  public final RelativeLayout fourLayout;

  @NonNull
  public final ProgressBar fourPb;

  @NonNull
  public final ImageView fourScore;

  @NonNull
  public final ImageView fourScore4;

  @NonNull
  public final ImageView fourScore5;

  @NonNull
  public final ImageView fourScoreImg;

  @NonNull
  public final RelativeLayout gradeLayout;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final RelativeLayout oneLayout;

  @NonNull
  public final ProgressBar onePb;

  @NonNull
  public final ImageView oneScore;

  @NonNull
  public final ImageView oneScore1;

  @NonNull
  public final ImageView oneScore2;

  @NonNull
  public final ImageView oneScore3;

  @NonNull
  public final ImageView oneScore4;

  @NonNull
  public final ImageView oneScore5;

  @NonNull
  public final ImageView oneScoreImg;

  /**
   * Not a looked-up child: bind fills it by casting the root view, so it is identical to the
   * object getRoot returns.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout scoreLayout;

  @NonNull
  public final TextView scoreNum;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final RelativeLayout serviceScoreLayout;

  @NonNull
  public final TextView serviceScoreTv;

  @NonNull
  public final RelativeLayout threeLayout;

  @NonNull
  public final ProgressBar threePb;

  @NonNull
  public final ImageView threeScore;

  @NonNull
  public final ImageView threeScore3;

  @NonNull
  public final ImageView threeScore4;

  @NonNull
  public final ImageView threeScore5;

  @NonNull
  public final ImageView threeScoreImg;

  @NonNull
  public final RelativeLayout twoLayout;

  @NonNull
  public final ProgressBar twoPb;

  @NonNull
  public final ImageView twoScore;

  @NonNull
  public final ImageView twoScore2;

  @NonNull
  public final ImageView twoScore3;

  @NonNull
  public final ImageView twoScore4;

  @NonNull
  public final ImageView twoScore5;

  @NonNull
  public final ImageView twoScoreImg;

  /**
   * Only stores references and checks nothing; bind guarantees each argument is non-null. Many
   * neighbouring parameters share a type, such as the long run of ImageView arguments, so swapping
   * two of them in bind's call would still compile but would bind fields to the wrong views. Keep
   * the parameter order in step with the call in bind.
   */
  private FragmentServiceEvaluationBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull TextView allEvaluation, @NonNull ImageView emptyImg,
      @NonNull RelativeLayout emptyLayout, @NonNull ImageView evaluateIcon,
      @NonNull RelativeLayout evaluateLayout, @NonNull TextView evaluationBtn,
      @NonNull RelativeLayout evaluationLayout, @NonNull RecyclerView evaluationRecycler,
      @NonNull RelativeLayout fiveLayout, @NonNull ProgressBar fivePb,
      @NonNull ImageView fiveScore, @NonNull ImageView fiveScore5, @NonNull ImageView fiveScoreImg,
      @NonNull View flag1, @NonNull View flag2, @NonNull View flag3, @NonNull View flag4,
      @NonNull RelativeLayout fourLayout, @NonNull ProgressBar fourPb,
      @NonNull ImageView fourScore, @NonNull ImageView fourScore4, @NonNull ImageView fourScore5,
      @NonNull ImageView fourScoreImg, @NonNull RelativeLayout gradeLayout, @NonNull TextView hintTv,
      @NonNull View lineOne, @NonNull View lineTwo, @NonNull RelativeLayout oneLayout,
      @NonNull ProgressBar onePb, @NonNull ImageView oneScore, @NonNull ImageView oneScore1,
      @NonNull ImageView oneScore2, @NonNull ImageView oneScore3, @NonNull ImageView oneScore4,
      @NonNull ImageView oneScore5, @NonNull ImageView oneScoreImg,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout scoreLayout,
      @NonNull TextView scoreNum, @NonNull TextView scoreTv,
      @NonNull RelativeLayout serviceScoreLayout, @NonNull TextView serviceScoreTv,
      @NonNull RelativeLayout threeLayout, @NonNull ProgressBar threePb,
      @NonNull ImageView threeScore, @NonNull ImageView threeScore3,
      @NonNull ImageView threeScore4, @NonNull ImageView threeScore5,
      @NonNull ImageView threeScoreImg, @NonNull RelativeLayout twoLayout,
      @NonNull ProgressBar twoPb, @NonNull ImageView twoScore, @NonNull ImageView twoScore2,
      @NonNull ImageView twoScore3, @NonNull ImageView twoScore4, @NonNull ImageView twoScore5,
      @NonNull ImageView twoScoreImg) {
    this.rootView = rootView;
    this.allEvaluation = allEvaluation;
    this.emptyImg = emptyImg;
    this.emptyLayout = emptyLayout;
    this.evaluateIcon = evaluateIcon;
    this.evaluateLayout = evaluateLayout;
    this.evaluationBtn = evaluationBtn;
    this.evaluationLayout = evaluationLayout;
    this.evaluationRecycler = evaluationRecycler;
    this.fiveLayout = fiveLayout;
    this.fivePb = fivePb;
    this.fiveScore = fiveScore;
    this.fiveScore5 = fiveScore5;
    this.fiveScoreImg = fiveScoreImg;
    this.flag1 = flag1;
    this.flag2 = flag2;
    this.flag3 = flag3;
    this.flag4 = flag4;
    this.fourLayout = fourLayout;
    this.fourPb = fourPb;
    this.fourScore = fourScore;
    this.fourScore4 = fourScore4;
    this.fourScore5 = fourScore5;
    this.fourScoreImg = fourScoreImg;
    this.gradeLayout = gradeLayout;
    this.hintTv = hintTv;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.oneLayout = oneLayout;
    this.onePb = onePb;
    this.oneScore = oneScore;
    this.oneScore1 = oneScore1;
    this.oneScore2 = oneScore2;
    this.oneScore3 = oneScore3;
    this.oneScore4 = oneScore4;
    this.oneScore5 = oneScore5;
    this.oneScoreImg = oneScoreImg;
    this.refreshLayout = refreshLayout;
    this.scoreLayout = scoreLayout;
    this.scoreNum = scoreNum;
    this.scoreTv = scoreTv;
    this.serviceScoreLayout = serviceScoreLayout;
    this.serviceScoreTv = serviceScoreTv;
    this.threeLayout = threeLayout;
    this.threePb = threePb;
    this.threeScore = threeScore;
    this.threeScore3 = threeScore3;
    this.threeScore4 = threeScore4;
    this.threeScore5 = threeScore5;
    this.threeScoreImg = threeScoreImg;
    this.twoLayout = twoLayout;
    this.twoPb = twoPb;
    this.twoScore = twoScore;
    this.twoScore2 = twoScore2;
    this.twoScore3 = twoScore3;
    this.twoScore4 = twoScore4;
    this.twoScore5 = twoScore5;
    this.twoScoreImg = twoScoreImg;
  }

  /**
   * The return type is narrowed from ViewBinding's View to SmartRefreshLayout, so callers can use
   * refresh-layout methods on the root without a cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot to a parent itself.
   */
  @NonNull
  public static FragmentServiceEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, otherwise the addView call below throws
   * a NullPointerException.
   */
  @NonNull
  public static FragmentServiceEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot fixed at false, so the inflater returns the layout's own root
    // rather than the parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_service_evaluation, parent, false);
    // Attaching by hand after inflation keeps root as the layout root, which bind needs, whatever
    // the caller asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView call, so a missing view throws only after the root has been
    // added to the parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout; bind casts it to SmartRefreshLayout, and any other
   * root class causes a ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public static FragmentServiceEvaluationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, reporting the id last looked up.
    int id;
    // The normal path returns from inside this labelled block, so control reaches the code after
    // it only through a break, that is, only when a lookup has failed.
    missingId: {
      // id is reassigned before every lookup, so at a break it holds the id that failed. For
      // example, if all_evaluation is found but empty_img is not, id has just been set to
      // R.id.empty_img and the message names that id. Only the first missing id in this order is
      // reported.
      id = R.id.all_evaluation;
      // The generic result is cast to the declared local type; if the view at this id has another
      // class, a ClassCastException is thrown here rather than the missing-view exception.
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

      id = R.id.evaluate_icon;
      ImageView evaluateIcon = ViewBindings.findChildViewById(rootView, id);
      if (evaluateIcon == null) {
        break missingId;
      }

      id = R.id.evaluate_layout;
      RelativeLayout evaluateLayout = ViewBindings.findChildViewById(rootView, id);
      if (evaluateLayout == null) {
        break missingId;
      }

      id = R.id.evaluation_btn;
      TextView evaluationBtn = ViewBindings.findChildViewById(rootView, id);
      if (evaluationBtn == null) {
        break missingId;
      }

      id = R.id.evaluation_layout;
      RelativeLayout evaluationLayout = ViewBindings.findChildViewById(rootView, id);
      if (evaluationLayout == null) {
        break missingId;
      }

      id = R.id.evaluation_recycler;
      // Same pattern as above: id is set first, then the lookup, then a break on null, so each
      // failure reports its own id.
      RecyclerView evaluationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (evaluationRecycler == null) {
        break missingId;
      }

      id = R.id.five_layout;
      RelativeLayout fiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (fiveLayout == null) {
        break missingId;
      }

      id = R.id.five_pb;
      ProgressBar fivePb = ViewBindings.findChildViewById(rootView, id);
      if (fivePb == null) {
        break missingId;
      }

      id = R.id.five_score;
      ImageView fiveScore = ViewBindings.findChildViewById(rootView, id);
      if (fiveScore == null) {
        break missingId;
      }

      id = R.id.five_score_5;
      ImageView fiveScore5 = ViewBindings.findChildViewById(rootView, id);
      if (fiveScore5 == null) {
        break missingId;
      }

      id = R.id.five_score_img;
      ImageView fiveScoreImg = ViewBindings.findChildViewById(rootView, id);
      if (fiveScoreImg == null) {
        break missingId;
      }

      // A plain View local accepts any view class at this id, so the only failure here is absence.
      id = R.id.flag_1;
      View flag1 = ViewBindings.findChildViewById(rootView, id);
      if (flag1 == null) {
        break missingId;
      }

      id = R.id.flag_2;
      View flag2 = ViewBindings.findChildViewById(rootView, id);
      if (flag2 == null) {
        break missingId;
      }

      id = R.id.flag_3;
      View flag3 = ViewBindings.findChildViewById(rootView, id);
      if (flag3 == null) {
        break missingId;
      }

      id = R.id.flag_4;
      View flag4 = ViewBindings.findChildViewById(rootView, id);
      if (flag4 == null) {
        break missingId;
      }

      id = R.id.four_layout;
      RelativeLayout fourLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourLayout == null) {
        break missingId;
      }

      id = R.id.four_pb;
      ProgressBar fourPb = ViewBindings.findChildViewById(rootView, id);
      if (fourPb == null) {
        break missingId;
      }

      id = R.id.four_score;
      ImageView fourScore = ViewBindings.findChildViewById(rootView, id);
      if (fourScore == null) {
        break missingId;
      }

      id = R.id.four_score_4;
      ImageView fourScore4 = ViewBindings.findChildViewById(rootView, id);
      if (fourScore4 == null) {
        break missingId;
      }

      id = R.id.four_score_5;
      ImageView fourScore5 = ViewBindings.findChildViewById(rootView, id);
      if (fourScore5 == null) {
        break missingId;
      }

      id = R.id.four_score_img;
      ImageView fourScoreImg = ViewBindings.findChildViewById(rootView, id);
      if (fourScoreImg == null) {
        break missingId;
      }

      id = R.id.grade_layout;
      RelativeLayout gradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradeLayout == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      // Like the flag views, both line views are taken as plain View, so their concrete class in
      // the layout may change without breaking bind.
      id = R.id.line_one;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_two;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.one_layout;
      RelativeLayout oneLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneLayout == null) {
        break missingId;
      }

      id = R.id.one_pb;
      ProgressBar onePb = ViewBindings.findChildViewById(rootView, id);
      if (onePb == null) {
        break missingId;
      }

      id = R.id.one_score;
      ImageView oneScore = ViewBindings.findChildViewById(rootView, id);
      if (oneScore == null) {
        break missingId;
      }

      // These five lookups fill the only group that has a numbered image for every value from 1 to
      // 5.
      id = R.id.one_score_1;
      ImageView oneScore1 = ViewBindings.findChildViewById(rootView, id);
      if (oneScore1 == null) {
        break missingId;
      }

      id = R.id.one_score_2;
      ImageView oneScore2 = ViewBindings.findChildViewById(rootView, id);
      if (oneScore2 == null) {
        break missingId;
      }

      id = R.id.one_score_3;
      ImageView oneScore3 = ViewBindings.findChildViewById(rootView, id);
      if (oneScore3 == null) {
        break missingId;
      }

      id = R.id.one_score_4;
      ImageView oneScore4 = ViewBindings.findChildViewById(rootView, id);
      if (oneScore4 == null) {
        break missingId;
      }

      id = R.id.one_score_5;
      ImageView oneScore5 = ViewBindings.findChildViewById(rootView, id);
      if (oneScore5 == null) {
        break missingId;
      }

      id = R.id.one_score_img;
      ImageView oneScoreImg = ViewBindings.findChildViewById(rootView, id);
      if (oneScoreImg == null) {
        break missingId;
      }

      // No id is set and nothing is looked up; the root itself is cast. Because the cast sits
      // between lookups, any missing id earlier in the order is reported before a wrong root class
      // would be detected.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // Lookups resume after the cast, and id again tracks the current lookup, so a failure here
      // still reports the correct id.
      id = R.id.score_layout;
      RelativeLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.score_num;
      TextView scoreNum = ViewBindings.findChildViewById(rootView, id);
      if (scoreNum == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.service_score_layout;
      RelativeLayout serviceScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceScoreLayout == null) {
        break missingId;
      }

      id = R.id.service_score_tv;
      TextView serviceScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceScoreTv == null) {
        break missingId;
      }

      // The three, two and later groups follow the same shape as the one group, with fewer
      // numbered images each, such as threeScore3 to threeScore5.
      id = R.id.three_layout;
      RelativeLayout threeLayout = ViewBindings.findChildViewById(rootView, id);
      if (threeLayout == null) {
        break missingId;
      }

      id = R.id.three_pb;
      ProgressBar threePb = ViewBindings.findChildViewById(rootView, id);
      if (threePb == null) {
        break missingId;
      }

      id = R.id.three_score;
      ImageView threeScore = ViewBindings.findChildViewById(rootView, id);
      if (threeScore == null) {
        break missingId;
      }

      id = R.id.three_score_3;
      ImageView threeScore3 = ViewBindings.findChildViewById(rootView, id);
      if (threeScore3 == null) {
        break missingId;
      }

      id = R.id.three_score_4;
      ImageView threeScore4 = ViewBindings.findChildViewById(rootView, id);
      if (threeScore4 == null) {
        break missingId;
      }

      id = R.id.three_score_5;
      ImageView threeScore5 = ViewBindings.findChildViewById(rootView, id);
      if (threeScore5 == null) {
        break missingId;
      }

      id = R.id.three_score_img;
      ImageView threeScoreImg = ViewBindings.findChildViewById(rootView, id);
      if (threeScoreImg == null) {
        break missingId;
      }

      // Each lookup is still guarded individually; a single missing view aborts the whole bind,
      // and no partly filled binding is ever returned.
      id = R.id.two_layout;
      RelativeLayout twoLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoLayout == null) {
        break missingId;
      }

      id = R.id.two_pb;
      ProgressBar twoPb = ViewBindings.findChildViewById(rootView, id);
      if (twoPb == null) {
        break missingId;
      }

      id = R.id.two_score;
      ImageView twoScore = ViewBindings.findChildViewById(rootView, id);
      if (twoScore == null) {
        break missingId;
      }

      id = R.id.two_score_2;
      ImageView twoScore2 = ViewBindings.findChildViewById(rootView, id);
      if (twoScore2 == null) {
        break missingId;
      }

      id = R.id.two_score_3;
      ImageView twoScore3 = ViewBindings.findChildViewById(rootView, id);
      if (twoScore3 == null) {
        break missingId;
      }

      id = R.id.two_score_4;
      ImageView twoScore4 = ViewBindings.findChildViewById(rootView, id);
      if (twoScore4 == null) {
        break missingId;
      }

      id = R.id.two_score_5;
      ImageView twoScore5 = ViewBindings.findChildViewById(rootView, id);
      if (twoScore5 == null) {
        break missingId;
      }

      // This is the last guarded lookup; past it every local is known to be non-null.
      id = R.id.two_score_img;
      ImageView twoScoreImg = ViewBindings.findChildViewById(rootView, id);
      if (twoScoreImg == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument and passed a second time as
      // refreshLayout, so both fields refer to the same view.
      return new FragmentServiceEvaluationBinding((SmartRefreshLayout) rootView, allEvaluation,
          emptyImg, emptyLayout, evaluateIcon, evaluateLayout, evaluationBtn, evaluationLayout,
          evaluationRecycler, fiveLayout, fivePb, fiveScore, fiveScore5, fiveScoreImg, flag1, flag2,
          flag3, flag4, fourLayout, fourPb, fourScore, fourScore4, fourScore5, fourScoreImg,
          gradeLayout, hintTv, lineOne, lineTwo, oneLayout, onePb, oneScore, oneScore1, oneScore2,
          oneScore3, oneScore4, oneScore5, oneScoreImg, refreshLayout, scoreLayout, scoreNum,
          scoreTv, serviceScoreLayout, serviceScoreTv, threeLayout, threePb, threeScore, threeScore3,
          threeScore4, threeScore5, threeScoreImg, twoLayout, twoPb, twoScore, twoScore2, twoScore3,
          twoScore4, twoScore5, twoScoreImg);
    }
    // Converts the numeric id of the failed lookup into its resource name, so the message shows a
    // readable name instead of a number.
    String missingId =
        rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name attached; callers see this rather
    // than a null field, because no instance is built once a lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
