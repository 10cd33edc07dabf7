/*
 * Holds typed references to the views of the activity_change_user_info layout, so callers reach
 * them without repeated id lookups. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated root to bind. Every path ends in bind, which finds
 * each required child by its resource id, wraps the title_layout child in its own
 * LayoutTitleNewBinding, and hands everything to the private constructor. If any required id is
 * not found, bind throws a NullPointerException naming that id, and no binding object is created.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

/**
 * The class is final and every field is final, and the only way to get an instance is through the
 * static factories below, which check each view for null before the object is built.
 */
public final class ActivityChangeUserInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts the given
   * view to RelativeLayout, so a root of another type makes that cast fail with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields map one to one onto children of the layout and are named after their
   * resource ids in camel case, for example card_number_layout becomes cardNumberLayout; each
   * declared type must match the view class in the layout, because bind assigns each lookup result
   * to a variable of that type.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final RelativeLayout cardNumberLayout;

  @NonNull
  public final TextView cardNumberTv;

  @NonNull
  public final TextView cardType;

  @NonNull
  public final RelativeLayout cardTypeLayout;

  @NonNull
  public final TextView cardTypeTv;

  @NonNull
  public final ImageView closeFrontImg;

  @NonNull
  public final RelativeLayout closeName;

  @NonNull
  public final ImageView closeReverseImg;

  @NonNull
  public final LinearLayout frontHintLayout;

  @NonNull
  public final TextView frontHintTv;

  @NonNull
  public final ImageView frontImg;

  @NonNull
  public final RelativeLayout frontLayout;

  @NonNull
  public final TextView imageHint;

  @NonNull
  public final ImageView imgFour;

  @NonNull
  public final LinearLayout imgHintLayout;

  @NonNull
  public final ImageView imgOne;

  @NonNull
  public final ImageView imgThree;

  @NonNull
  public final ImageView imgTwo;

  /**
   * inputName and inputQuestion are the two EditText fields and longTimeCb the one CheckBox field;
   * callers read and change their state directly through these references.
   */
  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputQuestion;

  @NonNull
  public final CheckBox longTimeCb;

  @NonNull
  public final RelativeLayout longTimeLayout;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView nation;

  @NonNull
  public final ImageView nationArrowIcon;

  @NonNull
  public final RelativeLayout nationLayout;

  @NonNull
  public final TextView nationTv;

  @NonNull
  public final TextView nationality;

  @NonNull
  public final ImageView nationalityArrowIcon;

  @NonNull
  public final RelativeLayout nationalityLayout;

  @NonNull
  public final TextView nationalityTv;

  @NonNull
  public final RelativeLayout questionLayout;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final LinearLayout reverseHintLayout;

  @NonNull
  public final TextView reverseHintTv;

  @NonNull
  public final ImageView reverseImg;

  @NonNull
  public final RelativeLayout reverseLayout;

  @NonNull
  public final TextView sex;

  @NonNull
  public final ImageView sexArrowIcon;

  @NonNull
  public final RelativeLayout sexLayout;

  @NonNull
  public final TextView sexTv;

  /**
   * Not a view but a nested binding built from the title_layout view, so the children of that view
   * are reached through this object rather than through fields of this class.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final TextView validityEnd;

  @NonNull
  public final ImageView validityEndArrowIcon;

  @NonNull
  public final RelativeLayout validityEndLayout;

  @NonNull
  public final TextView validityEndTv;

  @NonNull
  public final RelativeLayout validityLayout;

  @NonNull
  public final TextView validityStart;

  @NonNull
  public final ImageView validityStartArrowIcon;

  @NonNull
  public final RelativeLayout validityStartLayout;

  @NonNull
  public final TextView validityStartTv;

  /**
   * Private so that instances come only from bind, which has already rejected every missing view;
   * parameters follow the field order, so a new view has to be added to the fields, this
   * signature, the assignments and the call in bind together.
   */
  private ActivityChangeUserInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView button,
      @NonNull TextView cardNumber, @NonNull RelativeLayout cardNumberLayout,
      @NonNull TextView cardNumberTv, @NonNull TextView cardType,
      @NonNull RelativeLayout cardTypeLayout, @NonNull TextView cardTypeTv,
      @NonNull ImageView closeFrontImg, @NonNull RelativeLayout closeName,
      @NonNull ImageView closeReverseImg, @NonNull LinearLayout frontHintLayout,
      @NonNull TextView frontHintTv, @NonNull ImageView frontImg,
      @NonNull RelativeLayout frontLayout, @NonNull TextView imageHint,
      @NonNull ImageView imgFour, @NonNull LinearLayout imgHintLayout, @NonNull ImageView imgOne,
      @NonNull ImageView imgThree, @NonNull ImageView imgTwo, @NonNull EditText inputName,
      @NonNull EditText inputQuestion, @NonNull CheckBox longTimeCb,
      @NonNull RelativeLayout longTimeLayout, @NonNull LinearLayout nameLayout,
      @NonNull TextView nation, @NonNull ImageView nationArrowIcon,
      @NonNull RelativeLayout nationLayout, @NonNull TextView nationTv,
      @NonNull TextView nationality, @NonNull ImageView nationalityArrowIcon,
      @NonNull RelativeLayout nationalityLayout, @NonNull TextView nationalityTv,
      @NonNull RelativeLayout questionLayout, @NonNull TextView questionTv,
      @NonNull LinearLayout reverseHintLayout, @NonNull TextView reverseHintTv,
      @NonNull ImageView reverseImg, @NonNull RelativeLayout reverseLayout, @NonNull TextView sex,
      @NonNull ImageView sexArrowIcon, @NonNull RelativeLayout sexLayout,
      @NonNull TextView sexTv, @NonNull LayoutTitleNewBinding titleLayout,
      @NonNull TextView validityEnd, @NonNull ImageView validityEndArrowIcon,
      @NonNull RelativeLayout validityEndLayout, @NonNull TextView validityEndTv,
      @NonNull RelativeLayout validityLayout, @NonNull TextView validityStart,
      @NonNull ImageView validityStartArrowIcon, @NonNull RelativeLayout validityStartLayout,
      @NonNull TextView validityStartTv) {
    // Plain assignment with no checks of its own; the non-null guarantee holds only because bind
    // stops before calling here when any lookup fails.
    this.rootView = rootView;
    this.button = button;
    this.cardNumber = cardNumber;
    this.cardNumberLayout = cardNumberLayout;
    this.cardNumberTv = cardNumberTv;
    this.cardType = cardType;
    this.cardTypeLayout = cardTypeLayout;
    this.cardTypeTv = cardTypeTv;
    this.closeFrontImg = closeFrontImg;
    this.closeName = closeName;
    this.closeReverseImg = closeReverseImg;
    this.frontHintLayout = frontHintLayout;
    this.frontHintTv = frontHintTv;
    this.frontImg = frontImg;
    this.frontLayout = frontLayout;
    this.imageHint = imageHint;
    this.imgFour = imgFour;
    this.imgHintLayout = imgHintLayout;
    this.imgOne = imgOne;
    this.imgThree = imgThree;
    this.imgTwo = imgTwo;
    this.inputName = inputName;
    this.inputQuestion = inputQuestion;
    this.longTimeCb = longTimeCb;
    this.longTimeLayout = longTimeLayout;
    this.nameLayout = nameLayout;
    this.nation = nation;
    this.nationArrowIcon = nationArrowIcon;
    this.nationLayout = nationLayout;
    this.nationTv = nationTv;
    this.nationality = nationality;
    this.nationalityArrowIcon = nationalityArrowIcon;
    this.nationalityLayout = nationalityLayout;
    this.nationalityTv = nationalityTv;
    this.questionLayout = questionLayout;
    this.questionTv = questionTv;
    this.reverseHintLayout = reverseHintLayout;
    this.reverseHintTv = reverseHintTv;
    this.reverseImg = reverseImg;
    this.reverseLayout = reverseLayout;
    this.sex = sex;
    this.sexArrowIcon = sexArrowIcon;
    this.sexLayout = sexLayout;
    this.sexTv = sexTv;
    this.titleLayout = titleLayout;
    this.validityEnd = validityEnd;
    this.validityEndArrowIcon = validityEndArrowIcon;
    this.validityEndLayout = validityEndLayout;
    this.validityEndTv = validityEndTv;
    this.validityLayout = validityLayout;
    this.validityStart = validityStart;
    this.validityStartArrowIcon = validityStartArrowIcon;
    this.validityStartLayout = validityStartLayout;
    this.validityStartTv = validityStartTv;
  }

  /**
   * Satisfies ViewBinding; returns the same view object that was passed to bind, so an Activity
   * can pass it to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, which suits a caller that sets the
   * returned root as its content view itself.
   */
  @NonNull
  public static ActivityChangeUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it; parent may be null only when
   * attachToParent is false, because in the true case parent.addView is called on it.
   */
  @NonNull
  public static ActivityChangeUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when attaching is wanted: with true,
    // LayoutInflater.inflate returns the parent instead of the layout's own root, and bind needs
    // that root. Passing parent still lets the inflater build layout params for the root from it.
    View root = inflater.inflate(R.layout.activity_change_user_info, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflating, which adds root as the last child of parent.
      parent.addView(root);
    }
    // bind runs after any attaching, so when a view is missing the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the expected ids, including one inflated elsewhere;
   * rootView itself must be a RelativeLayout, or the cast at the end throws ClassCastException
   * even when every child is present.
   */
  @NonNull
  public static ActivityChangeUserInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Each step stores the id in id before looking it up, so when a view is null the break leaves
    // the block with id still naming that view, and the code after the block turns it into the
    // error. The order of lookups decides which id is reported: if both card_type and sex are
    // missing, card_type is checked first and is the one named.
    missingId: {
      id = R.id.button;
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself; the result is cast to the declared variable type, so a view with this id but a
      // different class fails here with ClassCastException instead of being reported as missing.
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_number_layout;
      RelativeLayout cardNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLayout == null) {
        break missingId;
      }

      id = R.id.card_number_tv;
      TextView cardNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTv == null) {
        break missingId;
      }

      id = R.id.card_type;
      TextView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.card_type_layout;
      RelativeLayout cardTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeLayout == null) {
        break missingId;
      }

      id = R.id.card_type_tv;
      TextView cardTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeTv == null) {
        break missingId;
      }

      id = R.id.close_front_img;
      ImageView closeFrontImg = ViewBindings.findChildViewById(rootView, id);
      if (closeFrontImg == null) {
        break missingId;
      }

      id = R.id.close_name;
      RelativeLayout closeName = ViewBindings.findChildViewById(rootView, id);
      if (closeName == null) {
        break missingId;
      }

      id = R.id.close_reverse_img;
      ImageView closeReverseImg = ViewBindings.findChildViewById(rootView, id);
      if (closeReverseImg == null) {
        break missingId;
      }

      id = R.id.front_hint_layout;
      LinearLayout frontHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (frontHintLayout == null) {
        break missingId;
      }

      id = R.id.front_hint_tv;
      TextView frontHintTv = ViewBindings.findChildViewById(rootView, id);
      if (frontHintTv == null) {
        break missingId;
      }

      id = R.id.front_img;
      ImageView frontImg = ViewBindings.findChildViewById(rootView, id);
      if (frontImg == null) {
        break missingId;
      }

      id = R.id.front_layout;
      RelativeLayout frontLayout = ViewBindings.findChildViewById(rootView, id);
      if (frontLayout == null) {
        break missingId;
      }

      id = R.id.image_hint;
      TextView imageHint = ViewBindings.findChildViewById(rootView, id);
      if (imageHint == null) {
        break missingId;
      }

      id = R.id.img_four;
      ImageView imgFour = ViewBindings.findChildViewById(rootView, id);
      if (imgFour == null) {
        break missingId;
      }

      id = R.id.img_hint_layout;
      LinearLayout imgHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgHintLayout == null) {
        break missingId;
      }

      id = R.id.img_one;
      ImageView imgOne = ViewBindings.findChildViewById(rootView, id);
      if (imgOne == null) {
        break missingId;
      }

      id = R.id.img_three;
      ImageView imgThree = ViewBindings.findChildViewById(rootView, id);
      if (imgThree == null) {
        break missingId;
      }

      id = R.id.img_two;
      ImageView imgTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgTwo == null) {
        break missingId;
      }

      id = R.id.input_name;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_question;
      EditText inputQuestion = ViewBindings.findChildViewById(rootView, id);
      if (inputQuestion == null) {
        break missingId;
      }

      id = R.id.long_time_cb;
      CheckBox longTimeCb = ViewBindings.findChildViewById(rootView, id);
      if (longTimeCb == null) {
        break missingId;
      }

      id = R.id.long_time_layout;
      RelativeLayout longTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (longTimeLayout == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.nation;
      TextView nation = ViewBindings.findChildViewById(rootView, id);
      if (nation == null) {
        break missingId;
      }

      id = R.id.nation_arrow_icon;
      ImageView nationArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (nationArrowIcon == null) {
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

      id = R.id.nationality_arrow_icon;
      ImageView nationalityArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (nationalityArrowIcon == null) {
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

      id = R.id.question_layout;
      RelativeLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.question_tv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      id = R.id.reverse_hint_layout;
      LinearLayout reverseHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (reverseHintLayout == null) {
        break missingId;
      }

      id = R.id.reverse_hint_tv;
      TextView reverseHintTv = ViewBindings.findChildViewById(rootView, id);
      if (reverseHintTv == null) {
        break missingId;
      }

      id = R.id.reverse_img;
      ImageView reverseImg = ViewBindings.findChildViewById(rootView, id);
      if (reverseImg == null) {
        break missingId;
      }

      id = R.id.reverse_layout;
      RelativeLayout reverseLayout = ViewBindings.findChildViewById(rootView, id);
      if (reverseLayout == null) {
        break missingId;
      }

      id = R.id.sex;
      TextView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.sex_arrow_icon;
      ImageView sexArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (sexArrowIcon == null) {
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
      // Unlike the other lookups this one is typed as plain View, since the found view is only
      // passed on to LayoutTitleNewBinding.bind rather than stored as a field.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence, after title_layout is found and before
      // validity_end is checked, so whatever it does with the title view happens before the
      // remaining lookups.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.validity_end;
      TextView validityEnd = ViewBindings.findChildViewById(rootView, id);
      if (validityEnd == null) {
        break missingId;
      }

      id = R.id.validity_end_arrow_icon;
      ImageView validityEndArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (validityEndArrowIcon == null) {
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

      id = R.id.validity_layout;
      RelativeLayout validityLayout = ViewBindings.findChildViewById(rootView, id);
      if (validityLayout == null) {
        break missingId;
      }

      id = R.id.validity_start;
      TextView validityStart = ViewBindings.findChildViewById(rootView, id);
      if (validityStart == null) {
        break missingId;
      }

      id = R.id.validity_start_arrow_icon;
      ImageView validityStartArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (validityStartArrowIcon == null) {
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

      // Reached only when all lookups succeeded; this cast is the one place the type of rootView
      // is checked.
      return new ActivityChangeUserInfoBinding((RelativeLayout) rootView, button, cardNumber,
          cardNumberLayout, cardNumberTv, cardType, cardTypeLayout, cardTypeTv, closeFrontImg,
          closeName, closeReverseImg, frontHintLayout, frontHintTv, frontImg, frontLayout,
          imageHint, imgFour, imgHintLayout, imgOne, imgThree, imgTwo, inputName, inputQuestion,
          longTimeCb, longTimeLayout, nameLayout, nation, nationArrowIcon, nationLayout, nationTv,
          nationality, nationalityArrowIcon, nationalityLayout, nationalityTv, questionLayout,
          questionTv, reverseHintLayout, reverseHintTv, reverseImg, reverseLayout, sex,
          sexArrowIcon, sexLayout, sexTv, binding_titleLayout, validityEnd, validityEndArrowIcon,
          validityEndLayout, validityEndTv, validityLayout, validityStart, validityStartArrowIcon,
          validityStartLayout, validityStartTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name of the form package:id/name, so the message names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception goes straight to the caller of bind or inflate, so a layout that lacks any
    // required view fails at binding time rather than later on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
