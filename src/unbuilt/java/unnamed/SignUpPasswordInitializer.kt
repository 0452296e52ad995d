package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Sign-up password field state begins as an empty string each time.
 */
object SignUpPasswordInitializer : Lambda<hq2<String>>(0), () -> hq2<String> {
    override fun invoke(): hq2<String> = kn3.m("", null, 2, null)
}
