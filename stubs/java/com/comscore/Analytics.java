// Stand-in for the comScore analytics SDK (not served by any registry here): keeps its configuration, whether it was started and whether the app is in the foreground; sends nothing.
package com.comscore;

import android.content.Context;

public final class Analytics {
    private static final Configuration configuration = new Configuration();
    private static boolean started;
    private static boolean foreground;

    private Analytics() {}

    public static Configuration getConfiguration() { return configuration; }

    public static synchronized void start(Context context) { started = true; }

    public static synchronized boolean isStarted() { return started; }

    public static synchronized void notifyEnterForeground() { foreground = true; }

    public static synchronized void notifyExitForeground() { foreground = false; }

    public static synchronized boolean isInForeground() { return foreground; }

}
