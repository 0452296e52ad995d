// Stand-in for the Hilt view-model extension (androidx.hilt:hilt-lifecycle-viewmodel, not served by any registry here):
// the two modules that the app's Dagger component lists for activities and fragments.
package androidx.hilt.lifecycle;

public final class ViewModelFactoryModules {
    private ViewModelFactoryModules() {}

    public abstract static class ActivityModule {
        private ActivityModule() {}
    }

    public abstract static class FragmentModule {
        private FragmentModule() {}
    }
}
