package com.quarelix.android.zensatix.authentication.activities

import android.app.Activity
import android.content.res.Configuration
import com.tallatia.editorial.life.LifeCycleApp
import com.zensatix.sdk.clients.ZensatixApiConfig
import com.zensatix.sdk.clients.ZensatixClient
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The app's Application with the part of the Hilt graph the account screens use (the activity
 * components calling their generated injectors), giving them a ZensatixClient on the stand-in
 * server. LifeCycleApp's full graph comes with the `start` branch.
 */
class AccountTestApp : LifeCycleApp(), GeneratedComponentManager<Any> {
    val client: ZensatixClient by lazy {
        ZensatixApiConfig.baseLoginUrl = getString(com.zensatix.sdk.R.string.base_login_url)
        ZensatixClient("/Test", "1.0", null, Configuration.SCREENLAYOUT_SIZE_NORMAL).also {
            it.BASE_EN = getString(com.zensatix.sdk.R.string.base_en)
        }
    }

    private val component = object : GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
        override fun retainedComponentBuilder() = object : ActivityRetainedComponentBuilder {
            override fun build(): ActivityRetainedComponent = Retained()
        }
    }

    inner class Retained : GeneratedComponent, ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        private val lifecycle: dagger.hilt.android.ActivityRetainedLifecycle = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance()
        override fun getActivityRetainedLifecycle() = lifecycle
        override fun activityComponentBuilder() = object : ActivityComponentBuilder {
            override fun activity(activity: Activity) = this
            override fun build(): ActivityComponent = Injector()
        }
    }

    inner class Injector : GeneratedComponent, ActivityComponent, UserAuthenticationBaseActivity_GeneratedInjector,
        EmailSignUpAndLoginActivity_GeneratedInjector {
        override fun injectUserAuthenticationBaseActivity(activity: UserAuthenticationBaseActivity) =
            UserAuthenticationBaseActivity_MembersInjector.injectZensatixClient(activity, client)

        override fun injectEmailSignUpAndLoginActivity(activity: EmailSignUpAndLoginActivity) =
            EmailSignUpAndLoginActivity_MembersInjector.injectZensatixClient(activity, client)
    }

    override fun generatedComponent(): Any = component
}
