/*
 * Holds typed references to the views of the activity_work_hall layout so callers avoid repeated
 * id lookups. Either inflate overload creates the view tree and hands it to bind, which resolves
 * every required child by id and then calls the private constructor; a caller can also pass an
 * already inflated tree straight to bind. A child that cannot be found aborts construction with a
 * NullPointerException naming its id, so a returned instance always has every field set. The root
 * must be a RelativeLayout, and that same object is exposed both through getRoot and as hallLl.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

/**
 * Instances come only from inflate or bind, since the constructor is private, and all fields are
 * final, so the references stay fixed once binding succeeds.
 */
public final class ActivityWorkHallBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind fills it by casting the view it was given, and getRoot
   * returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout areaLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout beforeGridView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final TextView departmentService;

  /**
   * Not a raw view but a nested binding, built by LayoutAhEmptyViewBinding.bind on the child found
   * under R.id.empty_layout.
   */
  @NonNull
  public final LayoutAhEmptyViewBinding emptyLayout;

  /**
   * Refers to the same RelativeLayout object as rootView, because bind assigns it from the root
   * itself rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout hallLl;

  @NonNull
  public final RelativeLayout hallQuery;

  @NonNull
  public final CheckBox homeArea;

  @NonNull
  public final RelativeLayout homeTitle;

  @NonNull
  public final TextView itemType;

  @NonNull
  public final TextView legalBusiness;

  @NonNull
  public final LinearLayout llApart;

  @NonNull
  public final LinearLayout llPersonal;

  @NonNull
  public final LinearLayout menuHall;

  @NonNull
  public final LinearLayout nativeLl;

  @NonNull
  public final RecyclerView objectRecycler;

  @NonNull
  public final RelativeLayout objectRl;

  @NonNull
  public final TextView personalBusiness;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ImageView statistics01;

  @NonNull
  public final ImageView statistics02;

  @NonNull
  public final RecyclerView themeRecycler;

  /**
   * Stored as a plain View because bind requests no narrower type, so only View methods are
   * available without a cast.
   */
  @NonNull
  public final View topBar;

  @NonNull
  public final TextView txtOne;

  @NonNull
  public final TextView txtTwo;

  @NonNull
  public final LinearLayout webLl;

  /**
   * Only bind calls this, after every lookup has returned non-null. Many parameters share a type,
   * such as the RelativeLayout and TextView runs, so a swapped argument in bind would still
   * compile; keep the order identical to the call there.
   */
  private ActivityWorkHallBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout areaLayout, @NonNull ImageView back,
      @NonNull RelativeLayout beforeGridView, @NonNull RelativeLayout btnBack,
      @NonNull ScrollView content, @NonNull TextView departmentService,
      @NonNull LayoutAhEmptyViewBinding emptyLayout, @NonNull RelativeLayout hallLl,
      @NonNull RelativeLayout hallQuery, @NonNull CheckBox homeArea,
      @NonNull RelativeLayout homeTitle, @NonNull TextView itemType, @NonNull TextView legalBusiness,
      @NonNull LinearLayout llApart, @NonNull LinearLayout llPersonal,
      @NonNull LinearLayout menuHall, @NonNull LinearLayout nativeLl,
      @NonNull RecyclerView objectRecycler, @NonNull RelativeLayout objectRl,
      @NonNull TextView personalBusiness, @NonNull RecyclerView rvList,
      @NonNull ImageView statistics01, @NonNull ImageView statistics02,
      @NonNull RecyclerView themeRecycler, @NonNull View topBar, @NonNull TextView txtOne,
      @NonNull TextView txtTwo, @NonNull LinearLayout webLl) {
    this.rootView = rootView;
    this.areaLayout = areaLayout;
    this.back = back;
    this.beforeGridView = beforeGridView;
    this.btnBack = btnBack;
    this.content = content;
    this.departmentService = departmentService;
    this.emptyLayout = emptyLayout;
    this.hallLl = hallLl;
    this.hallQuery = hallQuery;
    this.homeArea = homeArea;
    this.homeTitle = homeTitle;
    this.itemType = itemType;
    this.legalBusiness = legalBusiness;
    this.llApart = llApart;
    this.llPersonal = llPersonal;
    this.menuHall = menuHall;
    this.nativeLl = nativeLl;
    this.objectRecycler = objectRecycler;
    this.objectRl = objectRl;
    this.personalBusiness = personalBusiness;
    this.rvList = rvList;
    this.statistics01 = statistics01;
    this.statistics02 = statistics02;
    this.themeRecycler = themeRecycler;
    this.topBar = topBar;
    this.txtOne = txtOne;
    this.txtTwo = txtTwo;
    this.webLl = webLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the inflater builds no parent-based layout
   * parameters for the root and the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ActivityWorkHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is passed to the inflater only so it can build fitting layout parameters for the root;
   * the inflater is always told not to attach.
   */
  @NonNull
  public static ActivityWorkHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_work_hall, parent, false);
    if (attachToParent) {
      // Attaching is done here instead, so attachToParent true with a null parent throws a
      // NullPointerException at this call.
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup fails, root has already been added to parent
    // when the exception leaves.
    return bind(root);
  }

  /**
   * Accepts any tree inflated from this layout, including one created elsewhere; rootView must be
   * a RelativeLayout, since both the hallLl assignment and the final constructor call cast it.
   */
  @NonNull
  public static ActivityWorkHallBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends up in the exception below.
    int id;
    // Each step writes id before its lookup, so when a break leaves this labelled block, id still
    // holds the id that was not found; for example, if R.id.home_area is absent, every earlier
    // lookup passed and id equals R.id.home_area at the throw.
    missingId: {
      id = R.id.area_layout;
      // The generic return type is taken from the variable, so a view with this id but of another
      // class raises ClassCastException here rather than the missing-view exception.
      LinearLayout areaLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.before_grid_view;
      RelativeLayout beforeGridView = ViewBindings.findChildViewById(rootView, id);
      if (beforeGridView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.department_service;
      TextView departmentService = ViewBindings.findChildViewById(rootView, id);
      if (departmentService == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      // Only presence is checked at this step; the typed wrapping is left to
      // LayoutAhEmptyViewBinding.bind.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // An exception thrown inside this nested bind leaves directly from that call and does not
      // pass through the missingId exit below.
      LayoutAhEmptyViewBinding binding_emptyLayout = LayoutAhEmptyViewBinding.bind(emptyLayout);

      // No lookup or null check here: the root itself serves as hallLl, and the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout hallLl = (RelativeLayout) rootView;

      id = R.id.hall_query;
      RelativeLayout hallQuery = ViewBindings.findChildViewById(rootView, id);
      if (hallQuery == null) {
        break missingId;
      }

      id = R.id.home_area;
      CheckBox homeArea = ViewBindings.findChildViewById(rootView, id);
      if (homeArea == null) {
        break missingId;
      }

      id = R.id.home_title;
      RelativeLayout homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.item_type;
      TextView itemType = ViewBindings.findChildViewById(rootView, id);
      if (itemType == null) {
        break missingId;
      }

      id = R.id.legal_business;
      TextView legalBusiness = ViewBindings.findChildViewById(rootView, id);
      if (legalBusiness == null) {
        break missingId;
      }

      id = R.id.ll_apart;
      LinearLayout llApart = ViewBindings.findChildViewById(rootView, id);
      if (llApart == null) {
        break missingId;
      }

      id = R.id.ll_personal;
      LinearLayout llPersonal = ViewBindings.findChildViewById(rootView, id);
      if (llPersonal == null) {
        break missingId;
      }

      id = R.id.menu_hall;
      LinearLayout menuHall = ViewBindings.findChildViewById(rootView, id);
      if (menuHall == null) {
        break missingId;
      }

      id = R.id.native_ll;
      LinearLayout nativeLl = ViewBindings.findChildViewById(rootView, id);
      if (nativeLl == null) {
        break missingId;
      }

      id = R.id.object_recycler;
      RecyclerView objectRecycler = ViewBindings.findChildViewById(rootView, id);
      if (objectRecycler == null) {
        break missingId;
      }

      id = R.id.object_rl;
      RelativeLayout objectRl = ViewBindings.findChildViewById(rootView, id);
      if (objectRl == null) {
        break missingId;
      }

      id = R.id.personal_business;
      TextView personalBusiness = ViewBindings.findChildViewById(rootView, id);
      if (personalBusiness == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.statistics01;
      ImageView statistics01 = ViewBindings.findChildViewById(rootView, id);
      if (statistics01 == null) {
        break missingId;
      }

      id = R.id.statistics02;
      ImageView statistics02 = ViewBindings.findChildViewById(rootView, id);
      if (statistics02 == null) {
        break missingId;
      }

      id = R.id.theme_recycler;
      RecyclerView themeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (themeRecycler == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txt_one;
      TextView txtOne = ViewBindings.findChildViewById(rootView, id);
      if (txtOne == null) {
        break missingId;
      }

      id = R.id.txt_two;
      TextView txtTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtTwo == null) {
        break missingId;
      }

      id = R.id.web_ll;
      LinearLayout webLl = ViewBindings.findChildViewById(rootView, id);
      if (webLl == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the root is cast again here, matching
      // the hallLl cast above.
      return new ActivityWorkHallBinding((RelativeLayout) rootView, areaLayout, back,
          beforeGridView, btnBack, content, departmentService, binding_emptyLayout, hallLl,
          hallQuery, homeArea, homeTitle, itemType, legalBusiness, llApart, llPersonal, menuHall,
          nativeLl, objectRecycler, objectRl, personalBusiness, rvList, statistics01, statistics02,
          themeRecycler, topBar, txtOne, txtTwo, webLl);
    }
    // Reached only through a break, so id is one of the ids tried above; getResourceName turns
    // that number back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means neither inflate overload nor bind ever hands back a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
