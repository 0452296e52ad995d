package com.tallatia.editorial.life

// Smallest version of the app's Application for the account screens: the `start` branch owns the
// full first-commit LifeCycleApp (src/unbuilt) with its Hilt graph; this one only gives
// KodeinAwareActivity its Kodein container with the user config, and opens the DBFlow storage as
// the full one does; the client field is the full one's injected client, set here by whoever
// builds the app in a test.
import android.app.Application
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.zensatix.sdk.utils.databases.LocalStorage
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.bind
import org.kodein.di.generic.provider

open class LifeCycleApp : Application(), KodeinAware {
    lateinit var zensatixClient: com.zensatix.sdk.clients.ZensatixClient

    override val kodein by Kodein.lazy {
        bind<UserConfigHelper>() with provider { UserConfigHelper.with(this@LifeCycleApp) }
    }

    override fun onCreate() {
        super.onCreate()

        // LocalStorage lives in a DBFlow database file named "localStorage"; FlowManager must be
        // initialised before any LocalStorage access.
        val builder1 = FlowConfig.Builder(this)

        val builder2 = DatabaseConfig.Builder(LocalStorage::class.java)
        builder2.databaseName("localStorage")
        builder1.addDatabaseConfig(builder2.build())
        FlowManager.init(builder1.build())
    }
}
