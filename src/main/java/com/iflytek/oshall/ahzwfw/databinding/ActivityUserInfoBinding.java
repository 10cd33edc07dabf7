/*
 * Binds the views of the activity_user_info layout to typed final fields, so callers reach them
 * without repeated id lookups. inflate builds the tree from that layout and passes its root to
 * bind. bind fetches every required child by id in a fixed order and wraps the included title
 * section in its own LayoutTitleNewBinding. bind either returns a fully populated binding or
 * throws naming the first id it could not find, so a returned binding never holds a null field.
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

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout birthLayout;

  @NonNull
  public final TextView birthTime;

  @NonNull
  public final RelativeLayout cardLayout;

  @NonNull
  public final TextView cardType;

  /**
   * Typed as plain View, so callers get only View methods here, and bind accepts a view of any
   * class under this id.
   */
  @NonNull
  public final View flag;

  @NonNull
  public final ImageView headArrow;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final ImageView idArrow;

  @NonNull
  public final RelativeLayout identityBtn;

  @NonNull
  public final TextView identityGrade;

  @NonNull
  public final ImageView identityIcon;

  @NonNull
  public final RelativeLayout identityLayout;

  @NonNull
  public final ImageView legalArrow;

  @NonNull
  public final RelativeLayout legalLayout;

  @NonNull
  public final TextView legalTv;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView nameArrow;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView nation;

  @NonNull
  public final ImageView nationArrow;

  @NonNull
  public final RelativeLayout nationLayout;

  @NonNull
  public final TextView nationTv;

  @NonNull
  public final TextView nationality;

  @NonNull
  public final ImageView nationalityArrow;

  @NonNull
  public final RelativeLayout nationalityLayout;

  @NonNull
  public final TextView nationalityTv;

  @NonNull
  public final TextView number;

  @NonNull
  public final RelativeLayout numberLayout;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView sex;

  @NonNull
  public final ImageView sexArrow;

  @NonNull
  public final RelativeLayout sexLayout;

  @NonNull
  public final TextView sexTv;

  /**
   * Holds a nested binding built from the view found under title_layout rather than that view
   * itself, so the included layout's children are reached through it.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  /**
   * Typed as CircleImageView, so the layout must use that class under user_head, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView userHead;

  @NonNull
  public final TextView userName;

  @NonNull
  public final RelativeLayout userNameLayout;

  @NonNull
  public final TextView validityEnd;

  @NonNull
  public final ImageView validityEndArrow;

  @NonNull
  public final RelativeLayout validityEndLayout;

  @NonNull
  public final TextView validityEndTv;

  @NonNull
  public final TextView validityStart;

  @NonNull
  public final ImageView validityStartArrow;

  @NonNull
  public final RelativeLayout validityStartLayout;

  @NonNull
  public final TextView validityStartTv;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Parameters follow
   * the same alphabetical order as the lookups. Many share a type, so a swapped argument in the
   * single call from bind would still compile and silently put a view in the wrong field.
   */
  private ActivityUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout birthLayout, @NonNull TextView birthTime,
      @NonNull RelativeLayout cardLayout, @NonNull TextView cardType, @NonNull View flag,
      @NonNull ImageView headArrow, @NonNull RelativeLayout headLayout,
      @NonNull ImageView idArrow, @NonNull RelativeLayout identityBtn,
      @NonNull TextView identityGrade, @NonNull ImageView identityIcon,
      @NonNull RelativeLayout identityLayout, @NonNull ImageView legalArrow,
      @NonNull RelativeLayout legalLayout, @NonNull TextView legalTv, @NonNull TextView name,
      @NonNull ImageView nameArrow, @NonNull RelativeLayout nameLayout, @NonNull TextView nameTv,
      @NonNull TextView nation, @NonNull ImageView nationArrow,
      @NonNull RelativeLayout nationLayout, @NonNull TextView nationTv,
      @NonNull TextView nationality, @NonNull ImageView nationalityArrow,
      @NonNull RelativeLayout nationalityLayout, @NonNull TextView nationalityTv,
      @NonNull TextView number, @NonNull RelativeLayout numberLayout,
      @NonNull TextView numberTv, @NonNull TextView sex, @NonNull ImageView sexArrow,
      @NonNull RelativeLayout sexLayout, @NonNull TextView sexTv,
      @NonNull LayoutTitleNewBinding titleLayout, @NonNull CircleImageView userHead,
      @NonNull TextView userName, @NonNull RelativeLayout userNameLayout,
      @NonNull TextView validityEnd, @NonNull ImageView validityEndArrow,
      @NonNull RelativeLayout validityEndLayout, @NonNull TextView validityEndTv,
      @NonNull TextView validityStart, @NonNull ImageView validityStartArrow,
      @NonNull RelativeLayout validityStartLayout, @NonNull TextView validityStartTv) {
    this.rootView = rootView;
    this.birthLayout = birthLayout;
    this.birthTime = birthTime;
    this.cardLayout = cardLayout;
    this.cardType = cardType;
    this.flag = flag;
    this.headArrow = headArrow;
    this.headLayout = headLayout;
    this.idArrow = idArrow;
    this.identityBtn = identityBtn;
    this.identityGrade = identityGrade;
    this.identityIcon = identityIcon;
    this.identityLayout = identityLayout;
    this.legalArrow = legalArrow;
    this.legalLayout = legalLayout;
    this.legalTv = legalTv;
    this.name = name;
    this.nameArrow = nameArrow;
    this.nameLayout = nameLayout;
    this.nameTv = nameTv;
    this.nation = nation;
    this.nationArrow = nationArrow;
    this.nationLayout = nationLayout;
    this.nationTv = nationTv;
    this.nationality = nationality;
    this.nationalityArrow = nationalityArrow;
    this.nationalityLayout = nationalityLayout;
    this.nationalityTv = nationalityTv;
    this.number = number;
    this.numberLayout = numberLayout;
    this.numberTv = numberTv;
    this.sex = sex;
    this.sexArrow = sexArrow;
    this.sexLayout = sexLayout;
    this.sexTv = sexTv;
    this.titleLayout = titleLayout;
    this.userHead = userHead;
    this.userName = userName;
    this.userNameLayout = userNameLayout;
    this.validityEnd = validityEnd;
    this.validityEndArrow = validityEndArrow;
    this.validityEndLayout = validityEndLayout;
    this.validityEndTv = validityEndTv;
    this.validityStart = validityStart;
    this.validityStartArrow = validityStartArrow;
    this.validityStartLayout = validityStartLayout;
    this.validityStartTv = validityStartTv;
  }

  /**
   * Returns the view that was passed to bind, already cast to RelativeLayout there, so callers
   * need no cast of their own.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: the root receives no container layout params and
   * stays detached until the caller attaches it.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params built for parent while
    // deferring the attach to the step below.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is absent, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block is the single failure path: any null lookup breaks out with id left at the
    // absent view's id, skips all later lookups and falls through to the throw. For example, if
    // nation is absent, the nineteen lookups before it succeed, break leaves id set to the nation
    // id, and the message ends with that id's resource name.
    missingId: {
      // Lookups run in alphabetical id order, the same order as the fields, so when several views
      // are absent the one reported is the first alphabetically.
      id = R.id.birth_layout;
      // findChildViewById returns the view cast to the declared type. A view of another class
      // under this id throws ClassCastException at this assignment instead of being reported as
      // missing.
      RelativeLayout birthLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthLayout == null) {
        break missingId;
      }

      id = R.id.birth_time;
      TextView birthTime = ViewBindings.findChildViewById(rootView, id);
      if (birthTime == null) {
        break missingId;
      }

      id = R.id.card_layout;
      RelativeLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.card_type;
      TextView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.flag;
      // Declared as View, so whatever class the layout uses under flag passes this lookup without
      // a cast failure.
      View flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.head_arrow;
      ImageView headArrow = ViewBindings.findChildViewById(rootView, id);
      if (headArrow == null) {
        break missingId;
      }

      id = R.id.head_layout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.id_arrow;
      ImageView idArrow = ViewBindings.findChildViewById(rootView, id);
      if (idArrow == null) {
        break missingId;
      }

      // Bound as a RelativeLayout, so the layout element under identity_btn must be a
      // RelativeLayout or a subclass of it for this assignment to succeed.
      id = R.id.identity_btn;
      RelativeLayout identityBtn = ViewBindings.findChildViewById(rootView, id);
      if (identityBtn == null) {
        break missingId;
      }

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

      id = R.id.legal_arrow;
      ImageView legalArrow = ViewBindings.findChildViewById(rootView, id);
      if (legalArrow == null) {
        break missingId;
      }

      id = R.id.legal_layout;
      RelativeLayout legalLayout = ViewBindings.findChildViewById(rootView, id);
      if (legalLayout == null) {
        break missingId;
      }

      id = R.id.legal_tv;
      TextView legalTv = ViewBindings.findChildViewById(rootView, id);
      if (legalTv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_arrow;
      ImageView nameArrow = ViewBindings.findChildViewById(rootView, id);
      if (nameArrow == null) {
        break missingId;
      }

      id = R.id.name_layout;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.nation;
      TextView nation = ViewBindings.findChildViewById(rootView, id);
      if (nation == null) {
        break missingId;
      }

      id = R.id.nation_arrow;
      ImageView nationArrow = ViewBindings.findChildViewById(rootView, id);
      if (nationArrow == null) {
        break missingId;
      }

      id = R.id.nation_layout;
      RelativeLayout nationLayout = ViewBindings.findChildViewById(rootView, id);
      if (nationLayout == null) {
        break missingId;
      }

      id = R.id.nation_tv;
      TextView nationTv = ViewBindings.findChildViewById(rootView, id);
      if (nationTv == null) {
        break missingId;
      }

      id = R.id.nationality;
      TextView nationality = ViewBindings.findChildViewById(rootView, id);
      if (nationality == null) {
        break missingId;
      }

      id = R.id.nationality_arrow;
      ImageView nationalityArrow = ViewBindings.findChildViewById(rootView, id);
      if (nationalityArrow == null) {
        break missingId;
      }

      id = R.id.nationality_layout;
      RelativeLayout nationalityLayout = ViewBindings.findChildViewById(rootView, id);
      if (nationalityLayout == null) {
        break missingId;
      }

      id = R.id.nationality_tv;
      TextView nationalityTv = ViewBindings.findChildViewById(rootView, id);
      if (nationalityTv == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.number_layout;
      RelativeLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.sex;
      TextView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.sex_arrow;
      ImageView sexArrow = ViewBindings.findChildViewById(rootView, id);
      if (sexArrow == null) {
        break missingId;
      }

      id = R.id.sex_layout;
      RelativeLayout sexLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexLayout == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Fetched as a plain View because the included section is not kept as a view field; its type
      // is checked only as far as LayoutTitleNewBinding.bind checks it.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind inspects the included section's own children before user_head is looked
      // up. Any exception from it leaves this method directly instead of going through the
      // missing-id message below.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.user_head;
      // The cast to the custom CircleImageView class happens here; a plain ImageView under
      // user_head fails with ClassCastException, not with the missing-id message.
      CircleImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_name_layout;
      RelativeLayout userNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameLayout == null) {
        break missingId;
      }

      id = R.id.validity_end;
      TextView validityEnd = ViewBindings.findChildViewById(rootView, id);
      if (validityEnd == null) {
        break missingId;
      }

      id = R.id.validity_end_arrow;
      ImageView validityEndArrow = ViewBindings.findChildViewById(rootView, id);
      if (validityEndArrow == null) {
        break missingId;
      }

      id = R.id.validity_end_layout;
      RelativeLayout validityEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (validityEndLayout == null) {
        break missingId;
      }

      id = R.id.validity_end_tv;
      TextView validityEndTv = ViewBindings.findChildViewById(rootView, id);
      if (validityEndTv == null) {
        break missingId;
      }

      // validity_start follows validity_end because checks are alphabetical. Reordering lookups
      // changes only which id is reported when several are absent, not the result when all are
      // present.
      id = R.id.validity_start;
      TextView validityStart = ViewBindings.findChildViewById(rootView, id);
      if (validityStart == null) {
        break missingId;
      }

      id = R.id.validity_start_arrow;
      ImageView validityStartArrow = ViewBindings.findChildViewById(rootView, id);
      if (validityStartArrow == null) {
        break missingId;
      }

      id = R.id.validity_start_layout;
      RelativeLayout validityStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (validityStartLayout == null) {
        break missingId;
      }

      id = R.id.validity_start_tv;
      TextView validityStartTv = ViewBindings.findChildViewById(rootView, id);
      if (validityStartTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast requires the layout's top element
      // to be a RelativeLayout, and the nested title binding is passed in place of the raw
      // title_layout view.
      return new ActivityUserInfoBinding((RelativeLayout) rootView, birthLayout, birthTime,
          cardLayout, cardType, flag, headArrow, headLayout, idArrow, identityBtn, identityGrade,
          identityIcon, identityLayout, legalArrow, legalLayout, legalTv, name, nameArrow,
          nameLayout, nameTv, nation, nationArrow, nationLayout, nationTv, nationality,
          nationalityArrow, nationalityLayout, nationalityTv, number, numberLayout, numberTv, sex,
          sexArrow, sexLayout, sexTv, binding_titleLayout, userHead, userName, userNameLayout,
          validityEnd, validityEndArrow, validityEndLayout, validityEndTv, validityStart,
          validityStartArrow, validityStartLayout, validityStartTv);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    // It throws Resources.NotFoundException if rootView's resources do not contain the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see NullPointerException for every absent required view, even though no null
    // reference was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
