/*
 * Stand-in for the JVerification SDK (not served): how the one-click page looks: the app's custom views.
 */
package cn.jiguang.verifysdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JVerifyUIConfig {

    private final List<View> customViews;

    private JVerifyUIConfig(Builder builder) {
        this.customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
    }

    public static class Builder {
        private final List<View> customViews = new ArrayList<>();

        /** Adds a view to the page; finishFlag closes the page when it is clicked. */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            if (view != null) {
                customViews.add(view);
            }
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
