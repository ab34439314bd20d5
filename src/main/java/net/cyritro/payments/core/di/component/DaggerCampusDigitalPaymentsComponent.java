/*
 * Wires the payments object graph by hand: the constructor runs initialize once to build a chain
 * of Provider objects, and the inject methods later pull from that chain to fill fragment fields.
 * Network pieces (logging, header, certificate-pinning and timeout settings) feed an OkHttpClient,
 * then Retrofit, then APIService, which the repositories, use cases and view models depend on in
 * turn. Providers wrapped in DoubleCheck behave as single instances for the life of one component
 * object, while use case and view model providers build a new object on every get(). Every
 * fragment receives a Navigator and a ViewModelFactory whose map routes ViewModel classes to these
 * providers, and some also receive the SharedPreferencesManager or Retrofit. Instances come only
 * through Builder, which insists on a CampusDigitalPaymentsModule.
 */
package net.cyritro.payments.core.di.component;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import net.cyritro.payments.core.data.api.APIService;
import net.cyritro.payments.core.data.api.interceptor.AddHeaders;
import net.cyritro.payments.core.data.disk.DiskDataStoreEncrypted;
import net.cyritro.payments.core.di.module.CampusDigitalPaymentsModule;
import net.cyritro.payments.core.di.module.CampusDigitalPaymentsModule_ProvideApplicationContextFactory;
import net.cyritro.payments.core.di.module.CampusDigitalPaymentsModule_ProvideNameAppFactory;
import net.cyritro.payments.core.di.module.CampusDigitalPaymentsModule_ProvideNavigatorFactory;
import net.cyritro.payments.core.di.module.NetworkModule;
import net.cyritro.payments.core.di.module.NetworkModule_GetHostFactory;
import net.cyritro.payments.core.di.module.NetworkModule_ProvideAddCertificatePinnerFactory;
import net.cyritro.payments.core.di.module.NetworkModule_ProvideAddHeadersInterceptorFactory;
import net.cyritro.payments.core.di.module.NetworkModule_ProvideApiServiceFactory;
import net.cyritro.payments.core.di.module.NetworkModule_ProvideConnectionTimeoutFactory;
import net.cyritro.payments.core.di.module.NetworkModule_ProvideLoggingInterceptorFactory;
import net.cyritro.payments.core.di.module.NetworkModule_ProvideOkHttpClient$campusdigitalpayments_2_3_0_proReleaseFactory;
import net.cyritro.payments.core.di.module.NetworkModule_ProvideRetrofitClient$campusdigitalpayments_2_3_0_proReleaseFactory;
import net.cyritro.payments.core.di.module.NetworkModule_ProvideSocketTimeoutFactory;
import net.cyritro.payments.core.di.module.RepositoryModule;
import net.cyritro.payments.core.di.module.RepositoryModule_ProvideDiskDataStoreEncryptedFactory;
import net.cyritro.payments.core.di.module.RepositoryModule_ProvidesGetPaymentsDetailRepositoryFactory;
import net.cyritro.payments.core.di.module.RepositoryModule_ProvidesGetPaymentsRepositoryFactory;
import net.cyritro.payments.core.di.module.RepositoryModule_ProvidesSharedPreferencesManagerFactory;
import net.cyritro.payments.core.di.module.ViewModelModule;
import net.cyritro.payments.core.di.module.ViewModelModule_ProvidesFirstFragmentViewModelFactory;
import net.cyritro.payments.core.di.module.ViewModelModule_ProvidesPaymentDetailViewModelFactory;
import net.cyritro.payments.core.di.module.ViewModelModule_ProvidesPaymentsResultViewModelFactory;
import net.cyritro.payments.core.di.module.ViewModelModule_ProvidesPaymentsViewModelFactory;
import net.cyritro.payments.core.domain.SharedPreferencesManager;
import net.cyritro.payments.core.presentation.BaseFragment;
import net.cyritro.payments.core.presentation.BaseFragment_MembersInjector;
import net.cyritro.payments.core.presentation.BaseViewModel;
import net.cyritro.payments.core.presentation.ViewModelFactory;
import net.cyritro.payments.features.payment.presentation.WebViewPaymentFragment;
import net.cyritro.payments.features.payment.presentation.WebViewPaymentFragment_MembersInjector;
import net.cyritro.payments.features.paymentdetail.domain.GetPaymentDetailUseCase;
import net.cyritro.payments.features.paymentdetail.domain.GetPaymentDetailUseCase_Factory;
import net.cyritro.payments.features.paymentdetail.domain.GetPaymentsUrlUseCase;
import net.cyritro.payments.features.paymentdetail.domain.GetPaymentsUrlUseCase_Factory;
import net.cyritro.payments.features.paymentdetail.domain.repository.GetPaymentDetailRepository;
import net.cyritro.payments.features.paymentdetail.presentation.PaymentDetailFragment;
import net.cyritro.payments.features.paymentdetail.presentation.PaymentDetailFragment_MembersInjector;
import net.cyritro.payments.features.paymentdetail.presentation.PaymentDetailViewModel;
import net.cyritro.payments.features.paymenterror.presentation.PaymentResultFragment;
import net.cyritro.payments.features.paymenterror.presentation.PaymentResultFragment_MembersInjector;
import net.cyritro.payments.features.paymenterror.presentation.PaymentResultViewModel;
import net.cyritro.payments.features.paymentinit.domain.SaveEntityConfigUseCase;
import net.cyritro.payments.features.paymentinit.domain.SaveEntityConfigUseCase_Factory;
import net.cyritro.payments.features.paymentinit.domain.SaveNameUseCase;
import net.cyritro.payments.features.paymentinit.domain.SaveNameUseCase_Factory;
import net.cyritro.payments.features.paymentinit.presentation.FirstFragment;
import net.cyritro.payments.features.paymentinit.presentation.FirstFragmentViewModel;
import net.cyritro.payments.features.paymentslist.domain.GetPaymentsUseCase;
import net.cyritro.payments.features.paymentslist.domain.GetPaymentsUseCase_Factory;
import net.cyritro.payments.features.paymentslist.domain.SaveApiKeyUseCase;
import net.cyritro.payments.features.paymentslist.domain.SaveApiKeyUseCase_Factory;
import net.cyritro.payments.features.paymentslist.domain.SaveTokenUseCase;
import net.cyritro.payments.features.paymentslist.domain.SaveTokenUseCase_Factory;
import net.cyritro.payments.features.paymentslist.domain.repository.GetPaymentsRepository;
import net.cyritro.payments.features.paymentslist.presentation.PaymentsFragment;
import net.cyritro.payments.features.paymentslist.presentation.PaymentsFragment_MembersInjector;
import net.cyritro.payments.features.paymentslist.presentation.PaymentsViewModel;
import net.cyritro.payments.features.paymentslist.presentation.paymentListTabs.PaymentListFilterFragment;
import net.cyritro.payments.utils.navigator.Navigator;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * The raw Provider casts in the view model map would otherwise be flagged as unchecked and
 * rawtypes.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCampusDigitalPaymentsComponent implements CampusDigitalPaymentsComponent {
  private final DaggerCampusDigitalPaymentsComponent campusDigitalPaymentsComponent = this;

  // Provider fields are assigned only inside initialize, so the order in which they are declared
  // here has no effect; only the assignment order there matters.
  private Provider<Navigator> provideNavigatorProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<DiskDataStoreEncrypted> provideDiskDataStoreEncryptedProvider;

  // Assigned inline inside the DiskDataStoreEncrypted statement in initialize rather than on its
  // own line, so it is set just before that factory captures it.
  private Provider<String> provideNameAppProvider;

  private Provider<SharedPreferencesManager> providesSharedPreferencesManagerProvider;

  private Provider<String> getHostProvider;

  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  private Provider<AddHeaders> provideAddHeadersInterceptorProvider;

  private Provider<CertificatePinner> provideAddCertificatePinnerProvider;

  // Both timeout providers derive their Integer values from the application Context provider.
  private Provider<Integer> provideSocketTimeoutProvider;

  private Provider<Integer> provideConnectionTimeoutProvider;

  private Provider<APIService> provideApiServiceProvider;

  private Provider<GetPaymentsRepository> providesGetPaymentsRepositoryProvider;

  private Provider<SaveTokenUseCase> saveTokenUseCaseProvider;

  private Provider<SaveApiKeyUseCase> saveApiKeyUseCaseProvider;

  private Provider<SaveEntityConfigUseCase> saveEntityConfigUseCaseProvider;

  private Provider<SaveNameUseCase> saveNameUseCaseProvider;

  private Provider<FirstFragmentViewModel> providesFirstFragmentViewModelProvider;

  private Provider<GetPaymentDetailRepository> providesGetPaymentsDetailRepositoryProvider;

  private Provider<GetPaymentDetailUseCase> getPaymentDetailUseCaseProvider;

  private Provider<GetPaymentsUrlUseCase> getPaymentsUrlUseCaseProvider;

  private Provider<PaymentDetailViewModel> providesPaymentDetailViewModelProvider;

  private Provider<GetPaymentsUseCase> getPaymentsUseCaseProvider;

  private Provider<PaymentsViewModel> providesPaymentsViewModelProvider;

  private Provider<PaymentResultViewModel> providesPaymentsResultViewModelProvider;

  // Declared after the API service field but assigned before it in initialize, because APIService
  // is built from this Retrofit provider.
  private Provider<Retrofit> provideRetrofitClient$campusdigitalpayments_2_3_0_proReleaseProvider;

  private Provider<OkHttpClient> provideOkHttpClient$campusdigitalpayments_2_3_0_proReleaseProvider;

  // Only Builder.build calls this, and it has already replaced any missing optional module with a
  // default, so none of the four arguments is null.
  private DaggerCampusDigitalPaymentsComponent(
      CampusDigitalPaymentsModule campusDigitalPaymentsModuleParam,
      ViewModelModule viewModelModuleParam, NetworkModule networkModuleParam,
      RepositoryModule repositoryModuleParam) {
    initialize(campusDigitalPaymentsModuleParam, viewModelModuleParam, networkModuleParam, repositoryModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Holds exactly four entries, matching the size hint given to newMapBuilder. The raw Provider
  // casts are needed because Java generics do not treat Provider<FirstFragmentViewModel> as a
  // Provider<ViewModel>.
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
      ) {
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(4)
        .put(FirstFragmentViewModel.class, ((Provider) providesFirstFragmentViewModelProvider))
        .put(PaymentDetailViewModel.class, ((Provider) providesPaymentDetailViewModelProvider))
        .put(PaymentsViewModel.class, ((Provider) providesPaymentsViewModelProvider))
        .put(PaymentResultViewModel.class, ((Provider) providesPaymentsResultViewModelProvider))
        .build();
  }

  // Builds a fresh factory and map on each call, but both wrap the same field providers; since the
  // view model providers are unscoped, every get() through the factory still yields a new view
  // model.
  private ViewModelFactory viewModelFactory() {
    return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
  }

  // Order is load-bearing: each factory captures the Provider references passed to it at create
  // time, so a provider must be assigned before any later line passes it on, or that factory would
  // hold null. For example, OkHttp must be set before Retrofit, and Retrofit before APIService.
  @SuppressWarnings("unchecked")
  private void initialize(final CampusDigitalPaymentsModule campusDigitalPaymentsModuleParam,
      final ViewModelModule viewModelModuleParam, final NetworkModule networkModuleParam,
      final RepositoryModule repositoryModuleParam) {
    // DoubleCheck caches the first result, so every inject method hands out the same Navigator for
    // this component.
    this.provideNavigatorProvider = DoubleCheck.provider(CampusDigitalPaymentsModule_ProvideNavigatorFactory.create(campusDigitalPaymentsModuleParam));
    this.provideApplicationContextProvider = DoubleCheck.provider(CampusDigitalPaymentsModule_ProvideApplicationContextFactory.create(campusDigitalPaymentsModuleParam));
    // DiskDataStoreEncrypted needs the app name, which itself depends on the Context provider set
    // on the previous line.
    this.provideDiskDataStoreEncryptedProvider = DoubleCheck.provider(RepositoryModule_ProvideDiskDataStoreEncryptedFactory.create(repositoryModuleParam, provideNameAppProvider = DoubleCheck.provider(CampusDigitalPaymentsModule_ProvideNameAppFactory.create(campusDigitalPaymentsModuleParam, provideApplicationContextProvider)), provideApplicationContextProvider));
    // This one SharedPreferencesManager is shared by the header interceptor, both repositories'
    // callers, two save use cases and four fragments.
    this.providesSharedPreferencesManagerProvider = DoubleCheck.provider(RepositoryModule_ProvidesSharedPreferencesManagerFactory.create(repositoryModuleParam, provideDiskDataStoreEncryptedProvider));
    this.getHostProvider = DoubleCheck.provider(NetworkModule_GetHostFactory.create(networkModuleParam));
    this.provideLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideLoggingInterceptorFactory.create(networkModuleParam));
    // The header interceptor reads from the same SharedPreferencesManager instance that the
    // fragments receive.
    this.provideAddHeadersInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideAddHeadersInterceptorFactory.create(networkModuleParam, providesSharedPreferencesManagerProvider));
    // Certificate pinning takes the host from getHostProvider, which therefore has to be assigned
    // above.
    this.provideAddCertificatePinnerProvider = DoubleCheck.provider(NetworkModule_ProvideAddCertificatePinnerFactory.create(networkModuleParam, getHostProvider, provideApplicationContextProvider));
    this.provideSocketTimeoutProvider = DoubleCheck.provider(NetworkModule_ProvideSocketTimeoutFactory.create(networkModuleParam, provideApplicationContextProvider));
    this.provideConnectionTimeoutProvider = DoubleCheck.provider(NetworkModule_ProvideConnectionTimeoutFactory.create(networkModuleParam, provideApplicationContextProvider));
    // Nothing here is built yet; the first get() on this provider calls get() on each of its
    // inputs, building the headers interceptor, the SharedPreferencesManager and the disk store
    // behind it if they do not exist yet.
    this.provideOkHttpClient$campusdigitalpayments_2_3_0_proReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClient$campusdigitalpayments_2_3_0_proReleaseFactory.create(networkModuleParam, provideApplicationContextProvider, provideLoggingInterceptorProvider, provideAddHeadersInterceptorProvider, provideAddCertificatePinnerProvider, provideSocketTimeoutProvider, provideConnectionTimeoutProvider));
    this.provideRetrofitClient$campusdigitalpayments_2_3_0_proReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitClient$campusdigitalpayments_2_3_0_proReleaseFactory.create(networkModuleParam, provideOkHttpClient$campusdigitalpayments_2_3_0_proReleaseProvider));
    this.provideApiServiceProvider = DoubleCheck.provider(NetworkModule_ProvideApiServiceFactory.create(networkModuleParam, provideRetrofitClient$campusdigitalpayments_2_3_0_proReleaseProvider));
    // One repository instance, shared by the token, API key and payments use cases through their
    // factories below.
    this.providesGetPaymentsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesGetPaymentsRepositoryFactory.create(repositoryModuleParam, provideApiServiceProvider, providesSharedPreferencesManagerProvider));
    // Not wrapped in DoubleCheck, so each get() creates a new SaveTokenUseCase, though every one
    // wraps the same cached repository.
    this.saveTokenUseCaseProvider = SaveTokenUseCase_Factory.create(providesGetPaymentsRepositoryProvider);
    this.saveApiKeyUseCaseProvider = SaveApiKeyUseCase_Factory.create(providesGetPaymentsRepositoryProvider);
    this.saveEntityConfigUseCaseProvider = SaveEntityConfigUseCase_Factory.create(providesSharedPreferencesManagerProvider);
    this.saveNameUseCaseProvider = SaveNameUseCase_Factory.create(providesSharedPreferencesManagerProvider);
    // Unscoped like the other view model providers: each request for FirstFragmentViewModel builds
    // it, together with four new use cases.
    this.providesFirstFragmentViewModelProvider = ViewModelModule_ProvidesFirstFragmentViewModelFactory.create(viewModelModuleParam, saveTokenUseCaseProvider, saveApiKeyUseCaseProvider, saveEntityConfigUseCaseProvider, saveNameUseCaseProvider);
    // The detail repository depends only on the API service, not on SharedPreferencesManager.
    this.providesGetPaymentsDetailRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesGetPaymentsDetailRepositoryFactory.create(repositoryModuleParam, provideApiServiceProvider));
    this.getPaymentDetailUseCaseProvider = GetPaymentDetailUseCase_Factory.create(providesGetPaymentsDetailRepositoryProvider);
    this.getPaymentsUrlUseCaseProvider = GetPaymentsUrlUseCase_Factory.create(providesGetPaymentsDetailRepositoryProvider);
    this.providesPaymentDetailViewModelProvider = ViewModelModule_ProvidesPaymentDetailViewModelFactory.create(viewModelModuleParam, getPaymentDetailUseCaseProvider, getPaymentsUrlUseCaseProvider);
    this.getPaymentsUseCaseProvider = GetPaymentsUseCase_Factory.create(providesGetPaymentsRepositoryProvider);
    // Reuses the four save use case providers passed to FirstFragmentViewModel above and adds the
    // payments-list use case, so both view models get separate use case objects over the same
    // repository.
    this.providesPaymentsViewModelProvider = ViewModelModule_ProvidesPaymentsViewModelFactory.create(viewModelModuleParam, saveTokenUseCaseProvider, saveApiKeyUseCaseProvider, saveEntityConfigUseCaseProvider, saveNameUseCaseProvider, getPaymentsUseCaseProvider);
    // Takes no providers, so PaymentResultViewModel depends only on what ViewModelModule supplies.
    this.providesPaymentsResultViewModelProvider = ViewModelModule_ProvidesPaymentsResultViewModelFactory.create(viewModelModuleParam);
  }

  // Java picks among these inject overloads at compile time from the argument's declared type, so
  // the caller's static type decides which fields get filled.
  @Override
  public void inject(FirstFragment fragment) {
    injectFirstFragment(fragment);
  }

  @Override
  public void inject(PaymentsFragment fragment) {
    injectPaymentsFragment(fragment);
  }

  @Override
  public void inject(PaymentDetailFragment fragment) {
    injectPaymentDetailFragment(fragment);
  }

  @Override
  public void inject(WebViewPaymentFragment fragment) {
    injectWebViewPaymentFragment(fragment);
  }

  @Override
  public void inject(BaseFragment<BaseViewModel, ViewBinding> fragment) {
    injectBaseFragment(fragment);
  }

  @Override
  public void inject(PaymentResultFragment fragment) {
    injectPaymentResultFragment(fragment);
  }

  @Override
  public void inject(PaymentListFilterFragment fragment) {
    injectPaymentListFilterFragment(fragment);
  }

  // Fills the BaseFragment fields; FirstFragment has no injector of its own here.
  private FirstFragment injectFirstFragment(FirstFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(instance, provideNavigatorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  // Calling get() on the Retrofit provider here forces the whole network chain on first use:
  // OkHttpClient with its interceptors, pinner and timeouts, then Retrofit. A second
  // PaymentsFragment gets the cached Retrofit without rebuilding anything.
  private PaymentsFragment injectPaymentsFragment(PaymentsFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(instance, provideNavigatorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    PaymentsFragment_MembersInjector.injectRetrofit(instance, provideRetrofitClient$campusdigitalpayments_2_3_0_proReleaseProvider.get());
    // Same SharedPreferencesManager as the one inside AddHeaders, so values the fragment reads
    // through it come from one shared instance.
    PaymentsFragment_MembersInjector.injectSharedPreferencesManager(instance, providesSharedPreferencesManagerProvider.get());
    return instance;
  }

  private PaymentDetailFragment injectPaymentDetailFragment(PaymentDetailFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(instance, provideNavigatorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    // Besides the base fields, the detail fragment gets only the shared SharedPreferencesManager,
    // not Retrofit.
    PaymentDetailFragment_MembersInjector.injectSharedPreferencesManager(instance, providesSharedPreferencesManagerProvider.get());
    return instance;
  }

  private WebViewPaymentFragment injectWebViewPaymentFragment(WebViewPaymentFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(instance, provideNavigatorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    WebViewPaymentFragment_MembersInjector.injectSharedPreferencesManager(instance, providesSharedPreferencesManagerProvider.get());
    return instance;
  }

  // Used when the argument is declared with exactly these type arguments; only the two base fields
  // are set.
  private BaseFragment<BaseViewModel, ViewBinding> injectBaseFragment(
      BaseFragment<BaseViewModel, ViewBinding> instance) {
    BaseFragment_MembersInjector.injectNavigator(instance, provideNavigatorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private PaymentResultFragment injectPaymentResultFragment(PaymentResultFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(instance, provideNavigatorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    PaymentResultFragment_MembersInjector.injectSharedPreferencesManager(instance, providesSharedPreferencesManagerProvider.get());
    return instance;
  }

  // Receives only the base fields, like FirstFragment.
  private PaymentListFilterFragment injectPaymentListFilterFragment(
      PaymentListFilterFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(instance, provideNavigatorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  // Collects the four modules before construction; only the application-level module has no
  // default.
  public static final class Builder {
    private CampusDigitalPaymentsModule campusDigitalPaymentsModule;

    private ViewModelModule viewModelModule;

    private NetworkModule networkModule;

    private RepositoryModule repositoryModule;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException on null, so a module cannot be cleared once set.
     */
    public Builder campusDigitalPaymentsModule(
        CampusDigitalPaymentsModule campusDigitalPaymentsModuleParam) {
      this.campusDigitalPaymentsModule = Preconditions.checkNotNull(campusDigitalPaymentsModuleParam);
      return this;
    }

    public Builder viewModelModule(ViewModelModule viewModelModuleParam) {
      this.viewModelModule = Preconditions.checkNotNull(viewModelModuleParam);
      return this;
    }

    public Builder networkModule(NetworkModule networkModuleParam) {
      this.networkModule = Preconditions.checkNotNull(networkModuleParam);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModuleParam) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModuleParam);
      return this;
    }

    /**
     * For example, builder().campusDigitalPaymentsModule(m).build() leaves the other three fields
     * null, so fresh ViewModelModule, NetworkModule and RepositoryModule instances are created
     * here.
     */
    public CampusDigitalPaymentsComponent build() {
      // Throws IllegalStateException if campusDigitalPaymentsModule was never set, since it
      // supplies the Context and Navigator the graph depends on.
      Preconditions.checkBuilderRequirement(campusDigitalPaymentsModule, CampusDigitalPaymentsModule.class);
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      // Each build() produces an independent component, so DoubleCheck singletons are not shared
      // between two built components.
      return new DaggerCampusDigitalPaymentsComponent(campusDigitalPaymentsModule, viewModelModule, networkModule, repositoryModule);
    }
  }
}
