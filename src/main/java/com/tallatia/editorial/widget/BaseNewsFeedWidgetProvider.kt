package com.tallatia.editorial.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews

import com.tallatia.editorial.R
import com.tallatia.editorial.SplashScreen
import com.tallatia.editorial.life.HBUtil

/**
 * Implementation of App Widget functionality.
 */
abstract class BaseNewsFeedWidgetProvider : AppWidgetProvider() {

    /**
     * The returned instance's class is the target of the refresh broadcast and the key for looking
     * up placed widget IDs.
     */
    protected abstract fun getWidgetProvider(): AppWidgetProvider

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for ( appWidgetId in appWidgetIds) {
            // Night mode is read on every update, so the layout follows the current theme.
            var isNightMode = HBUtil.isNightMode(context)
            // Get the layout for the App Widget and attach an on-click listener
            // to the button

            var views = RemoteViews(
                context.packageName,
                if (isNightMode) R.layout.app_widget_container_night else R.layout.app_widget_container
            )

            val adapter = Intent(context, BaseWidgetService::class.java)

            // Add the app widget IDs to the intent extras.
            adapter.putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_IDS,
                appWidgetIds
            )
            // Using the intent's own URI as its data makes intents with different extras compare
            // as distinct, so each set of widget IDs gets its own collection adapter instead of a
            // cached one.
            adapter.data = Uri.parse(adapter.toUri(Intent.URI_INTENT_SCHEME));

            views.setRemoteAdapter(R.id.lv_widget, adapter);
            // The loading indicator is shown while the collection has no items.
            views.setEmptyView(R.id.lv_widget, com.hypebae.editorial.R.id.lylib_ui_loading_circle);
            val startActivityIntent = Intent(context, SplashScreen::class.java).apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            }
            var pendingIntent: PendingIntent = PendingIntent.getActivity(
                context,
                0,
                startActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Template for list item clicks; each item supplies its own fill-in intent.
            views.setPendingIntentTemplate(R.id.lv_widget, pendingIntent)
            /**set up app start click**/
            val intentOpenApp = Intent(context ,SplashScreen::class.java)
            // Marks a logo tap as a plain app launch, unlike list item taps, which carry the
            // widget ID.
            intentOpenApp.putExtra(KEY_WIDGET_APP_LAUNCH, true)
            // A request code of its own keeps this intent separate from the list template.
            pendingIntent = PendingIntent.getActivity(
                context,
                2,
                intentOpenApp,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            views.setOnClickPendingIntent(R.id.widget_logo_btn, pendingIntent)
            //widget refresh
            val intentToBeBroadcast: Intent = Intent(context, getWidgetProvider().javaClass)
            intentToBeBroadcast.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            intentToBeBroadcast.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            // The data carries the ID extras, so refresh intents for different ID sets stay
            // separate.
            intentToBeBroadcast.setData(Uri.parse(intentToBeBroadcast.toUri(Intent.URI_INTENT_SCHEME)));
            val pendingIntentBroadcast =
                PendingIntent.getBroadcast(context, 1, intentToBeBroadcast, PendingIntent.FLAG_UPDATE_CURRENT)

            views.setOnClickPendingIntent(R.id.widget_refresh_btn, pendingIntentBroadcast)
            // The loading circle is hidden once the adapter and click handlers are attached.
            views.setViewVisibility(com.hypebae.editorial.R.id.lylib_ui_loading_circle, View.GONE);

            // Instruct the widget manager to update the widget.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent);
        val appWidgetManager = AppWidgetManager.getInstance(context);
        if(intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            // Refreshes every placed instance of the subclass's provider, not only the IDs carried
            // in the broadcast.
            var ids = appWidgetManager.getAppWidgetIds(ComponentName(context, getWidgetProvider().javaClass));
            appWidgetManager.notifyAppWidgetViewDataChanged(ids, R.id.lv_widget);
            var isNightMode = HBUtil.isNightMode(context)

            var views = RemoteViews(
                context.packageName,
                if (isNightMode) R.layout.app_widget_container_night else R.layout.app_widget_container
            )
            // Shows the loading circle until onUpdate rebuilds the views below and hides it again.
            views.setViewVisibility(com.hypebae.editorial.R.id.lylib_ui_loading_circle, View.VISIBLE);
            appWidgetManager.updateAppWidget(ids, views);
            onUpdate(context,appWidgetManager,ids);
        }
}
    companion object {
        val TAG: String = BaseNewsFeedWidgetProvider::class.java.simpleName
        const val KEY_WIDGET_ARTICLE_NAME = "widget_article_name"
        const val KEY_WIDGET_LINK = "widget_link"
        const val KEY_WIDGET_APP_LAUNCH = "widget_app_launch"
    }
}
