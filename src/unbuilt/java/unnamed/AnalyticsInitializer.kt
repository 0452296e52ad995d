/*
 * Settings callback that waits for app settings to load and then asks FeatureManager to check five
 * features. Each check gets its callback from the event, data or privacy callback holders.
 */
package unnamed

class AnalyticsInitializer : AppSettingsManager.Callback {
    /**
     * If settings fail to load, no feature is checked.
     */
    override fun onError() {
    }

    override fun onSuccess(settings: AppSettings) {
        FeatureManager.checkFeature(FeatureManager.Feature.AAM, EventFeatureCallbacks.onAamEnabled)
        FeatureManager.checkFeature(FeatureManager.Feature.RestrictiveDataFiltering, DataFeatureCallbacks.onRestrictiveDataFilteringEnabled)
        FeatureManager.checkFeature(FeatureManager.Feature.PrivacyProtection, PrivacyFeatureCallbacks.onPrivacyProtectionEnabled)
        FeatureManager.checkFeature(FeatureManager.Feature.EventDeactivation, EventFeatureCallbacks.onEventDeactivationEnabled)
        FeatureManager.checkFeature(FeatureManager.Feature.IapLogging, DataFeatureCallbacks.onIapLoggingEnabled)
    }
}
