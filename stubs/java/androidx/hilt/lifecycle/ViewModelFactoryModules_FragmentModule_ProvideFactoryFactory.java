// Stand-in for the Hilt view-model extension (androidx.hilt:hilt-lifecycle-viewmodel, not served by any registry here):
// a fragment's default view-model factory, a saved-state factory over the fragment and its arguments. The app has no
// assisted view-model factories, so the map it is given stays empty.
package androidx.hilt.lifecycle;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

public final class ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory {
    private ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory() {}

    public static ViewModelProvider.Factory provideFactory(Fragment fragment, Application application, Map<String, ?> viewModelFactories) {
        return new SavedStateViewModelFactory(application, fragment, fragment.getArguments());
    }
}
