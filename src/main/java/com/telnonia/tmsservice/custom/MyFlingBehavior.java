/*
 * Adjusts how the app bar reacts to flings. onNestedPreScroll records the direction of the latest
 * nested scroll. onNestedFling then uses that direction to correct the sign of the fling velocity
 * before passing it to the default behaviour.
 */
package com.telnonia.tmsservice.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public final class MyFlingBehavior extends AppBarLayout.Behavior {
  private boolean scrollingDown;
  
  public MyFlingBehavior() {
  }
  
  public MyFlingBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  @Override
  public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, float velocityX,
      float velocityY, boolean consumed) {
  
    // 速度方向与最近一次滚动方向不一致时取反
    if (velocityY > 0 && !scrollingDown || velocityY < 0 && scrollingDown) {
      // For example, a velocity of 1200 after an upward scroll (dy below 0) becomes -1200.
      velocityY *= -1;
    }
  
    // defaults to true if recyclerView is scrolled by more than 3 elements
    if (target instanceof RecyclerView && velocityY < 0) {
      final RecyclerView recyclerView = (RecyclerView) target;
      final View firstChild = recyclerView.getChildAt(0);
      final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
      // An upward fling counts as consumed when the first visible row's adapter position is above
      // 3. For example, position 5 gives true and position 2 gives false.
      consumed = childAdapterPosition > 3;
    }
  
    return super.onNestedFling(coordinatorLayout, abl, target, velocityX, velocityY, consumed);
  }
  
  @Override
  public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target,
      int dx, int dy, int[] consumed) {
    super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed);
    // 记录最近一次滚动方向
    scrollingDown = dy > 0;
  }
}
