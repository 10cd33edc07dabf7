/*
 * Connects the user-verify screen layout to typed view references. The inflate methods build the
 * layout resource into a view tree and pass its root to bind. bind looks up every required child
 * by id, wraps the included title view in its own binding, and only then calls the private
 * constructor. A binding object therefore exists only when every lookup succeeded. Otherwise bind
 * throws a NullPointerException naming the first id it could not find.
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
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

/**
 * Holds one final reference per required child, plus the root. Every field is set once in the
 * constructor and never reassigned, so references stay valid for as long as the view tree they
 * came from.
 */
public final class ActivityUserVerifyBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to RelativeLayout. The layout's root must
   * be a RelativeLayout, or the cast in bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * card, name, identityGrade and the other single TextViews below sit outside the repeated row
   * groups. They are exposed only so callers can set their text or visibility.
   */
  @NonNull
  public final TextView card;

  /**
   * The face, sb, wauth and yh rows each expose the same eight members: an arrow icon, an arrow
   * layout, a content text, a flag view, an icon, a layout, a title text and a verify text. The id
   * row has the same set minus the arrow icon and the flag.
   */
  @NonNull
  public final ImageView faceArrowIcon;

  @NonNull
  public final RelativeLayout faceArrowLayout;

  @NonNull
  public final TextView faceContentTv;

  /**
   * faceFlag is typed as a plain View, as are sbFlag, wauthFlag and yhFlag. Only View members are
   * reachable on them without a cast.
   */
  @NonNull
  public final View faceFlag;

  @NonNull
  public final ImageView faceIcon;

  @NonNull
  public final RelativeLayout faceLayout;

  @NonNull
  public final TextView faceTitleTv;

  @NonNull
  public final TextView faceVerifyTv;

  /**
   * fourVerify and threeVerify (further below) are plain TextViews found by id like the rest.
   * Nothing here ties them to the row groups.
   */
  @NonNull
  public final TextView fourVerify;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final RelativeLayout idArrowLayout;

  @NonNull
  public final TextView idContentTv;

  @NonNull
  public final ImageView idIcon;

  @NonNull
  public final RelativeLayout idLayout;

  @NonNull
  public final TextView idTitleTv;

  @NonNull
  public final TextView idVerifyTv;

  @NonNull
  public final TextView identityGrade;

  @NonNull
  public final ImageView identityIcon;

  @NonNull
  public final RelativeLayout identityLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView promptTv;

  @NonNull
  public final ImageView sbArrowIcon;

  @NonNull
  public final RelativeLayout sbArrowLayout;

  @NonNull
  public final TextView sbContentTv;

  @NonNull
  public final View sbFlag;

  @NonNull
  public final ImageView sbIcon;

  @NonNull
  public final RelativeLayout sbLayout;

  @NonNull
  public final TextView sbTitleTv;

  @NonNull
  public final TextView sbVerifyTv;

  @NonNull
  public final TextView threeVerify;

  /**
   * titleLayout is a nested binding object, not a view. bind builds it from the view found at
   * R.id.title_layout, so its children are reached through it rather than through fields on this
   * class.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  /**
   * userHead uses CircleImageView from the base module. The view under R.id.user_head must be of
   * that class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView userHead;

  @NonNull
  public final ImageView wauthArrowIcon;

  @NonNull
  public final RelativeLayout wauthArrowLayout;

  @NonNull
  public final TextView wauthContentTv;

  @NonNull
  public final View wauthFlag;

  @NonNull
  public final ImageView wauthIcon;

  @NonNull
  public final RelativeLayout wauthLayout;

  @NonNull
  public final TextView wauthTitleTv;

  @NonNull
  public final TextView wauthVerifyTv;

  @NonNull
  public final ImageView yhArrowIcon;

  @NonNull
  public final RelativeLayout yhArrowLayout;

  @NonNull
  public final TextView yhContentTv;

  @NonNull
  public final View yhFlag;

  @NonNull
  public final ImageView yhIcon;

  @NonNull
  public final RelativeLayout yhLayout;

  @NonNull
  public final TextView yhTitleTv;

  @NonNull
  public final TextView yhVerifyTv;

  /**
   * The constructor is private, so inflate and bind are the only ways to get an instance. bind
   * calls it only after every lookup returned non-null. Many parameters share a type, so swapping
   * two of them here or in the call in bind would still compile but leave fields pointing at the
   * wrong views.
   */
  private ActivityUserVerifyBinding(@NonNull RelativeLayout rootView, @NonNull TextView card,
      @NonNull ImageView faceArrowIcon, @NonNull RelativeLayout faceArrowLayout,
      @NonNull TextView faceContentTv, @NonNull View faceFlag, @NonNull ImageView faceIcon,
      @NonNull RelativeLayout faceLayout, @NonNull TextView faceTitleTv,
      @NonNull TextView faceVerifyTv, @NonNull TextView fourVerify,
      @NonNull RelativeLayout headLayout, @NonNull TextView hintTv,
      @NonNull RelativeLayout idArrowLayout, @NonNull TextView idContentTv,
      @NonNull ImageView idIcon, @NonNull RelativeLayout idLayout, @NonNull TextView idTitleTv,
      @NonNull TextView idVerifyTv, @NonNull TextView identityGrade, @NonNull ImageView identityIcon,
      @NonNull RelativeLayout identityLayout, @NonNull TextView name, @NonNull TextView promptTv,
      @NonNull ImageView sbArrowIcon, @NonNull RelativeLayout sbArrowLayout,
      @NonNull TextView sbContentTv, @NonNull View sbFlag, @NonNull ImageView sbIcon,
      @NonNull RelativeLayout sbLayout, @NonNull TextView sbTitleTv,
      @NonNull TextView sbVerifyTv, @NonNull TextView threeVerify,
      @NonNull LayoutTitleNewBinding titleLayout, @NonNull CircleImageView userHead,
      @NonNull ImageView wauthArrowIcon, @NonNull RelativeLayout wauthArrowLayout,
      @NonNull TextView wauthContentTv, @NonNull View wauthFlag, @NonNull ImageView wauthIcon,
      @NonNull RelativeLayout wauthLayout, @NonNull TextView wauthTitleTv,
      @NonNull TextView wauthVerifyTv, @NonNull ImageView yhArrowIcon,
      @NonNull RelativeLayout yhArrowLayout, @NonNull TextView yhContentTv, @NonNull View yhFlag,
      @NonNull ImageView yhIcon, @NonNull RelativeLayout yhLayout, @NonNull TextView yhTitleTv,
      @NonNull TextView yhVerifyTv) {
    // Each argument is stored as given. No copies or extra lookups are made, so the fields share
    // identity with the views in the tree.
    this.rootView = rootView;
    this.card = card;
    this.faceArrowIcon = faceArrowIcon;
    this.faceArrowLayout = faceArrowLayout;
    this.faceContentTv = faceContentTv;
    this.faceFlag = faceFlag;
    this.faceIcon = faceIcon;
    this.faceLayout = faceLayout;
    this.faceTitleTv = faceTitleTv;
    this.faceVerifyTv = faceVerifyTv;
    this.fourVerify = fourVerify;
    this.headLayout = headLayout;
    this.hintTv = hintTv;
    this.idArrowLayout = idArrowLayout;
    this.idContentTv = idContentTv;
    this.idIcon = idIcon;
    this.idLayout = idLayout;
    this.idTitleTv = idTitleTv;
    this.idVerifyTv = idVerifyTv;
    this.identityGrade = identityGrade;
    this.identityIcon = identityIcon;
    this.identityLayout = identityLayout;
    this.name = name;
    this.promptTv = promptTv;
    this.sbArrowIcon = sbArrowIcon;
    this.sbArrowLayout = sbArrowLayout;
    this.sbContentTv = sbContentTv;
    this.sbFlag = sbFlag;
    this.sbIcon = sbIcon;
    this.sbLayout = sbLayout;
    this.sbTitleTv = sbTitleTv;
    this.sbVerifyTv = sbVerifyTv;
    this.threeVerify = threeVerify;
    this.titleLayout = titleLayout;
    this.userHead = userHead;
    this.wauthArrowIcon = wauthArrowIcon;
    this.wauthArrowLayout = wauthArrowLayout;
    this.wauthContentTv = wauthContentTv;
    this.wauthFlag = wauthFlag;
    this.wauthIcon = wauthIcon;
    this.wauthLayout = wauthLayout;
    this.wauthTitleTv = wauthTitleTv;
    this.wauthVerifyTv = wauthVerifyTv;
    this.yhArrowIcon = yhArrowIcon;
    this.yhArrowLayout = yhArrowLayout;
    this.yhContentTv = yhContentTv;
    this.yhFlag = yhFlag;
    this.yhIcon = yhIcon;
    this.yhLayout = yhLayout;
    this.yhTitleTv = yhTitleTv;
    this.yhVerifyTv = yhVerifyTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that bind received, so it can be handed to whatever hosts the
    // layout.
    return rootView;
  }

  @NonNull
  public static ActivityUserVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. Layout params on the layout's root are not
    // resolved against any container, and the caller must add the returned root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, and the root is added by hand
    // afterward. LayoutInflater.inflate with attach set to true returns the parent instead of the
    // layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_user_verify, parent, false);
    // If attachToParent is true, parent must be non-null. With a null parent, the addView call
    // throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // The result is bound after attaching, so any lookup failure throws while the view is already
    // in the parent.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first missing view ends the search. For example, if both
   * R.id.card and R.id.name are absent, the error names card, because card is checked first.
   */
  @NonNull
  public static ActivityUserVerifyBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    // Breaking out of this labeled block skips the return and lands at the error code after it.
    // Reaching the end of the block normally is impossible, because it ends in a return.
    missingId: {
      // id is reassigned just before each lookup. When a break happens, id always holds the id
      // that was being searched for, never an earlier one.
      id = R.id.card;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // nothing has that id. Its result is cast to the declared local type at this assignment, so
      // a view of the wrong class throws ClassCastException here rather than returning null.
      TextView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.face_arrow_icon;
      ImageView faceArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (faceArrowIcon == null) {
        break missingId;
      }

      id = R.id.face_arrow_layout;
      RelativeLayout faceArrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (faceArrowLayout == null) {
        break missingId;
      }

      id = R.id.face_content_tv;
      TextView faceContentTv = ViewBindings.findChildViewById(rootView, id);
      if (faceContentTv == null) {
        break missingId;
      }

      id = R.id.face_flag;
      View faceFlag = ViewBindings.findChildViewById(rootView, id);
      if (faceFlag == null) {
        break missingId;
      }

      id = R.id.face_icon;
      ImageView faceIcon = ViewBindings.findChildViewById(rootView, id);
      if (faceIcon == null) {
        break missingId;
      }

      id = R.id.face_layout;
      RelativeLayout faceLayout = ViewBindings.findChildViewById(rootView, id);
      if (faceLayout == null) {
        break missingId;
      }

      id = R.id.face_title_tv;
      TextView faceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (faceTitleTv == null) {
        break missingId;
      }

      id = R.id.face_verify_tv;
      TextView faceVerifyTv = ViewBindings.findChildViewById(rootView, id);
      if (faceVerifyTv == null) {
        break missingId;
      }

      // fourVerify must be present just like the row views. Removing it from the layout makes
      // every bind call throw.
      id = R.id.four_verify;
      TextView fourVerify = ViewBindings.findChildViewById(rootView, id);
      if (fourVerify == null) {
        break missingId;
      }

      id = R.id.head_layout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.id_arrow_layout;
      RelativeLayout idArrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (idArrowLayout == null) {
        break missingId;
      }

      id = R.id.id_content_tv;
      TextView idContentTv = ViewBindings.findChildViewById(rootView, id);
      if (idContentTv == null) {
        break missingId;
      }

      id = R.id.id_icon;
      ImageView idIcon = ViewBindings.findChildViewById(rootView, id);
      if (idIcon == null) {
        break missingId;
      }

      id = R.id.id_layout;
      RelativeLayout idLayout = ViewBindings.findChildViewById(rootView, id);
      if (idLayout == null) {
        break missingId;
      }

      id = R.id.id_title_tv;
      TextView idTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idTitleTv == null) {
        break missingId;
      }

      id = R.id.id_verify_tv;
      TextView idVerifyTv = ViewBindings.findChildViewById(rootView, id);
      if (idVerifyTv == null) {
        break missingId;
      }

      // identityGrade, identityIcon and identityLayout form their own small group, with no title,
      // content or verify text.
      id = R.id.identity_grade;
      TextView identityGrade = ViewBindings.findChildViewById(rootView, id);
      if (identityGrade == null) {
        break missingId;
      }

      id = R.id.identity_icon;
      ImageView identityIcon = ViewBindings.findChildViewById(rootView, id);
      if (identityIcon == null) {
        break missingId;
      }

      id = R.id.identity_layout;
      RelativeLayout identityLayout = ViewBindings.findChildViewById(rootView, id);
      if (identityLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = ViewBindings.findChildViewById(rootView, id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.sb_arrow_icon;
      ImageView sbArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (sbArrowIcon == null) {
        break missingId;
      }

      id = R.id.sb_arrow_layout;
      RelativeLayout sbArrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (sbArrowLayout == null) {
        break missingId;
      }

      id = R.id.sb_content_tv;
      TextView sbContentTv = ViewBindings.findChildViewById(rootView, id);
      if (sbContentTv == null) {
        break missingId;
      }

      // sbFlag is looked up as a plain View, so any view class under R.id.sb_flag satisfies the
      // check.
      id = R.id.sb_flag;
      View sbFlag = ViewBindings.findChildViewById(rootView, id);
      if (sbFlag == null) {
        break missingId;
      }

      id = R.id.sb_icon;
      ImageView sbIcon = ViewBindings.findChildViewById(rootView, id);
      if (sbIcon == null) {
        break missingId;
      }

      id = R.id.sb_layout;
      RelativeLayout sbLayout = ViewBindings.findChildViewById(rootView, id);
      if (sbLayout == null) {
        break missingId;
      }

      id = R.id.sb_title_tv;
      TextView sbTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sbTitleTv == null) {
        break missingId;
      }

      id = R.id.sb_verify_tv;
      TextView sbVerifyTv = ViewBindings.findChildViewById(rootView, id);
      if (sbVerifyTv == null) {
        break missingId;
      }

      id = R.id.three_verify;
      TextView threeVerify = ViewBindings.findChildViewById(rootView, id);
      if (threeVerify == null) {
        break missingId;
      }

      // The included title view is fetched as a plain View, because only its own binding knows its
      // children.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // This wrapping runs only after the null check above, so LayoutTitleNewBinding.bind never
      // receives null. An exception from inside it propagates out of this bind unchanged.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      // CircleImageView is not a framework class. The generic lookup's cast fails at this
      // assignment if the layout holds another view type at this id.
      id = R.id.user_head;
      CircleImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.wauth_arrow_icon;
      ImageView wauthArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (wauthArrowIcon == null) {
        break missingId;
      }

      id = R.id.wauth_arrow_layout;
      RelativeLayout wauthArrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (wauthArrowLayout == null) {
        break missingId;
      }

      id = R.id.wauth_content_tv;
      TextView wauthContentTv = ViewBindings.findChildViewById(rootView, id);
      if (wauthContentTv == null) {
        break missingId;
      }

      id = R.id.wauth_flag;
      View wauthFlag = ViewBindings.findChildViewById(rootView, id);
      if (wauthFlag == null) {
        break missingId;
      }

      id = R.id.wauth_icon;
      ImageView wauthIcon = ViewBindings.findChildViewById(rootView, id);
      if (wauthIcon == null) {
        break missingId;
      }

      id = R.id.wauth_layout;
      RelativeLayout wauthLayout = ViewBindings.findChildViewById(rootView, id);
      if (wauthLayout == null) {
        break missingId;
      }

      id = R.id.wauth_title_tv;
      TextView wauthTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (wauthTitleTv == null) {
        break missingId;
      }

      // wauthVerifyTv is the last member of the wauth group. The yh group below follows the same
      // eight-member pattern as the face, sb and wauth rows.
      id = R.id.wauth_verify_tv;
      TextView wauthVerifyTv = ViewBindings.findChildViewById(rootView, id);
      if (wauthVerifyTv == null) {
        break missingId;
      }

      id = R.id.yh_arrow_icon;
      ImageView yhArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (yhArrowIcon == null) {
        break missingId;
      }

      id = R.id.yh_arrow_layout;
      RelativeLayout yhArrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (yhArrowLayout == null) {
        break missingId;
      }

      id = R.id.yh_content_tv;
      TextView yhContentTv = ViewBindings.findChildViewById(rootView, id);
      if (yhContentTv == null) {
        break missingId;
      }

      id = R.id.yh_flag;
      View yhFlag = ViewBindings.findChildViewById(rootView, id);
      if (yhFlag == null) {
        break missingId;
      }

      id = R.id.yh_icon;
      ImageView yhIcon = ViewBindings.findChildViewById(rootView, id);
      if (yhIcon == null) {
        break missingId;
      }

      id = R.id.yh_layout;
      RelativeLayout yhLayout = ViewBindings.findChildViewById(rootView, id);
      if (yhLayout == null) {
        break missingId;
      }

      id = R.id.yh_title_tv;
      TextView yhTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (yhTitleTv == null) {
        break missingId;
      }

      // This is the last lookup. If it succeeds, every local above is non-null and the constructor
      // can run.
      id = R.id.yh_verify_tv;
      TextView yhVerifyTv = ViewBindings.findChildViewById(rootView, id);
      if (yhVerifyTv == null) {
        break missingId;
      }

      // rootView is cast here, so a layout whose root is not a RelativeLayout fails with
      // ClassCastException only after all child lookups have passed. The argument order must match
      // the constructor's parameter order exactly.
      return new ActivityUserVerifyBinding((RelativeLayout) rootView, card, faceArrowIcon,
          faceArrowLayout, faceContentTv, faceFlag, faceIcon, faceLayout, faceTitleTv, faceVerifyTv,
          fourVerify, headLayout, hintTv, idArrowLayout, idContentTv, idIcon, idLayout, idTitleTv,
          idVerifyTv, identityGrade, identityIcon, identityLayout, name, promptTv, sbArrowIcon,
          sbArrowLayout, sbContentTv, sbFlag, sbIcon, sbLayout, sbTitleTv, sbVerifyTv, threeVerify,
          binding_titleLayout, userHead, wauthArrowIcon, wauthArrowLayout, wauthContentTv,
          wauthFlag, wauthIcon, wauthLayout, wauthTitleTv, wauthVerifyTv, yhArrowIcon,
          yhArrowLayout, yhContentTv, yhFlag, yhIcon, yhLayout, yhTitleTv, yhVerifyTv);
    }
    // Resources.getResourceName turns the numeric id into a package:type/entry string, for example
    // "com.iflytek.oshall.ahzwfw:id/card" when card was missing. The message then names the view
    // in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially filled binding is ever returned. A layout missing any required view fails here
    // every time bind or inflate is called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
