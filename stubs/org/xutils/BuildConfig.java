// Stand-in for xUtils3's BuildConfig: the library is a release build.
package org.xutils;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
