// Stand-in for Fabric Answers (not served by any registry here): keeps the logged sign-up events in memory (readable by tests).
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.List;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    private final List<SignUpEvent> signUps = new ArrayList<>();

    public static Answers getInstance() { return INSTANCE; }

    public synchronized void logSignUp(SignUpEvent event) { signUps.add(event); }

    public synchronized List<SignUpEvent> getSignUps() { return new ArrayList<>(signUps); }
}
