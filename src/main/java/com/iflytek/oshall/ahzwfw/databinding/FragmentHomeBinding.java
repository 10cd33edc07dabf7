/*
 * Wraps the home-screen layout, R.layout.fragment_home, in an object whose public final fields
 * point at its child views, so callers can reach them without their own findViewById calls. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each child by ID,
 * checks its type through the assignment, and hands them all to the private constructor. bind
 * either returns a binding with every field set or throws, naming the first ID it could not find.
 * The binding never changes after that: all fields are final and point into the one tree returned
 * by getRoot.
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
 * Instances can only come from bind, directly or through inflate, because the constructor is
 * private. That is what keeps every field non-null. The class only holds references and adds no
 * listeners or state of its own.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The top-level view of the bound tree, kept private and exposed through getRoot. bind casts it
   * to RelativeLayout, so a layout whose root is any other type fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is filled by the bind lookup of the ID whose snake-case name matches
   * the field name, for example area_default gives areaDefault. The declared type is the type the
   * lookup result must be castable to.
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
  public final ImageView arrowUp;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView bannerDefault;

  @NonNull
  public final ImageView careModeIcon;

  @NonNull
  public final RelativeLayout careModeLayout;

  @NonNull
  public final TextView careTv;

  @NonNull
  public final RelativeLayout changeMoreLayout;

  @NonNull
  public final TextView changeTv;

  @NonNull
  public final RelativeLayout cityContent;

  @NonNull
  public final ImageView cityLifeDefault;

  /**
   * Filled from R.id.city_Life_view. That mixed-case ID still maps to this camel-case name, so
   * searching the layout for city_life_view will not find the view.
   */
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
  public final ImageView headBackground;

  @NonNull
  public final ImageView headLogo;

  /**
   * Bound as CheckBox, so the view at home_area must be a CheckBox or a subclass. Any other view
   * class there makes bind throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CheckBox homeArea;

  @NonNull
  public final ImageView homeMessageImg;

  /**
   * AutoViewFlipper is the app's own class from its customview package. The layout must declare
   * that class or a subclass at home_message_vf, or the cast in bind fails.
   */
  @NonNull
  public final AutoViewFlipper homeMessageVf;

  @NonNull
  public final NestedScrollView homeScrollView;

  @NonNull
  public final RelativeLayout homeTitleLayout;

  @NonNull
  public final LinearLayout imgContent;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final RecyclerView lifeRecycler;

  /**
   * Typed as plain View, so any kind of view carrying R.id.line satisfies bind. Callers get only
   * View methods unless they cast it themselves.
   */
  @NonNull
  public final View line;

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
  public final RecyclerView middleRecycler;

  @NonNull
  public final RelativeLayout moreSpecial;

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

  /**
   * Filled from R.id.refreshLayout, an ID already written in camel case, so its ID and field name
   * are spelled the same. The type comes from the imported com.scwang.smartrefresh package.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AutoViewFlipper searchFlipper;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final ImageView specialDefault;

  @NonNull
  public final RelativeLayout specialLayout;

  @NonNull
  public final TextView specialMore;

  @NonNull
  public final RecyclerView specialRecycler;

  @NonNull
  public final RelativeLayout specialTitle;

  @NonNull
  public final TextView specialTv;

  /**
   * Like line, typed as View, so bind checks only that R.id.tag exists, not its class. The field
   * is a view reference, not a tag object stored with setTag.
   */
  @NonNull
  public final View tag;

  @NonNull
  public final LinearLayout titleSearch;

  /**
   * Filled from R.id.toCity, another camel-case ID that maps unchanged to its field name.
   */
  @NonNull
  public final ImageView toCity;

  @NonNull
  public final TextView twoTv;

  @NonNull
  public final TextView wantTv;

  @NonNull
  public final TextView weatherTv;

  @NonNull
  public final ImageView youWantDefault;

  @NonNull
  public final RelativeLayout youWantLayout;

  /**
   * The fields, the constructor parameters, the constructor assignments and the lookups in bind
   * are all kept in the same order. A view added in one list needs a matching entry in each of the
   * others.
   */
  @NonNull
  public final RecyclerView youWantRecycler;

  /**
   * Only stores the views bind has already resolved and does no checks of its own, so the non-null
   * guarantee rests entirely on bind. Many parameters share a type, such as the ImageViews. Two of
   * them passed in swapped order would still compile and silently bind the wrong views, so the
   * argument list in bind must follow this parameter order exactly.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView areaDefault,
      @NonNull RelativeLayout areaLayout, @NonNull RecyclerView areaRecycler,
      @NonNull TextView areaTv, @NonNull ImageView arrowUp, @NonNull Banner banner,
      @NonNull ImageView bannerDefault, @NonNull ImageView careModeIcon,
      @NonNull RelativeLayout careModeLayout, @NonNull TextView careTv,
      @NonNull RelativeLayout changeMoreLayout, @NonNull TextView changeTv,
      @NonNull RelativeLayout cityContent, @NonNull ImageView cityLifeDefault,
      @NonNull RelativeLayout cityLifeView, @NonNull TextView cityTv,
      @NonNull RelativeLayout closeLayout, @NonNull LinearLayout contentLayout,
      @NonNull ImageView fixedDefault, @NonNull RecyclerView fixedRecycler,
      @NonNull ImageView flagshipDefault, @NonNull RelativeLayout flagshipLayout,
      @NonNull RecyclerView flagshipRecycler, @NonNull TextView flagshipTv,
      @NonNull ImageView headBackground, @NonNull ImageView headLogo, @NonNull CheckBox homeArea,
      @NonNull ImageView homeMessageImg, @NonNull AutoViewFlipper homeMessageVf,
      @NonNull NestedScrollView homeScrollView, @NonNull RelativeLayout homeTitleLayout,
      @NonNull LinearLayout imgContent, @NonNull ImageView imgLine,
      @NonNull RecyclerView lifeRecycler, @NonNull View line, @NonNull TextView locationHintTv,
      @NonNull ImageView locationIcon, @NonNull RelativeLayout locationLayout,
      @NonNull TextView locationTv, @NonNull ImageView logoImg, @NonNull ImageView messageDefault,
      @NonNull RelativeLayout messageLayout, @NonNull TextView messageMore,
      @NonNull RelativeLayout messageMoreLayout, @NonNull ImageView middleDefault,
      @NonNull RecyclerView middleRecycler, @NonNull RelativeLayout moreSpecial,
      @NonNull ImageView oneThreeLeft, @NonNull ImageView oneThreeRightDown,
      @NonNull ImageView oneThreeRightMiddle, @NonNull ImageView oneThreeRightUp,
      @NonNull TextView oneTv, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AutoViewFlipper searchFlipper, @NonNull ImageView searchIcon,
      @NonNull RelativeLayout searchLayout, @NonNull ImageView specialDefault,
      @NonNull RelativeLayout specialLayout, @NonNull TextView specialMore,
      @NonNull RecyclerView specialRecycler, @NonNull RelativeLayout specialTitle,
      @NonNull TextView specialTv, @NonNull View tag, @NonNull LinearLayout titleSearch,
      @NonNull ImageView toCity, @NonNull TextView twoTv, @NonNull TextView wantTv,
      @NonNull TextView weatherTv, @NonNull ImageView youWantDefault,
      @NonNull RelativeLayout youWantLayout, @NonNull RecyclerView youWantRecycler) {
    // Plain assignments in parameter order, with nothing wrapped, so the fields hold the views
    // found in the root tree.
    this.rootView = rootView;
    this.areaDefault = areaDefault;
    this.areaLayout = areaLayout;
    this.areaRecycler = areaRecycler;
    this.areaTv = areaTv;
    this.arrowUp = arrowUp;
    this.banner = banner;
    this.bannerDefault = bannerDefault;
    this.careModeIcon = careModeIcon;
    this.careModeLayout = careModeLayout;
    this.careTv = careTv;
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
    this.headBackground = headBackground;
    this.headLogo = headLogo;
    this.homeArea = homeArea;
    this.homeMessageImg = homeMessageImg;
    this.homeMessageVf = homeMessageVf;
    this.homeScrollView = homeScrollView;
    this.homeTitleLayout = homeTitleLayout;
    this.imgContent = imgContent;
    this.imgLine = imgLine;
    this.lifeRecycler = lifeRecycler;
    this.line = line;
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
    this.middleRecycler = middleRecycler;
    this.moreSpecial = moreSpecial;
    this.oneThreeLeft = oneThreeLeft;
    this.oneThreeRightDown = oneThreeRightDown;
    this.oneThreeRightMiddle = oneThreeRightMiddle;
    this.oneThreeRightUp = oneThreeRightUp;
    this.oneTv = oneTv;
    this.refreshLayout = refreshLayout;
    this.searchFlipper = searchFlipper;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.specialDefault = specialDefault;
    this.specialLayout = specialLayout;
    this.specialMore = specialMore;
    this.specialRecycler = specialRecycler;
    this.specialTitle = specialTitle;
    this.specialTv = specialTv;
    this.tag = tag;
    this.titleSearch = titleSearch;
    this.toCity = toCity;
    this.twoTv = twoTv;
    this.wantTv = wantTv;
    this.weatherTv = weatherTv;
    this.youWantDefault = youWantDefault;
    this.youWantLayout = youWantLayout;
    this.youWantRecycler = youWantRecycler;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, the type bind cast the
   * root to. Every call returns the same stored object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, LayoutInflater cannot build
   * layout params for the root, so the layout_ attributes on the XML root element are not applied
   * until the caller adds the view to a container.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null. parent.addView is called
   * on it, and a null parent throws NullPointerException before any binding exists.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. Passing parent
    // still lets LayoutInflater create layout params of the parent's type for the root. With
    // false, inflate returns the inflated root itself rather than the parent, and that root is
    // what bind needs.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Attaching happens here, before bind runs. If bind then throws for a missing view, the
      // inflated tree is already a child of parent.
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookup path as a view passed to bind
    // directly, so both entry points share one set of checks and one failure message.
    return bind(root);
  }

  /**
   * Binds an existing tree, such as one inflated elsewhere. It does not check that rootView came
   * from fragment_home: any RelativeLayout whose descendants carry all the IDs below, with
   * compatible types, binds successfully. If two descendants share an ID, the lookup returns the
   * one it reaches first, and only that one is bound.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A labeled block serves as the early exit. Each failed lookup breaks out with id still
    // holding the ID it just tried, and the only normal way out is the return at the end. The
    // local variable missingId declared after the block shares the label's name without conflict,
    // because Java keeps labels in a separate namespace.
    missingId: {
      id = R.id.area_default;
      // findChildViewById returns null when no matching view is found, which triggers the break.
      // Its generic result is cast to the declared type at this assignment. A view of the wrong
      // class therefore throws ClassCastException here and never reaches the missing-view message.
      ImageView areaDefault = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      // Banner comes from the imported com.youth.banner package. As at every step, once an earlier
      // ID fails, no later ID is looked up.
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

      id = R.id.care_tv;
      TextView careTv = ViewBindings.findChildViewById(rootView, id);
      if (careTv == null) {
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

      // The ID keeps the capital L from the layout, and this lookup depends on that exact
      // spelling.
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

      id = R.id.head_background;
      ImageView headBackground = ViewBindings.findChildViewById(rootView, id);
      if (headBackground == null) {
        break missingId;
      }

      id = R.id.head_logo;
      ImageView headLogo = ViewBindings.findChildViewById(rootView, id);
      if (headLogo == null) {
        break missingId;
      }

      id = R.id.home_area;
      CheckBox homeArea = ViewBindings.findChildViewById(rootView, id);
      if (homeArea == null) {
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

      id = R.id.img_line;
      ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.life_recycler;
      RecyclerView lifeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (lifeRecycler == null) {
        break missingId;
      }

      // The target variable is plain View, so this step can fail only when the ID is absent, never
      // because of the view's type.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.middle_recycler;
      RecyclerView middleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (middleRecycler == null) {
        break missingId;
      }

      id = R.id.more_special;
      RelativeLayout moreSpecial = ViewBindings.findChildViewById(rootView, id);
      if (moreSpecial == null) {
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

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Uses the same AutoViewFlipper class as homeMessageVf, so both steps depend on the layout
      // declaring that class at their IDs.
      id = R.id.search_flipper;
      AutoViewFlipper searchFlipper = ViewBindings.findChildViewById(rootView, id);
      if (searchFlipper == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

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

      id = R.id.special_more;
      TextView specialMore = ViewBindings.findChildViewById(rootView, id);
      if (specialMore == null) {
        break missingId;
      }

      id = R.id.special_recycler;
      RecyclerView specialRecycler = ViewBindings.findChildViewById(rootView, id);
      if (specialRecycler == null) {
        break missingId;
      }

      id = R.id.special_title;
      RelativeLayout specialTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialTitle == null) {
        break missingId;
      }

      id = R.id.special_tv;
      TextView specialTv = ViewBindings.findChildViewById(rootView, id);
      if (specialTv == null) {
        break missingId;
      }

      // As with line, only the presence of this ID is checked.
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

      // Last lookup. Reaching the return below means every local declared in this block is
      // non-null.
      id = R.id.you_want_recycler;
      RecyclerView youWantRecycler = ViewBindings.findChildViewById(rootView, id);
      if (youWantRecycler == null) {
        break missingId;
      }

      // The root cast runs only after every child has been found. A root of the wrong type
      // therefore surfaces as ClassCastException, and only when all IDs are present. The arguments
      // must stay in the constructor's parameter order.
      return new FragmentHomeBinding((RelativeLayout) rootView, areaDefault, areaLayout,
          areaRecycler, areaTv, arrowUp, banner, bannerDefault, careModeIcon, careModeLayout,
          careTv, changeMoreLayout, changeTv, cityContent, cityLifeDefault, cityLifeView, cityTv,
          closeLayout, contentLayout, fixedDefault, fixedRecycler, flagshipDefault, flagshipLayout,
          flagshipRecycler, flagshipTv, headBackground, headLogo, homeArea, homeMessageImg,
          homeMessageVf, homeScrollView, homeTitleLayout, imgContent, imgLine, lifeRecycler, line,
          locationHintTv, locationIcon, locationLayout, locationTv, logoImg, messageDefault,
          messageLayout, messageMore, messageMoreLayout, middleDefault, middleRecycler, moreSpecial,
          oneThreeLeft, oneThreeRightDown, oneThreeRightMiddle, oneThreeRightUp, oneTv,
          refreshLayout, searchFlipper, searchIcon, searchLayout, specialDefault, specialLayout,
          specialMore, specialRecycler, specialTitle, specialTv, tag, titleSearch, toCity, twoTv,
          wantTv, weatherTv, youWantDefault, youWantLayout, youWantRecycler);
    }
    // Reached only through a break. getResourceName turns the numeric ID into the
    // package:type/entry form. For example, a missing banner gives a message ending in id/banner,
    // preceded by the resource package name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException. Callers of either inflate overload can
    // see it too, since both end in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
