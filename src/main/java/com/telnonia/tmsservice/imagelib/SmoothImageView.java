/*
 * Animates itself between a thumbnail's on-screen rectangle and its own layout bounds using view
 * property animations of scale, translation and alpha. transformIn first jumps to the thumbnail
 * pose and then animates to identity. transformOut animates from the current pose to that same
 * pose. Both report completion with their state to an optional listener.
 */
package com.telnonia.tmsservice.imagelib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image that grows out of its thumbnail's bounds when shown and shrinks back when closed.
 */
public class SmoothImageView extends ImageView {
    private static final long DURATION = 300;

    public enum TransformState {
        STATE_IN, STATE_OUT
    }

    public interface TransformListener {
        void onTransformComplete(TransformState mode);
    }

    private Rect thumbRect;

    public SmoothImageView(Context context) {
        this(context, null);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setThumbRect(Rect thumbRect) {
        this.thumbRect = thumbRect;
    }

    public void transformIn(final TransformListener listener) {
        moveToThumb();
        animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).alpha(1f).setDuration(DURATION)
                .setListener(done(listener, TransformState.STATE_IN)).start();
    }

    public void transformOut(final TransformListener listener) {
        float scale = thumbScale();
        animate().scaleX(scale).scaleY(scale).translationX(thumbDx()).translationY(thumbDy())
                .alpha(thumbRect == null ? 0f : 1f).setDuration(DURATION)
                .setListener(done(listener, TransformState.STATE_OUT)).start();
    }

    private void moveToThumb() {
        float scale = thumbScale();
        setScaleX(scale);
        setScaleY(scale);
        setTranslationX(thumbDx());
        setTranslationY(thumbDy());
        // With no thumb rect the view starts transparent at normal size, so transformIn becomes a
        // fade-in.
        setAlpha(thumbRect == null ? 0f : 1f);
    }

    private float thumbScale() {
        if (thumbRect == null || getWidth() == 0) {
            return 1f;
        }
        // Scale is based on width only and applied to both axes. For example, a 270 px thumb over
        // a 1080 px view gives 0.25. Width 0, before layout, returns 1 to avoid dividing by zero.
        return (float) thumbRect.width() / getWidth();
    }

    private float thumbDx() {
        // The view's screen x is not subtracted, so this expects the view to start at screen x 0.
        // For example, centerX 200 in a 1080 px view gives 200 − 540 = −340.
        return thumbRect == null ? 0 : thumbRect.centerX() - getWidth() / 2f;
    }

    private float thumbDy() {
        if (thumbRect == null) {
            return 0;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Subtracts the view's screen top so a screen-space rect lines up. For example, centerY
        // 500, top 60 and height 1800 give 500 − 60 − 900 = −460.
        return thumbRect.centerY() - location[1] - getHeight() / 2f;
    }

    /**
     * Shared by both transforms; the listener is called only from onAnimationEnd, which also runs
     * after a cancel.
     */
    private static AnimatorListenerAdapter done(final TransformListener listener, final TransformState state) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onTransformComplete(state);
                }
            }
        };
    }
}
