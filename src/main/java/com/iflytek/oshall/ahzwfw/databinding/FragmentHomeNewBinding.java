/*
 * Binds the views of the fragment_home_new layout to typed final fields so callers can reach them
 * without their own findViewById calls. A caller either inflates the layout through one of the
 * inflate overloads or hands an already inflated root to bind; both paths end in bind. bind looks
 * up each required child id beneath the root, stops at the first absent one and throws with that
 * id's resource name. When every lookup succeeds, bind passes the found views to the private
 * constructor, which only stores them, so an instance never holds a null view. The included
 * service section is wrapped in its own nested binding instead of a plain view field.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.iflytek.oshall.ahzwfw.customview.view.AutoViewFlipper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Instances are fixed holders: every field is final and set once in the constructor, so binding a
 * newly inflated tree means calling inflate or bind again to get a new object rather than updating
 * this one.
 */
public final class FragmentHomeNewBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts the view it
   * receives to RelativeLayout to fill this, so the layout's outermost element must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public fields are read directly by callers; because bind only constructs an instance after
   * every lookup has succeeded, none of them is null and callers need no null checks before use.
   */
  @NonNull
  public final ImageView areaDefault;

  @NonNull
  public final RelativeLayout areaLayout;

  @NonNull
  public final RecyclerView areaRecycler;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView bannerDefault;

  @NonNull
  public final ImageView careModeIcon;

  @NonNull
  public final RelativeLayout careModeLayout;

  @NonNull
  public final RelativeLayout changeMoreLayout;

  @NonNull
  public final TextView changeTv;

  @NonNull
  public final RelativeLayout cityContent;

  @NonNull
  public final ImageView cityLifeDefault;

  @NonNull
  public final RelativeLayout cityLifeView;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView fixedDefault;

  @NonNull
  public final RecyclerView fixedRecycler;

  @NonNull
  public final ImageView flagshipDefault;

  @NonNull
  public final RelativeLayout flagshipLayout;

  @NonNull
  public final RecyclerView flagshipRecycler;

  @NonNull
  public final TextView flagshipTv;

  @NonNull
  public final ImageView guestModeIcon;

  @NonNull
  public final ImageView headBackground;

  /**
   * The only CheckBox in this binding, so it is the one field here that carries a checked state
   * callers can read or listen to.
   */
  @NonNull
  public final CheckBox homeArea;

  @NonNull
  public final RelativeLayout homeGuestLayout;

  @NonNull
  public final ImageView homeMessageImg;

  @NonNull
  public final AutoViewFlipper homeMessageVf;

  @NonNull
  public final NestedScrollView homeScrollView;

  @NonNull
  public final RelativeLayout homeTitleLayout;

  @NonNull
  public final LinearLayout imgContent;

  @NonNull
  public final RecyclerView lifeRecycler;

  /**
   * Typed as plain View rather than a widget subclass, so bind accepts whatever view class the
   * layout uses for this id, and callers can only use View methods on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView locationHintTv;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final RelativeLayout locationLayout;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final ImageView messageDefault;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final TextView messageMore;

  @NonNull
  public final RelativeLayout messageMoreLayout;

  @NonNull
  public final ImageView middleDefault;

  @NonNull
  public final ImageView oneThreeLeft;

  @NonNull
  public final ImageView oneThreeRightDown;

  @NonNull
  public final ImageView oneThreeRightMiddle;

  @NonNull
  public final ImageView oneThreeRightUp;

  @NonNull
  public final TextView oneTv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * searchFlipper and searchFlipperUp come from separate ids, search_flipper and
   * search_flipper_up, so they are distinct AutoViewFlipper instances and anything set on one is
   * not shared with the other.
   */
  @NonNull
  public final AutoViewFlipper searchFlipper;

  @NonNull
  public final AutoViewFlipper searchFlipperUp;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView searchIconUp;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final RelativeLayout searchLayoutUp;

  /**
   * Holds a LayoutHomeServiceBinding rather than a View: bind finds the included root under
   * service_view and binds it, so that section's children are reached as fields of this nested
   * object.
   */
  @NonNull
  public final LayoutHomeServiceBinding serviceView;

  @NonNull
  public final ImageView specialDefault;

  @NonNull
  public final RelativeLayout specialLayout;

  @NonNull
  public final RecyclerView specialRecycler;

  @NonNull
  public final TextView specialTv;

  /**
   * Like line and line1, typed as plain View, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View tag;

  @NonNull
  public final LinearLayout titleSearch;

  @NonNull
  public final RelativeLayout titleView;

  @NonNull
  public final ImageView toCity;

  @NonNull
  public final TextView twoTv;

  @NonNull
  public final RelativeLayout wantLayout;

  @NonNull
  public final TextView wantTv;

  @NonNull
  public final TextView weatherTv;

  @NonNull
  public final ImageView youWantDefault;

  @NonNull
  public final RelativeLayout youWantLayout;

  @NonNull
  public final RecyclerView youWantRecycler;

  /**
   * Private, so the only way to obtain an instance is through bind, directly or via inflate, which
   * has found every argument before this runs. bind passes arguments by position in the same order
   * as the fields, so adding a view means updating the parameter list, the assignments and the
   * call in bind at the same position.
   */
  private FragmentHomeNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView areaDefault,
      @NonNull RelativeLayout areaLayout, @NonNull RecyclerView areaRecycler,
      @NonNull TextView areaTv, @NonNull Banner banner, @NonNull ImageView bannerDefault,
      @NonNull ImageView careModeIcon, @NonNull RelativeLayout careModeLayout,
      @NonNull RelativeLayout changeMoreLayout, @NonNull TextView changeTv,
      @NonNull RelativeLayout cityContent, @NonNull ImageView cityLifeDefault,
      @NonNull RelativeLayout cityLifeView, @NonNull TextView cityTv,
      @NonNull RelativeLayout closeLayout, @NonNull LinearLayout contentLayout,
      @NonNull ImageView fixedDefault, @NonNull RecyclerView fixedRecycler,
      @NonNull ImageView flagshipDefault, @NonNull RelativeLayout flagshipLayout,
      @NonNull RecyclerView flagshipRecycler, @NonNull TextView flagshipTv,
      @NonNull ImageView guestModeIcon, @NonNull ImageView headBackground,
      @NonNull CheckBox homeArea, @NonNull RelativeLayout homeGuestLayout,
      @NonNull ImageView homeMessageImg, @NonNull AutoViewFlipper homeMessageVf,
      @NonNull NestedScrollView homeScrollView, @NonNull RelativeLayout homeTitleLayout,
      @NonNull LinearLayout imgContent, @NonNull RecyclerView lifeRecycler, @NonNull View line,
      @NonNull View line1, @NonNull TextView locationHintTv, @NonNull ImageView locationIcon,
      @NonNull RelativeLayout locationLayout, @NonNull TextView locationTv,
      @NonNull ImageView logoImg, @NonNull ImageView messageDefault,
      @NonNull RelativeLayout messageLayout, @NonNull TextView messageMore,
      @NonNull RelativeLayout messageMoreLayout, @NonNull ImageView middleDefault,
      @NonNull ImageView oneThreeLeft, @NonNull ImageView oneThreeRightDown,
      @NonNull ImageView oneThreeRightMiddle, @NonNull ImageView oneThreeRightUp,
      @NonNull TextView oneTv, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AutoViewFlipper searchFlipper, @NonNull AutoViewFlipper searchFlipperUp,
      @NonNull ImageView searchIcon, @NonNull ImageView searchIconUp,
      @NonNull RelativeLayout searchLayout, @NonNull RelativeLayout searchLayoutUp,
      @NonNull LayoutHomeServiceBinding serviceView, @NonNull ImageView specialDefault,
      @NonNull RelativeLayout specialLayout, @NonNull RecyclerView specialRecycler,
      @NonNull TextView specialTv, @NonNull View tag, @NonNull LinearLayout titleSearch,
      @NonNull RelativeLayout titleView, @NonNull ImageView toCity, @NonNull TextView twoTv,
      @NonNull RelativeLayout wantLayout, @NonNull TextView wantTv, @NonNull TextView weatherTv,
      @NonNull ImageView youWantDefault, @NonNull RelativeLayout youWantLayout,
      @NonNull RecyclerView youWantRecycler) {
    // Plain assignments with no null checks; the @NonNull contract rests on bind reaching its
    // return only after every lookup succeeded.
    this.rootView = rootView;
    this.areaDefault = areaDefault;
    this.areaLayout = areaLayout;
    this.areaRecycler = areaRecycler;
    this.areaTv = areaTv;
    this.banner = banner;
    this.bannerDefault = bannerDefault;
    this.careModeIcon = careModeIcon;
    this.careModeLayout = careModeLayout;
    this.changeMoreLayout = changeMoreLayout;
    this.changeTv = changeTv;
    this.cityContent = cityContent;
    this.cityLifeDefault = cityLifeDefault;
    this.cityLifeView = cityLifeView;
    this.cityTv = cityTv;
    this.closeLayout = closeLayout;
    this.contentLayout = contentLayout;
    this.fixedDefault = fixedDefault;
    this.fixedRecycler = fixedRecycler;
    this.flagshipDefault = flagshipDefault;
    this.flagshipLayout = flagshipLayout;
    this.flagshipRecycler = flagshipRecycler;
    this.flagshipTv = flagshipTv;
    this.guestModeIcon = guestModeIcon;
    this.headBackground = headBackground;
    this.homeArea = homeArea;
    this.homeGuestLayout = homeGuestLayout;
    this.homeMessageImg = homeMessageImg;
    this.homeMessageVf = homeMessageVf;
    this.homeScrollView = homeScrollView;
    this.homeTitleLayout = homeTitleLayout;
    this.imgContent = imgContent;
    this.lifeRecycler = lifeRecycler;
    this.line = line;
    this.line1 = line1;
    this.locationHintTv = locationHintTv;
    this.locationIcon = locationIcon;
    this.locationLayout = locationLayout;
    this.locationTv = locationTv;
    this.logoImg = logoImg;
    this.messageDefault = messageDefault;
    this.messageLayout = messageLayout;
    this.messageMore = messageMore;
    this.messageMoreLayout = messageMoreLayout;
    this.middleDefault = middleDefault;
    this.oneThreeLeft = oneThreeLeft;
    this.oneThreeRightDown = oneThreeRightDown;
    this.oneThreeRightMiddle = oneThreeRightMiddle;
    this.oneThreeRightUp = oneThreeRightUp;
    this.oneTv = oneTv;
    this.refreshLayout = refreshLayout;
    this.searchFlipper = searchFlipper;
    this.searchFlipperUp = searchFlipperUp;
    this.searchIcon = searchIcon;
    this.searchIconUp = searchIconUp;
    this.searchLayout = searchLayout;
    this.searchLayoutUp = searchLayoutUp;
    // Stores the nested binding built in bind, not the raw view found under service_view.
    this.serviceView = serviceView;
    this.specialDefault = specialDefault;
    this.specialLayout = specialLayout;
    this.specialRecycler = specialRecycler;
    this.specialTv = specialTv;
    this.tag = tag;
    this.titleSearch = titleSearch;
    this.titleView = titleView;
    this.toCity = toCity;
    this.twoTv = twoTv;
    this.wantLayout = wantLayout;
    this.wantTv = wantTv;
    this.weatherTv = weatherTv;
    this.youWantDefault = youWantDefault;
    this.youWantLayout = youWantLayout;
    this.youWantRecycler = youWantRecycler;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the root without a
   * cast; it is the same object bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes are not resolved
   * against any parent until the caller adds the view somewhere.
   */
  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the inflater
    // returns the new root rather than the parent and bind receives the layout's own root; parent
    // is still passed so the root's layout parameters are built for that parent type.
    View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true, parent must not be
    // null, since addView is called on it directly and a null parent throws a NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding, so if bind then throws for a missing view, the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree, including one inflated elsewhere; it inflates nothing itself. Because
   * the lookups run in the fixed order below, the id reported on failure is the first absent one
   * in that order, not necessarily the only one.
   */
  @NonNull
  public static FragmentHomeNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out so its id can be reported.
    int id;
    // A labelled block rather than a loop: each break jumps past the return to the error path, and
    // id still holds the value assigned just before the failed lookup, which is the id that gets
    // reported.
    missingId: {
      id = R.id.area_default;
      // findChildViewById is generic, so its result is cast to the local's declared type; a view
      // with this id but of another class, say a TextView, would fail here with a
      // ClassCastException rather than reach the missing-view error below.
      ImageView areaDefault = ViewBindings.findChildViewById(rootView, id);
      // A null result sends control to the error path with id still set to area_default.
      if (areaDefault == null) {
        break missingId;
      }

      id = R.id.area_layout;
      RelativeLayout areaLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaLayout == null) {
        break missingId;
      }

      id = R.id.area_recycler;
      RecyclerView areaRecycler = ViewBindings.findChildViewById(rootView, id);
      if (areaRecycler == null) {
        break missingId;
      }

      id = R.id.area_tv;
      TextView areaTv = ViewBindings.findChildViewById(rootView, id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_default;
      ImageView bannerDefault = ViewBindings.findChildViewById(rootView, id);
      if (bannerDefault == null) {
        break missingId;
      }

      id = R.id.care_mode_icon;
      ImageView careModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (careModeIcon == null) {
        break missingId;
      }

      id = R.id.care_mode_layout;
      RelativeLayout careModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (careModeLayout == null) {
        break missingId;
      }

      id = R.id.change_more_layout;
      RelativeLayout changeMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeMoreLayout == null) {
        break missingId;
      }

      id = R.id.change_tv;
      TextView changeTv = ViewBindings.findChildViewById(rootView, id);
      if (changeTv == null) {
        break missingId;
      }

      id = R.id.city_content;
      RelativeLayout cityContent = ViewBindings.findChildViewById(rootView, id);
      if (cityContent == null) {
        break missingId;
      }

      id = R.id.city_life_default;
      ImageView cityLifeDefault = ViewBindings.findChildViewById(rootView, id);
      if (cityLifeDefault == null) {
        break missingId;
      }

      // The id is spelled city_Life_view while the field is cityLifeView; renaming the id in the
      // layout changes the R.id constant this line refers to.
      id = R.id.city_Life_view;
      RelativeLayout cityLifeView = ViewBindings.findChildViewById(rootView, id);
      if (cityLifeView == null) {
        break missingId;
      }

      id = R.id.city_tv;
      TextView cityTv = ViewBindings.findChildViewById(rootView, id);
      if (cityTv == null) {
        break missingId;
      }

      id = R.id.close_layout;
      RelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fixed_default;
      ImageView fixedDefault = ViewBindings.findChildViewById(rootView, id);
      if (fixedDefault == null) {
        break missingId;
      }

      id = R.id.fixed_recycler;
      RecyclerView fixedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fixedRecycler == null) {
        break missingId;
      }

      id = R.id.flagship_default;
      ImageView flagshipDefault = ViewBindings.findChildViewById(rootView, id);
      if (flagshipDefault == null) {
        break missingId;
      }

      id = R.id.flagship_layout;
      RelativeLayout flagshipLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagshipLayout == null) {
        break missingId;
      }

      id = R.id.flagship_recycler;
      RecyclerView flagshipRecycler = ViewBindings.findChildViewById(rootView, id);
      if (flagshipRecycler == null) {
        break missingId;
      }

      id = R.id.flagship_tv;
      TextView flagshipTv = ViewBindings.findChildViewById(rootView, id);
      if (flagshipTv == null) {
        break missingId;
      }

      id = R.id.guest_mode_icon;
      ImageView guestModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (guestModeIcon == null) {
        break missingId;
      }

      id = R.id.head_background;
      ImageView headBackground = ViewBindings.findChildViewById(rootView, id);
      if (headBackground == null) {
        break missingId;
      }

      id = R.id.home_area;
      CheckBox homeArea = ViewBindings.findChildViewById(rootView, id);
      if (homeArea == null) {
        break missingId;
      }

      id = R.id.home_guest_layout;
      RelativeLayout homeGuestLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeGuestLayout == null) {
        break missingId;
      }

      id = R.id.home_message_img;
      ImageView homeMessageImg = ViewBindings.findChildViewById(rootView, id);
      if (homeMessageImg == null) {
        break missingId;
      }

      id = R.id.home_message_vf;
      AutoViewFlipper homeMessageVf = ViewBindings.findChildViewById(rootView, id);
      if (homeMessageVf == null) {
        break missingId;
      }

      id = R.id.home_scroll_view;
      NestedScrollView homeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (homeScrollView == null) {
        break missingId;
      }

      id = R.id.home_title_layout;
      RelativeLayout homeTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleLayout == null) {
        break missingId;
      }

      id = R.id.img_content;
      LinearLayout imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.life_recycler;
      RecyclerView lifeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (lifeRecycler == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.location_hint_tv;
      TextView locationHintTv = ViewBindings.findChildViewById(rootView, id);
      if (locationHintTv == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.location_layout;
      RelativeLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.logo_img;
      ImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.message_default;
      ImageView messageDefault = ViewBindings.findChildViewById(rootView, id);
      if (messageDefault == null) {
        break missingId;
      }

      id = R.id.message_layout;
      RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_more;
      TextView messageMore = ViewBindings.findChildViewById(rootView, id);
      if (messageMore == null) {
        break missingId;
      }

      id = R.id.message_more_layout;
      RelativeLayout messageMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageMoreLayout == null) {
        break missingId;
      }

      id = R.id.middle_default;
      ImageView middleDefault = ViewBindings.findChildViewById(rootView, id);
      if (middleDefault == null) {
        break missingId;
      }

      id = R.id.one_three_left;
      ImageView oneThreeLeft = ViewBindings.findChildViewById(rootView, id);
      if (oneThreeLeft == null) {
        break missingId;
      }

      id = R.id.one_three_right_down;
      ImageView oneThreeRightDown = ViewBindings.findChildViewById(rootView, id);
      if (oneThreeRightDown == null) {
        break missingId;
      }

      id = R.id.one_three_right_middle;
      ImageView oneThreeRightMiddle = ViewBindings.findChildViewById(rootView, id);
      if (oneThreeRightMiddle == null) {
        break missingId;
      }

      id = R.id.one_three_right_up;
      ImageView oneThreeRightUp = ViewBindings.findChildViewById(rootView, id);
      if (oneThreeRightUp == null) {
        break missingId;
      }

      id = R.id.one_tv;
      TextView oneTv = ViewBindings.findChildViewById(rootView, id);
      if (oneTv == null) {
        break missingId;
      }

      // This id is written in camel case, unlike most ids here, so the R.id constant and the field
      // share the same name.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_flipper;
      AutoViewFlipper searchFlipper = ViewBindings.findChildViewById(rootView, id);
      if (searchFlipper == null) {
        break missingId;
      }

      id = R.id.search_flipper_up;
      AutoViewFlipper searchFlipperUp = ViewBindings.findChildViewById(rootView, id);
      if (searchFlipperUp == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_icon_up;
      ImageView searchIconUp = ViewBindings.findChildViewById(rootView, id);
      if (searchIconUp == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_layout_up;
      RelativeLayout searchLayoutUp = ViewBindings.findChildViewById(rootView, id);
      if (searchLayoutUp == null) {
        break missingId;
      }

      // Looked up as a plain View because only its presence is checked here; its concrete class
      // does not matter to this binding.
      id = R.id.service_view;
      View serviceView = ViewBindings.findChildViewById(rootView, id);
      if (serviceView == null) {
        break missingId;
      }
      // Wraps the found view in its own binding so the included section's children are reached
      // through that object; this step runs before the remaining lookups, so it still happens when
      // a later id turns out to be missing.
      LayoutHomeServiceBinding binding_serviceView = LayoutHomeServiceBinding.bind(serviceView);

      id = R.id.special_default;
      ImageView specialDefault = ViewBindings.findChildViewById(rootView, id);
      if (specialDefault == null) {
        break missingId;
      }

      id = R.id.special_layout;
      RelativeLayout specialLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialLayout == null) {
        break missingId;
      }

      id = R.id.special_recycler;
      RecyclerView specialRecycler = ViewBindings.findChildViewById(rootView, id);
      if (specialRecycler == null) {
        break missingId;
      }

      id = R.id.special_tv;
      TextView specialTv = ViewBindings.findChildViewById(rootView, id);
      if (specialTv == null) {
        break missingId;
      }

      id = R.id.tag;
      View tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title_search;
      LinearLayout titleSearch = ViewBindings.findChildViewById(rootView, id);
      if (titleSearch == null) {
        break missingId;
      }

      id = R.id.title_view;
      RelativeLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toCity;
      ImageView toCity = ViewBindings.findChildViewById(rootView, id);
      if (toCity == null) {
        break missingId;
      }

      id = R.id.two_tv;
      TextView twoTv = ViewBindings.findChildViewById(rootView, id);
      if (twoTv == null) {
        break missingId;
      }

      id = R.id.want_layout;
      RelativeLayout wantLayout = ViewBindings.findChildViewById(rootView, id);
      if (wantLayout == null) {
        break missingId;
      }

      id = R.id.want_tv;
      TextView wantTv = ViewBindings.findChildViewById(rootView, id);
      if (wantTv == null) {
        break missingId;
      }

      id = R.id.weather_tv;
      TextView weatherTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherTv == null) {
        break missingId;
      }

      id = R.id.you_want_default;
      ImageView youWantDefault = ViewBindings.findChildViewById(rootView, id);
      if (youWantDefault == null) {
        break missingId;
      }

      id = R.id.you_want_layout;
      RelativeLayout youWantLayout = ViewBindings.findChildViewById(rootView, id);
      if (youWantLayout == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every id above was found.
      id = R.id.you_want_recycler;
      RecyclerView youWantRecycler = ViewBindings.findChildViewById(rootView, id);
      if (youWantRecycler == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups, so a root that is not a RelativeLayout
      // passes every lookup and then fails with a ClassCastException instead of the missing-view
      // error. Arguments must follow the constructor's parameter order exactly: a swap of two
      // different types would not compile, but swapping neighbours of the same type, such as two
      // RelativeLayouts, would compile and bind the wrong view to a field.
      return new FragmentHomeNewBinding((RelativeLayout) rootView, areaDefault, areaLayout,
          areaRecycler, areaTv, banner, bannerDefault, careModeIcon, careModeLayout,
          changeMoreLayout, changeTv, cityContent, cityLifeDefault, cityLifeView, cityTv,
          closeLayout, contentLayout, fixedDefault, fixedRecycler, flagshipDefault, flagshipLayout,
          flagshipRecycler, flagshipTv, guestModeIcon, headBackground, homeArea, homeGuestLayout,
          homeMessageImg, homeMessageVf, homeScrollView, homeTitleLayout, imgContent, lifeRecycler,
          line, line1, locationHintTv, locationIcon, locationLayout, locationTv, logoImg,
          messageDefault, messageLayout, messageMore, messageMoreLayout, middleDefault, oneThreeLeft,
          oneThreeRightDown, oneThreeRightMiddle, oneThreeRightUp, oneTv, refreshLayout, searchFlipper,
          searchFlipperUp, searchIcon, searchIconUp, searchLayout, searchLayoutUp,
          binding_serviceView, specialDefault, specialLayout, specialRecycler, specialTv, tag,
          titleSearch, titleView, toCity, twoTv, wantLayout, wantTv, weatherTv, youWantDefault,
          youWantLayout, youWantRecycler);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name of
    // the form package:id/entry, for example ending in :id/banner when the banner lookup failed,
    // and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message carries that name, e.g. "Missing required
    // view with ID: <package>:id/banner"; nothing is returned on this path, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
