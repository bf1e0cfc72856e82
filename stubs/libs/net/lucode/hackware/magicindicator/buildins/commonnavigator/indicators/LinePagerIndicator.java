// Stand-in for MagicIndicator (library not served): a line drawn at the bottom under the selected
// title, sliding between titles as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line has the width set by setLineWidth; in any other mode it spans the title. */
    public static final int MODE_EXACTLY = 2;

    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private List<Integer> mColors;
    private List<PositionData> mPositionDataList;
    private int mPosition;
    private float mPositionOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositionDataList == null || mPositionDataList.isEmpty() || mPosition >= mPositionDataList.size()) {
            return;
        }
        PositionData current = mPositionDataList.get(mPosition);
        PositionData next = mPosition + 1 < mPositionDataList.size() ? mPositionDataList.get(mPosition + 1) : current;
        float left;
        float right;
        // Any mode other than MODE_EXACTLY spans the title's full bounds in this stub, so
        // MagicIndicator's wrap-content mode, which fits the line to the text, draws like its
        // match-edge mode here.
        if (mMode == MODE_EXACTLY) {
            float currentLeft = current.horizontalCenter() - mLineWidth / 2;
            float nextLeft = next.horizontalCenter() - mLineWidth / 2;
            left = currentLeft + (nextLeft - currentLeft) * mPositionOffset;
            right = left + mLineWidth;
        } else {
            left = current.mLeft + (next.mLeft - current.mLeft) * mPositionOffset;
            right = current.mRight + (next.mRight - current.mRight) * mPositionOffset;
        }
        // Only the current page's colour is used here, while MagicIndicator blends it toward the
        // next page's colour by the scroll offset.
        if (mColors != null && !mColors.isEmpty()) {
            mPaint.setColor(mColors.get(mPosition % mColors.size()));
        }
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        canvas.drawRect(mLineRect, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mPositionOffset == 0.0f) {
            mPosition = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
        invalidate();
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }
}
