/*
 * Defines a release operation whose constructor ignores its token. The nested one-shot form sets a
 * volatile flag and throws IllegalStateException on a second release.
 */
package unnamed;

public abstract class Releasable
{
	public Releasable(ReleaseToken token)
	{
	}

	public abstract void release();

	public static class OneShotReleasable extends Releasable
	{
		public volatile boolean released;

		public OneShotReleasable()
		{
			super(null);
		}

		@Override
		public void release()
		{
			if (released) {
				throw new IllegalStateException("Already released");
			}
			released = true;
		}
	}
}
