package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush Android client's alias/tag callback (no registry serves it).
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
