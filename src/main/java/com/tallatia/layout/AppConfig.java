/*
 * Static mutable feature flags shared process-wide, all initially false.
 */
package com.tallatia.layout;

public class AppConfig {
    public static boolean appCanChangeRegion = false;
    public static boolean appAllowLogin = false;
    public static boolean isZensaTix = false;
}
