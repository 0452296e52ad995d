/*
 * Applies the selected user's content region when the fragment attaches. The region goes to the
 * client, to the locale store, to the JVM default locale and to this fragment's resources
 * configuration. Once the view exists, the fragment registers itself with the login manager.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zensatix.sdk.clients.ZensatixClient
import java.util.Locale

open class ZensatixFragment : FragmentBase() {

    private var resumed: Boolean = false

    /**
     * These must be assigned before onAttach, and loginManager before onViewCreated. Reading an
     * unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var zensatixClient: ZensatixClient
    lateinit var userConfigHelper: AccountStore
    lateinit var loginManager: LoginManager

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Get the selected user's Content Region
        val contentRegion = ContentRegion.withKey(userConfigHelper.contentRegion)

        zensatixClient.setContentRegion(ContentRegion.withKey(userConfigHelper.contentRegion))

        val localeStore = LocaleStore.of(context)
        localeStore.prepare()
        localeStore.setLocale(contentRegion.locale)
        // This changes the process-wide default, so every later Locale.getDefault() caller sees
        // the region's locale.
        Locale.setDefault(contentRegion.locale)

        val config = Configuration(resources.configuration)

        // setLocale exists only from API 24, so older versions assign the locale field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(contentRegion.locale)
        } else {
            config.locale = contentRegion.locale
        }

        resources.updateConfiguration(config, resources.displayMetrics)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()

        resumed = false
    }

    override fun onResume() {
        super.onResume()

        resumed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loginManager.registerLoginLauncher(this)
    }
}
