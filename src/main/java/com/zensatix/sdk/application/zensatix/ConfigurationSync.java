package com.zensatix.sdk.application.zensatix;

/**
 * One run of the mobile config sync. It fails at once (isFailed, getError) when it cannot start,
 * e.g. with no network; otherwise its listener hears the outcome.
 */
public class ConfigurationSync {
    protected boolean failed;
    protected String error;

    public boolean isFailed() {
        return failed;
    }

    public String getError() {
        return error;
    }

    protected void fail(String error) {
        this.failed = true;
        this.error = error;
    }
}
