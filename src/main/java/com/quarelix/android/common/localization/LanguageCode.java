/*
 * Maps between Java Locale objects and six short language code strings. toLanguageCode checks a
 * locale's exact identity, its three-letter ISO country and language, and its string form. It
 * tries English, Japanese, Korean, Traditional Chinese, Simplified Chinese and French in that
 * order, and otherwise returns English. toLocale maps a code back to a fixed Locale constant that
 * mostly has no country, so Locale.JAPAN becomes "jp" and then comes back as Locale.JAPANESE. The
 * LanguageCodeOption annotation limits annotated strings to the six codes.
 */
package com.quarelix.android.common.localization;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;
import java.util.MissingResourceException;

public class LanguageCode {
    /**
     * These six strings are the only values LanguageCodeOption accepts, and toLocale maps each of
     * them back to a Locale.
     */
    public static final String LANGUAGE_ENGLISH = "en";
    public static final String LANGUAGE_TRADITIONAL_CHINESE = "zh-TW";
    public static final String LANGUAGE_SIMPLIFIED_CHINESE = "zh-CN";
    public static final String LANGUAGE_JAPANESE = "jp";
    public static final String LANGUAGE_KOREAN = "kr";
    public static final String LANGUAGE_FRENCH = "fr";

    @NonNull
    @LanguageCodeOption
    public static String toLanguageCode(@NonNull Locale locale) {

        // if the country lookup fails, the language is left empty as well
        String countryCode = "";
        String languageCode;
        try {
            // If only the language lookup throws, the country already read is kept, so the
            // country-based checks below still apply with an empty language.
            countryCode = locale.getISO3Country();
            languageCode = locale.getISO3Language();
        } catch (MissingResourceException e) {
            languageCode = null;
        }
        if (languageCode == null) {
            languageCode = "";
        }

        // english
        if (Locale.ENGLISH.equals(locale)) {
            // Reached only for the bare "en" locale, because Locale.equals also compares country
            // and variant; en_US falls through instead and reaches the English default at the end.
            return LANGUAGE_ENGLISH;
        }

        // japanese
        if (Locale.JAPANESE.equals(locale)
                || Locale.JAPAN.equals(locale)) {
            return LANGUAGE_JAPANESE;
        }

        // korean
        if (Locale.KOREA.equals(locale)
                || Locale.KOREAN.equals(locale)) {
            return LANGUAGE_KOREAN;
        }

        // traditional chinese if language code is zh
        // -taiwan, hong kong, macau
        if (Locale.TRADITIONAL_CHINESE.equals(locale)
                || Locale.TAIWAN.equals(locale)
                || Locale.CHINESE.equals(locale)) {
            // Locale.CHINESE is plain "zh" with no country, so an unqualified Chinese locale
            // counts as Traditional; TRADITIONAL_CHINESE and TAIWAN are both zh_TW.
            return LANGUAGE_TRADITIONAL_CHINESE;
        } else if ("HKG".equals(countryCode)
                || "TWN".equals(countryCode)
                || "MAC".equals(countryCode)) {
            // In Hong Kong, Taiwan or Macau only a Chinese language (ISO3 "zho") qualifies; en_HK
            // fails this test, passes the later checks and ends at the English default.
            if (languageCode.startsWith("zho")) {
                return LANGUAGE_TRADITIONAL_CHINESE;
            }
        }

        // simplified chinese for chinese in singapore
        // simplified chinese if country code is CN
        if ("SGP".equals(countryCode) && languageCode.startsWith("zho")
                || "CHN".equals(countryCode)
                || Locale.SIMPLIFIED_CHINESE.equals(locale)
                || Locale.CHINA.equals(locale)) {
            // && binds tighter than ||, so Singapore also needs a Chinese language but a CHN
            // country does not: en_CN has country "CHN" and returns zh-CN here.
            return LANGUAGE_SIMPLIFIED_CHINESE;
        }

        // fre included fr, fr-FR, fr-CA
        if (locale.toString().startsWith("fr")) {
            return LANGUAGE_FRENCH;
        }

        // Every locale not matched above maps to English, including one whose ISO lookups failed
        // and left both codes empty.
        return LANGUAGE_ENGLISH;
    }

    @Nullable
    public static Locale toLocale(@NonNull @LanguageCodeOption String languageCode) {
        // Codes are compared exactly, so callers must pass this class's own strings; "ja" or "ko"
        // match nothing and return Locale.ENGLISH.
        if (LANGUAGE_ENGLISH.equals(languageCode)) {
            return Locale.ENGLISH;
        } else if (LANGUAGE_JAPANESE.equals(languageCode)) {
            return Locale.JAPANESE;
        } else if (LANGUAGE_KOREAN.equals(languageCode)) {
            return Locale.KOREAN;
        } else if (LANGUAGE_TRADITIONAL_CHINESE.equals(languageCode)) {
            return Locale.TRADITIONAL_CHINESE;
        } else if (LANGUAGE_SIMPLIFIED_CHINESE.equals(languageCode)) {
            return Locale.SIMPLIFIED_CHINESE;
        } else if (languageCode.startsWith("fr")) {
            // Any code starting with fr, such as fr-CA, maps to the country-less Locale.FRENCH.
            return Locale.FRENCH;
        }
        // Every branch returns a constant Locale, so an unknown code yields English rather than
        // null.
        return Locale.ENGLISH;
    }

    /**
     * As a StringDef, lint flags annotated strings that are not one of these six constants;
     * RUNTIME retention also keeps the annotation visible through reflection.
     */
    @StringDef(value = {LANGUAGE_ENGLISH,
            LANGUAGE_JAPANESE,
            LANGUAGE_KOREAN,
            LANGUAGE_TRADITIONAL_CHINESE,
            LANGUAGE_SIMPLIFIED_CHINESE,
            LANGUAGE_FRENCH})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface LanguageCodeOption {
    }
}
