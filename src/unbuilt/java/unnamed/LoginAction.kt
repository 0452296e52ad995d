/*
 * Invoking launches login via the fragment's login manager, passing that fragment.
 */
package unnamed

class LoginAction(val loginHostFragment: LoginHostFragment) : () -> Unit {
    override fun invoke() {
        this.loginHostFragment.loginManager.launchLogin(this.loginHostFragment)
    }
}
