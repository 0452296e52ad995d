package com.tallatia.editorial

import android.content.res.Configuration
import android.os.Bundle
import android.widget.ImageButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.zensatix.sdk.clients.ZensatixClient
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Night mode setting (opened from the settings list): light, dark or as the system. The choice is
 * applied through AppCompatDelegate and kept in the default preferences, under the key that
 * LifeCycleApp reads at start (an AppCompatDelegate mode) and the one HBUtil.isNightMode reads (a
 * configuration night value; none when the system decides).
 */
@AndroidEntryPoint
class NightModeSettingActivity : Hilt_NightModeSettingActivity() {

    @Inject
    lateinit var zensatixClient: ZensatixClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.night_mode_setting_activity)

        findViewById<TextView>(R.id.homeToolbarTitle).text = getString(R.string.night_mode)
        findViewById<ImageButton>(R.id.backButton).setOnClickListener { onBackPressed() }

        val options = findViewById<RadioGroup>(R.id.nightModeOptions)
        options.check(
            when (savedNightMode()) {
                AppCompatDelegate.MODE_NIGHT_NO -> R.id.nightModeOff
                AppCompatDelegate.MODE_NIGHT_YES -> R.id.nightModeOn
                else -> R.id.nightModeSystem
            }
        )
        options.setOnCheckedChangeListener { _, checkedId ->
            setNightMode(
                when (checkedId) {
                    R.id.nightModeOff -> AppCompatDelegate.MODE_NIGHT_NO
                    R.id.nightModeOn -> AppCompatDelegate.MODE_NIGHT_YES
                    else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
            )
        }
    }

    /** The stored mode, or the one in force when none was stored yet. */
    fun savedNightMode(): Int {
        return PreferenceManager.getDefaultSharedPreferences(this)
            .getInt(KEY_NIGHT_MODE, AppCompatDelegate.getDefaultNightMode())
    }

    fun setNightMode(mode: Int) {
        val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putInt(KEY_NIGHT_MODE, mode)
        when (mode) {
            AppCompatDelegate.MODE_NIGHT_YES -> editor.putInt(KEY_NIGHT_MODE_CONFIGURATION, Configuration.UI_MODE_NIGHT_YES)
            AppCompatDelegate.MODE_NIGHT_NO -> editor.putInt(KEY_NIGHT_MODE_CONFIGURATION, Configuration.UI_MODE_NIGHT_NO)
            else -> editor.remove(KEY_NIGHT_MODE_CONFIGURATION)
        }
        editor.apply()
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    companion object {
        /** Read by LifeCycleApp at start. */
        const val KEY_NIGHT_MODE = "night_mode_key"

        /** Read by HBUtil.isNightMode (widgets, product pages). */
        const val KEY_NIGHT_MODE_CONFIGURATION = "night_mode_configuration_setting"
    }
}
