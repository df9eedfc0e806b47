package cn.jpush.android.api;

import java.util.Set;

/**
 * Plain stand-in for JPush (not served): answered after an alias is set.
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
