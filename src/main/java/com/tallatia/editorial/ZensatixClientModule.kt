/*
 * Tells Dagger how to build four singletons from the application context. ZensatixClient takes the
 * cache manager's mobileConfigSet, so Dagger creates MobileConfigCacheManager first. The Room
 * database and WebGAHelper are each built only once.
 */
package com.tallatia.editorial

import android.content.Context
import androidx.room.Room
import com.quarelix.android.common.models.hypenet.HypenetDatabase
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.tallatia.editorial.ga.WebGAHelper
import com.zensatix.sdk.clients.ZensatixClient
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object ZensatixClientModule {

    @Provides
    @Singleton
    fun provideMobileConfigCacheManager(@ApplicationContext context: Context): MobileConfigCacheManager {
        return MobileConfigCacheManager(context)
    }

    @Provides
    @Singleton
    fun provideZensatixClient(@ApplicationContext context: Context, mobileConfigCacheManager: MobileConfigCacheManager): ZensatixClient {
        // The user agent is "/Hypedaddy/" plus app_name_user_agent, together with a fixed version
        // string and the screen layout bits. BASE_EN and API_VERSION are set inside apply before
        // the client is returned, so every injection point sees them.
        return ZensatixClient("/Hypedaddy/" + context.getString(R.string.app_name_user_agent), "3.3.4", mobileConfigCacheManager.mobileConfigSet, context.resources.configuration.screenLayout).apply {
            BASE_EN = context.getString(R.string.base_en)
            API_VERSION = "2.13"
        }
    }

    @Provides
    @Singleton
    fun provideHypenetDataBase(@ApplicationContext context: Context): HypenetDatabase {
        // The file is named hypenet_db, and @Singleton makes all injections share this one
        // database object.
        return Room.databaseBuilder(context, HypenetDatabase::class.java, "hypenet_db").build()
    }

    @Provides
    @Singleton
    fun provideGAWebHelper(@ApplicationContext context: Context): WebGAHelper {
        return WebGAHelper(context)
    }
}
