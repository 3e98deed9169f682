// Stands in for socks' library.KLog: android.util.Log lines tagged with the calling class (or the tag given),
// located by file and line.
package com.socks.library;

import android.util.Log;

public final class KLog {
    private KLog() {
    }

    public static void d(Object msg) {
        Log.d(callerTag(), located(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, located(msg));
    }

    public static void e(Object msg) {
        Log.e(callerTag(), located(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, located(msg));
    }

    private static StackTraceElement caller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        for (StackTraceElement element : stack) {
            if (!element.getClassName().equals(KLog.class.getName())) {
                return element;
            }
        }
        return stack[stack.length - 1];
    }

    private static String callerTag() {
        String name = caller().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /**
     * The whole message goes into one Log call here, while the library's KLog splits a long
     * message over several log lines.
     */
    private static String located(Object msg) {
        StackTraceElement element = caller();
        return "[ (" + element.getFileName() + ":" + element.getLineNumber() + ")#" + element.getMethodName() + " ] "
                + (msg == null ? "null" : msg.toString());
    }
}
