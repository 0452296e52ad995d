/*
 * Implements every activity lifecycle callback with an empty body, so subclasses override only the
 * events they need.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Open so it can be subclassed; each override does nothing and keeps no state.
 */
open class EmptyActivityCallbacks : Application.ActivityLifecycleCallbacks {

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
  }

  override fun onActivityDestroyed(activity: Activity) {
  }

  override fun onActivityPaused(activity: Activity) {
  }

  override fun onActivityResumed(activity: Activity) {
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
  }

  override fun onActivityStarted(activity: Activity) {
  }

  override fun onActivityStopped(activity: Activity) {
  }
}
