/*
 * Inflates or wraps the dialog_area_select_new layout and exposes its views as typed final fields,
 * so callers do not have to look them up again. Both inflate overloads end in bind. bind looks up
 * each required child by id in a fixed order, then either builds the binding or throws an
 * exception naming the first id it could not find. The root must be a LinearLayout because bind
 * casts it, and the instance holds only view references.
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

public final class DialogAreaSelectNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView areaRecycler;

    /**
     * This is the same object as the root. bind assigns the cast root here instead of looking up a
     * child, so bg and getRoot() return one LinearLayout.
     */
    @NonNull
    public final LinearLayout bg;

    @NonNull
    public final RelativeLayout homeTitle;

    @NonNull
    public final View outWindow;

    @NonNull
    public final RecyclerView selectRecycler;

    @NonNull
    public final TextView txtCancel;

    @NonNull
    public final TextView txtSure;

    private DialogAreaSelectNewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView areaRecycler,
            @NonNull LinearLayout bg, @NonNull RelativeLayout homeTitle, @NonNull View outWindow,
            @NonNull RecyclerView selectRecycler, @NonNull TextView txtCancel, @NonNull TextView txtSure) {
        this.rootView = rootView;
        this.areaRecycler = areaRecycler;
        this.bg = bg;
        this.homeTitle = homeTitle;
        this.outWindow = outWindow;
        this.selectRecycler = selectRecycler;
        this.txtCancel = txtCancel;
        this.txtSure = txtSure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAreaSelectNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets the real parent with attachToRoot false, so the root takes its layout
     * params from parent but is not added to it. The add happens afterwards, only when
     * attachToParent is true, and parent must then be non-null or addView throws a
     * NullPointerException.
     */
    @NonNull
    public static DialogAreaSelectNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_area_select_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAreaSelectNewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is not found.
        int id;
        // Each lookup first stores its id in id, so a break leaves the id of the view being
        // sought. For example, with area_recycler present and home_title absent, the message names
        // home_title and the later ids are never checked.
        missingId: {
            id = R.id.area_recycler;
            RecyclerView areaRecycler = ViewBindings.findChildViewById(rootView, id);
            if (areaRecycler == null) {
                break missingId;
            }

            // This cast runs only after area_recycler is found. A root of another type therefore
            // fails with ClassCastException, but if area_recycler is missing the missing-id
            // exception is thrown first.
            LinearLayout bg = (LinearLayout) rootView;

            id = R.id.home_title;
            RelativeLayout homeTitle = ViewBindings.findChildViewById(rootView, id);
            if (homeTitle == null) {
                break missingId;
            }

            id = R.id.out_window;
            View outWindow = ViewBindings.findChildViewById(rootView, id);
            if (outWindow == null) {
                break missingId;
            }

            id = R.id.select_recycler;
            RecyclerView selectRecycler = ViewBindings.findChildViewById(rootView, id);
            if (selectRecycler == null) {
                break missingId;
            }

            id = R.id.txt_cancel;
            TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
            if (txtCancel == null) {
                break missingId;
            }

            id = R.id.txt_sure;
            TextView txtSure = ViewBindings.findChildViewById(rootView, id);
            if (txtSure == null) {
                break missingId;
            }

            return new DialogAreaSelectNewBinding((LinearLayout) rootView, areaRecycler, bg, homeTitle, outWindow,
                    selectRecycler, txtCancel, txtSure);
        }
        // This is reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
