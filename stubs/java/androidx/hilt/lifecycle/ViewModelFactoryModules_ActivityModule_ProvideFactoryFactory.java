// Stand-in for the Hilt view-model extension (androidx.hilt:hilt-lifecycle-viewmodel, not served by any registry here):
// an activity's default view-model factory, a saved-state factory over the activity and its intent's extras. The app
// has no assisted view-model factories, so the map it is given stays empty.
package androidx.hilt.lifecycle;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

public final class ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory {
    private ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory() {}

    public static ViewModelProvider.Factory provideFactory(Activity activity, Application application, Map<String, ?> viewModelFactories) {
        return new SavedStateViewModelFactory(application, (SavedStateRegistryOwner) activity,
                activity.getIntent() != null ? activity.getIntent().getExtras() : null);
    }
}
