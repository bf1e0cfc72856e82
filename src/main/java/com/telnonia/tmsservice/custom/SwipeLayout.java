/*
 * Shows the delete view by scrolling its own content sideways, between 0 and the second child's
 * measured width. onInterceptTouchEvent decides whether a gesture is a horizontal drag.
 * onTouchEvent then follows the finger and snaps open or closed on release. open and close keep
 * the shared SwipeLayoutManager pointing at the row that is open.
 */
package com.telnonia.tmsservice.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row that a left swipe opens to show the delete view behind it. The first child is the
 * row's content, the second the delete view, laid out to the right of the content. Only one row
 * is open at a time (SwipeLayoutManager).
 */
public class SwipeLayout extends FrameLayout {
    /**
     * touchSlop is the platform's scaled minimum travel before a move counts as a drag.
     */
    private final int touchSlop;
    private float downX, downY;
    private int downScroll;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * With fewer than two children this returns 0, so every scroll is clamped to 0 and the row
     * never opens.
     */
    private int deleteWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() < 2) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int width = right - left;
        int height = bottom - top;
        View content = getChildAt(0);
        View delete = getChildAt(1);
        content.layout(0, 0, width, height);
        // The delete view sits just past the right edge, so it shows only as scrollX grows. It
        // keeps its measured width but takes the row's full height.
        delete.layout(width, 0, width + delete.getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScroll = getScrollX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A move becomes a drag once the horizontal travel passes the slop and exceeds the
                // vertical travel. Example with slop 8: dx 20 and dy 5 starts a drag, but dx 20
                // and dy 30 leaves the gesture to the parent. Once dragging, the parent is asked
                // not to intercept.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        SwipeLayoutManager manager = SwipeLayoutManager.getInstance();
        if (!manager.canSwipe(this)) {
            // 另一条已打开：先关闭它，这次滑动不生效
            manager.closeOpenLayout();
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN is recorded again here for touches that reach this method without a child
                // handling them. Returning true keeps the following moves coming here.
                downX = ev.getX();
                downScroll = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The scroll follows the finger from where it was at DOWN. With downScroll 0 and
                // the finger 40 px left of downX, scroll is 40. The clamp keeps it between 0 and
                // deleteWidth, so with a 120 px delete view a 200 px drag stops at 120.
                int scroll = (int) (downScroll + downX - ev.getX());
                scrollTo(Math.max(0, Math.min(deleteWidth(), scroll)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Release snaps at the halfway point. With a 120 px delete view, scrollX 70 opens
                // and 50 closes. ACTION_CANCEL is handled the same as a lift.
                if (getScrollX() > deleteWidth() / 2) {
                    open();
                } else {
                    close();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public void open() {
        scrollTo(deleteWidth(), 0);
        // The manager is told after the scroll, so it points at the row that is now visibly open.
        SwipeLayoutManager.getInstance().setOpenLayout(this);
    }

    public void close() {
        scrollTo(0, 0);
        // The manager is cleared only when it points at this row, so closing a row that was not
        // open leaves another open row recorded.
        if (SwipeLayoutManager.getInstance().isOpenLayout(this)) {
            SwipeLayoutManager.getInstance().setOpenLayout(null);
        }
    }
}
