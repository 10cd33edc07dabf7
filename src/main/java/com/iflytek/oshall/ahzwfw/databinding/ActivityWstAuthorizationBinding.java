/*
 * Binds the views of the activity_wst_authorization layout: inflate creates the tree from that
 * layout and passes it to bind, which finds eight required children by id and wraps them with the
 * RelativeLayout root in a new instance. If any child is absent, bind throws a
 * NullPointerException naming that id instead of returning an object with unset fields.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ActivityWstAuthorizationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final TextView hintContent;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final RecyclerView recyclerLayout;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Called only from bind once all eight lookups succeed; several parameters share a type
   * (RelativeLayout, TextView), so the argument order must match bind's call exactly.
   */
  private ActivityWstAuthorizationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull TextView hintContent, @NonNull ImageView logoImg,
      @NonNull RecyclerView recyclerLayout, @NonNull Button sureBtn, @NonNull TextView title,
      @NonNull RelativeLayout titleBar, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.hintContent = hintContent;
    this.logoImg = logoImg;
    this.recyclerLayout = recyclerLayout;
    this.sureBtn = sureBtn;
    this.title = title;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflater builds no parent-based layout parameters for the root and
   * nothing is attached.
   */
  @NonNull
  public static ActivityWstAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWstAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attachToParent is honoured by addView afterwards,
    // which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_wst_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWstAuthorizationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends up in the exception below.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found; if
    // hint_content is absent, btnBack was found and id equals R.id.hint_content.
    missingId: {
      id = R.id.btnBack;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.hint_content;
      TextView hintContent = ViewBindings.findChildViewById(rootView, id);
      if (hintContent == null) {
        break missingId;
      }

      id = R.id.logo_img;
      ImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.recycler_layout;
      RecyclerView recyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLayout == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      Button sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout root; otherwise ClassCastException is thrown even
      // though all children were found.
      return new ActivityWstAuthorizationBinding((RelativeLayout) rootView, btnBack, hintContent,
          logoImg, recyclerLayout, sureBtn, title, titleBar, titleLayout);
    }
    // Reached only through a break; the resource name for id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
