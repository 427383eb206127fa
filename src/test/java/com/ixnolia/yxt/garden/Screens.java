package com.ixnolia.yxt.garden;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;

/** What the screen tests share: the user they run as, a screen's title bar and the screen it starts. */
public final class Screens {
    private Screens() {
    }

    /** Logs in on the server as the user of that phone (password 123456), the session the screens read. */
    public static void login(String phone) {
        App.session = ResponseParser.getInstance().parseFirstItem(ApiService.getInstance().appLogin(phone, "123456", "4"));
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
