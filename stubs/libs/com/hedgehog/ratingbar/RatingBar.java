// Stand-in for hedgehog's RatingBar (library not served): a row of five drawn stars; a tap on a
// star sets the rating to it and tells the listener.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class RatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    private final StarView[] mStars = new StarView[STAR_COUNT];
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (20 * density);
        int margin = (int) (3 * density);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int star = i + 1;
            StarView starView = new StarView(context);
            starView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStar(star);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(star);
                    }
                }
            });
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            addView(starView, lp);
            mStars[i] = starView;
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public void setStar(float starCount) {
        for (int i = 0; i < STAR_COUNT; i++) {
            mStars[i].setFill(Math.max(0f, Math.min(1f, starCount - i)));
        }
    }

    private static class StarView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private float mFill;

        StarView(Context context) {
            super(context);
        }

        void setFill(float fill) {
            mFill = fill;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float outer = Math.min(cx, cy);
            float inner = outer * 0.4f;
            mPath.reset();
            for (int i = 0; i < 10; i++) {
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float r = i % 2 == 0 ? outer : inner;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mPath.close();
            mPaint.setColor(0xFFDDDDDD);
            canvas.drawPath(mPath, mPaint);
            if (mFill > 0) {
                canvas.save();
                canvas.clipRect(0, 0, getWidth() * mFill, getHeight());
                mPaint.setColor(0xFFFFB400);
                canvas.drawPath(mPath, mPaint);
                canvas.restore();
            }
        }
    }
}
