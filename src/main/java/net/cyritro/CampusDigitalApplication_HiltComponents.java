/*
 * Declares the Hilt component tree for the application as abstract classes that Dagger implements.
 * SingletonC is the root, with ActivityRetainedC and ServiceC below it. ActivityC and ViewModelC
 * sit under ActivityRetainedC, FragmentC and ViewC under ActivityC, and ViewWithFragmentC under
 * FragmentC. A parent reaches a child only through a builder module in its modules list: that
 * module's subcomponents attribute puts the child's Builder in the parent's graph, and its @Binds
 * exposes the Builder under the matching Hilt builder type. The injector interfaces a component
 * implements fix which classes it can inject. View models are keyed by KeyModule classes in
 * ActivityRetainedC and bound by BindsModule classes in ViewModelC.
 */
package net.cyritro;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.Binds;
import dagger.Component;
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
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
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

import net.cyritro.campusdigital.di.AppModule;
import net.cyritro.campusdigital.di.NetworkModule;
import net.cyritro.campusdigital.di.RepositoryModule;
import net.cyritro.campusdigital.hid.presentation.GetHIDConfigurationViewModel_HiltModules;
import net.cyritro.campusdigital.hid.presentation.GetHIDInvitationViewModel_HiltModules;
import net.cyritro.campusdigital.hid.presentation.HidActivity_GeneratedInjector;
import net.cyritro.campusdigital.hid.presentation.HidFragmentInfo_GeneratedInjector;
import net.cyritro.campusdigital.hid.presentation.HidFragment_GeneratedInjector;
import net.cyritro.campusdigital.hid.presentation.HidViewModel_HiltModules;
import net.cyritro.campusdigital.hid.presentation.result.HidResultFragment_GeneratedInjector;
import net.cyritro.campusdigital.hid.presentation.result.HidResultReaderActivity_GeneratedInjector;
import net.cyritro.campusdigital.view.activity.HomeActivity_GeneratedInjector;
import net.cyritro.campusdigital.view.fragment.home.HomeActivityFragment_GeneratedInjector;
import net.cyritro.campusdigital.view.fragment.home.HomeFragment_GeneratedInjector;
import net.cyritro.campusdigital.viewmodel.home.HomeViewModel_HiltModules;

/**
 *  A collection of components to be installed together in a Hilt application.
 */
public final class CampusDigitalApplication_HiltComponents {
  /**
   * Never instantiated; the class only groups the nested components and modules.
   */
  private CampusDigitalApplication_HiltComponents() {
  }

  /**
   *  Application-wide root component; it injects the application and builds the
   *  activity-retained and service components.
   */
  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          NetworkModule.class,
          RepositoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements CampusDigitalApplication_GeneratedInjector,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   *  Component that builds the activity and view model components.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          GetHIDConfigurationViewModel_HiltModules.KeyModule.class,
          GetHIDInvitationViewModel_HiltModules.KeyModule.class,
          HidViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // ActivityRetainedCBuilderModule binds this Builder, and SingletonC hands it out through the
    // ActivityRetainedComponentBuilderEntryPoint it implements.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   *  A component whose lifetime is the life of the service.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Bound by ServiceCBuilderModule in SingletonC and reached through
     * ServiceComponentBuilderEntryPoint. ServiceC lists no modules, so it sees only bindings from
     * SingletonC.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   *  Component that injects the activities and builds the fragment and view components.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HidActivity_GeneratedInjector,
      HidResultReaderActivity_GeneratedInjector,
      HomeActivity_GeneratedInjector,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound in ActivityCBuilderModule, which ActivityRetainedC installs, so every ActivityC is a
    // child of an activity-retained component and sees its bindings.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   *  Component that provides the view models.
   */
  @Subcomponent(
      modules = {
          GetHIDConfigurationViewModel_HiltModules.BindsModule.class,
          GetHIDInvitationViewModel_HiltModules.BindsModule.class,
          HidViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound in ViewModelCBuilderModule inside ActivityRetainedC, so view model components hang off
    // the activity-retained component rather than ActivityC and see none of ActivityC's bindings.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   *  Component for views hosted in a fragment.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound in ViewWithFragmentCBuilderModule, which only FragmentC installs; FragmentC exposes it
     * through ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   *  Component for views hosted in an activity.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Bound in ViewCBuilderModule under ActivityC and reached via ViewComponentBuilderEntryPoint,
     * so these views see activity bindings but no fragment bindings.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   *  Component that injects the fragments and builds the fragment-hosted view component.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      HidFragmentInfo_GeneratedInjector,
      HidFragment_GeneratedInjector,
      HidResultFragment_GeneratedInjector,
      HomeActivityFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Bound in FragmentCBuilderModule under ActivityC. The FragmentComponentBuilderEntryPoint on
     * ActivityC is how a fragment's component is obtained from its host activity's component.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Aliases the Hilt builder type to the concrete Builder, so a request for
     * ViewWithFragmentComponentBuilder yields ViewWithFragmentC.Builder without any implementing
     * code.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC its child; installing it elsewhere would change
   * which bindings fragments inherit.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC next to FragmentCBuilderModule, so ViewC and FragmentC are siblings and
   * do not share each other's bindings.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Being installed in ActivityRetainedC rather than ActivityC decides the parent of every
   * ViewModelC.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which makes ActivityC its child.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, so activity-retained components inherit SingletonC's bindings,
   * including those from AppModule, NetworkModule and RepositoryModule.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes ServiceC a direct child of the root.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * SingletonC's ServiceComponentBuilderEntryPoint returns the builder under this Hilt type,
     * which resolves to ServiceC.Builder here.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
