// Stand-in for Firebase Remote Config (not served by any registry here): the fetch settings, kept as given.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    private final boolean developerModeEnabled;
    private final long minimumFetchIntervalInSeconds;
    private final long fetchTimeoutInSeconds;

    FirebaseRemoteConfigSettings(Builder b) {
        developerModeEnabled = b.developerModeEnabled;
        minimumFetchIntervalInSeconds = b.minimumFetchIntervalInSeconds;
        fetchTimeoutInSeconds = b.fetchTimeoutInSeconds;
    }

    public boolean isDeveloperModeEnabled() { return developerModeEnabled; }

    public long getMinimumFetchIntervalInSeconds() { return minimumFetchIntervalInSeconds; }

    public long getFetchTimeoutInSeconds() { return fetchTimeoutInSeconds; }

    public static class Builder {
        private boolean developerModeEnabled;
        private long minimumFetchIntervalInSeconds = 43200L;
        private long fetchTimeoutInSeconds = 60L;

        public Builder setDeveloperModeEnabled(boolean enabled) {
            developerModeEnabled = enabled;
            return this;
        }

        public long getMinimumFetchIntervalInSeconds() { return minimumFetchIntervalInSeconds; }

        /**
         * Takes negative values too, unlike Firebase, whose builder throws
         * IllegalArgumentException for a negative minimum fetch interval or fetch timeout.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public long getFetchTimeoutInSeconds() { return fetchTimeoutInSeconds; }

        public Builder setFetchTimeoutInSeconds(long seconds) {
            fetchTimeoutInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(this); }
    }
}
