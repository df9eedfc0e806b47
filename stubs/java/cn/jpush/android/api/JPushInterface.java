package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Plain stand-in for JPush (not served; no push service is reached): the alias and tags are kept
 * in the shared preferences "jpush" (keys "alias" and "tags") and the callback is answered
 * with code 0 (success).
 */
public class JPushInterface {

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        SharedPreferences.Editor editor = context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit();
        if (alias != null) {
            editor.putString("alias", alias);
        }
        if (tags != null) {
            editor.putStringSet("tags", new HashSet<>(tags));
        }
        editor.apply();
        // Answers before returning; JPush answers later, asynchronously.
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
