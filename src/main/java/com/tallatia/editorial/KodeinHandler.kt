/*
 * Exposes a UserConfigHelper that is resolved lazily from the given Kodein container on first
 * access.
 */
package com.tallatia.editorial

import com.quarelix.android.zensatix.utils.UserConfigHelper
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class KodeinHandler(kodein: Kodein) {
    val userConfigHelper: UserConfigHelper by kodein.instance()
}
