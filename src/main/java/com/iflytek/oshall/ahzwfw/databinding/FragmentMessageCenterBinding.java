/*
 * Holds typed references to the views of the message-center layout, so callers reach each one
 * through a field instead of doing their own lookups. inflate builds the layout from
 * R.layout.fragment_message_center and passes its root to bind. bind finds all twenty-six child
 * views by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. A successful bind hands every view to the private
 * constructor, so each public field of a returned object is non-null and fixed for that object's
 * lifetime.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implementing ViewBinding lets code that only knows the interface still get the layout's top view
 * through getRoot.
 */
public final class FragmentMessageCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is RelativeLayout because bind casts
   * the root view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bmfwContentTv;

  @NonNull
  public final ImageView bmfwIcon;

  @NonNull
  public final RelativeLayout bmfwLayout;

  @NonNull
  public final TextView bmfwTimeTv;

  @NonNull
  public final TextView bmfwTitleTv;

  @NonNull
  public final RelativeLayout closeLayout;

  /**
   * Declared as plain View, so no cast to a narrower class is applied when this view is assigned
   * in bind; the same holds for line, lineMessage, lineView and statusView.
   */
  @NonNull
  public final View dotIcon;

  @NonNull
  public final RelativeLayout hintLayout;

  @NonNull
  public final View line;

  @NonNull
  public final View lineMessage;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView messageDefault;

  @NonNull
  public final ImageView messageImg;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final RecyclerView messageRecycler;

  /**
   * Typed as the SmartRefreshLayout class from the refresh library, so the view found under
   * message_refreshLayout must be that class or a subclass of it.
   */
  @NonNull
  public final SmartRefreshLayout messageRefreshLayout;

  @NonNull
  public final TextView openInform;

  @NonNull
  public final TextView removeUnread;

  @NonNull
  public final View statusView;

  @NonNull
  public final RelativeLayout systemNotify;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView versionContentTv;

  @NonNull
  public final ImageView versionIcon;

  @NonNull
  public final RelativeLayout versionLayout;

  @NonNull
  public final TextView versionTimeTv;

  @NonNull
  public final TextView versionTitleTv;

  private FragmentMessageCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bmfwContentTv, @NonNull ImageView bmfwIcon,
      @NonNull RelativeLayout bmfwLayout, @NonNull TextView bmfwTimeTv,
      @NonNull TextView bmfwTitleTv, @NonNull RelativeLayout closeLayout, @NonNull View dotIcon,
      @NonNull RelativeLayout hintLayout, @NonNull View line, @NonNull View lineMessage,
      @NonNull View lineView, @NonNull ImageView messageDefault, @NonNull ImageView messageImg,
      @NonNull RelativeLayout messageLayout, @NonNull RecyclerView messageRecycler,
      @NonNull SmartRefreshLayout messageRefreshLayout, @NonNull TextView openInform,
      @NonNull TextView removeUnread, @NonNull View statusView,
      @NonNull RelativeLayout systemNotify, @NonNull RelativeLayout titleLayout,
      @NonNull TextView versionContentTv, @NonNull ImageView versionIcon,
      @NonNull RelativeLayout versionLayout, @NonNull TextView versionTimeTv,
      @NonNull TextView versionTitleTv) {
    this.rootView = rootView;
    this.bmfwContentTv = bmfwContentTv;
    this.bmfwIcon = bmfwIcon;
    this.bmfwLayout = bmfwLayout;
    this.bmfwTimeTv = bmfwTimeTv;
    this.bmfwTitleTv = bmfwTitleTv;
    this.closeLayout = closeLayout;
    this.dotIcon = dotIcon;
    this.hintLayout = hintLayout;
    this.line = line;
    this.lineMessage = lineMessage;
    this.lineView = lineView;
    this.messageDefault = messageDefault;
    this.messageImg = messageImg;
    this.messageLayout = messageLayout;
    this.messageRecycler = messageRecycler;
    this.messageRefreshLayout = messageRefreshLayout;
    this.openInform = openInform;
    this.removeUnread = removeUnread;
    this.statusView = statusView;
    this.systemNotify = systemNotify;
    this.titleLayout = titleLayout;
    this.versionContentTv = versionContentTv;
    this.versionIcon = versionIcon;
    this.versionLayout = versionLayout;
    this.versionTimeTv = versionTimeTv;
    this.versionTitleTv = versionTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root instance on every call, not a new view.
    return rootView;
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to produce LayoutParams from,
    // and the new view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams that match it; attachToParent is
    // passed as false and attaching, if asked for, is done separately below.
    View root = inflater.inflate(R.layout.fragment_message_center, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMessageCenterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // The block ends in a return, so control only reaches the code after it through a break.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that failed; if
      // bmfw_content_tv is found but bmfw_icon is not, id is left as R.id.bmfw_icon.
      id = R.id.bmfw_content_tv;
      // findChildViewById is generic, so assigning its result to TextView adds a cast; a view of
      // another class under this id throws ClassCastException here instead of the missing-view
      // error.
      TextView bmfwContentTv = ViewBindings.findChildViewById(rootView, id);
      if (bmfwContentTv == null) {
        break missingId;
      }

      id = R.id.bmfw_icon;
      ImageView bmfwIcon = ViewBindings.findChildViewById(rootView, id);
      if (bmfwIcon == null) {
        break missingId;
      }

      id = R.id.bmfw_layout;
      RelativeLayout bmfwLayout = ViewBindings.findChildViewById(rootView, id);
      if (bmfwLayout == null) {
        break missingId;
      }

      id = R.id.bmfw_time_tv;
      TextView bmfwTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (bmfwTimeTv == null) {
        break missingId;
      }

      id = R.id.bmfw_title_tv;
      TextView bmfwTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bmfwTitleTv == null) {
        break missingId;
      }

      id = R.id.close_layout;
      RelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.dot_icon;
      View dotIcon = ViewBindings.findChildViewById(rootView, id);
      if (dotIcon == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      RelativeLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_message;
      View lineMessage = ViewBindings.findChildViewById(rootView, id);
      if (lineMessage == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.message_default;
      ImageView messageDefault = ViewBindings.findChildViewById(rootView, id);
      if (messageDefault == null) {
        break missingId;
      }

      id = R.id.message_img;
      ImageView messageImg = ViewBindings.findChildViewById(rootView, id);
      if (messageImg == null) {
        break missingId;
      }

      id = R.id.message_layout;
      RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_recycler;
      RecyclerView messageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (messageRecycler == null) {
        break missingId;
      }

      id = R.id.message_refreshLayout;
      SmartRefreshLayout messageRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageRefreshLayout == null) {
        break missingId;
      }

      id = R.id.open_inform;
      TextView openInform = ViewBindings.findChildViewById(rootView, id);
      if (openInform == null) {
        break missingId;
      }

      id = R.id.remove_unread;
      TextView removeUnread = ViewBindings.findChildViewById(rootView, id);
      if (removeUnread == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.system_notify;
      RelativeLayout systemNotify = ViewBindings.findChildViewById(rootView, id);
      if (systemNotify == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.version_content_tv;
      TextView versionContentTv = ViewBindings.findChildViewById(rootView, id);
      if (versionContentTv == null) {
        break missingId;
      }

      id = R.id.version_icon;
      ImageView versionIcon = ViewBindings.findChildViewById(rootView, id);
      if (versionIcon == null) {
        break missingId;
      }

      id = R.id.version_layout;
      RelativeLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.version_time_tv;
      TextView versionTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTimeTv == null) {
        break missingId;
      }

      id = R.id.version_title_tv;
      TextView versionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTitleTv == null) {
        break missingId;
      }

      // The root is cast only after all twenty-six lookups succeed; a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new FragmentMessageCenterBinding((RelativeLayout) rootView, bmfwContentTv, bmfwIcon,
          bmfwLayout, bmfwTimeTv, bmfwTitleTv, closeLayout, dotIcon, hintLayout, line, lineMessage,
          lineView, messageDefault, messageImg, messageLayout, messageRecycler, messageRefreshLayout,
          openInform, removeUnread, statusView, systemNotify, titleLayout, versionContentTv,
          versionIcon, versionLayout, versionTimeTv, versionTitleTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message for
    // the example above ends in id/bmfw_icon rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
