/*
 * Binds the layout_face_chose resource, whose root is a LinearLayout, to twenty child views found
 * by id: four icons, several text views, layout containers, three plain dividers typed as View and
 * a RecyclerView. inflate builds the tree without attaching, optionally adds it to the parent, and
 * hands the root to bind. bind resolves the twenty ids in the order of its statements and throws
 * NullPointerException with the resource name of the first id that is absent. The private
 * constructor is called only from bind after every lookup has succeeded, so no public field is
 * ever null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class LayoutFaceChoseBinding implements ViewBinding {
  /**
   * Unlike the other views here, the root is stored privately and exposed only through getRoot,
   * which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alipayIcon;

  @NonNull
  public final LinearLayout alipayLayout;

  @NonNull
  public final TextView alipaySuggest;

  @NonNull
  public final TextView alipayText;

  /**
   * Typed as RecyclerView, so an adapter and layout manager can be set on it directly through this
   * field.
   */
  @NonNull
  public final RecyclerView faceList;

  /**
   * line1, line2 and line3 are kept as plain View because bind requests no more specific type for
   * these ids.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final ImageView pwdIcon;

  @NonNull
  public final LinearLayout pwdLayout;

  @NonNull
  public final TextView pwdSuggest;

  @NonNull
  public final TextView pwdText;

  @NonNull
  public final ImageView wathIcon;

  @NonNull
  public final LinearLayout wathLayout;

  @NonNull
  public final TextView wathText;

  @NonNull
  public final TextView wauthSuggest;

  @NonNull
  public final ImageView wxIcon;

  /**
   * wxLayout is the only container field typed RelativeLayout; alipayLayout, pwdLayout and
   * wathLayout are LinearLayouts, so code handling them together must work through a common
   * supertype.
   */
  @NonNull
  public final RelativeLayout wxLayout;

  @NonNull
  public final TextView wxSuggest;

  @NonNull
  public final TextView wxText;

  private LayoutFaceChoseBinding(@NonNull LinearLayout rootView, @NonNull ImageView alipayIcon,
      @NonNull LinearLayout alipayLayout, @NonNull TextView alipaySuggest,
      @NonNull TextView alipayText, @NonNull RecyclerView faceList, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull ImageView pwdIcon,
      @NonNull LinearLayout pwdLayout, @NonNull TextView pwdSuggest, @NonNull TextView pwdText,
      @NonNull ImageView wathIcon, @NonNull LinearLayout wathLayout, @NonNull TextView wathText,
      @NonNull TextView wauthSuggest, @NonNull ImageView wxIcon, @NonNull RelativeLayout wxLayout,
      @NonNull TextView wxSuggest, @NonNull TextView wxText) {
    this.rootView = rootView;
    this.alipayIcon = alipayIcon;
    this.alipayLayout = alipayLayout;
    this.alipaySuggest = alipaySuggest;
    this.alipayText = alipayText;
    this.faceList = faceList;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.pwdIcon = pwdIcon;
    this.pwdLayout = pwdLayout;
    this.pwdSuggest = pwdSuggest;
    this.pwdText = pwdText;
    this.wathIcon = wathIcon;
    this.wathLayout = wathLayout;
    this.wathText = wathText;
    this.wauthSuggest = wauthSuggest;
    this.wxIcon = wxIcon;
    this.wxLayout = wxLayout;
    this.wxSuggest = wxSuggest;
    this.wxText = wxText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFaceChoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaceChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout parameters but does not attach, so root is the
    // LinearLayout that bind expects rather than parent itself.
    View root = inflater.inflate(R.layout.layout_face_chose, parent, false);
    // With a null parent and attachToParent true this call throws, so the two-argument form with a
    // real parent is needed whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaceChoseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below; with several ids missing, only the first in that order,
    // starting from alipay_icon, is named in the exception.
    missingId: {
      id = R.id.alipay_icon;
      ImageView alipayIcon = ViewBindings.findChildViewById(rootView, id);
      if (alipayIcon == null) {
        break missingId;
      }

      id = R.id.alipay_layout;
      LinearLayout alipayLayout = ViewBindings.findChildViewById(rootView, id);
      if (alipayLayout == null) {
        break missingId;
      }

      id = R.id.alipay_suggest;
      TextView alipaySuggest = ViewBindings.findChildViewById(rootView, id);
      if (alipaySuggest == null) {
        break missingId;
      }

      id = R.id.alipay_text;
      TextView alipayText = ViewBindings.findChildViewById(rootView, id);
      if (alipayText == null) {
        break missingId;
      }

      id = R.id.faceList;
      // The id constant here is R.id.faceList, spelled as it stands, unlike the underscore-style
      // ids around it.
      RecyclerView faceList = ViewBindings.findChildViewById(rootView, id);
      if (faceList == null) {
        break missingId;
      }

      id = R.id.line1;
      // Asking for a plain View accepts any view class with this id, so these three lookups fail
      // only when the id is absent.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.pwd_icon;
      ImageView pwdIcon = ViewBindings.findChildViewById(rootView, id);
      if (pwdIcon == null) {
        break missingId;
      }

      id = R.id.pwd_layout;
      LinearLayout pwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdLayout == null) {
        break missingId;
      }

      id = R.id.pwd_suggest;
      TextView pwdSuggest = ViewBindings.findChildViewById(rootView, id);
      if (pwdSuggest == null) {
        break missingId;
      }

      id = R.id.pwd_text;
      TextView pwdText = ViewBindings.findChildViewById(rootView, id);
      if (pwdText == null) {
        break missingId;
      }

      id = R.id.wath_icon;
      ImageView wathIcon = ViewBindings.findChildViewById(rootView, id);
      if (wathIcon == null) {
        break missingId;
      }

      id = R.id.wath_layout;
      LinearLayout wathLayout = ViewBindings.findChildViewById(rootView, id);
      if (wathLayout == null) {
        break missingId;
      }

      id = R.id.wath_text;
      TextView wathText = ViewBindings.findChildViewById(rootView, id);
      if (wathText == null) {
        break missingId;
      }

      id = R.id.wauth_suggest;
      TextView wauthSuggest = ViewBindings.findChildViewById(rootView, id);
      if (wauthSuggest == null) {
        break missingId;
      }

      id = R.id.wx_icon;
      ImageView wxIcon = ViewBindings.findChildViewById(rootView, id);
      if (wxIcon == null) {
        break missingId;
      }

      id = R.id.wx_layout;
      // The declared type must match the view in the layout for this id; a mismatch is not caught
      // by the null check and surfaces as ClassCastException.
      RelativeLayout wxLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxLayout == null) {
        break missingId;
      }

      id = R.id.wx_suggest;
      TextView wxSuggest = ViewBindings.findChildViewById(rootView, id);
      if (wxSuggest == null) {
        break missingId;
      }

      id = R.id.wx_text;
      TextView wxText = ViewBindings.findChildViewById(rootView, id);
      if (wxText == null) {
        break missingId;
      }

      // All twenty lookups succeeded at this point; the cast requires the layout's root to be a
      // LinearLayout.
      return new LayoutFaceChoseBinding((LinearLayout) rootView, alipayIcon, alipayLayout,
          alipaySuggest, alipayText, faceList, line1, line2, line3, pwdIcon, pwdLayout, pwdSuggest,
          pwdText, wathIcon, wathLayout, wathText, wauthSuggest, wxIcon, wxLayout, wxSuggest,
          wxText);
    }
    // id still holds the value from the failed step, so the message names exactly the view that
    // could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
