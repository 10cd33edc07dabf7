/*
 * Holds typed references to the two children of the activity_authorize_web layout, a WebView and a
 * plain View, under a RelativeLayout root. Both inflate overloads end in bind, which resolves the
 * children by ID and throws a NullPointerException naming the first one absent. Otherwise bind
 * builds the instance through the private constructor.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ActivityAuthorizeWebBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final WebView authorizeWeb;

    @NonNull
    public final View hideBack;

    private ActivityAuthorizeWebBinding(@NonNull RelativeLayout rootView,
            @NonNull WebView authorizeWeb, @NonNull View hideBack) {
        this.rootView = rootView;
        this.authorizeWeb = authorizeWeb;
        this.hideBack = hideBack;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAuthorizeWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthorizeWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching happens below, so a true
        // attachToParent with a null parent fails on addView.
        View root = inflater.inflate(R.layout.activity_authorize_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAuthorizeWebBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        // A break from this block skips the return and reaches the throw with id set to the lookup
        // that failed. If authorize_web is absent, hide_back is never looked up.
        missingId: {
            id = R.id.authorize_web;
            WebView authorizeWeb = ViewBindings.findChildViewById(rootView, id);
            if (authorizeWeb == null) {
                break missingId;
            }

            id = R.id.hide_back;
            View hideBack = ViewBindings.findChildViewById(rootView, id);
            if (hideBack == null) {
                break missingId;
            }

            return new ActivityAuthorizeWebBinding((RelativeLayout) rootView, authorizeWeb,
                    hideBack);
        }
        // Turns the numeric ID into its resource name, such as one ending in id/hide_back, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
