/*
 * A footer view for a pull-to-load refresh layout that shows an image and a text label for each
 * load state. The constructor inflates the footer layout and looks up both views, and the refresh
 * layout then drives the footer through its callbacks. onStateChanged swaps the text and image for
 * PullUpToLoad, Loading and ReleaseToLoad, and on Loading it starts a frame animation held in
 * refreshingAnim, which onFinish stops. setNoMoreData switches the footer to a fixed end-of-list
 * message with the image hidden; while mNoMoreData is true, state changes leave the views
 * untouched. The remaining callbacks are empty.
 */
package com.iflytek.oshall.wst.base.customview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdario.fido.sdk.RefreshFooter;
import com.ixdario.fido.sdk.RefreshKernel;
import com.ixdario.fido.sdk.RefreshLayout;
import com.iflytek.oshall.wst.base.R;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

@SuppressLint("RestrictedApi")
public class WstRefreshServiceIntroductionFooter extends LinearLayout implements RefreshFooter {

    private TextView mText;
    private ImageView mImage;
    /**
     * When true, onStateChanged ignores every state change so the end-of-list message stays. Set
     * it through setNoMoreData: assigning the field directly skips the matching view updates.
     */
    public   boolean    mNoMoreData = false;

    /**
     * Kept from the last Loading state so that onFinish can stop the same drawable. It stays null
     * until the first Loading.
     */
    private AnimationDrawable refreshingAnim;

    public  WstRefreshServiceIntroductionFooter(Context context) {
        this(context, null);
    }

    public WstRefreshServiceIntroductionFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WstRefreshServiceIntroductionFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With this view as the root, the inflated children are attached to this LinearLayout.
        // Both ids must exist in that layout, or mImage and mText are null and the later setText
        // calls throw.
        View view = View.inflate(context, R.layout.layout_wst_refresh_footer, this);
        mImage = view.findViewById(R.id.up_to_refresh_image);
        mText = view.findViewById(R.id.up_to_refresh_text);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the refresh layout move this footer together with the content.
        return SpinnerStyle.Translate;
    }


    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Stops the animation only if it is running, and does nothing if Loading was never
        // reached. The return value of 0 asks the layout for no extra delay before it finishes.
        if (refreshingAnim != null && refreshingAnim.isRunning()){
            refreshingAnim.stop();
        }
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // After setNoMoreData(true), the footer keeps its end message and image state no matter
        // which state arrives.
        if (!mNoMoreData) {
            switch (newState) {
                case PullUpToLoad:
                    mText.setText(R.string.base_pull_on_loading);
                    mImage.setImageResource(R.drawable.base_wst_loading_one);
                    break;
                case Loading:
                    mText.setText(R.string.base_now_loading);
                    mImage.setImageResource(R.drawable.base_load_animation);
                    // The cast works only because base_load_animation resolves to an
                    // AnimationDrawable; any other drawable type throws ClassCastException here.
                    // Each Loading state replaces the held animation and starts it from the
                    // beginning.
                    refreshingAnim = (AnimationDrawable) mImage.getDrawable();
                    refreshingAnim.start();
                    break;
                // Only the text changes here, so the image set for PullUpToLoad stays in place.
                case ReleaseToLoad:
                    mText.setText(R.string.base_let_go_refresh);
                    break;
                // Any other state leaves both views as they are.
                default:
                    break;
            }
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The views are rewritten only when the flag changes, so repeated calls with the same
        // value do nothing. The method always returns true.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            if (noMoreData) {
                mText.setText("仅展示近1年内的评价内容");
                // GONE takes the image out of the layout, so only the text is shown.
                mImage.setVisibility(GONE);
            } else {
                // This restores the same look that PullUpToLoad sets, so the footer is ready for
                // the next pull.
                mText.setText(R.string.base_pull_on_loading);
                mImage.setImageResource(R.drawable.base_wst_loading_one);
                mImage.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Reports that horizontal drag is not supported, which matches the empty onHorizontalDrag.
        return false;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }
}
