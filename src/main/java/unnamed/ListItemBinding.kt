package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.hypebae.editorial.R

/** Views of the generic response screen (layout activity_generic_response): the loading veil over the fragment container. */
class ListItemBinding private constructor(val root: View) {
    val loadingVeil: View = root.findViewById(R.id.loadingVeil)
    val fragmentContainer: FrameLayout = root.findViewById(R.id.fragmentContainer)

    companion object {
        fun inflate(inflater: LayoutInflater): ListItemBinding =
            ListItemBinding(inflater.inflate(R.layout.activity_generic_response, null, false))
    }
}
