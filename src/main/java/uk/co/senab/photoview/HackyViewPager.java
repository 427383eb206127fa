/*
 * A ViewPager whose intercept step catches IllegalArgumentException and answers false. A bad
 * multi-touch event then goes on to the page's own touch handling instead of ending the gesture
 * with a crash.
 */
package uk.co.senab.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The picture pager. Zooming a picture with two fingers can make ViewPager's touch handling throw
 * IllegalArgumentException (pointer index out of range); such an event is then not intercepted.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False means the pager does not take this event; later events are tried again
            // normally.
            return false;
        }
    }
}
