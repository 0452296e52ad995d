/*
 * Builds the login module's navigation in code, with no graph resource. A fragment container with
 * a fixed id becomes the content view, and a NavHostFragment is found in it or added to it. A
 * graph of the two fragment destinations is then set on the host's controller. The config read
 * from the launching intent becomes the graph's start arguments under the same key, so whichever
 * screen starts receives it.
 */
package com.jalritor.loginmodule.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.hypebae.editorial.R
import com.jalritor.loginmodule.config.DisplayType
import com.jalritor.loginmodule.config.UnifiedModuleConfig

/**
 * Host of the Compose login module. Its `config` extra (UnifiedModuleConfig) becomes the argument
 * of the login and sign-up destinations (R.id.login_fragment, R.id.sign_up_fragment); the config's
 * display type picks the first one. The fragments end it with the `response_string` result.
 */
class UnifiedLoginModuleActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.login_module_nav_host })
        // After recreation the fragment manager restores the earlier host into the new container
        // with the same id, so a new host is added only on first launch.
        val host = supportFragmentManager.findFragmentById(R.id.login_module_nav_host) as NavHostFragment?
            ?: NavHostFragment().also {
                // commitNow attaches the host at once, so its navController exists on the lines
                // below; making it the primary navigation fragment lets it handle back presses.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.login_module_nav_host, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        val config = intent.getSerializableExtra("config") as UnifiedModuleConfig?
        val navController = host.navController
        val fragments = navController.navigatorProvider.getNavigator(FragmentNavigator::class.java)
        val graph = NavGraph(navController.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
        graph.addDestination(FragmentNavigator.Destination(fragments).apply {
            id = R.id.login_fragment
            setClassName(NewLoginFragment::class.java.name)
        })
        graph.addDestination(FragmentNavigator.Destination(fragments).apply {
            id = R.id.sign_up_fragment
            setClassName(NewSignUpFragment::class.java.name)
        })
        // A missing extra leaves config null, and any display type other than Login also fails
        // this test, so both cases start on sign-up.
        graph.setStartDestination(
            if (config?.displayType == DisplayType.Login) R.id.login_fragment else R.id.sign_up_fragment
        )
        navController.setGraph(graph, bundleOf("config" to config))
    }
}
