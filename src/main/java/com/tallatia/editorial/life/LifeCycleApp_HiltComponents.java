/*
 * Declares the Hilt component tree as Dagger component and subcomponent types, from which Dagger
 * generates the real injectors. SingletonC is the root, and builder modules make each child a
 * subcomponent of the component that installs them. This gives the chain SingletonC,
 * ActivityRetainedC, ActivityC, FragmentC, ViewWithFragmentC, with ViewModelC under
 * ActivityRetainedC, ViewC under ActivityC and ServiceC under SingletonC. Each child can use every
 * binding of its ancestors, so the component holding a class's injector interface decides which
 * bindings that class can reach. Each child builder is also bound to Hilt's generic builder type,
 * which Hilt's component managers fetch through entry-point interfaces that the parents implement.
 */
package com.tallatia.editorial.life;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import com.quarelix.android.common.BaseViewModel_HiltModules;
import com.quarelix.android.common.views.BaseListFragment_GeneratedInjector;
import com.quarelix.android.common.views.ShareArticleBottomSheetDialogFragment_GeneratedInjector;
import com.quarelix.android.zensatix.authentication.activities.EmailSignUpAndLoginActivity_GeneratedInjector;
import com.quarelix.android.zensatix.authentication.activities.UserAuthenticationBaseActivity_GeneratedInjector;
import com.tallatia.editorial.BaseActivity_GeneratedInjector;
import com.tallatia.editorial.DropProductPageActivity_GeneratedInjector;
import com.tallatia.editorial.ZensatixClientModule;
import com.tallatia.editorial.NightModeSettingActivity_GeneratedInjector;
import com.tallatia.editorial.SplashScreen_GeneratedInjector;
import com.tallatia.editorial.ZoomedImageActivity_GeneratedInjector;
import com.tallatia.editorial.generic.GenericListFragment_GeneratedInjector;
import com.tallatia.editorial.generic.GenericListTabbedFragment_GeneratedInjector;
import com.tallatia.editorial.generic.GenericResponseActivity_GeneratedInjector;
import com.tallatia.editorial.generic.GenericViewModel_HiltModules;
import com.tallatia.editorial.kodein.KodeinAwareFragment_GeneratedInjector;
import com.tallatia.editorial.pages.articlePage.ArticleActivity_GeneratedInjector;
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment_GeneratedInjector;
import com.tallatia.editorial.pages.catelog.DropListFragment_GeneratedInjector;
import com.tallatia.editorial.pages.catelog.DropParentFragment_GeneratedInjector;
import com.tallatia.editorial.pages.catelog.DropRefineParentFragment_GeneratedInjector;
import com.tallatia.editorial.pages.catelog.DropRefineProductDialog_GeneratedInjector;
import com.tallatia.editorial.pages.catelog.DropSearchParentFragment_GeneratedInjector;
import com.tallatia.editorial.pages.catelog.GeneralArticleListFragment_GeneratedInjector;
import com.tallatia.editorial.pages.catelog.LatestNewsFeedFragment_GeneratedInjector;
import com.tallatia.editorial.pages.catelog.category.CateDecisionHostFragment_GeneratedInjector;
import com.tallatia.editorial.pages.catelog.viewModel.ArticleListViewModel_HiltModules;
import com.tallatia.editorial.pages.home_v3.HomePageFragment_GeneratedInjector;
import com.tallatia.editorial.pages.onboarding.OnboardingChooseLanguageFragment_GeneratedInjector;
import com.tallatia.editorial.pages.settings.RegionListNavigationFragment_GeneratedInjector;
import com.tallatia.editorial.pages.settings.SettingsFragment_GeneratedInjector;
import com.tallatia.editorial.pages.settings.SettingsParentFragment_GeneratedInjector;
import com.tallatia.editorial.pages.tradingPost.TradingPostBrandListFragment_GeneratedInjector;
import com.tallatia.editorial.pages.tradingPost.TradingPostByBrandFragment_GeneratedInjector;
import com.tallatia.editorial.pages.tradingPost.TradingPostChooseCurrencyFragment_GeneratedInjector;
import com.tallatia.editorial.pages.tradingPost.TradingPostDialogFragment_GeneratedInjector;
import com.tallatia.editorial.pages.tradingPost.TradingPostGenericActivity_GeneratedInjector;
import com.tallatia.editorial.pages.tradingPost.TradingPostHomeFragment_GeneratedInjector;
import com.tallatia.editorial.pages.tradingPost.TradingPostProductDetailFragment_GeneratedInjector;
import com.tallatia.editorial.pages.tradingPost.TradingPostRefineFragment_GeneratedInjector;
import com.tallatia.editorial.pages.tradingPost.TradingPostRefineOptionsFragment_GeneratedInjector;
import com.tallatia.editorial.pages.tradingPost.TradingPostSearchScreen_GeneratedInjector;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostBrandListViewModel_HiltModules;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostByBrandViewModel_HiltModules;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostChooseCurrencyViewModel_HiltModules;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostDropsViewModel_HiltModules;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel_HiltModules;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostRefineViewModel_HiltModules;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostSearchViewModel_HiltModules;
import com.tallatia.editorial.search.SearchScreenViewModel_HiltModules;
import com.tallatia.editorial.search.SearchScreen_GeneratedInjector;
import com.tallatia.editorial.view.NewsFeedFragment_GeneratedInjector;
import com.tallatia.editorial.viewmodel.NewsFeedViewModel_HiltModules;
import com.tallatia.editorial.widget.BaseWidgetService;
import com.tallatia.editorial.widget.BaseWidgetService_GeneratedInjector;
import com.tallatia.editorial.widget.small.SmallNewsFeedWidgetProvider_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class LifeCycleApp_HiltComponents {
  /**
   * Only a namespace for the nested types; the private constructor keeps it from being
   * instantiated.
   */
  private LifeCycleApp_HiltComponents() {
  }

  /**
   * Listing ActivityRetainedC under subcomponents makes it a child of whatever installs this
   * module, here SingletonC; dropping it from SingletonC's modules would cut the retained,
   * activity, fragment, view and view-model components off the tree.
   */
  @Module(
      subcomponents = LifeCycleApp_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Exposes the generated builder under Hilt's ActivityRetainedComponentBuilder type, which is
     * the type the retained-component manager requests through SingletonC's builder entry point;
     * Dagger writes the body.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(LifeCycleApp_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * ServiceC becomes a direct child of SingletonC, so injected services see singleton bindings but
   * nothing bound at activity level or below.
   */
  @Module(
      subcomponents = LifeCycleApp_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * ServiceComponentManager obtains this builder as a plain ServiceComponentBuilder through the
     * entry point that SingletonC implements.
     */
    @Binds
    ServiceComponentBuilder bind(LifeCycleApp_HiltComponents.ServiceC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ZensatixClientModule.class,
          LifeCycleApp_HiltComponents.ActivityRetainedCBuilderModule.class,
          LifeCycleApp_HiltComponents.ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements LifeCycleApp_GeneratedInjector,
      SmallNewsFeedWidgetProvider_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * ActivityC becomes a child of ActivityRetainedC, which installs this module, so each activity
   * component also sees the retained component's bindings.
   */
  @Module(
      subcomponents = LifeCycleApp_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager fetches this builder through the entry point implemented by
     * ActivityRetainedC.
     */
    @Binds
    ActivityComponentBuilder bind(LifeCycleApp_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * ViewModelC hangs under ActivityRetainedC rather than ActivityC, so view models can use
   * retained and singleton bindings but nothing bound in ActivityC or FragmentC.
   */
  @Module(
      subcomponents = LifeCycleApp_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory obtains this builder type to create a ViewModelC when it builds a view
     * model.
     */
    @Binds
    ViewModelComponentBuilder bind(LifeCycleApp_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Retained component that survives an activity's configuration changes. The KeyModule entries
   * tell Hilt which view model classes it may create. The same twelve classes have BindsModule
   * entries in ViewModelC, and a view model added to one list needs its counterpart in the other.
   * The lifecycle module and entry point let Hilt reach the retained lifecycle.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          ArticleListViewModel_HiltModules.KeyModule.class,
          BaseViewModel_HiltModules.KeyModule.class,
          GenericViewModel_HiltModules.KeyModule.class,
          NewsFeedViewModel_HiltModules.KeyModule.class,
          SearchScreenViewModel_HiltModules.KeyModule.class,
          TradingPostBrandListViewModel_HiltModules.KeyModule.class,
          TradingPostByBrandViewModel_HiltModules.KeyModule.class,
          TradingPostChooseCurrencyViewModel_HiltModules.KeyModule.class,
          TradingPostDropsViewModel_HiltModules.KeyModule.class,
          TradingPostGenericActivityViewModel_HiltModules.KeyModule.class,
          TradingPostRefineViewModel_HiltModules.KeyModule.class,
          TradingPostSearchViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Adds no methods of its own; everything it needs is inherited from Hilt's builder type, and
    // Dagger generates the implementation.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * View-model component: each BindsModule puts one view model class into the map that
   * HiltViewModelFactory reads through ViewModelFactoriesEntryPoint. These are the same twelve
   * classes whose keys ActivityRetainedC holds.
   */
  @Subcomponent(
      modules = {
          ArticleListViewModel_HiltModules.BindsModule.class,
          BaseViewModel_HiltModules.BindsModule.class,
          GenericViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          NewsFeedViewModel_HiltModules.BindsModule.class,
          SearchScreenViewModel_HiltModules.BindsModule.class,
          TradingPostBrandListViewModel_HiltModules.BindsModule.class,
          TradingPostByBrandViewModel_HiltModules.BindsModule.class,
          TradingPostChooseCurrencyViewModel_HiltModules.BindsModule.class,
          TradingPostDropsViewModel_HiltModules.BindsModule.class,
          TradingPostGenericActivityViewModel_HiltModules.BindsModule.class,
          TradingPostRefineViewModel_HiltModules.BindsModule.class,
          TradingPostSearchViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Empty for the same reason as the retained builder; Dagger implements it.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * FragmentC becomes a child of ActivityC, so an injected fragment sees its host activity's
   * bindings as well as everything above them.
   */
  @Module(
      subcomponents = LifeCycleApp_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager fetches this builder through the entry point implemented by
     * ActivityC.
     */
    @Binds
    FragmentComponentBuilder bind(LifeCycleApp_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * ViewC becomes a child of ActivityC, so views built from it see activity bindings but no
   * fragment bindings; ViewWithFragmentC covers the fragment case.
   */
  @Module(
      subcomponents = LifeCycleApp_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * ViewComponentManager fetches this builder through ActivityC's view builder entry point.
     */
    @Binds
    ViewComponentBuilder bind(LifeCycleApp_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Activity component. Each _GeneratedInjector interface adds the inject method for one activity
   * class, so an activity whose interface is missing from this list cannot be injected here. Both
   * androidx.hilt's ViewModelFactoryModules.ActivityModule and Hilt's own default-factory module
   * are installed. DefaultViewModelFactories.ActivityEntryPoint lets an activity obtain its
   * default view model factory from this component.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          ViewModelFactoryModules.ActivityModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements EmailSignUpAndLoginActivity_GeneratedInjector,
      UserAuthenticationBaseActivity_GeneratedInjector,
      BaseActivity_GeneratedInjector,
      DropProductPageActivity_GeneratedInjector,
      NightModeSettingActivity_GeneratedInjector,
      SplashScreen_GeneratedInjector,
      ZoomedImageActivity_GeneratedInjector,
      GenericResponseActivity_GeneratedInjector,
      ArticleActivity_GeneratedInjector,
      TradingPostGenericActivity_GeneratedInjector,
      TradingPostSearchScreen_GeneratedInjector,
      SearchScreen_GeneratedInjector,
      ActivityComponent,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      DefaultViewModelFactories.ActivityEntryPoint,
      GeneratedComponent {
    // Dagger implements this builder; its methods come from ActivityComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Fragment component under ActivityC. Like ActivityC, it carries one injector interface per
   * fragment class plus a default-factory entry point. Its own modules add the ViewWithFragmentC
   * builder and androidx.hilt's fragment view-model factory module.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class,
          ViewModelFactoryModules.FragmentModule.class
      }
  )
  public abstract static class FragmentC implements BaseListFragment_GeneratedInjector,
      ShareArticleBottomSheetDialogFragment_GeneratedInjector,
      GenericListFragment_GeneratedInjector,
      GenericListTabbedFragment_GeneratedInjector,
      KodeinAwareFragment_GeneratedInjector,
      SingleArticleFragment_GeneratedInjector,
      DropListFragment_GeneratedInjector,
      DropParentFragment_GeneratedInjector,
      DropRefineParentFragment_GeneratedInjector,
      DropRefineProductDialog_GeneratedInjector,
      DropSearchParentFragment_GeneratedInjector,
      GeneralArticleListFragment_GeneratedInjector,
      LatestNewsFeedFragment_GeneratedInjector,
      CateDecisionHostFragment_GeneratedInjector,
      HomePageFragment_GeneratedInjector,
      OnboardingChooseLanguageFragment_GeneratedInjector,
      RegionListNavigationFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      SettingsParentFragment_GeneratedInjector,
      TradingPostBrandListFragment_GeneratedInjector,
      TradingPostByBrandFragment_GeneratedInjector,
      TradingPostChooseCurrencyFragment_GeneratedInjector,
      TradingPostDialogFragment_GeneratedInjector,
      TradingPostHomeFragment_GeneratedInjector,
      TradingPostProductDetailFragment_GeneratedInjector,
      TradingPostRefineFragment_GeneratedInjector,
      TradingPostRefineOptionsFragment_GeneratedInjector,
      NewsFeedFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Dagger implements this builder; FragmentComponentManager requests it under its Hilt type.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installed by FragmentC rather than ActivityC, which is what places ViewWithFragmentC beneath
   * the fragment component.
   */
  @Module(
      subcomponents = LifeCycleApp_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Bound to Hilt's generic type so the view component manager can request it through
     * FragmentC's entry point.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(
        LifeCycleApp_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * No modules and no view injectors, so a ViewC offers only what ActivityC and its ancestors
   * bind.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Dagger implements this builder; its methods come from ViewComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Also empty. It adds the fragment's bindings on top of the activity's for views that need them.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Dagger implements this builder; its methods come from ViewWithFragmentComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Service component under SingletonC. BaseWidgetService is installed as a module, so any
   * bindings it declares become available here. It also implements its own injector interface, so
   * the same class is injected from this component.
   */
  @Subcomponent(
      modules = BaseWidgetService.class
  )
  public abstract static class ServiceC implements BaseWidgetService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Dagger implements this builder; ServiceComponentManager requests it as a
     * ServiceComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
