/*
 * Gives typed access to the twenty child views of the activity_my_transaction_detail layout, whose
 * root is a LinearLayout holding a title area, a ListView, an ImageView and many TextViews.
 * Instances come only from the static factories. inflate builds the tree from the layout resource
 * and passes it to bind, and bind also accepts a tree inflated elsewhere. bind resolves the
 * children one by one in the same order as the fields and stops at the first id it cannot find, so
 * an instance never holds a null view. All references are final and assigned once by the private
 * constructor.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ActivityMyTransactionDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so this layout's
   * top-level element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout commonTitleParent;

  @NonNull
  public final TextView handle;

  @NonNull
  public final ListView lvDegree;

  @NonNull
  public final TextView temp01;

  @NonNull
  public final TextView temp02;

  @NonNull
  public final TextView temp03;

  @NonNull
  public final TextView temp04;

  /**
   * Declared as a plain View, so the lookup for title_bar accepts any view type, unlike the typed
   * fields around it.
   */
  @NonNull
  public final View titleBar;

  @NonNull
  public final RelativeLayout transactionBack;

  @NonNull
  public final TextView transactionEndTime;

  @NonNull
  public final TextView transactionHandleTime;

  @NonNull
  public final ImageView transactionItem;

  @NonNull
  public final TextView transactionName;

  @NonNull
  public final RelativeLayout transactionPro;

  @NonNull
  public final TextView transactionProNum;

  @NonNull
  public final TextView transactionProTxt;

  @NonNull
  public final TextView transactionStartTime;

  @NonNull
  public final TextView transactionState;

  @NonNull
  public final TextView transactionTitle;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked every
   * argument for null.
   */
  private ActivityMyTransactionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout commonTitleParent, @NonNull TextView handle,
      @NonNull ListView lvDegree, @NonNull TextView temp01, @NonNull TextView temp02,
      @NonNull TextView temp03, @NonNull TextView temp04, @NonNull View titleBar,
      @NonNull RelativeLayout transactionBack, @NonNull TextView transactionEndTime,
      @NonNull TextView transactionHandleTime, @NonNull ImageView transactionItem,
      @NonNull TextView transactionName, @NonNull RelativeLayout transactionPro,
      @NonNull TextView transactionProNum, @NonNull TextView transactionProTxt,
      @NonNull TextView transactionStartTime, @NonNull TextView transactionState,
      @NonNull TextView transactionTitle, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.commonTitleParent = commonTitleParent;
    this.handle = handle;
    this.lvDegree = lvDegree;
    this.temp01 = temp01;
    this.temp02 = temp02;
    this.temp03 = temp03;
    this.temp04 = temp04;
    this.titleBar = titleBar;
    this.transactionBack = transactionBack;
    this.transactionEndTime = transactionEndTime;
    this.transactionHandleTime = transactionHandleTime;
    this.transactionItem = transactionItem;
    this.transactionName = transactionName;
    this.transactionPro = transactionPro;
    this.transactionProNum = transactionProNum;
    this.transactionProTxt = transactionProTxt;
    this.transactionStartTime = transactionStartTime;
    this.transactionState = transactionState;
    this.transactionTitle = transactionTitle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must place getRoot() in the view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. The explicit addView below does that, and it
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_transaction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTransactionDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step first stores the id in the shared variable and only then searches, so the value
      // reaching the error path is always the id that failed.
      id = R.id.common_title_parent;
      RelativeLayout commonTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleParent == null) {
        break missingId;
      }

      id = R.id.handle;
      TextView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.lv_degree;
      // The search result is implicitly cast to ListView, so a child with id lv_degree of another
      // type throws ClassCastException instead of reaching the missing-view path.
      ListView lvDegree = ViewBindings.findChildViewById(rootView, id);
      if (lvDegree == null) {
        break missingId;
      }

      id = R.id.temp01;
      TextView temp01 = ViewBindings.findChildViewById(rootView, id);
      if (temp01 == null) {
        break missingId;
      }

      id = R.id.temp02;
      TextView temp02 = ViewBindings.findChildViewById(rootView, id);
      if (temp02 == null) {
        break missingId;
      }

      id = R.id.temp03;
      TextView temp03 = ViewBindings.findChildViewById(rootView, id);
      if (temp03 == null) {
        break missingId;
      }

      id = R.id.temp04;
      TextView temp04 = ViewBindings.findChildViewById(rootView, id);
      if (temp04 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.transaction_back;
      RelativeLayout transactionBack = ViewBindings.findChildViewById(rootView, id);
      if (transactionBack == null) {
        break missingId;
      }

      id = R.id.transaction_end_time;
      TextView transactionEndTime = ViewBindings.findChildViewById(rootView, id);
      if (transactionEndTime == null) {
        break missingId;
      }

      id = R.id.transaction_handle_time;
      TextView transactionHandleTime = ViewBindings.findChildViewById(rootView, id);
      if (transactionHandleTime == null) {
        break missingId;
      }

      id = R.id.transaction_item;
      // An ImageView is required here, so the same cast rule applies: a view with this id that is
      // not an ImageView fails with ClassCastException.
      ImageView transactionItem = ViewBindings.findChildViewById(rootView, id);
      if (transactionItem == null) {
        break missingId;
      }

      id = R.id.transaction_name;
      TextView transactionName = ViewBindings.findChildViewById(rootView, id);
      if (transactionName == null) {
        break missingId;
      }

      id = R.id.transaction_pro;
      RelativeLayout transactionPro = ViewBindings.findChildViewById(rootView, id);
      if (transactionPro == null) {
        break missingId;
      }

      id = R.id.transaction_pro_num;
      TextView transactionProNum = ViewBindings.findChildViewById(rootView, id);
      if (transactionProNum == null) {
        break missingId;
      }

      id = R.id.transaction_pro_txt;
      TextView transactionProTxt = ViewBindings.findChildViewById(rootView, id);
      if (transactionProTxt == null) {
        break missingId;
      }

      id = R.id.transaction_start_time;
      TextView transactionStartTime = ViewBindings.findChildViewById(rootView, id);
      if (transactionStartTime == null) {
        break missingId;
      }

      id = R.id.transaction_state;
      TextView transactionState = ViewBindings.findChildViewById(rootView, id);
      if (transactionState == null) {
        break missingId;
      }

      id = R.id.transaction_title;
      TextView transactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The arguments follow the constructor's
      // parameter order, which matches the field order, and the root cast throws
      // ClassCastException if the given view is not a LinearLayout.
      return new ActivityMyTransactionDetailBinding((LinearLayout) rootView, commonTitleParent,
          handle, lvDegree, temp01, temp02, temp03, temp04, titleBar, transactionBack,
          transactionEndTime, transactionHandleTime, transactionItem, transactionName,
          transactionPro, transactionProNum, transactionProTxt, transactionStartTime,
          transactionState, transactionTitle, tvName);
    }
    // The resource name of the failing id builds the message. For instance, if both temp03 and
    // tv_name are absent, the message ends in id/temp03, because temp03 is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
