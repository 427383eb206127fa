/*
 * Helpers for the screen tests, all built around Robolectric's main looper. click and until move
 * it forward in time so posted and delayed work runs, next waits for a started activity, and
 * leftBeforeReplies holds the server's lock while a screen opens and closes. titleBar and pull
 * read view internals, a fixed child position and a private field read by reflection, so they
 * depend on BaseActivity's layout and the pull library's field name.
 */
package com.ixnolia.yxt.garden;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.stub.GardenServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** What the screen tests share: the user they run as, a screen's title bar, a list's pull, a waiting push, a tap, the screen it starts and a screen left early. */
public final class Screens {
    private Screens() {
    }

    /** Logs in on the server as the user of that phone (password 123456), the session the screens read. */
    public static void login(String phone) {
        // Calls the API directly on the test thread, so the server must already be running; the
        // parsed profile replaces App.session.
        App.session = ResponseParser.getInstance().parseUserProfile(ApiService.getInstance().appLogin(phone, "123456", "4"));
    }

    /** A text of the title bar that BaseActivity puts above the content: 1 the title, 2 the right button. */
    public static TextView titleBar(Activity activity, int child) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of content is the layout BaseActivity adds, and its first child is the
        // title bar; child indexes that bar's children, and the cast fails if that child is not a
        // TextView.
        return (TextView) ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(child);
    }

    public static TextView rightButton(Activity activity) {
        return titleBar(activity, 2);
    }

    /** What a pull on the list starts, as the pull gesture calls it. */
    @SuppressWarnings("unchecked")
    public static PullToRefreshBase.OnRefreshListener2<ListView> pull(PullToRefreshListView view) throws Exception {
        // The listener is a private field of PullToRefreshBase; if the library renames it, this
        // lookup throws NoSuchFieldException.
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        return (PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(view);
    }

    /** What the list does when a pull is let go: refreshing, and the screen's listener told. */
    public static void pull(PullToRefreshListView list, boolean down) throws Exception {
        PullToRefreshBase.OnRefreshListener2<ListView> listener = pull(list);
        // The list is put into its refreshing state first, so tests can wait on isRefreshing until
        // the screen's listener ends it.
        list.setRefreshing();
        if (down) {
            // A down pull starts from the top of the list; an up pull asks for the next page.
            listener.onPullDownToRefresh(list);
        } else {
            listener.onPullUpToRefresh(list);
        }
    }

    /** An unread push message of that type about id 1, handed to the app as the push client sends it. */
    public static void seedPush(int type) {
        // The extra carries JSON such as {"type":3,"msgId":1} for type 3, and the category limits
        // delivery to receivers of this app's package.
        App.context.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(App.context.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":" + type + ",\"msgId\":1}"));
        // The broadcast is delivered through the main looper, so it is run here before the method
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps v, then lets the screen draw its next frame. */
    public static void click(View v) {
        v.performClick();
        // idleFor moves the clock forward 20 ms, so work posted with a short delay by the click
        // runs too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper, delayed messages included, until the condition holds. */
    public static void until(BooleanSupplier condition) {
        Await.until(() -> {
            // Each poll moves the clock forward 100 ms, so countdowns and delayed posts fire,
            // while Await's 15-second wall-clock limit still applies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /**
     * Opens and leaves a screen while the stand-in server holds its replies (it answers under its own lock), then lets
     * them go: what failed on the app's worker threads once the requests named have been answered and their tasks ended.
     */
    public static List<Throwable> leftBeforeReplies(GardenServer server, Runnable openAndLeave, String... requests) {
        List<Throwable> failed = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions on worker threads would otherwise go unseen by the test; they are collected
        // in a list that is safe for concurrent adds.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> failed.add(e));
        try {
            synchronized (server) {
                // Opening and leaving happen while the server's monitor is held, so every reply
                // waits until the screen is already gone.
                openAndLeave.run();
            }
            // Done once every named request shows up in the server log and no thread's stack has a
            // frame of a com.ixnolia class whose name ends in Task.
            until(() -> Arrays.stream(requests).allMatch(r -> server.log().stream().anyMatch(l -> l.contains(r)))
                    && Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                            .noneMatch(f -> f.getClassName().startsWith("com.ixnolia") && f.getClassName().endsWith("Task")));
        } finally {
            // Restored in finally, so a timeout does not leave the collecting handler in place for
            // later tests.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        return failed;
    }

    /** The next screen the activity starts, once it has started one. */
    public static Intent next(Activity from) {
        // peek waits without taking the intent; get then takes it, so the next call sees the start
        // after this one.
        Await.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }
}
