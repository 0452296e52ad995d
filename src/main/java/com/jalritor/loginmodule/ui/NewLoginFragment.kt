/*
 * Runs the login screen by drawing a Compose LoginScreen over the nested loginViewModel of a
 * NewLoginViewModel. Each overridden UnifiedLoginFragment hook fills one part of that shared
 * state: onViewsReady sets the mode, onConfigLoaded sets the option links, and applyConfig sets
 * the titles and screen type. renderContent then reads all of it back.
 */
package com.jalritor.loginmodule.ui

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.quarelix.android.common.login.UnifiedScreenType
import com.jalritor.loginmodule.config.DisplayType
import com.jalritor.loginmodule.config.UnifiedModuleConfig
import com.hypebae.editorial.R
import unnamed.AuthRepository
import unnamed.LoginScreen
import unnamed.NewLoginViewModel
import unnamed.OptionLink
import unnamed.RepositoryViewModelFactory
import unnamed.UnifiedLoginFragment

class NewLoginFragment : UnifiedLoginFragment() {

    /**
     * The view model is built lazily on first access and is scoped to this fragment, so the
     * factory and its new AuthRepository are used only when it is first created.
     */
    override val viewModel: NewLoginViewModel by viewModels {
        RepositoryViewModelFactory(AuthRepository())
    }
    private val screenType: UnifiedScreenType = UnifiedScreenType.Login

    @Composable
    override fun renderContent() {
        LoginScreen(viewModel.loginViewModel, loginEventHandler)
    }

    override fun onViewsReady() {
        viewModel.loginViewModel.displayType = DisplayType.Login
    }

    override fun onConfigLoaded(config: UnifiedModuleConfig?) {
        // With no attached context the label cannot be loaded, so the options stay unchanged; a
        // null config or null URL still gives one forgot-password link with an empty URL.
        context?.let { ctx ->
            val options = mutableListOf<OptionLink>().apply {
                add(
                    OptionLink(
                        ctx.getString(R.string.login_module_forgot_password),
                        config?.urlForgotPassword ?: ""
                    )
                )
            }
            viewModel.loginViewModel.options = options
        }
    }

    override fun applyConfig(config: UnifiedModuleConfig?) {
        // A null config or null field becomes an empty string, so the view model never receives
        // null texts here.
        viewModel.loginViewModel.loginPageTitle = config?.loginPageTitle ?: ""
        viewModel.loginViewModel.loginPageSubtitle = config?.loginPageSubtitle ?: ""
        viewModel.loginViewModel.rightButtonText = config?.RightButtonText ?: ""
        viewModel.loginViewModel.screenType = screenType
    }

    override fun getCurrentScreen(): UnifiedScreenType = screenType
}
