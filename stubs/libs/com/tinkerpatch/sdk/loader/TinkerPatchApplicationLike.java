// Stand-in for TinkerPatch (host SDK, not served): the one application delegate of the process.
package com.tinkerpatch.sdk.loader;

import com.tencent.tinker.entry.ApplicationLike;

public class TinkerPatchApplicationLike extends ApplicationLike {
    private static TinkerPatchApplicationLike sInstance;

    public static ApplicationLike getTinkerPatchApplicationLike() {
        if (sInstance == null) {
            sInstance = new TinkerPatchApplicationLike();
        }
        return sInstance;
    }
}
