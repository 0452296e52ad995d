/*
 * An empty view model with no state or behavior of its own.
 */
package com.tallatia.editorial.pages.settings

import androidx.lifecycle.ViewModel

class SettingsParentViewModel : ViewModel() {

}
