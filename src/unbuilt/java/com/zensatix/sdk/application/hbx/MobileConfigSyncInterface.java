/*
 * Callback that receives either a finished configuration sync with its response, or the error.
 */
package com.zensatix.sdk.application.hbx;

import com.zensatix.sdk.api.model.hypebeaststore.ResponseMOH23;

public interface MobileConfigSyncInterface {
    void syncDone(ConfigurationSync config, ResponseMOH23 mResponse);
    void error( Throwable err);
}
