/*
 * Forces an activity's locale to the one belonging to the stored content region. attachBaseContext
 * builds a context for that locale before the activity exists, and onCreate applies the locale
 * again to the activity's own resources. onCreate also registers the login and permission result
 * launchers.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import java.util.Locale
import javax.inject.Inject

open class BaseLocalizedActivity : BaseActivity() {

    @Inject
    lateinit var userConfigHelper: AccountStore

    lateinit var selectedRegion: ContentRegion

    @Inject
    lateinit var loginManager: LoginManager

    @Inject
    lateinit var permissionHelper: PermissionHelper

    override fun attachBaseContext(newBase: Context) {

        // attachBaseContext runs before onCreate, so the store is read through the incoming
        // context instead of the injected userConfigHelper field.
        val foundation = EntryPointAccessor
            .fromContext(newBase, UserConfigEntryPoint::class.java)
            .userConfigHelper()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            newBase.resources.configuration.locales.get(0).displayName
        }

        // onCreate reads the lateinit selectedRegion, so it must be set here first.
        selectedRegion = ContentRegion.withKey(foundation.contentRegion)
        val locale = selectedRegion.getLocale()
        val res: Resources = newBase.resources
        val conf: Configuration = res.configuration

        // On API 24 and above, a new configuration context carries the locale list. Below that,
        // the existing resources are changed in place and newBase is kept.
        val context =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                conf.setLocale(locale)
                LocaleList.setDefault(LocaleList(locale))
                conf.setLocales(LocaleList(locale))

                newBase.createConfigurationContext(conf)
            } else {
                conf.locale = locale

                res.updateConfiguration(conf, res.displayMetrics)
                newBase
            }

        // Runs on both API paths, so the process default locale and these resources always end up
        // using the region's locale.
        Locale.setDefault(locale)
        val config = Configuration(res.configuration)
        config.setLocale(locale)
        res.updateConfiguration(config, res.displayMetrics)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            newBase.resources.configuration.locales.get(0).displayName
        }


        // The localized context, not newBase, becomes the activity's base context, so resources
        // resolved later use the region's locale.
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the region's locale again, this time to this activity's own resources after
        // super.onCreate has run.
        Locale.setDefault(selectedRegion.getLocale())
        val config = Configuration(resources.configuration)
        config.setLocale(selectedRegion.getLocale())
        resources.updateConfiguration(config, resources.displayMetrics)
        // registerForActivityResult must run before the activity is started, so both launchers are
        // created here in onCreate.
        loginManager.secondaryLauncher = registerForActivityResult(
            z2(),
            LoginResultCallback(loginManager, this)
        )
        permissionHelper.launcher = registerForActivityResult(
            y2(), PermissionResultCallback(permissionHelper)
        )
    }

}
