package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Login email error state starts as "", so the label is uncolored.
 */
object LoginEmailErrorInitializer : Lambda<hq2<String>>(0), () -> hq2<String> {
    override fun invoke(): hq2<String> = kn3.m("", null, 2, null)
}
