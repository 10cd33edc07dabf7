/*
 * Holds typed references to the views of the all-results search layout: four groups named card,
 * hall, information and service, plus a refresh container, a scrolling result area and an
 * empty-state section. inflate builds R.layout.fragment_search_all and hands its root to bind.
 * bind looks up twenty-six child views in a fixed order and throws a NullPointerException naming
 * the first id it cannot find. The empty-state view is wrapped in its own
 * LayoutSearchEmptyViewBinding before being stored, so it is reached through a nested binding
 * rather than a plain view. Once bind succeeds, every field is non-null and never reassigned.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implementing ViewBinding means the one required member is getRoot; the remaining public members
 * are fields and static factories.
 */
public final class FragmentSearchAllBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the root it is given to RelativeLayout before storing
   * it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The card, hall and information groups each have a layout, line, more-layout, more-text,
   * recycler and title-layout field; the service group has the same set without a line.
   */
  @NonNull
  public final RelativeLayout cardLayout;

  @NonNull
  public final View cardLine;

  @NonNull
  public final RelativeLayout cardMoreLayout;

  @NonNull
  public final TextView cardMoreTv;

  @NonNull
  public final RecyclerView cardRecycler;

  @NonNull
  public final RelativeLayout cardTitleLayout;

  /**
   * This field is not a view but the binding returned by LayoutSearchEmptyViewBinding.bind, so the
   * empty-state views are reached through its own fields.
   */
  @NonNull
  public final LayoutSearchEmptyViewBinding emptyView;

  @NonNull
  public final RelativeLayout hallLayout;

  @NonNull
  public final View hallLine;

  @NonNull
  public final RelativeLayout hallMoreLayout;

  @NonNull
  public final TextView hallMoreTv;

  @NonNull
  public final RecyclerView hallRecycler;

  @NonNull
  public final RelativeLayout hallTitleLayout;

  @NonNull
  public final RelativeLayout informationLayout;

  @NonNull
  public final View informationLine;

  @NonNull
  public final RelativeLayout informationMoreLayout;

  @NonNull
  public final TextView informationMoreTv;

  @NonNull
  public final RecyclerView informationRecycler;

  @NonNull
  public final RelativeLayout informationTitleLayout;

  /**
   * Typed as the refresh library's SmartRefreshLayout, so the view under refreshLayout in the
   * layout must be that class or a subclass.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A NestedScrollView from androidx; bind requires the view under result_layout to be of that
   * class.
   */
  @NonNull
  public final NestedScrollView resultLayout;

  @NonNull
  public final RelativeLayout serviceLayout;

  @NonNull
  public final RelativeLayout serviceMoreLayout;

  @NonNull
  public final TextView serviceMoreTv;

  @NonNull
  public final RecyclerView serviceRecycler;

  @NonNull
  public final RelativeLayout serviceTitleLayout;

  /**
   * Private, so instances come only from bind, which passes the arguments in this exact order once
   * every lookup has succeeded.
   */
  private FragmentSearchAllBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardLayout, @NonNull View cardLine,
      @NonNull RelativeLayout cardMoreLayout, @NonNull TextView cardMoreTv,
      @NonNull RecyclerView cardRecycler, @NonNull RelativeLayout cardTitleLayout,
      @NonNull LayoutSearchEmptyViewBinding emptyView, @NonNull RelativeLayout hallLayout,
      @NonNull View hallLine, @NonNull RelativeLayout hallMoreLayout,
      @NonNull TextView hallMoreTv, @NonNull RecyclerView hallRecycler,
      @NonNull RelativeLayout hallTitleLayout, @NonNull RelativeLayout informationLayout,
      @NonNull View informationLine, @NonNull RelativeLayout informationMoreLayout,
      @NonNull TextView informationMoreTv, @NonNull RecyclerView informationRecycler,
      @NonNull RelativeLayout informationTitleLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull NestedScrollView resultLayout, @NonNull RelativeLayout serviceLayout,
      @NonNull RelativeLayout serviceMoreLayout, @NonNull TextView serviceMoreTv,
      @NonNull RecyclerView serviceRecycler, @NonNull RelativeLayout serviceTitleLayout) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.cardLine = cardLine;
    this.cardMoreLayout = cardMoreLayout;
    this.cardMoreTv = cardMoreTv;
    this.cardRecycler = cardRecycler;
    this.cardTitleLayout = cardTitleLayout;
    this.emptyView = emptyView;
    this.hallLayout = hallLayout;
    this.hallLine = hallLine;
    this.hallMoreLayout = hallMoreLayout;
    this.hallMoreTv = hallMoreTv;
    this.hallRecycler = hallRecycler;
    this.hallTitleLayout = hallTitleLayout;
    this.informationLayout = informationLayout;
    this.informationLine = informationLine;
    this.informationMoreLayout = informationMoreLayout;
    this.informationMoreTv = informationMoreTv;
    this.informationRecycler = informationRecycler;
    this.informationTitleLayout = informationTitleLayout;
    this.refreshLayout = refreshLayout;
    this.resultLayout = resultLayout;
    this.serviceLayout = serviceLayout;
    this.serviceMoreLayout = serviceMoreLayout;
    this.serviceMoreTv = serviceMoreTv;
    this.serviceRecycler = serviceRecycler;
    this.serviceTitleLayout = serviceTitleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Gives back the stored root each time; no lookup happens here.
    return rootView;
  }

  @NonNull
  public static FragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the root matching LayoutParams
    // without adding it yet; the optional add follows.
    View root = inflater.inflate(R.layout.fragment_search_all, parent, false);
    // A null parent together with attachToParent true throws a NullPointerException at the addView
    // call.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to parent before bind runs, so a missing view leaves it attached
    // when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAllBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Any failed lookup jumps past the return inside this block to the code that builds the error
    // message.
    missingId: {
      // Setting id first means that after a break it still names the view that was not found; if
      // only card_line were absent, id would stay R.id.card_line.
      id = R.id.card_layout;
      // The generic lookup result is cast to the declared type on assignment, so a view of the
      // wrong class under this id throws ClassCastException instead of reporting a missing view.
      RelativeLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.card_line;
      View cardLine = ViewBindings.findChildViewById(rootView, id);
      if (cardLine == null) {
        break missingId;
      }

      id = R.id.card_more_layout;
      RelativeLayout cardMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardMoreLayout == null) {
        break missingId;
      }

      id = R.id.card_more_tv;
      TextView cardMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (cardMoreTv == null) {
        break missingId;
      }

      id = R.id.card_recycler;
      RecyclerView cardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cardRecycler == null) {
        break missingId;
      }

      id = R.id.card_title_layout;
      RelativeLayout cardTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleLayout == null) {
        break missingId;
      }

      // The empty-state view is fetched as a plain View because it is only handed on to the nested
      // binding below.
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // This nested bind runs before the hall lookups, so whatever it throws stops this method
      // before any later id is checked.
      LayoutSearchEmptyViewBinding binding_emptyView = LayoutSearchEmptyViewBinding.bind(emptyView);

      id = R.id.hall_layout;
      RelativeLayout hallLayout = ViewBindings.findChildViewById(rootView, id);
      if (hallLayout == null) {
        break missingId;
      }

      id = R.id.hall_line;
      View hallLine = ViewBindings.findChildViewById(rootView, id);
      if (hallLine == null) {
        break missingId;
      }

      id = R.id.hall_more_layout;
      RelativeLayout hallMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (hallMoreLayout == null) {
        break missingId;
      }

      id = R.id.hall_more_tv;
      TextView hallMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (hallMoreTv == null) {
        break missingId;
      }

      id = R.id.hall_recycler;
      RecyclerView hallRecycler = ViewBindings.findChildViewById(rootView, id);
      if (hallRecycler == null) {
        break missingId;
      }

      id = R.id.hall_title_layout;
      RelativeLayout hallTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (hallTitleLayout == null) {
        break missingId;
      }

      id = R.id.information_layout;
      RelativeLayout informationLayout = ViewBindings.findChildViewById(rootView, id);
      if (informationLayout == null) {
        break missingId;
      }

      id = R.id.information_line;
      View informationLine = ViewBindings.findChildViewById(rootView, id);
      if (informationLine == null) {
        break missingId;
      }

      id = R.id.information_more_layout;
      RelativeLayout informationMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (informationMoreLayout == null) {
        break missingId;
      }

      id = R.id.information_more_tv;
      TextView informationMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (informationMoreTv == null) {
        break missingId;
      }

      id = R.id.information_recycler;
      RecyclerView informationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (informationRecycler == null) {
        break missingId;
      }

      id = R.id.information_title_layout;
      RelativeLayout informationTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (informationTitleLayout == null) {
        break missingId;
      }

      // This id is written in camel case in the resource names, unlike most ids looked up here.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.result_layout;
      NestedScrollView resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.service_layout;
      RelativeLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.service_more_layout;
      RelativeLayout serviceMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceMoreLayout == null) {
        break missingId;
      }

      id = R.id.service_more_tv;
      TextView serviceMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceMoreTv == null) {
        break missingId;
      }

      id = R.id.service_recycler;
      RecyclerView serviceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (serviceRecycler == null) {
        break missingId;
      }

      id = R.id.service_title_layout;
      RelativeLayout serviceTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleLayout == null) {
        break missingId;
      }

      // binding_emptyView, not the raw emptyView, is passed here, which matches the constructor's
      // LayoutSearchEmptyViewBinding parameter; the root is cast to RelativeLayout only at this
      // point.
      return new FragmentSearchAllBinding((RelativeLayout) rootView, cardLayout, cardLine,
          cardMoreLayout, cardMoreTv, cardRecycler, cardTitleLayout, binding_emptyView, hallLayout,
          hallLine, hallMoreLayout, hallMoreTv, hallRecycler, hallTitleLayout, informationLayout,
          informationLine, informationMoreLayout, informationMoreTv, informationRecycler,
          informationTitleLayout, refreshLayout, resultLayout, serviceLayout, serviceMoreLayout,
          serviceMoreTv, serviceRecycler, serviceTitleLayout);
    }
    // getResourceName maps the saved id to its package:type/entry string; for the card_line
    // example, the message would end in id/card_line.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resolved name of the first missing view; later ids are not
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
