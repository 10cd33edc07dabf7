/*
 * Holds typed references to the views of the fragment_mine layout, so callers reach each view
 * without their own findViewById calls. Callers start at one of the inflate methods or at bind.
 * inflate builds the view tree from the layout and hands its root to bind, while bind accepts a
 * tree that already exists. bind looks up each required view by id below the root and casts the
 * root itself to SmartRefreshLayout. Only when every lookup succeeds does it pass the whole set to
 * the private constructor; a missing id ends with a NullPointerException naming that id, so no
 * instance with a null field is ever built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.customview.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Every field is final and assigned once in the private constructor, so the references always
 * point into the one tree handed to bind. Getting references into another tree means calling bind
 * or inflate again, which returns a new instance.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object that is stored in
   * mineRefresh, because bind passes the one cast rootView into both constructor slots.
   */
  @NonNull
  private final SmartRefreshLayout rootView;
 @NonNull
  public final RelativeLayout areaLayout;

 @NonNull
  public final TextView areaText;

 @NonNull
  public final TextView beian;

 @NonNull
  public final RelativeLayout cardAllLayout;

 @NonNull
  public final TextView cardAllTv;

 @NonNull
  public final ImageView cardIcon;

 @NonNull
  public final RelativeLayout cardLayout;

 @NonNull
  public final RecyclerView cardRecycler;

 @NonNull
  public final TextView cardTv;

 @NonNull
  public final RelativeLayout certifyLayout;

 @NonNull
  public final TextView chengzhang;

 @NonNull
  public final RecyclerView cityRecycler;

 @NonNull
  public final RelativeLayout contentLayout;

 @NonNull
  public final TextView digitalSpaceTv;

 @NonNull
  public final LinearLayout gjjLayout;

 @NonNull
  public final TextView gjjTv;

 @NonNull
  public final RelativeLayout headLayout;

 @NonNull
  public final ImageView headPendant;

 @NonNull
  public final ImageView imgGrowth;

 @NonNull
  public final ImageView imgWall;

 @NonNull
  public final RelativeLayout logoImg;

 @NonNull
  public final TextView mainText;

 /**
  * Declared with the project's CircleImageView type, so the view carrying me_head in the layout
  * must be that class or a subclass. Otherwise the assignment in bind fails with
  * ClassCastException; userHead below works the same way.
  */
 @NonNull
  public final CircleImageView meHead;

 @NonNull
  public final RelativeLayout meInfo;

 @NonNull
  public final ImageView mineBackground;

 @NonNull
  public final TextView mineCertifyTxt;

 @NonNull
  public final ImageView mineDefault;

 @NonNull
  public final ImageView mineEye;

 @NonNull
  public final RelativeLayout mineEyeLayout;

 @NonNull
  public final LinearLayout mineLogin;

 @NonNull
  public final TextView mineLoginTxt;

 @NonNull
  public final LinearLayout mineLoginUn;

 @NonNull
  public final TextView mineName;

 /**
  * Unlike every other public field, this one is not found by id. bind fills it with the root view
  * itself, so mineRefresh and getRoot() give one object.
  */
 @NonNull
  public final SmartRefreshLayout mineRefresh;

 @NonNull
  public final RelativeLayout mineRefreshLayout;

 @NonNull
  public final TextView mineSocialTv;

 @NonNull
  public final ImageView mineSpaceIcon;

 @NonNull
  public final RelativeLayout moreScore;

 @NonNull
  public final ImageView refreshImg;

 @NonNull
  public final TextView refreshTv;

 @NonNull
  public final LinearLayout sbLayout;

 @NonNull
  public final TextView sbTv;

 @NonNull
  public final TextView scoreNum;

 @NonNull
  public final ConstraintLayout scoreRl;

 @NonNull
  public final NestedScrollView serviceScrollView;

 @NonNull
  public final RelativeLayout serviceTitleLayout;

 @NonNull
  public final ImageView settingIcon;

 @NonNull
  public final ImageView settingIconHead;

 @NonNull
  public final RecyclerView settingRecycler;

 @NonNull
  public final RelativeLayout settingRl;

 @NonNull
  public final TextView settingTxt;

 @NonNull
  public final LinearLayout socialLayout;

 @NonNull
  public final RelativeLayout socialSecurityLayout;

 @NonNull
  public final RelativeLayout socialTitleLayout;

 @NonNull
  public final RelativeLayout spaceAllLayout;

 @NonNull
  public final TextView spaceAllTx;

 @NonNull
  public final ImageView spaceArrow;

 @NonNull
  public final RelativeLayout spaceLayout;

 /**
  * Typed as plain View, so any view class carrying the space_line id satisfies the lookup in bind.
  */
 @NonNull
  public final View spaceLine;

 @NonNull
  public final TextView superscriptText;

 @NonNull
  public final RelativeLayout toWqt;

 @NonNull
  public final TextView tvJf;

 @NonNull
  public final TextView unitTxt;

 @NonNull
  public final CircleImageView userHead;

 @NonNull
  public final TextView userName;

 @NonNull
  public final ImageView userTypeIcon;

 @NonNull
  public final LinearLayout wallLayout;

 @NonNull
  public final RelativeLayout wallRl;

 @NonNull
  public final ImageView wqtImg;

 @NonNull
  public final LinearLayout ybLayout;

 @NonNull
  public final TextView ybTv;

  /**
   * Private, so the only way to get an instance is bind, which supplies arguments in this
   * parameter order. Adding a view means changing the field list, this parameter list, the
   * assignments and the constructor call in bind together. Positions must stay aligned, since many
   * neighbouring parameters share a type and a swapped pair would still compile.
   */
  private FragmentMineBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RelativeLayout areaLayout, @NonNull TextView areaText, @NonNull TextView beian,
      @NonNull RelativeLayout cardAllLayout, @NonNull TextView cardAllTv,
      @NonNull ImageView cardIcon, @NonNull RelativeLayout cardLayout,
      @NonNull RecyclerView cardRecycler, @NonNull TextView cardTv,
      @NonNull RelativeLayout certifyLayout, @NonNull TextView chengzhang,
      @NonNull RecyclerView cityRecycler, @NonNull RelativeLayout contentLayout,
      @NonNull TextView digitalSpaceTv, @NonNull LinearLayout gjjLayout, @NonNull TextView gjjTv,
      @NonNull RelativeLayout headLayout, @NonNull ImageView headPendant,
      @NonNull ImageView imgGrowth, @NonNull ImageView imgWall, @NonNull RelativeLayout logoImg,
      @NonNull TextView mainText, @NonNull CircleImageView meHead, @NonNull RelativeLayout meInfo,
      @NonNull ImageView mineBackground, @NonNull TextView mineCertifyTxt,
      @NonNull ImageView mineDefault, @NonNull ImageView mineEye,
      @NonNull RelativeLayout mineEyeLayout, @NonNull LinearLayout mineLogin,
      @NonNull TextView mineLoginTxt, @NonNull LinearLayout mineLoginUn, @NonNull TextView mineName,
      @NonNull SmartRefreshLayout mineRefresh, @NonNull RelativeLayout mineRefreshLayout,
      @NonNull TextView mineSocialTv, @NonNull ImageView mineSpaceIcon,
      @NonNull RelativeLayout moreScore, @NonNull ImageView refreshImg,
      @NonNull TextView refreshTv, @NonNull LinearLayout sbLayout, @NonNull TextView sbTv,
      @NonNull TextView scoreNum, @NonNull ConstraintLayout scoreRl,
      @NonNull NestedScrollView serviceScrollView, @NonNull RelativeLayout serviceTitleLayout,
      @NonNull ImageView settingIcon, @NonNull ImageView settingIconHead,
      @NonNull RecyclerView settingRecycler, @NonNull RelativeLayout settingRl,
      @NonNull TextView settingTxt, @NonNull LinearLayout socialLayout,
      @NonNull RelativeLayout socialSecurityLayout, @NonNull RelativeLayout socialTitleLayout,
      @NonNull RelativeLayout spaceAllLayout, @NonNull TextView spaceAllTx,
      @NonNull ImageView spaceArrow, @NonNull RelativeLayout spaceLayout, @NonNull View spaceLine,
      @NonNull TextView superscriptText, @NonNull RelativeLayout toWqt, @NonNull TextView tvJf,
      @NonNull TextView unitTxt, @NonNull CircleImageView userHead, @NonNull TextView userName,
      @NonNull ImageView userTypeIcon, @NonNull LinearLayout wallLayout,
      @NonNull RelativeLayout wallRl, @NonNull ImageView wqtImg, @NonNull LinearLayout ybLayout,
      @NonNull TextView ybTv) {
    // No null checks here; bind has already tested each argument before calling, except rootView,
    // which is the non-null view it was given.
    this.rootView = rootView;
    this.areaLayout = areaLayout;
    this.areaText = areaText;
    this.beian = beian;
    this.cardAllLayout = cardAllLayout;
    this.cardAllTv = cardAllTv;
    this.cardIcon = cardIcon;
    this.cardLayout = cardLayout;
    this.cardRecycler = cardRecycler;
    this.cardTv = cardTv;
    this.certifyLayout = certifyLayout;
    this.chengzhang = chengzhang;
    this.cityRecycler = cityRecycler;
    this.contentLayout = contentLayout;
    this.digitalSpaceTv = digitalSpaceTv;
    this.gjjLayout = gjjLayout;
    this.gjjTv = gjjTv;
    this.headLayout = headLayout;
    this.headPendant = headPendant;
    this.imgGrowth = imgGrowth;
    this.imgWall = imgWall;
    this.logoImg = logoImg;
    this.mainText = mainText;
    this.meHead = meHead;
    this.meInfo = meInfo;
    this.mineBackground = mineBackground;
    this.mineCertifyTxt = mineCertifyTxt;
    this.mineDefault = mineDefault;
    this.mineEye = mineEye;
    this.mineEyeLayout = mineEyeLayout;
    this.mineLogin = mineLogin;
    this.mineLoginTxt = mineLoginTxt;
    this.mineLoginUn = mineLoginUn;
    this.mineName = mineName;
    this.mineRefresh = mineRefresh;
    this.mineRefreshLayout = mineRefreshLayout;
    this.mineSocialTv = mineSocialTv;
    this.mineSpaceIcon = mineSpaceIcon;
    this.moreScore = moreScore;
    this.refreshImg = refreshImg;
    this.refreshTv = refreshTv;
    this.sbLayout = sbLayout;
    this.sbTv = sbTv;
    this.scoreNum = scoreNum;
    this.scoreRl = scoreRl;
    this.serviceScrollView = serviceScrollView;
    this.serviceTitleLayout = serviceTitleLayout;
    this.settingIcon = settingIcon;
    this.settingIconHead = settingIconHead;
    this.settingRecycler = settingRecycler;
    this.settingRl = settingRl;
    this.settingTxt = settingTxt;
    this.socialLayout = socialLayout;
    this.socialSecurityLayout = socialSecurityLayout;
    this.socialTitleLayout = socialTitleLayout;
    this.spaceAllLayout = spaceAllLayout;
    this.spaceAllTx = spaceAllTx;
    this.spaceArrow = spaceArrow;
    this.spaceLayout = spaceLayout;
    this.spaceLine = spaceLine;
    this.superscriptText = superscriptText;
    this.toWqt = toWqt;
    this.tvJf = tvJf;
    this.unitTxt = unitTxt;
    this.userHead = userHead;
    this.userName = userName;
    this.userTypeIcon = userTypeIcon;
    this.wallLayout = wallLayout;
    this.wallRl = wallRl;
    this.wqtImg = wqtImg;
    this.ybLayout = ybLayout;
    this.ybTv = ybTv;
  }

  /**
   * Satisfies ViewBinding with the narrower SmartRefreshLayout return type, which Java allows as a
   * covariant override. Callers therefore get the refresh layout without a cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. LayoutInflater then has no container from which to
   * create LayoutParams for the root, so whoever adds the returned root to a parent supplies them.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form, which does the inflating and binding.
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, since parent.addView is called with
   * no null check and would throw NullPointerException.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, even when attaching, so the call returns the layout's
    // own root rather than the parent. Attaching by hand afterwards lets bind receive the
    // SmartRefreshLayout root it casts. A non-null parent still lets the inflater create
    // LayoutParams suited to that parent for the root.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the LayoutParams set during inflation.
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a failing lookup there throws after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a SmartRefreshLayout with every required id somewhere below it,
   * whether it came from inflate or was built elsewhere. Example: if every view exists except
   * mine_eye, the lookups from area_layout through mine_default succeed, id is left holding
   * R.id.mine_eye, and the method throws instead of building the binding.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    // The labeled block lets any failed check jump past the return to the shared error path below.
    // When it does, id keeps the value of the lookup that failed.
    missingId: {
      // Each id is assigned before its lookup, not after, so that when a check fails id already
      // names the view that was missing.
      id = R.id.area_layout;
      // ViewBindings.findChildViewById searches the root's descendants rather than the root
      // itself. Its generic result is cast to the declared local type on assignment, so a view of
      // another class under this id throws ClassCastException here instead of yielding null.
      RelativeLayout areaLayout = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant carries this id. The check covers absence only, because
      // the class was already fixed by the assignment above.
      if (areaLayout == null) {
        break missingId;
      }

      id = R.id.area_text;
      TextView areaText = ViewBindings.findChildViewById(rootView, id);
      if (areaText == null) {
        break missingId;
      }

      id = R.id.beian;
      TextView beian = ViewBindings.findChildViewById(rootView, id);
      if (beian == null) {
        break missingId;
      }

      id = R.id.card_all_layout;
      RelativeLayout cardAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardAllLayout == null) {
        break missingId;
      }

      id = R.id.card_all_tv;
      TextView cardAllTv = ViewBindings.findChildViewById(rootView, id);
      if (cardAllTv == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_layout;
      RelativeLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.card_recycler;
      RecyclerView cardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cardRecycler == null) {
        break missingId;
      }

      id = R.id.card_tv;
      TextView cardTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTv == null) {
        break missingId;
      }

      id = R.id.certify_layout;
      RelativeLayout certifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (certifyLayout == null) {
        break missingId;
      }

      id = R.id.chengzhang;
      TextView chengzhang = ViewBindings.findChildViewById(rootView, id);
      if (chengzhang == null) {
        break missingId;
      }

      id = R.id.city_recycler;
      RecyclerView cityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cityRecycler == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.digital_space_tv;
      TextView digitalSpaceTv = ViewBindings.findChildViewById(rootView, id);
      if (digitalSpaceTv == null) {
        break missingId;
      }

      id = R.id.gjj_layout;
      LinearLayout gjjLayout = ViewBindings.findChildViewById(rootView, id);
      if (gjjLayout == null) {
        break missingId;
      }

      id = R.id.gjj_tv;
      TextView gjjTv = ViewBindings.findChildViewById(rootView, id);
      if (gjjTv == null) {
        break missingId;
      }

      id = R.id.head_layout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.head_pendant;
      ImageView headPendant = ViewBindings.findChildViewById(rootView, id);
      if (headPendant == null) {
        break missingId;
      }

      id = R.id.img_growth;
      ImageView imgGrowth = ViewBindings.findChildViewById(rootView, id);
      if (imgGrowth == null) {
        break missingId;
      }

      id = R.id.img_wall;
      ImageView imgWall = ViewBindings.findChildViewById(rootView, id);
      if (imgWall == null) {
        break missingId;
      }

      id = R.id.logo_img;
      RelativeLayout logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.main_text;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.me_head;
      // The first lookup typed as CircleImageView. A plain ImageView under me_head passes
      // findChildViewById but fails the assignment.
      CircleImageView meHead = ViewBindings.findChildViewById(rootView, id);
      if (meHead == null) {
        break missingId;
      }

      id = R.id.me_info;
      RelativeLayout meInfo = ViewBindings.findChildViewById(rootView, id);
      if (meInfo == null) {
        break missingId;
      }

      id = R.id.mine_background;
      ImageView mineBackground = ViewBindings.findChildViewById(rootView, id);
      if (mineBackground == null) {
        break missingId;
      }

      id = R.id.mine_certify_txt;
      TextView mineCertifyTxt = ViewBindings.findChildViewById(rootView, id);
      if (mineCertifyTxt == null) {
        break missingId;
      }

      id = R.id.mine_default;
      ImageView mineDefault = ViewBindings.findChildViewById(rootView, id);
      if (mineDefault == null) {
        break missingId;
      }

      id = R.id.mine_eye;
      ImageView mineEye = ViewBindings.findChildViewById(rootView, id);
      if (mineEye == null) {
        break missingId;
      }

      id = R.id.mine_eye_layout;
      RelativeLayout mineEyeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineEyeLayout == null) {
        break missingId;
      }

      id = R.id.mine_login;
      LinearLayout mineLogin = ViewBindings.findChildViewById(rootView, id);
      if (mineLogin == null) {
        break missingId;
      }

      id = R.id.mine_login_txt;
      TextView mineLoginTxt = ViewBindings.findChildViewById(rootView, id);
      if (mineLoginTxt == null) {
        break missingId;
      }

      id = R.id.mine_login_un;
      LinearLayout mineLoginUn = ViewBindings.findChildViewById(rootView, id);
      if (mineLoginUn == null) {
        break missingId;
      }

      id = R.id.mine_name;
      TextView mineName = ViewBindings.findChildViewById(rootView, id);
      if (mineName == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, which throws ClassCastException if bind was
      // given a root of another class. Because this step sits after mine_name, a wrong-class root
      // with an earlier id missing still reports the missing id first. With all earlier ids
      // present, the cast fails before mine_refresh_layout is checked.
      SmartRefreshLayout mineRefresh = (SmartRefreshLayout) rootView;

      id = R.id.mine_refresh_layout;
      RelativeLayout mineRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mine_social_tv;
      TextView mineSocialTv = ViewBindings.findChildViewById(rootView, id);
      if (mineSocialTv == null) {
        break missingId;
      }

      id = R.id.mine_space_icon;
      ImageView mineSpaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineSpaceIcon == null) {
        break missingId;
      }

      id = R.id.more_score;
      RelativeLayout moreScore = ViewBindings.findChildViewById(rootView, id);
      if (moreScore == null) {
        break missingId;
      }

      id = R.id.refresh_img;
      ImageView refreshImg = ViewBindings.findChildViewById(rootView, id);
      if (refreshImg == null) {
        break missingId;
      }

      id = R.id.refresh_tv;
      TextView refreshTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshTv == null) {
        break missingId;
      }

      id = R.id.sb_layout;
      LinearLayout sbLayout = ViewBindings.findChildViewById(rootView, id);
      if (sbLayout == null) {
        break missingId;
      }

      id = R.id.sb_tv;
      TextView sbTv = ViewBindings.findChildViewById(rootView, id);
      if (sbTv == null) {
        break missingId;
      }

      id = R.id.score_num;
      TextView scoreNum = ViewBindings.findChildViewById(rootView, id);
      if (scoreNum == null) {
        break missingId;
      }

      id = R.id.score_rl;
      // ConstraintLayout, unlike the RelativeLayout and LinearLayout lookups next to it, so the
      // view with the score_rl id must be that class.
      ConstraintLayout scoreRl = ViewBindings.findChildViewById(rootView, id);
      if (scoreRl == null) {
        break missingId;
      }

      id = R.id.service_scroll_view;
      // NestedScrollView is a FrameLayout subclass, so only a NestedScrollView or a subclass of it
      // passes here; a plain ScrollView or FrameLayout with this id fails the cast.
      NestedScrollView serviceScrollView = ViewBindings.findChildViewById(rootView, id);
      if (serviceScrollView == null) {
        break missingId;
      }

      id = R.id.service_title_layout;
      RelativeLayout serviceTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleLayout == null) {
        break missingId;
      }

      id = R.id.setting_icon;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.setting_icon_head;
      ImageView settingIconHead = ViewBindings.findChildViewById(rootView, id);
      if (settingIconHead == null) {
        break missingId;
      }

      id = R.id.setting_recycler;
      // One of three RecyclerView lookups, with card_recycler and city_recycler. The binding only
      // hands out the views; it sets no adapter or layout manager.
      RecyclerView settingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (settingRecycler == null) {
        break missingId;
      }

      id = R.id.setting_rl;
      RelativeLayout settingRl = ViewBindings.findChildViewById(rootView, id);
      if (settingRl == null) {
        break missingId;
      }

      id = R.id.setting_txt;
      TextView settingTxt = ViewBindings.findChildViewById(rootView, id);
      if (settingTxt == null) {
        break missingId;
      }

      id = R.id.social_layout;
      LinearLayout socialLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialLayout == null) {
        break missingId;
      }

      id = R.id.social_security_layout;
      RelativeLayout socialSecurityLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialSecurityLayout == null) {
        break missingId;
      }

      id = R.id.social_title_layout;
      RelativeLayout socialTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialTitleLayout == null) {
        break missingId;
      }

      id = R.id.space_all_layout;
      RelativeLayout spaceAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaceAllLayout == null) {
        break missingId;
      }

      id = R.id.space_all_tx;
      TextView spaceAllTx = ViewBindings.findChildViewById(rootView, id);
      if (spaceAllTx == null) {
        break missingId;
      }

      id = R.id.space_arrow;
      ImageView spaceArrow = ViewBindings.findChildViewById(rootView, id);
      if (spaceArrow == null) {
        break missingId;
      }

      id = R.id.space_layout;
      RelativeLayout spaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaceLayout == null) {
        break missingId;
      }

      id = R.id.space_line;
      // Typed as View, so this check can fail only on absence, never on class.
      View spaceLine = ViewBindings.findChildViewById(rootView, id);
      if (spaceLine == null) {
        break missingId;
      }

      id = R.id.superscript_text;
      TextView superscriptText = ViewBindings.findChildViewById(rootView, id);
      if (superscriptText == null) {
        break missingId;
      }

      id = R.id.toWqt;
      RelativeLayout toWqt = ViewBindings.findChildViewById(rootView, id);
      if (toWqt == null) {
        break missingId;
      }

      id = R.id.tv_jf;
      TextView tvJf = ViewBindings.findChildViewById(rootView, id);
      if (tvJf == null) {
        break missingId;
      }

      id = R.id.unit_txt;
      TextView unitTxt = ViewBindings.findChildViewById(rootView, id);
      if (unitTxt == null) {
        break missingId;
      }

      id = R.id.user_head;
      CircleImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_type_icon;
      ImageView userTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (userTypeIcon == null) {
        break missingId;
      }

      id = R.id.wall_layout;
      LinearLayout wallLayout = ViewBindings.findChildViewById(rootView, id);
      if (wallLayout == null) {
        break missingId;
      }

      id = R.id.wall_rl;
      RelativeLayout wallRl = ViewBindings.findChildViewById(rootView, id);
      if (wallRl == null) {
        break missingId;
      }

      // The id name is camel case, unlike the snake case ids around it, and the field name keeps
      // it unchanged; toWqt above is the same.
      id = R.id.wqtImg;
      ImageView wqtImg = ViewBindings.findChildViewById(rootView, id);
      if (wqtImg == null) {
        break missingId;
      }

      id = R.id.yb_layout;
      LinearLayout ybLayout = ViewBindings.findChildViewById(rootView, id);
      if (ybLayout == null) {
        break missingId;
      }

      // Last lookup. Passing this check means every id-found field has a view and control falls
      // through to the return.
      id = R.id.yb_tv;
      TextView ybTv = ViewBindings.findChildViewById(rootView, id);
      if (ybTv == null) {
        break missingId;
      }

      // Reached only when every check above has passed. The root is cast again for the rootView
      // parameter, and mineRefresh already holds that same reference, so both slots receive one
      // object. Arguments follow the field order, which also matches the order of the lookups.
      return new FragmentMineBinding((SmartRefreshLayout) rootView, areaLayout, areaText, beian,
          cardAllLayout, cardAllTv, cardIcon, cardLayout, cardRecycler, cardTv, certifyLayout,
          chengzhang, cityRecycler, contentLayout, digitalSpaceTv, gjjLayout, gjjTv, headLayout,
          headPendant, imgGrowth, imgWall, logoImg, mainText, meHead, meInfo, mineBackground,
          mineCertifyTxt, mineDefault, mineEye, mineEyeLayout, mineLogin, mineLoginTxt, mineLoginUn,
          mineName, mineRefresh, mineRefreshLayout, mineSocialTv, mineSpaceIcon, moreScore,
          refreshImg, refreshTv, sbLayout, sbTv, scoreNum, scoreRl, serviceScrollView,
          serviceTitleLayout, settingIcon, settingIconHead, settingRecycler, settingRl, settingTxt,
          socialLayout, socialSecurityLayout, socialTitleLayout, spaceAllLayout, spaceAllTx,
          spaceArrow, spaceLayout, spaceLine, superscriptText, toWqt, tvJf, unitTxt, userHead,
          userName, userTypeIcon, wallLayout, wallRl, wqtImg, ybLayout, ybTv);
    }
    // Reached only through a break, with id still holding the one whose view was absent.
    // getResourceName turns it into the package:type/entry form, so the message ends in id/
    // followed by the name used in the layout, for example id/mine_eye.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind need no throws clause. Any
    // tree lacking a required id fails here at binding time rather than later, when a field would
    // be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
