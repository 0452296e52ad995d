// Stand-in for Fabric Crashlytics (not served by any registry here): keeps log lines and logged exceptions in memory
// (readable by tests) and writes the lines to logcat.
package com.crashlytics.android;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public final class Crashlytics {
    private static final List<String> logs = new ArrayList<>();
    private static final List<Throwable> exceptions = new ArrayList<>();

    private Crashlytics() {}

    public static synchronized void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
        logs.add(tag + ": " + message);
    }

    public static synchronized void logException(Throwable throwable) { exceptions.add(throwable); }

    public static synchronized List<String> getLogs() { return new ArrayList<>(logs); }

    public static synchronized List<Throwable> getLoggedExceptions() { return new ArrayList<>(exceptions); }
}
