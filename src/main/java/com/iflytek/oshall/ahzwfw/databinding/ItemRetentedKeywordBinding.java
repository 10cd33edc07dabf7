/*
 * Gives typed access to the name TextView and the rl RelativeLayout inside the
 * item_retented_keyword layout. bind finds both under the given root and builds the binding. The
 * inflate overloads first create that root from the layout and then call bind, so both paths end
 * in the same checks.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ItemRetentedKeywordBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView name;
    @NonNull
    public final RelativeLayout rl;
    private ItemRetentedKeywordBinding(@NonNull RelativeLayout rootView, @NonNull TextView name,
            @NonNull RelativeLayout rl) {
        this.rootView = rootView;
        this.name = name;
        this.rl = rl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRetentedKeywordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRetentedKeywordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the layout root itself. Attaching happens afterwards
        // only when requested, and it requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_retented_keyword, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRetentedKeywordBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being checked, so a missing name or rl yields a
        // NullPointerException whose message carries that resource name.
        missingId: {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.rl;
            RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
            if (rl == null) {
                break missingId;
            }

            // The root view must be a RelativeLayout; any other type throws ClassCastException
            // here.
            return new ItemRetentedKeywordBinding((RelativeLayout) rootView, name, rl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
