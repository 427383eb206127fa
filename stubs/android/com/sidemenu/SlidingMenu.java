package com.sidemenu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the sliding side menu that MainActivity.getSlidingMenu() returns (a library that no
 * registry serves): a FrameLayout holding the screen's content, over
 * which the menu view is shown at the left and hidden again.
 */
public class SlidingMenu extends FrameLayout {
    private View menu;

    public SlidingMenu(Context context) {
        super(context);
    }

    /** Sets the menu view, hidden until toggle() shows it. */
    public void setMenu(View menu) {
        this.menu = menu;
        menu.setVisibility(GONE);
        addView(menu, new LayoutParams(getResources().getDisplayMetrics().widthPixels * 4 / 5,
                LayoutParams.MATCH_PARENT, Gravity.LEFT));
    }

    /** Whether the menu shows. */
    public boolean isMenuShowing() {
        return menu != null && menu.getVisibility() == VISIBLE;
    }

    /** Shows the menu when hidden, hides it when shown. */
    public void toggle() {
        if (menu != null) {
            menu.setVisibility(isMenuShowing() ? GONE : VISIBLE);
            menu.bringToFront();
        }
    }
}
