// Stand-in for Tinker (host SDK, not served): the application delegate a patch is loaded for.
package com.tencent.tinker.entry;

public abstract class ApplicationLike {
}
