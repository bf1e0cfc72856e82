// Stand-in for the JPush SDK (host SDK, not served): told how setting the alias and tags went.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
