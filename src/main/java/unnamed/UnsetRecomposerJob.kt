package unnamed

import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.compositionContext

// Joins the recomposer, then removes it from the root view if it is still installed there
suspend fun unsetRecomposerJob(compose:Recomposer, inputRootView: View) {
    // The finally block runs even when join is cancelled.
    try {
        compose.join()
    }
    finally {
        // The check keeps a recomposer installed later from being cleared.
        if(inputRootView.compositionContext == compose) {
            inputRootView.compositionContext = null
        }
    }
}
