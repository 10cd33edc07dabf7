/*
 * Gives typed access to the cardIcon ImageView, cardLayout RelativeLayout and cardName TextView of
 * the item_search_card layout. The inflate overloads create the tree and pass it to bind. bind
 * finds the three ids under the root in order, builds the binding, and throws when any of them is
 * missing.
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

public final class ItemSearchCardBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView cardIcon;
    @NonNull
    public final RelativeLayout cardLayout;
    @NonNull
    public final TextView cardName;
    private ItemSearchCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cardIcon,
            @NonNull RelativeLayout cardLayout, @NonNull TextView cardName) {
        this.rootView = rootView;
        this.cardIcon = cardIcon;
        this.cardLayout = cardLayout;
        this.cardName = cardName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the layout root. When attachToParent is true, the
        // root is added to parent afterwards, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_search_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchCardBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so if card_icon and card_layout resolve but card_name does
        // not, the NullPointerException message names card_name.
        missingId: {
            id = R.id.card_icon;
            ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardIcon == null) {
                break missingId;
            }

            id = R.id.card_layout;
            RelativeLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = R.id.card_name;
            TextView cardName = ViewBindings.findChildViewById(rootView, id);
            if (cardName == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; otherwise it throws
            // ClassCastException.
            return new ItemSearchCardBinding((RelativeLayout) rootView, cardIcon, cardLayout,
                    cardName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
