/*
 * Binds the item_relevance_legal layout, a RelativeLayout root with five TextViews: number,
 * numberTv, titleTv, type and typeTv. inflate creates the tree from the layout and forwards it to
 * bind. bind checks the five ids in a fixed order and builds the binding only when all are
 * present. getRoot returns the same view that bind was given.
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

public final class ItemRelevanceLegalBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView number;
    @NonNull
    public final TextView numberTv;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView type;
    @NonNull
    public final TextView typeTv;
    private ItemRelevanceLegalBinding(@NonNull RelativeLayout rootView, @NonNull TextView number,
            @NonNull TextView numberTv, @NonNull TextView titleTv, @NonNull TextView type,
            @NonNull TextView typeTv) {
        this.rootView = rootView;
        this.number = number;
        this.numberTv = numberTv;
        this.titleTv = titleTv;
        this.type = type;
        this.typeTv = typeTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRelevanceLegalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRelevanceLegalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the return value. When attachToParent is true,
        // the view is then added at the end of parent's children, which fails with
        // NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.item_relevance_legal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRelevanceLegalBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run number, number_tv, title_tv, type, type_tv, and the first null breaks
        // out with id still naming that view. For example, a layout lacking title_tv gives an
        // exception naming title_tv even if type is also absent.
        missingId: {
            id = R.id.number;
            TextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            id = R.id.number_tv;
            TextView numberTv = ViewBindings.findChildViewById(rootView, id);
            if (numberTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.type;
            TextView type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            id = R.id.type_tv;
            TextView typeTv = ViewBindings.findChildViewById(rootView, id);
            if (typeTv == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new ItemRelevanceLegalBinding((RelativeLayout) rootView, number, numberTv,
                    titleTv, type, typeTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
