/*
 * Turns the activity_user_vertify_new layout into one object whose final fields hold typed
 * references to its 24 child views, so callers avoid their own findViewById calls. Both inflate
 * overloads build the view tree and pass its root to bind, which looks the children up in a fixed
 * order and gives up at the first absent id. The title_layout child is kept as a nested
 * LayoutTitleNewBinding instead of a View. A binding is only constructed when every lookup
 * succeeds; otherwise bind throws a NullPointerException that names the missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.customview.view.CircleImageView;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

/**
 * Every field is final and set once in the private constructor, which only bind reaches, so a
 * binding never holds a null view reference and never changes after it is built.
 */
public final class ActivityUserVertifyNewBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; getRoot exposes it, and the cast in bind is what
   * guarantees the type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView card;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView identityGrade;

  @NonNull
  public final ImageView identityIcon;

  @NonNull
  public final RelativeLayout identityLayout;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView novertifyRecycler;

  @NonNull
  public final TextView openTxt;

  @NonNull
  public final ImageView proveArrowIcon;

  @NonNull
  public final RelativeLayout proveArrowLayout;

  @NonNull
  public final TextView proveContentTv;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View proveFlag;

  @NonNull
  public final ImageView proveIcon;

  @NonNull
  public final RelativeLayout proveLayout;

  @NonNull
  public final TextView proveTitleTv;

  @NonNull
  public final TextView proveVerifyTv;

  /**
   * Holds the binding built from the title_layout child rather than the child View itself; views
   * inside that block are reached through this object.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final RelativeLayout unverifyLayout;

  @NonNull
  public final RelativeLayout unverifyRl;

  /**
   * Typed as CircleImageView, so the lookup in bind fails with a ClassCastException if the layout
   * puts another view class under user_head.
   */
  @NonNull
  public final CircleImageView userHead;

  @NonNull
  public final RelativeLayout vertifyEmpty;

  @NonNull
  public final RecyclerView vertifyRecycler;

  /**
   * Arguments are matched by position, not name, and many neighbours share a type, so swapping two
   * of them in the call from bind (hintTv and identityGrade are both TextView) would compile and
   * silently wire the wrong views.
   */
  private ActivityUserVertifyNewBinding(@NonNull LinearLayout rootView, @NonNull TextView card,
      @NonNull RelativeLayout headLayout, @NonNull TextView hintTv, @NonNull TextView identityGrade,
      @NonNull ImageView identityIcon, @NonNull RelativeLayout identityLayout,
      @NonNull ImageView imgEmpty, @NonNull TextView name, @NonNull RecyclerView novertifyRecycler,
      @NonNull TextView openTxt, @NonNull ImageView proveArrowIcon,
      @NonNull RelativeLayout proveArrowLayout, @NonNull TextView proveContentTv,
      @NonNull View proveFlag, @NonNull ImageView proveIcon, @NonNull RelativeLayout proveLayout,
      @NonNull TextView proveTitleTv, @NonNull TextView proveVerifyTv,
      @NonNull LayoutTitleNewBinding titleLayout, @NonNull RelativeLayout unverifyLayout,
      @NonNull RelativeLayout unverifyRl, @NonNull CircleImageView userHead,
      @NonNull RelativeLayout vertifyEmpty, @NonNull RecyclerView vertifyRecycler) {
    this.rootView = rootView;
    this.card = card;
    this.headLayout = headLayout;
    this.hintTv = hintTv;
    this.identityGrade = identityGrade;
    this.identityIcon = identityIcon;
    this.identityLayout = identityLayout;
    this.imgEmpty = imgEmpty;
    this.name = name;
    this.novertifyRecycler = novertifyRecycler;
    this.openTxt = openTxt;
    this.proveArrowIcon = proveArrowIcon;
    this.proveArrowLayout = proveArrowLayout;
    this.proveContentTv = proveContentTv;
    this.proveFlag = proveFlag;
    this.proveIcon = proveIcon;
    this.proveLayout = proveLayout;
    this.proveTitleTv = proveTitleTv;
    this.proveVerifyTv = proveVerifyTv;
    this.titleLayout = titleLayout;
    this.unverifyLayout = unverifyLayout;
    this.unverifyRl = unverifyRl;
    this.userHead = userHead;
    this.vertifyEmpty = vertifyEmpty;
    this.vertifyRecycler = vertifyRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent, so the result is detached and the root's XML layout parameters
   * are dropped because there is no container to create them from.
   */
  @NonNull
  public static ActivityUserVertifyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserVertifyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent is passed only so the inflater can build
    // matching layout params, and attaching is done separately so that inflate still returns the
    // layout root, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.activity_user_vertify_new, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree that is already inflated; rootView must be a LinearLayout and contain every id
   * looked up below.
   */
  @NonNull
  public static ActivityUserVertifyNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Setting id before each lookup is what makes the break report the right view: if card is
      // found but head_layout is not, id still equals R.id.head_layout when control leaves the
      // block.
      id = R.id.card;
      // findChildViewById returns null when no view with this id is found; its result type is
      // inferred from the variable, so the cast happens at this assignment.
      TextView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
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

      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.novertify_recycler;
      RecyclerView novertifyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (novertifyRecycler == null) {
        break missingId;
      }

      id = R.id.open_txt;
      TextView openTxt = ViewBindings.findChildViewById(rootView, id);
      if (openTxt == null) {
        break missingId;
      }

      id = R.id.prove_arrow_icon;
      ImageView proveArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (proveArrowIcon == null) {
        break missingId;
      }

      id = R.id.prove_arrow_layout;
      RelativeLayout proveArrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (proveArrowLayout == null) {
        break missingId;
      }

      id = R.id.prove_content_tv;
      TextView proveContentTv = ViewBindings.findChildViewById(rootView, id);
      if (proveContentTv == null) {
        break missingId;
      }

      id = R.id.prove_flag;
      View proveFlag = ViewBindings.findChildViewById(rootView, id);
      if (proveFlag == null) {
        break missingId;
      }

      id = R.id.prove_icon;
      ImageView proveIcon = ViewBindings.findChildViewById(rootView, id);
      if (proveIcon == null) {
        break missingId;
      }

      id = R.id.prove_layout;
      RelativeLayout proveLayout = ViewBindings.findChildViewById(rootView, id);
      if (proveLayout == null) {
        break missingId;
      }

      id = R.id.prove_title_tv;
      TextView proveTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (proveTitleTv == null) {
        break missingId;
      }

      id = R.id.prove_verify_tv;
      TextView proveVerifyTv = ViewBindings.findChildViewById(rootView, id);
      if (proveVerifyTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View because it is only used to build the nested title binding on the
      // next step.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.unverify_layout;
      RelativeLayout unverifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (unverifyLayout == null) {
        break missingId;
      }

      id = R.id.unverify_rl;
      RelativeLayout unverifyRl = ViewBindings.findChildViewById(rootView, id);
      if (unverifyRl == null) {
        break missingId;
      }

      id = R.id.user_head;
      CircleImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.vertify_empty;
      RelativeLayout vertifyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vertifyEmpty == null) {
        break missingId;
      }

      id = R.id.vertify_recycler;
      RecyclerView vertifyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vertifyRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout; the argument order
      // must stay in step with the constructor's parameters.
      return new ActivityUserVertifyNewBinding((LinearLayout) rootView, card, headLayout, hintTv,
          identityGrade, identityIcon, identityLayout, imgEmpty, name, novertifyRecycler, openTxt,
          proveArrowIcon, proveArrowLayout, proveContentTv, proveFlag, proveIcon, proveLayout,
          proveTitleTv, proveVerifyTv, binding_titleLayout, unverifyLayout, unverifyRl, userHead,
          vertifyEmpty, vertifyRecycler);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces here as a NullPointerException rather than as a null field, which is
    // why every field can be marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
