/*
 * Wraps the activity_complaint_consultation layout in an object that holds a typed, final
 * reference to the root RelativeLayout and to each named child view, so callers read fields
 * instead of searching the tree themselves. Either inflate overload turns the layout resource into
 * a view tree and hands its root to bind, which can also be called directly on a tree inflated
 * elsewhere. bind looks up every child id in a fixed order, stops at the first one absent and
 * throws naming it. Only when all are found does it call the private constructor, so a built
 * instance never holds a null view.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.iflytek.oshall.ahzwfw.customview.view.SearchGridView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; it keeps no state
 * beyond the views fixed at construction and does no work after bind returns.
 */
public final class ActivityComplaintConsultationBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it receives to RelativeLayout before storing it
   * here, and getRoot hands the same reference back.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and assigned once in the constructor; the NonNull marks hold
   * because bind creates an instance only after each lookup has yielded a view.
   */
  @NonNull
  public final Button ccBtn;

  @NonNull
  public final RelativeLayout ccComplain;

  @NonNull
  public final RelativeLayout ccConsultation;

  @NonNull
  public final LinearLayout ccContact;

  @NonNull
  public final TextView ccContactLeft;

  /**
   * Declared as EditText, so the view found under cc_contact_right must be an EditText or a
   * subclass; any other class fails with ClassCastException inside bind.
   */
  @NonNull
  public final EditText ccContactRight;

  @NonNull
  public final RelativeLayout ccContent;

  @NonNull
  public final TextView ccContentLeft;

  @NonNull
  public final EditText ccContentRight;

  @NonNull
  public final LinearLayout ccForm;

  @NonNull
  public final TextView ccFormLeft;

  @NonNull
  public final ImageView ccImg;

  @NonNull
  public final TextView ccIsOpen;

  @NonNull
  public final LinearLayout ccObject;

  @NonNull
  public final TextView ccObjectLeft;

  @NonNull
  public final TextView ccObjectRight;

  @NonNull
  public final LinearLayout ccObjectType;

  @NonNull
  public final TextView ccObjectTypeLeft;

  @NonNull
  public final TextView ccObjectTypeRight;

  @NonNull
  public final TextView ccOpen;

  @NonNull
  public final LinearLayout ccPeople;

  @NonNull
  public final TextView ccPeopleLeft;

  @NonNull
  public final EditText ccPeopleRight;

  @NonNull
  public final LinearLayout ccStyle;

  @NonNull
  public final TextView ccStyleLeft;

  @NonNull
  public final TextView ccStyleRight;

  @NonNull
  public final LinearLayout ccTitle;

  @NonNull
  public final TextView ccTitleLeft;

  @NonNull
  public final EditText ccTitleRight;

  @NonNull
  public final TextView ccTxt;

  @NonNull
  public final LinearLayout ccType;

  @NonNull
  public final ImageView cccImg;

  @NonNull
  public final TextView cccTxt;

  @NonNull
  public final LinearLayout checkBox;

  /**
   * Typed as the app's own SearchGridView, so the layout must place that class, or a subclass,
   * under check_type for bind to succeed.
   */
  @NonNull
  public final SearchGridView checkType;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final RelativeLayout sysHead;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBack;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine2;

  @NonNull
  public final TextView tvLine3;

  @NonNull
  public final TextView tvLine4;

  /**
   * Private, so instances come only from bind, which passes only found, non-null views; the
   * argument order must match the call in bind exactly, because many parameters share a type and a
   * swapped pair would still compile.
   */
  private ActivityComplaintConsultationBinding(@NonNull RelativeLayout rootView, @NonNull Button ccBtn,
      @NonNull RelativeLayout ccComplain, @NonNull RelativeLayout ccConsultation,
      @NonNull LinearLayout ccContact, @NonNull TextView ccContactLeft,
      @NonNull EditText ccContactRight, @NonNull RelativeLayout ccContent,
      @NonNull TextView ccContentLeft, @NonNull EditText ccContentRight,
      @NonNull LinearLayout ccForm, @NonNull TextView ccFormLeft, @NonNull ImageView ccImg,
      @NonNull TextView ccIsOpen, @NonNull LinearLayout ccObject, @NonNull TextView ccObjectLeft,
      @NonNull TextView ccObjectRight, @NonNull LinearLayout ccObjectType,
      @NonNull TextView ccObjectTypeLeft, @NonNull TextView ccObjectTypeRight,
      @NonNull TextView ccOpen, @NonNull LinearLayout ccPeople, @NonNull TextView ccPeopleLeft,
      @NonNull EditText ccPeopleRight, @NonNull LinearLayout ccStyle,
      @NonNull TextView ccStyleLeft, @NonNull TextView ccStyleRight,
      @NonNull LinearLayout ccTitle, @NonNull TextView ccTitleLeft,
      @NonNull EditText ccTitleRight, @NonNull TextView ccTxt, @NonNull LinearLayout ccType,
      @NonNull ImageView cccImg, @NonNull TextView cccTxt, @NonNull LinearLayout checkBox,
      @NonNull SearchGridView checkType, @NonNull RelativeLayout rlTab,
      @NonNull RelativeLayout sysHead, @NonNull TextView title,
      @NonNull RelativeLayout titleBack, @NonNull TextView tv, @NonNull TextView tvLine1,
      @NonNull TextView tvLine2, @NonNull TextView tvLine3, @NonNull TextView tvLine4) {
    this.rootView = rootView;
    this.ccBtn = ccBtn;
    this.ccComplain = ccComplain;
    this.ccConsultation = ccConsultation;
    this.ccContact = ccContact;
    this.ccContactLeft = ccContactLeft;
    this.ccContactRight = ccContactRight;
    this.ccContent = ccContent;
    this.ccContentLeft = ccContentLeft;
    this.ccContentRight = ccContentRight;
    this.ccForm = ccForm;
    this.ccFormLeft = ccFormLeft;
    this.ccImg = ccImg;
    this.ccIsOpen = ccIsOpen;
    this.ccObject = ccObject;
    this.ccObjectLeft = ccObjectLeft;
    this.ccObjectRight = ccObjectRight;
    this.ccObjectType = ccObjectType;
    this.ccObjectTypeLeft = ccObjectTypeLeft;
    this.ccObjectTypeRight = ccObjectTypeRight;
    this.ccOpen = ccOpen;
    this.ccPeople = ccPeople;
    this.ccPeopleLeft = ccPeopleLeft;
    this.ccPeopleRight = ccPeopleRight;
    this.ccStyle = ccStyle;
    this.ccStyleLeft = ccStyleLeft;
    this.ccStyleRight = ccStyleRight;
    this.ccTitle = ccTitle;
    this.ccTitleLeft = ccTitleLeft;
    this.ccTitleRight = ccTitleRight;
    this.ccTxt = ccTxt;
    this.ccType = ccType;
    this.cccImg = cccImg;
    this.cccTxt = cccTxt;
    this.checkBox = checkBox;
    this.checkType = checkType;
    this.rlTab = rlTab;
    this.sysHead = sysHead;
    this.title = title;
    this.titleBack = titleBack;
    this.tv = tv;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvLine3 = tvLine3;
    this.tvLine4 = tvLine4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view bind received, the same object the caller passed in or inflate produced.
    return rootView;
  }

  @NonNull
  public static ActivityComplaintConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes in the XML have no parent to build
    // LayoutParams from, and the caller gets a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplaintConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own root rather
    // than parent, while a given parent still supplies LayoutParams; attachment is done by hand
    // below, so attachToParent true with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_complaint_consultation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all child lookup to bind, so both inflate paths share one set of checks and one
    // error message.
    return bind(root);
  }

  @NonNull
  public static ActivityComplaintConsultationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return and landing on the
    // throw after it, while id still holds the id that was being sought. For example, if cc_img is
    // absent, the eleven lookups before it succeed, id is set to R.id.cc_img, the check sees null,
    // and the thrown message names that id's resource.
    missingId: {
      id = R.id.cc_btn;
      // findChildViewById searches below rootView for the id and gives null when nothing matches;
      // its generic result is cast to the declared type on assignment, so a view of the wrong
      // class throws ClassCastException here instead of reaching the null check.
      Button ccBtn = ViewBindings.findChildViewById(rootView, id);
      if (ccBtn == null) {
        break missingId;
      }

      id = R.id.cc_complain;
      RelativeLayout ccComplain = ViewBindings.findChildViewById(rootView, id);
      if (ccComplain == null) {
        break missingId;
      }

      id = R.id.cc_consultation;
      RelativeLayout ccConsultation = ViewBindings.findChildViewById(rootView, id);
      if (ccConsultation == null) {
        break missingId;
      }

      id = R.id.cc_contact;
      LinearLayout ccContact = ViewBindings.findChildViewById(rootView, id);
      if (ccContact == null) {
        break missingId;
      }

      id = R.id.cc_contact_left;
      TextView ccContactLeft = ViewBindings.findChildViewById(rootView, id);
      if (ccContactLeft == null) {
        break missingId;
      }

      id = R.id.cc_contact_right;
      EditText ccContactRight = ViewBindings.findChildViewById(rootView, id);
      if (ccContactRight == null) {
        break missingId;
      }

      id = R.id.cc_content;
      RelativeLayout ccContent = ViewBindings.findChildViewById(rootView, id);
      if (ccContent == null) {
        break missingId;
      }

      id = R.id.cc_content_left;
      TextView ccContentLeft = ViewBindings.findChildViewById(rootView, id);
      if (ccContentLeft == null) {
        break missingId;
      }

      id = R.id.cc_content_right;
      EditText ccContentRight = ViewBindings.findChildViewById(rootView, id);
      if (ccContentRight == null) {
        break missingId;
      }

      id = R.id.cc_form;
      LinearLayout ccForm = ViewBindings.findChildViewById(rootView, id);
      if (ccForm == null) {
        break missingId;
      }

      id = R.id.cc_form_left;
      TextView ccFormLeft = ViewBindings.findChildViewById(rootView, id);
      if (ccFormLeft == null) {
        break missingId;
      }

      id = R.id.cc_img;
      ImageView ccImg = ViewBindings.findChildViewById(rootView, id);
      if (ccImg == null) {
        break missingId;
      }

      // A failure here reports the resource name cc_isOpen, not the field name ccIsOpen, because
      // the message is built from the id alone.
      id = R.id.cc_isOpen;
      TextView ccIsOpen = ViewBindings.findChildViewById(rootView, id);
      if (ccIsOpen == null) {
        break missingId;
      }

      id = R.id.cc_object;
      LinearLayout ccObject = ViewBindings.findChildViewById(rootView, id);
      if (ccObject == null) {
        break missingId;
      }

      id = R.id.cc_object_left;
      TextView ccObjectLeft = ViewBindings.findChildViewById(rootView, id);
      if (ccObjectLeft == null) {
        break missingId;
      }

      id = R.id.cc_object_right;
      TextView ccObjectRight = ViewBindings.findChildViewById(rootView, id);
      if (ccObjectRight == null) {
        break missingId;
      }

      id = R.id.cc_object_type;
      LinearLayout ccObjectType = ViewBindings.findChildViewById(rootView, id);
      if (ccObjectType == null) {
        break missingId;
      }

      id = R.id.cc_object_type_left;
      TextView ccObjectTypeLeft = ViewBindings.findChildViewById(rootView, id);
      if (ccObjectTypeLeft == null) {
        break missingId;
      }

      id = R.id.cc_object_type_right;
      TextView ccObjectTypeRight = ViewBindings.findChildViewById(rootView, id);
      if (ccObjectTypeRight == null) {
        break missingId;
      }

      id = R.id.cc_open;
      TextView ccOpen = ViewBindings.findChildViewById(rootView, id);
      if (ccOpen == null) {
        break missingId;
      }

      id = R.id.cc_people;
      LinearLayout ccPeople = ViewBindings.findChildViewById(rootView, id);
      if (ccPeople == null) {
        break missingId;
      }

      id = R.id.cc_people_left;
      TextView ccPeopleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ccPeopleLeft == null) {
        break missingId;
      }

      id = R.id.cc_people_right;
      EditText ccPeopleRight = ViewBindings.findChildViewById(rootView, id);
      if (ccPeopleRight == null) {
        break missingId;
      }

      id = R.id.cc_style;
      LinearLayout ccStyle = ViewBindings.findChildViewById(rootView, id);
      if (ccStyle == null) {
        break missingId;
      }

      id = R.id.cc_style_left;
      TextView ccStyleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ccStyleLeft == null) {
        break missingId;
      }

      id = R.id.cc_style_right;
      TextView ccStyleRight = ViewBindings.findChildViewById(rootView, id);
      if (ccStyleRight == null) {
        break missingId;
      }

      id = R.id.cc_title;
      LinearLayout ccTitle = ViewBindings.findChildViewById(rootView, id);
      if (ccTitle == null) {
        break missingId;
      }

      id = R.id.cc_title_left;
      TextView ccTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ccTitleLeft == null) {
        break missingId;
      }

      id = R.id.cc_title_right;
      EditText ccTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ccTitleRight == null) {
        break missingId;
      }

      id = R.id.cc_txt;
      TextView ccTxt = ViewBindings.findChildViewById(rootView, id);
      if (ccTxt == null) {
        break missingId;
      }

      id = R.id.cc_type;
      LinearLayout ccType = ViewBindings.findChildViewById(rootView, id);
      if (ccType == null) {
        break missingId;
      }

      id = R.id.ccc_img;
      ImageView cccImg = ViewBindings.findChildViewById(rootView, id);
      if (cccImg == null) {
        break missingId;
      }

      id = R.id.ccc_txt;
      TextView cccTxt = ViewBindings.findChildViewById(rootView, id);
      if (cccTxt == null) {
        break missingId;
      }

      id = R.id.check_box;
      LinearLayout checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.check_type;
      SearchGridView checkType = ViewBindings.findChildViewById(rootView, id);
      if (checkType == null) {
        break missingId;
      }

      id = R.id.rl_tab;
      RelativeLayout rlTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTab == null) {
        break missingId;
      }

      id = R.id.sys_head;
      RelativeLayout sysHead = ViewBindings.findChildViewById(rootView, id);
      if (sysHead == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_back;
      RelativeLayout titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The four tv_line ids are checked in numeric order like the rest; only the first missing
      // one is reported, so correcting it can surface a later missing id on the next run.
      id = R.id.tv_line_1;
      TextView tvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tv_line_2;
      TextView tvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = R.id.tv_line_3;
      TextView tvLine3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine3 == null) {
        break missingId;
      }

      id = R.id.tv_line_4;
      TextView tvLine4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine4 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast of rootView comes last, so
      // a root that is not a RelativeLayout fails with ClassCastException only after all children
      // were found, and any missing child is reported first.
      return new ActivityComplaintConsultationBinding((RelativeLayout) rootView, ccBtn,
          ccComplain, ccConsultation, ccContact, ccContactLeft, ccContactRight, ccContent,
          ccContentLeft, ccContentRight, ccForm, ccFormLeft, ccImg, ccIsOpen, ccObject,
          ccObjectLeft, ccObjectRight, ccObjectType, ccObjectTypeLeft, ccObjectTypeRight, ccOpen,
          ccPeople, ccPeopleLeft, ccPeopleRight, ccStyle, ccStyleLeft, ccStyleRight, ccTitle,
          ccTitleLeft, ccTitleRight, ccTxt, ccType, cccImg, cccTxt, checkBox, checkType, rlTab,
          sysHead, title, titleBack, tv, tvLine1, tvLine2, tvLine3, tvLine4);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that the layout and this binding disagree; no instance is partly built, since the
    // constructor was never reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
