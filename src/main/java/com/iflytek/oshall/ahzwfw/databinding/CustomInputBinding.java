/*
 * Binds the custom_input layout, whose buttons, text views, LinearLayout and SafeKeyboardView are
 * inflated straight into a caller-supplied parent. inflate attaches at once and then binds the
 * parent, so getRoot returns that parent rather than a view created from the layout. bind resolves
 * the eight children by id and throws when any one is absent.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.mpaas.safekeyboard.view.SafeKeyboardView;

import java.util.Objects;

public final class CustomInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button clear;

  @NonNull
  public final Button finish;

  @NonNull
  public final Button hide;

  @NonNull
  public final TextView input;

  @NonNull
  public final TextView inputType;

  @NonNull
  public final SafeKeyboardView keyboard;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final TextView result;

  private CustomInputBinding(@NonNull View rootView, @NonNull Button clear,
      @NonNull Button finish, @NonNull Button hide, @NonNull TextView input,
      @NonNull TextView inputType, @NonNull SafeKeyboardView keyboard,
      @NonNull LinearLayout line2, @NonNull TextView result) {
    this.rootView = rootView;
    this.clear = clear;
    this.finish = finish;
    this.hide = hide;
    this.input = input;
    this.inputType = inputType;
    this.keyboard = keyboard;
    this.line2 = line2;
    this.result = result;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException carrying the message parent, since the inflated views
    // have no other place to go.
    Objects.requireNonNull(parent, "parent");
    // The two-argument form with a non-null root adds the inflated views to parent.
    inflater.inflate(R.layout.custom_input, parent);
    // Lookups then run over every descendant of parent, including views it held before, so an id
    // already used there may resolve to that earlier view.
    return bind(parent);
  }

  @NonNull
  public static CustomInputBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides what is reported: with both hide and result absent, the break
    // happens at hide and the message names it.
    missingId: {
      id = R.id.clear;
      Button clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.finish;
      Button finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.hide;
      Button hide = ViewBindings.findChildViewById(rootView, id);
      if (hide == null) {
        break missingId;
      }

      id = R.id.input;
      TextView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_type;
      TextView inputType = ViewBindings.findChildViewById(rootView, id);
      if (inputType == null) {
        break missingId;
      }

      id = R.id.keyboard;
      SafeKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.line2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      // rootView is kept uncast; if it is not a ViewGroup, every lookup returns null and bind
      // throws naming clear.
      return new CustomInputBinding(rootView, clear, finish, hide, input, inputType, keyboard,
          line2, result);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
