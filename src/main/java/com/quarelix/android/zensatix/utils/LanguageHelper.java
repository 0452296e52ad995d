/*
 * Reads, maps and changes the app's display locale. getDefaultLocale reads the first locale of the
 * current resources, and getLanguageCode maps it to a short code. setDefaultLocale applies a
 * locale to the context's resources, the JVM default and the application resources, and saves its
 * code in default shared preferences. loadDefaultLocaleConfig reads that code back and reapplies
 * it.
 */
package com.quarelix.android.zensatix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;

import com.quarelix.android.common.localization.LanguageCode;

import java.util.Locale;

public class LanguageHelper {

    Context context;

    protected LanguageHelper() {

    }

    public static LanguageHelper with(Context context) {
        LanguageHelper helper = new LanguageHelper();
        helper.context = context;
        return helper;
    }

    public Locale getDefaultLocale() {
        // Before API 24 a configuration holds a single locale field; from 24 on it holds a list,
        // and only the first entry is used.
        if (Build.VERSION.SDK_INT < 24) {
            return this.context.getResources().getConfiguration().locale;
        } else {
            return this.context.getResources().getConfiguration().getLocales().get(0);
        }
    }

    @LanguageCode.LanguageCodeOption
    public String getLanguageCode() {
        // Matches use exact locale equality, so locales such as zh_HK or fr_CA match no branch and
        // give "en".
        Locale locale = this.getDefaultLocale();

        if (locale.equals(Locale.TRADITIONAL_CHINESE) || locale.equals(Locale.TAIWAN)) {
            return "zh-TW";
        }

        if (locale.equals(Locale.SIMPLIFIED_CHINESE) || locale.equals(Locale.CHINA)) {
            return "zh-CN";
        }

        if (locale.equals(Locale.JAPANESE) || locale.equals(Locale.JAPAN)) {
            return "jp";
        }

        if (locale.equals(Locale.KOREAN) || locale.equals(Locale.KOREA)) {
            return "kr";
        }

        if (locale.equals(Locale.FRENCH) || locale.equals(Locale.FRANCE)) {
            return "fr";
        }

        return "en";
    }

    public boolean isLocaleFromChina() {
        Locale locale = this.getDefaultLocale();
        // Locale.SIMPLIFIED_CHINESE is zh_CN, so plain zh or zh_SG give false.
        return locale.equals(Locale.SIMPLIFIED_CHINESE);
    }

    public LanguageHelper loadDefaultLocaleConfig() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        String languageCode = preferences.getString("com.101medialab.common.preferences.appLanguage", null);
        // With no saved code nothing is applied and the current locale stays.
        if (languageCode != null) {
            this.setDefaultLocale(LanguageCode.toLocale(languageCode));
        }
        return this;
    }

    public LanguageHelper setDefaultLocale(Locale locale) {
        Configuration config = this.context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT < 24) {
            config.setLocale(locale);
        } else {
            config.setLocales(new LocaleList(locale));
        }
        // Also sets the JVM default locale, which later locale-dependent formatting in the process
        // picks up.
        Locale.setDefault(locale);
        this.context.getResources().updateConfiguration(config, this.context.getResources().getDisplayMetrics());

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("com.101medialab.common.preferences.appLanguage", LanguageCode.toLanguageCode(locale));
        editor.apply();

        // update application configuration as well
        Configuration applicationConfig = new Configuration();
        applicationConfig.locale = locale;
        this.context.getApplicationContext().getResources().updateConfiguration(
            applicationConfig,
            this.context.getApplicationContext().getResources().getDisplayMetrics());

        return this;
    }


}
