/*
 * Abstract activity base that registers a context-available listener on construction; inject
 * passes this instance to the generated component's injector once, with a flag blocking repeats.
 */
package unnamed;

import com.tallatia.editorial.NightModeSettingActivity;

public abstract class BaseNightModeActivity extends BaseLocalizedActivity {
    public boolean injected = false;

    public BaseNightModeActivity() {
        addOnContextAvailableListener(new NightModeContextListener(this));
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((NightModeSettingInjector) generatedComponent()).injectNightModeSettingActivity((NightModeSettingActivity) this);
        }
    }
}
