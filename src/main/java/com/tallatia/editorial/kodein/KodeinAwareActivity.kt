/*
 * A base activity that takes its Kodein container from the application and forces the locale of
 * the user's chosen content region. `attachBaseContext` swaps in a context that uses that locale
 * before the activity is created. `onCreate` then applies the locale to the activity's own
 * resources.
 */
package com.tallatia.editorial.kodein

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.tallatia.editorial.life.LifeCycleApp
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import java.util.Locale

open class KodeinAwareActivity : AppCompatActivity(), KodeinAware {
    override lateinit var kodein: Kodein
    lateinit var selectedRegion: RegionOption

    val userConfigHelper: UserConfigHelper by instance()
    override fun attachBaseContext(newBase: Context) {
        // this function updating locale before onCreate
        Log.d("KodeinAwayActivity", "attachbasecontext")
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            val locale1= newBase.resources.configuration.locales[0]
            Log.d("KodeinAwayActivity", "before locale= ${locale1.displayName}")
        }
        // This must run before `userConfigHelper` is read, because `by instance()` resolves lazily
        // through `kodein`; the cast fails unless the application is a `LifeCycleApp`.
        kodein = (newBase.applicationContext as LifeCycleApp).kodein
        selectedRegion  = RegionOption.withKey(userConfigHelper.contentRegion)

        val locale = selectedRegion.locale
        val resources = newBase.getResources()
        val configuration = resources.getConfiguration()
        val context: Context
        // From API 24 on, a new configuration context carries the locale. Earlier versions change
        // the base resources in place and keep `newBase`.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            configuration.setLocale(locale)
            LocaleList.setDefault(LocaleList(locale))
            configuration.setLocales(LocaleList(locale))
            context = newBase.createConfigurationContext(configuration)
        } else {
            configuration.locale = locale
            resources.updateConfiguration(configuration, resources.getDisplayMetrics())
            context = newBase
        }
        // On every API level, the JVM default locale and the base resources are also set to the
        // region's locale.
        Locale.setDefault(locale)
        val newConfig = Configuration(resources.getConfiguration())
        newConfig.setLocale(locale);
        resources.updateConfiguration(newConfig, resources.getDisplayMetrics());

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            val locale1= newBase.resources.configuration.locales[0]
            Log.d("KodeinAwayActivity", "after locale= ${locale1.displayName}")
        }
        // The activity is attached to the locale-bearing context, not to `newBase` itself.
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // this function updating locale again after onCreate
        super.onCreate(savedInstanceState)
        // Reapplies the region locale to the default locale and to the activity's resources after
        // the base class has created the activity.
        Locale.setDefault(selectedRegion.locale);

        val configuration: Configuration = this.getResources().getConfiguration()
        val newConfig = Configuration(configuration)
        newConfig.setLocale(selectedRegion.locale)

        resources.updateConfiguration(newConfig, this.getResources().getDisplayMetrics())
    }

}
