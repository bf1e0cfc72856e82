/*
 * Draws a tooltip bubble with an arrow edge and one line of centered text, and slides itself
 * sideways to stay inside the visible window area of an anchor view. Instances come only from
 * createFromAttributes, because the constructor is private and styled values such as arrowSize and
 * padding are read afterwards. attachToView and later layout changes record the anchor's screen x
 * and the window's visible frame. computeXOffset reads that shared state both when drawing and
 * when createArrowEdge shapes the arrow, so the arrow shifts opposite to the body. Bounds changes
 * rebuild the shape because the offset and the arrow limit both depend on the bounds.
 */
package com.google.android.material.m;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.i.c;
import com.google.android.material.i.d;
import com.google.android.material.internal.j;
import com.google.android.material.internal.l;
import com.google.android.material.l.f;
import com.google.android.material.l.g;
import com.google.android.material.l.h;

public class TooltipDrawable extends h implements j.a_2 {

    private static final int STYLE_RES = R.style.Widget_MaterialComponents_Tooltip;
    private static final int STYLE_ATTR = R.attr.tooltipStyle;
    private final Context context;
    private CharSequence text;
    /**
     * Visible window frame of the anchor, filled by updateAnchor and read by computeXOffset.
     */
    private final Rect displayFrame = new Rect();
    /**
     * Reused on each text measurement so getTextCenterOffset allocates nothing while drawing.
     */
    private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    private final j textDrawableHelper =
            new j(this);
    /**
     * One final listener instance, so detachFromView removes exactly the listener that
     * attachToView added.
     */
    private final View.OnLayoutChangeListener layoutChangeListener =
            new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, 
                                           int left, 
                                           int top, 
                                           int right,
                                           int bottom,
                                           int oldLeft,
                                           int oldTop,
                                           int oldRight,
                                           int oldBottom) {
                    updateAnchor(view);
                }
            };
    private int padding;
    private int minWidth;
    private int minHeight;
    private int layoutMargin;
    private int arrowSize;
    /**
     * Anchor's left edge in screen coordinates, compared against screen-space displayFrame in
     * computeXOffset.
     */
    private int anchorX;

    private TooltipDrawable(Context context, 
                            AttributeSet attrs, 
                            int defStyleAttr, 
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        textDrawableHelper.a().density = context.getResources().getDisplayMetrics().density;
        // Centered alignment is what lets drawText pass bounds.centerX() as the x position.
        textDrawableHelper.a().setTextAlign(Paint.Align.CENTER);
    }

    public static TooltipDrawable createFromAttributes(Context context, 
                                                       AttributeSet attrs, 
                                                       int defStyleAttr, 
                                                       int defStyleRes) {
        TooltipDrawable d = new TooltipDrawable(context, attrs, defStyleAttr, defStyleRes);
        d.initAttributes(attrs, defStyleAttr, defStyleRes);
        return d;
    }

    private void initAttributes(AttributeSet attrs, 
                                int defStyleAttr, 
                                int defStyleRes) {
        TypedArray attributes = l.a(context, attrs, R.styleable.Tooltip, defStyleAttr, defStyleRes);

        // Must be set before createArrowEdge runs on the next line, since it is part of the arrow
        // math there.
        arrowSize = context.getResources().getDimensionPixelSize(R.dimen.mtrl_tooltip_arrowSize);

        setShapeAppearanceModel(M().n().b(createArrowEdge()).a());

        setText(attributes.getText(R.styleable.Tooltip_android_text));
        setTextAppearance(c.c(context, attributes, R.styleable.Tooltip_android_textAppearance));

        // Get color values from theme.
        int onBackground = com.google.android.material.c.a_2.a(context, R.attr.colorOnBackground, TooltipDrawable.class.getCanonicalName());
        int colorBackground =
                com.google.android.material.c.a_2.a(
                        ColorUtils.b(
                                com.google.android.material.c.a_2.a(context, android.R.attr.colorBackground, TooltipDrawable.class.getCanonicalName()),
                                229),
                        ColorUtils.b(onBackground, 153));
        // A backgroundTint attribute wins; otherwise the color built from the theme above is used.
        this.g(ColorStateList.valueOf(attributes.getColor(R.styleable.Tooltip_backgroundTint, colorBackground)));

        this.h(
                ColorStateList.valueOf(
                        com.google.android.material.c.a_2.a(context, R.attr.colorSurface, TooltipDrawable.class.getCanonicalName())));

        // Each dimension falls back to 0 when the attribute is absent, which switches off that
        // padding, minimum or margin.
        padding = attributes.getDimensionPixelSize(R.styleable.Tooltip_android_padding, 0);
        minWidth = attributes.getDimensionPixelSize(R.styleable.Tooltip_android_minWidth, 0);
        minHeight = attributes.getDimensionPixelSize(R.styleable.Tooltip_android_minHeight, 0);
        layoutMargin = attributes.getDimensionPixelSize(R.styleable.Tooltip_android_layout_margin, 0);

        // Recycled only after the last attribute read; no reads of attributes may follow.
        attributes.recycle();
    }

    public void setText(CharSequence text) {
        // TextUtils.equals treats two nulls as equal, so only a real change triggers the helper
        // call and the redraw.
        if (!TextUtils.equals(this.text, text)) {
            this.text = text;
            textDrawableHelper.a(true);
            invalidateSelf();
        }
    }

    public void setTextAppearance(d textAppearance) {
        textDrawableHelper.a(textAppearance, this.context);
    }

    public void attachToView(View view) {
        if (view == null) {
            return;
        }
        // Read the anchor at once so the first draw already has a position, then track later
        // layout passes.
        updateAnchor(view);
        view.addOnLayoutChangeListener(layoutChangeListener);
    }

    public void detachFromView(View view) {
        if (view == null) {
            return;
        }
        view.removeOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    public int getIntrinsicWidth() {
        // Width is the padded text or the minimum, whichever is larger; padding 16 and text 80
        // give 112, which beats minWidth 100.
        return (int) Math.max(2 * padding + getTextWidth(), minWidth);
    }

    @Override
    public int getIntrinsicHeight() {
        // Height uses only the text size against minHeight, with no padding added.
        return (int) Math.max(textDrawableHelper.a().getTextSize(), minHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        // save/restore keeps the translation from leaking into later drawing on the same canvas.
        canvas.save();

        float offsetX = computeXOffset();

        // Moves the bubble up by arrowSize·√2 − arrowSize; with arrowSize 10 that is about 4.14
        // px.
        canvas.translate(offsetX, (float) -(arrowSize * Math.sqrt(2) - arrowSize));

        super.draw(canvas);

        drawText(canvas);
        canvas.restore();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Offset and arrow limit both come from the bounds, so the arrow edge must be rebuilt
        // whenever they change.
        setShapeAppearanceModel(M().n().b(createArrowEdge()).a());
    }

    @Override
    public boolean onStateChange(int[] state) {
        return super.onStateChange(state);
    }

    @Override
    public void e() {
        // Requests a redraw of this drawable.
        invalidateSelf();
    }

    private void updateAnchor(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        anchorX = location[0];
        view.getWindowVisibleDisplayFrame(displayFrame);
    }

    // Shifts the tooltip horizontally so that it stays inside the visible display frame.
    private float computeXOffset() {
        // The right-edge test runs first and wins if both sides overflow. Example: frame right
        // 1080, bounds right 300, anchorX 800, margin 16 gives −36, moving the bubble 36 px left.
        if (displayFrame.right - getBounds().right - anchorX - layoutMargin < 0) {
            return (float) (displayFrame.right - getBounds().right - anchorX - layoutMargin);
        } else if (displayFrame.left - getBounds().left - anchorX + layoutMargin > 0) {
            return (float) (displayFrame.left - getBounds().left - anchorX + layoutMargin);
        } else {
            return 0;
        }
    }

    private f createArrowEdge() {
        // Negated so the arrow moves opposite to the body's shift.
        float cornerSize = -computeXOffset();
        float maxCornerSize =
                (float) (getBounds().width() - arrowSize * Math.sqrt(2)) / 2;
        // Keeps the value within ±maxCornerSize, so an offset of −36 passes through as 36 while
        // one of −150 is cut to about 92.93.
        float clampedCornerSize = Math.min(Math.max(cornerSize, -maxCornerSize), maxCornerSize);
        return new com.google.android.material.l.j(new g(arrowSize), (float) clampedCornerSize);
    }

    private void drawText(Canvas canvas) {
        if (text == null) {
            return;
        }

        Rect bounds = getBounds();
        // Centered vertically through font metrics rather than text size, so ascent and descent
        // are balanced.
        int centerY = (int) computeBaselineY(bounds);

        if (textDrawableHelper.b() != null) {
            // The paint gets the current drawable state before the helper call that uses it.
            textDrawableHelper.a().drawableState = getState();
            textDrawableHelper.a(context);
        }
        canvas.drawText(text, 0, text.length(), bounds.centerX(), centerY, textDrawableHelper.a());
    }

    private float getTextWidth() {
        if (text == null) {
            return 0f;
        }
        return textDrawableHelper.a(text.toString());
    }

    private float computeBaselineY(Rect bounds) {
        return bounds.centerY() - getTextCenterOffset();
    }

    private float getTextCenterOffset() {
        textDrawableHelper.a().getFontMetrics(fontMetrics);
        // Midpoint of ascent and descent; ascent −30 and descent 8 give −11, putting the baseline
        // 11 px below centerY.
        return (fontMetrics.descent + fontMetrics.ascent) / 2;
    }

}
