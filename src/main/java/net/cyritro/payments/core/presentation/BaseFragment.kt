/*
 * Provides the shared setup for the payment screens: on creation it builds one Dagger component,
 * kept in the companion object, injects the concrete fragment through it, and then gets its view
 * model from the injected factory. The view model class comes from the first type argument of the
 * fragment's superclass. The view binding exists only between onCreateView and onDestroyView. Once
 * the view exists, failures posted to the view model's error LiveData go to navigateToShowError,
 * and each resume reports a screen name to analytics.
 */
package net.cyritro.payments.core.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import java.util.Objects
import javax.inject.Inject
import net.cyritro.payments.core.di.component.CampusDigitalPaymentsComponent
import net.cyritro.payments.core.di.component.DaggerCampusDigitalPaymentsComponent
import net.cyritro.payments.core.di.module.CampusDigitalPaymentsModule
import net.cyritro.campusdigital.hid.core.RequestFailure
import net.cyritro.payments.features.payment.presentation.WebViewPaymentFragment
import net.cyritro.payments.features.paymentdetail.presentation.PaymentDetailFragment
import net.cyritro.payments.features.paymenterror.presentation.PaymentResultFragment
import net.cyritro.payments.features.paymentinit.presentation.FirstFragment
import net.cyritro.payments.features.paymentslist.presentation.PaymentsFragment
import net.cyritro.payments.features.paymentslist.presentation.paymentListTabs.PaymentListFilterFragment
import net.cyritro.payments.utils.AnalyticsHelper
import net.cyritro.payments.utils.ScreenViewName
import net.cyritro.payments.utils.navigator.Navigator

/**
 * Covers the unchecked casts in getVMClass.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseFragment<VM : BaseViewModel, V : ViewBinding>(@LayoutRes layoutRes: Int) :
    Fragment(layoutRes) {

    /**
     * Filled by the component's inject call in initInjectDagger and first read in onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var navigator: Navigator

    private var _binding: V? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding: V
        get() = _binding!!

    /**
     * Assigned in onCreate, so it is ready by onViewCreated and onResume.
     */
    protected lateinit var viewModel: VM
    private lateinit var callBack: OnBackPressedCallback
    /**
     * Not assigned here; a subclass must set it before a back press reaches the callback from
     * initBackCallBack, or navigateUp throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    /**
     * Called once per view creation; the subclass builds the binding itself, since the inflater
     * and container are not passed on.
     */
    protected abstract fun getViewBinding(): V
    /**
     * The returned fragment is matched by type in initInjectDagger, which injects only the listed
     * types.
     */
    protected abstract fun injectDagger(): Fragment

    // The view model class is the first type argument of the concrete fragment's superclass
    open fun <VM> getVMClass(): Class<VM> {
        // For a subclass declared as BaseFragment<XViewModel, XBinding>, argument 0 is XViewModel;
        // a direct superclass without type arguments is not a ParameterizedType, so this cast
        // throws.
        val parameterizedType = Objects.requireNonNull(this.javaClass.genericSuperclass) as ParameterizedType
        return parameterizedType.actualTypeArguments[0] as Class<VM>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component must exist before injection, and injection must finish before the factory
        // is read on the view model line.
        initCampusDigitalPaymentsComponent()
        initInjectDagger(injectDagger())
        super.onCreate(savedInstanceState)
        // The provider is scoped to this fragment, so the same view model is returned after a
        // configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory)[getVMClass()]
    }

    override fun onResume() {
        super.onResume()
        sendEventScreeName()
    }

    companion object {
        /**
         * Set from outside this class; while it is null, navigateToInitialScreen does nothing.
         */
        var paymentsNavigationBackFromList: PaymentsNavigationBackFromList? = null
        var campusDigitalPaymentsComponent: CampusDigitalPaymentsComponent? = null
    }

    private fun initCampusDigitalPaymentsComponent() {
        // Built only while null, so later fragments reuse the first one; requireActivity throws if
        // the fragment is not attached.
        campusDigitalPaymentsComponent ?: run {
            campusDigitalPaymentsComponent =
                DaggerCampusDigitalPaymentsComponent.builder()
                    .campusDigitalPaymentsModule(
                        CampusDigitalPaymentsModule(
                            application = requireActivity().application
                        )
                    )
                    .build()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = getViewBinding()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so the observer is removed with the view; LiveData gives a
        // new observer the latest value, so a stored failure reaches navigateToShowError again
        // when the view is recreated.
        viewModel.viewErrorState.observe(viewLifecycleOwner) {
            navigateToShowError(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference to the old view tree is dropped
        // here.
        _binding = null
    }

    private fun initInjectDagger(fragment: Fragment) {
        // Each branch smart-casts so the matching inject overload is chosen at compile time; an
        // unlisted type is not injected and the lateinit factory read in onCreate then throws.
        when (fragment) {
            is FirstFragment -> {
                campusDigitalPaymentsComponent?.inject(fragment)
            }

            is PaymentsFragment -> {
                campusDigitalPaymentsComponent?.inject(fragment)
            }

            is PaymentDetailFragment -> {
                campusDigitalPaymentsComponent?.inject(fragment)
            }

            is WebViewPaymentFragment -> {
                campusDigitalPaymentsComponent?.inject(fragment)
            }

            is PaymentResultFragment -> {
                campusDigitalPaymentsComponent?.inject(fragment)
            }

            is PaymentListFilterFragment -> {
                campusDigitalPaymentsComponent?.inject(fragment)
            }
        }
    }

    /**
     * Does nothing by default; subclasses override it to react to failures.
     */
    open fun navigateToShowError(requestFailure: RequestFailure) {}

    fun initBackCallBack(requireActivity: FragmentActivity, viewLifecycleOwner: LifecycleOwner) {
        // Enabled from the start and registered with the view lifecycle owner, so it is removed
        // when that owner is destroyed.
        callBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navController.navigateUp()
            }
        }
        requireActivity.onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, callBack)
    }

    fun navigateToInitialScreen() {
        paymentsNavigationBackFromList?.backFromPaymentList(this)
    }

    /**
     * Returning null means no screen name is sent unless one is passed to sendEventScreeName.
     */
    abstract fun getClassSimpleName(): String?

    fun sendEventScreeName(screenName: String? = null) {
        // Gives the helper the current error LiveData on every call, before any screen event.
        AnalyticsHelper.setViewErrorState(viewModel.viewErrorState)
        // An explicit name wins; otherwise the name is looked up from the class name.
        screenName?.let {
            AnalyticsHelper.sendEventScreenName(screenName)
        } ?: run {
            val screenViewName = getClassSimpleName()?.let { className ->
                getScreenViewName(className)
            }
            if (screenViewName != null) {
                AnalyticsHelper.sendEventScreenName(screenViewName)
            }
        }
    }

    private fun getScreenViewName(classSimPleName: String): String? {
        val screenResource = ScreenViewName.getScreenViewRes(classSimPleName)
        // The sentinel marks screens that are not reported, so null is returned and nothing is
        // sent.
        return if (screenResource != ScreenViewName.SCREEN_VIEW_NOT_NEED_SEND) {
            getString(screenResource)
        } else {
            null
        }
    }
}
