/*
 * Holds app-rating prompt settings parsed by Gson: an enabled flag, three integer thresholds for
 * days, uses and significant events, and a flag for tracking a new version. All fields are
 * primitives, so a key missing from the JSON leaves false or 0 rather than null. Accessors only
 * read and write the public fields, and the class is Serializable so the parsed settings can be
 * stored or passed whole.
 */
package com.zensatix.sdk.api.model.hbeditorial.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppRatingSetting implements Serializable {
    private static final long serialVersionUID = -5027688294712634567L;

    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("days_until_prompt")
    public int numDaysUntilPrompt;

    @SerializedName("uses_until_prompt")
    public int numUsesUntilPrompt;

    @SerializedName("significant_events_until_prompt")
    public int numSignificantEventsUntilPrompt;

    @SerializedName("track_new_version")
    public boolean trackNewVersion;

    public int getNumDaysUntilPrompt() {
        return numDaysUntilPrompt;
    }

    public int getNumSignificantEventsUntilPrompt() {
        return numSignificantEventsUntilPrompt;
    }

    public int getNumUsesUntilPrompt() {
        return numUsesUntilPrompt;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isTrackNewVersion() {
        return trackNewVersion;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setNumDaysUntilPrompt(int numDaysUntilPrompt) {
        this.numDaysUntilPrompt = numDaysUntilPrompt;
    }

    public void setNumSignificantEventsUntilPrompt(int numSignificantEventsUntilPrompt) {
        this.numSignificantEventsUntilPrompt = numSignificantEventsUntilPrompt;
    }

    public void setNumUsesUntilPrompt(int numUsesUntilPrompt) {
        this.numUsesUntilPrompt = numUsesUntilPrompt;
    }

    public void setTrackNewVersion(boolean trackNewVersion) {
        this.trackNewVersion = trackNewVersion;
    }
}
