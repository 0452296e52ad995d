/*
 * Empty AndroidViewModel bound to the Application, holding no state.
 */
package com.tallatia.editorial.pages.catelog.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class GeneralListWithFeatureBannerViewModel(application: Application): AndroidViewModel(application) {

}
