// Stand-in for the OneTrust headless SDK (not served by any registry here): the vendor-list item listener.
package com.onetrust.otpublishers.headless.Public.uiutils;

public final class OTVendorUtils {
    private OTVendorUtils() {}

    public interface ItemListener {
        void onItemClick(String vendorMode, boolean enabled);
    }
}
