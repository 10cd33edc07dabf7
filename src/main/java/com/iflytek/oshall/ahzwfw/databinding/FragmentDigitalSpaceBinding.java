/*
 * Holds typed references to the views of the fragment_digital_space layout, so callers reach them
 * through fields instead of repeated lookups. A caller either inflates the layout through one of
 * the inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up each required child by id in a fixed order, wraps the included empty-state
 * view in its own binding, and passes everything to the private constructor, so every field is set
 * once and never changes. If any id is absent, no instance is created and bind throws with that
 * id's resource name.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

/**
 * Instances can only come from bind, since the constructor is private. All fields are final, so a
 * binding stays tied to the one view tree it was built from.
 */
public final class FragmentDigitalSpaceBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot. bind casts the given root to
   * RelativeLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout areaLayout;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final TextView certifyTxt;

  @NonNull
  public final View flag;

  @NonNull
  public final LinearLayout gjjLayout;

  @NonNull
  public final TextView gjjTv;

  @NonNull
  public final RelativeLayout hallLayout;

  @NonNull
  public final RecyclerView hallRecycler;

  @NonNull
  public final TextView hallTv;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final View headView;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView mascotIcon;

  @NonNull
  public final ImageView mineEye;

  @NonNull
  public final RelativeLayout mineEyeLayout;

  @NonNull
  public final RelativeLayout mineRefreshLayout;

  @NonNull
  public final TextView mineSocialTv;

  @NonNull
  public final TextView name;

  /**
   * Not a plain view but a nested binding for the included empty-state layout, so that layout's
   * children are reached through noneView's own fields.
   */
  @NonNull
  public final LayoutSpaceEmptyViewBinding noneView;

  @NonNull
  public final ImageView refreshImg;

  @NonNull
  public final TextView refreshTv;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final LinearLayout sbLayout;

  @NonNull
  public final TextView sbTv;

  @NonNull
  public final RecyclerView serviceRecycler;

  @NonNull
  public final LinearLayout socialLayout;

  @NonNull
  public final LinearLayout socialSecurityLayout;

  @NonNull
  public final RelativeLayout socialTitleLayout;

  @NonNull
  public final RelativeLayout spaceCloseLayout;

  /**
   * Same object as rootView, because bind fills it from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout spaceLayout;

  @NonNull
  public final TextView spaceReset;

  @NonNull
  public final NestedScrollView spaceScroll;

  @NonNull
  public final RelativeLayout spaceSetting;

  @NonNull
  public final TextView txtSjda;

  @NonNull
  public final TextView unitTxt;

  @NonNull
  public final ImageView userTypeIcon;

  @NonNull
  public final TextView welcomeTv;

  @NonNull
  public final LinearLayout ybLayout;

  @NonNull
  public final TextView ybTv;

  private FragmentDigitalSpaceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout areaLayout, @NonNull TextView areaText,
      @NonNull TextView certifyTxt, @NonNull View flag, @NonNull LinearLayout gjjLayout,
      @NonNull TextView gjjTv, @NonNull RelativeLayout hallLayout,
      @NonNull RecyclerView hallRecycler, @NonNull TextView hallTv,
      @NonNull RelativeLayout headLayout, @NonNull View headView, @NonNull View line,
      @NonNull ImageView mascotIcon, @NonNull ImageView mineEye,
      @NonNull RelativeLayout mineEyeLayout, @NonNull RelativeLayout mineRefreshLayout,
      @NonNull TextView mineSocialTv, @NonNull TextView name,
      @NonNull LayoutSpaceEmptyViewBinding noneView, @NonNull ImageView refreshImg,
      @NonNull TextView refreshTv, @NonNull RelativeLayout rlSetting, @NonNull LinearLayout sbLayout,
      @NonNull TextView sbTv, @NonNull RecyclerView serviceRecycler,
      @NonNull LinearLayout socialLayout, @NonNull LinearLayout socialSecurityLayout,
      @NonNull RelativeLayout socialTitleLayout, @NonNull RelativeLayout spaceCloseLayout,
      @NonNull RelativeLayout spaceLayout, @NonNull TextView spaceReset,
      @NonNull NestedScrollView spaceScroll, @NonNull RelativeLayout spaceSetting,
      @NonNull TextView txtSjda, @NonNull TextView unitTxt, @NonNull ImageView userTypeIcon,
      @NonNull TextView welcomeTv, @NonNull LinearLayout ybLayout, @NonNull TextView ybTv) {
    // Each argument maps one-to-one to the field of the same name. Adding a view therefore means
    // adding a field, a parameter, an assignment and a lookup in bind, and keeping the argument
    // order of the constructor call in bind in step with this parameter list.
    this.rootView = rootView;
    this.areaLayout = areaLayout;
    this.areaText = areaText;
    this.certifyTxt = certifyTxt;
    this.flag = flag;
    this.gjjLayout = gjjLayout;
    this.gjjTv = gjjTv;
    this.hallLayout = hallLayout;
    this.hallRecycler = hallRecycler;
    this.hallTv = hallTv;
    this.headLayout = headLayout;
    this.headView = headView;
    this.line = line;
    this.mascotIcon = mascotIcon;
    this.mineEye = mineEye;
    this.mineEyeLayout = mineEyeLayout;
    this.mineRefreshLayout = mineRefreshLayout;
    this.mineSocialTv = mineSocialTv;
    this.name = name;
    this.noneView = noneView;
    this.refreshImg = refreshImg;
    this.refreshTv = refreshTv;
    this.rlSetting = rlSetting;
    this.sbLayout = sbLayout;
    this.sbTv = sbTv;
    this.serviceRecycler = serviceRecycler;
    this.socialLayout = socialLayout;
    this.socialSecurityLayout = socialSecurityLayout;
    this.socialTitleLayout = socialTitleLayout;
    this.spaceCloseLayout = spaceCloseLayout;
    this.spaceLayout = spaceLayout;
    this.spaceReset = spaceReset;
    this.spaceScroll = spaceScroll;
    this.spaceSetting = spaceSetting;
    this.txtSjda = txtSjda;
    this.unitTxt = unitTxt;
    this.userTypeIcon = userTypeIcon;
    this.welcomeTv = welcomeTv;
    this.ybLayout = ybLayout;
    this.ybTv = ybTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root, typed as RelativeLayout rather than View for callers that need the
    // concrete class.
    return rootView;
  }

  @NonNull
  public static FragmentDigitalSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, with parent used only to build the root's layout
    // params. Attaching, when requested, happens separately below, so that bind receives the
    // layout's root rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_digital_space, parent, false);
    // When attachToParent is true, parent must be non-null. With null, the addView call throws
    // NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalSpaceBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break out of the block below it still names the view
    // that was missing.
    int id;
    // A labeled block used as an early exit: every failed lookup breaks here, skipping the
    // constructor call and falling through to the exception after the block. Lookups run in the
    // order shown and stop at the first miss, so only the first absent id is reported. For
    // example, if area_layout is present but area_text is absent, id equals R.id.area_text at the
    // break.
    missingId: {
      id = R.id.area_layout;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches. The result is cast to the declared type, so a view with the right id but
      // another class fails with ClassCastException rather than with the missing-id error.
      RelativeLayout areaLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaLayout == null) {
        break missingId;
      }

      id = R.id.area_text;
      TextView areaText = ViewBindings.findChildViewById(rootView, id);
      if (areaText == null) {
        break missingId;
      }

      id = R.id.certify_txt;
      TextView certifyTxt = ViewBindings.findChildViewById(rootView, id);
      if (certifyTxt == null) {
        break missingId;
      }

      id = R.id.flag;
      View flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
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

      id = R.id.hall_layout;
      RelativeLayout hallLayout = ViewBindings.findChildViewById(rootView, id);
      if (hallLayout == null) {
        break missingId;
      }

      id = R.id.hall_recycler;
      RecyclerView hallRecycler = ViewBindings.findChildViewById(rootView, id);
      if (hallRecycler == null) {
        break missingId;
      }

      id = R.id.hall_tv;
      TextView hallTv = ViewBindings.findChildViewById(rootView, id);
      if (hallTv == null) {
        break missingId;
      }

      id = R.id.head_layout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.head_view;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mascot_icon;
      ImageView mascotIcon = ViewBindings.findChildViewById(rootView, id);
      if (mascotIcon == null) {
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.none_view;
      // The included layout is looked up as a plain View, because its root's class is not needed
      // here; only the nested binding built from it is kept.
      View noneView = ViewBindings.findChildViewById(rootView, id);
      if (noneView == null) {
        break missingId;
      }
      // Runs only after the null check, so a missing include is reported under none_view rather
      // than surfacing inside the nested bind.
      LayoutSpaceEmptyViewBinding binding_noneView = LayoutSpaceEmptyViewBinding.bind(noneView);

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

      id = R.id.rl_setting;
      RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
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

      id = R.id.service_recycler;
      RecyclerView serviceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (serviceRecycler == null) {
        break missingId;
      }

      id = R.id.social_layout;
      LinearLayout socialLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialLayout == null) {
        break missingId;
      }

      id = R.id.social_security_layout;
      LinearLayout socialSecurityLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialSecurityLayout == null) {
        break missingId;
      }

      id = R.id.social_title_layout;
      RelativeLayout socialTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialTitleLayout == null) {
        break missingId;
      }

      id = R.id.space_close_layout;
      RelativeLayout spaceCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaceCloseLayout == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, since the child search never matches the root
      // view itself. No null check is needed because rootView is the method's argument, but a root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout spaceLayout = (RelativeLayout) rootView;

      id = R.id.space_reset;
      TextView spaceReset = ViewBindings.findChildViewById(rootView, id);
      if (spaceReset == null) {
        break missingId;
      }

      id = R.id.space_scroll;
      NestedScrollView spaceScroll = ViewBindings.findChildViewById(rootView, id);
      if (spaceScroll == null) {
        break missingId;
      }

      id = R.id.space_setting;
      RelativeLayout spaceSetting = ViewBindings.findChildViewById(rootView, id);
      if (spaceSetting == null) {
        break missingId;
      }

      id = R.id.txt_sjda;
      TextView txtSjda = ViewBindings.findChildViewById(rootView, id);
      if (txtSjda == null) {
        break missingId;
      }

      id = R.id.unit_txt;
      TextView unitTxt = ViewBindings.findChildViewById(rootView, id);
      if (unitTxt == null) {
        break missingId;
      }

      id = R.id.user_type_icon;
      ImageView userTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (userTypeIcon == null) {
        break missingId;
      }

      id = R.id.welcome_tv;
      TextView welcomeTv = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTv == null) {
        break missingId;
      }

      id = R.id.yb_layout;
      LinearLayout ybLayout = ViewBindings.findChildViewById(rootView, id);
      if (ybLayout == null) {
        break missingId;
      }

      id = R.id.yb_tv;
      TextView ybTv = ViewBindings.findChildViewById(rootView, id);
      if (ybTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is passed twice, once as the root and
      // once as spaceLayout, so both fields point at the same view.
      return new FragmentDigitalSpaceBinding((RelativeLayout) rootView, areaLayout, areaText,
          certifyTxt, flag, gjjLayout, gjjTv, hallLayout, hallRecycler, hallTv, headLayout,
          headView, line, mascotIcon, mineEye, mineEyeLayout, mineRefreshLayout, mineSocialTv, name,
          binding_noneView, refreshImg, refreshTv, rlSetting, sbLayout, sbTv, serviceRecycler,
          socialLayout, socialSecurityLayout, socialTitleLayout, spaceCloseLayout, spaceLayout,
          spaceReset, spaceScroll, spaceSetting, txtSjda, unitTxt, userTypeIcon, welcomeTv,
          ybLayout, ybTv);
    }
    // getResourceName turns the numeric id into its resource name for a readable message. It
    // throws Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate either get a complete
    // binding with every field set or an exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
