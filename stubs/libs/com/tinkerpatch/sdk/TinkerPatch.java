// Stand-in for TinkerPatch (host SDK, not served): takes its settings; no patch is fetched or applied.
package com.tinkerpatch.sdk;

import com.tencent.tinker.entry.ApplicationLike;

public class TinkerPatch {
    private static TinkerPatch sInstance;

    private final ApplicationLike applicationLike;

    private TinkerPatch(ApplicationLike applicationLike) {
        this.applicationLike = applicationLike;
    }

    public static TinkerPatch init(ApplicationLike applicationLike) {
        sInstance = new TinkerPatch(applicationLike);
        return sInstance;
    }

    public static TinkerPatch with() {
        return sInstance;
    }

    public TinkerPatch reflectPatchLibrary() {
        return this;
    }

    /**
     * Key and value are dropped here; TinkerPatch itself uses such conditions to decide whether a
     * patch applies to this device.
     */
    public TinkerPatch setPatchCondition(String key, String value) {
        return this;
    }

    public TinkerPatch fetchPatchUpdate(boolean immediately) {
        return this;
    }

    public TinkerPatch setPatchRollbackOnScreenOff(boolean rollbackOnScreenOff) {
        return this;
    }

    public TinkerPatch setPatchRestartOnSrceenOff(boolean restartOnScreenOff) {
        return this;
    }

    public TinkerPatch setFetchPatchIntervalByHours(int hours) {
        return this;
    }

    public void fetchPatchUpdateAndPollWithInterval() {
    }
}
