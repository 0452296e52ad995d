package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Sign-up password error starts as "", so the label uses normal color.
 */
object SignUpPasswordErrorInitializer : Lambda<hq2<String>>(0), () -> hq2<String> {
    override fun invoke(): hq2<String> = kn3.m("", null, 2, null)
}
