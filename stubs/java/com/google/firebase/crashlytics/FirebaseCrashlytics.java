// Stand-in for Firebase Crashlytics (not served by any registry here): keeps log lines, custom keys and recorded
// exceptions in memory (readable by tests) instead of sending reports.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<String> logs = new ArrayList<>();
    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private final List<Throwable> recordedExceptions = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public synchronized void log(String message) { logs.add(message); }

    public synchronized void setCustomKeys(CustomKeysAndValues keysAndValues) {
        customKeys.putAll(keysAndValues.keysAndValues);
    }

    public synchronized void recordException(Throwable throwable) { recordedExceptions.add(throwable); }

    public synchronized List<String> getLogs() { return new ArrayList<>(logs); }

    public synchronized Map<String, String> getCustomKeys() { return new LinkedHashMap<>(customKeys); }

    public synchronized List<Throwable> getRecordedExceptions() { return new ArrayList<>(recordedExceptions); }
}
