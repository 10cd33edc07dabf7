/*
 * Inflates or wraps the dialog_choose_time layout and exposes six WheelView fields named year,
 * month, day, hour, min and second, together with a title, a button, a close image and two further
 * views. Both inflate overloads end in bind, which checks eleven child ids in alphabetical order
 * of their names. It throws a NullPointerException naming the first one missing. The root must be
 * a LinearLayout, and the binding holds only these view references.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.iflytek.oshall.ahzwfw.R;

public final class DialogChooseTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView button;

    @NonNull
    public final ImageView closeImg;

    @NonNull
    public final WheelView day;

    @NonNull
    public final WheelView hour;

    @NonNull
    public final WheelView min;

    @NonNull
    public final WheelView month;

    @NonNull
    public final View outDialog;

    @NonNull
    public final WheelView second;

    @NonNull
    public final LinearLayout timeLayout;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final WheelView year;

    /**
     * day, hour, min and month are adjacent WheelView parameters, so the compiler cannot catch
     * swapped arguments. The call at the end of bind must keep exactly this order, or the wheels
     * would be stored under the wrong fields.
     */
    private DialogChooseTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView button,
            @NonNull ImageView closeImg, @NonNull WheelView day, @NonNull WheelView hour, @NonNull WheelView min,
            @NonNull WheelView month, @NonNull View outDialog, @NonNull WheelView second,
            @NonNull LinearLayout timeLayout, @NonNull TextView titleTv, @NonNull WheelView year) {
        this.rootView = rootView;
        this.button = button;
        this.closeImg = closeImg;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.month = month;
        this.outDialog = outDialog;
        this.second = second;
        this.timeLayout = timeLayout;
        this.titleTv = titleTv;
        this.year = year;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChooseTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater receives parent only for layout params (attachToRoot false). The root is added
     * by the separate addView, which needs a non-null parent whenever attachToParent is true.
     */
    @NonNull
    public static DialogChooseTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_choose_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChooseTimeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is not found.
        int id;
        // Because id is set before each lookup, the check order decides which id is reported when
        // several are missing. For example, with only year absent, ten lookups succeed, id ends as
        // R.id.year, and the message names year.
        missingId: {
            id = R.id.button;
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.close_img;
            ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
            if (closeImg == null) {
                break missingId;
            }

            id = R.id.day;
            WheelView day = ViewBindings.findChildViewById(rootView, id);
            if (day == null) {
                break missingId;
            }

            id = R.id.hour;
            WheelView hour = ViewBindings.findChildViewById(rootView, id);
            if (hour == null) {
                break missingId;
            }

            id = R.id.min;
            WheelView min = ViewBindings.findChildViewById(rootView, id);
            if (min == null) {
                break missingId;
            }

            id = R.id.month;
            WheelView month = ViewBindings.findChildViewById(rootView, id);
            if (month == null) {
                break missingId;
            }

            id = R.id.out_dialog;
            View outDialog = ViewBindings.findChildViewById(rootView, id);
            if (outDialog == null) {
                break missingId;
            }

            id = R.id.second;
            WheelView second = ViewBindings.findChildViewById(rootView, id);
            if (second == null) {
                break missingId;
            }

            id = R.id.time_layout;
            LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.year;
            WheelView year = ViewBindings.findChildViewById(rootView, id);
            if (year == null) {
                break missingId;
            }

            // The root is cast only here, after all eleven children are found, so a
            // non-LinearLayout root fails with ClassCastException and not with the missing-id
            // message.
            return new DialogChooseTimeBinding((LinearLayout) rootView, button, closeImg, day, hour, min, month,
                    outDialog, second, timeLayout, titleTv, year);
        }
        // This is reached only via a break; getResourceName converts the stored id into the name
        // shown in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
