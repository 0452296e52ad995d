/*
 * Packs many unrelated callbacks into one class. Each constructor records a kind tag plus a target
 * and an argument, and each callback casts those two fields back to the types its matching
 * constructor took, so calling a callback on an instance built by another constructor throws
 * ClassCastException. Only get and then branch on kind; the other callbacks assume their own
 * constructor was used. The one mutable field, headerVisible, carries state from one scroll event
 * to the next.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.tallatia.editorial.SplashScreen;
import com.tallatia.editorial.pages.articlePage.ArticleActivity;
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.internal.disposables.CancellableDisposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.operators.observable.ObservableCreate;

import java.io.File;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ActionRunner implements NavigationView.OnNavigationItemSelectedListener, TaskDispatcher.Callback, FileDownloader.OnDownloadSuccess, ListenerRegistry.Listener, ValueResolver.Supplier, Continuation, OnFailureListener, NestedScrollView.OnScrollChangeListener, ObservableOnSubscribe {
   /**
    * Tag fixed by the constructor; get and then switch on it to choose which casts and calls to
    * make.
    */
   public final int kind;
   public final Object target;
   public final Object argument;
   /**
    * Visibility seen at the previous scroll event; null until the first one, so that first event
    * never calls toolBar.
    */
   private Boolean headerVisible;

   /**
    * Initializes the analytics core with the stored app id only when the settings are non-null and
    * enabled and the config flag is enabled. Each stage is skipped when the crash check for its
    * class reports true, and its throwables go to the handler instead of propagating.
    */
   public void initSdkIfEnabled() {
      SdkSettings finalSettings = (SdkSettings) this.target;
      String appId = (String) this.argument;
      AnalyticsCore analyticsCore = AnalyticsCore.INSTANCE;
      if (!FacebookUtils.isCrashing(AnalyticsCore.class)) {
         try {
            Intrinsics.checkNotNullParameter(appId, "$appId");
            boolean settingsEnabled = finalSettings != null && finalSettings.enabled;
            // Stays false if the config stage is skipped or throws, which then blocks analytics
            // initialization.
            boolean configEnabled = false;
            FacebookSdkWrapper facebookSdkWrapper = FacebookSdkWrapper.INSTANCE;
            ConfigHelper configHelper = ConfigHelper.INSTANCE;
            if (!FacebookUtils.isCrashing(ConfigHelper.class)) {
               try {
                  configHelper.initialize();
                  configEnabled = ConfigHelper.flag.isEnabled();
               } catch (Throwable e) {
                  FacebookUtils.handleThrowable(e, ConfigHelper.class);
               }
            }

            if (settingsEnabled && configEnabled) {
               AnalyticsCore.INSTANCE.initialize(appId);
            }
         } catch (Throwable e) {
            FacebookUtils.handleThrowable(e, AnalyticsCore.class);
         }
      }
   }

   /**
    * Registers a connectivity-change receiver that feeds the emitter, attaches a cancellable
    * disposable holding the context, receiver and monitor, then emits the current status once.
    */
   @Override
   public void subscribe(ObservableEmitter emitter) {
      ConnectivityMonitor monitor = (ConnectivityMonitor)this.target;
      Context context = (Context)this.argument;
      Intrinsics.checkNotNullParameter(monitor, "this$0");
      Intrinsics.checkNotNullParameter(context, "$context");
      ConnectivityReceiver receiver = new ConnectivityReceiver(monitor, emitter);
      context.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

      ConnectivityDisposable action = new ConnectivityDisposable(context, receiver, monitor);
      ObservableCreate.CreateEmitter createEmitter = (ObservableCreate.CreateEmitter)emitter;
      // Set before the first emission, so a later dispose runs the disposable action; if the
      // emitter is already disposed, DisposableHelper.set disposes the new one at once.
      DisposableHelper.set(createEmitter, new CancellableDisposable(action));
      // Skips the initial status when the subscriber has already disposed.
      if (!createEmitter.isDisposed()) {
         createEmitter.onNext(monitor.getStatus(monitor.config));
      }
   }

   /**
    * Stores the source and file on the slave before running its completion runnable, so the
    * runnable sees both; a null runnable is skipped.
    */
   @Override
   public void onDownloaded(File file) {
      Downloader.DownloadSlave slave = (Downloader.DownloadSlave)this.target;
      DownloadSource source = (DownloadSource)this.argument;
      Intrinsics.checkNotNullParameter(slave, "$slave");
      Intrinsics.checkNotNullParameter(file, "file");
      slave.source = source;
      slave.file = file;
      Runnable runnable = slave.onComplete;
      if (runnable != null) {
         runnable.run();
      }

   }

   /**
    * Kind 5 saves the events through the writer's store; every other kind treats the argument as a
    * Map and reports each entry with the invalid-payload reason, its Integer value and its String
    * key. Both branches return null.
    */
   @Override
   public Object get() {
      switch(this.kind) {
      case 5: {
         ReportWriter writer = (ReportWriter)this.target;
         Iterable events = (Iterable)this.argument;
         writer.store.saveAll(events);
         return null;
      }
      default: {
         ReportWriter writer = (ReportWriter)this.target;
         Map errors = (Map)this.argument;
         Objects.requireNonNull(writer);

         // An empty map reports nothing; a value that is not an Integer or a key that is not a
         // String throws ClassCastException.
         for (Map.Entry entry : (Set<Map.Entry>) errors.entrySet()) {
            writer.reporter.report(((Integer) entry.getValue()).intValue(), DroppedEvent.Reason.INVALID_PAYLOD, (String) entry.getKey());
         }

         return null;
      }
      }
   }

   /**
    * Whatever the exception, hands the stored intent to the splash screen's
    * prepareMainActivityIntent; the exception is only null-checked.
    */
   @Override
   public void onFailure(Exception e) {
      SplashScreen splashScreen = (SplashScreen)this.target;
      Intent mainActivityIntent = (Intent)this.argument;
      Intrinsics.checkNotNullParameter(splashScreen, "this$0");
      Intrinsics.checkNotNullParameter(mainActivityIntent, "$mainActivityIntent");
      Intrinsics.checkNotNullParameter(e, "exception");
      splashScreen.prepareMainActivityIntent(mainActivityIntent);
   }

   /**
    * Returns whether NavigationUI handled the item; the drawers are closed only on success and
    * only when the navigation view's direct parent is a DrawerLayout.
    */
   @Override
   public boolean onNavigationItemSelected(MenuItem item) {
      NavController navController = (NavController)this.target;
      NavigationView navigationView = (NavigationView)this.argument;
      Intrinsics.checkNotNullParameter(navController, "this$0");
      Intrinsics.checkNotNullParameter(navigationView, "$navigationView");
      Intrinsics.checkNotNullParameter(item, "item");
      if (NavigationUI.onNavDestinationSelected(item, navController)) {
         ViewParent parent = navigationView.getParent();
         DrawerLayout drawerLayout = null;
         if (parent instanceof DrawerLayout) {
            drawerLayout = (DrawerLayout)parent;
         }

         if (drawerLayout != null) {
            drawerLayout.closeDrawers();
         }

         return true;
      } else {
         return false;
      }

   }

   /**
    * Calls toolBar only when the rect's visibility flips between events: visible then hidden calls
    * toolBar(false), hidden then visible calls toolBar(true), unchanged calls nothing.
    */
   @Override
   public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      ArticleActivity activity = (ArticleActivity)this.target;
      Rect rect = (Rect)this.argument;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(rect, "$rect");
      Intrinsics.checkNotNullParameter(nestedScrollView, "nestedScrollView");
      boolean visible = activity.getLocalVisibleRect(rect);
      // On the first event the previous value is taken to equal the current one, so no flip is
      // seen.
      boolean wasVisible = headerVisible != null ? headerVisible : visible;
      headerVisible = visible;

      boolean isVisibleNow = visible;
      if (!wasVisible && isVisibleNow) {
         activity.toolBar(isVisibleNow);
      } else if (wasVisible && !isVisibleNow) {
         activity.toolBar(isVisibleNow);
      }
   }

   /**
    * Delegates to a static method chosen by kind: 7 pairs the handler with the Map, 8 with the
    * Date, and any other kind is treated as 9's client and Task.
    */
   @Override
   public Object then(Task task) {
      switch(this.kind) {
      case 7:
         return ConfigFetchHandler.e((ConfigFetchHandler)this.target, (Map)this.argument, task);
      case 8:
         return ConfigFetchHandler.d((ConfigFetchHandler)this.target, (Date)this.argument, task);
      default:
         return ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient)this.target, (Task)this.argument, task);
      }
   }

   /**
    * Each constructor fixes kind from its parameter types; use the instance only as the listener
    * whose casts match that pair.
    */
   public ActionRunner(ConfigFetchHandler target, Date argument) {
      this.kind = 8;
      this.target = target;
      this.argument = argument;
   }

   public ActionRunner(ConfigFetchHandler target, Map argument) {
      this.kind = 7;
      this.target = target;
      this.argument = argument;
   }

   public ActionRunner(ConfigRealtimeHttpClient target, Task argument) {
      this.kind = 9;
      this.target = target;
      this.argument = argument;
   }


   public ActionRunner(SplashScreen target, Intent argument) {
      this.kind = 10;
      this.target = target;
      this.argument = argument;
   }

   /**
    * A new instance starts with headerVisible null; reusing one keeps the last visibility it saw.
    */
   public ActionRunner(ArticleActivity target, Rect argument) {
      this.kind = 11;
      this.target = target;
      this.argument = argument;
   }

   public ActionRunner(SingleArticleFragment target, Rect argument) {
      this.kind = 12;
      this.target = target;
      this.argument = argument;
   }

   /**
    * Settings may be null; initSdkIfEnabled then skips initialization.
    */
   public ActionRunner(SdkSettings target, String argument) {
      this.kind = 2;
      this.target = target;
      this.argument = argument;
   }

   public ActionRunner(LoginHelper target, LoginClient.LoginRequestBuilder argument) {
      this.kind = 4;
      this.target = target;
      this.argument = argument;
   }

   public ActionRunner(NavController target, NavigationView argument) {
      this.kind = 0;
      this.target = target;
      this.argument = argument;
   }

   /**
    * The two ReportWriter constructors differ only by argument type, which is how get chooses
    * between saving (5) and reporting (6).
    */
   public ActionRunner(ReportWriter target, Iterable argument) {
      this.kind = 5;
      this.target = target;
      this.argument = argument;
   }

   public ActionRunner(ReportWriter target, Map argument) {
      this.kind = 6;
      this.target = target;
      this.argument = argument;
   }

   public ActionRunner(Downloader.DownloadSlave target, DownloadSource argument) {
      this.kind = 3;
      this.target = target;
      this.argument = argument;
   }

   public ActionRunner(ConnectivityMonitor target, Context argument) {
      this.kind = 13;
      this.target = target;
      this.argument = argument;
   }
}
