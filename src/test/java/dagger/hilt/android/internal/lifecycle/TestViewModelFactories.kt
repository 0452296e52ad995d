package dagger.hilt.android.internal.lifecycle

import android.app.Application
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder

/**
 * Test access to Hilt's package-private view-model factory factory, as the generated component
 * builds it (the app's component is not in the build yet).
 */
fun testInternalFactoryFactory(
    application: Application,
    keySet: Set<String>,
    viewModelComponentBuilder: ViewModelComponentBuilder
): DefaultViewModelFactories.InternalFactoryFactory =
    DefaultViewModelFactories.InternalFactoryFactory(application, keySet, viewModelComponentBuilder, emptySet(), emptySet())
