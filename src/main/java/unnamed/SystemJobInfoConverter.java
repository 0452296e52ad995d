/*
 * Builds the ComponentName that points WorkManager's system job scheduling at its SystemJobService
 * inside the calling app's package.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.background.systemjob.SystemJobService;

@SuppressLint({"ClassVerificationFailure"})
public class SystemJobInfoConverter {
    public final ComponentName jobServiceComponent;

    static {
        Logger.tagWithPrefix("SystemJobInfoConverter");
    }

    public SystemJobInfoConverter(Context context) {
        // ComponentName takes its package from the context it is given, so the application context
        // ties it to the app itself.
        Context applicationContext = context.getApplicationContext();
        this.jobServiceComponent = new ComponentName(applicationContext, SystemJobService.class);
    }
}
