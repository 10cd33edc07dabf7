/*
 * Wraps the activity_message layout in an object that holds typed references to twenty-four of its
 * views under a RelativeLayout root. The layout is inflated through either inflate method, both of
 * which hand the new root to bind, or an existing root is passed to bind directly. bind finds
 * every required view by id in one pass. It builds the instance only when all twenty-four are
 * present, and otherwise throws a NullPointerException naming the first missing id. A returned
 * instance therefore never holds a null field, and callers need no null checks when they reach
 * these views.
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

public final class ActivityMessageBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to RelativeLayout, and getRoot is the only way out.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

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
   * Typed as plain View, so the layout may use any widget class under dot_icon, and callers get
   * only View methods unless they cast. line, lineMessage, lineView and statusView below are typed
   * the same way.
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
  public final ImageView messageImg;

  @NonNull
  public final RecyclerView messageRecycler;

  /**
   * Found under message_refreshLayout; the id name mixes underscore and camel case, and the lookup
   * in bind uses it as written.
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

  /**
   * Private; bind is the only caller. The twenty-five parameters include long runs of the same
   * type, such as the TextViews and RelativeLayouts, so the order here and the argument order in
   * bind must stay in step, because a swap still compiles.
   */
  private ActivityMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull TextView bmfwContentTv,
      @NonNull ImageView bmfwIcon, @NonNull RelativeLayout bmfwLayout,
      @NonNull TextView bmfwTimeTv, @NonNull TextView bmfwTitleTv,
      @NonNull RelativeLayout closeLayout, @NonNull View dotIcon,
      @NonNull RelativeLayout hintLayout, @NonNull View line, @NonNull View lineMessage,
      @NonNull View lineView, @NonNull ImageView messageImg, @NonNull RecyclerView messageRecycler,
      @NonNull SmartRefreshLayout messageRefreshLayout, @NonNull TextView openInform,
      @NonNull TextView removeUnread, @NonNull View statusView,
      @NonNull RelativeLayout titleLayout, @NonNull TextView versionContentTv,
      @NonNull ImageView versionIcon, @NonNull RelativeLayout versionLayout,
      @NonNull TextView versionTimeTv, @NonNull TextView versionTitleTv) {
    this.rootView = rootView;
    this.backLayout = backLayout;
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
    this.messageImg = messageImg;
    this.messageRecycler = messageRecycler;
    this.messageRefreshLayout = messageRefreshLayout;
    this.openInform = openInform;
    this.removeUnread = removeUnread;
    this.statusView = statusView;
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
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated with no container, so layout params from its
    // layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done below through addView only when asked.
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required id, so a layout edit that removes or
    // renames one of them fails here at runtime rather than at compile time.
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // The twenty-four ids are checked in alphabetical order of their names. For example, if
    // version_icon and version_layout were both absent, the block would break at version_icon, and
    // only that id would appear in the message.
    missingId: {
      id = R.id.back_layout;
      // findChildViewById searches the descendants of rootView and never matches rootView itself,
      // so none of these ids may be the root's own id.
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.bmfw_content_tv;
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
      // Declared as View, so any view type found under dot_icon satisfies this check; the typed
      // lookups for TextView or ImageView fields, by contrast, need a matching class.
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

      id = R.id.message_img;
      ImageView messageImg = ViewBindings.findChildViewById(rootView, id);
      if (messageImg == null) {
        break missingId;
      }

      id = R.id.message_recycler;
      RecyclerView messageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (messageRecycler == null) {
        break missingId;
      }

      id = R.id.message_refreshLayout;
      // Same id name as in the login-helping layout's binding. Each binding only searches below
      // its own root, so the shared name causes no clash.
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

      // Arguments are passed in the same alphabetical order as the lookups, which also matches the
      // constructor's parameter order. The cast of rootView needs the root to be a RelativeLayout
      // and throws ClassCastException otherwise.
      return new ActivityMessageBinding((RelativeLayout) rootView, backLayout, bmfwContentTv,
          bmfwIcon, bmfwLayout, bmfwTimeTv, bmfwTitleTv, closeLayout, dotIcon, hintLayout, line,
          lineMessage, lineView, messageImg, messageRecycler, messageRefreshLayout, openInform,
          removeUnread, statusView, titleLayout, versionContentTv, versionIcon, versionLayout,
          versionTimeTv, versionTitleTv);
    }
    // Reached only after a break, with id left at the value set just before the failed lookup.
    // getResourceName turns it into a name like <package>:id/status_view. The exception is thrown
    // instead of returning null, so callers of bind and inflate never receive a partly filled
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
