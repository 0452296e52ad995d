/*
 * Decides whether the SDK may run on this device and app, returning the verdict paired with the
 * unchanged configuration. Three disable lists are checked in order, and each is checked only if
 * the previous one matched nothing: OS release versions, SDK versions, then app ids with their app
 * versions. isValid becomes true only when none of them matches.
 */
package unnamed

import android.content.pm.PackageManager
import android.os.Build
import com.permutive.android.config.api.model.SdkConfiguration
import com.permutive.android.internal.SdkComponents

internal class ConfigurationCompatibilityCheck(private val owner: SdkComponents) :
    Function1<SdkConfiguration, Pair<Boolean, SdkConfiguration>> {

    override fun invoke(configuration: SdkConfiguration): Pair<Boolean, SdkConfiguration> {
        // If the package lookup fails, appVersion stays null and is matched as an empty string
        // below.
        val appVersion = try {
            owner.context.packageManager.getPackageInfo(owner.context.packageName, 0).versionName
        } catch (exception: PackageManager.NameNotFoundException) {
            null
        }
        val manufacturer = Build.MANUFACTURER
        val androidVersion = Build.VERSION.RELEASE
        val appId = owner.context.packageName

        // A manufacturer of exactly "Amazon" selects the "amazon" entry, and every other device
        // uses "android". A missing key falls back to the built-in lists, but an empty list in the
        // configuration disables no OS version.
        val androidVersions = (if (manufacturer == "Amazon") {
            configuration.disableOs["amazon"] ?: listOf("3", "4", "4.5.1")
        } else {
            configuration.disableOs["android"] ?: listOf("4.*", "3.*", "2.*", "1.*")
        }).map { VersionMatchers.parse(it) }

        val sdkForcedVersion =
            androidVersions.isNotEmpty() && androidVersions.any { it.matches(androidVersion) }

        var isValid = false
        if (!sdkForcedVersion) {
            val appForcedVersions = configuration.disableSdk
                .map { VersionMatchers.parse(it) }

            // disableSdk patterns are matched against the fixed string "1.8.1", not against any
            // device or app value.
            val appForcedVersion = appForcedVersions.isNotEmpty() &&
                    appForcedVersions.any { it.matches("1.8.1") }

            if (!appForcedVersion) {
                val forcedApps = configuration.disableApp
                    .filterKeys {
                        VersionMatchers.parse(it).matches(appId)
                    }

                val appVersionForced = forcedApps.isNotEmpty() && forcedApps.values.any { versions ->
                    versions.any { VersionMatchers.parse(it).matches(appVersion ?: "") }
                }

                if (!appVersionForced) {
                    isValid = true
                }
            }
        }

        // Example: with no OS match, an empty disableSdk and an empty disableApp, every check
        // falls through, and the result is true paired with the configuration.
        return isValid to configuration
    }
}
