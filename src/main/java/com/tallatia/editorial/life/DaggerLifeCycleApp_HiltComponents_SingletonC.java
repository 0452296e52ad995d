/*
 * Builds and wires the app's object graph as nested components: an application-wide root, a
 * retained scope, and activity, fragment, view, view-model and service scopes, each made through a
 * small builder. The root holds four lazily created instances: the config cache manager, the
 * client, the database and the WebGAHelper. Every nested scope reaches them through its enclosing
 * instance, so all screens get the same objects. Inject methods set fields on objects the
 * framework has already created, and helpers such as the seen-post cache or bookmark fetcher are
 * made fresh for each injection. The root must be made by calling builder(), then
 * applicationContextModule(...), then build().
 */
package com.tallatia.editorial.life;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quarelix.android.common.BaseViewModel;
import com.quarelix.android.common.BaseViewModel_Factory;
import com.quarelix.android.common.BaseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quarelix.android.common.BaseViewModel_MembersInjector;
import com.quarelix.android.common.models.hypenet.HypenetDatabase;
import com.quarelix.android.common.models.hypenet.HypenetSeenPostCache;
import com.quarelix.android.common.views.BaseListFragment;
import com.quarelix.android.common.views.BaseListFragment_MembersInjector;
import com.quarelix.android.common.views.ShareArticleBottomSheetDialogFragment;
import com.quarelix.android.common.views.ShareArticleBottomSheetDialogFragment_MembersInjector;
import com.quarelix.android.zensatix.authentication.activities.EmailSignUpAndLoginActivity;
import com.quarelix.android.zensatix.authentication.activities.EmailSignUpAndLoginActivity_MembersInjector;
import com.quarelix.android.zensatix.authentication.activities.UserAuthenticationBaseActivity;
import com.quarelix.android.zensatix.authentication.activities.UserAuthenticationBaseActivity_MembersInjector;
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.tallatia.editorial.BaseActivity;
import com.tallatia.editorial.BaseActivity_MembersInjector;
import com.tallatia.editorial.DropProductPageActivity;
import com.tallatia.editorial.ZensatixClientModule;
import com.quarelix.android.zensatix.utils.UserConfigHelper;
import unnamed.ContentHelper;
import unnamed.OneTrustManager;
import unnamed.BookmarkFetcher;
import unnamed.LoggingManagerHelper;
import com.tallatia.editorial.utils.bookmark.BookmarkCache;
import com.tallatia.editorial.ZensatixClientModule_ProvideGAWebHelperFactory;
import com.tallatia.editorial.ZensatixClientModule_ProvideZensatixClientFactory;
import com.tallatia.editorial.ZensatixClientModule_ProvideHypenetDataBaseFactory;
import com.tallatia.editorial.ZensatixClientModule_ProvideMobileConfigCacheManagerFactory;
import com.tallatia.editorial.NightModeSettingActivity;
import com.tallatia.editorial.NightModeSettingActivity_MembersInjector;
import com.tallatia.editorial.SplashScreen;
import com.tallatia.editorial.SplashScreen_MembersInjector;
import com.tallatia.editorial.ZoomedImageActivity;
import com.tallatia.editorial.ga.WebGAHelper;
import com.tallatia.editorial.generic.GenericListFragment;
import com.tallatia.editorial.generic.GenericListTabbedFragment;
import com.tallatia.editorial.generic.GenericResponseActivity;
import com.tallatia.editorial.generic.GenericViewModel;
import com.tallatia.editorial.generic.GenericViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tallatia.editorial.kodein.KodeinAwareFragment;
import com.tallatia.editorial.kodein.KodeinAwareFragment_MembersInjector;
import com.tallatia.editorial.pages.articlePage.ArticleActivity;
import com.tallatia.editorial.pages.articlePage.ArticleActivity_MembersInjector;
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment;
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment_MembersInjector;
import com.tallatia.editorial.pages.catelog.DropListFragment;
import com.tallatia.editorial.pages.catelog.DropListFragment_MembersInjector;
import com.tallatia.editorial.pages.catelog.DropParentFragment;
import com.tallatia.editorial.pages.catelog.DropParentFragment_MembersInjector;
import com.tallatia.editorial.pages.catelog.DropRefineParentFragment;
import com.tallatia.editorial.pages.catelog.DropRefineParentFragment_MembersInjector;
import com.tallatia.editorial.pages.catelog.DropRefineProductDialog;
import com.tallatia.editorial.pages.catelog.DropRefineProductDialog_MembersInjector;
import com.tallatia.editorial.pages.catelog.DropSearchParentFragment;
import com.tallatia.editorial.pages.catelog.DropSearchParentFragment_MembersInjector;
import com.tallatia.editorial.pages.catelog.GeneralArticleListFragment;
import com.tallatia.editorial.pages.catelog.LatestNewsFeedFragment;
import com.tallatia.editorial.pages.catelog.category.CateDecisionHostFragment;
import com.tallatia.editorial.pages.catelog.viewModel.ArticleListViewModel;
import com.tallatia.editorial.pages.catelog.viewModel.ArticleListViewModel_Factory;
import com.tallatia.editorial.pages.catelog.viewModel.ArticleListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tallatia.editorial.pages.home_v3.HomePageFragment;
import com.tallatia.editorial.pages.home_v3.HomePageFragment_MembersInjector;
import com.tallatia.editorial.pages.onboarding.OnboardingChooseLanguageFragment;
import com.tallatia.editorial.pages.onboarding.OnboardingChooseLanguageFragment_MembersInjector;
import com.tallatia.editorial.pages.settings.RegionListNavigationFragment;
import com.tallatia.editorial.pages.settings.RegionListNavigationFragment_MembersInjector;
import com.tallatia.editorial.pages.settings.SettingsFragment;
import com.tallatia.editorial.pages.settings.SettingsFragment_MembersInjector;
import com.tallatia.editorial.pages.settings.SettingsParentFragment;
import com.tallatia.editorial.pages.settings.SettingsParentFragment_MembersInjector;
import com.tallatia.editorial.pages.tradingPost.TradingPostBrandListFragment;
import com.tallatia.editorial.pages.tradingPost.TradingPostByBrandFragment;
import com.tallatia.editorial.pages.tradingPost.TradingPostChooseCurrencyFragment;
import com.tallatia.editorial.pages.tradingPost.TradingPostDialogFragment;
import com.tallatia.editorial.pages.tradingPost.TradingPostGenericActivity;
import com.tallatia.editorial.pages.tradingPost.TradingPostHomeFragment;
import com.tallatia.editorial.pages.tradingPost.TradingPostHomeFragment_MembersInjector;
import com.tallatia.editorial.pages.tradingPost.TradingPostProductDetailFragment;
import com.tallatia.editorial.pages.tradingPost.TradingPostProductDetailFragment_MembersInjector;
import com.tallatia.editorial.pages.tradingPost.TradingPostRefineFragment;
import com.tallatia.editorial.pages.tradingPost.TradingPostRefineOptionsFragment;
import com.tallatia.editorial.pages.tradingPost.TradingPostSearchScreen;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostBrandListViewModel;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostBrandListViewModel_Factory;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostBrandListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostBrandListViewModel_MembersInjector;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostByBrandViewModel;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostByBrandViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostChooseCurrencyViewModel;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostChooseCurrencyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostDropsViewModel;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostDropsViewModel_Factory;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostDropsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostRefineViewModel;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostRefineViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostSearchViewModel;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostSearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tallatia.editorial.repository.NewsfeedDataSource;
import com.tallatia.editorial.search.SearchScreen;
import com.tallatia.editorial.search.SearchScreenViewModel;
import com.tallatia.editorial.search.SearchScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tallatia.editorial.view.NewsFeedFragment;
import com.tallatia.editorial.viewmodel.NewsFeedViewModel;
import com.tallatia.editorial.viewmodel.NewsFeedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tallatia.editorial.widget.BaseWidgetService;
import com.tallatia.editorial.widget.BaseWidgetService_MembersInjector;
import com.tallatia.editorial.widget.small.SmallNewsFeedWidgetProvider;
import com.tallatia.editorial.widget.small.SmallNewsFeedWidgetProvider_MembersInjector;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root component. It owns the application context module and the four one-per-root instances. The
 * inner component classes below call its private getters through the implicit outer reference, so
 * one root serves every activity, fragment, view model and service it creates.
 */
public final class DaggerLifeCycleApp_HiltComponents_SingletonC extends LifeCycleApp_HiltComponents.SingletonC {
  /**
   * Source of the Context and Application handed to every provider in this class. It is set once
   * from the builder, which rejects null and will not build without it.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Holds a MemoizedSentinel until mobileConfigCacheManager() first runs, and the manager from
   * then on. Because the field is volatile, the first, unlocked read in the getter sees a fully
   * built instance stored by another thread. Each field gets its own sentinel object, and that
   * object is also the lock for its first creation.
   */
  private volatile Object mobileConfigCacheManager = new MemoizedSentinel();

  /**
   * Same sentinel-then-instance scheme as the config manager field. The one client stored here
   * goes to every activity, fragment, view model, widget provider and service that asks for one.
   */
  private volatile Object zensatixClient = new MemoizedSentinel();

  /**
   * Sentinel until hypenetDatabase() first runs. After that it holds the single database that
   * every HypenetSeenPostCache built in the activity scope wraps.
   */
  private volatile Object hypenetDatabase = new MemoizedSentinel();

  /**
   * Sentinel until webGAHelper() first runs. After that it holds the one helper given to
   * ArticleActivity, SingleArticleFragment and TradingPostProductDetailFragment.
   */
  private volatile Object webGAHelper = new MemoizedSentinel();

  /**
   * Private, so the only way to construct the root is Builder.build(), which has already checked
   * that the module is present.
   */
  private DaggerLifeCycleApp_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
  }

  /**
   * Entry point. Call applicationContextModule(...) on the returned builder and then build().
   * Leaving out the module makes build() throw.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Double-checked lazy creation. The first read avoids locking once the manager exists. While the
   * field still holds its sentinel, the thread locks that sentinel and reads again, in case
   * another thread finished first. Only then does it call the module's provider with the
   * application context. DoubleCheck.reentrantCheck returns the new instance if the field is still
   * the sentinel, and throws if the provider re-entered this getter and stored a different
   * instance.
   */
  private MobileConfigCacheManager mobileConfigCacheManager() {
    Object local = mobileConfigCacheManager;
    // The sentinel means the manager is not built yet. Once the instance is stored, this branch is
    // skipped and no lock is taken again.
    if (local instanceof MemoizedSentinel) {
      // Locks the sentinel object itself, not the component. Building one shared object therefore
      // never blocks a thread that is building a different one.
      synchronized (local) {
        // Reads again under the lock. A thread that waited here while another built the manager
        // now sees the finished instance and returns it without building a second one.
        local = mobileConfigCacheManager;
        if (local instanceof MemoizedSentinel) {
          local = ZensatixClientModule_ProvideMobileConfigCacheManagerFactory.provideMobileConfigCacheManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          // The store comes after construction. If the provider throws, the sentinel stays in
          // place, the lock is released, and the next call tries again.
          mobileConfigCacheManager = DoubleCheck.reentrantCheck(mobileConfigCacheManager, local);
        }
      }
    }
    // This is either the instance read before locking, the one read after waiting, or the one just
    // built. All three paths return the same object for the life of this root.
    return (MobileConfigCacheManager) local;
  }

  /**
   * Same double-checked scheme as mobileConfigCacheManager(). Trace of a first call on a new root:
   * the field holds its sentinel, the thread locks it, reads the sentinel again, then builds the
   * client. The field is replaced only after the provider returns, so a second thread arriving
   * mid-build waits on the lock and then gets the finished client.
   */
  private ZensatixClient zensatixClient() {
    Object local = zensatixClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = zensatixClient;
        if (local instanceof MemoizedSentinel) {
          // The client is built while this field's lock is held, and mobileConfigCacheManager()
          // then takes its own lock inside it. That makes the config manager always created before
          // the client. The config manager's construction must never reach zensatixClient().
          // Otherwise two threads creating both could each hold one lock and wait forever for the
          // other.
          local = ZensatixClientModule_ProvideZensatixClientFactory.provideZensatixClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), mobileConfigCacheManager());
          // Reached only while the field still held the sentinel under the lock. reentrantCheck
          // returns the new client, unless building it somehow stored a different client first, in
          // which case it throws.
          zensatixClient = DoubleCheck.reentrantCheck(zensatixClient, local);
        }
      }
    }
    // Every call after the first returns the stored client straight from the volatile read,
    // without locking.
    return (ZensatixClient) local;
  }

  /**
   * Lazily builds the one database from the application context, using the same lock-on-sentinel
   * scheme. It takes no other root-held instance as input.
   */
  private HypenetDatabase hypenetDatabase() {
    Object local = hypenetDatabase;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = hypenetDatabase;
        if (local instanceof MemoizedSentinel) {
          local = ZensatixClientModule_ProvideHypenetDataBaseFactory.provideHypenetDataBase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          hypenetDatabase = DoubleCheck.reentrantCheck(hypenetDatabase, local);
        }
      }
    }
    // Same object on every call for this root. Each HypenetSeenPostCache made in the activity
    // scope wraps this one database.
    return (HypenetDatabase) local;
  }

  /**
   * Lazily builds the WebGAHelper from the application context alone, once per root, with the same
   * double-checked locking as the other three getters.
   */
  private WebGAHelper webGAHelper() {
    Object local = webGAHelper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = webGAHelper;
        if (local instanceof MemoizedSentinel) {
          local = ZensatixClientModule_ProvideGAWebHelperFactory.provideGAWebHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          webGAHelper = DoubleCheck.reentrantCheck(webGAHelper, local);
        }
      }
    }
    return (WebGAHelper) local;
  }

  /**
   * Called for the application object. It hands off to the private injector, which sets five
   * fields.
   */
  @Override
  public void injectLifeCycleApp(LifeCycleApp app) {
    injectLifeCycleApp2(app);
  }

  /**
   * Fills the widget provider's two fields with the root's single client and config manager.
   */
  @Override
  public void injectSmallNewsFeedWidgetProvider(SmallNewsFeedWidgetProvider provider) {
    injectSmallNewsFeedWidgetProvider2(provider);
  }

  /**
   * Each call returns a new builder, and each build() on it returns a new retained component with
   * its own lifecycle object. Nothing here keeps one per activity.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  /**
   * Returns a new builder on each call. The caller must pass a non-null Service before build().
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  /**
   * The config manager is built first. When zensatixClient() later needs it, the manager is
   * already stored and comes back without locking. ContentHelper, UserConfigHelper and
   * OneTrustManager are new instances made here, not held by the root, so another injection would
   * get different objects.
   */
  private LifeCycleApp injectLifeCycleApp2(LifeCycleApp instance) {
    LifeCycleApp_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
    LifeCycleApp_MembersInjector.injectContentHelper(instance, new ContentHelper());
    LifeCycleApp_MembersInjector.injectZensatixClient(instance, zensatixClient());
    // Built with the application context and made fresh on each call. SplashScreen builds a
    // separate UserConfigHelper of its own inside its BookmarkFetcher.
    LifeCycleApp_MembersInjector.injectUserConfigHelper(instance, new UserConfigHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
    // A different object from the OneTrustManager that injectSplashScreen2 creates. The
    // application and the splash screen never hold the same instance.
    LifeCycleApp_MembersInjector.injectOneTrustManager(instance, new OneTrustManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
    return instance;
  }

  /**
   * Sets the client before the config manager. Building the client already builds the manager, so
   * the second call only reads the stored field.
   */
  private SmallNewsFeedWidgetProvider injectSmallNewsFeedWidgetProvider2(
      SmallNewsFeedWidgetProvider instance) {
    SmallNewsFeedWidgetProvider_MembersInjector.injectZensatixClient(instance, zensatixClient());
    SmallNewsFeedWidgetProvider_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
    return instance;
  }

  /**
   * Builder with no state, because the retained component needs no input.
   */
  private final class ActivityRetainedCBuilder implements LifeCycleApp_HiltComponents.ActivityRetainedC.Builder {
    @Override
    public LifeCycleApp_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  /**
   * Collects the Service that the service component is built for.
   */
  private final class ServiceCBuilder implements LifeCycleApp_HiltComponents.ServiceC.Builder {
    private Service service;

    @Override
    public ServiceCBuilder service(Service serviceParam) {
      // Rejects null at once with a NullPointerException, instead of waiting for build().
      this.service = Preconditions.checkNotNull(serviceParam);
      return this;
    }

    @Override
    public LifeCycleApp_HiltComponents.ServiceC build() {
      // Throws IllegalStateException when service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      // The Service is handed to ServiceCImpl, whose constructor does not keep it.
      return new ServiceCImpl(service);
    }
  }

  /**
   * Scope that sits between the root and each activity component. It holds one lazily built
   * ActivityRetainedLifecycle and hands out activity builders. Those builders reach the root's
   * instances through the outer reference.
   */
  private final class ActivityRetainedCImpl extends LifeCycleApp_HiltComponents.ActivityRetainedC {
    /**
     * Sentinel until lifecycle() first runs. After that it holds this component's one lifecycle
     * object.
     */
    private volatile Object lifecycle = new MemoizedSentinel();

    private ActivityRetainedCImpl() {
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // New builder per call. Each activity component it builds is a separate object.
      return new ActivityCBuilder();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast is needed because lifecycle() returns Object. The field only ever receives the
      // factory's new instance or the sentinel, and lifecycle() never returns the sentinel, so the
      // cast holds.
      return (ActivityRetainedLifecycle) lifecycle();
    }

    /**
     * The same double-checked creation, locking this component's own sentinel. Two retained
     * components never share a lifecycle object.
     */
    private Object lifecycle() {
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            // Stores the new lifecycle, unless creation re-entered and stored another first, in
            // which case reentrantCheck throws.
            lifecycle = DoubleCheck.reentrantCheck(lifecycle, local);
          }
        }
      }
      return local;
    }

    /**
     * Collects the Activity that the activity component will hold.
     */
    private final class ActivityCBuilder implements LifeCycleApp_HiltComponents.ActivityC.Builder {
      private Activity activity;

      @Override
      public ActivityCBuilder activity(Activity activityParam) {
        // Null is rejected here with a NullPointerException, before build() is ever called.
        this.activity = Preconditions.checkNotNull(activityParam);
        return this;
      }

      @Override
      public LifeCycleApp_HiltComponents.ActivityC build() {
        // Throws IllegalStateException when activity(...) was never called, so an ActivityCImpl
        // always holds a non-null activity.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }

    /**
     * Per-activity scope. Its inject methods fill activity fields from the root's instances, and
     * it builds the factory chain used to create view models for this activity. The stored
     * activity is read only by provideFactory().
     */
    private final class ActivityCImpl extends LifeCycleApp_HiltComponents.ActivityC {
      /**
       * Non-null, as checked by the builder. It is passed to the androidx activity factory in
       * provideFactory().
       */
      private final Activity activity;

      private ActivityCImpl(Activity activityParam) {
        this.activity = activityParam;
      }

      /**
       * Does nothing. This component sets no fields on DropProductPageActivity.
       */
      @Override
      public void injectDropProductPageActivity(DropProductPageActivity dropProductPageActivity) {
      }

      @Override
      public void injectEmailSignUpAndLoginActivity(
          EmailSignUpAndLoginActivity emailSignUpAndLoginActivity) {
        injectEmailSignUpAndLoginActivity2(emailSignUpAndLoginActivity);
      }

      @Override
      public void injectUserAuthenticationBaseActivity(
          UserAuthenticationBaseActivity userAuthenticationBaseActivity) {
        injectUserAuthenticationBaseActivity2(userAuthenticationBaseActivity);
      }

      @Override
      public void injectBaseActivity(BaseActivity baseActivity) {
        injectBaseActivity2(baseActivity);
      }

      @Override
      public void injectNightModeSettingActivity(
          NightModeSettingActivity nightModeSettingActivity) {
        injectNightModeSettingActivity2(nightModeSettingActivity);
      }

      @Override
      public void injectSplashScreen(SplashScreen splashScreen) {
        injectSplashScreen2(splashScreen);
      }

      @Override
      public void injectGenericResponseActivity(
          GenericResponseActivity genericResponseActivity) {
        injectGenericResponseActivity2(genericResponseActivity);
      }

      @Override
      public void injectArticleActivity(ArticleActivity articleActivity) {
        injectArticleActivity2(articleActivity);
      }

      @Override
      public void injectTradingPostGenericActivity(
          TradingPostGenericActivity tradingPostGenericActivity) {
        injectTradingPostGenericActivity2(tradingPostGenericActivity);
      }

      @Override
      public void injectTradingPostSearchScreen(TradingPostSearchScreen tradingPostSearchScreen) {
        injectTradingPostSearchScreen2(tradingPostSearchScreen);
      }

      @Override
      public void injectSearchScreen(SearchScreen searchScreen) {
        injectSearchScreen2(searchScreen);
      }

      /**
       * Does nothing. ZoomedImageActivity gets no fields from this component.
       */
      @Override
      public void injectZoomedImageActivity(ZoomedImageActivity zoomedImageActivity) {
      }

      /**
       * Only the root's client is set. This activity gets no config manager from here.
       */
      private EmailSignUpAndLoginActivity injectEmailSignUpAndLoginActivity2(
          EmailSignUpAndLoginActivity instance) {
        EmailSignUpAndLoginActivity_MembersInjector.injectZensatixClient(instance, zensatixClient());
        return instance;
      }

      /**
       * Sets the client alone, through UserAuthenticationBaseActivity's own injector.
       */
      private UserAuthenticationBaseActivity injectUserAuthenticationBaseActivity2(
          UserAuthenticationBaseActivity instance) {
        UserAuthenticationBaseActivity_MembersInjector.injectZensatixClient(instance, zensatixClient());
        return instance;
      }

      /**
       * Sets the two fields through BaseActivity's injector. GenericResponseActivity,
       * TradingPostGenericActivity, TradingPostSearchScreen and SearchScreen below reuse this same
       * pair of calls instead of having injectors of their own.
       */
      private BaseActivity injectBaseActivity2(BaseActivity instance) {
        BaseActivity_MembersInjector.injectZensatixClient(instance, zensatixClient());
        BaseActivity_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
        return instance;
      }

      /**
       * Client only, through NightModeSettingActivity's injector.
       */
      private NightModeSettingActivity injectNightModeSettingActivity2(
          NightModeSettingActivity instance) {
        NightModeSettingActivity_MembersInjector.injectZensatixClient(instance, zensatixClient());
        return instance;
      }

      /**
       * SplashScreen gets the widest set of fields: the client, the config manager, a seen-post
       * cache, a OneTrustManager, a BookmarkFetcher and a LoggingManagerHelper. The client, the
       * config manager and the database inside the cache are the root's single instances. The
       * cache, the OneTrustManager, the fetcher and its UserConfigHelper are created for this
       * call.
       */
      private SplashScreen injectSplashScreen2(SplashScreen instance) {
        SplashScreen_MembersInjector.injectZensatixClient(instance, zensatixClient());
        SplashScreen_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
        // A new cache on each call, built by hypenetSeenPostCache() around the root's database and
        // config manager.
        SplashScreen_MembersInjector.injectHypenetSeenPostCache(instance, hypenetSeenPostCache());
        SplashScreen_MembersInjector.injectOneTrustManager(instance, new OneTrustManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
        // The fetcher calls zensatixClient() and mobileConfigCacheManager() again. Both already
        // exist at this point, so it receives the same objects that were just set on the splash
        // screen. BookmarkCache.with receives the application context, not the activity.
        SplashScreen_MembersInjector.injectBookmarkHelper(instance, new BookmarkFetcher(new UserConfigHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)), mobileConfigCacheManager(), zensatixClient(), BookmarkCache.with(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule))));
        // Obtained from LoggingManagerHelper.Companion.with with the application context. This
        // code does not decide whether that call returns a new or a reused helper.
        SplashScreen_MembersInjector.injectLoggingManagerHelper(instance, LoggingManagerHelper.Companion.with(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
        return instance;
      }

      /**
       * Uses BaseActivity's injectors, so only the two fields set through them are filled.
       * GenericResponseActivity gets nothing of its own from this component.
       */
      private GenericResponseActivity injectGenericResponseActivity2(
          GenericResponseActivity instance) {
        BaseActivity_MembersInjector.injectZensatixClient(instance, zensatixClient());
        BaseActivity_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
        return instance;
      }

      /**
       * Adds the root's WebGAHelper to the client and config manager. The same helper instance
       * goes to SingleArticleFragment and TradingPostProductDetailFragment.
       */
      private ArticleActivity injectArticleActivity2(ArticleActivity instance) {
        ArticleActivity_MembersInjector.injectZensatixClient(instance, zensatixClient());
        ArticleActivity_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
        ArticleActivity_MembersInjector.injectGaHelper(instance, webGAHelper());
        return instance;
      }

      /**
       * Same two BaseActivity calls as injectBaseActivity2. There is no
       * TradingPostGenericActivity-specific injector.
       */
      private TradingPostGenericActivity injectTradingPostGenericActivity2(
          TradingPostGenericActivity instance) {
        BaseActivity_MembersInjector.injectZensatixClient(instance, zensatixClient());
        BaseActivity_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
        return instance;
      }

      /**
       * Again only the BaseActivity pair: the root's client and config manager.
       */
      private TradingPostSearchScreen injectTradingPostSearchScreen2(TradingPostSearchScreen instance) {
        BaseActivity_MembersInjector.injectZensatixClient(instance, zensatixClient());
        BaseActivity_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
        return instance;
      }

      /**
       * Same BaseActivity pair of fields as the other search screen above.
       */
      private SearchScreen injectSearchScreen2(SearchScreen instance) {
        BaseActivity_MembersInjector.injectZensatixClient(instance, zensatixClient());
        BaseActivity_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
        return instance;
      }

      /**
       * Builds the factory-of-factories used when this activity asks for a view model. Its inputs
       * are the Application, the set of view model keys, a new ViewModelCBuilder, this activity's
       * default factory, and an empty set, because an activity has no fragment factory. Each call
       * builds new objects, and nothing is cached here.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(), defaultActivityViewModelFactorySetOfViewModelProviderFactory(), ImmutableSet.of());
      }

      /**
       * New fragment builder per call. Every fragment component it makes shares this activity
       * component as its outer instance.
       */
      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder();
      }

      /**
       * New view builder per call. The views it serves get a component that holds no members.
       */
      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder();
      }

      /**
       * A new cache on each call, wrapping the root's one database and config manager. Every
       * SplashScreen injection gets a distinct cache object over the same database.
       */
      private HypenetSeenPostCache hypenetSeenPostCache() {
        return new HypenetSeenPostCache(hypenetDatabase(), mobileConfigCacheManager());
      }

      /**
       * One key per view model class that also has an entry in
       * ViewModelCImpl.getHiltViewModelMap(). Both list the same twelve classes, so a view model
       * added to one list belongs in the other.
       */
      private Set<String> getViewModelKeys() {
        return ImmutableSet.<String>of(ArticleListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BaseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GenericViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NewsFeedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TradingPostBrandListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TradingPostByBrandViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TradingPostChooseCurrencyViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TradingPostDropsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TradingPostGenericActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TradingPostRefineViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TradingPostSearchViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      }

      /**
       * The androidx default factory for this activity, built from the Application and an empty
       * map of view model factories. It is the activity-level default passed to the internal
       * factory.
       */
      private ViewModelProvider.Factory provideFactory() {
        return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), ImmutableMap.of());
      }

      /**
       * Wraps the single default factory in a set, because the internal factory takes a set of
       * defaults.
       */
      private Set<ViewModelProvider.Factory> defaultActivityViewModelFactorySetOfViewModelProviderFactory() {
        return ImmutableSet.of(provideFactory());
      }

      /**
       * Collects the SavedStateHandle for one view model component. A new builder is passed in on
       * each getHiltInternalFactoryFactory() call.
       */
      private final class ViewModelCBuilder implements LifeCycleApp_HiltComponents.ViewModelC.Builder {
        private SavedStateHandle savedStateHandle;

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
          // A null handle fails here with a NullPointerException.
          this.savedStateHandle = Preconditions.checkNotNull(handle);
          return this;
        }

        @Override
        public LifeCycleApp_HiltComponents.ViewModelC build() {
          // Throws IllegalStateException if savedStateHandle(...) was never called before build().
          Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
          return new ViewModelCImpl(savedStateHandle);
        }
      }

      /**
       * Collects the Fragment that the fragment component will hold.
       */
      private final class FragmentCBuilder implements LifeCycleApp_HiltComponents.FragmentC.Builder {
        private Fragment fragment;

        @Override
        public FragmentCBuilder fragment(Fragment fragmentParam) {
          this.fragment = Preconditions.checkNotNull(fragmentParam);
          return this;
        }

        @Override
        public LifeCycleApp_HiltComponents.FragmentC build() {
          // Throws IllegalStateException when fragment(...) was never called, so FragmentCImpl
          // always holds a non-null fragment.
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(fragment);
        }
      }

      /**
       * Per-fragment scope inside an activity scope. It fills fragment fields, mostly the root's
       * client and config manager, and builds a view model factory chain that combines the
       * activity's default factory with the fragment's own.
       */
      private final class FragmentCImpl extends LifeCycleApp_HiltComponents.FragmentC {
        /**
         * Non-null, as checked by the builder. It is read only by
         * getDefaultViewModelProviderFactory().
         */
        private final Fragment fragment;

        private FragmentCImpl(Fragment fragmentParam) {
          this.fragment = fragmentParam;
        }

        /**
         * Does nothing. CateDecisionHostFragment gets no fields from this component.
         */
        @Override
        public void injectCateDecisionHostFragment(CateDecisionHostFragment cateDecisionHostFragment) {
        }

        @Override
        public void injectBaseListFragment(BaseListFragment baseListFragment) {
          injectBaseListFragment2(baseListFragment);
        }

        @Override
        public void injectShareArticleBottomSheetDialogFragment(
            ShareArticleBottomSheetDialogFragment shareArticleBottomSheetDialogFragment) {
          injectShareArticleBottomSheetDialogFragment2(shareArticleBottomSheetDialogFragment);
        }

        @Override
        public void injectGenericListFragment(GenericListFragment genericListFragment) {
          injectGenericListFragment2(genericListFragment);
        }

        @Override
        public void injectGenericListTabbedFragment(
            GenericListTabbedFragment genericListTabbedFragment) {
          injectGenericListTabbedFragment2(genericListTabbedFragment);
        }

        @Override
        public void injectKodeinAwareFragment(KodeinAwareFragment kodeinAwareFragment) {
          injectKodeinAwareFragment2(kodeinAwareFragment);
        }

        @Override
        public void injectSingleArticleFragment(SingleArticleFragment singleArticleFragment) {
          injectSingleArticleFragment2(singleArticleFragment);
        }

        @Override
        public void injectDropListFragment(DropListFragment dropListFragment) {
          injectDropListFragment2(dropListFragment);
        }

        @Override
        public void injectDropParentFragment(DropParentFragment dropParentFragment) {
          injectDropParentFragment2(dropParentFragment);
        }

        @Override
        public void injectDropRefineParentFragment(
            DropRefineParentFragment dropRefineParentFragment) {
          injectDropRefineParentFragment2(dropRefineParentFragment);
        }

        @Override
        public void injectDropRefineProductDialog(DropRefineProductDialog dropRefineProductDialog) {
          injectDropRefineProductDialog2(dropRefineProductDialog);
        }

        @Override
        public void injectDropSearchParentFragment(
            DropSearchParentFragment dropSearchParentFragment) {
          injectDropSearchParentFragment2(dropSearchParentFragment);
        }

        @Override
        public void injectGeneralArticleListFragment(
            GeneralArticleListFragment generalArticleListFragment) {
          injectGeneralArticleListFragment2(generalArticleListFragment);
        }

        @Override
        public void injectLatestNewsFeedFragment(LatestNewsFeedFragment latestNewsFeedFragment) {
          injectLatestNewsFeedFragment2(latestNewsFeedFragment);
        }

        @Override
        public void injectHomePageFragment(HomePageFragment homePageFragment) {
          injectHomePageFragment2(homePageFragment);
        }

        @Override
        public void injectOnboardingChooseLanguageFragment(
            OnboardingChooseLanguageFragment onboardingChooseLanguageFragment) {
          injectOnboardingChooseLanguageFragment2(onboardingChooseLanguageFragment);
        }

        @Override
        public void injectRegionListNavigationFragment(
            RegionListNavigationFragment regionListNavigationFragment) {
          injectRegionListNavigationFragment2(regionListNavigationFragment);
        }

        @Override
        public void injectSettingsFragment(SettingsFragment settingsFragment) {
          injectSettingsFragment2(settingsFragment);
        }

        @Override
        public void injectSettingsParentFragment(SettingsParentFragment settingsParentFragment) {
          injectSettingsParentFragment2(settingsParentFragment);
        }

        /**
         * Does nothing. NewsFeedFragment gets no fields here.
         */
        @Override
        public void injectNewsFeedFragment(NewsFeedFragment newsFeedFragment) {
        }

        @Override
        public void injectTradingPostBrandListFragment(
            TradingPostBrandListFragment tradingPostBrandListFragment) {
          injectTradingPostBrandListFragment2(tradingPostBrandListFragment);
        }

        @Override
        public void injectTradingPostByBrandFragment(
            TradingPostByBrandFragment tradingPostByBrandFragment) {
          injectTradingPostByBrandFragment2(tradingPostByBrandFragment);
        }

        /**
         * Does nothing. The injectors for TradingPostDialogFragment, TradingPostRefineFragment and
         * TradingPostRefineOptionsFragment below are empty as well.
         */
        @Override
        public void injectTradingPostChooseCurrencyFragment(
            TradingPostChooseCurrencyFragment tradingPostChooseCurrencyFragment) {
        }

        @Override
        public void injectTradingPostDialogFragment(
            TradingPostDialogFragment tradingPostDialogFragment) {
        }

        @Override
        public void injectTradingPostHomeFragment(TradingPostHomeFragment tradingPostHomeFragment) {
          injectTradingPostHomeFragment2(tradingPostHomeFragment);
        }

        @Override
        public void injectTradingPostProductDetailFragment(
            TradingPostProductDetailFragment tradingPostProductDetailFragment) {
          injectTradingPostProductDetailFragment2(tradingPostProductDetailFragment);
        }

        @Override
        public void injectTradingPostRefineFragment(
            TradingPostRefineFragment tradingPostRefineFragment) {
        }

        @Override
        public void injectTradingPostRefineOptionsFragment(
            TradingPostRefineOptionsFragment tradingPostRefineOptionsFragment) {
        }

        /**
         * Unlike the activity version, this passes both the enclosing activity's default factory
         * set and the fragment's own. The key set and the activity factory come from
         * ActivityCImpl.this, so they are built for the activity, not the fragment. A new
         * ViewModelCBuilder is made on each call.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), ActivityCImpl.this.getViewModelKeys(), new ViewModelCBuilder(), ActivityCImpl.this.defaultActivityViewModelFactorySetOfViewModelProviderFactory(), defaultFragmentViewModelFactorySetOfViewModelProviderFactory());
        }

        /**
         * The androidx default factory for this fragment, built from the Application and an empty
         * map of view model factories.
         */
        private ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
          return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), ImmutableMap.of());
        }

        /**
         * One-element set holding the fragment's default factory. It fills the slot that the
         * activity version leaves empty.
         */
        private Set<ViewModelProvider.Factory> defaultFragmentViewModelFactorySetOfViewModelProviderFactory() {
          return ImmutableSet.of(getDefaultViewModelProviderFactory());
        }

        /**
         * The client is set through KodeinAwareFragment's injector and the config manager through
         * BaseListFragment's. GenericListFragment, GeneralArticleListFragment and
         * LatestNewsFeedFragment below repeat exactly this pair of calls.
         */
        private BaseListFragment injectBaseListFragment2(BaseListFragment instance) {
          KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClient());
          BaseListFragment_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
          return instance;
        }

        /**
         * Config manager only. This bottom sheet gets no client from here.
         */
        private ShareArticleBottomSheetDialogFragment injectShareArticleBottomSheetDialogFragment2(
            ShareArticleBottomSheetDialogFragment instance) {
          ShareArticleBottomSheetDialogFragment_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
          return instance;
        }

        /**
         * Same two calls, with the same injectors, as injectBaseListFragment2.
         */
        private GenericListFragment injectGenericListFragment2(GenericListFragment instance) {
          KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClient());
          BaseListFragment_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
          return instance;
        }

        /**
         * Client only, through KodeinAwareFragment's injector.
         */
        private GenericListTabbedFragment injectGenericListTabbedFragment2(
            GenericListTabbedFragment instance) {
          KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClient());
          return instance;
        }

        /**
         * Client only. It is the same single call that begins most of the fragment injectors
         * below.
         */
        private KodeinAwareFragment injectKodeinAwareFragment2(KodeinAwareFragment instance) {
          KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClient());
          return instance;
        }

        /**
         * Three fields: the client via KodeinAwareFragment's injector, then the config manager and
         * the root's WebGAHelper via SingleArticleFragment's own injector.
         */
        private SingleArticleFragment injectSingleArticleFragment2(SingleArticleFragment instance) {
          KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClient());
          SingleArticleFragment_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
          SingleArticleFragment_MembersInjector.injectGaHelper(instance, webGAHelper());
          return instance;
        }

        /**
         * Client via KodeinAwareFragment's injector, config manager via DropListFragment's. The
         * Drop parent and refine fragments below follow the same two-step shape with their own
         * injectors.
         */
        private DropListFragment injectDropListFragment2(DropListFragment instance) {
          KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClient());
          DropListFragment_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
          return instance;
        }

        private DropParentFragment injectDropParentFragment2(DropParentFragment instance) {
          KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClient());
          DropParentFragment_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
          return instance;
        }

        private DropRefineParentFragment injectDropRefineParentFragment2(
            DropRefineParentFragment instance) {
          KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClient());
          DropRefineParentFragment_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
          return instance;
        }

        /**
         * Config manager only. The dialog gets no client here.
         */
        private DropRefineProductDialog injectDropRefineProductDialog2(
            DropRefineProductDialog instance) {
          DropRefineProductDialog_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
          return instance;
        }

        private DropSearchParentFragment injectDropSearchParentFragment2(
            DropSearchParentFragment instance) {
          KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClient());
          DropSearchParentFragment_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
          return instance;
        }

        /**
         * Same pair of injectors as BaseListFragment.
         */
        private GeneralArticleListFragment injectGeneralArticleListFragment2(
            GeneralArticleListFragment instance) {
          KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClient());
          BaseListFragment_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
          return instance;
        }

        private LatestNewsFeedFragment injectLatestNewsFeedFragment2(
            LatestNewsFeedFragment instance) {
          KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClient());
          BaseListFragment_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
          return instance;
        }

        /**
         * Client plus config manager, the latter through HomePageFragment's own injector.
         */
        private HomePageFragment injectHomePageFragment2(HomePageFragment instance) {
          KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClient());
          HomePageFragment_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
          return instance;
        }

        private OnboardingChooseLanguageFragment injectOnboardingChooseLanguageFragment2(
            OnboardingChooseLanguageFragment instance) {
          KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClient());
          OnboardingChooseLanguageFragment_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
          return instance;
        }

        private RegionListNavigationFragment injectRegionListNavigationFragment2(
            RegionListNavigationFragment instance) {
          KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClient());
          RegionListNavigationFragment_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
          return instance;
        }

        /**
         * Client plus config manager, the config manager via SettingsFragment's injector.
         */
        private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
          KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClient());
          SettingsFragment_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
          return instance;
        }

        private SettingsParentFragment injectSettingsParentFragment2(
            SettingsParentFragment instance) {
          KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClient());
          SettingsParentFragment_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
          return instance;
        }

        /**
         * Client only. The brand-list fragment gets no config manager from this component.
         */
        private TradingPostBrandListFragment injectTradingPostBrandListFragment2(
            TradingPostBrandListFragment instance) {
          KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClient());
          return instance;
        }

        /**
         * Client only, like the brand-list fragment above.
         */
        private TradingPostByBrandFragment injectTradingPostByBrandFragment2(
            TradingPostByBrandFragment instance) {
          KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClient());
          return instance;
        }

        /**
         * Client plus config manager, through TradingPostHomeFragment's injector.
         */
        private TradingPostHomeFragment injectTradingPostHomeFragment2(
            TradingPostHomeFragment instance) {
          KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClient());
          TradingPostHomeFragment_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
          return instance;
        }

        /**
         * Sets the WebGAHelper before the config manager, the reverse of SingleArticleFragment's
         * order. The order does not change which objects are set, because each getter returns the
         * root's one instance.
         */
        private TradingPostProductDetailFragment injectTradingPostProductDetailFragment2(
            TradingPostProductDetailFragment instance) {
          KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClient());
          TradingPostProductDetailFragment_MembersInjector.injectGaHelper(instance, webGAHelper());
          TradingPostProductDetailFragment_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
          return instance;
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          return new ViewWithFragmentCBuilder();
        }

        /**
         * Collects the View for a view component tied to this fragment.
         */
        private final class ViewWithFragmentCBuilder implements LifeCycleApp_HiltComponents.ViewWithFragmentC.Builder {
          private View view;

          @Override
          public ViewWithFragmentCBuilder view(View viewParam) {
            this.view = Preconditions.checkNotNull(viewParam);
            return this;
          }

          @Override
          public LifeCycleApp_HiltComponents.ViewWithFragmentC build() {
            // Throws IllegalStateException when view(...) was never called.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(view);
          }
        }

        /**
         * The view is checked non-null by the builder but not kept. This component has no members
         * of its own.
         */
        private final class ViewWithFragmentCImpl extends LifeCycleApp_HiltComponents.ViewWithFragmentC {
          private ViewWithFragmentCImpl(View viewParam) {
          }
        }
      }

      /**
       * Collects the View for a view component tied only to the activity.
       */
      private final class ViewCBuilder implements LifeCycleApp_HiltComponents.ViewC.Builder {
        private View view;

        @Override
        public ViewCBuilder view(View viewParam) {
          this.view = Preconditions.checkNotNull(viewParam);
          return this;
        }

        @Override
        public LifeCycleApp_HiltComponents.ViewC build() {
          // Throws IllegalStateException if no view was given.
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl(view);
        }
      }

      /**
       * The view is not kept, and the component has no members.
       */
      private final class ViewCImpl extends LifeCycleApp_HiltComponents.ViewC {
        private ViewCImpl(View viewParam) {
        }
      }

      /**
       * One view model component per SavedStateHandle. It exposes a map from view model class name
       * to provider. Each provider is a SwitchingProvider whose id chooses which construction
       * method below runs, and each get() builds a new view model.
       */
      private final class ViewModelCImpl extends LifeCycleApp_HiltComponents.ViewModelC {
        /**
         * Null until articleListViewModelProvider() first runs, and the eleven fields below work
         * the same way. They are volatile but set without a lock. Two threads racing here may each
         * store a provider, and those providers behave the same, since a SwitchingProvider holds
         * nothing but its id.
         */
        private volatile Provider<ArticleListViewModel> articleListViewModelProvider;

        private volatile Provider<BaseViewModel> baseViewModelProvider;

        private volatile Provider<GenericViewModel> genericViewModelProvider;

        private volatile Provider<NewsFeedViewModel> newsFeedViewModelProvider;

        private volatile Provider<SearchScreenViewModel> searchScreenViewModelProvider;

        private volatile Provider<TradingPostBrandListViewModel> tradingPostBrandListViewModelProvider;

        private volatile Provider<TradingPostByBrandViewModel> tradingPostByBrandViewModelProvider;

        private volatile Provider<TradingPostChooseCurrencyViewModel> tradingPostChooseCurrencyViewModelProvider;

        private volatile Provider<TradingPostDropsViewModel> tradingPostDropsViewModelProvider;

        private volatile Provider<TradingPostGenericActivityViewModel> tradingPostGenericActivityViewModelProvider;

        private volatile Provider<TradingPostRefineViewModel> tradingPostRefineViewModelProvider;

        private volatile Provider<TradingPostSearchViewModel> tradingPostSearchViewModelProvider;

        /**
         * The handle is checked non-null by the builder but not stored. None of the view models
         * built here take it as input.
         */
        private ViewModelCImpl(SavedStateHandle savedStateHandleParam) {
        }

        /**
         * Builds a new twelve-entry map on every call, keyed by fully qualified class name, while
         * reusing the cached providers. The raw Provider casts let a Provider of a specific view
         * model sit in a map of Provider<ViewModel>. The Guava builder's build() would throw if
         * the same key were put twice.
         */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
          return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(12).put("com.tallatia.editorial.pages.catelog.viewModel.ArticleListViewModel", ((Provider) articleListViewModelProvider())).put("com.quarelix.android.common.BaseViewModel", ((Provider) baseViewModelProvider())).put("com.tallatia.editorial.generic.GenericViewModel", ((Provider) genericViewModelProvider())).put("com.tallatia.editorial.viewmodel.NewsFeedViewModel", ((Provider) newsFeedViewModelProvider())).put("com.tallatia.editorial.search.SearchScreenViewModel", ((Provider) searchScreenViewModelProvider())).put("com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostBrandListViewModel", ((Provider) tradingPostBrandListViewModelProvider())).put("com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostByBrandViewModel", ((Provider) tradingPostByBrandViewModelProvider())).put("com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostChooseCurrencyViewModel", ((Provider) tradingPostChooseCurrencyViewModelProvider())).put("com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostDropsViewModel", ((Provider) tradingPostDropsViewModelProvider())).put("com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel", ((Provider) tradingPostGenericActivityViewModelProvider())).put("com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostRefineViewModel", ((Provider) tradingPostRefineViewModelProvider())).put("com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostSearchViewModel", ((Provider) tradingPostSearchViewModelProvider())).build();
        }

        /**
         * Creates the provider with id 0 on first use. SwitchingProvider.get() maps that id to
         * articleListViewModel(). Ids 1 to 11 in the methods below follow the same order as the
         * map entries.
         */
        private Provider<ArticleListViewModel> articleListViewModelProvider() {
          Provider<ArticleListViewModel> local = articleListViewModelProvider;
          if (local == null) {
            local = new SwitchingProvider<>(0);
            articleListViewModelProvider = local;
          }
          return local;
        }

        /**
         * Id 1, which get() maps to baseViewModel().
         */
        private Provider<BaseViewModel> baseViewModelProvider() {
          Provider<BaseViewModel> local = baseViewModelProvider;
          if (local == null) {
            local = new SwitchingProvider<>(1);
            baseViewModelProvider = local;
          }
          return local;
        }

        /**
         * Id 2, which get() maps to genericViewModel().
         */
        private Provider<GenericViewModel> genericViewModelProvider() {
          Provider<GenericViewModel> local = genericViewModelProvider;
          if (local == null) {
            local = new SwitchingProvider<>(2);
            genericViewModelProvider = local;
          }
          return local;
        }

        /**
         * Id 3, which get() maps to newsFeedViewModel().
         */
        private Provider<NewsFeedViewModel> newsFeedViewModelProvider() {
          Provider<NewsFeedViewModel> local = newsFeedViewModelProvider;
          if (local == null) {
            local = new SwitchingProvider<>(3);
            newsFeedViewModelProvider = local;
          }
          return local;
        }

        /**
         * Id 4, which get() maps to searchScreenViewModel().
         */
        private Provider<SearchScreenViewModel> searchScreenViewModelProvider() {
          Provider<SearchScreenViewModel> local = searchScreenViewModelProvider;
          if (local == null) {
            local = new SwitchingProvider<>(4);
            searchScreenViewModelProvider = local;
          }
          return local;
        }

        /**
         * Id 5, which get() maps to tradingPostBrandListViewModel().
         */
        private Provider<TradingPostBrandListViewModel> tradingPostBrandListViewModelProvider() {
          Provider<TradingPostBrandListViewModel> local = tradingPostBrandListViewModelProvider;
          if (local == null) {
            local = new SwitchingProvider<>(5);
            tradingPostBrandListViewModelProvider = local;
          }
          return local;
        }

        /**
         * Id 6, which get() maps to tradingPostByBrandViewModel().
         */
        private Provider<TradingPostByBrandViewModel> tradingPostByBrandViewModelProvider() {
          Provider<TradingPostByBrandViewModel> local = tradingPostByBrandViewModelProvider;
          if (local == null) {
            local = new SwitchingProvider<>(6);
            tradingPostByBrandViewModelProvider = local;
          }
          return local;
        }

        /**
         * Id 7, which get() maps to tradingPostChooseCurrencyViewModel().
         */
        private Provider<TradingPostChooseCurrencyViewModel> tradingPostChooseCurrencyViewModelProvider() {
          Provider<TradingPostChooseCurrencyViewModel> local = tradingPostChooseCurrencyViewModelProvider;
          if (local == null) {
            local = new SwitchingProvider<>(7);
            tradingPostChooseCurrencyViewModelProvider = local;
          }
          return local;
        }

        /**
         * Id 8, which get() maps to tradingPostDropsViewModel().
         */
        private Provider<TradingPostDropsViewModel> tradingPostDropsViewModelProvider() {
          Provider<TradingPostDropsViewModel> local = tradingPostDropsViewModelProvider;
          if (local == null) {
            local = new SwitchingProvider<>(8);
            tradingPostDropsViewModelProvider = local;
          }
          return local;
        }

        /**
         * Id 9, which get() maps to tradingPostGenericActivityViewModel().
         */
        private Provider<TradingPostGenericActivityViewModel> tradingPostGenericActivityViewModelProvider() {
          Provider<TradingPostGenericActivityViewModel> local = tradingPostGenericActivityViewModelProvider;
          if (local == null) {
            local = new SwitchingProvider<>(9);
            tradingPostGenericActivityViewModelProvider = local;
          }
          return local;
        }

        /**
         * Id 10, which get() maps to tradingPostRefineViewModel().
         */
        private Provider<TradingPostRefineViewModel> tradingPostRefineViewModelProvider() {
          Provider<TradingPostRefineViewModel> local = tradingPostRefineViewModelProvider;
          if (local == null) {
            local = new SwitchingProvider<>(10);
            tradingPostRefineViewModelProvider = local;
          }
          return local;
        }

        /**
         * Id 11, the last id. get() maps it to tradingPostSearchViewModel().
         */
        private Provider<TradingPostSearchViewModel> tradingPostSearchViewModelProvider() {
          Provider<TradingPostSearchViewModel> local = tradingPostSearchViewModelProvider;
          if (local == null) {
            local = new SwitchingProvider<>(11);
            tradingPostSearchViewModelProvider = local;
          }
          return local;
        }

        /**
         * Constructor injection only, from the Application, the root's client and its config
         * manager. A new GenericViewModel is built on each call.
         */
        private GenericViewModel genericViewModel() {
          return new GenericViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), zensatixClient(), mobileConfigCacheManager());
        }

        /**
         * Builds a new NewsfeedDataSource around the root's client. Each NewsFeedViewModel gets
         * its own data source, but all of them share one client.
         */
        private NewsFeedViewModel newsFeedViewModel() {
          return new NewsFeedViewModel(newsfeedDataSource());
        }

        private ArticleListViewModel articleListViewModel() {
          // Constructor arguments come first, then member injection of the client. zensatixClient
          // is still unset while the ArticleListViewModel constructor runs, so that constructor
          // must not read it.
          return injectArticleListViewModel(ArticleListViewModel_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), mobileConfigCacheManager()));
        }

        /**
         * Constructor gets the Application and the root's client. No member injection follows.
         */
        private TradingPostByBrandViewModel tradingPostByBrandViewModel() {
          return new TradingPostByBrandViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), zensatixClient());
        }

        /**
         * Constructed from the Application alone. The client and config manager arrive afterwards
         * through member injection, so neither is set while the constructor runs.
         */
        private TradingPostBrandListViewModel tradingPostBrandListViewModel() {
          return injectTradingPostBrandListViewModel(TradingPostBrandListViewModel_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule)));
        }

        /**
         * Application and config manager, both passed to the constructor.
         */
        private TradingPostChooseCurrencyViewModel tradingPostChooseCurrencyViewModel() {
          return new TradingPostChooseCurrencyViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), mobileConfigCacheManager());
        }

        private TradingPostGenericActivityViewModel tradingPostGenericActivityViewModel() {
          return new TradingPostGenericActivityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), zensatixClient());
        }

        /**
         * The config manager goes to the constructor. The client is set afterwards by
         * BaseViewModel's injector, so it is unset while the constructor runs.
         */
        private TradingPostDropsViewModel tradingPostDropsViewModel() {
          return injectTradingPostDropsViewModel(TradingPostDropsViewModel_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), mobileConfigCacheManager()));
        }

        /**
         * Built from the Application, then given the client by member injection.
         */
        private BaseViewModel baseViewModel() {
          return injectBaseViewModel(BaseViewModel_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule)));
        }

        /**
         * All three inputs go to the constructor. Both search view models are built the same way.
         */
        private SearchScreenViewModel searchScreenViewModel() {
          return new SearchScreenViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), zensatixClient(), mobileConfigCacheManager());
        }

        private TradingPostSearchViewModel tradingPostSearchViewModel() {
          return new TradingPostSearchViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), zensatixClient(), mobileConfigCacheManager());
        }

        private TradingPostRefineViewModel tradingPostRefineViewModel() {
          return new TradingPostRefineViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), mobileConfigCacheManager());
        }

        /**
         * A new data source on each call. Only the client inside it is shared.
         */
        private NewsfeedDataSource newsfeedDataSource() {
          return new NewsfeedDataSource(zensatixClient());
        }

        /**
         * ArticleListViewModel gets its client through BaseViewModel's injector, the same one used
         * for TradingPostDropsViewModel and BaseViewModel itself.
         */
        private ArticleListViewModel injectArticleListViewModel(ArticleListViewModel instance) {
          BaseViewModel_MembersInjector.injectZensatixClient(instance, zensatixClient());
          return instance;
        }

        /**
         * Two fields through TradingPostBrandListViewModel's own injector: the client first, then
         * the config manager.
         */
        private TradingPostBrandListViewModel injectTradingPostBrandListViewModel(
            TradingPostBrandListViewModel instance) {
          TradingPostBrandListViewModel_MembersInjector.injectZensatixClient(instance, zensatixClient());
          TradingPostBrandListViewModel_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
          return instance;
        }

        private TradingPostDropsViewModel injectTradingPostDropsViewModel(
            TradingPostDropsViewModel instance) {
          BaseViewModel_MembersInjector.injectZensatixClient(instance, zensatixClient());
          return instance;
        }

        private BaseViewModel injectBaseViewModel(BaseViewModel instance) {
          BaseViewModel_MembersInjector.injectZensatixClient(instance, zensatixClient());
          return instance;
        }

        /**
         * A single provider class that picks what to build by its fixed id, instead of one
         * provider class per view model. get() builds a new instance on each call and caches
         * nothing.
         */
        private final class SwitchingProvider<T> implements Provider<T> {
          /**
           * Fixed at creation. The methods above only ever pass 0 to 11.
           */
          private final int id;

          SwitchingProvider(int idParam) {
            this.id = idParam;
          }

          /**
           * The unchecked casts hold only because each id is paired with the Provider field of the
           * matching type above. A wrong pairing would fail at the caller's use of the result, not
           * here.
           */
          @java.lang.SuppressWarnings("unchecked")
          @Override
          public T get() {
            // Example: the provider stored in searchScreenViewModelProvider has id 4. Its get()
            // takes case 4 and returns a new SearchScreenViewModel built with the Application, the
            // root's client and the config manager.
            switch (id) {
              case 0: // com.tallatia.editorial.pages.catelog.viewModel.ArticleListViewModel 
              return (T) articleListViewModel();

              case 1: // com.quarelix.android.common.BaseViewModel 
              return (T) baseViewModel();

              case 2: // com.tallatia.editorial.generic.GenericViewModel 
              return (T) genericViewModel();

              case 3: // com.tallatia.editorial.viewmodel.NewsFeedViewModel 
              return (T) newsFeedViewModel();

              case 4: // com.tallatia.editorial.search.SearchScreenViewModel 
              return (T) searchScreenViewModel();

              case 5: // com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostBrandListViewModel 
              return (T) tradingPostBrandListViewModel();

              case 6: // com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostByBrandViewModel 
              return (T) tradingPostByBrandViewModel();

              case 7: // com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostChooseCurrencyViewModel 
              return (T) tradingPostChooseCurrencyViewModel();

              case 8: // com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostDropsViewModel 
              return (T) tradingPostDropsViewModel();

              case 9: // com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel 
              return (T) tradingPostGenericActivityViewModel();

              case 10: // com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostRefineViewModel 
              return (T) tradingPostRefineViewModel();

              case 11: // com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostSearchViewModel 
              return (T) tradingPostSearchViewModel();

              // Reached only by an id outside 0 to 11. The AssertionError carries that id.
              default: throw new AssertionError(id);
            }
          }
        }
      }
    }
  }

  /**
   * Service scope. The Service it was built for is not kept, and the one injector below fills its
   * fields from the root's instances.
   */
  private final class ServiceCImpl extends LifeCycleApp_HiltComponents.ServiceC {
    private ServiceCImpl(Service serviceParam) {
    }

    @Override
    public void injectBaseWidgetService(BaseWidgetService baseWidgetService) {
      injectBaseWidgetService2(baseWidgetService);
    }

    /**
     * The widget service gets the root's client and config manager, the same objects the widget
     * provider and every screen receive.
     */
    private BaseWidgetService injectBaseWidgetService2(BaseWidgetService instance) {
      BaseWidgetService_MembersInjector.injectZensatixClient(instance, zensatixClient());
      BaseWidgetService_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManager());
      return instance;
    }
  }

  /**
   * Holds the one required module. build() fails with IllegalStateException until
   * applicationContextModule(...) has been called.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModuleParam) {
      // Rejects null at once with a NullPointerException. The last value set wins if this is
      // called twice.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModuleParam);
      return this;
    }

    /**
     * Null-checks the module and then drops it. Every ZensatixClientModule provider used in this
     * class is called as a static factory method, so no instance is needed.
     */
    @Deprecated
    public Builder zensatixClientModule(ZensatixClientModule zensatixClientModule) {
      Preconditions.checkNotNull(zensatixClientModule);
      return this;
    }

    /**
     * Each call builds a separate root. Its four lazily built instances are not shared with any
     * other root made from this or another builder.
     */
    public LifeCycleApp_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerLifeCycleApp_HiltComponents_SingletonC(applicationContextModule);
    }
  }
}
