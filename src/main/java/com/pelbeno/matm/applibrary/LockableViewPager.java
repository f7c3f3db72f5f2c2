/*
 * Both touch hooks return false while swipeable is off, so the pager neither claims nor handles
 * drags. It starts out swipeable.
 */
package com.pelbeno.matm.applibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

// A ViewPager whose finger swiping can be switched off, so pages change only through setCurrentItem.
public class LockableViewPager extends ViewPager {

    private boolean swipeable = true;

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeable && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Declining to intercept while locked leaves touches to the page's own child views.
        return swipeable && super.onInterceptTouchEvent(event);
    }
}
