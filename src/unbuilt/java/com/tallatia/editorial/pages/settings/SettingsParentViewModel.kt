package com.tallatia.editorial.pages.settings

import unnamed.ViewModel

/**
 * Adds no state or behaviour beyond ViewModel.
 */
class SettingsParentViewModel : ViewModel() {

}
