/*
 * Wraps the view tree of the activity_audio_and_video layout and exposes its ten named children as
 * typed, final fields. Callers either inflate the layout through one of the inflate overloads or
 * pass an existing root to bind. Both paths end in bind, which finds every child by resource ID
 * and throws a NullPointerException naming the first ID it cannot find. Otherwise bind calls the
 * private constructor. Because only bind can reach that constructor, each instance holds non-null
 * references to all its views, and getRoot returns the ConstraintLayout they sit under.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ActivityAudioAndVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout bigViewAudioLayout;

    @NonNull
    public final LinearLayout bigViewAudioOne;

    @NonNull
    public final FrameLayout bigViewAudioTwo;

    @NonNull
    public final LinearLayout layoutView;

    @NonNull
    public final LinearLayout testViewOne;

    @NonNull
    public final LinearLayout testViewOneGone;

    @NonNull
    public final LinearLayout testViewTwo;

    @NonNull
    public final LinearLayout testViewTwoGone;

    @NonNull
    public final LinearLayout videoView;

    @NonNull
    public final LinearLayout videoViewGone;

    /**
     * Private, so bind is the only way to build an instance, and bind has already checked each
     * argument for null.
     */
    private ActivityAudioAndVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout bigViewAudioLayout, @NonNull LinearLayout bigViewAudioOne,
            @NonNull FrameLayout bigViewAudioTwo, @NonNull LinearLayout layoutView,
            @NonNull LinearLayout testViewOne, @NonNull LinearLayout testViewOneGone,
            @NonNull LinearLayout testViewTwo, @NonNull LinearLayout testViewTwoGone,
            @NonNull LinearLayout videoView, @NonNull LinearLayout videoViewGone) {
        this.rootView = rootView;
        this.bigViewAudioLayout = bigViewAudioLayout;
        this.bigViewAudioOne = bigViewAudioOne;
        this.bigViewAudioTwo = bigViewAudioTwo;
        this.layoutView = layoutView;
        this.testViewOne = testViewOne;
        this.testViewOneGone = testViewOneGone;
        this.testViewTwo = testViewTwo;
        this.testViewTwoGone = testViewTwoGone;
        this.videoView = videoView;
        this.videoViewGone = videoViewGone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAudioAndVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAudioAndVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root;
        // attaching is always left to the next step. When attachToParent is true the parent must
        // be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_audio_and_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAudioAndVideoBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        // Leaving this labelled block by break skips the return and falls through to the throw
        // below, with id still holding the failed ID. The lookups run in field order, so a layout
        // missing both layout_view and video_view reports layout_view.
        missingId: {
            id = R.id.big_view_audio_layout;
            FrameLayout bigViewAudioLayout = ViewBindings.findChildViewById(rootView, id);
            if (bigViewAudioLayout == null) {
                break missingId;
            }

            id = R.id.big_view_audio_one;
            LinearLayout bigViewAudioOne = ViewBindings.findChildViewById(rootView, id);
            if (bigViewAudioOne == null) {
                break missingId;
            }

            id = R.id.big_view_audio_two;
            FrameLayout bigViewAudioTwo = ViewBindings.findChildViewById(rootView, id);
            if (bigViewAudioTwo == null) {
                break missingId;
            }

            id = R.id.layout_view;
            LinearLayout layoutView = ViewBindings.findChildViewById(rootView, id);
            if (layoutView == null) {
                break missingId;
            }

            id = R.id.test_view_one;
            LinearLayout testViewOne = ViewBindings.findChildViewById(rootView, id);
            if (testViewOne == null) {
                break missingId;
            }

            id = R.id.test_view_one_gone;
            LinearLayout testViewOneGone = ViewBindings.findChildViewById(rootView, id);
            if (testViewOneGone == null) {
                break missingId;
            }

            id = R.id.test_view_two;
            LinearLayout testViewTwo = ViewBindings.findChildViewById(rootView, id);
            if (testViewTwo == null) {
                break missingId;
            }

            id = R.id.test_view_two_gone;
            LinearLayout testViewTwoGone = ViewBindings.findChildViewById(rootView, id);
            if (testViewTwoGone == null) {
                break missingId;
            }

            id = R.id.video_view;
            LinearLayout videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.video_view_gone;
            LinearLayout videoViewGone = ViewBindings.findChildViewById(rootView, id);
            if (videoViewGone == null) {
                break missingId;
            }

            return new ActivityAudioAndVideoBinding((ConstraintLayout) rootView, bigViewAudioLayout,
                    bigViewAudioOne, bigViewAudioTwo, layoutView, testViewOne, testViewOneGone,
                    testViewTwo, testViewTwoGone, videoView, videoViewGone);
        }
        // getResourceName turns the int ID back into its full package:type/entry name, for example
        // one ending in id/big_view_audio_layout, so the message names the view rather than a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
