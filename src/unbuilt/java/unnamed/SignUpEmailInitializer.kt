package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Sign-up email field state begins as an empty string each time.
 */
object SignUpEmailInitializer : Lambda<hq2<String>>(0), () -> hq2<String> {
    override fun invoke(): hq2<String> = kn3.m("", null, 2, null)
}
