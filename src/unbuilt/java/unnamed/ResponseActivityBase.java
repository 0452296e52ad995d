/*
 * Guards member injection with a flag so it runs once; the constructor registers a
 * context-available listener, and the cast fails for subclasses other than
 * GenericResponseActivity.
 */
package unnamed;

import com.tallatia.editorial.generic.GenericResponseActivity;

public abstract class ResponseActivityBase extends BaseActivity
{

	public boolean injected;

	public ResponseActivityBase()
	{
		injected = false;
		addOnContextAvailableListener(new ContextAvailableListener(this));
	}

	@Override
	public void injectMembers()
	{
		if (injected) {
			return;
		}
		// The flag is set before injecting, so a repeat call returns early even if the injection
		// throws.
		injected = true;
		((ActivityComponent) generatedComponent()).injectGenericResponseActivity((GenericResponseActivity) this);
	}
}
