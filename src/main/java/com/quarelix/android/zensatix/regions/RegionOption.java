/*
 * Lists the content regions a user can pick, each with a short key, a native display name, a Java
 * locale and an enabled flag. withKey turns a stored key back into a region, folding some keys
 * onto others and falling back to English.
 */
package com.quarelix.android.zensatix.regions;

import java.util.Locale;

public enum RegionOption {
    English("en", "English", Locale.ENGLISH, true),
    TraditionalChinese("cnt", "繁體中文", Locale.TRADITIONAL_CHINESE, true),
    SimplifiedChinese("cns", "简体中文", Locale.SIMPLIFIED_CHINESE, true),
    Taiwan("tw", "繁體中文（台灣）", Locale.TRADITIONAL_CHINESE, false),
    Japanese("ja", "日本語", Locale.JAPANESE, true),
    Korean("kr", "한국어", Locale.KOREAN, true),
    French("fr", "Français", Locale.FRANCE, true);

    private String key;
    private String displayName;
    private Locale locale;
    private boolean isEnabled;

    private RegionOption(String key, String displayName, Locale locale, boolean isEnabled)  {
        this.key = key;
        this.displayName = displayName;
        this.locale = locale;
        this.isEnabled = isEnabled;
    }

    /**
     * Example traces: "tw" gives TraditionalChinese, "fr" gives English and "ja" gives Japanese,
     * while null or an unknown key such as "de" matches nothing and gives English.
     */
    public static RegionOption withKey(String key) {
        if (Taiwan.getKey().equals(key)) {
            // treat Taiwan same as TraditionalChinese
            return TraditionalChinese;
        }

        if (French.getKey().equals(key)) {
            return English;
        }

        for (RegionOption option : RegionOption.values()) {
            if (option.getKey().equals(key)) {
                return option;
            }
        }

        return RegionOption.English;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getKey() {
        return this.key;
    }

    public Locale getLocale() { return this.locale; }

    /* Return true for the Chinese, Japanese and Korean regions */
    public boolean isEastAsianRegion() {
        return this.equals(TraditionalChinese) ||
            this.equals(SimplifiedChinese) ||
            this.equals(Taiwan) ||
            this.equals(Japanese) ||
            this.equals(Korean);
    }

    public boolean isEnabled() {
        return this.isEnabled;
    }

    /**
     * These setters change the single shared enum constant, so a new key or name is seen
     * everywhere in the process and changes what withKey matches.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }


}
