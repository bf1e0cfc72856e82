// Stand-in for keeplive (library not served): the work kept alive.
package com.fanjun.keeplive.config;

public interface KeepLiveService {
    void onWorking();

    void onStop();
}
