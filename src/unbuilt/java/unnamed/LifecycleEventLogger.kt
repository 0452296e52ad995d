/*
 * Logs the simple class name of each activity lifecycle event received.
 */
package unnamed

object LifecycleEventLogger : LambdaBase(1),OneArgFunction<ActivityLifecycleEvent, Unit> {
    override fun invoke(event: ActivityLifecycleEvent) {
        LoggerProvider.logger().log(
            event.javaClass.simpleName)
    }
}
