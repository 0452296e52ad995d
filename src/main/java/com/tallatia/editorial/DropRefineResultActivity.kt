/*
 * Shows the drop-refine fragment in results mode under a toolbar with its own title view. It keeps
 * the selected content region's locale applied across configuration changes. onCreate inflates the
 * frame layout and sets up the toolbar before it adds the fragment, with the result flag in its
 * arguments. Back, including the toolbar's home button, clears the filter lists held by
 * DropEventAction. Every finish resets two GASingleton flags to true.
 */
package com.tallatia.editorial

import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.LanguageHelper
import com.tallatia.editorial.ga.GASingleton
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.catelog.DropRefineParentFragment
import java.util.Locale

// A Hilt activity (through BaseActivity), as the Hilt fragment it hosts requires.
class DropRefineResultActivity : BaseActivity() {

    override var TAG: String = DropRefineResultActivity::class.java.simpleName
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Re-apply the locale of the selected content region
        val regionOption = RegionOption.withKey(userConfigHelper.contentRegion)
        Locale.setDefault(regionOption.locale)
        resources.configuration.setLocale(regionOption.locale)
        resources.configuration.setLayoutDirection(regionOption.locale)
        resources.configuration.updateFrom(newConfig)
        LanguageHelper.with(baseContext).loadDefaultLocaleConfig()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_frame_with_toolbar)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // This goes through the override below, so it must run after setSupportActionBar, when
        // supportActionBar is no longer null.
        setTitle("Results")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)

        toolbar.elevation = 0f

        val fragment = DropRefineParentFragment.newInstance()
        // Assigning arguments replaces any bundle that newInstance may have attached.
        fragment.arguments = Bundle().apply { putBoolean(ARG_DROP_REFINE_RESULT, true) }

        supportFragmentManager
                .beginTransaction()
                .add(R.id.main_content, fragment)
                .commit()

        HBUtil.applyDarkThemeOverlay(this, toolbar, resources.getDimension(R.dimen.topbar_elevation));
    }

    /**
     * The action bar's own title is blanked so the text shows only in activityToolbarTitle; if the
     * layout has no such view, the ?. skips the write and the title is not shown.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        supportActionBar?.setTitle("")
        findViewById<TextView>(R.id.activityToolbarTitle)?.text = title
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is routed through onBackPressed so the filter lists are cleared, but the method
        // still returns whatever super reports.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        DropEventAction.getInstance().clearFilterLists()
        super.onBackPressed()
    }

    override fun finish() {
        // This runs on every path that finishes the activity, not only on back.
        GASingleton.isDropRefineSectionFirstLaunch = true
        GASingleton.shouldSendDropRefineQueryEvent = arrayOf(true, true)
        super.finish()
    }

    companion object {
        var ARG_DROP_REFINE_RESULT = "ARG_DROP_REFINE_RESULT"
    }
}
