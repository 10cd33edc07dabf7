/*
 * Inflates or wraps the dialog_choose_other layout and exposes a title, a button, a close image,
 * three WheelView fields and two further views as final fields. The inflate overloads delegate to
 * bind, which resolves the eight children by id in a fixed order. The first child not found stops
 * the search and raises a NullPointerException naming that id. Nothing else is stored, and getRoot
 * hands back the same LinearLayout that bind received.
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

public final class DialogChooseOtherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView button;

    @NonNull
    public final ImageView closeImg;

    /**
     * options1 to options3 are separate children, each found by its own id, so the layout must
     * declare all three; a single missing one fails the whole bind.
     */
    @NonNull
    public final WheelView options1;

    @NonNull
    public final WheelView options2;

    @NonNull
    public final WheelView options3;

    @NonNull
    public final LinearLayout otherLayout;

    @NonNull
    public final View outDialog;

    @NonNull
    public final TextView titleTv;

    /**
     * options1, options2 and options3 are adjacent WheelView parameters, so a swapped argument in
     * the bind call would still compile; the call must keep exactly this order.
     */
    private DialogChooseOtherBinding(@NonNull LinearLayout rootView, @NonNull TextView button,
            @NonNull ImageView closeImg, @NonNull WheelView options1, @NonNull WheelView options2,
            @NonNull WheelView options3, @NonNull LinearLayout otherLayout, @NonNull View outDialog,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.button = button;
        this.closeImg = closeImg;
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.otherLayout = otherLayout;
        this.outDialog = outDialog;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChooseOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params during inflation while attachToRoot stays false. A non-null
     * parent is required whenever attachToParent is true, because addView is then called on it.
     */
    @NonNull
    public static DialogChooseOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_choose_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChooseOtherBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is not found.
        int id;
        // Lookups run button, close_img, options1, options2, options3, other_layout, out_dialog,
        // title_tv. With options2 missing, id holds R.id.options2 at the break and the five later
        // ids are not checked.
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

            id = R.id.options1;
            WheelView options1 = ViewBindings.findChildViewById(rootView, id);
            if (options1 == null) {
                break missingId;
            }

            id = R.id.options2;
            WheelView options2 = ViewBindings.findChildViewById(rootView, id);
            if (options2 == null) {
                break missingId;
            }

            id = R.id.options3;
            WheelView options3 = ViewBindings.findChildViewById(rootView, id);
            if (options3 == null) {
                break missingId;
            }

            id = R.id.other_layout;
            LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
            if (otherLayout == null) {
                break missingId;
            }

            id = R.id.out_dialog;
            View outDialog = ViewBindings.findChildViewById(rootView, id);
            if (outDialog == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast to LinearLayout happens last, after every child has been found.
            return new DialogChooseOtherBinding((LinearLayout) rootView, button, closeImg, options1, options2, options3,
                    otherLayout, outDialog, titleTv);
        }
        // This is reached only through a break; getResourceName gives the full resource name used
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
