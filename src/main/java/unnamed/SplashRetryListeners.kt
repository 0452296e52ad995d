package unnamed

import android.content.DialogInterface
import com.tallatia.editorial.SplashScreen

/** The splash's retry after a server error or without a connection: the config is asked for again. */
class ServerErrorRetryListener(private val screen: SplashScreen) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        screen.viewModel.loadAssets(true)
    }
}

/** The retry without a connection is the same step. */
typealias NoNetworkRetryListener = ServerErrorRetryListener
