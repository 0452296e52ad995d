package unnamed;

import android.widget.RemoteViewsService;

import com.tallatia.editorial.widget.BaseWidgetService;
import com.tallatia.editorial.widget.BaseWidgetService_GeneratedInjector;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class SharedWidgetService extends RemoteViewsService implements GeneratedComponentManager<Object>
{
	/**
	 * Represents the internal generated component.
	 */
	public volatile ServiceComponentManager componentManager;

	/**
	 * Is {@code true} when we've injected this {@link Service}.
	 */
	public boolean injected = false;

	/**
	 * The lock used to control access to the generated component.
	 */
	public final Object componentLock = new Object();

	@Override
	public final Object generatedComponent()
	{
		// Double-checked locking; volatile makes a manager created by one thread fully visible to
		// others.
		if (componentManager == null)
		{
			synchronized (componentLock)
			{
				if (componentManager == null)
					componentManager = new ServiceComponentManager(this);
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public void onCreate()
	{
		// Injects only once, and before super.onCreate, so injected fields are set before the base
		// service starts.
		if (!injected)
		{
			injected = true;
			((BaseWidgetService_GeneratedInjector) generatedComponent())
				.injectBaseWidgetService((BaseWidgetService) this);
		}
		super.onCreate();
	}
}
