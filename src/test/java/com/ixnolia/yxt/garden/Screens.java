package com.ixnolia.yxt.garden;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

/** What the tests read off a screen: its title bar and the screen it starts. */
public final class Screens {
    private Screens() {
    }

    /** A text of the title bar that BaseActivity puts above the content: 1 the title, 2 the right button. */
    public static TextView titleBar(Activity activity, int child) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (TextView) ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(child);
    }

    public static TextView rightButton(Activity activity) {
        return titleBar(activity, 2);
    }

    /** The next screen the activity starts, once it has started one. */
    public static Intent next(Activity from) {
        Await.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }
}
