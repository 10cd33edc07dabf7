/*
 * Binds the activity_relevance_legal layout to a holder with a RecyclerView, a LinearLayout, a
 * TextView and the included title layout wrapped in LayoutTitleNewBinding. Inflating goes straight
 * into bind. bind resolves four ids in turn and either returns the filled holder or throws, naming
 * the first id it did not find.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityRelevanceLegalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView legalRecycler;

  @NonNull
  public final LinearLayout noneLayout;

  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final TextView wqtBtn;

  /**
   * Every argument comes from bind after its lookup succeeded. The root is kept private and
   * reached only through getRoot.
   */
  private ActivityRelevanceLegalBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView legalRecycler, @NonNull LinearLayout noneLayout,
      @NonNull LayoutTitleNewBinding titleLayout, @NonNull TextView wqtBtn) {
    this.rootView = rootView;
    this.legalRecycler = legalRecycler;
    this.noneLayout = noneLayout;
    this.titleLayout = titleLayout;
    this.wqtBtn = wqtBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelevanceLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout parameters without attaching, then adds the root itself
   * when asked, which needs a non-null parent.
   */
  @NonNull
  public static ActivityRelevanceLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_relevance_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelevanceLegalBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it.
    int id;
    missingId: {
      id = R.id.legal_recycler;
      RecyclerView legalRecycler = ViewBindings.findChildViewById(rootView, id);
      if (legalRecycler == null) {
        break missingId;
      }

      id = R.id.none_layout;
      LinearLayout noneLayout = ViewBindings.findChildViewById(rootView, id);
      if (noneLayout == null) {
        break missingId;
      }

      // title_layout is the root of an included layout. It is found as a plain View and turned
      // into its own binding before wqt_btn is checked.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.wqt_btn;
      TextView wqtBtn = ViewBindings.findChildViewById(rootView, id);
      if (wqtBtn == null) {
        break missingId;
      }

      // Casting assumes the layout's top element is a RelativeLayout; any other type fails here
      // with a ClassCastException.
      return new ActivityRelevanceLegalBinding((RelativeLayout) rootView, legalRecycler, noneLayout,
          binding_titleLayout, wqtBtn);
    }
    // If legal_recycler is absent, the block is left at once, and the message names legal_recycler
    // even when later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
