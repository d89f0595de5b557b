/*
 * Wires the app's injectable classes into a tree of Hilt components. The singleton component owns
 * one database, one network manager and one sync repository. Child components for retained
 * activities, activities, fragments, services and view models keep references to their parents. A
 * parent hands out a builder, the builder collects the required runtime inputs, and build()
 * creates the child. Data access objects and the insptr, job and product repositories are built
 * anew on every request. View models are looked up by class-name key in a map of providers.
 */
package com.calnonex.ezmobile;

import android.app.Activity;
import android.app.Application;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.calnonex.ezmobile.db.AppDatabase;
import com.calnonex.ezmobile.db.TransactionRunnerDao;
import com.calnonex.ezmobile.db.dao.CompanyDao;
import com.calnonex.ezmobile.db.dao.EtDataDao;
import com.calnonex.ezmobile.db.dao.FctGrpDao;
import com.calnonex.ezmobile.db.dao.FctGrpSortDao;
import com.calnonex.ezmobile.db.dao.FormUIDao;
import com.calnonex.ezmobile.db.dao.HeaderDao;
import com.calnonex.ezmobile.db.dao.InspAttDao;
import com.calnonex.ezmobile.db.dao.InspFGDao;
import com.calnonex.ezmobile.db.dao.InspLogCCDao;
import com.calnonex.ezmobile.db.dao.InspLogDao;
import com.calnonex.ezmobile.db.dao.InspNaDao;
import com.calnonex.ezmobile.db.dao.InspSTDao;
import com.calnonex.ezmobile.db.dao.InsptnDao;
import com.calnonex.ezmobile.db.dao.InsptnSubDao;
import com.calnonex.ezmobile.db.dao.InsptrDao;
import com.calnonex.ezmobile.db.dao.IssueBucketDao;
import com.calnonex.ezmobile.db.dao.IssueDao;
import com.calnonex.ezmobile.db.dao.JobActionDao;
import com.calnonex.ezmobile.db.dao.MapAddressDao;
import com.calnonex.ezmobile.db.dao.OptionDao;
import com.calnonex.ezmobile.db.dao.PrcFctDao;
import com.calnonex.ezmobile.db.dao.PrcFctRankDao;
import com.calnonex.ezmobile.db.dao.ProductDao;
import com.calnonex.ezmobile.db.dao.PropertyDao;
import com.calnonex.ezmobile.db.dao.PropertyPhotoDao;
import com.calnonex.ezmobile.db.dao.RecipientDao;
import com.calnonex.ezmobile.db.dao.StageDao;
import com.calnonex.ezmobile.db.dao.SubStageDao;
import com.calnonex.ezmobile.db.dao.TopicDao;
import com.calnonex.ezmobile.db.dao.UserLocationDao;
import com.calnonex.ezmobile.di.AppModule;
import com.calnonex.ezmobile.di.AppModule_ProvideEZServiceManagerFactory;
import com.calnonex.ezmobile.di.DatabaseModule;
import com.calnonex.ezmobile.di.DatabaseModule_ProvideCompanyDaoFactory;
import com.calnonex.ezmobile.di.DatabaseModule_ProvideDatabaseFactory;
import com.calnonex.ezmobile.di.DatabaseModule_ProvideEtDataDaoFactory;
import com.calnonex.ezmobile.di.DatabaseModule_ProvideFctGrpDaoFactory;
import com.calnonex.ezmobile.di.DatabaseModule_ProvideFctGrpSortDaoFactory;
import com.calnonex.ezmobile.di.DatabaseModule_ProvideFormUIDaoFactory;
import com.calnonex.ezmobile.di.DatabaseModule_ProvideHeaderDaoFactory;
import com.calnonex.ezmobile.di.DatabaseModule_ProvideInspAttDaoFactory;
import com.calnonex.ezmobile.di.DatabaseModule_ProvideInspFGDaoFactory;
import com.calnonex.ezmobile.di.DatabaseModule_ProvideInspLogCCEntityFactory;
import com.calnonex.ezmobile.di.DatabaseModule_ProvideInspLogDaoFactory;
import com.calnonex.ezmobile.di.DatabaseModule_ProvideTransactionRunnerDaoFactory;
import com.calnonex.ezmobile.di.DatabaseModule_ProvideUserLocationFactory;
import com.calnonex.ezmobile.model.network.EZServiceManager;
import com.calnonex.ezmobile.repository.InsptrRepository;
import com.calnonex.ezmobile.repository.InsptrRepository_Factory;
import com.calnonex.ezmobile.repository.InsptrRepository_MembersInjector;
import com.calnonex.ezmobile.repository.JobRepository;
import com.calnonex.ezmobile.repository.JobRepository_Factory;
import com.calnonex.ezmobile.repository.JobRepository_MembersInjector;
import com.calnonex.ezmobile.repository.ProductRepository;
import com.calnonex.ezmobile.repository.ProductRepository_Factory;
import com.calnonex.ezmobile.repository.ProductRepository_MembersInjector;
import com.calnonex.ezmobile.repository.SyncRepository;
import com.calnonex.ezmobile.repository.SyncRepository_Factory;
import com.calnonex.ezmobile.repository.SyncRepository_MembersInjector;
import com.calnonex.ezmobile.service.EZFirebaseMessagingService;
import com.calnonex.ezmobile.service.EZFirebaseMessagingService_GeneratedInjector;
import com.calnonex.ezmobile.service.EZFirebaseMessagingService_MembersInjector;
import com.calnonex.ezmobile.service.LocationService;
import com.calnonex.ezmobile.service.LocationService_GeneratedInjector;
import com.calnonex.ezmobile.service.LocationService_MembersInjector;
import com.calnonex.ezmobile.ui.camera.CameraActivity;
import com.calnonex.ezmobile.ui.camera.CameraActivity_GeneratedInjector;
import com.calnonex.ezmobile.ui.camera.CameraFragment;
import com.calnonex.ezmobile.ui.camera.CameraFragment_GeneratedInjector;
import com.calnonex.ezmobile.ui.camera.CameraPermissionsFragment;
import com.calnonex.ezmobile.ui.camera.CameraPermissionsFragment_GeneratedInjector;
import com.calnonex.ezmobile.ui.camera.CameraViewModel;
import com.calnonex.ezmobile.ui.camera.CameraViewModel_Factory;
import com.calnonex.ezmobile.ui.camera.CameraViewModel_HiltModules;
import com.calnonex.ezmobile.ui.camera.ScannerActivity;
import com.calnonex.ezmobile.ui.camera.ScannerActivity_GeneratedInjector;
import com.calnonex.ezmobile.ui.camera.ScannerFragment;
import com.calnonex.ezmobile.ui.camera.ScannerFragment_GeneratedInjector;
import com.calnonex.ezmobile.ui.camera.ScannerViewModel;
import com.calnonex.ezmobile.ui.camera.ScannerViewModel_Factory;
import com.calnonex.ezmobile.ui.camera.ScannerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calnonex.ezmobile.ui.common.MapActivity;
import com.calnonex.ezmobile.ui.common.MapActivity_GeneratedInjector;
import com.calnonex.ezmobile.ui.common.MapViewModel;
import com.calnonex.ezmobile.ui.common.MapViewModel_Factory;
import com.calnonex.ezmobile.ui.common.MapViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calnonex.ezmobile.ui.common.SelectListActivity;
import com.calnonex.ezmobile.ui.common.SelectListActivity_GeneratedInjector;
import com.calnonex.ezmobile.ui.common.WebViewActivity;
import com.calnonex.ezmobile.ui.common.WebViewActivity_GeneratedInjector;
import com.calnonex.ezmobile.ui.common.WebViewModel;
import com.calnonex.ezmobile.ui.common.WebViewModel_Factory;
import com.calnonex.ezmobile.ui.common.WebViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calnonex.ezmobile.ui.job.JobDataFragment;
import com.calnonex.ezmobile.ui.job.JobDataFragment_GeneratedInjector;
import com.calnonex.ezmobile.ui.job.JobDetailActivity;
import com.calnonex.ezmobile.ui.job.JobDetailActivity_GeneratedInjector;
import com.calnonex.ezmobile.ui.job.JobDetailViewModel;
import com.calnonex.ezmobile.ui.job.JobDetailViewModel_Factory;
import com.calnonex.ezmobile.ui.job.JobDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calnonex.ezmobile.ui.job.JobInfoFragment;
import com.calnonex.ezmobile.ui.job.JobInfoFragment_GeneratedInjector;
import com.calnonex.ezmobile.ui.job.JobPhotoFragment;
import com.calnonex.ezmobile.ui.job.JobPhotoFragment_GeneratedInjector;
import com.calnonex.ezmobile.ui.job.ReportIssueActivity;
import com.calnonex.ezmobile.ui.job.ReportIssueActivity_GeneratedInjector;
import com.calnonex.ezmobile.ui.job.ReportIssueViewModel;
import com.calnonex.ezmobile.ui.job.ReportIssueViewModel_Factory;
import com.calnonex.ezmobile.ui.job.ReportIssueViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calnonex.ezmobile.ui.list.JobListActivity;
import com.calnonex.ezmobile.ui.list.JobListActivity_GeneratedInjector;
import com.calnonex.ezmobile.ui.list.JobListViewModel;
import com.calnonex.ezmobile.ui.list.JobListViewModel_Factory;
import com.calnonex.ezmobile.ui.list.JobListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calnonex.ezmobile.ui.login.LoginActivity;
import com.calnonex.ezmobile.ui.login.LoginActivity_GeneratedInjector;
import com.calnonex.ezmobile.ui.login.LoginViewModel;
import com.calnonex.ezmobile.ui.login.LoginViewModel_Factory;
import com.calnonex.ezmobile.ui.login.LoginViewModel_HiltModules;
import com.calnonex.ezmobile.ui.more.MoreActivity;
import com.calnonex.ezmobile.ui.more.MoreActivity_GeneratedInjector;
import com.calnonex.ezmobile.ui.more.MoreDetailsFragment;
import com.calnonex.ezmobile.ui.more.MoreDetailsFragment_GeneratedInjector;
import com.calnonex.ezmobile.ui.more.MoreListFragment;
import com.calnonex.ezmobile.ui.more.MoreListFragment_GeneratedInjector;
import com.calnonex.ezmobile.ui.more.MoreViewModel;
import com.calnonex.ezmobile.ui.more.MoreViewModel_Factory;
import com.calnonex.ezmobile.ui.more.MoreViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calnonex.ezmobile.ui.note.JobNoteActivity;
import com.calnonex.ezmobile.ui.note.JobNoteActivity_GeneratedInjector;
import com.calnonex.ezmobile.ui.note.JobNoteViewModel;
import com.calnonex.ezmobile.ui.note.JobNoteViewModel_Factory;
import com.calnonex.ezmobile.ui.note.JobNoteViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calnonex.ezmobile.ui.note.MessageListActivity;
import com.calnonex.ezmobile.ui.note.MessageListActivity_GeneratedInjector;
import com.calnonex.ezmobile.ui.note.MessageListViewModel;
import com.calnonex.ezmobile.ui.note.MessageListViewModel_Factory;
import com.calnonex.ezmobile.ui.note.MessageListViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * The app's Hilt component tree as Dagger 2.50 lays it out (fast init: scoped bindings behind
 * DoubleCheck'd SwitchingProviders, unscoped ones built on each request). Hilt_App builds the
 * singleton component; the activity-retained, activity, fragment, service and view-model
 * components hang off it through their builders. No view components: the app has no Hilt views.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  /**
   * Cannot be instantiated; the only way in is builder().
   */
  private DaggerApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on each call. Builders share no state, so each build() yields an
   * independent singleton graph with its own database provider.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one module the graph cannot create by itself; build() creates AppModule and
   * DatabaseModule with their no-argument constructors.
   */
  public static final class Builder {
    /**
     * Stays null until the setter runs; build() will not proceed while it is null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException here, so the failure shows at the call site
     * rather than in build(). A second call replaces the first module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Must come after applicationContextModule(...); if that setter was never called, the
     * requirement check throws before any component exists.
     */
    public SingletonComponent build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Each build() call creates new AppModule and DatabaseModule instances. Two components built
      // from one Builder therefore share only the context module.
      return new SingletonCImpl(new AppModule(), applicationContextModule, new DatabaseModule());
    }
  }

  /**
   * Builds the retained component and passes the singleton to it, so the view models created
   * beneath it can reach database-backed bindings.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Must be supplied through savedStateHandleHolder(...) before build(); otherwise it stays
     * null.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder is rejected here with NullPointerException instead of failing later in
      // build().
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Throws if savedStateHandleHolder(...) was skipped, so a retained component never exists
      // without its holder.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Each build() returns a new retained component tied to the same singleton; the builder
      // caches nothing.
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Comes from ActivityRetainedCImpl.activityComponentBuilder(), so every activity component it
   * makes shares that retained component as the parent of its view-model builders.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Required input; it stays null until activity(...) is called.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Fails unless activity(...) was called first.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Keeps all three ancestors, so the fragment component can pass view-model lookups up to its
   * activity component.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Required input; it stays null until fragment(...) is called.
     */
    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      // Fails unless fragment(...) ran first. FragmentCImpl keeps only the ancestor references,
      // not the fragment.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Needs both a SavedStateHandle and a ViewModelLifecycle before build(); two requirement checks
   * enforce this in that order.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // If both inputs are missing, this check throws first, so SavedStateHandle is the type
      // reported.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build creates a new ViewModelCImpl, which in turn creates its own eleven
      // SwitchingProviders.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * A service component hangs directly off the singleton and skips the retained and activity
   * levels.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // Fails unless service(...) ran first.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Fragment component. It implements the injector of each listed fragment and forwards view-model
   * factory requests to its enclosing activity component.
   */
  private static final class FragmentCImpl implements FragmentComponent, GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      CameraFragment_GeneratedInjector,
      CameraPermissionsFragment_GeneratedInjector,
      ScannerFragment_GeneratedInjector,
      JobDataFragment_GeneratedInjector,
      JobInfoFragment_GeneratedInjector,
      JobPhotoFragment_GeneratedInjector,
      MoreDetailsFragment_GeneratedInjector,
      MoreListFragment_GeneratedInjector {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * The body is empty, so this component injects no members into CameraFragment. The same holds
     * for every fragment injector below.
     */
    @Override
    public void injectCameraFragment(CameraFragment cameraFragment) {
    }

    @Override
    public void injectCameraPermissionsFragment(CameraPermissionsFragment cameraPermissionsFragment) {
    }

    @Override
    public void injectScannerFragment(ScannerFragment scannerFragment) {
    }

    @Override
    public void injectJobDataFragment(JobDataFragment jobDataFragment) {
    }

    @Override
    public void injectJobInfoFragment(JobInfoFragment jobInfoFragment) {
    }

    @Override
    public void injectJobPhotoFragment(JobPhotoFragment jobPhotoFragment) {
    }

    @Override
    public void injectMoreDetailsFragment(MoreDetailsFragment moreDetailsFragment) {
    }

    @Override
    public void injectMoreListFragment(MoreListFragment moreListFragment) {
    }

    /**
     * Fragments reuse their activity's factory factory. A view model requested from a fragment is
     * therefore resolved with the same key set and the same retained parent as the activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }
  }

  /**
   * Activity component. It is the injector for each listed activity, the source of fragment
   * component builders, and the provider of the key set and view-model builder used by Hilt's
   * view-model factory.
   */
  private static final class ActivityCImpl implements ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      MainActivity_GeneratedInjector,
      CameraActivity_GeneratedInjector,
      ScannerActivity_GeneratedInjector,
      MapActivity_GeneratedInjector,
      SelectListActivity_GeneratedInjector,
      WebViewActivity_GeneratedInjector,
      JobDetailActivity_GeneratedInjector,
      ReportIssueActivity_GeneratedInjector,
      JobListActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      MoreActivity_GeneratedInjector,
      JobNoteActivity_GeneratedInjector,
      MessageListActivity_GeneratedInjector {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * The body is empty; this component injects no fields into the activities listed here.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectCameraActivity(CameraActivity cameraActivity) {
    }

    @Override
    public void injectScannerActivity(ScannerActivity scannerActivity) {
    }

    @Override
    public void injectMapActivity(MapActivity mapActivity) {
    }

    @Override
    public void injectSelectListActivity(SelectListActivity selectListActivity) {
    }

    @Override
    public void injectWebViewActivity(WebViewActivity webViewActivity) {
    }

    @Override
    public void injectJobDetailActivity(JobDetailActivity jobDetailActivity) {
    }

    @Override
    public void injectReportIssueActivity(ReportIssueActivity reportIssueActivity) {
    }

    @Override
    public void injectJobListActivity(JobListActivity jobListActivity) {
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
    }

    @Override
    public void injectMoreActivity(MoreActivity moreActivity) {
    }

    @Override
    public void injectJobNoteActivity(JobNoteActivity jobNoteActivity) {
    }

    @Override
    public void injectMessageListActivity(MessageListActivity messageListActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the key set with a new ViewModelCBuilder. The key set is rebuilt on every call,
      // because getViewModelKeys() does not cache it.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // These eleven keys name the view-model classes this component serves. They must match the
      // eleven map keys in ViewModelCImpl.getHiltViewModelMap(), so keep both lists in step when a
      // view model is added. Two entries call KeyModule.provide() directly and the rest go through
      // a provide factory; both forms yield a key string.
      return SetBuilder.<String>newSetBuilder(11)
          .add(CameraViewModel_HiltModules.KeyModule.provide())
          .add(ScannerViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .add(MapViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .add(WebViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .add(JobDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .add(ReportIssueViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .add(JobListViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .add(LoginViewModel_HiltModules.KeyModule.provide())
          .add(MoreViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .add(JobNoteViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .add(MessageListViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder on each call; every one points at this activity's retained
      // component.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this activity component as the fragment's parent, so fragments built here delegate
      // back to it.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * View-model component. It exposes a map of providers, keyed by class name, for the eleven view
   * models.
   */
  private static final class ViewModelCImpl implements ViewModelComponent, GeneratedComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Neither this field nor the ten below is wrapped in DoubleCheck. Each get() therefore
     * constructs a new view model with freshly built repositories.
     */
    private Provider<CameraViewModel> cameraViewModelProvider;

    private Provider<ScannerViewModel> scannerViewModelProvider;

    private Provider<MapViewModel> mapViewModelProvider;

    private Provider<WebViewModel> webViewModelProvider;

    private Provider<JobDetailViewModel> jobDetailViewModelProvider;

    private Provider<ReportIssueViewModel> reportIssueViewModelProvider;

    private Provider<JobListViewModel> jobListViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MoreViewModel> moreViewModelProvider;

    private Provider<JobNoteViewModel> jobNoteViewModelProvider;

    private Provider<MessageListViewModel> messageListViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Gives each provider a fixed id from 0 to 10. SwitchingProvider.get() switches on that id, so
     * each id here and its case below must name the same view model.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.cameraViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.scannerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.mapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.webViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.jobDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.reportIssueViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.jobListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.moreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.jobNoteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.messageListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
    }

    /**
     * Java generics are invariant, so a typed Provider<XViewModel> cannot go into this map
     * directly; the raw casts widen each one to Provider<ViewModel>.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The keys are fully qualified class names and must equal the strings returned by the key
      // providers in ActivityCImpl.getViewModelKeys().
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(11)
          .put("com.calnonex.ezmobile.ui.camera.CameraViewModel", ((Provider) cameraViewModelProvider))
          .put("com.calnonex.ezmobile.ui.camera.ScannerViewModel", ((Provider) scannerViewModelProvider))
          .put("com.calnonex.ezmobile.ui.common.MapViewModel", ((Provider) mapViewModelProvider))
          .put("com.calnonex.ezmobile.ui.common.WebViewModel", ((Provider) webViewModelProvider))
          .put("com.calnonex.ezmobile.ui.job.JobDetailViewModel", ((Provider) jobDetailViewModelProvider))
          .put("com.calnonex.ezmobile.ui.job.ReportIssueViewModel", ((Provider) reportIssueViewModelProvider))
          .put("com.calnonex.ezmobile.ui.list.JobListViewModel", ((Provider) jobListViewModelProvider))
          .put("com.calnonex.ezmobile.ui.login.LoginViewModel", ((Provider) loginViewModelProvider))
          .put("com.calnonex.ezmobile.ui.more.MoreViewModel", ((Provider) moreViewModelProvider))
          .put("com.calnonex.ezmobile.ui.note.JobNoteViewModel", ((Provider) jobNoteViewModelProvider))
          .put("com.calnonex.ezmobile.ui.note.MessageListViewModel", ((Provider) messageListViewModelProvider))
          .build();
    }

    /**
     * Empty, because no view model here takes assisted arguments.
     */
    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      return Collections.<String, Object>emptyMap();
    }

    /**
     * One class serves all eleven view models by id instead of one provider class per type. It
     * keeps the component references, so dependencies are looked up only when get() runs.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Valid values are 0 to 10 as set in initialize(); any other value reaches the
       * AssertionError default.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every case takes the Application from the context module and then adds repositories.
        // jobRepository(), productRepository() and insptrRepository() build new instances on each
        // call. syncRepositoryProvider and provideDatabaseProvider return the one shared instance.
        switch (id) {
          case 0: // com.calnonex.ezmobile.ui.camera.CameraViewModel
          return (T) CameraViewModel_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.jobRepository(), singletonCImpl.syncRepositoryProvider.get());

          case 1: // com.calnonex.ezmobile.ui.camera.ScannerViewModel
          return (T) ScannerViewModel_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.jobRepository(), singletonCImpl.syncRepositoryProvider.get());

          case 2: // com.calnonex.ezmobile.ui.common.MapViewModel
          return (T) MapViewModel_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.jobRepository());

          case 3: // com.calnonex.ezmobile.ui.common.WebViewModel
          return (T) WebViewModel_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.insptrRepository());

          case 4: // com.calnonex.ezmobile.ui.job.JobDetailViewModel
          // Worked case, id 4: two JobDetailViewModel requests get different JobRepository,
          // ProductRepository and InsptrRepository objects but the same SyncRepository.
          return (T) JobDetailViewModel_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.jobRepository(), singletonCImpl.productRepository(), singletonCImpl.insptrRepository(), singletonCImpl.syncRepositoryProvider.get());

          case 5: // com.calnonex.ezmobile.ui.job.ReportIssueViewModel
          return (T) ReportIssueViewModel_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.jobRepository(), singletonCImpl.syncRepositoryProvider.get());

          case 6: // com.calnonex.ezmobile.ui.list.JobListViewModel
          return (T) JobListViewModel_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.jobRepository(), singletonCImpl.syncRepositoryProvider.get(), singletonCImpl.insptrRepository());

          case 7: // com.calnonex.ezmobile.ui.login.LoginViewModel
          // LoginViewModel is one of the two view models that receive the AppDatabase itself. If
          // no earlier request created the database, this get() runs provideDatabase.
          return (T) LoginViewModel_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.insptrRepository(), singletonCImpl.syncRepositoryProvider.get(), singletonCImpl.provideDatabaseProvider.get());

          case 8: // com.calnonex.ezmobile.ui.more.MoreViewModel
          return (T) MoreViewModel_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.insptrRepository());

          case 9: // com.calnonex.ezmobile.ui.note.JobNoteViewModel
          return (T) JobNoteViewModel_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.jobRepository(), singletonCImpl.syncRepositoryProvider.get(), singletonCImpl.insptrRepository());

          case 10: // com.calnonex.ezmobile.ui.note.MessageListViewModel
          return (T) MessageListViewModel_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.jobRepository());

          // Reached only for an id outside 0 to 10, which initialize() never assigns.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Retained component shared by every activity component its builder makes; it holds exactly one
   * ActivityRetainedLifecycle.
   */
  private static final class ActivityRetainedCImpl implements ActivityRetainedComponent,
      GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Scoped: the DoubleCheck wrapper makes every get() on this component return the same
     * lifecycle object.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      initialize(savedStateHandleHolderParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck defers creation until the first get() and keeps that instance afterwards.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call gives a new builder bound to this retained component, so all activity components
      // created through it share its lifecycle.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the same instance on every call because of the DoubleCheck wrapper set in
      // initialize().
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Only id 0 exists here; the switch keeps the same form as the other component providers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // Gets the instance from Hilt's lifecycle module. The surrounding DoubleCheck makes this
          // run once per retained component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Unreachable, since initialize() sets only id 0.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component. It injects fields into the two services, taking their DAOs from the
   * singleton.
   */
  private static final class ServiceCImpl implements ServiceComponent, GeneratedComponent,
      EZFirebaseMessagingService_GeneratedInjector,
      LocationService_GeneratedInjector {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectEZFirebaseMessagingService(EZFirebaseMessagingService eZFirebaseMessagingService) {
      // The interface method delegates to a private helper that sets each field; the helper's
      // return value is discarded.
      injectEZFirebaseMessagingService2(eZFirebaseMessagingService);
    }

    @Override
    public void injectLocationService(LocationService locationService) {
      injectLocationService2(locationService);
    }

    /**
     * Sets four DAO fields. Each accessor calls provideDatabaseProvider, so all four come from one
     * AppDatabase, but the DAO objects are requested again on every injection.
     */
    private EZFirebaseMessagingService injectEZFirebaseMessagingService2(EZFirebaseMessagingService instance) {
      EZFirebaseMessagingService_MembersInjector.injectHeaderDao(instance, singletonCImpl.headerDao());
      EZFirebaseMessagingService_MembersInjector.injectInspLogDao(instance, singletonCImpl.inspLogDao());
      EZFirebaseMessagingService_MembersInjector.injectTopicDao(instance, singletonCImpl.topicDao());
      EZFirebaseMessagingService_MembersInjector.injectInsptrDao(instance, singletonCImpl.insptrDao());
      return instance;
    }

    private LocationService injectLocationService2(LocationService instance) {
      // From this component, LocationService receives only the user-location DAO.
      LocationService_MembersInjector.injectUserLocationDao(instance, singletonCImpl.userLocationDao());
      return instance;
    }
  }

  /**
   * Root component. It owns the three modules and the three scoped providers, builds DAOs and
   * repositories on demand, and makes builders for retained and service components.
   */
  private static final class SingletonCImpl implements SingletonComponent, GeneratedComponent,
      App_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    /**
     * Kept so that the view-model and database providers can take the Application and Context from
     * it when get() runs.
     */
    private final ApplicationContextModule applicationContextModule;

    private final DatabaseModule databaseModule;

    private final AppModule appModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * One AppDatabase per component, created lazily on the first get(); every DAO accessor below
     * goes through it.
     */
    private Provider<AppDatabase> provideDatabaseProvider;

    /**
     * One EZServiceManager per component; it is read only when the SyncRepository is built.
     */
    private Provider<EZServiceManager> provideEZServiceManagerProvider;

    /**
     * One SyncRepository per component. The job, insptr and product repositories it receives are
     * built once with it and are distinct from those given directly to view models.
     */
    private Provider<SyncRepository> syncRepositoryProvider;

    private SingletonCImpl(AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        DatabaseModule databaseModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.databaseModule = databaseModuleParam;
      this.appModule = appModuleParam;
      // Runs after the module fields are set. The SwitchingProviders read those fields only when
      // first asked, so construction creates no database or repository.
      initialize(appModuleParam, applicationContextModuleParam, databaseModuleParam);
    }

    /**
     * Unscoped: each call asks the module for a DAO from the shared database, and nothing is
     * cached at this level.
     */
    private TransactionRunnerDao transactionRunnerDao() {
      return DatabaseModule_ProvideTransactionRunnerDaoFactory.provideTransactionRunnerDao(databaseModule, provideDatabaseProvider.get());
    }

    private HeaderDao headerDao() {
      // Uses the module's factory class, passing the module and the shared database as arguments.
      return DatabaseModule_ProvideHeaderDaoFactory.provideHeaderDao(databaseModule, provideDatabaseProvider.get());
    }

    /**
     * A direct module call wrapped in checkNotNullFromProvides, which throws if the module returns
     * null. The other accessors written this way behave the same.
     */
    private InsptrDao insptrDao() {
      return Preconditions.checkNotNullFromProvides(databaseModule.provideInsptrDao(provideDatabaseProvider.get()));
    }

    private OptionDao optionDao() {
      return Preconditions.checkNotNullFromProvides(databaseModule.provideOptionDao(provideDatabaseProvider.get()));
    }

    private InspAttDao inspAttDao() {
      return DatabaseModule_ProvideInspAttDaoFactory.provideInspAttDao(databaseModule, provideDatabaseProvider.get());
    }

    private MapAddressDao mapAddressDao() {
      return Preconditions.checkNotNullFromProvides(databaseModule.provideMapAddressDao(provideDatabaseProvider.get()));
    }

    private InspFGDao inspFGDao() {
      return DatabaseModule_ProvideInspFGDaoFactory.provideInspFGDao(databaseModule, provideDatabaseProvider.get());
    }

    private InspNaDao inspNaDao() {
      return Preconditions.checkNotNullFromProvides(databaseModule.provideInspNaDao(provideDatabaseProvider.get()));
    }

    private InsptnDao insptnDao() {
      return Preconditions.checkNotNullFromProvides(databaseModule.provideInsptnDao(provideDatabaseProvider.get()));
    }

    private InsptnSubDao insptnSubDao() {
      return Preconditions.checkNotNullFromProvides(databaseModule.provideInsptnSubDao(provideDatabaseProvider.get()));
    }

    private InspSTDao inspSTDao() {
      return Preconditions.checkNotNullFromProvides(databaseModule.provideInspSTDao(provideDatabaseProvider.get()));
    }

    private InspLogDao inspLogDao() {
      return DatabaseModule_ProvideInspLogDaoFactory.provideInspLogDao(databaseModule, provideDatabaseProvider.get());
    }

    private InspLogCCDao inspLogCCDao() {
      // The factory and module method for this DAO are named ProvideInspLogCCEntity, but the
      // return type is InspLogCCDao.
      return DatabaseModule_ProvideInspLogCCEntityFactory.provideInspLogCCEntity(databaseModule, provideDatabaseProvider.get());
    }

    private TopicDao topicDao() {
      return Preconditions.checkNotNullFromProvides(databaseModule.provideTopicDao(provideDatabaseProvider.get()));
    }

    private IssueDao issueDao() {
      return Preconditions.checkNotNullFromProvides(databaseModule.provideIssueDao(provideDatabaseProvider.get()));
    }

    private IssueBucketDao issueBucketDao() {
      return Preconditions.checkNotNullFromProvides(databaseModule.provideIssueBucketDao(provideDatabaseProvider.get()));
    }

    private RecipientDao recipientDao() {
      return Preconditions.checkNotNullFromProvides(databaseModule.provideRecipientDao(provideDatabaseProvider.get()));
    }

    private ProductDao productDao() {
      return Preconditions.checkNotNullFromProvides(databaseModule.provideProductDao(provideDatabaseProvider.get()));
    }

    private CompanyDao companyDao() {
      return DatabaseModule_ProvideCompanyDaoFactory.provideCompanyDao(databaseModule, provideDatabaseProvider.get());
    }

    private FctGrpSortDao fctGrpSortDao() {
      return DatabaseModule_ProvideFctGrpSortDaoFactory.provideFctGrpSortDao(databaseModule, provideDatabaseProvider.get());
    }

    private FctGrpDao fctGrpDao() {
      return DatabaseModule_ProvideFctGrpDaoFactory.provideFctGrpDao(databaseModule, provideDatabaseProvider.get());
    }

    private PrcFctDao prcFctDao() {
      return Preconditions.checkNotNullFromProvides(databaseModule.providePrcFctDao(provideDatabaseProvider.get()));
    }

    private EtDataDao etDataDao() {
      return DatabaseModule_ProvideEtDataDaoFactory.provideEtDataDao(databaseModule, provideDatabaseProvider.get());
    }

    private StageDao stageDao() {
      return Preconditions.checkNotNullFromProvides(databaseModule.provideStageDao(provideDatabaseProvider.get()));
    }

    private SubStageDao subStageDao() {
      return Preconditions.checkNotNullFromProvides(databaseModule.provideSubStageDao(provideDatabaseProvider.get()));
    }

    private PrcFctRankDao prcFctRankDao() {
      return Preconditions.checkNotNullFromProvides(databaseModule.providePrcFctRankDao(provideDatabaseProvider.get()));
    }

    private FormUIDao formUIDao() {
      return DatabaseModule_ProvideFormUIDaoFactory.provideFormUIDao(databaseModule, provideDatabaseProvider.get());
    }

    private JobActionDao jobActionDao() {
      return Preconditions.checkNotNullFromProvides(databaseModule.provideJobAction(provideDatabaseProvider.get()));
    }

    /**
     * Called both for LocationService injection and for InsptrRepository injection; each makes its
     * own request to the module.
     */
    private UserLocationDao userLocationDao() {
      return DatabaseModule_ProvideUserLocationFactory.provideUserLocation(databaseModule, provideDatabaseProvider.get());
    }

    private PropertyPhotoDao propertyPhotoDao() {
      return Preconditions.checkNotNullFromProvides(databaseModule.providePropertyPhoto(provideDatabaseProvider.get()));
    }

    private PropertyDao propertyDao() {
      return Preconditions.checkNotNullFromProvides(databaseModule.provideProperty(provideDatabaseProvider.get()));
    }

    /**
     * Constructs the repository through a no-argument factory call, then injects five DAOs into
     * its fields; every call gives a new repository.
     */
    private InsptrRepository insptrRepository() {
      return injectInsptrRepository(InsptrRepository_Factory.newInstance());
    }

    /**
     * Every call builds a new JobRepository with seventeen injected DAOs. A view model that asks
     * for one and the SyncRepository each get their own.
     */
    private JobRepository jobRepository() {
      return injectJobRepository(JobRepository_Factory.newInstance());
    }

    /**
     * Every call builds a new ProductRepository with nine DAOs injected into its fields.
     */
    private ProductRepository productRepository() {
      return injectProductRepository(ProductRepository_Factory.newInstance());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final DatabaseModule databaseModuleParam) {
      // Id 0 must remain the database case below. Each provider is wrapped in DoubleCheck, so its
      // case runs at most once for this component.
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 0));
      this.provideEZServiceManagerProvider = DoubleCheck.provider(new SwitchingProvider<EZServiceManager>(singletonCImpl, 1));
      // Unlike the other repositories, SyncRepository is scoped, so every view model that takes it
      // shares one instance.
      this.syncRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SyncRepository>(singletonCImpl, 2));
    }

    /**
     * The body is empty; this component injects no fields into App.
     */
    @Override
    public void injectApp(App app) {
    }

    /**
     * No module contributes to this set, so it is always empty.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Returns a new builder on each call; every retained component built from it shares this
      // singleton.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Returns a new builder on each call; service components sit directly under this singleton.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Injects fields after construction. The five DAOs are each requested fresh, all backed by the
     * one AppDatabase.
     */
    private InsptrRepository injectInsptrRepository(InsptrRepository instance) {
      InsptrRepository_MembersInjector.injectInsptrDao(instance, insptrDao());
      InsptrRepository_MembersInjector.injectOptionDao(instance, optionDao());
      InsptrRepository_MembersInjector.injectCompanyDao(instance, companyDao());
      InsptrRepository_MembersInjector.injectRecipientDao(instance, recipientDao());
      InsptrRepository_MembersInjector.injectUserLocationDao(instance, userLocationDao());
      return instance;
    }

    /**
     * Sets seventeen DAO fields in a fixed order. Each DAO accessor calls
     * provideDatabaseProvider.get(), so the first repository built creates the database if nothing
     * has yet.
     */
    private JobRepository injectJobRepository(JobRepository instance) {
      JobRepository_MembersInjector.injectTransactionRunnerDao(instance, transactionRunnerDao());
      JobRepository_MembersInjector.injectHeaderDao(instance, headerDao());
      JobRepository_MembersInjector.injectInspAttDao(instance, inspAttDao());
      JobRepository_MembersInjector.injectMapAddressDao(instance, mapAddressDao());
      JobRepository_MembersInjector.injectInspFGDao(instance, inspFGDao());
      JobRepository_MembersInjector.injectInspNaDao(instance, inspNaDao());
      JobRepository_MembersInjector.injectInsptnDao(instance, insptnDao());
      JobRepository_MembersInjector.injectInsptnSubDao(instance, insptnSubDao());
      JobRepository_MembersInjector.injectInspSTDao(instance, inspSTDao());
      JobRepository_MembersInjector.injectInspLogDao(instance, inspLogDao());
      JobRepository_MembersInjector.injectInspLogCCDao(instance, inspLogCCDao());
      JobRepository_MembersInjector.injectJobActionDao(instance, jobActionDao());
      JobRepository_MembersInjector.injectIssueDao(instance, issueDao());
      JobRepository_MembersInjector.injectIssueBucketDao(instance, issueBucketDao());
      JobRepository_MembersInjector.injectPropertyDao(instance, propertyDao());
      JobRepository_MembersInjector.injectPropertyPhotoDao(instance, propertyPhotoDao());
      JobRepository_MembersInjector.injectTopicDao(instance, topicDao());
      return instance;
    }

    /**
     * Sets nine DAO fields, all from the shared database.
     */
    private ProductRepository injectProductRepository(ProductRepository instance) {
      ProductRepository_MembersInjector.injectProductDao(instance, productDao());
      ProductRepository_MembersInjector.injectFctGrpSortDao(instance, fctGrpSortDao());
      ProductRepository_MembersInjector.injectFctGrpDao(instance, fctGrpDao());
      ProductRepository_MembersInjector.injectPrcFctDao(instance, prcFctDao());
      ProductRepository_MembersInjector.injectEtDataDao(instance, etDataDao());
      ProductRepository_MembersInjector.injectStageDao(instance, stageDao());
      ProductRepository_MembersInjector.injectSubStageDao(instance, subStageDao());
      ProductRepository_MembersInjector.injectPrcFctRankDao(instance, prcFctRankDao());
      ProductRepository_MembersInjector.injectFormUIDao(instance, formUIDao());
      return instance;
    }

    /**
     * Only EZServiceManager is injected into a field; the other four dependencies are passed to
     * the constructor in SwitchingProvider case 2.
     */
    private SyncRepository injectSyncRepository(SyncRepository instance) {
      SyncRepository_MembersInjector.injectEzServiceManager(instance, provideEZServiceManagerProvider.get());
      return instance;
    }

    /**
     * Singleton-level provider that switches on ids 0 to 2; initialize() wraps each instance in
     * DoubleCheck.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.calnonex.ezmobile.db.AppDatabase
          // Builds the database from the module and the application Context. This runs once, on
          // the first request that needs a DAO or the database.
          return (T) DatabaseModule_ProvideDatabaseFactory.provideDatabase(singletonCImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1: // com.calnonex.ezmobile.model.network.EZServiceManager
          // The network manager comes only from the app module; it is first requested when the
          // SyncRepository is built.
          return (T) AppModule_ProvideEZServiceManagerFactory.provideEZServiceManager(singletonCImpl.appModule);

          case 2: // com.calnonex.ezmobile.repository.SyncRepository
          // The constructor takes a TransactionRunnerDao and three new repositories, and
          // injectSyncRepository then adds the network manager. Building this case reaches the
          // database provider through transactionRunnerDao() and the repositories' DAOs, so the
          // database may be created here.
          return (T) singletonCImpl.injectSyncRepository(SyncRepository_Factory.newInstance(singletonCImpl.transactionRunnerDao(), singletonCImpl.jobRepository(), singletonCImpl.insptrRepository(), singletonCImpl.productRepository()));

          // Unreachable, since initialize() assigns only ids 0 to 2.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
