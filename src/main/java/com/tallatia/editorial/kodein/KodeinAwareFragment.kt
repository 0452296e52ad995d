/*
 * A fragment base class that takes its dependencies from two containers: Hilt injects the client
 * field, and the nearest Kodein container supplies the user config helper. When the fragment
 * attaches, it reads the stored content region, hands that region to the client, and switches the
 * locale to that region's locale. The locale changes in three places: the language helper, the JVM
 * default, and this fragment's resource configuration. Subclasses that override onAttach should
 * call super so this setup runs.
 */
package com.tallatia.editorial.kodein

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.fragment.app.Fragment
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.LanguageHelper
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.zensatix.sdk.clients.ZensatixClient
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinContext
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import org.kodein.di.generic.kcontext

@AndroidEntryPoint
open class KodeinAwareFragment : Hilt_KodeinAwareFragment(), KodeinAware {
    @Inject
    lateinit var zensatixClient: ZensatixClient

    override val kodein by closestKodein()
    /**
     * Built lazily on first access, so the Kodein context is this fragment instance.
     */
    override val kodeinContext: KodeinContext<Fragment> by lazy { kcontext<Fragment>(this) }

    /**
     * Resolved through the Kodein instance delegate on first read, which happens in onAttach.
     */
    val userConfigHelper: UserConfigHelper by instance()

    override fun onAttach(context: Context) {
        // Hilt injects fields in super.onAttach, so zensatixClient is only usable after this
        // call.
        super.onAttach(context)

        // apply the locale of the user's content region
        val localeOptionToSet = RegionOption.withKey(userConfigHelper.contentRegion)
        val userConfigContentRegionKey = userConfigHelper.contentRegion

        val contentRegionOption = RegionOption.withKey(userConfigContentRegionKey)
        zensatixClient.setContentRegion(contentRegionOption)

        LanguageHelper.with(context).loadDefaultLocaleConfig()
                .setDefaultLocale(localeOptionToSet!!.locale)

        Locale.setDefault(localeOptionToSet.locale)
        val config = Configuration(resources.configuration)
        // Configuration.setLocale exists from API 24; older versions only have the locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(localeOptionToSet.locale)
        } else {
            config.locale = localeOptionToSet.locale
        }
        // This writes into the fragment's resources, which are reachable only once the fragment is
        // attached to a host.
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
