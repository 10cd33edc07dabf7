/*
 * Holds typed references to the views of the activity_service_agreement layout, so callers reach
 * them as fields instead of repeating id lookups. Control enters through either inflate overload,
 * which inflates the layout and hands its root to bind; bind can also be called directly on a root
 * inflated elsewhere. bind resolves each required id in a fixed order inside a labeled block, and
 * calls the private constructor only when every lookup succeeds. The constructor stores the
 * references in final fields. The first id that cannot be found stops the lookups and is reported
 * through a NullPointerException carrying that id's resource name.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.customview.view.XCMoveView;

/**
 * Implements ViewBinding so generic code can call getRoot(); every public field is final and is
 * set exactly once by the private constructor.
 */
public final class ActivityServiceAgreementBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot(). It is the same view passed to bind, cast to
     * RelativeLayout, so the layout's top element has to be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final RelativeLayout backLayout;

    /**
     * Bound as a plain View rather than a subclass, so the lookup in bind does no cast and any
     * view type carrying basic_line satisfies it. The same holds for flag1 to flag4, gradeLine and
     * recommendLine.
     */
    @NonNull
    public final View basicLine;

    @NonNull
    public final TextView basicTv;

    @NonNull
    public final TextView category;

    @NonNull
    public final ImageView closeXc;

    /**
     * Typed as XCMoveView from the base customview package. bind casts the found view to that
     * class, so the element with id customer_layout must be an XCMoveView or a subclass of it.
     */
    @NonNull
    public final XCMoveView customerLayout;

    /**
     * Bound as TextView, so any TextView subclass, Button included, passes the cast in bind under
     * the id enter_btn.
     */
    @NonNull
    public final TextView enterBtn;

    @NonNull
    public final RelativeLayout enterLayout;

    @NonNull
    public final TextView evaluateTv;

    @NonNull
    public final RelativeLayout fiveLayout;

    /**
     * One of five ProgressBar fields, one for each row prefix one to five. Each pairs with a
     * RelativeLayout and an ImageView that share the same prefix.
     */
    @NonNull
    public final ProgressBar fivePb;

    @NonNull
    public final ImageView fiveScore;

    /**
     * Row five carries only the image numbered 5, and the lower rows carry more: four has 4 and 5,
     * three has 3 to 5, two has 2 to 5, and one has 1 to 5. Row N always owns the images numbered
     * N through 5.
     */
    @NonNull
    public final ImageView fiveScore5;

    /**
     * flag1 through flag4 are four plain View references with no cast. Nothing in this class tells
     * them apart beyond their ids flag_1 to flag_4.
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
    public final RelativeLayout gradeLayout;

    @NonNull
    public final View gradeLine;

    @NonNull
    public final RelativeLayout gradeTitleLayout;

    @NonNull
    public final TextView gradeTv;

    @NonNull
    public final RelativeLayout hintLayout;

    @NonNull
    public final TextView hintTv;

    /**
     * Each row container from oneLayout to fiveLayout is bound as RelativeLayout. Changing a row
     * container to another ViewGroup type means changing the field, the constructor parameter and
     * the cast in bind together.
     */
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
    public final TextView principal;

    @NonNull
    public final RelativeLayout principalLayout;

    @NonNull
    public final View recommendLine;

    @NonNull
    public final TextView recommendTv;

    @NonNull
    public final RelativeLayout scoreLayout;

    @NonNull
    public final TextView scoreNum;

    @NonNull
    public final RelativeLayout scoreNumLayout;

    @NonNull
    public final TextView scoreTv;

    /**
     * Cast to the AndroidX NestedScrollView, not the framework ScrollView, so the layout must use
     * the androidx class or a subclass for the cast in bind to succeed.
     */
    @NonNull
    public final NestedScrollView scrollLayout;

    @NonNull
    public final TextView seeEvaluate;

    @NonNull
    public final ImageView selectIcon;

    @NonNull
    public final RelativeLayout selectLayout;

    @NonNull
    public final RelativeLayout serviceBasicLayout;

    @NonNull
    public final TextView serviceCategory;

    @NonNull
    public final RelativeLayout serviceGradeLayout;

    @NonNull
    public final ImageView serviceIcon;

    @NonNull
    public final RelativeLayout serviceLayout;

    @NonNull
    public final TextView serviceName;

    @NonNull
    public final TextView servicePrincipal;

    @NonNull
    public final TextView serviceRecommend;

    @NonNull
    public final RelativeLayout serviceRecommendLayout;

    @NonNull
    public final RelativeLayout shareLayout;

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
    public final RelativeLayout titleLayout;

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
    public final TextView useTv;

    /**
     * Last field and last lookup in bind. The field order, the constructor parameter order and the
     * lookup order all follow the ids alphabetically, which is why related views such as the score
     * rows are spread across the list.
     */
    @NonNull
    public final TextView usedNum;

    private ActivityServiceAgreementBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView backIcon, @NonNull RelativeLayout backLayout, @NonNull View basicLine,
            @NonNull TextView basicTv, @NonNull TextView category, @NonNull ImageView closeXc,
            @NonNull XCMoveView customerLayout, @NonNull TextView enterBtn,
            @NonNull RelativeLayout enterLayout, @NonNull TextView evaluateTv,
            @NonNull RelativeLayout fiveLayout, @NonNull ProgressBar fivePb,
            @NonNull ImageView fiveScore, @NonNull ImageView fiveScore5, @NonNull View flag1,
            @NonNull View flag2, @NonNull View flag3, @NonNull View flag4,
            @NonNull RelativeLayout fourLayout, @NonNull ProgressBar fourPb,
            @NonNull ImageView fourScore, @NonNull ImageView fourScore4,
            @NonNull ImageView fourScore5, @NonNull RelativeLayout gradeLayout,
            @NonNull View gradeLine, @NonNull RelativeLayout gradeTitleLayout,
            @NonNull TextView gradeTv, @NonNull RelativeLayout hintLayout, @NonNull TextView hintTv,
            @NonNull RelativeLayout oneLayout, @NonNull ProgressBar onePb,
            @NonNull ImageView oneScore, @NonNull ImageView oneScore1, @NonNull ImageView oneScore2,
            @NonNull ImageView oneScore3, @NonNull ImageView oneScore4,
            @NonNull ImageView oneScore5, @NonNull TextView principal,
            @NonNull RelativeLayout principalLayout, @NonNull View recommendLine,
            @NonNull TextView recommendTv, @NonNull RelativeLayout scoreLayout,
            @NonNull TextView scoreNum, @NonNull RelativeLayout scoreNumLayout,
            @NonNull TextView scoreTv, @NonNull NestedScrollView scrollLayout,
            @NonNull TextView seeEvaluate, @NonNull ImageView selectIcon,
            @NonNull RelativeLayout selectLayout, @NonNull RelativeLayout serviceBasicLayout,
            @NonNull TextView serviceCategory, @NonNull RelativeLayout serviceGradeLayout,
            @NonNull ImageView serviceIcon, @NonNull RelativeLayout serviceLayout,
            @NonNull TextView serviceName, @NonNull TextView servicePrincipal,
            @NonNull TextView serviceRecommend, @NonNull RelativeLayout serviceRecommendLayout,
            @NonNull RelativeLayout shareLayout, @NonNull RelativeLayout threeLayout,
            @NonNull ProgressBar threePb, @NonNull ImageView threeScore,
            @NonNull ImageView threeScore3, @NonNull ImageView threeScore4,
            @NonNull ImageView threeScore5, @NonNull RelativeLayout titleLayout,
            @NonNull RelativeLayout twoLayout, @NonNull ProgressBar twoPb,
            @NonNull ImageView twoScore, @NonNull ImageView twoScore2, @NonNull ImageView twoScore3,
            @NonNull ImageView twoScore4, @NonNull ImageView twoScore5, @NonNull TextView useTv,
            @NonNull TextView usedNum) {
        // Each assignment copies a reference to a view owned by the hierarchy under rootView, so
        // holding this binding keeps those views reachable.
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.backLayout = backLayout;
        this.basicLine = basicLine;
        this.basicTv = basicTv;
        this.category = category;
        this.closeXc = closeXc;
        this.customerLayout = customerLayout;
        this.enterBtn = enterBtn;
        this.enterLayout = enterLayout;
        this.evaluateTv = evaluateTv;
        this.fiveLayout = fiveLayout;
        this.fivePb = fivePb;
        this.fiveScore = fiveScore;
        this.fiveScore5 = fiveScore5;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
        this.fourLayout = fourLayout;
        this.fourPb = fourPb;
        this.fourScore = fourScore;
        this.fourScore4 = fourScore4;
        this.fourScore5 = fourScore5;
        this.gradeLayout = gradeLayout;
        this.gradeLine = gradeLine;
        this.gradeTitleLayout = gradeTitleLayout;
        this.gradeTv = gradeTv;
        this.hintLayout = hintLayout;
        this.hintTv = hintTv;
        this.oneLayout = oneLayout;
        this.onePb = onePb;
        this.oneScore = oneScore;
        this.oneScore1 = oneScore1;
        this.oneScore2 = oneScore2;
        this.oneScore3 = oneScore3;
        this.oneScore4 = oneScore4;
        this.oneScore5 = oneScore5;
        this.principal = principal;
        this.principalLayout = principalLayout;
        this.recommendLine = recommendLine;
        this.recommendTv = recommendTv;
        this.scoreLayout = scoreLayout;
        this.scoreNum = scoreNum;
        this.scoreNumLayout = scoreNumLayout;
        this.scoreTv = scoreTv;
        this.scrollLayout = scrollLayout;
        this.seeEvaluate = seeEvaluate;
        this.selectIcon = selectIcon;
        this.selectLayout = selectLayout;
        this.serviceBasicLayout = serviceBasicLayout;
        this.serviceCategory = serviceCategory;
        this.serviceGradeLayout = serviceGradeLayout;
        this.serviceIcon = serviceIcon;
        this.serviceLayout = serviceLayout;
        this.serviceName = serviceName;
        this.servicePrincipal = servicePrincipal;
        this.serviceRecommend = serviceRecommend;
        this.serviceRecommendLayout = serviceRecommendLayout;
        this.shareLayout = shareLayout;
        this.threeLayout = threeLayout;
        this.threePb = threePb;
        this.threeScore = threeScore;
        this.threeScore3 = threeScore3;
        this.threeScore4 = threeScore4;
        this.threeScore5 = threeScore5;
        this.titleLayout = titleLayout;
        this.twoLayout = twoLayout;
        this.twoPb = twoPb;
        this.twoScore = twoScore;
        this.twoScore2 = twoScore2;
        this.twoScore3 = twoScore3;
        this.twoScore4 = twoScore4;
        this.twoScore5 = twoScore5;
        this.useTv = useTv;
        this.usedNum = usedNum;
    }

    /**
     * Narrows the ViewBinding return type from View to RelativeLayout, so callers get the root
     * without a cast; it is exactly the view that was passed to bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent leaves the inflater no container to build LayoutParams from, so
     * layout_ attributes on the top element are not applied; the attach flag is false because
     * there is nothing to attach to.
     */
    @NonNull
    public static ActivityServiceAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityServiceAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true, because
        // with attach set it would return the parent instead of the inflated root, and bind needs
        // the root. The parent is still passed so the inflater can build LayoutParams for the root
        // from it.
        View root = inflater.inflate(R.layout.activity_service_agreement, parent, false);
        // Attaching by hand after inflation keeps the returned root while still honoring the
        // caller's request. Callers must supply a non-null parent whenever they pass true, since
        // addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The inflated root goes through the same bind path as any other view, so a layout missing
        // an id fails here in the same way.
        return bind(root);
    }

    /**
     * Accepts any view whose descendants carry all required ids with matching types. The root
     * itself must be a RelativeLayout because of the cast made just before construction.
     */
    @NonNull
    public static ActivityServiceAgreementBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value survives a break; when control
        // reaches the exception below, it always names the lookup that just failed.
        int id;
        // The labeled block stands in for deep nesting. Each failed null check leaves the block
        // with break, skipping the constructor and falling through to the error path, while full
        // success returns from inside the block.
        missingId: {
            // Each step sets id before searching so the error path can report it.
            // ViewBindings.findChildViewById searches the root's children and their descendants,
            // not the root itself. It returns null outright when the root is not a ViewGroup, so
            // such a root fails at this first id.
            id = R.id.back_icon;
            // The cast is applied to the result before the null check. A view that exists under
            // this id but is not an ImageView throws ClassCastException instead of the
            // missing-view error, while a null result passes the cast and is caught by the check.
            ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.back_layout;
            RelativeLayout backLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }

            id = R.id.basic_line;
            // No cast here because the field is a plain View, so any view type with id basic_line
            // is accepted.
            View basicLine = ViewBindings.findChildViewById(rootView, id);
            if (basicLine == null) {
                break missingId;
            }

            id = R.id.basic_tv;
            TextView basicTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (basicTv == null) {
                break missingId;
            }

            id = R.id.category;
            TextView category = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (category == null) {
                break missingId;
            }

            id = R.id.close_xc;
            ImageView closeXc = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeXc == null) {
                break missingId;
            }

            id = R.id.customer_layout;
            // If customer_layout is found but is not an XCMoveView, the cast fails with
            // ClassCastException before the null check runs.
            XCMoveView customerLayout = (XCMoveView) ViewBindings.findChildViewById(rootView, id);
            if (customerLayout == null) {
                break missingId;
            }

            id = R.id.enter_btn;
            TextView enterBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (enterBtn == null) {
                break missingId;
            }

            id = R.id.enter_layout;
            RelativeLayout enterLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (enterLayout == null) {
                break missingId;
            }

            id = R.id.evaluate_tv;
            TextView evaluateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (evaluateTv == null) {
                break missingId;
            }

            id = R.id.five_layout;
            RelativeLayout fiveLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (fiveLayout == null) {
                break missingId;
            }

            id = R.id.five_pb;
            ProgressBar fivePb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (fivePb == null) {
                break missingId;
            }

            id = R.id.five_score;
            ImageView fiveScore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fiveScore == null) {
                break missingId;
            }

            // five_score and five_score_5 are separate ids with separate lookups, so both must
            // exist; finding one does not satisfy the other.
            id = R.id.five_score_5;
            ImageView fiveScore5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fiveScore5 == null) {
                break missingId;
            }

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
            RelativeLayout fourLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (fourLayout == null) {
                break missingId;
            }

            id = R.id.four_pb;
            ProgressBar fourPb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (fourPb == null) {
                break missingId;
            }

            id = R.id.four_score;
            ImageView fourScore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fourScore == null) {
                break missingId;
            }

            id = R.id.four_score_4;
            ImageView fourScore4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fourScore4 == null) {
                break missingId;
            }

            id = R.id.four_score_5;
            ImageView fourScore5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fourScore5 == null) {
                break missingId;
            }

            id = R.id.grade_layout;
            RelativeLayout gradeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (gradeLayout == null) {
                break missingId;
            }

            id = R.id.grade_line;
            View gradeLine = ViewBindings.findChildViewById(rootView, id);
            if (gradeLine == null) {
                break missingId;
            }

            id = R.id.grade_title_layout;
            RelativeLayout gradeTitleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (gradeTitleLayout == null) {
                break missingId;
            }

            id = R.id.grade_tv;
            TextView gradeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (gradeTv == null) {
                break missingId;
            }

            id = R.id.hint_layout;
            RelativeLayout hintLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (hintLayout == null) {
                break missingId;
            }

            id = R.id.hint_tv;
            TextView hintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintTv == null) {
                break missingId;
            }

            id = R.id.one_layout;
            RelativeLayout oneLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (oneLayout == null) {
                break missingId;
            }

            id = R.id.one_pb;
            ProgressBar onePb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (onePb == null) {
                break missingId;
            }

            id = R.id.one_score;
            ImageView oneScore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (oneScore == null) {
                break missingId;
            }

            // Row one needs all five numbered images. If only one_score_3 is absent, the block
            // exits with id set to R.id.one_score_3, and the lookups after it, from one_score_4
            // onward, never run.
            id = R.id.one_score_1;
            ImageView oneScore1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (oneScore1 == null) {
                break missingId;
            }

            id = R.id.one_score_2;
            ImageView oneScore2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (oneScore2 == null) {
                break missingId;
            }

            id = R.id.one_score_3;
            ImageView oneScore3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (oneScore3 == null) {
                break missingId;
            }

            id = R.id.one_score_4;
            ImageView oneScore4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (oneScore4 == null) {
                break missingId;
            }

            id = R.id.one_score_5;
            ImageView oneScore5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (oneScore5 == null) {
                break missingId;
            }

            id = R.id.principal;
            TextView principal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (principal == null) {
                break missingId;
            }

            id = R.id.principal_layout;
            RelativeLayout principalLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (principalLayout == null) {
                break missingId;
            }

            id = R.id.recommend_line;
            View recommendLine = ViewBindings.findChildViewById(rootView, id);
            if (recommendLine == null) {
                break missingId;
            }

            id = R.id.recommend_tv;
            TextView recommendTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recommendTv == null) {
                break missingId;
            }

            id = R.id.score_layout;
            RelativeLayout scoreLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (scoreLayout == null) {
                break missingId;
            }

            id = R.id.score_num;
            TextView scoreNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scoreNum == null) {
                break missingId;
            }

            id = R.id.score_num_layout;
            RelativeLayout scoreNumLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (scoreNumLayout == null) {
                break missingId;
            }

            id = R.id.score_tv;
            TextView scoreTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scoreTv == null) {
                break missingId;
            }

            id = R.id.scroll_layout;
            // A framework ScrollView under this id would not pass this cast; the class must be
            // NestedScrollView or a subclass of it.
            NestedScrollView scrollLayout = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollLayout == null) {
                break missingId;
            }

            id = R.id.see_evaluate;
            TextView seeEvaluate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (seeEvaluate == null) {
                break missingId;
            }

            id = R.id.select_icon;
            ImageView selectIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectIcon == null) {
                break missingId;
            }

            id = R.id.select_layout;
            RelativeLayout selectLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (selectLayout == null) {
                break missingId;
            }

            id = R.id.service_basic_layout;
            RelativeLayout serviceBasicLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (serviceBasicLayout == null) {
                break missingId;
            }

            id = R.id.service_category;
            TextView serviceCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (serviceCategory == null) {
                break missingId;
            }

            id = R.id.service_grade_layout;
            RelativeLayout serviceGradeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (serviceGradeLayout == null) {
                break missingId;
            }

            id = R.id.service_icon;
            ImageView serviceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (serviceIcon == null) {
                break missingId;
            }

            id = R.id.service_layout;
            RelativeLayout serviceLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (serviceLayout == null) {
                break missingId;
            }

            id = R.id.service_name;
            TextView serviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (serviceName == null) {
                break missingId;
            }

            id = R.id.service_principal;
            TextView servicePrincipal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (servicePrincipal == null) {
                break missingId;
            }

            id = R.id.service_recommend;
            TextView serviceRecommend = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (serviceRecommend == null) {
                break missingId;
            }

            id = R.id.service_recommend_layout;
            RelativeLayout serviceRecommendLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (serviceRecommendLayout == null) {
                break missingId;
            }

            id = R.id.share_layout;
            RelativeLayout shareLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (shareLayout == null) {
                break missingId;
            }

            id = R.id.three_layout;
            RelativeLayout threeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (threeLayout == null) {
                break missingId;
            }

            id = R.id.three_pb;
            ProgressBar threePb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (threePb == null) {
                break missingId;
            }

            id = R.id.three_score;
            ImageView threeScore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (threeScore == null) {
                break missingId;
            }

            id = R.id.three_score_3;
            ImageView threeScore3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (threeScore3 == null) {
                break missingId;
            }

            id = R.id.three_score_4;
            ImageView threeScore4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (threeScore4 == null) {
                break missingId;
            }

            id = R.id.three_score_5;
            ImageView threeScore5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (threeScore5 == null) {
                break missingId;
            }

            id = R.id.title_layout;
            RelativeLayout titleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.two_layout;
            RelativeLayout twoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (twoLayout == null) {
                break missingId;
            }

            id = R.id.two_pb;
            ProgressBar twoPb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (twoPb == null) {
                break missingId;
            }

            id = R.id.two_score;
            ImageView twoScore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (twoScore == null) {
                break missingId;
            }

            id = R.id.two_score_2;
            ImageView twoScore2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (twoScore2 == null) {
                break missingId;
            }

            id = R.id.two_score_3;
            ImageView twoScore3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (twoScore3 == null) {
                break missingId;
            }

            id = R.id.two_score_4;
            ImageView twoScore4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (twoScore4 == null) {
                break missingId;
            }

            id = R.id.two_score_5;
            ImageView twoScore5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (twoScore5 == null) {
                break missingId;
            }

            id = R.id.use_tv;
            TextView useTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (useTv == null) {
                break missingId;
            }

            id = R.id.used_num;
            // Last lookup in the alphabetical sequence. Getting past this check means every
            // required id resolved to a non-null view of the expected type.
            TextView usedNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (usedNum == null) {
                break missingId;
            }

            // The root cast happens only here, after all lookups, so a root that is not a
            // RelativeLayout fails with ClassCastException even though every child was found. The
            // arguments are positional and many share a type, so swapping any two of the same type
            // would still compile and would silently bind the wrong views to those fields.
            return new ActivityServiceAgreementBinding((RelativeLayout) rootView, backIcon,
                    backLayout, basicLine, basicTv, category, closeXc, customerLayout, enterBtn,
                    enterLayout, evaluateTv, fiveLayout, fivePb, fiveScore, fiveScore5, flag1,
                    flag2, flag3, flag4, fourLayout, fourPb, fourScore, fourScore4, fourScore5,
                    gradeLayout, gradeLine, gradeTitleLayout, gradeTv, hintLayout, hintTv,
                    oneLayout, onePb, oneScore, oneScore1, oneScore2, oneScore3, oneScore4,
                    oneScore5, principal, principalLayout, recommendLine, recommendTv, scoreLayout,
                    scoreNum, scoreNumLayout, scoreTv, scrollLayout, seeEvaluate, selectIcon,
                    selectLayout, serviceBasicLayout, serviceCategory, serviceGradeLayout,
                    serviceIcon, serviceLayout, serviceName, servicePrincipal, serviceRecommend,
                    serviceRecommendLayout, shareLayout, threeLayout, threePb, threeScore,
                    threeScore3, threeScore4, threeScore5, titleLayout, twoLayout, twoPb,
                    twoScore, twoScore2, twoScore3, twoScore4, twoScore5, useTv, usedNum);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry form, so when back_icon is found but back_layout is not, the message
        // ends in something like <package>:id/back_layout rather than a bare number. An id unknown
        // to the root's Resources makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown at bind time, so a layout missing any required id fails as soon as the binding is
        // created, not later when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
