/*
 * Runs the sign-up screen the way the login fragment runs its screen, but it copies only the
 * sign-up subtitle and screen type from the config and builds no option links.
 */
package com.jalritor.loginmodule.ui

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.quarelix.android.common.login.UnifiedScreenType
import com.jalritor.loginmodule.config.DisplayType
import com.jalritor.loginmodule.config.UnifiedModuleConfig
import unnamed.AuthRepository
import unnamed.NewSignUpViewModel
import unnamed.RepositoryViewModelFactory
import unnamed.SignUpScreen
import unnamed.UnifiedLoginFragment

class NewSignUpFragment : UnifiedLoginFragment() {

    override val viewModel: NewSignUpViewModel by viewModels {
        RepositoryViewModelFactory(AuthRepository())
    }
    private val screenType = UnifiedScreenType.SignUp

    @Composable
    override fun renderContent() {
        SignUpScreen(viewModel.loginViewModel, loginEventHandler)
    }

    override fun onViewsReady() {
        // Sign-up mode is set here no matter what displayType the config holds.
        viewModel.loginViewModel.displayType = DisplayType.SignUp
    }

    override fun applyConfig(config: UnifiedModuleConfig?) {
        // A null config or null subtitle becomes an empty string.
        viewModel.loginViewModel.signupPageSubtitle =
            config?.signupPageSubtitle ?: ""
        viewModel.loginViewModel.screenType = screenType
    }

    override fun getCurrentScreen(): UnifiedScreenType = screenType

    /**
     * This hook is left empty, so this fragment never sets the options on loginViewModel.
     */
    override fun onConfigLoaded(config: UnifiedModuleConfig?) {}
}
