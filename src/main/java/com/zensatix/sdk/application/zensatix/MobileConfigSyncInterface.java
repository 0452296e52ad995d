package com.zensatix.sdk.application.zensatix;

import com.zensatix.sdk.api.model.hbeditorial.Foundation;

/**
 * Listener of a mobile config sync: the stored config set when it is done, or the failure.
 */
public interface MobileConfigSyncInterface {
    void syncDone(ConfigurationSync conf, Foundation mobileConfigSet);

    void initFailure(Exception ex);
}
