package unnamed;

import com.tallatia.editorial.SplashScreen;

public abstract class ResponsePresenter extends BaseLocalizedActivity {
    public boolean injected = false;

    public ResponsePresenter() {
        // Injection is triggered through the context-available listener rather than in the
        // constructor.
        addOnContextAvailableListener(new ContextCallback(this));
    }

    @Override
    public void inject() {
        // The flag keeps component injection to at most one run per instance.
        if (!injected) {
            injected = true;
            ((SplashComponent) generatedComponent())
                    .inject((SplashScreen) this);
        }
    }
}
