// Stand-in for SmartRefreshLayout 1.0.5 (com.scwang.smartrefresh.layout), not served by Maven Central: only what this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Hosts one content view, filling itself with it, plus a header above and a footer below. Pulling
 * the content down at its top past the header's height refreshes; pulling it up at its bottom past
 * the footer's height (or scrolling to the end, with auto load-more) loads more. The content
 * follows the finger; there are no animations.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private static final float MAX_DRAG_RATE = 2.5f;

    private View mContent;
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private int mHeaderHeight;
    private int mFooterHeight;

    /** How far the content is moved: down when positive, up when negative. */
    private int mSpinner;
    private RefreshState mState = RefreshState.None;

    private float mDragRate = 0.5f;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableHeaderTranslationContent = true;
    private boolean mManualHeaderTranslationContent;
    private boolean mFooterNoMoreData;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    private float mTouchY;
    private float mDragStartY;
    /** 1 while the finger pulls the header, -1 while it pulls the footer. */
    private int mDragDirection;
    private boolean mContentAtBottom;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public RefreshKernel requestDefaultHeaderTranslationContent(boolean translation) {
            if (!mManualHeaderTranslationContent) {
                mEnableHeaderTranslationContent = translation;
            }
            return this;
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            boolean atBottom = mContent != null && canScroll(mContent, -1) && !canScroll(mContent, 1);
            if (atBottom && !mContentAtBottom && mEnableAutoLoadMore) {
                autoLoadMore();
            }
            mContentAtBottom = atBottom;
        }
    };

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mContent == null) {
            View[] children = new View[getChildCount()];
            for (int i = 0; i < children.length; i++) {
                children[i] = getChildAt(i);
            }
            for (View child : children) {
                if (mRefreshHeader == null && child instanceof RefreshHeader) {
                    setRefreshHeader((RefreshHeader) child);
                } else if (mRefreshFooter == null && child instanceof RefreshFooter) {
                    setRefreshFooter((RefreshFooter) child);
                }
            }
            for (int i = 0; i < getChildCount() && mContent == null; i++) {
                View child = getChildAt(i);
                if (!isInternal(child)) mContent = child;
            }
        }
        if (mRefreshHeader == null && sHeaderCreator != null) {
            setRefreshHeader(sHeaderCreator.createRefreshHeader(getContext(), this));
        }
        if (mRefreshFooter == null && sFooterCreator != null) {
            setRefreshFooter(sFooterCreator.createRefreshFooter(getContext(), this));
        }
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    private boolean isInternal(View child) {
        return (mRefreshHeader != null && child == mRefreshHeader.getView())
                || (mRefreshFooter != null && child == mRefreshFooter.getView());
    }

    /** Adds the view of a header or footer: over the content when it covers the layout, else under it. */
    private int addInternal(RefreshInternal internal, int defaultHeight) {
        View view = internal.getView();
        if (view.getParent() == this) {
            removeView(view);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (internal.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            addView(view, lp);
        } else {
            addView(view, 0, lp);
        }
        return lp.height > 0 ? lp.height : defaultHeight;
    }

    private static int extendHeight(int height) {
        return (int) (height * (MAX_DRAG_RATE - 1));
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        mHeaderHeight = addInternal(header, DensityUtil.dp2px(100));
        header.onInitialized(mKernel, mHeaderHeight, extendHeight(mHeaderHeight));
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        mFooterHeight = addInternal(footer, DensityUtil.dp2px(60));
        footer.onInitialized(mKernel, mFooterHeight, extendHeight(mFooterHeight));
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int height;
        if (mContent == null || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
            if (mContent != null) {
                mContent.measure(exactly(width - horizontalPadding), exactly(height - verticalPadding));
            }
        } else {
            mContent.measure(exactly(width - horizontalPadding),
                    getChildMeasureSpec(heightMeasureSpec, verticalPadding, mContent.getLayoutParams().height));
            height = resolveSize(mContent.getMeasuredHeight() + verticalPadding, heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().measure(exactly(width),
                    exactly(internalHeight(mRefreshHeader, mHeaderHeight, Math.max(mSpinner, 0), height)));
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().measure(exactly(width),
                    exactly(internalHeight(mRefreshFooter, mFooterHeight, Math.max(-mSpinner, 0), height)));
        }
    }

    private static int exactly(int size) {
        return MeasureSpec.makeMeasureSpec(Math.max(size, 0), MeasureSpec.EXACTLY);
    }

    private static int internalHeight(RefreshInternal internal, int height, int offset, int layoutHeight) {
        switch (internal.getSpinnerStyle()) {
            case MatchLayout:
                return layoutHeight;
            case Scale:
                return offset;
            default:
                return height;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (mContent != null) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mRefreshHeader != null) {
            View view = mRefreshHeader.getView();
            int top = mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Translate ? -view.getMeasuredHeight() : 0;
            view.layout(0, top, width, top + view.getMeasuredHeight());
        }
        if (mRefreshFooter != null) {
            View view = mRefreshFooter.getView();
            SpinnerStyle style = mRefreshFooter.getSpinnerStyle();
            int top = style == SpinnerStyle.MatchLayout ? 0
                    : style == SpinnerStyle.Scale ? height - view.getMeasuredHeight() : height;
            view.layout(0, top, width, top + view.getMeasuredHeight());
        }
    }

    /** Whether the view, or any visible view inside it, can still scroll up (-1) or down (1). */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canStartRefresh() {
        return mState == RefreshState.None && mRefreshHeader != null;
    }

    private boolean canStartLoadMore() {
        return mState == RefreshState.None && mEnableLoadMore && !mFooterNoMoreData && mRefreshFooter != null;
    }

    /** Starts a drag once the finger moved past the touch slop towards an edge the content is at. */
    private void checkStartDrag(MotionEvent ev) {
        float dy = ev.getY() - mTouchY;
        if (dy > mTouchSlop && canStartRefresh() && (mContent == null || !canScroll(mContent, -1))) {
            mDragDirection = 1;
            mDragStartY = mTouchY + mTouchSlop;
        } else if (dy < -mTouchSlop && canStartLoadMore() && (mContent == null || !canScroll(mContent, 1))) {
            mDragDirection = -1;
            mDragStartY = mTouchY - mTouchSlop;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    checkStartDrag(ev);
                }
                break;
            default:
                break;
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    checkStartDrag(ev);
                }
                if (mDragDirection != 0) {
                    drag(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    mDragDirection = 0;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void drag(MotionEvent ev) {
        int offset = (int) ((ev.getY() - mDragStartY) * mDragRate);
        RefreshInternal internal;
        if (mDragDirection > 0) {
            offset = Math.max(0, Math.min(offset, mHeaderHeight + extendHeight(mHeaderHeight)));
            setState(offset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            internal = mRefreshHeader;
        } else {
            offset = Math.min(0, Math.max(offset, -mFooterHeight - extendHeight(mFooterHeight)));
            setState(-offset >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            internal = mRefreshFooter;
        }
        if (internal.isSupportHorizontalDrag() && getWidth() > 0) {
            internal.onHorizontalDrag(ev.getX() / getWidth(), (int) ev.getX(), getWidth());
        }
        moveSpinner(offset, true);
    }

    private void release() {
        switch (mState) {
            case ReleaseToRefresh:
                startRefresh();
                break;
            case ReleaseToLoad:
                startLoadMore();
                break;
            case PullDownToRefresh:
            case PullUpToLoad:
                moveSpinner(0, false);
                setState(RefreshState.None);
                break;
            default:
                break;
        }
    }

    /** Moves the content (and a header or footer that moves with it) and tells the header or footer. */
    private void moveSpinner(int spinner, boolean isDragging) {
        int old = mSpinner;
        mSpinner = spinner;
        if (mContent != null) {
            mContent.setTranslationY(spinner < 0 || mEnableHeaderTranslationContent ? spinner : 0);
        }
        if (mRefreshHeader != null && (spinner > 0 || old > 0)) {
            int offset = Math.max(spinner, 0);
            moveInternal(mRefreshHeader, offset);
            int extend = extendHeight(mHeaderHeight);
            if (isDragging) {
                mRefreshHeader.onPulling((float) offset / mHeaderHeight, offset, mHeaderHeight, extend);
            } else {
                mRefreshHeader.onReleasing((float) offset / mHeaderHeight, offset, mHeaderHeight, extend);
            }
        }
        if (mRefreshFooter != null && (spinner < 0 || old < 0)) {
            int offset = Math.max(-spinner, 0);
            moveInternal(mRefreshFooter, -offset);
            int extend = extendHeight(mFooterHeight);
            if (isDragging) {
                mRefreshFooter.onPulling((float) offset / mFooterHeight, offset, mFooterHeight, extend);
            } else {
                mRefreshFooter.onReleasing((float) offset / mFooterHeight, offset, mFooterHeight, extend);
            }
        }
    }

    private void moveInternal(RefreshInternal internal, int translation) {
        switch (internal.getSpinnerStyle()) {
            case Translate:
                internal.getView().setTranslationY(translation);
                break;
            case Scale:
                requestLayout();
                break;
            default:
                break;
        }
    }

    private void setState(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, oldState, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, oldState, state);
        }
    }

    private void startRefresh() {
        int extend = extendHeight(mHeaderHeight);
        if (mSpinner != mHeaderHeight) {
            moveSpinner(mHeaderHeight, false);
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(this, mHeaderHeight, extend);
        }
        setState(RefreshState.Refreshing);
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(this, mHeaderHeight, extend);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        int extend = extendHeight(mFooterHeight);
        if (mSpinner != -mFooterHeight) {
            moveSpinner(-mFooterHeight, false);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onReleased(this, mFooterHeight, extend);
        }
        setState(RefreshState.Loading);
        if (mRefreshFooter != null) {
            mRefreshFooter.onStartAnimator(this, mFooterHeight, extend);
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /** Hides the header or footer after the delay it asked for, and goes back to None. */
    private void finish(RefreshInternal internal, RefreshState finishState) {
        int delay = internal != null ? internal.onFinish(this, true) : 0;
        setState(finishState);
        Runnable reset = new Runnable() {
            @Override
            public void run() {
                moveSpinner(0, false);
                setState(RefreshState.None);
            }
        };
        if (delay > 0) {
            postDelayed(reset, delay);
        } else {
            reset.run();
        }
    }

    @Override
    public boolean autoRefresh() {
        if (!canStartRefresh()) {
            return false;
        }
        setState(RefreshState.PullDownToRefresh);
        moveSpinner(mHeaderHeight, true);
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!canStartLoadMore()) {
            return false;
        }
        setState(RefreshState.PullUpToLoad);
        moveSpinner(-mFooterHeight, true);
        startLoadMore();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // Finishing starts at once in this stub, apart from any delay the header asks for in
        // onFinish, while the library's finishRefresh() without arguments first waits until the
        // refresh has been shown for a short minimum time.
        if (mState == RefreshState.Refreshing) {
            finish(mRefreshHeader, RefreshState.RefreshFinish);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            finish(mRefreshFooter, RefreshState.LoadFinish);
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /** Does nothing: this layout has no fling, so there is no over-scroll bounce to switch. */
    @Override
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        // In the library this flag turns on a bounce of the content past its edge after a fling
        // that reaches its top or bottom.
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mManualHeaderTranslationContent = true;
        mEnableHeaderTranslationContent = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        // This stub only stores the flag, while the library also passes it to the footer so that
        // the footer can show its no-more-data state.
        mFooterNoMoreData = noMoreData;
        return this;
    }
}
