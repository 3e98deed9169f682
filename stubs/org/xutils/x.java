// Stand-in for xUtils3's x: the app-wide set-up (the app's context and the debug flag) that xUtils modules read.
package org.xutils;

import android.app.Application;

public final class x {
    private x() {
    }

    public static boolean isDebug() {
        return Ext.debug;
    }

    public static Application app() {
        if (Ext.app == null) {
            throw new IllegalStateException("please invoke x.Ext.init(app) on Application#onCreate()");
        }
        return Ext.app;
    }

    public static class Ext {
        private static boolean debug;
        private static Application app;

        private Ext() {
        }

        /**
         * Only stores the first Application; xUtils' init also registers its task controller
         * first.
         */
        public static void init(Application app) {
            if (Ext.app == null) {
                Ext.app = app;
            }
        }

        public static void setDebug(boolean debug) {
            Ext.debug = debug;
        }
    }
}
