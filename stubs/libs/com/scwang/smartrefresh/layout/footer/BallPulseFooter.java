// Stand-in for SmartRefreshLayout 1.0.5 (com.scwang.smartrefresh.layout), not served by Maven Central: only what this app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/** Three balls in a row that pulse while loading. */
public class BallPulseFooter extends View implements RefreshFooter {

    private static final long PULSE_MILLIS = 750;

    private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius = DensityUtil.dp2px(4);
    private final float mSpace = DensityUtil.dp2px(4);
    private boolean mAnimating;
    private long mStartTime;

    public BallPulseFooter(Context context) {
        this(context, null);
    }

    public BallPulseFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xffeeeeee);
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            mPaint.setColor(colors[0]);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        long elapsed = SystemClock.uptimeMillis() - mStartTime;
        for (int i = 0; i < 3; i++) {
            float scale = 1f;
            if (mAnimating) {
                // each ball lags the one before by a fifth of a pulse
                double phase = (elapsed + i * PULSE_MILLIS / 5.0) / PULSE_MILLIS;
                scale = 0.3f + 0.7f * (float) Math.abs(Math.cos(Math.PI * phase));
            }
            float x = centerX + (i - 1) * (2 * mRadius + mSpace);
            canvas.drawCircle(x, centerY, mRadius * scale, mPaint);
        }
        if (mAnimating) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        mAnimating = true;
        mStartTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mAnimating = false;
        invalidate();
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
