package com.quarelix.android.common

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.zensatix.sdk.clients.ZensatixClient
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Base of the view models that load from the API: it holds the injected client.
 */
@HiltViewModel
open class BaseViewModel @Inject constructor(app: Application) : AndroidViewModel(app) {

    @Inject
    lateinit var zensatixClient: ZensatixClient
}
