package com.tallatia.editorial.pages.settings

import com.tallatia.editorial.kodein.KodeinAwareFragment

/**
 * Base of the screens pushed inside a NavigationRootFragment (the region list): a Kodein-aware
 * fragment with the content region's locale.
 */
abstract class AbstractNavFragment : KodeinAwareFragment()
