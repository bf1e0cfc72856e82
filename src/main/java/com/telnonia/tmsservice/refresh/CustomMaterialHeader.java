/*
 * Draws a pull-to-refresh header for the SmartRefresh layout: a circular Material progress spinner
 * and, optionally, a filled wave above it. The layout drives it through callbacks. onInitialized
 * configures content translation. onPulling and onReleasing derive the wave geometry and the
 * spinner's arrow, trim, rotation, alpha and vertical offset from the drag offset. onReleased
 * starts the spinner and moves the circle to its resting position, and onFinish stops it and
 * shrinks it. The state and finished fields carry information between these calls, so drag visuals
 * stop once refreshing or finished, and PullDownToRefresh resets them for the next pull.
 */
package com.telnonia.tmsservice.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.telnonia.tmsservice.R;
import com.scwang.smartrefresh.header.internal.MaterialProgressDrawable;
import com.scwang.smartrefresh.header.material.CircleImageView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class CustomMaterialHeader extends ViewGroup implements RefreshHeader {


    /**
     * Spinner shown inside circleImage; it animates from onReleased until onFinish stops it.
     */
    private MaterialProgressDrawable drawable;

    /**
     * Circle size in pixels, and also how far above the top edge the circle is laid out.
     */
    private int headerHeight;

    private CircleImageView circleImage;

    private Paint paint;
    private Path wavePath;
    /**
     * Depth of drag beyond the header height; it deepens the wave curve.
     */
    private int waveHeight;
    /**
     * Y of the wave's two side edges, capped at the header height.
     */
    private int waveTop;
    private boolean showWave = false;
    /**
     * Last state from onStateChanged, read by onPulling.
     */
    private RefreshState state;
    /**
     * Set by onFinish and cleared on PullDownToRefresh; it keeps onReleasing from re-running the
     * drag visuals after finish.
     */
    private boolean finished;

    public CustomMaterialHeader(Context context) {
        super(context);
        init(context, null);
    }

    public CustomMaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomMaterialHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Minimum height is 100dp.
        setMinimumHeight(DensityUtil.dp2px(100.0F));
        drawable = new MaterialProgressDrawable(context, this);
        int color = 0xfffafafa;
        drawable.setBackgroundColor(color);
        drawable.setAlpha(255);
        // The spinner cycles through these five colours. The circle below uses the same light
        // background as the drawable.
        drawable.setColorSchemeColors(0xff0099cc, 0xffff4444, 0xff669900, 0xffaa66cc, 0xffff8800);

        circleImage = new CircleImageView(context, color);
        circleImage.setImageDrawable(drawable);

        addView(circleImage);
        // Circle is 40dp, e.g. 120 px at density 3.0.
        headerHeight = (int) (getResources().getDisplayMetrics().density * 40);

        wavePath = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaterialHeader);
        // Styled attributes are read by index: 3 is the wave flag, 0 the wave fill colour (default
        // 0xff11bbff), 2 the shadow radius and 1 the shadow colour (default black).
        showWave = typedArray.getBoolean(3, showWave);
        paint.setColor(typedArray.getColor(0, 0xff11bbff));
        if (typedArray.hasValue(2)) {
            int shadowRadius = typedArray.getDimensionPixelOffset(2, 0);
            int shadowColor = typedArray.getColor(1, 0xff000000);
            paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
            // A software layer lets the paint's shadow layer draw on the wave path, which hardware
            // rendering does not do on older API levels.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full size offered by each spec whatever its mode, and measures the circle as
        // an exact headerHeight square.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));

        circleImage.measure(MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        if (getChildCount() == 0) {
            return;
        }

        int width = getMeasuredWidth();
        int circleWidth = circleImage.getMeasuredWidth();
        int circleHeight = circleImage.getMeasuredHeight();
        // Edit-mode preview only: the circle is centred on waveTop with a full arrow, so it is
        // visible without any drag.
        if (isInEditMode() && waveTop > 0) {
            int top1 = waveTop - (circleHeight / 2);
            circleImage.layout(width / 2 - circleWidth / 2, top1, width / 2 + circleWidth / 2, top1 + circleHeight);
            drawable.showArrow(true);
            drawable.setStartEndTrim(0, 0.8f);
            drawable.setArrowScale(1f);
            circleImage.setAlpha(1f);
            circleImage.setVisibility(VISIBLE);
        } else {
            // The circle is centred horizontally and sits fully above the top edge, so it stays
            // hidden until onPulling sets translationY.
            circleImage.layout(width / 2 - circleWidth / 2, -headerHeight, width / 2 + circleWidth / 2, circleHeight - headerHeight);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The wave is drawn before the children so the circle sits on top of it.
        if (showWave) {
            wavePath.reset();
            wavePath.lineTo(0, waveTop);
            // The path runs down the left edge to waveTop, then curves to the right edge through a
            // centre control point, then goes up to (width,0), and filling closes it along the
            // top. E.g. waveTop 200 and waveHeight 50 give a control y of 295 and a curve depth of
            // 247.5 at the centre.
            wavePath.quadTo(getMeasuredWidth() / 2, waveTop + waveHeight * 1.9f, getMeasuredWidth(), waveTop);
            wavePath.lineTo(getMeasuredWidth(), 0);
            canvas.drawPath(wavePath, paint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        if (!showWave) {
            // Without a wave, passes false so the layout does not apply its default content
            // translation for this header.
            kernel.requestDefaultHeaderTranslationContent(false);
        }
        if (isInEditMode()) {
            // The edit-mode preview uses half the header height for both wave values.
            waveHeight = waveTop = height / 2;
        }
    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
        if (showWave) {
            // The offset fills waveTop up to the header height, and the excess becomes waveHeight.
            // E.g. height 300 and offset 360 give waveTop 300 and waveHeight 60.
            waveTop = Math.min(offset, height);
            waveHeight = Math.max(0, offset - height);
            postInvalidate();
        }
        // Skipped while refreshing, so the running spinner is not reset by drag values.
        if (state != RefreshState.Refreshing) {
            //绘制圈圈、缩放等等...
            float totalDragPercent = (float) offset / height;
            float dragPercent = Math.min(1f, Math.abs(totalDragPercent));
            float extraOS = Math.abs(offset) - height;
            float slingshotDist = height * 2f;
            float tensionSlingshotPercent = Math.max(0, Math.min(extraOS, slingshotDist) / height);
            // Tension grows with drag past the header height, capped at two heights. E.g. height
            // 300 and offset 450 give extraOS 150, a slingshot percent of 0.5 and tensionPercent
            // 0.21875.
            float tensionPercent = (float) (tensionSlingshotPercent / 4 - Math.pow(tensionSlingshotPercent / 4, 2)) * 2f;

            // strokeStart stays 0 until the drag passes 40% of the height and reaches 1 at full
            // height; offset 450 on height 300 gives 1.0, so the trim end is 0.8, the arrow scale
            // 1 and the rotation 0.29375.
            float strokeStart = ((float) Math.max(dragPercent - 0.4, 0) * 5 / 3);

            drawable.showArrow(true);
            drawable.setStartEndTrim(0f, Math.min(0.8f, strokeStart * 0.8f));
            drawable.setArrowScale(Math.min(1f, strokeStart));

            float rotation = (-0.25f + 0.4f * strokeStart + tensionPercent * 2) * .5f;
            drawable.setProgressRotation(rotation);

            // Alpha reaches full opacity at half the header height.
            circleImage.setAlpha(Math.min(1f, totalDragPercent * 2f));
        }

        // Integer division. The circle moves half the offset plus half its size, but never further
        // than the finger. E.g. offset 60 with headerHeight 120 gives 90, capped to 60.
        float targetY = offset / 2 + headerHeight / 2;
        targetY = Math.min(offset, targetY);
        circleImage.setTranslationY(targetY);


    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
        // Until the spinner runs or finishes, release reuses the drag logic. Afterwards only the
        // wave follows the offset, so the circle keeps its animated position.
        if (!drawable.isRunning() && !finished) {
            onPulling(percent, offset, height, extendHeight);
        } else if (showWave) {
            waveTop = Math.min(offset, height);
            waveHeight = Math.max(0, offset - height);
            postInvalidate();
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
        drawable.start();
        int startY = (int) circleImage.getTranslationY();
        // Resting position, e.g. height 300 and headerHeight 120 give 210; the animation is
        // skipped when the circle is already there.
        int targetY = height / 2 + headerHeight/2;
        if (startY != targetY) {
            circleImage.animate().translationY(height / 2 + headerHeight/2);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        state = newState;
        switch (newState) {
            case None:
                // The circle is hidden at rest. PullDownToRefresh restores its visibility and
                // undoes the scale-to-zero from onFinish.
                circleImage.setVisibility(View.GONE);
                break;
            case PullDownToRefresh:
                finished = false;
                circleImage.setVisibility(View.VISIBLE);
                circleImage.setScaleX(1f);
                circleImage.setScaleY(1f);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        drawable.stop();
        // Shrinks the circle to nothing; the next PullDownToRefresh restores its scale.
        circleImage.animate().scaleX(0).scaleY(0);
        finished = true;
        return 0;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {
        // An empty array is ignored; only the first colour is used, and only for the wave paint.
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.MatchLayout;
    }

    @Override
    public View getView()
    {
        return this;
    }

    /**
     * Changes only the spinner colours, not the wave, and returns this for chaining.
     */
    public CustomMaterialHeader setColorSchemeColors(int... colors) {
        drawable.setColorSchemeColors(colors);
        return this;
    }

}
