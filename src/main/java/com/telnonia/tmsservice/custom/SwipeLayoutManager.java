/*
 * A process-wide singleton, created lazily through the holder class, that tracks at most one open
 * SwipeLayout. Only that layout may swipe, or any layout when none is open.
 */
package com.telnonia.tmsservice.custom;

public class SwipeLayoutManager {
  
  private static class InstanceHolder {
    
    private static final SwipeLayoutManager INSTANCE = new SwipeLayoutManager();
    
  }
  
  private SwipeLayout openLayout;
  
  private SwipeLayoutManager() {
  }
  
  public static SwipeLayoutManager getInstance() {
    return InstanceHolder.INSTANCE;
  }
  
  public void setOpenLayout(SwipeLayout layout) {
    openLayout = layout;
  }
  
  public boolean isOpenLayout(SwipeLayout layout) {
    return layout == openLayout;
  }
  
  public boolean canSwipe(SwipeLayout layout) {
    if (isOpenLayout(layout)) {
      return true;
    } else {
      return openLayout == null;
    }
  }
  
  /**
   * Closes and forgets the open layout; does nothing when none is set.
   */
  public void closeOpenLayout() {
    if (openLayout != null) {
      openLayout.close();
      
      openLayout = null;
    }
  }
}
