package unnamed

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.hypebae.editorial.R

/**
 * Internal scope for holding compose view related information.
 */
object ComposeViewUtils {
    /**
     * State flows of the animator duration scale setting, one per context.
     */
    @JvmField
    val animatorScaleFlows = mutableMapOf<Context, StateFlow<Float>>()

    /**
     * Returns the state flow of the animator duration scale for [context],
     * created on first request and reused afterwards.
     */
    @JvmStatic
    fun getAnimatorScaleFlow(context: Context): StateFlow<Float> {
        // Locking on the map stops two concurrent first requests for one context from each
        // creating a flow.
        return synchronized(animatorScaleFlows) {
            // Entries are never removed, so each context stays referenced by this map after its
            // first request.
            animatorScaleFlows.getOrPut(context) {
                val contentResolver = context.contentResolver
                val animatorDurationScaleUri = Settings.Global.getUriFor(
                    Settings.Global.ANIMATOR_DURATION_SCALE)
                // channel (capacity -1) shared by the observer and the flow block
                val channel = Channels.channel(-1)
                // The observer and the flow block share the same channel, so setting changes seen
                // by the observer reach the flow.
                val observer = ScaleChangeObserver(channel, HandlerFactory.createAsync(Looper.getMainLooper()))
                val scaleFlow = BlockFlow(
                    ScaleFlowBlock(contentResolver, animatorDurationScaleUri, observer, channel, context, null))
                // The current setting, or 1.0 when it is not set, is the initial value until the
                // flow first emits.
                FlowOps.stateIn(
                    scaleFlow,
                    ContextScope(Jobs.supervisorJob() + MainDispatcherLoader.dispatcher),
                    WhileSubscribedStart(0L, Long.MAX_VALUE),
                    Settings.Global.getFloat(
                        context.contentResolver,
                        Settings.Global.ANIMATOR_DURATION_SCALE,
                        1.0f,
                    ),
                )
            }
        }
    }

    /**
     * Returns the [CompositionContext], if any, in which this [View] was composed.
     */
    @JvmStatic
    fun getCompositionContext(view: View): CompositionContext? =
        view.getTag(R.id.androidx_compose_ui_view_composition_context) as? CompositionContext

    /**
     * Associates [context] with this [View].
     */
    @JvmStatic
    fun setCompositionContext(view: View, context: CompositionContext?) {
        // Passing null clears the stored context, and getCompositionContext then returns null.
        view.setTag(R.id.androidx_compose_ui_view_composition_context, context)
    }
}
