/*
 * Gives typed access to the thirteen named child views of the fragment_service_introduction
 * layout, whose root is a NestedScrollView. Both inflate overloads end in bind, and bind can also
 * be called directly on a root that was inflated elsewhere. bind looks up each child by ID in a
 * fixed order and builds the binding only when all of them are found. The first missing view
 * aborts the bind with an exception that names its ID. Every field is final and set once, so a
 * binding never changes after bind returns.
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

public final class FragmentServiceIntroductionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView introductionTv;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineThree;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final RelativeLayout providerLayout;

  @NonNull
  public final TextView providerTv;

  @NonNull
  public final RecyclerView questionRecycler;

  @NonNull
  public final RelativeLayout rangeLayout;

  @NonNull
  public final TextView rangeTv;

  @NonNull
  public final TextView serviceProvider;

  @NonNull
  public final TextView serviceUseRange;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView usedHelp;

  /**
   * Private, so instances come only from bind after every view has been checked non-null.
   */
  private FragmentServiceIntroductionBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView introductionTv, @NonNull View lineOne, @NonNull View lineThree,
      @NonNull View lineTwo, @NonNull RelativeLayout providerLayout, @NonNull TextView providerTv,
      @NonNull RecyclerView questionRecycler, @NonNull RelativeLayout rangeLayout,
      @NonNull TextView rangeTv, @NonNull TextView serviceProvider,
      @NonNull TextView serviceUseRange, @NonNull TextView tv, @NonNull TextView usedHelp) {
    this.rootView = rootView;
    this.introductionTv = introductionTv;
    this.lineOne = lineOne;
    this.lineThree = lineThree;
    this.lineTwo = lineTwo;
    this.providerLayout = providerLayout;
    this.providerTv = providerTv;
    this.questionRecycler = questionRecycler;
    this.rangeLayout = rangeLayout;
    this.rangeTv = rangeTv;
    this.serviceProvider = serviceProvider;
    this.serviceUseRange = serviceUseRange;
    this.tv = tv;
    this.usedHelp = usedHelp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout params declared on the root in XML are not resolved
    // against any container; use the three-argument overload when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here and attaching is done by hand below, so the parent only supplies
    // layout params and the returned view is the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_service_introduction, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceIntroductionBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks straight to the exception below with id still set; for example, if
    // range_layout is absent, the seven lookups before it succeed and the message names
    // range_layout.
    missingId: {
      id = R.id.introduction_tv;
      // ViewBindings.findChildViewById searches below rootView, so the root itself is never
      // matched.
      TextView introductionTv = ViewBindings.findChildViewById(rootView, id);
      if (introductionTv == null) {
        break missingId;
      }

      id = R.id.line_one;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_three;
      View lineThree = ViewBindings.findChildViewById(rootView, id);
      if (lineThree == null) {
        break missingId;
      }

      id = R.id.line_two;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.provider_layout;
      RelativeLayout providerLayout = ViewBindings.findChildViewById(rootView, id);
      if (providerLayout == null) {
        break missingId;
      }

      id = R.id.provider_tv;
      TextView providerTv = ViewBindings.findChildViewById(rootView, id);
      if (providerTv == null) {
        break missingId;
      }

      id = R.id.question_recycler;
      RecyclerView questionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (questionRecycler == null) {
        break missingId;
      }

      id = R.id.range_layout;
      RelativeLayout rangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rangeLayout == null) {
        break missingId;
      }

      id = R.id.range_tv;
      TextView rangeTv = ViewBindings.findChildViewById(rootView, id);
      if (rangeTv == null) {
        break missingId;
      }

      id = R.id.service_provider;
      TextView serviceProvider = ViewBindings.findChildViewById(rootView, id);
      if (serviceProvider == null) {
        break missingId;
      }

      id = R.id.service_use_range;
      TextView serviceUseRange = ViewBindings.findChildViewById(rootView, id);
      if (serviceUseRange == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.used_help;
      TextView usedHelp = ViewBindings.findChildViewById(rootView, id);
      if (usedHelp == null) {
        break missingId;
      }

      // The cast requires rootView to be a NestedScrollView; any other type fails here with a
      // ClassCastException, not the missing-view error.
      return new FragmentServiceIntroductionBinding((NestedScrollView) rootView, introductionTv,
          lineOne, lineThree, lineTwo, providerLayout, providerTv, questionRecycler, rangeLayout,
          rangeTv, serviceProvider, serviceUseRange, tv, usedHelp);
    }
    // Reached only through a break, so id is the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
