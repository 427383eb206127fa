package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

/**
 * Stand-in for the JPush Android client (no registry serves it; push is not rebuilt): it lets
 * the code run and records what it was told.
 */
public class JPushInterface {
    /** The action of the broadcast that carries a custom message, and its extra (a JSON text). */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static boolean stopped = true;
    public static String alias;
    public static Set<String> tags;

    /**
     * Only clears stopped; JPush init also starts its service.
     */
    public static void init(Context context) {
        stopped = false;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    /** Records the alias and tags and reports success (code 0) to the callback. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = tags;
        // Calls back at once with 0; JPush answers later.
        callback.gotResult(0, alias, tags);
    }
}
