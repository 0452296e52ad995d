// Stand-in for Fabric Answers (not served by any registry here): a sign-up event with its method and outcome.
package com.crashlytics.android.answers;

public class SignUpEvent {
    private String method;
    private boolean success;

    public SignUpEvent putMethod(String method) {
        this.method = method;
        return this;
    }

    public SignUpEvent putSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public String getMethod() { return method; }

    public boolean isSuccess() { return success; }
}
