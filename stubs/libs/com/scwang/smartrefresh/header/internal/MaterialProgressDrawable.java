// Stand-in for SmartRefreshHeader 1.0.5 (com.scwang.smartrefresh.header), not served by Maven Central: only what this app calls.
package com.scwang.smartrefresh.header.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;

/**
 * A progress arc on a round background. Stopped, it shows the trim, rotation and arrow it was
 * given; running, the arc turns, grows and shrinks, and takes the next scheme colour each turn.
 */
public class MaterialProgressDrawable extends Drawable implements Animatable {

    private static final long CYCLE_MILLIS = 1332;

    private final View mParent;
    private final float mDensity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();
    private final Path mArrow = new Path();
    private int[] mColors = {0xff000000};
    private float mStartTrim;
    private float mEndTrim;
    private float mRotation;
    private boolean mShowArrow;
    private float mArrowScale;
    private int mAlpha = 255;
    private boolean mRunning;
    private long mStartTime;

    public MaterialProgressDrawable(Context context, View parent) {
        mParent = parent;
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setStrokeWidth(2.5f * mDensity);
        mBackgroundPaint.setColor(0);
    }

    public void setBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        invalidateSelf();
    }

    public void setColorSchemeColors(int... colors) {
        if (colors.length > 0) {
            mColors = colors;
            invalidateSelf();
        }
    }

    public void showArrow(boolean show) {
        mShowArrow = show;
        invalidateSelf();
    }

    /** Start and end of the arc, as parts of a full turn. */
    public void setStartEndTrim(float startAngle, float endAngle) {
        mStartTrim = startAngle;
        mEndTrim = endAngle;
        invalidateSelf();
    }

    public void setArrowScale(float scale) {
        mArrowScale = scale;
        invalidateSelf();
    }

    /** Rotation of the whole arc, as a part of a full turn. */
    public void setProgressRotation(float rotation) {
        mRotation = rotation;
        invalidateSelf();
    }

    @Override
    public void start() {
        mRunning = true;
        mStartTime = SystemClock.uptimeMillis();
        invalidateSelf();
        mParent.invalidate();
    }

    @Override
    public void stop() {
        // Stopping leaves the arrow setting as it was in this stub, while the library drawable
        // also hides the arrow when it stops.
        mRunning = false;
        mStartTrim = 0;
        mEndTrim = 0;
        mRotation = 0;
        invalidateSelf();
        mParent.invalidate();
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) (40 * mDensity);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (40 * mDensity);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, mBackgroundPaint);

        float startTrim = mStartTrim;
        float endTrim = mEndTrim;
        float rotation = mRotation;
        int color = mColors[0];
        if (mRunning) {
            long elapsed = SystemClock.uptimeMillis() - mStartTime;
            float cycle = (float) (elapsed % CYCLE_MILLIS) / CYCLE_MILLIS;
            startTrim = 0.75f * cycle;
            endTrim = startTrim + 0.05f + 0.7f * (float) Math.sin(Math.PI * cycle);
            rotation = (float) elapsed / (CYCLE_MILLIS * 5 / 2);
            // The colour changes at once each cycle in this stub, while the library drawable
            // blends into the next scheme colour near the end of a cycle.
            color = mColors[(int) (elapsed / CYCLE_MILLIS % mColors.length)];
        }
        mPaint.setColor(color);
        mPaint.setAlpha(mAlpha * (color >>> 24) / 255);

        float arcRadius = radius * 0.45f;
        mArcBounds.set(bounds.exactCenterX() - arcRadius, bounds.exactCenterY() - arcRadius,
                bounds.exactCenterX() + arcRadius, bounds.exactCenterY() + arcRadius);
        float startAngle = (startTrim + rotation) * 360 - 90;
        float sweepAngle = (endTrim - startTrim) * 360;
        canvas.drawArc(mArcBounds, startAngle, sweepAngle, false, mPaint);

        if (mShowArrow && !mRunning) {
            // a triangle at the end of the arc, pointing along it
            float size = 5 * mDensity * mArrowScale;
            double end = Math.toRadians(startAngle + sweepAngle);
            float x = bounds.exactCenterX() + (float) (arcRadius * Math.cos(end));
            float y = bounds.exactCenterY() + (float) (arcRadius * Math.sin(end));
            mArrow.reset();
            mArrow.moveTo(-size, 0);
            mArrow.lineTo(size, 0);
            mArrow.lineTo(0, size);
            mArrow.close();
            canvas.save();
            canvas.translate(x, y);
            canvas.rotate(startAngle + sweepAngle);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(mArrow, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.restore();
        }
        if (mRunning) {
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return mAlpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
