package unnamed

import javax.inject.Inject

/**
 * The content helper the application holds from start (injected into LifeCycleApp); nothing in the
 * app calls a member of it yet.
 */
class ContentHelper @Inject constructor()
