/*
 * Binds the item_search_all_service_child layout, exposing two ImageViews, arrowIcon and
 * serviceIcon, and two TextViews, serviceIntroduce and serviceName, under a RelativeLayout root.
 * The inflate overloads build the tree from that layout and delegate to bind, which resolves the
 * four ids in order and only then constructs the binding. Because bind accepts any view, it also
 * serves rows inflated elsewhere, provided they carry the same ids and root type.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ItemSearchAllServiceChildBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final ImageView serviceIcon;
    @NonNull
    public final TextView serviceIntroduce;
    @NonNull
    public final TextView serviceName;
    private ItemSearchAllServiceChildBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView arrowIcon, @NonNull ImageView serviceIcon,
            @NonNull TextView serviceIntroduce, @NonNull TextView serviceName) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.serviceIcon = serviceIcon;
        this.serviceIntroduce = serviceIntroduce;
        this.serviceName = serviceName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchAllServiceChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchAllServiceChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent is used only for layout params. Attaching is a separate later step, so the
        // inflated root, not parent, reaches bind. That step throws NullPointerException when
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.item_search_all_service_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchAllServiceChildBinding bind(@NonNull View rootView) {
        int id;
        // Checks run arrow_icon, service_icon, service_introduce, service_name, and id is updated
        // before each one. The first absent view is named in the exception; for example,
        // service_introduce is named when the first two exist but it does not.
        missingId: {
            id = R.id.arrow_icon;
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.service_icon;
            ImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (serviceIcon == null) {
                break missingId;
            }

            id = R.id.service_introduce;
            TextView serviceIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (serviceIntroduce == null) {
                break missingId;
            }

            id = R.id.service_name;
            TextView serviceName = ViewBindings.findChildViewById(rootView, id);
            if (serviceName == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast with ClassCastException.
            return new ItemSearchAllServiceChildBinding((RelativeLayout) rootView, arrowIcon,
                    serviceIcon, serviceIntroduce, serviceName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
