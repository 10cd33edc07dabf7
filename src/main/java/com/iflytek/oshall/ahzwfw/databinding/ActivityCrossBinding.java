/*
 * Holds direct references to the views of the activity_cross layout, so callers can use them
 * without repeated lookups. inflate builds the view tree from the layout and hands its root to
 * bind. bind finds every required child by id in a fixed order, then either returns one instance
 * holding them all or throws, naming the first id it could not find. The web error area is wrapped
 * in its own LayoutWstWebErrorBinding, so that class's bind checks its children in the same pass.
 * All fields are final and set once in the private constructor, so an instance only ever describes
 * the tree it was bound to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.customview.view.XCMoveView;

public final class ActivityCrossBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeXc;

  @NonNull
  public final RelativeLayout crossBack;

  @NonNull
  public final RelativeLayout crossClose;

  @NonNull
  public final LinearLayout crossContainer;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to it instead of
   * looking up a child.
   */
  @NonNull
  public final RelativeLayout crossLayout;

  @NonNull
  public final RelativeLayout crossTitle;

  @NonNull
  public final TextView crossTitleTxt;

  /**
   * A nested binding rather than a plain view, so its own fields reach the children inside the
   * included error layout.
   */
  @NonNull
  public final LayoutWstWebErrorBinding errorView;

  @NonNull
  public final XCMoveView goEvaluation;

  @NonNull
  public final XCMoveView movebackIv;

  @NonNull
  public final RelativeLayout serviceMore;

  @NonNull
  public final RelativeLayout sourceCloseLayout;

  @NonNull
  public final TextView sourceContext;

  @NonNull
  public final LinearLayout sourceLayout;

  private ActivityCrossBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeXc,
      @NonNull RelativeLayout crossBack, @NonNull RelativeLayout crossClose,
      @NonNull LinearLayout crossContainer, @NonNull RelativeLayout crossLayout,
      @NonNull RelativeLayout crossTitle, @NonNull TextView crossTitleTxt,
      @NonNull LayoutWstWebErrorBinding errorView, @NonNull XCMoveView goEvaluation,
      @NonNull XCMoveView movebackIv, @NonNull RelativeLayout serviceMore,
      @NonNull RelativeLayout sourceCloseLayout, @NonNull TextView sourceContext,
      @NonNull LinearLayout sourceLayout) {
    this.rootView = rootView;
    this.closeXc = closeXc;
    this.crossBack = crossBack;
    this.crossClose = crossClose;
    this.crossContainer = crossContainer;
    this.crossLayout = crossLayout;
    this.crossTitle = crossTitle;
    this.crossTitleTxt = crossTitleTxt;
    this.errorView = errorView;
    this.goEvaluation = goEvaluation;
    this.movebackIv = movebackIv;
    this.serviceMore = serviceMore;
    this.sourceCloseLayout = sourceCloseLayout;
    this.sourceContext = sourceContext;
    this.sourceLayout = sourceLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrossBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not resolved against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the inflater returns the layout root itself, not
    // the parent, which is what bind needs. The parent is still passed so the root gets layout
    // params that suit it.
    View root = inflater.inflate(R.layout.activity_cross, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null despite its @Nullable mark, or
      // this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrossBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.close_xc;
      // findChildViewById searches below rootView for the id. A null means the layout lacks this
      // view, so control jumps to the error path with id still holding R.id.close_xc.
      ImageView closeXc = ViewBindings.findChildViewById(rootView, id);
      if (closeXc == null) {
        break missingId;
      }

      id = R.id.cross_back;
      RelativeLayout crossBack = ViewBindings.findChildViewById(rootView, id);
      if (crossBack == null) {
        break missingId;
      }

      id = R.id.cross_close;
      RelativeLayout crossClose = ViewBindings.findChildViewById(rootView, id);
      if (crossClose == null) {
        break missingId;
      }

      id = R.id.cross_container;
      LinearLayout crossContainer = ViewBindings.findChildViewById(rootView, id);
      if (crossContainer == null) {
        break missingId;
      }

      // Taken from the root itself and not looked up, so this field has no missing-id check.
      RelativeLayout crossLayout = (RelativeLayout) rootView;

      id = R.id.cross_title;
      RelativeLayout crossTitle = ViewBindings.findChildViewById(rootView, id);
      if (crossTitle == null) {
        break missingId;
      }

      id = R.id.cross_title_txt;
      TextView crossTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (crossTitleTxt == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Binding the included layout here means a gap inside it surfaces as that binding's own
      // exception, before the later ids in this method are checked.
      LayoutWstWebErrorBinding binding_errorView = LayoutWstWebErrorBinding.bind(errorView);

      id = R.id.go_evaluation;
      XCMoveView goEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (goEvaluation == null) {
        break missingId;
      }

      id = R.id.moveback_iv;
      XCMoveView movebackIv = ViewBindings.findChildViewById(rootView, id);
      if (movebackIv == null) {
        break missingId;
      }

      id = R.id.service_more;
      RelativeLayout serviceMore = ViewBindings.findChildViewById(rootView, id);
      if (serviceMore == null) {
        break missingId;
      }

      id = R.id.source_close_layout;
      RelativeLayout sourceCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceCloseLayout == null) {
        break missingId;
      }

      id = R.id.source_context;
      TextView sourceContext = ViewBindings.findChildViewById(rootView, id);
      if (sourceContext == null) {
        break missingId;
      }

      id = R.id.source_layout;
      LinearLayout sourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceLayout == null) {
        break missingId;
      }

      return new ActivityCrossBinding((RelativeLayout) rootView, closeXc, crossBack, crossClose,
          crossContainer, crossLayout, crossTitle, crossTitleTxt, binding_errorView, goEvaluation,
          movebackIv, serviceMore, sourceCloseLayout, sourceContext, sourceLayout);
    }
    // Turns the saved id into its full resource name; for example, a missing source_layout yields
    // a message ending in id/source_layout. When several views are missing, the check order above
    // decides which name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
