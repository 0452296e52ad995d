package com.zensatix.sdk.Util;

import android.webkit.CookieManager;

/**
 * The web cookies kept for one site (its base url), e.g. to drop them at logout.
 */
public final class CookieHanger {
    private final String baseUrl;

    private CookieHanger(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static CookieHanger base(String baseUrl) {
        return new CookieHanger(baseUrl);
    }

    public String getCookies() {
        return CookieManager.getInstance().getCookie(baseUrl);
    }

    public void removeAllCookies() {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }
}
