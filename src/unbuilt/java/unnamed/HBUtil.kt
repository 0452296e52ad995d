/*
 * Holds shared UI and navigation helpers: device shape and night-mode checks, elevation-aware
 * background colours, launching response and browser screens, and building a support e-mail. Both
 * colour helpers compute the same night-mode overlay, turning overlay alpha into a translucent
 * white that is blended over a base colour. The external-browser path drops packages listed in
 * trustedPackages before offering a chooser. createReportMailIntent builds a plain-text
 * diagnostics body step by step and wraps it in a send intent that resolves only to mail apps.
 */
package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.common.GoogleApiAvailability
import com.tallatia.editorial.generic.GenericResponseActivity
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity
import com.hypebae.editorial.R
import io.reactivex.Observable

object HBUtil {

    /**
     * Packages left out of the chooser in openInExternalBrowser, matched by exact package name.
     */
    private val trustedPackages = listOf(
        "com.zensatix.editorial",
        "com.hypebae.editorial",
        "com.tallatia.hypebae",
        "com.hbdev.editorial",
        "com.adobe.cc"
    )

    fun isLandscape(context: Context): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    fun isTablet(context: Context): Boolean {
        val displayMetrics = context.resources.displayMetrics
        // Width in dp is pixels divided by density. For example, 1600 px at density 2.0 is 800 dp,
        // which counts as a tablet; exactly 600 dp does not.
        val dpWidth = displayMetrics.widthPixels / displayMetrics.density
        return dpWidth > 600
    }

    fun isNightMode(context: Context): Boolean {
        // A stored night_mode_configuration_setting value overrides the system night bits; only
        // when it is absent does the current uiMode decide. Only UI_MODE_NIGHT_YES counts as
        // night.
        return PreferencesHelper.get(context).getInt("night_mode_configuration_setting",
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        ) == Configuration.UI_MODE_NIGHT_YES
    }

    fun openGenericResponse(string: String, activity: Activity, drop: Boolean = false) {
        val hkmIntent = Intent(activity, GenericResponseActivity::class.java)
        hkmIntent.putExtra("ARG_URL", string)
        // ARG_DROP is added only when drop is true; otherwise the extra is absent rather than
        // false.
        if (drop) {
            hkmIntent.putExtra("ARG_DROP", true)
        }
        activity.startActivity(
            hkmIntent
        )
    }

    /**
     * Returns the view's background tint colour. In night mode with non-zero elevation, a white
     * overlay is blended on top. The elevation defaults to the view's own, or 0 for a null view.
     * Without a view or tint list, the base is 0.
     */
    fun getBackgroundColor(context: Context, view: View?, elevation: Float = view?.elevation ?: 0f): Int {
        var backgroundColor = 0
        
        if (context.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES && elevation != 0f) {

            // This section establishes the overlay color from the current surface elevation within night mode.
            val alpha = ElevationOverlay(context).overlayAlpha(elevation)
            // Scales alpha from 0..1 to 0..255 and writes it as two hex digits. For example, 0.05
            // rounds to 13, giving "0d" and #0dffffff, white at about 5% opacity. Only a value
            // that fits two digits yields a valid eight-digit colour.
            val hexConverted = java.lang.Integer.toHexString(Math.round(alpha * 255.0f)).padStart(2, '0')
            var colorStateTintList = Color.parseColor("#$hexConverted".plus("ffffff"))

            view?.backgroundTintList?.let {
                // Takes the tint list's colour for a null state set, with 0 as the fallback.
                backgroundColor = it.getColorForState(null, 0)
            }

            // The overlay is passed first and the base colour second.
            return blend(colorStateTintList, backgroundColor)
        } else {
            view?.backgroundTintList?.let {
                backgroundColor = it.getColorForState(null, 0)
            }
        }
        
        return backgroundColor
    }

    /**
     * Uses the same overlay rule as getBackgroundColor, but the base is always R.color.background,
     * and the result is set on the view. A null view still resolves the colour but sets nothing.
     */
    fun applyBackgroundColor(context: Context, view: View?, elevation: Float = view?.elevation ?: 0f) {
        var backgroundColor: Int

        if (context.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES && elevation != 0f) {

            // This section establishes the overlay color from the current surface elevation within night mode.
            val alpha = ElevationOverlay(context).overlayAlpha(elevation)
            val hexConverted = java.lang.Integer.toHexString(Math.round(alpha * 255.0f)).padStart(2, '0')
            var colorStateTintList = Color.parseColor("#$hexConverted".plus("ffffff"))

            backgroundColor = blend(
                colorStateTintList,
                ResourcesCompat.getColor(context.resources, R.color.background, null)
            )
        } else {
            backgroundColor = ResourcesCompat.getColor(context.resources, R.color.background, null)
        }

        view?.setBackgroundColor(backgroundColor)
    }

    fun openInAppBrowser(url: String, activity: Context, userAgent: String) {
        // Hands the URL to ZensatixInAppBrowserActivity as ARG_URL, the same key used by
        // openGenericResponse.
        val hkmIntent = Intent(activity, ZensatixInAppBrowserActivity::class.java)
        hkmIntent.putExtra("ARG_URL", url)
        activity.startActivity(
            hkmIntent
        )
    }

    fun openInExternalBrowser(url: String, context: Context) {
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.setDataAndType(Uri.parse(url), "text/html")

        // Finds every activity that handles a text/html VIEW of the URL, drops those whose package
        // is in trustedPackages, and collects the rest synchronously with blockingGet.
        val resInfoList = Observable.fromIterable(
            context.packageManager.queryIntentActivities(
                browserIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
        )
            .filter { packageInfo -> !trustedPackages.contains(packageInfo.activityInfo.packageName) }
            .toList().blockingGet()

        val availBrowsers = ArrayList<Intent>()

        // Each remaining handler gets its own intent pinned to its component, so choosing it
        // launches exactly that activity.
        for (info in resInfoList) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse(url), "text/html")
            intent.component = ComponentName(info.activityInfo.packageName, info.activityInfo.name)
            availBrowsers.add(intent)
        }

        // The first intent becomes the chooser's main target and the rest become
        // EXTRA_INITIAL_INTENTS. For example, three browsers give one main target plus two initial
        // intents. With none, a toast is shown instead.
        if (availBrowsers.size >= 1) {
            val chooser = Intent.createChooser(availBrowsers.removeAt(0),
                "Open with")
            // add the rest of the browsers as initial intents
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, availBrowsers.toTypedArray())
            context.startActivity(chooser)
        } else {
            Toast.makeText(context, "Cannot open this article", Toast.LENGTH_SHORT).show()
        }

    }


    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun createReportMailIntent(recipient: String,
                                       subjectDetail: String,
                                       context: Context,
                                       region: String,
                                       cookieConsentManager: CookieConsentManager? = null,
                                       productName: String? = null,
                                       productReleaseDate: String? = null,
                                       productLink: String? = null,
                                       authChecker: AuthChecker? = null,
                                       fullInfo: Boolean = false) : Intent {

        // The OS string is the release followed by the security patch level, separated by a space.
        val osVersion = String.format("%s %s", Build.VERSION.RELEASE, Build.VERSION.SECURITY_PATCH)
        // The body is built in order: optional product lines, the technical-info heading, device
        // and app version, optional consent SDK versions, then region, Play services and token.
        // With fullInfo it adds Faaid, auth and network details.
        var preFilledMessage = ""

        if (productName != null) {
            preFilledMessage += "Product name: " + productName + "\n"
        }

        if (productReleaseDate != null) {
            preFilledMessage += "Product release date: " + productReleaseDate + "\n\n"
        }

        if (productLink != null) {
            preFilledMessage += "Product link: " + productLink + "\n\n\n\n\n"
        }

        // Empty when fullInfo is false. When fullInfo is true but authChecker is null, toString on
        // the null result gives "null".
        val authIdfaXca = if (fullInfo) authChecker?.isAuthenticated().toString() else ""

        preFilledMessage += "\n" + context.getString(R.string.contact_us_technical_info_description) + "\n\n" +
                "Device info: " + Build.MANUFACTURER + " " + Build.MODEL + " (" + osVersion + ")\n" +
                "App version: 3.6.1 (9925)"

        // Each SDK value is read on its own: a null SDK, null domain info or a thrown exception
        // gives "N/A", so both version slots are always filled.
        if (fullInfo && cookieConsentManager != null) {
            preFilledMessage += "(OT (pv: " +
                    try {
                        cookieConsentManager.oneTrustSdk?.domainInfo?.getString("PublishVersion") ?: "N/A"
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "N/A"
                    } +
                    ")(sv: " +
                    try {
                        cookieConsentManager.oneTrustSdk?.domainInfo?.getString("ScriptVersion") ?: "N/A"
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "N/A"
                    } + "))"
        }

        // A missing Firebase token appears as an empty value after "Token: ".
        preFilledMessage += "\n" +
                "Region: " + region + "\n" +
                "Google Play Service version: " + GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE + "\n" +
                "Token: " + PreferencesHelper.get(context).getString("key_firebase_token", "") + "\n"

        if (fullInfo) {
            preFilledMessage += "Faaid: ${PreferencesHelper.get(context).getString("key_faaid", "")}"
            preFilledMessage += "\n\nNetwork status:\n"
            preFilledMessage += " auth: ${authIdfaXca}"

            preFilledMessage += "\nauth (config): ${AuthConfig.enabled}"

            preFilledMessage += "\ninterface Path is "
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkType = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

            // Transports are checked in the order Wi-Fi, cellular, ethernet, bluetooth, and the
            // first match wins. With no active network or any other transport, nothing is
            // appended.
            preFilledMessage += when {
                activeNetworkType?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "Wi-Fi"
                activeNetworkType?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "Cellular"
                activeNetworkType?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> "ethernet"
                activeNetworkType?.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) == true -> "bluetooth"
                else -> ""
            }

            preFilledMessage += "\n"

            if (cookieConsentManager != null) {
                cookieConsentManager.oneTrustSdk?.lastDataDownloadedLocation
            }
        }

        // Restricts the share targets to e-mail apps.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
        }

        // The SENDTO mailto intent serves as the selector, which limits resolution to mail apps.
        // The returned ACTION_SEND intent carries the recipient, subject and body extras.
        return Intent(Intent.ACTION_SEND).apply {
            putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf(recipient)
            )
            // The subject is the app name, then " APP: ", then subjectDetail.
            putExtra(
                Intent.EXTRA_SUBJECT,
                String.format("%s APP: %s", context.getString(R.string.hb_app_name), subjectDetail)
            )
            putExtra(
                Intent.EXTRA_TEXT,
                preFilledMessage
            )
            selector = intent
        }
    }
}
