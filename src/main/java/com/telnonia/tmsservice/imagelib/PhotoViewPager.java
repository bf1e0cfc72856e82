/*
 * A ViewPager with only the two standard constructors, so it behaves like ViewPager and can be
 * inflated from XML through the AttributeSet constructor.
 */
package com.telnonia.tmsservice.imagelib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of PhotoActivity.
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
